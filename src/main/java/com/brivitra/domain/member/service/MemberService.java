/*
 * Runs member use cases for a merchant: registration, profile and mobile changes, cancellation,
 * adding and subtracting card points, and redeeming points for a gift. Apart from registration,
 * every method loads the member, asserts it exists and belongs to the caller's merchant, changes
 * the domain object, then persists it through its repository. Profile-side changes (register,
 * modify, modifyMobile, cancel) then save a MemberHis snapshot; point changes save a
 * MemberScoreDetail entry, and redemption also saves a MemberScoreGift record. Failed checks
 * surface as IllegalArgumentException from Spring's Assert, as MobileExistException, or as a plain
 * Exception when points are short.
 */
package com.brivitra.domain.member.service;

import com.brivitra.domain.member.model.Member;
import com.brivitra.domain.member.model.MemberCard;
import com.brivitra.domain.member.model.MemberCardRepository;
import com.brivitra.domain.member.model.MemberHis;
import com.brivitra.domain.member.model.MemberHisRepository;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.MemberRepository;
import com.brivitra.domain.member.model.MemberScoreDetail;
import com.brivitra.domain.member.model.MemberScoreDetailRepository;
import com.brivitra.domain.member.model.MemberScoreGift;
import com.brivitra.domain.member.model.MemberScoreGiftRepository;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.member.service.exception.MobileExistException;
import com.brivitra.domain.member.service.model.ConvertGift;
import com.brivitra.domain.member.service.model.CreateMember;
import com.brivitra.domain.member.service.model.DeleteMember;
import com.brivitra.domain.member.service.model.ModifyMember;
import com.brivitra.domain.member.service.model.ModifyMobile;
import com.brivitra.domain.member.service.model.PlusScore;
import com.brivitra.domain.member.service.model.SubtractScore;
import com.brivitra.domain.scoregift.model.ScoreGift;
import com.brivitra.domain.scoregift.model.ScoreGiftId;
import com.brivitra.domain.scoregift.model.ScoreGiftRepository;
import com.brivitra.domain.scoregift.model.ScoreType;

