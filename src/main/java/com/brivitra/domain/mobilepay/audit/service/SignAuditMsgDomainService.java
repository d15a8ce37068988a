/*
 * Records the rejection of a merchant's Alipay pre-authorization signing. It loads the signing
 * record by merchant id, marks it refused and writes that change back. It then saves an audit
 * message holding the record's pay channel, the rejection text and its creator. The two
 * repositories are called in that order, so the status update is written before the audit message
 * is saved.
 */
package com.brivitra.domain.mobilepay.audit.service;

import com.brivitra.domain.mobilepay.audit.model.SignAuditMSg;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgRepository;
import com.brivitra.domain.mobilepay.audit.service.model.CreateAuditMsg;
import com.brivitra.domain.mobilepay.signed.ali.model.AliAuthMerchant;
import com.brivitra.domain.mobilepay.signed.ali.model.AliAuthMerchantRepository;
import com.brivitra.merchant.domain.model.MerchantId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 审核信息DomainService
 *
 **/
@Component
public class SignAuditMsgDomainService {

    private static final Logger log = LoggerFactory.getLogger(SignAuditMsgDomainService.class);
    @Autowired
    private AliAuthMerchantRepository aliAuthMerchantRepository;
    @Autowired
    private SignAuditMSgRepository    signAuditMSgRepository;

    /**
     * 拒绝支付宝预授权签约审核
     * @param command
     */
    public void rejectAliAuth(CreateAuditMsg command) {
        // fromMerchantId returns null both when no row matches and when several rows share the
        // merchant id, so duplicate records also end in the exception below.
        AliAuthMerchant aliAuthMerchant = aliAuthMerchantRepository.fromMerchantId(new MerchantId(command.getMerchantId()));
        if(aliAuthMerchant == null){
            throw new AuditMerchantNoExistException();
        }else{
            //改变支付宝预授权签约状态
            aliAuthMerchant.reject();
            //更新支付宝预授权签约
            aliAuthMerchantRepository.update(aliAuthMerchant);
            //保存审核信息
            SignAuditMSg signAuditMSg = new SignAuditMSg(new MerchantId(command.getMerchantId()),
                    aliAuthMerchant.getPayChannelId(), command.getMessage(), command.getCreator());
            signAuditMSgRepository.save(signAuditMSg);
        }
    }
}
