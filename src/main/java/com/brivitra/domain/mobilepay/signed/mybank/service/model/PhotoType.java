/*
 * Lists photo categories such as the two ID card sides, business licence, store photos and bank
 * card, each with a Chinese label that getName() returns.
 */
package com.brivitra.domain.mobilepay.signed.mybank.service.model;

public enum PhotoType {

    /**身份证正面*/
    ID_CARD_FRONT("身份证正面"),
    /**身份证反面*/
    ID_CARD_BEHIND("身份证反面"),
    /**营业执照*/
    BUSINESS_LICENCE("营业执照"),
    /**商户照片*/
    MERCHANT_PHOTO("商户照片"),
    /**银行卡照*/
    BANK_CARD("银行卡"),
    /**合影照片*/
    PERSONAL_PHOTO("合影照片"),
    /**店内实景图*/
    MERCHANT_SCENERY("店内实景"),
    /**店内收银台*/
    MERCHANT_CASH("店内收银台"),
    /**附加协议*/
    MERCHANT_AGREEMENT("附件协议"),
    /**护照*/
    PASSPORT_PHOTO("护照"),
    /**组织机构代码证*/
    PRG_PHOTO("组织机构代码证"),
    /**开户许可证*/
    OPENING_ACCOUNT("开户许可证"),
    /**其他图片*/
    OTHER_PHOTO("其他图片");

    private String name;

    PhotoType(String name){
        this.name = name;
    }

    /**
     * The label is fixed when the enum is built and cannot change afterwards, because there is no
     * setter.
     */
    public String getName() { return name; }

}
