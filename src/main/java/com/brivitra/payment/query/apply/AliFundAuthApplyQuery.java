/*
 * Serves merchant-facing lookups for Alipay pre-authorization signing: the merchant's state on one
 * pay channel, its sign and can-pay flags, and a fresh authorization URL fetched from the external
 * poly pay gateway. Each method first resolves the MerchantUser from the user id and throws
 * MerchantUserNotExistsException when it is absent. It then uses that user's merchant id as the
 * key into the channel and signing tables. getAuthUrl alone calls out: it builds a request from
 * PolyPayConfig and AliFundAuthConfig, sends it through a PolyModelClient, and turns each failure
 * into a BaseException with code 080000.
 */
package com.brivitra.payment.query.apply;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.execption.MerchantUserNotExistsException;
import com.brivitra.domain.payment.service.config.AliFundAuthConfig;
import com.brivitra.domain.payment.service.config.PolyPayConfig;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchantRepository;
import com.brivitra.partner.platform.dao.InPayChannelMapper;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.brivitra.payment.query.apply.dto.AliAuthMerchantSignInfoDTO;
import com.brivitra.payment.query.apply.dto.ApplyPayChannelDTO;
import com.brivitra.polypay.aliauth.request.AliFundAuthUrlRequest;
import com.brivitra.polypay.aliauth.response.AliFundAuthUrlResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AliFundAuthApplyQuery {

    private static final Logger log = LoggerFactory.getLogger(AliFundAuthApplyQuery.class);

    @Autowired
    private SignAliAuthMerchantRepository signAliAuthMerchantRepository;
    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private PolyPayConfig polyPayConfig;
    @Autowired
    private AliFundAuthConfig aliFundAuthConfig;
    @Autowired
    private InPayChannelMapper inPayChannelMapper;
    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    /**
     * Returns the channel's id and name plus the merchant's isSigned flag for that channel.
     */
    public ApplyPayChannelDTO payChannel(Integer payChanne,Long userId){
        ApplyPayChannelDTO applyPayChannelDTO = new ApplyPayChannelDTO();
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null){
            throw new MerchantUserNotExistsException();
        }
        // The user check runs first, so an unknown user is reported even when payChanne is also
        // null.
        if (payChanne == null){
            throw new BaseException("080000", "支付渠道不能为空");
        }
        InPayChannel inPayChannel = inPayChannelMapper.selectByPrimaryKey(payChanne);
        if (inPayChannel == null){
            throw new BaseException("080000", "支付渠道有误");
        }
        applyPayChannelDTO.setId(inPayChannel.getId());
        applyPayChannelDTO.setName(inPayChannel.getName());

        InPayMerchantChannelExample inPayMerchantChannelExample = new InPayMerchantChannelExample();
        inPayMerchantChannelExample.createCriteria().andMerchantIdEqualTo(merchantUser.getMerchantId().getId()).andPayChannelIdEqualTo(payChanne);
        List<InPayMerchantChannel> inPayMerchantChannels = inPayMerchantChannelMapper.selectByExample(inPayMerchantChannelExample);
        // A null or empty result is not an error: the DTO carries -1 as isSigned instead.
        if(inPayMerchantChannels == null || inPayMerchantChannels.size() == 0){
            applyPayChannelDTO.setIsSigned((byte) -1);
        }else{
            // If several rows match both merchant id and channel id, only the first returned row
            // sets the flag, and the example sets no ordering.
            applyPayChannelDTO.setIsSigned(inPayMerchantChannels.get(0).getIsSigned());
        }
        return applyPayChannelDTO;
    }

    public AliAuthMerchantSignInfoDTO aliFundAuthInfo(Long userId){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null){
            throw new MerchantUserNotExistsException();
        }

        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        // Each field repeats the null check, so a missing signing record gives (0, 0); otherwise
        // each enum's numeric value is narrowed to a byte.
        return new AliAuthMerchantSignInfoDTO(signAliAuthMerchant == null ? (byte)0:signAliAuthMerchant.getSignStatus().value.byteValue(),signAliAuthMerchant == null ? (byte)0:signAliAuthMerchant.getIsCanPay().value.byteValue());
    }

    /**
     * Unlike aliFundAuthInfo, this method treats a missing signing record as an error, because the
     * request needs its merchant number.
     */
    public String getAuthUrl(Long userId){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null){
            throw new MerchantUserNotExistsException();
        }

        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        if(signAliAuthMerchant == null){
            throw new AliFundAuthNotExistsException();
        }

        AliFundAuthUrlRequest aliFundAuthUrlRequest =  new AliFundAuthUrlRequest();
        aliFundAuthUrlRequest.setAppId(polyPayConfig.getCustomerAppId());
        // Each call generates a new 24-character nonce.
        aliFundAuthUrlRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        aliFundAuthUrlRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        aliFundAuthUrlRequest.setAppAuthUrl(aliFundAuthConfig.getAliFundAuthCallback());
        // A new client is created on every call, keyed with the customer key from the same
        // PolyPayConfig that supplies the app id above.
        PolyClient polyClient = new PolyModelClient(polyPayConfig.getCustomerKey());

        log.info("支付宝预授权获取授权url请求参数：" + aliFundAuthUrlRequest.toString());
        // execute returns a general response type, which is cast here; a null result becomes a
        // BaseException that asks the caller to retry later.
        AliFundAuthUrlResponse aliFundAuthUrlResponse = (AliFundAuthUrlResponse) polyClient.execute(aliFundAuthUrlRequest);
        if(aliFundAuthUrlResponse == null){
            throw new BaseException("080000", "获取支付宝预授权url出错，请稍后再试");
        }
        log.info("支付宝预授权获取授权url请求返回参数：" + aliFundAuthUrlResponse.toString());
        // Only the exact string T counts as success; any other value, null included, logs the
        // gateway's error message and throws it as a BaseException.
        if(!"T".equals(aliFundAuthUrlResponse.getIsSuccess())){
            log.info(aliFundAuthUrlResponse.getErrorMsg());
            throw new BaseException("080000", aliFundAuthUrlResponse.getErrorMsg());
        }
        return aliFundAuthUrlResponse.getUrl();
    }
}
