/*
 * Error codes for ending an order in the deposit-free mini program, each paired with a
 * description, covering bad parameters, unsigned products, failed payment, duplicate or cancelled
 * orders and amount changes. getRequestType turns a code string into its constant.
 */
package com.brivitra.domain.applets.model;

public enum FreeGuaranteeOrderEndResultType {

    ILLEGAL_ARGUMENT("ILLEGAL_ARGUMENT", "参数格式有误"),
    INVALID_PARAMETER("INVALID_PARAMETER", "参数有误"),
    ARRANGEMENT_NOT_EXIST("ARRANGEMENT_NOT_EXIST", "商户对产品未签约"),
    AMOUNT_GREATER_DEPOSIT("AMOUNT_GREATER_DEPOSIT", "支付金额大于押金"),
    UNITRADE_WITHHOLDING_PAY_FAILED("UNITRADE_WITHHOLDING_PAY_FAILED", "代扣支付失败"),
    UNITRADE_PREAUTH_PAY_FAILED("UNITRADE_PREAUTH_PAY_FAILED", "预授权转支付失败"),
    ORDER_GOODS_IS_RESTORED("ORDER_GOODS_IS_RESTORED", "此订单已归还,不能重复操作"),
    ORDER_NOT_EXISTS("ORDER_NOT_EXISTS", "订单不存在"),
    ORDER_IS_CANCEL("ORDER_IS_CANCEL", "订单已经撤销"),
    ORDER_RESTORE_PAY_AMOUNT_ERROR("ORDER_RESTORE_PAY_AMOUNT_ERROR", "该订单的归还金额不能调整"),
    TRADE_ORDER_IS_IN_PROGRESS("TRADE_ORDER_IS_IN_PROGRESS", "交易付款处于进行中，不能变更交易信息"),
    UNITRADE_PAYMENT_ALREADY_SUCCESS("UNITRADE_PAYMENT_ALREADY_SUCCESS", "订单支付已成功，无需再次支付"),
    PREAUTH_PAY_FORBID_MODIFY_AMOUNT("PREAUTH_PAY_FORBID_MODIFY_AMOUNT", "支付已经受理，不能修改支付金额，请检查支付金额字段")
    ;
    private final String type;
    private final String description;

    FreeGuaranteeOrderEndResultType(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Exact, case-sensitive match on the code string, e.g. "ORDER_NOT_EXISTS" gives
     * ORDER_NOT_EXISTS; a null or unlisted code throws IllegalStateException with a fixed message.
     */
    public static FreeGuaranteeOrderEndResultType getRequestType(String type) {
        for (FreeGuaranteeOrderEndResultType freeGuaranteeOrderEndResultType : values()) {
            if (freeGuaranteeOrderEndResultType.type.equals(type)){
                return freeGuaranteeOrderEndResultType;
            }
        }
        throw new IllegalStateException("免押小程序订单完结请求参数类型异常");
    }
}
