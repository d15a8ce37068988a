package com.brivitra.domain.mobilepay.signed.wxsub.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 小微商户收款人
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Recipient {

    /*收款人微信号*/
    private String wechatId;

    /*收款人姓名*/
    private String name;

    /*收款人身份证号*/
    private String idCardNo;
}