import java.util.Date;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class MemberService {

    private final MemberRepository memberRepository;

    private final MemberHisRepository memberHisRepository;

    private final MemberCardRepository memberCardRepository;

    private final MemberScoreDetailRepository memberScoreDetailRepository;

    private final MemberScoreGiftRepository memberScoreGiftRepository;

    private final ScoreGiftRepository scoreGiftRepository;

    private Logger logger = LoggerFactory.getLogger(MemberService.class);

    @Autowired
    public MemberService(MemberRepository memberRepository,
                         MemberHisRepository memberHisRepository,
                         MemberCardRepository memberCardRepository,
                         MemberScoreDetailRepository memberScoreDetailRepository, MemberScoreGiftRepository memberScoreGiftRepository,
                         ScoreGiftRepository scoreGiftRepository) {
        this.memberRepository = memberRepository;
        this.memberHisRepository = memberHisRepository;
        this.memberCardRepository = memberCardRepository;
        this.memberScoreDetailRepository = memberScoreDetailRepository;
        this.memberScoreGiftRepository = memberScoreGiftRepository;
        this.scoreGiftRepository = scoreGiftRepository;
    }

    /**
     *
     * @return 会员卡号
     */
    public String generateMemberCardNo () {
        String cardNo;
        long num;
        // Draws candidate numbers until the repository counts zero cards with that number; there
        // is no retry limit, so the loop ends only when an unused number is drawn.
        do {
            cardNo = cardNo();
            num = memberCardRepository.countByCardNum(cardNo);
        }while (num != 0);

        return cardNo;
    }

    /**
     *
     * @return 生成会员卡号
     */
    private String cardNo() {
        // Builds the literal prefix, four random digits and the current time as HHmmss, 12
        // characters in all; digits 0,4,7,2 at 09:15:30 give CJ0472091530. Because the time part
        // repeats every day, the same number can come up again, which is why generateMemberCardNo
        // checks the repository.
        StringBuilder cardNo = new StringBuilder();
        cardNo.append("CJ");
        // Each call yields one digit from 0 to 9, as the upper bound is exclusive.
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));

        // 24-hour clock in the JVM's default time zone, with six digits always.
        String time = DateFormatUtils.format(new Date(), "HHmmss");
        cardNo.append(time);

        return cardNo.toString();
    }

    /**
     * 注册会员
     * @throws Exception
     */
    public void registerMember (CreateMember createMember) throws Exception{
        // The merchant in this operation info scopes the mobile uniqueness check and is stored on
        // the new member.
        OperationInfo operationInfo = createMember.getRegisterOperationInfo();
        // 手机号已存在
        long num = memberRepository.countByMerchantIdAndMobile(operationInfo.getMerchantId(), createMember.getMobile());
        // Uniqueness holds only within one merchant; the same mobile registered under another
        // merchant passes.
        if (num != 0) {
            // 抛出异常
            throw new MobileExistException();
        }

        // 创建会员
        Member member = new Member(null, createMember.getName(), createMember.getMobile(), createMember.getHeadimgurl(), createMember.getBirthday(), createMember.getSex(), operationInfo);

        // 持久化
        memberRepository.save(member);
        // The member was built with a null id; the id logged and used from here on is read back
        // from the member after save.
        logger.info("会员注册成功，会员id={}，会员名称={}", member.getId(), member.getName());

        // 生成会员卡
        String cardNo = generateMemberCardNo();
        // The card is keyed to the member id read after the member was saved, so the member save
        // has to come first.
        MemberCard memberCard = new MemberCard(cardNo, member.getId());
        // 持久化
        memberCardRepository.save(memberCard);
        logger.info("会员卡创建成功，会员id={}，会员卡号={}", memberCard.getMemberId(), memberCard.getMemberCardNum());

        // First history snapshot, stamped with the registration time.
        MemberHis his = new MemberHis(member.getId(), member.getName(), member.getSex(), member.getMobile(), member.getBirthday(), member.getOperationInfo(), member.getRegisterTime());
        memberHisRepository.save(his);

        // Writes the id and registration time back into the command so the caller can read them
        // after the call returns.
        createMember.setId(member.getId());
        createMember.setRegisterTime(member.getRegisterTime());
    }

    /**
     * Updates name, sex, birthday and mobile in one step, rejecting a mobile already held by
     * another member of the same merchant.
     */
    public void modifyMember (ModifyMember modifyMember) throws Exception{
        // 会员
        Member member = memberRepository.fromId(modifyMember.getId());
        // 会员是否存在
        Assert.notNull(member, "会员不存在");

        // 操作信息
        OperationInfo operationInfo = modifyMember.getOperationInfo();
        // 是否是本商户的会员
        Assert.isTrue(operationInfo.getMerchantId().getId() == member.getOperationInfo().getMerchantId().getId(), "该会员不属于当前商户");

        // 手机号已存在 手机号是否改变
        if (StringUtils.isNotBlank(modifyMember.getMobile()) && !modifyMember.getMobile().equals(member.getMobile())) {
            // Queried only when the request carries a non-blank mobile different from the current
            // one; a blank or unchanged mobile skips the check.
            long num = memberRepository.countByMerchantIdAndMobile(operationInfo.getMerchantId(), modifyMember.getMobile());
            if (num != 0) {
                // 抛出异常
                throw new MobileExistException();
            }
        }

        // 修改会员基本信息
        member.modifyBasicInfo(modifyMember.getName(), modifyMember.getSex(), modifyMember.getBirthday(), modifyMember.getOperationInfo());
        // 修改手机号码
        member.modifyMobile(modifyMember.getMobile(), modifyMember.getOperationInfo());

        // 持久化
        memberRepository.update(member);

        // The snapshot is taken after update and stamped with the member's update time.
        MemberHis his = new MemberHis(member.getId(), member.getName(), member.getSex(), member.getMobile(), member.getBirthday(), member.getOperationInfo(), member.getUpdateTime());
        memberHisRepository.save(his);
    }

    /**
     * 修改会员手机号码
     * @param modifyMobile
     * @throws Exception
     */
    public void modifyMobile (ModifyMobile modifyMobile) throws Exception{
        // 会员
        Member member = memberRepository.fromId(modifyMobile.getId());
        // 是否为空
        Assert.notNull(member, "会员不存在");

        // 是否相等
        Assert.isTrue(!modifyMobile.getMobile().equals(member.getMobile()), "要修改的手机号码与原手机号码相同");

        // 操作信息
        OperationInfo operationInfo = modifyMobile.getOperationInfo();
        // 是否是本商户的会员
        Assert.isTrue(operationInfo.getMerchantId().getId() == member.getOperationInfo().getMerchantId().getId(), "该会员不属于当前商户");

        // 手机号不一致 验证手机号是否存在
        long num = memberRepository.countByMerchantIdAndMobile(operationInfo.getMerchantId(), modifyMobile.getMobile());
        // This check always runs, since a mobile equal to the current one was already rejected
        // above; a null new mobile fails earlier, at that equals call.
        if (num != 0) {
            // 抛出异常
            throw new MobileExistException();
        }

        // The operation info passed here is recorded on the member as the latest change.
        member.modifyMobile(modifyMobile.getMobile(), modifyMobile.getOperationInfo());
        // 持久化
        memberRepository.update(member);

        // Snapshot of the member after the mobile change, stamped with its update time.
        MemberHis his = new MemberHis(member.getId(), member.getName(), member.getSex(), member.getMobile(), member.getBirthday(), member.getOperationInfo(), member.getUpdateTime());
        memberHisRepository.save(his);
    }

    /**
     * 注销会员
     * @param deleteMember
     */
    public void cancelMember (DeleteMember deleteMember) {
        // Prints to standard output, not through the logger.
        System.out.println(" 注销会员:"+deleteMember.getOperationInfo());

        // 会员
        Member member = memberRepository.fromId(deleteMember.getMemberId());
        // 是否为空
        Assert.notNull(member, "会员不存在");

        // 操作信息
        OperationInfo operationInfo = deleteMember.getOperationInfo();
        // 是否是本商户的会员
        Assert.isTrue(operationInfo.getMerchantId().getId() == member.getOperationInfo().getMerchantId().getId(), "该会员不属于当前商户");

        // The member is disabled rather than removed, so the record is updated and a history
        // snapshot still follows.
        member.disable(operationInfo);
        // 持久化
        memberRepository.update(member);

        // Snapshot of the disabled member, stamped with its update time.
        MemberHis his = new MemberHis(member.getId(), member.getName(), member.getSex(), member.getMobile(), member.getBirthday(), member.getOperationInfo(), member.getUpdateTime());
        memberHisRepository.save(his);
    }

    /**
     * 增加积分
     * @param plusScore
     * @throws Exception
     */
    public void plusScore (PlusScore plusScore) throws Exception{
        MemberId memberId = plusScore.getMemberId();
        Member member = memberRepository.fromId(memberId);
        // 会员信息是否存在
        Assert.notNull(member, "会员信息不存在");
        //是否属于当前商户
        Assert.isTrue(member.getOperationInfo().getMerchantId().getId() == plusScore.getOperationInfo().getMerchantId().getId(), "该会员不属于当前商户");

        // Points live on the member card, not on the member, so the card is loaded by member id
        // and changed in place.
        MemberCard memberCard = memberCardRepository.fromMemberId(memberId);
        // 增加积分
        memberCard.plusScore(plusScore.getScore());

        // 更新持久化
        memberCardRepository.update(memberCard);

        // 积分流水
        MemberScoreDetail scoreDetail = new MemberScoreDetail(member.getId(), plusScore.getPayOrderNumber(), memberCard.getMemberCardNum(), plusScore.getScore(), memberCard.getAvailableScore(), plusScore.getOperationInfo(), plusScore.getRemark());
        // Saved after the card update; the balance in the entry is read after the addition, so
        // with 50 available and 20 added it records 20 and 70.
        memberScoreDetailRepository.save(scoreDetail);
    }

    /**
     * 减少积分
     * @param subtractScore
     * @throws Exception
     */
    public void subtractScore (SubtractScore subtractScore) throws Exception{
        MemberId memberId = subtractScore.getMemberId();
        Member member = memberRepository.fromId(memberId);
        // 会员是否存在
        Assert.notNull(member, "会员信息不存在");
        // 是否是当前商户的会员
        Assert.isTrue(member.getOperationInfo().getMerchantId().getId() == subtractScore.getOperationInfo().getMerchantId().getId(), "该会员不属于当前商户");

        // Unlike convertGift, this method does not compare the amount with the available score
        // itself before subtracting.
        MemberCard memberCard = memberCardRepository.fromMemberId(memberId);
        // 减少积分
        memberCard.subtractScore(subtractScore.getScore());

        // 更新持久化
        memberCardRepository.update(memberCard);

        // 积分流水
        MemberScoreDetail scoreDetail = new MemberScoreDetail(member.getId(), subtractScore.getPayOrderNumber(), subtractScore.getRefundOrderNumber(), memberCard.getMemberCardNum(), subtractScore.getScore(), memberCard.getAvailableScore(), subtractScore.getOperationInfo(), subtractScore.getRemark());
        // This entry records the refund order number as well as the pay order number, with the
        // balance read after the subtraction.
        memberScoreDetailRepository.save(scoreDetail);
    }

    /**
     * 兑换指定积分数值的礼品
     * @param convertGift
     * @throws Exception
     */
    public void convertGift (ConvertGift convertGift) throws Exception{
        // The merchant is checked twice below: once for the member and once for the gift, so both
        // must belong to the caller's merchant.
        Member member = memberRepository.fromId(convertGift.getMemberId());
        // 会员是否存在
        Assert.notNull(member, "会员信息不存在");
        // 是否是当前商户的会员
        Assert.isTrue(member.getOperationInfo().getMerchantId().getId() == convertGift.getOperationInfo().getMerchantId().getId(), "该会员不属于当前商户");
        // 获取会员卡
        MemberCard memberCard = memberCardRepository.fromMemberId(convertGift.getMemberId());
        // 获取礼品
        ScoreGift scoreGift = scoreGiftRepository.fromId(new ScoreGiftId(convertGift.getMbrScoreGiftRuleId().getId()));
        // 是否是当前商户的礼品
        Assert.isTrue(scoreGift.getMerchantId().getId() == convertGift.getOperationInfo().getMerchantId().getId(), "该礼品不属于当前商户");

        // Negative only when the available score is below the gift's cost; an equal balance
        // passes, so 100 available for a 100-point gift gives 0 and leaves 0.
        int i = memberCard.getAvailableScore().compareTo(scoreGift.getScore());
        // 差值为负则提示异常
        if (0 > i) {
            // A plain Exception, so the card is not touched and nothing is recorded when points
            // are short.
            throw new Exception("会员积分不足，请留意剩余积分");
        }
        //积分减少
        memberCard.subtractScore(scoreGift.getScore());
        // 更新持久化
        memberCardRepository.update(memberCard);

        // The ledger entry is typed EXCHANGE, uses the gift's cost as the amount and the gift name
        // as its remark.
        MemberScoreDetail scoreDetail = new MemberScoreDetail(member.getId(), memberCard.getMemberCardNum(), ScoreType.EXCHANGE, scoreGift.getScore(), memberCard.getAvailableScore(), convertGift.getOperationInfo(), scoreGift.getName());
        memberScoreDetailRepository.save(scoreDetail);

        //增加积分礼品流水
        MemberScoreGift memberScoreGift = new MemberScoreGift(member.getId(), scoreGift.getId(), scoreGift.getScore(), scoreGift.getName(), scoreGift.getMerchantId(), convertGift.getOperationInfo(), memberCard.getAvailableScore(), ScoreType.EXCHANGE, convertGift.getOperationInfo().getMerchantUserId());
        // Keeps the gift's id, cost, name and merchant as passed at redemption time, with the
        // balance after deduction and the operating merchant user's id.
        memberScoreGiftRepository.save(memberScoreGift);
    }
}
