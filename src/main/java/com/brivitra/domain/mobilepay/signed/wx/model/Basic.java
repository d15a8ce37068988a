package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 基础信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Basic {

    /*商户名称*/
    private String merchantName;

    /*登记注册地址*/
    private String registeredAddress;

}
