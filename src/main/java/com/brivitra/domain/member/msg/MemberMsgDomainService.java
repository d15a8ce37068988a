/*
 * Sends WeChat template messages to members when score changes, when the stored-card balance
 * changes, and when a member registers. Each event method builds an AbstractMbrWXMsg and attaches
 * a lazy URL supplier. It then goes down the sendWxMsg overloads: member id to openid, openid to
 * template and access token, and finally the API call. Missing data at any step is logged and the
 * send is skipped. Send errors are caught, so none of these methods signals failure to its caller.
 */
package com.brivitra.domain.member.msg;

import com.brivitra.commons.wx.WXConstant;
import com.brivitra.commons.wx.msg.WXMsgApiUtils;
import com.brivitra.commons.wx.msg.model.SendResp;
import com.brivitra.commons.wx.msg.model.TemplateMsg;
import com.brivitra.domain.member.model.MbrAccount;
import com.brivitra.domain.member.model.MbrScoreStream;
import com.brivitra.domain.member.model.MbrStoredStream;
import com.brivitra.domain.member.model.MbrUserMapping;
import com.brivitra.domain.member.model.MbrUserMappingRepository;
import com.brivitra.domain.member.model.MbrUserMappingType;
import com.brivitra.domain.member.model.Member;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.service.MemberDomainService;
import com.brivitra.domain.member.service.MemberRedisDomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.scoregift.model.MbrScoreType;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.member.share.wxmsg.model.AbstractMbrWXMsg;
import com.brivitra.member.share.wxmsg.model.MbrCardConsumeMsg;
import com.brivitra.member.share.wxmsg.model.MbrCardRechargeMsg;
import com.brivitra.member.share.wxmsg.model.MbrCardRefundMsg;
import com.brivitra.member.share.wxmsg.model.MbrRegistryMsg;
import com.brivitra.member.share.wxmsg.model.MbrScoreChangeMsg;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description : 消息服务
 */
