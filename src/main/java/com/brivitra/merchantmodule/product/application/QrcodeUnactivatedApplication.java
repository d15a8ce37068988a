/*
 * Activates an unactivated QR code. The scanned content must point at the configured merchant web
 * domain and carry the unactivated record's id after "id=". A new Qrcode is built from the command
 * for the requesting user's merchant and checked for a duplicate name within that merchant and
 * store. It is then inserted, and its id is written back onto the unactivated record, all in one
 * transaction.
 */
package com.brivitra.merchantmodule.product.application;

import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivatedId;
import com.brivitra.domain.payment.service.pay.merchant.model.Qrcode;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeRepository;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivated;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivatedRepository;
import com.brivitra.merchantmodule.product.application.command.QrcodeActivateCommand;
import com.brivitra.merchantmodule.product.query.QrcodeQuery;
import com.brivitra.merchantmodule.product.query.condition.QrcodeCheckDuplicateCondition;
import com.brivitra.privileges.dal.dto.MerchantUserInfoDTO;
import com.brivitra.privileges.user.query.UserQuery;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional
public class QrcodeUnactivatedApplication {

    private static final Logger log = LoggerFactory.getLogger(QrcodeUnactivatedApplication.class);

    @Autowired
    private QrcodeUnactivatedRepository qrcodeUnactivatedRepository;
    @Autowired
    private QrcodeRepository qrcodeRepository;
    @Autowired
    private QrcodeQuery qrcodeQuery;
    @Autowired
    private UserQuery userQuery;
    @Autowired
    private Environment env;

    public void activate(QrcodeActivateCommand command) {
        // Content that does not include the value of the merchant.web.domain property is rejected
        // before any parsing.
        if (!command.getContent().contains(env.getProperty("merchant.web.domain"))) {
            throw new IllegalArgumentException("无法激活的二维码");
        }


        Long unactivatedId;
        try {
            // The text after the first "id=" must be a whole number: content ending in "?id=42"
            // gives 42, while a missing "id=" or trailing text such as "id=42&x=1" throws and is
            // reported as a code that cannot be activated.
            unactivatedId = Long.valueOf(command.getContent().split("id=")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("无法激活的二维码");
        }

        QrcodeUnactivated qrcodeUnactivated = qrcodeUnactivatedRepository.fromId(new QrcodeUnactivatedId(unactivatedId));
        if (qrcodeUnactivated == null) {
            throw new IllegalArgumentException("二维码不存在");
        }
        // A stored qrcodeId marks the code as already activated, so each unactivated record can be
        // activated only once.
        if (qrcodeUnactivated.getQrcodeId() != null) {
            throw new IllegalArgumentException("二维码已激活");
        }

        Qrcode qrcode = new Qrcode();
        // userId and content are excluded from the copy. The merchant comes from the user's own
        // info, not from the command; the name goes to qrcodeName, which the copy can't match.
        BeanUtils.copyProperties(command, qrcode, new String[]{"userId", "content"});
        qrcode.setQrcodeName(command.getName());

        MerchantUserInfoDTO userInfoDTO = userQuery.getMyInfo(command.getUserId());
        qrcode.setMerchantId(userInfoDTO.getMerchantId());
        //校验二维码是否存在
        QrcodeCheckDuplicateCondition condition = new QrcodeCheckDuplicateCondition();
        condition.setMerchantId(userInfoDTO.getMerchantId());
        condition.setName(command.getName());
        // For type 0, duplicates are checked in the command's store, and the qrcode keeps the
        // store id copied from the command; for any other type, the user's own store is used for
        // both.
        if (command.getType() == 0) {
            condition.setStoreId(command.getStoreId());
        } else {
            condition.setStoreId(userInfoDTO.getStoreId());
            qrcode.setStoreId(userInfoDTO.getStoreId());
        }
        // An existing code with the same name in that merchant and store blocks activation.
        int count = qrcodeQuery.checkDuplicate(condition);
        if (count > 0) {
            throw new IllegalArgumentException("二维码已存在");
        }
        //添加二维码
        Long qrcodeId = qrcodeRepository.insert(qrcode);
        //记录已激活
        qrcodeUnactivated.setQrcodeId(qrcodeId);
        // The insert and this update share the transaction, so a runtime failure while saving the
        // link also rolls back the new qrcode.
        qrcodeUnactivatedRepository.update(qrcodeUnactivated);

    }

}
