/*
 * Gives read access to the pay channel configuration for a pay entry, pay type and merchant,
 * passing the lookup straight to PayChannelRepository with no checks or conversion.
 */
package com.brivitra.payment.application;

import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannel;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannelRepository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayChannelApplication {

    @Autowired
    private PayChannelRepository payChannelRepository;


    /**
     * 获取支付配置
     *
     * @param merchantId 商户ID
     * @return 通道信息
     */
    public PayChannel getPayMerchantConfig(PayEntry payEntry, PayType payType, MerchantId merchantId) {

        // Whatever the repository returns goes back to the caller unchanged.
        return payChannelRepository.selectByPayEntryPayTypeMerchantId(payEntry, payType, merchantId);
    }
}