@Service
public class MemberMsgDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberMsgDomainService.class);

    @Autowired
    private MbrUserMappingRepository mbrUserMappingRepository;

    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    @Autowired
    private MemberDomainService memberDomainService;

    /**
     * Resolves the member's openid from the WX user mapping for this merchant before delegating.
     */
    public void sendWxMsg(MemberId memberId, MerchantId merchantId, AbstractMbrWXMsg mbrWXMsg){
        MbrUserMapping userMapping = mbrUserMappingRepository.from(memberId, merchantId, MbrUserMappingType.WX);
        if (userMapping == null) {
            log.warn("发送微信模板消息时,获取openid失败!memberId={},merchantId={}", memberId.getId(), merchantId.getId());
            return;
        }

        String mopenId = userMapping.getMopenId();
        if (StringUtils.isBlank(mopenId)) {
            log.warn("不能获取到客户的mopenid,消息推送失败!memberId={},merchantId={}", memberId.getId(), merchantId.getId());
            return;
        }

        sendWxMsg(mopenId, merchantId, mbrWXMsg);

    }

    public void sendWxMsg(String mopenid,MerchantId merchantId,AbstractMbrWXMsg mbrWXMsg){
        // The template id is looked up per merchant and per message kind, taken from
        // mbrWXMsg.getWXMsg().
        String templateId = memberRedisDomainService.getMerchantWxTemplateId(merchantId.getId(), mbrWXMsg.getWXMsg());
        if (StringUtils.isBlank(templateId)) {
            log.warn("发送微信模板消息时,获取微信模板Id失败!merchantId={}", merchantId.getId());
            return;
        }

        // The token is not checked here; a blank token still goes on to the API call.
        String accessToken = memberRedisDomainService.getMerchantAccessToken(merchantId.getId());

        // The event methods below set a URL supplier on the message before this point.
        TemplateMsg templateMsg = new TemplateMsg.Builder(mopenid, templateId, mbrWXMsg.toMsgData())
                .setUrl(mbrWXMsg.url()).build();

        sendWxMsg(accessToken, templateMsg);

    }


    public void sendWxMsg(String accessToken, TemplateMsg templateMsg) {
        // Any exception in this block is caught and only its stack trace is printed, including one
        // from a null response.
        try {
            SendResp send = WXMsgApiUtils.send(accessToken, templateMsg);
            // Objects.equals avoids a null check on the error code. Any value other than
            // WXConstant.SUCCESS_CODE is logged as a failure.
            if (Objects.equals(WXConstant.SUCCESS_CODE, send.getErrcode())) {
                log.info("微信消息模板发送成功!msgid:{}", send.getMsgid());
            }else{
                log.info("微信消息模板发送失败!错误信息:{}",send.getErrmsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the score-change text from the stream type: REFUND and EXCHANGE get "-", and every
     * other type gets "+". For example, an EXCHANGE of 50 reads "-50".
     */
    public void sendMbrScoreChangeMsg(Long merchantId,MbrAccount mbrAccount,MbrScoreStream mbrScoreStream,String remark){

        MbrScoreType scoreType = mbrScoreStream.getType();

        String symbol ="+";

        // The stream type must be non-null, because switching on null throws NullPointerException.
        switch (scoreType){
            case REFUND:
            case EXCHANGE:
                symbol ="-";

                break;
        }


        AbstractMbrWXMsg mbrWXMsg = new MbrScoreChangeMsg(new Date(), symbol + mbrScoreStream.getScore(), remark, mbrAccount.getAvailableScore());
        // The lambda captures merchantId and the stream, so the detail URL is built only when the
        // message asks for it.
        mbrWXMsg.setUrlSupplier(()->memberDomainService.getH5ScoreDetailUrl(merchantId,mbrScoreStream));

        sendWxMsg(mbrAccount.getMemberId(), new MerchantId(merchantId), mbrWXMsg);

    }

    public void sendMbrCardMoneyChangeSuccessMsg(OrderPayInfo orderPayInfo, OperateInfo operateInfo, MbrAccount mbrAccount, MbrStoredStream mbrStoredStream) {

        // Optional.of throws on a null operateInfo, so callers must always pass one.
        Optional<OperateInfo> operateInfoOptional = Optional.of(operateInfo);

        AbstractMbrWXMsg mbrWXMsg=null;

        switch (mbrStoredStream.getType()){
            case RECHARGE:


                 // The store address is preferred, then the merchant address, then "". For
                 // example, a null store address with a set merchant address yields the merchant
                 // address.
                 mbrWXMsg = new MbrCardRechargeMsg(new Date(), operateInfoOptional.map(OperateInfo::getStoreAddress).orElse(operateInfoOptional.map(OperateInfo::getMerchantAddress).orElse("")),
                        orderPayInfo.getTotalAmount(), mbrAccount.getAvailableBalance());

                break;

            case STORGE_CARD_CONSUMPTION:
                mbrWXMsg = new MbrCardConsumeMsg(new Date(), operateInfoOptional.map(OperateInfo::getStoreAddress).orElse(operateInfoOptional.map(OperateInfo::getMerchantAddress).orElse("")),
                        orderPayInfo.getTotalAmount(), mbrAccount.getAvailableBalance());
                break;

            case CONSUME_REFUND:

                // Refunds report the stream amount and the pay order number instead of the order
                // total and an address.
                mbrWXMsg = new MbrCardRefundMsg(mbrStoredStream.getAmount(), orderPayInfo.getPayOrderNumber(),
                        mbrAccount.getAvailableBalance());

                break;
        }

        // Stream types other than the three above leave mbrWXMsg null, and this call then throws
        // NullPointerException.
        mbrWXMsg.setUrlSupplier(()->memberDomainService.getH5StoredDetailUrl(operateInfo.getMerchantId(),mbrStoredStream));

        sendWxMsg(mbrAccount.getMemberId(), new MerchantId(operateInfo.getMerchantId()), mbrWXMsg);

    }

    /**
     * @param mopenid 微信openid , 如果openid 不存在，则将根据memberid和商户id来获取
     * 发送会员注册成功的消息
     */
    public void sendMbrRegistryMsg(Member member, String mopenid) {

        AbstractMbrWXMsg mbrWXMsg = new MbrRegistryMsg(member.getMobile(), member.getMemberCardNum(),new Date());

        MerchantId merchantId = member.getOperationInfo().getMerchantId();
        // Registration links to the merchant's H5 entry page, not to a detail page.
        mbrWXMsg.setUrlSupplier(()-> memberDomainService.h5EntryUrl(merchantId.getId()));

        // A non-blank openid is used directly and skips the mapping lookup. Otherwise the member
        // id and the OperationInfo merchant are used to find one.
        if (StringUtils.isNotBlank(mopenid)) {
            sendWxMsg(mopenid, merchantId, mbrWXMsg);
        }else{
            sendWxMsg(member.getId(), member.getOperationInfo().getMerchantId(), mbrWXMsg);
        }
    }


}
