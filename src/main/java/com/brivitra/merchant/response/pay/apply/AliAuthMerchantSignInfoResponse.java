package com.brivitra.merchant.response.pay.apply;

import lombok.Data;

/**
 * 支付宝资金授权 签约信息
 */
@Data
public class AliAuthMerchantSignInfoResponse {
    /** 签约状态*/
    private Byte signStatus;
    /** 是否能支付*/
    private Byte isCanPay;
}
