/*
 * Builds WeChat template messages for member events (score change, stored-value recharge,
 * consumption, refund, registration) and sends them through three chained sendWxMsg overloads. The
 * member-id overload looks up the member's WX mapping to get an openid. The openid overload
 * fetches the merchant's template id and access token from MemberRedisDomainService and builds a
 * TemplateMsg. The token overload makes the API call. A missing mapping, blank openid or blank
 * template id is logged and the message is dropped, and send errors are logged or printed, so
 * these steps do not throw back to the caller.
 */
package com.brivitra.member.domain.member.msg;

import com.brivitra.commons.wx.WXConstant;
import com.brivitra.commons.wx.msg.WXMsgApiUtils;
import com.brivitra.commons.wx.msg.model.SendResp;
import com.brivitra.commons.wx.msg.model.TemplateMsg;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrUserMapping;
import com.brivitra.member.domain.member.model.MbrUserMappingRepository;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.member.service.MemberDomainService;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;
import com.brivitra.member.domain.order.model.MbrOrderRefund;
import com.brivitra.member.domain.score.model.MbrScoreStream;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.share.member.model.MbrUserMappingType;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.score.model.MbrScoreType;
import com.brivitra.member.share.wxmsg.model.AbstractMbrWXMsg;
import com.brivitra.member.share.wxmsg.model.MbrCardConsumeMsg;
import com.brivitra.member.share.wxmsg.model.MbrCardRechargeMsg;
import com.brivitra.member.share.wxmsg.model.MbrCardRefundMsg;
import com.brivitra.member.share.wxmsg.model.MbrRegistryMsg;
import com.brivitra.member.share.wxmsg.model.MbrScoreChangeMsg;

