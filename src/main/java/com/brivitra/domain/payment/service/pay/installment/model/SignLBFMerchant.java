package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.installment.model.SignLBFMerchantId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

/**
 * 乐百分 签约商户
 */
@Data
@AllArgsConstructor
@ToString
public class SignLBFMerchant extends Entity<SignLBFMerchantId> {

        /**
         * 商户ID
         */
        private Long merchantId;

        /**
         * 乐百分 商编
         */
        private String installmentNumber;

        /**
         * 签约lbf 商家名称
         */
        private String lbfMerchantName;

}
