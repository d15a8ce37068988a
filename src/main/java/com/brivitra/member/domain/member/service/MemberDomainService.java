/*
 * Registers members, binds them to WeChat openids, merges duplicate members and builds WeChat
 * authorization and H5 links for a merchant. Registration makes a card number, saves the member
 * and then an empty account keyed by the member's id; the openid path adds a mapping row after
 * that. The deprecated pay and refund methods and subtractScoreInfo load the member first and
 * reject missing or disabled ones before touching the account. The URL builders depend on the
 * merchantDomain and memberH5Domain properties and return null when the one they need is blank.
 */
package com.brivitra.member.domain.member.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.wx.auth.WXWebAuthType;
import com.brivitra.member.dao.dal.WXPublicUserInfoDalMapper;
import com.brivitra.member.dao.dal.WXisvDalMapper;
import com.brivitra.member.dao.dal.model.AgentWXPublicUserInfo;
import com.brivitra.member.dao.dal.model.WXisv;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.model.MbrUserMapping;
import com.brivitra.member.domain.member.model.MbrUserMappingRepository;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.member.model.MemberRepository;
import com.brivitra.member.domain.member.model.OperationInfo;
import com.brivitra.member.domain.member.msg.MemberMsgDomainService;
import com.brivitra.member.domain.member.service.model.CreateMember;
import com.brivitra.member.domain.member.service.model.RefundInfo;
import com.brivitra.member.domain.member.service.model.StoredPay;
import com.brivitra.member.domain.member.service.model.StoredPayResult;
import com.brivitra.member.domain.member.service.model.StoredRefund;
import com.brivitra.member.domain.member.service.model.StoredRefundResult;
import com.brivitra.member.domain.score.model.MbrScoreGiftRecordRepository;
import com.brivitra.member.domain.score.model.MbrScoreGiftRuleRepository;
import com.brivitra.member.domain.score.model.MbrScoreStream;
import com.brivitra.member.domain.score.model.MbrScoreStreamRepository;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.domain.stored.model.MbrStoredStreamRepository;
import com.brivitra.member.share.member.model.MbrUserMappingType;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 会员服务域服务
 */
