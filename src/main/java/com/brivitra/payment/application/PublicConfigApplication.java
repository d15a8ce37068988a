/*
 * Spring service that tells whether the merchant behind a pay page has the LBFPAY installment pay
 * channel. It first resolves a merchant id from a QR code, a pay order or a merchant user, each
 * loaded through its own injected repository. It then asks PayChannelRepository.payChannelIsSign
 * for that merchant, LBFPAY and INSTALLMENT_PAY.
 */
package com.brivitra.payment.application;

import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.payment.service.pay.merchant.model.Qrcode;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeRepository;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannelRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 支付页的公共配置
 */
@Service
public class PublicConfigApplication {

    @Autowired
    private QrcodeRepository qrcodeRepository;
    @Autowired
    private PayOrderRepository payOrderRepository;
    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private PayChannelRepository payChannelRepository;

    /**
     * 商户是否开通了乐百分分期通道；商户按二维码、订单、收银员的顺序确定，都没有时为 false
     */
    public boolean merchantIsLBFPayChannel(Long qrcodeId, Long orderId, Long merchantUserId) {
        Long merchantId = null;
        // Only the first non-null id is looked up. If qrcodeId is given but its QR code is
        // missing, orderId and merchantUserId are not tried and the result is false.
        if (qrcodeId != null) {
            Qrcode qrcode = qrcodeRepository.fromId(new QrcodeId(qrcodeId));
            merchantId = qrcode == null ? null : qrcode.getMerchantId();
        } else if (orderId != null) {
            PayOrder payOrder = payOrderRepository.fromId(new PayOrderId(orderId));
            // The order's MerchantId wrapper is unwrapped with getId. A missing order or a missing
            // merchant id leaves merchantId null.
            merchantId = payOrder == null || payOrder.getMerchantId() == null ? null : payOrder.getMerchantId().getId();
        } else if (merchantUserId != null) {
            MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserId));
            merchantId = merchantUser == null || merchantUser.getMerchantId() == null ? null : merchantUser.getMerchantId().getId();
        }
        // Short-circuits, so payChannelIsSign runs only with a resolved merchant id. Any non-null
        // return counts as true.
        return merchantId != null
                && payChannelRepository.payChannelIsSign(PayEntry.LBFPAY, PayType.INSTALLMENT_PAY, new MerchantId(merchantId)) != null;
    }
}
