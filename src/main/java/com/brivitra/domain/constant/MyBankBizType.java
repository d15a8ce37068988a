/*
 * Business type codes 01 to 05: account opening, card change, mobile change, info change and
 * withdrawal.
 */
package com.brivitra.domain.constant;

public class MyBankBizType {
    //开户
    public static String OPEN_ACCOUNT="01";
    //银行卡变更
    public static String CHANGE_ACCOUNT="02";
    //手机号变更
    public static String CHANGE_MOBILE="03";
    //基本信息变更
    public static String SUBMIT="04";
    //提现
    public static String GET_CRASH="05";
}
