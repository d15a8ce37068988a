package com.brivitra.domain.mobilepay.signed.ali.model;

/**
 * 支付宝子商户（店铺）资料；与签约记录的同名属性互相拷贝
 */
public class AliShop {
}
