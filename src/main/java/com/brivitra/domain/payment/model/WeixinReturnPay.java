/*
 * Keeps snake_case field names, so the Lombok getters are getReturn_code, getPrepay_id and so on.
 */
package com.brivitra.domain.payment.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信统一下单返回
 */
@Data
@NoArgsConstructor
public class WeixinReturnPay {
    private String return_code;
    private String result_code;
    private String appid;
    private String prepay_id;
}
