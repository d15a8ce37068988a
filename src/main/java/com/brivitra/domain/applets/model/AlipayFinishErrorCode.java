/*
 * Error codes returned when finishing an order through Alipay, each mapped to a message shown to
 * whoever is handling the order. Callers look up the code string with getRequestType and read
 * getErrMessage for the text to display.
 */
package com.brivitra.domain.applets.model;

public enum AlipayFinishErrorCode {

    INVALID_PARAMETER("INVALID_PARAMETER", "参数有误, 请联系服务商处理"),
    ORDER_NOT_EXISTS("ORDER_NOT_EXISTS", "订单不存在，如有疑问请联系服务提供商"),
    ORDER_IS_FINISHED("ORDER_IS_FINISHED", "该笔订单已完结，不能重复操作，如有疑问请联系服务提供商"),
    PREAUTH_UNFREEZE_FAILED("PREAUTH_UNFREEZE_FAILED", "订单押金解冻失败，系统自动发起重试，无需重试，用户可以直接离开"),
    INVALID_CREDITLIFE_FUND_CONFIG("INVALID_CREDITLIFE_FUND_CONFIG", "信用套餐接入参数配置有误，请联系服务提供商进行处理"),
    CANCEL_WITHHOLD_AGREEMENT_FAILED("CANCEL_WITHHOLD_AGREEMENT_FAILED", "订单处理中，无需重试，用户可以直接离开"),
    ORDER_IN_PROGRESS("ORDER_IN_PROGRESS", "订单处理中，支付宝持续扣款中，无需重试，用户可以直接离开"),
    UNITRADE_QUERY_ORDER_FAILED("UNITRADE_QUERY_ORDER_FAILED", "系统繁忙, 请稍后重试"),
    ARRANGEMENT_NOT_EXIST("ARRANGEMENT_NOT_EXIST", "商户对产品未签约，请联系服务提供商进行处理"),
    UNFINISHED_FUND_RECORD_EXIST("UNFINISHED_FUND_RECORD_EXIST", "订单已发起完结，不能重复操作，如有疑问请联系服务提供商"),
    ILLEGAL_ARGUMENT("ILLEGAL_ARGUMENT", "出错了，请联系服务提供商进行处理"),
    BUYER_BALANCE_NOT_ENOUGH("BUYER_BALANCE_NOT_ENOUGH", "请联系顾客确认支付宝钱包，信用卡，储蓄卡余额是否充足"),
    CONFIG_ERROR("CONFIG_ERROR", "商户基础参数配置异常, 请联系服务提供商进行处理"),
    ARRANGEMENT_BLOCKED("ARRANGEMENT_BLOCKED", "合约已被冻结, 请联系服务提供商进行处理"),
    PAY_AMOUNT_INVALID("PAY_AMOUNT_INVALID", "租金非法，请确保租金不大于押金且格式正确"),
    SYSTEM_ERROR("SYSTEM_ERROR", "系统繁忙，请稍后重试"),
    ;

    private final String type;
    private final String errMessage;

    AlipayFinishErrorCode(String type, String errMessage) {
        this.type = type;
        this.errMessage = errMessage;
    }

    /**
     * Exact match on the code string; a null or unlisted code throws IllegalStateException whose
     * own message is a generic busy-please-retry notice, so an unlisted error still carries
     * displayable text.
     */
    public static AlipayFinishErrorCode getRequestType(String type) {
        for (AlipayFinishErrorCode alipayFinishErrorCode : values()) {
            if (alipayFinishErrorCode.type.equals(type)){
                return alipayFinishErrorCode;
            }
        }
        throw new IllegalStateException("支付宝系统繁忙，请稍后重试");
    }

    public String getErrMessage() {
        return errMessage;
    }
}
