/*
 * Member domain operations: registration with a generated card number and an empty account, WeChat
 * openid linking, score-for-gift exchange, stored-value card payment and refund checks, direct
 * score deduction, and building H5 and WeChat web authorization URLs. Both registration paths end
 * in register, which saves the member first and then an account keyed by the member's id. Payment
 * and refund report failure through a result object with success false and an error message, while
 * gift exchange and score deduction throw. URL builders return null when their configured domain
 * is blank or the merchant has no WeChat configuration.
 */
package com.brivitra.domain.member.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.wx.auth.WXWebAuthType;
import com.brivitra.domain.member.model.MbrAccount;
import com.brivitra.domain.member.model.MbrAccountRepository;
import com.brivitra.domain.member.model.MbrScoreGiftRecord;
import com.brivitra.domain.member.model.MbrScoreGiftRecordRepository;
import com.brivitra.domain.member.model.MbrScoreGiftRuleId;
import com.brivitra.domain.member.model.MbrScoreStream;
import com.brivitra.domain.member.model.MbrScoreStreamId;
import com.brivitra.domain.member.model.MbrScoreStreamRepository;
import com.brivitra.domain.member.model.MbrStoredStream;
import com.brivitra.domain.member.model.MbrStoredStreamId;
import com.brivitra.domain.member.model.MbrStoredStreamRepository;
import com.brivitra.domain.member.model.MbrUserMapping;
import com.brivitra.domain.member.model.MbrUserMappingRepository;
import com.brivitra.domain.member.model.MbrUserMappingType;
import com.brivitra.domain.member.model.Member;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.MemberRepository;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.member.msg.MemberMsgDomainService;
import com.brivitra.domain.member.service.model.ConvertGift;
import com.brivitra.domain.member.service.model.CreateMember;
import com.brivitra.member.domain.member.service.model.RefundInfo;
import com.brivitra.domain.member.service.model.StoredPay;
import com.brivitra.member.domain.member.service.model.StoredPayResult;
import com.brivitra.domain.member.service.model.StoredRefund;
import com.brivitra.member.domain.member.service.model.StoredRefundResult;
import com.brivitra.domain.rechargerule.model.MbrStoredType;
import com.brivitra.domain.scoregift.model.MbrScoreGiftRule;
import com.brivitra.domain.scoregift.model.MbrScoreGiftRuleRepository;
import com.brivitra.domain.scoregift.model.MbrScoreType;
import com.brivitra.member.dao.dal.WXPublicUserInfoDalMapper;
import com.brivitra.member.dao.dal.WXisvDalMapper;
import com.brivitra.member.dao.dal.model.AgentWXPublicUserInfo;
import com.brivitra.member.dao.dal.model.WXisv;

import java.math.BigDecimal;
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
import org.springframework.util.Assert;

