/*
 * Answers read-only questions about a merchant user's Alipay setup: building the authorization
 * redirect, checking a password, and reporting the merchant's sign status. Every method first
 * loads the MerchantUser by id and throws MerchantUserNotExistsException if there is none.
 * getAuthUrl then goes through the Alipay merchant and its ISV record, throwing a separate
 * exception at each missing link. The injected repositories, config and mapper are the only state,
 * so the methods need no call order.
 */
package com.brivitra.payment.query.apply;

import com.brivinia.agent.common.Md5Tool;
import com.brivitra.domain.payment.execption.AliIsvNotExistsException;
import com.brivitra.domain.payment.execption.AliPayMerchantNotExistsException;
import com.brivitra.domain.payment.execption.MerchantUserNotExistsException;
import com.brivitra.domain.payment.execption.PasswordCheckErrException;
import com.brivitra.domain.payment.service.config.AliConfig;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayMerchant;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayMerchantRepository;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.model.InAliIsv;
import com.brivitra.payment.query.apply.dto.AliAuthUrlDTO;
import com.brivitra.payment.query.apply.dto.AliPayMerchantSignInfoDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AliAuthApplyQuery {
    private static final Logger log = LoggerFactory.getLogger(AliAuthApplyQuery.class);

    @Autowired
    private AliPayMerchantRepository aliPayMerchantRepository;
    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private AliConfig aliConfig;
    @Autowired
    private InAliIsvMapper inAliIsvMapper;

    /**
     * 获取授权跳转url
     * @param userId
     * @return
     */
    public AliAuthUrlDTO getAuthUrl(Long userId){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null)
            throw new MerchantUserNotExistsException();

        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        if(aliPayMerchant == null)
            throw new AliPayMerchantNotExistsException();

        InAliIsv inAliIsv = inAliIsvMapper.selectByPrimaryKey(aliPayMerchant.getIsvId().getId());
        if(inAliIsv == null)
            throw new AliIsvNotExistsException();

        StringBuffer sb = new StringBuffer();
        // The merchant id is appended straight onto the configured return URL with no separator,
        // so that value must already end where the id belongs; the current millisecond timestamp
        // is added as times, which gives a different URL on each call.
        sb.append(aliConfig.getOpenauthReturnURL()).append(merchantUser.getMerchantId().getId()).append("&times=").append(System.currentTimeMillis());

        // The appid returned alongside the URL comes from the ISV record, not from the merchant.
        return new AliAuthUrlDTO(sb.toString(),inAliIsv.getAppid());
    }

    public void passwordCheck(Long userId,String password){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null)
            throw new MerchantUserNotExistsException();
        // The stored password is compared with the MD5 hex digest of the given plain text; a match
        // simply returns, and a mismatch throws PasswordCheckErrException.
        if(!Md5Tool.getMD5Hex(password).equals(merchantUser.getPassword().getPassword()))
            throw new PasswordCheckErrException();
    }

    public AliPayMerchantSignInfoDTO aliPaySignInfo(Long userId){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null){
            throw new MerchantUserNotExistsException();
        }

        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromMerchantId(merchantUser.getMerchantId());

        // A missing Alipay merchant is reported as status 0 rather than as an error; otherwise the
        // status enum's numeric value is narrowed to a byte.
        return new AliPayMerchantSignInfoDTO(aliPayMerchant == null ? (byte)0:aliPayMerchant.getStatus().value.byteValue());
    }
}
