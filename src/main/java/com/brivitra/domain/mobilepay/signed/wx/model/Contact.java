package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 联系人信息
 */
@Data
@AllArgsConstructor
public class Contact {

    /*联系人*/
    private String contact;

    /*手机号码*/
    private String mobilePhone;

    /*邮箱*/
    private String email;
}