@Service("com.brivitra.domain.member.service.MemberDomainService")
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

    /**
     * These two mappers are read only by the two WeChat authorization URL builders, each fetching
     * the merchant's app id.
     */
    @Autowired
    private WXisvDalMapper wXisvDalMapper;
    @Autowired
    private WXPublicUserInfoDalMapper wxPublicUserInfoDalMapper;

    /**
     * Links a member to an openid per merchant; every lookup and save in this class uses type WX.
     */
    @Autowired
    private MbrUserMappingRepository mbrUserMappingRepository;

    /**
     * Used only to supply the component app id for the merchant-authorized WeChat URL.
     */
    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    /**
     * Builds a 12-character number: "88", four random digits, then the current HHmmss. Digits
     * 5,0,9,2 at 14:03:07 give 885092140307.
     */
    private String generateMemberCardNo() {
        StringBuilder cardNo = new StringBuilder();
        cardNo.append("88");
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        cardNo.append(RandomUtils.nextInt(0, 10));
        // DateFormatUtils formats in the JVM default time zone, so the time part follows the
        // server clock.
        String time = DateFormatUtils.format(new Date(), "HHmmss");
        cardNo.append(time);
        return cardNo.toString();
    }

    /**
     * 注册会员
     *
     * @param createMember
     * @return
     */
    public Member registerMember(CreateMember createMember) {
        // The operation info carries the merchant context stored on the member, which later
        // merchant checks read back.
        OperationInfo operationInfo = createMember.getRegisterOperationInfo();
        String cardNo = generateMemberCardNo();

        Member member = new Member(cardNo,
                createMember.getName(),
                createMember.getMobile(),
                createMember.getHeadimgurl(),
                createMember.getBirthday(),
                createMember.getSex(),
                operationInfo);

        register(member);

        return member;
    }

    private void register(Member member) {
        memberRepository.save(member);
        // The account is built from member.getId() right after the save, so the member must have
        // its id by then.
        MbrAccount mbrAccount = new MbrAccount(new MemberId(member.getId().getId()));
        mbrAccountRepository.save(mbrAccount);
        log.info("会员注册成功，会员id={}，会员名称={}", member.getId(), member.getName());
    }

    public Member registerMemberWithOpenid(OperationInfo operationInfo, String openid) {
        // A mapping for the same openid and merchant returns the existing member, so repeat calls
        // never create a second member or account.
        MbrUserMapping mbrUserMapping = mbrUserMappingRepository.from(openid, operationInfo.getMerchantId(), MbrUserMappingType.WX);
        if (mbrUserMapping != null) {
            return memberRepository.fromId(mbrUserMapping.getMemberId());
        }
        String cardNo = generateMemberCardNo();
        // Only the openid is known here, so name, mobile, avatar, birthday and sex start as null.
        Member member = new Member(cardNo,
                null,
                null,
                null,
                null,
                null,
                operationInfo);

        register(member);
        // 保存openid映射关系
        mbrUserMapping = new MbrUserMapping(member.getId(), operationInfo.getMerchantId(), openid, null, MbrUserMappingType.WX);
        // Saved after register so the mapping can reference the new member's id.
        mbrUserMappingRepository.save(mbrUserMapping);

        return member;
    }

    public void convertGift(ConvertGift convertGift) throws Exception {
        log.info("会员兑换商品参数,{}:会员id：" + convertGift.getMemberId().getId() + ",兑换规则id：" + convertGift.getMbrScoreGiftRuleId().getId());
        Member member = memberRepository.fromId(convertGift.getMemberId());
        // Spring's Assert throws IllegalArgumentException with this message when the member is
        // missing.
        Assert.notNull(member, "会员信息不存在");
        Long merchantId = member.getOperationInfo().getMerchantId().getId();
        Assert.isTrue(merchantId == convertGift.getOperationInfo().getMerchantId().getId(), "该会员不属于当前商户");
        MbrAccount mbrAccount = mbrAccountRepository.findMbrAccountByMemberId(member.getId());
        MbrScoreGiftRule mbrScoreGiftRule = mbrScoreGiftRuleRepository.fromId(convertGift.getMbrScoreGiftRuleId());
        //会员可用积分是否大于等于兑换商品需要的积分数
        if (mbrAccount.getAvailableScore().compareTo(mbrScoreGiftRule.getScore()) >= 0) {
            // 可以给会员使用会员积分兑换礼品了，生成流水表并修改会员积分账户表，发会员消息推送，创建积分兑换记录
            mbrAccount.decreaseScore(mbrScoreGiftRule.getScore(), MbrScoreType.EXCHANGE);
            // The stream reads the available score after decreaseScore has run, so with 120
            // available and a 100-point gift it records 100 and the score left after the exchange,
            // 20 if decreaseScore subtracts the gift's score.
            MbrScoreStream mbrScoreStream = new MbrScoreStream(member.getId(), MbrScoreType.EXCHANGE,
                    mbrScoreGiftRule.getScore(), mbrAccount.getAvailableScore(),
                    convertGift.getOperationInfo().getStoreId(), convertGift.getOperationInfo().getStoreUserId(),
                    convertGift.getOperationInfo().getMerchantUserId(),
                    new MbrScoreGiftRuleId(mbrScoreGiftRule.getId().getId()));
            // The gift name becomes the stream remark.
            mbrScoreStream.setRemark(mbrScoreGiftRule.getName());
            mbrScoreStreamRepository.save(mbrScoreStream);
            MbrScoreGiftRecord mbrScoreGiftRecord = new MbrScoreGiftRecord(member.getId(),
                    convertGift.getMbrScoreGiftRuleId(), convertGift.getOperationInfo().getStoreId(),
                    convertGift.getOperationInfo().getMerchantUserId(), convertGift.getOperationInfo().getStoreUserId(), new Date());
            mbrScoreGiftRecordRepository.save(mbrScoreGiftRecord);
            // The account is updated only after the stream and gift record are saved; the score
            // change message goes out last, using the merchant id read from the member.
            mbrAccountRepository.update(mbrAccount);
            memberMsgDomainService.sendMbrScoreChangeMsg(merchantId, mbrAccount, mbrScoreStream, "积分兑换");

        } else {
            // Equal scores pass the check above; only a score strictly below the gift's price ends
            // here.
            throw new BaseException("0000", "会员积分不足");
        }
    }

    /**
     * 会员卡支付
     *
     * @param storedPay
     * @return
     */
    public StoredPayResult pay(StoredPay storedPay) {
        // Preset with the pay amount and success false, so every early return reports failure with
        // the requested amount.
        StoredPayResult result = new StoredPayResult();
        result.setPayAmount(storedPay.getPayAmount());
        result.setSuccess(false);
        Member member = memberRepository.fromId(storedPay.getMemberId());
        // A missing or disabled member gets the invalid member message.
        if (member != null && member.isEnable()) {
            MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
            // A missing account and a short balance share the insufficient balance message;
            // balance 50 fails an 80 payment but covers exactly 50.
            if (null != mbrAccount && mbrAccount.getAvailableBalance().compareTo(storedPay.getPayAmount()) >= 0) {
                mbrAccount.decreaseMoney(storedPay.getPayAmount(), MbrStoredType.STORGE_CARD_CONSUMPTION);
                mbrAccountRepository.update(mbrAccount);
                result.setBalance(mbrAccount.getAvailableBalance());
                // Card payment applies no discount, so real and paid-in amounts both equal the
                // requested amount.
                result.setDiscount(BigDecimal.ZERO);
                result.setRealPayAmount(storedPay.getPayAmount());
                result.setPaidInAmount(storedPay.getPayAmount());
                result.setPayTime(new Date());
                result.setSuccess(true);
                //查找用户的openid，未绑定微信的会员没有映射
                MbrUserMapping mbrUserMapping = mbrUserMappingRepository.from(member.getId(), member.getOperationInfo().getMerchantId(), MbrUserMappingType.WX);
                if (mbrUserMapping != null) {
                    result.setOpenId(mbrUserMapping.getOpenId());
                }
                return result;
            }
            result.setErrMsg("可用余额不足");
            return result;
        }
        result.setErrMsg("会员已失效");
        return result;
    }

    /**
     * 会员卡退款
     *
     * @param storedRefund
     * @return
     */
    public StoredRefundResult refund(StoredRefund storedRefund) throws Exception {
        // No account data changes here; success only echoes the requested refund amount after the
        // checks.
        StoredRefundResult result = new StoredRefundResult();
        result.setSuccess(false);
        Member member = memberRepository.fromId(storedRefund.getMemberId());
        if (member == null || !member.isEnable()) {
            result.setErrMsg("会员已失效");
            return result;
        }
        if (member.getOperationInfo().getMerchantId().getId() != storedRefund.getOperationInfo().getMerchantId().getId()) {
            result.setErrMsg("该会员不属于当前商户");
            return result;
        }
        // A stored stream of type RECHARGE under the pay order number marks the order as a card
        // top-up, which is not refundable.
        MbrStoredStream from = mbrStoredStreamRepository.from(storedRefund.getOrderPayInfo().getPayOrderNumber(), MbrStoredType.RECHARGE);
        if (from != null) {
            result.setErrMsg("会员卡充值订单不可退款!");
            return result;
        }
        result.setRefundAmount(storedRefund.getRefundAmount());
        result.setSuccess(true);
        return result;
    }

    /**
     *
     * @param memberId 会员id
     * @param score 扣除积分
     * @return
     */
    public RefundInfo subtractScoreInfo(MemberId memberId, Long score) {
        Member member = memberRepository.fromId(memberId);
        if (member == null || !member.isEnable()) {
            // Missing or disabled members throw a BaseException with an empty code.
            throw new BaseException("", "非会员!");
        }
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
        RefundInfo refundInfo = new RefundInfo();
        if (mbrAccount != null) {
            // Subtracts through the setter instead of decreaseScore, e.g. 300 available minus 120
            // stores 180.
            Long availableScore = mbrAccount.getAvailableScore() - score;
            mbrAccount.setAvailableScore(availableScore);
            mbrAccountRepository.update(mbrAccount);
            // Re-read after update so the returned score and balance are the stored values; with
            // no account an empty RefundInfo is returned.
            MbrAccount m = mbrAccountRepository.fromMemberId(member.getId());
            refundInfo.setScore(m.getAvailableScore());
            refundInfo.setAmount(m.getAvailableBalance());
        }
        return refundInfo;
    }

    public void bind(MbrUserMapping userMapping) {
        // No id means an insert; otherwise the existing mapping is updated.
        if (userMapping.getId() == null) {
            mbrUserMappingRepository.save(userMapping);
        } else {
            mbrUserMappingRepository.update(userMapping);
        }
    }

    /**
     * 商户后台域名
     */
    @Value("${merchant.web.domain:}")
    private String merchantDomain;

    /**
     * Defaults to empty, which makes every member H5 URL builder return null.
     */
    @Value("${member.h5.domain:}")
    private String memberH5Domain;

    public String h5EntryUrl(Long merchantId) {
        // With domain D and merchant 7 the result is D/h5/entry?merchantId=7.
        if (StringUtils.isBlank(memberH5Domain)) {
            log.warn("客户未配置H5域名,某些功能无法使用!");
            return null;
        }
        return memberH5Domain + "/h5/entry?merchantId=" + merchantId;
    }

    /**
     * 商户授权公众号的微信授权认证url
     *
     * @param merchantId
     * @param wxWebAuthType
     * @return
     */
    public String merchantWxWebAuthUrl(Long merchantId, WXWebAuthType wxWebAuthType) {
        if (StringUtils.isBlank(merchantDomain)) {
            log.warn("客户未配置商户域名,某些功能无法使用!");
            return null;
        }
        // No authorized public-account record for the merchant means no URL.
        AgentWXPublicUserInfo wxPublicUserInfo = wxPublicUserInfoDalMapper.selectByMerchantId(merchantId);
        if (wxPublicUserInfo == null) {
            return null;
        }
        // The base scope is used unless USERINFO is asked for, which switches to snsapi_userinfo.
        String scope = "snsapi_base";
        if (Objects.equals(WXWebAuthType.USERINFO, wxWebAuthType)) {
            scope = "snsapi_userinfo";
        }
        // Placeholders in order: app id, merchant domain before the redirect path, scope, merchant
        // id as state, and component app id.
        String pattern = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=%1$s&redirect_uri=%2$s/api/wx-public/member-h5-auth-redirect&response_type=code&scope=%3$s&state=%4$s&component_appid=%5$s#wechat_redirect";
        return String.format(pattern, wxPublicUserInfo.getAuthorizerAppid(), merchantDomain, scope, merchantId,memberRedisDomainService.getComponent_appid());
    }

    /**
     * 自主使用服务商业务的微信授权认证url
     *
     * @param merchantId
     * @param wxWebAuthType
     * @return
     */
    public String isvWxWebAuthUrl(Long merchantId, WXWebAuthType wxWebAuthType) {
        if (StringUtils.isBlank(merchantDomain)) {
            log.warn("客户未配置商户域名,某些功能无法使用!");
            return null;
        }
        // Uses the merchant's own app id; unlike the method above, no component app id goes into
        // the URL.
        WXisv wXisv = wXisvDalMapper.selectByMerchantId(merchantId);
        if (wXisv == null) {
            return null;
        }
        String scope = "snsapi_base";
        if (Objects.equals(WXWebAuthType.USERINFO, wxWebAuthType)) {
            scope = "snsapi_userinfo";
        }
        // Same WeChat authorize parameters as above, with the merchant id again as state.
        String pattern = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=%1$s&redirect_uri=%2$s/api/wx-public/member-h5-auth-redirect&response_type=code&scope=%3$s&state=%4$s#wechat_redirect";
        return String.format(pattern, wXisv.getAppId(), merchantDomain, scope, merchantId);
    }


    /**
     * 获取储值明细详情url
     *
     * @return
     */
    public String getH5StoredDetailUrl(Long merchantId, MbrStoredStream mbrStoredStream) {
        if (StringUtils.isBlank(memberH5Domain)) {
            log.warn("客户未配置会员域名,某些功能无法使用!");
            return null;
        }
        String pattern = "%1$s/h5/entry/wxmsg-store-detail?storeId=%2$s&merchantId=%3$s";
        // The stored stream's id goes into the storeId parameter, e.g. stream 42 and merchant 7
        // give domain/h5/entry/wxmsg-store-detail?storeId=42&merchantId=7.
        return String.format(pattern, memberH5Domain, mbrStoredStream.getId().getId(), merchantId);
    }

    /**
     * 获取积分详情
     *
     * @return
     */
    public String getH5ScoreDetailUrl(Long merchantId, MbrScoreStream mbrScoreStream) {
        if (StringUtils.isBlank(memberH5Domain)) {
            log.warn("客户未配置会员域名,某些功能无法使用!");
            return null;
        }
        String pattern = "%1$s/h5/entry/wxmsg-score-detail?pointId=%2$s&merchantId=%3$s";
        // The score stream's id is passed as pointId, alongside the merchant id.
        return String.format(pattern, memberH5Domain, mbrScoreStream.getId().getId(), merchantId);
    }

}
