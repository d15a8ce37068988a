/*
 * Holds refund statistics for printing, with a count and an amount for each payment channel plus
 * overall totals.
 */
package com.brivitra.payment.query.order.dto.app.print;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates the accessors; the fields are boxed, so unset values stay null, not zero.
 */
@Data
public class AppPrintRefundStatisticsDto {
    private Integer aliRefundNumber;//  支付宝退款笔数
    private BigDecimal aliRefundAmount;// 支付宝退款金额
    private Integer wxRefundNumber;//微信退款笔数
    private BigDecimal wxRefundAmount;//微信退款金额
    private Integer bankRefundNumber;//银行卡退款笔数
    private BigDecimal bankRefundAmount;//银行卡退款金额
    private Integer wingPayRefundNumber;//翼支付退款笔数
    private BigDecimal wingPayRefundAmount;//翼支付退款金额
    private Integer instalmentPayRefundNumber;//分期退款笔数
    private BigDecimal instalmentPayRefundAmount;//分期退款金额
    private Integer unionPayRefundNumber;//银联退款笔数
    private BigDecimal unionPayRefundAmount;//银联退款金额
    private Integer memberCardRefundNumber;//会员卡退款笔数
    private BigDecimal memberCardRefundAmount;//会员卡退款金额
    /**
     * Nothing here sums the channel fields into these totals; they are set separately.
     */
    private Integer refundNumber;// 退款笔数合计
    private BigDecimal refundAmount;// 退款金额合计
}
