package com.brivinia.merchant.VO.app.qrcode;

/**
 * 二维码校验(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class CheckQrcode {
}