@Service
public class MemberDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberDomainService.class);
    @Autowired
    private MemberRepository memberRepository;
    @Autowired
    private MbrAccountRepository mbrAccountRepository;
    @Autowired
    private MbrScoreStreamRepository mbrScoreStreamRepository;
    @Autowired
    private MbrStoredStreamRepository mbrStoredStreamRepository;
    @Autowired
    private MbrScoreGiftRuleRepository mbrScoreGiftRuleRepository;
    @Autowired
    private MbrScoreGiftRecordRepository mbrScoreGiftRecordRepository;
    @Autowired
    private MemberMsgDomainService memberMsgDomainService;
    @Autowired
    private WXisvDalMapper wXisvDalMapper;
    @Autowired
    private WXPublicUserInfoDalMapper wxPublicUserInfoDalMapper;
    @Autowired
    private MbrUserMappingRepository mbrUserMappingRepository;
    @Autowired
    private MemberRedisDomainService memberRedisDomainService;
    @Autowired
    private MemberScoreService memberScoreService;

    /**
     * Defaults to an empty string when the property is absent, so the blank checks in the auth URL
     * builders catch both missing and empty settings.
     */
    @Value("${merchant.web.domain:}")
    private String merchantDomain;

    /**
     * Also defaults to empty, and every H5 link builder below returns null while it is blank.
     */
    @Value("${member.h5.domain:}")
    private String memberH5Domain;

    /**
     * Builds a 12-character number: the prefix 88, then four random digits from 0 to 9, then the
     * current hour, minute and second. For random digits 3, 0, 7, 1 at 14:05:09 the result is
     * 883071140509.
     */
    private String generateMemberCardNo() {
        StringBuilder cardNo = new StringBuilder();
        cardNo.append("88");
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        String time = DateFormatUtils.format(new Date(), "HHmmss");
        cardNo.append(time);
        return cardNo.toString();
    }

    /**
     * 注册会员
     * @param createMember 注册参数
     * @return 会员
     */
    public Member registerMember(CreateMember createMember) {
        OperationInfo operationInfo = createMember.getRegisterOperationInfo();
        String cardNo = generateMemberCardNo();

        // 创建会员
        Member member = new Member(cardNo, createMember.getName(), createMember.getMobile(),
                createMember.getHeadimgurl(), createMember.getBirthday(), createMember.getSex(), operationInfo);

        register(member);
        return member;
    }

    /**
     * The member is saved before the account because the account is built from member.getId().
     * Both registration paths go through here.
     */
    private void register(Member member) {
        // 保存会员
        memberRepository.save(member);
        // 创建会员账户
        MbrAccount mbrAccount = new MbrAccount(new MemberId(member.getId().getId()));
        mbrAccountRepository.save(mbrAccount);
        log.info("会员注册成功，会员id={}，会员名称={}", member.getId(), member.getName());
    }

    /**
     * Repeated calls with the same openid and merchant reuse the member: an existing WX mapping
     * returns that member and nothing is created. Otherwise a member with only a card number and
     * operation info is registered. The mapping is written after register so that it can carry the
     * member's id.
     */
    public Member registerMemberWithOpenid(OperationInfo operationInfo, String openid) {
        MbrUserMapping mbrUserMapping = mbrUserMappingRepository.from(openid, operationInfo.getMerchantId(), MbrUserMappingType.WX);
        if (mbrUserMapping != null) {
            return memberRepository.fromId(mbrUserMapping.getMemberId());
        }
        String cardNo = generateMemberCardNo();

        // 创建会员
        Member member = new Member(cardNo, null, null,
                null, null, null, operationInfo);

        register(member);

        mbrUserMapping = new MbrUserMapping(member.getId(), operationInfo.getMerchantId(), openid, null, MbrUserMappingType.WX);
        mbrUserMappingRepository.save(mbrUserMapping);
        return member;
    }


    @Deprecated
    public StoredPayResult pay(StoredPay storedPay) {
        StoredPayResult result = new StoredPayResult();
        result.setPayAmount(storedPay.getPayAmount());
        result.setSuccess(false);
        // 查询要消费的会员
        Member member = memberRepository.fromId(storedPay.getMemberId());
        // A missing or disabled member returns with success still false, as set above.
        if (member == null || !member.isEnable()) {
            result.setErrMsg("会员已失效");
            return result;
        }
        // 查询会员账户
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
        // The balance must cover the whole amount, and compareTo >= 0 lets a balance of 50 pay
        // exactly 50. A missing account gets the insufficient-balance message.
        if (null != mbrAccount && mbrAccount.getAvailableBalance().compareTo(storedPay.getPayAmount()) >= 0) {
            // 账户金额减小
            mbrAccount.changeMoney(storedPay.getPayAmount(), MbrStoredType.CONSUMER);
            mbrAccountRepository.update(mbrAccount);
            // 结果值
            result.setBalance(mbrAccount.getAvailableBalance());
            result.setDiscount(BigDecimal.ZERO);
            result.setRealPayAmount(storedPay.getPayAmount());
            result.setPaidInAmount(storedPay.getPayAmount());
            result.setPayTime(new Date());
            result.setSuccess(true);
            MbrUserMapping mbrUserMapping = mbrUserMappingRepository.from(member.getId(), member.getOperationInfo().getMerchantId(), MbrUserMappingType.WX);
            // 未绑定微信的会员没有openid
            result.setOpenId(mbrUserMapping == null ? null : mbrUserMapping.getOpenId());
        } else {
            result.setErrMsg("可用余额不足");
        }
        return result;
    }

    @Deprecated
    public StoredRefundResult refund(StoredRefund storedRefund) throws Exception {
        StoredRefundResult result = new StoredRefundResult();
        result.setSuccess(false);
        // 查询要消费的会员
        Member member = memberRepository.fromId(storedRefund.getMemberId());
        if (member == null || !member.isEnable()) {
            result.setErrMsg("会员已失效");
            return result;
        }
        // Rejects the refund when the member was registered under a different merchant than the
        // operator's.
        if (member.getOperationInfo().getMerchantId().getId() != storedRefund.getOperationInfo().getMerchantId().getId() ) {
            result.setErrMsg("该会员不属于当前商户");
            return result;
        }
        // 结果值
        result.setRefundAmount(storedRefund.getRefundAmount());
        result.setSuccess(true);
        return result;
    }

    /**
     * Throws for missing or disabled members instead of returning an error result. When the member
     * has no account it returns an empty RefundInfo.
     */
    public RefundInfo subtractScoreInfo(MemberId memberId,Long score) {
        Member member = memberRepository.fromId(memberId);
        if (member == null || !member.isEnable()) {
            throw new BaseException("","非会员!");
        }
        // 查询会员账户
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
        RefundInfo refundInfo = new RefundInfo();

        if (mbrAccount != null) {
            //退款减积分
            Long availableScore = mbrAccount.getAvailableScore() - score;
            mbrAccount.setAvailableScore(availableScore);
            mbrAccountRepository.update(mbrAccount);
            // Re-reads the account so that the returned score and balance are the values the
            // repository holds after the update.
            MbrAccount m = mbrAccountRepository.fromMemberId(member.getId());
            refundInfo.setScore(m.getAvailableScore());
            refundInfo.setAmount(m.getAvailableBalance());
        }
        return refundInfo;
    }

    /**
     * A null id marks a new mapping to insert; a set id updates the existing row.
     */
    public void bind(MbrUserMapping userMapping) {
        if (userMapping.getId() == null) {
            mbrUserMappingRepository.save(userMapping);
        } else {
            mbrUserMappingRepository.update(userMapping);
        }
    }

    /**
     * Folds slave into master in a fixed order. Account values move to the target first, then
     * score records, and only after that are the source account and member deleted. Both accounts
     * must exist, since sourceAccount and targetAccount are used without null checks. The source
     * account is not saved before it is deleted.
     */
    public void merge(Member master, Member slave) {
        MbrAccount targetAccount = mbrAccountRepository.fromMemberId(master.getId());
        MbrAccount sourceAccount = mbrAccountRepository.fromMemberId(slave.getId());
        // 转移
        sourceAccount.transferTo(targetAccount);
        mbrAccountRepository.update(targetAccount);
        // todo 对应增加/删除积分用户

        // 转移积分
        memberScoreService.transfer(sourceAccount.getMemberId(), targetAccount.getMemberId());

        mbrAccountRepository.deleteByMemberId(sourceAccount.getMemberId().getId());
        memberRepository.deleteById(sourceAccount.getMemberId().getId());
    }

    /**
     * With domain D and merchant 12 this returns D/app/index.html#/login/12.
     */
    public String h5EntryUrl(Long merchantId) {
        if (StringUtils.isBlank(memberH5Domain)) {
            log.warn("客户未配置H5域名,某些功能无法使用!");
            return null;
        }
        return memberH5Domain+"/app/index.html#/login/"+merchantId;
    }

    /**
     * 商户自己公众号的网页授权地址
     */
    public String merchantWxWebAuthUrl(Long merchantId, WXWebAuthType wxWebAuthType) {
        // Returns null when the domain is blank or the merchant has no public account record, and
        // an empty string if encoding fails.
        if (StringUtils.isBlank(merchantDomain)) {
            log.warn("客户未配置商户域名,某些功能无法使用!");
            return null;
        }
        String memberCallbackUrl = merchantDomain + "/api/mbr/auth/wx-merchant-redirect?merchantId="+ merchantId;

        AgentWXPublicUserInfo userInfo = wxPublicUserInfoDalMapper.selectByMerchantId(merchantId);
        if (userInfo == null) {
            return null;
        }
        // snsapi_base is the default and only USERINFO switches to snsapi_userinfo, so a null type
        // also gets the base scope.
        String scope = "snsapi_base";
        if (Objects.equals(WXWebAuthType.USERINFO, wxWebAuthType)) {
            scope = "snsapi_userinfo";
        }

        // The merchant account's authorizer appid fills appid, while component_appid comes from
        // memberRedisDomainService. The callback is URL-encoded as UTF-8 so that its own query
        // string survives inside redirect_uri.
        String pattern = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=%1$s&redirect_uri=%2$s&response_type=code&scope=%3$s&state=state&component_appid=%4$s#wechat_redirect";
        try {
            return String.format(pattern, userInfo.getAuthorizerAppid(), URLEncoder.encode(memberCallbackUrl, "utf-8"), scope, memberRedisDomainService.getComponent_appid());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * todo 区分商户还是其他客户
     * isv公众号的网页授权地址
     */
    public String isvWxWebAuthUrl(Long merchantId, WXWebAuthType wxWebAuthType) {
        // Gives the same null and empty-string results as merchantWxWebAuthUrl, but the appid
        // comes from the merchant's WXisv record.
        if (StringUtils.isBlank(merchantDomain)) {
            log.warn("客户未配置商户域名,某些功能无法使用!");
            return null;
        }
        WXisv wXisv = wXisvDalMapper.selectByMerchantId(merchantId);
        if (wXisv == null) {
            return null;
        }
        String scope = "snsapi_base";
        if (Objects.equals(WXWebAuthType.USERINFO, wxWebAuthType)) {
            scope = "snsapi_userinfo";
        }
        String memberCallbackUrl = merchantDomain + "/api/mbr/auth/wx-isv-redirect?merchantId="+ merchantId;

        // Unlike the merchant URL there is no component_appid, and state is filled with an empty
        // string.
        String pattern = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=%1$s&redirect_uri=%2$s&response_type=code&scope=%3$s&state=%4$s#wechat_redirect";
        try {
            return String.format(pattern, wXisv.getAppId(), URLEncoder.encode(memberCallbackUrl, "utf-8"), scope, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 储值详情
     */
    public String getH5StoredDetailUrl(Long merchantId, MbrStoredStream mbrStoredStream) {
        if (StringUtils.isBlank(memberH5Domain)) {
            log.warn("客户未配置会员域名,某些功能无法使用!");
            return null;
        }
        // Links by stream id; for example, stream 5 gives
        // D/app/index.html#/storeListDetail?storeId=5.
        String pattern = "%1$s/app/index.html#/storeListDetail?storeId=%2$s";
        return String.format(pattern,memberH5Domain, mbrStoredStream.getId().getId());
    }

    /**
     * 积分详情
     */
    public String getH5ScoreDetailUrl(Long merchantId, MbrScoreStream mbrScoreStream) {
        if (StringUtils.isBlank(memberH5Domain)) {
            log.warn("客户未配置会员域名,某些功能无法使用!");
            return null;
        }
        // Unlike the stored-value link, this one also passes merchantId in the query.
        String pattern = "%1$s/h5/entry/wxmsg-score-detail?pointId=%2$s&merchantId=%3$s";
        return String.format(pattern,memberH5Domain, mbrScoreStream.getId().getId(),merchantId);
    }

}