import java.util.Date;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MemberMsgDomainService {
	private static final Logger log = LoggerFactory.getLogger(MemberMsgDomainService.class);
    
    /**
     * Maps a member and merchant to per-channel user ids; only the WX mapping type is used here.
     */
    @Autowired
    private MbrUserMappingRepository mbrUserMappingRepository; 
    @Autowired
    private MemberRedisDomainService memberRedisDomainService;
    @Autowired
    private MemberDomainService memberDomainService;
    
    //发送微信模板消息(按会员ID查找openid)
    void sendWxMsg(
    		MemberId memberId,
    		MerchantId merchantId,
    		AbstractMbrWXMsg mbrWXMsg
    		) {
    	//获取openid
    	MbrUserMapping userMapping = mbrUserMappingRepository.from(memberId, merchantId, MbrUserMappingType.WX);
    	// No exception is raised when the member has no WX mapping; the message is simply skipped.
    	if(userMapping == null) {
    		log.warn("发送微信模板消息时,获取openid失败!memberId={},merchantId={}", memberId.getId(),merchantId.getId());
    		return ;
    	}

    	String mopenId = userMapping.getMopenId();
    	if(StringUtils.isBlank(mopenId)) {
    		log.warn("不能获取到客户的mopenid,消息推送失败!memberId={},merchantId={}", memberId.getId(),merchantId.getId());
    		return ;
    	}
    	
    	sendWxMsg(mopenId,merchantId,mbrWXMsg);
    }
    
    //发送微信模板消息(指定openid)
    void sendWxMsg(
    		String mopenid,
    		MerchantId merchantId,
    		AbstractMbrWXMsg mbrWXMsg
    		) {
        // The template is chosen per merchant and per message kind, so a merchant without a
        // template for this kind sends nothing.
        String templateId = memberRedisDomainService.getMerchantWxTemplateId(merchantId.getId(), mbrWXMsg.getWXMsg());
        if(StringUtils.isBlank(templateId)) {
        	log.warn("发送微信模板消息时,获取微信模板Id失败!merchantId={}", merchantId.getId());
        	return ;
        }
        // The token is passed on without a blank check; a bad token shows up only as a failed send
        // or a caught exception below.
        String accessToken = memberRedisDomainService.getMerchantAccessToken(merchantId.getId());
        
        // The body comes from the message's toMsgData and the link from its url(), both read only
        // after the template check has passed.
        TemplateMsg templateMsg = new TemplateMsg.Builder(mopenid,templateId,mbrWXMsg.toMsgData())
                .setUrl(mbrWXMsg.url()).build();
        
        sendWxMsg(accessToken,templateMsg);
        
    }

    //accessToken模式发送模板消息
	void sendWxMsg(String accessToken, TemplateMsg templateMsg) {
        try {
			SendResp send = WXMsgApiUtils.send(accessToken,templateMsg);
			// Objects.equals tolerates a null errcode, which is logged as a failure rather than
			// throwing.
			if(Objects.equals(WXConstant.SUCCESS_CODE, send.getErrcode())){
				log.info("微信消息模板发送成功!msgid:{}",send.getMsgid());
			}else{
				log.info("微信消息模板发送失败!错误信息:{}",send.getErrmsg());
			}
		} catch (Exception e) {
			// Any exception, including one from the API call, is printed and swallowed so the
			// calling business flow continues.
			e.printStackTrace();
		}
	}
    
    public void sendMbrScoreChangeMsg(
    		Long merchantId,
    		MbrAccount mbrAccount,
    		MbrScoreStream mbrScoreStream,
    		String remark
    		) {
    	MbrScoreType scoreType = mbrScoreStream.getType();
    	// The sign comes from the type alone: REFUND and EXCHANGE print a minus and every other
    	// type a plus, so an EXCHANGE stream storing score 50 shows as -50.
    	String symbol = "+";
    	switch (scoreType) {
			case REFUND:
			case EXCHANGE:
				symbol = "-";
				break;
			default:
				break;
		}
    	AbstractMbrWXMsg msg = new MbrScoreChangeMsg(
    			new Date(),
    			symbol+mbrScoreStream.getScore(),
    			remark,
    			mbrAccount.getAvailableScore()
    			);
    	// The detail link is handed over as a supplier over the merchant id and score stream
    	// rather than as a ready string.
    	msg.setUrlSupplier(()->memberDomainService.getH5ScoreDetailUrl(merchantId,mbrScoreStream));
    	sendWxMsg(mbrAccount.getMemberId(),new MerchantId(merchantId),msg);
    }
    
    public void sendMbrCardRechargeMsg(
            Member member,
            MbrAccount mbrAccount,
            MbrStoredStream storedStream,
            Supplier<String> address
            ) {
    	// address is a supplier, but it is evaluated here, as the message is built, before any
    	// openid or template lookup.
    	AbstractMbrWXMsg msg = new MbrCardRechargeMsg(
    			new Date(),
    			address.get(),
    			storedStream.getAmount(),
    			mbrAccount.getAvailableBalance()
    			);
    	// The merchant id used for both the link and the sending comes from the member's operation
    	// info, not from the account.
    	msg.setUrlSupplier(()->memberDomainService.getH5StoredDetailUrl(
                member.getOperationInfo().getMerchantId().getId(),
                storedStream));
    	sendWxMsg(mbrAccount.getMemberId(),member.getOperationInfo().getMerchantId(),msg);
    }
    
    public void sendMbrCardConsumerMsg(
    		Member member,
    		MbrAccount mbrAccount,
    		MbrStoredStream storedStream,
    		Supplier<String> address
    		) {
    	AbstractMbrWXMsg msg = new MbrCardConsumeMsg(
    			new Date(),
    			address.get(),
    			storedStream.getAmount(),
    			mbrAccount.getAvailableBalance()
    			);
        // Built the same way as the recharge message, differing only in the message type.
        msg.setUrlSupplier(()->memberDomainService.getH5StoredDetailUrl(
                member.getOperationInfo().getMerchantId().getId(),
                storedStream));
    	sendWxMsg(mbrAccount.getMemberId(),member.getOperationInfo().getMerchantId(),msg);
    }
    
    public void sendMbrCardRefundMsg(
    		Member member,
    		MbrAccount mbrAccount,
    		MbrOrderRefund mbrOrderRefund,
    		MbrStoredStream storedStream
    		) {
    	// Shows the refund amount and refund number from the order refund; the stream is used only
    	// for the detail link.
    	AbstractMbrWXMsg msg = new MbrCardRefundMsg(
    			mbrOrderRefund.getRefundAmount(),
    			mbrOrderRefund.getMbrRefundNumber(),
    			mbrAccount.getAvailableBalance()
    			);
        msg.setUrlSupplier(()->memberDomainService.getH5StoredDetailUrl(
                member.getOperationInfo().getMerchantId().getId(),
                storedStream));
    	sendWxMsg(mbrAccount.getMemberId(),member.getOperationInfo().getMerchantId(),msg);
    }

    public void sendMbrRegistryMsg(
            Member member,
            String mopenid
    ) {
        AbstractMbrWXMsg msg = new MbrRegistryMsg(
                member.getMobile(),
                member.getMemberCardNum(),
                new Date()
        );
        MerchantId merchantId = member.getOperationInfo().getMerchantId();
        // Registration links to the merchant's H5 entry page instead of a detail page.
        msg.setUrlSupplier(()->memberDomainService.h5EntryUrl(merchantId.getId()));
        // A non-blank openid given by the caller is used directly, skipping the mapping lookup;
        // otherwise the openid comes from the member's WX mapping.
        if (StringUtils.isNotBlank(mopenid)) {
            sendWxMsg(mopenid,merchantId,msg);
        } else {
            sendWxMsg(member.getId(),member.getOperationInfo().getMerchantId(),msg);
        }


    }

    
    
}
