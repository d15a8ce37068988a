/*
 * Rejects a merchant's AliAuthMerchant record and logs an audit message for it. The record is
 * loaded by merchant id, marked rejected and written back. A SignAuditMSg is then saved with the
 * command's message and creator and the record's pay channel.
 */
package com.brivitra.domain.mobilepay.audit.service;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSg;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgRepository;
import com.brivitra.domain.mobilepay.audit.service.model.CreateAuditMsg;
import com.brivitra.domain.mobilepay.signed.ali.model.AliAuthMerchant;
import com.brivitra.domain.mobilepay.signed.ali.model.AliAuthMerchantRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignAuditMsgDomainService  {

    private static final Logger log = LoggerFactory.getLogger(SignAuditMsgDomainService.class);

    @Autowired
    private AliAuthMerchantRepository aliAuthMerchantRepository;

    @Autowired
    private SignAuditMSgRepository signAuditMSgRepository;

    public void rejectAliAuth(CreateAuditMsg command) {
        AliAuthMerchant aliAuthMerchant = aliAuthMerchantRepository.fromMerchantId(new MerchantId(command.getMerchantId()));
        // A missing record throws before anything is written, so no message is saved for an
        // unknown merchant.
        if (aliAuthMerchant == null) {
            throw new AuditMerchantNoExistException();
        }
        // The update is issued before the message save, so a failing save comes after the rejected
        // state has already been sent to the repository.
        aliAuthMerchant.reject();
        aliAuthMerchantRepository.update(aliAuthMerchant);
        // The pay channel comes from the loaded record, not from the command.
        SignAuditMSg signAuditMSg = new SignAuditMSg(new MerchantId(command.getMerchantId()),
                aliAuthMerchant.getPayChannelId(),command.getMessage(),command.getCreator());

        signAuditMSgRepository.save(signAuditMSg);
    }
}
