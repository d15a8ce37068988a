/*
 * Carries the details of one LBF order for a merchant response as a plain data holder. It holds an
 * id plus separate nested objects for the order, repayment and contract sections, and any section
 * left unset stays null.
 */
package com.brivitra.merchant.response.pay.lbf;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class LBFInfoReponse {

    /**
     * 乐白分订单id
     */
    private String id;

    /** 订单信息 */
    private OrderInfo orderInfo;
    /** 还款信息 */
    private RepaymentInfo repaymentInfo;
    /** 合同信息 */
    private ContractInfo contractInfo;


    /**
     * Amounts are BigDecimal and times are Date; refundState is a primitive int, so it reads 0
     * rather than null when never set, unlike the Integer status and periods.
     */
    @Data
    public static class OrderInfo {
        /** 订单编号 */
        private String orderNumber;
        /** 订单金额 */
        private BigDecimal orderAmount;
        /** 手续费 */
        private BigDecimal merchantPoundage;
        /** 商家结算金额 */
        private BigDecimal merchantSettlement;
        /** 期数 */
        private Integer periods;
        /** 订单状态 */
        private Integer status;
        /** 状态-文本*/
        private String statusText;
        /** 创建时间 */
        private Date createTime;
        /** 收款时间 */
        private Date receiptTime;
        /** 退款时间 */
        private Date refundTime;
        /** 退款金额 */
        private BigDecimal refundAmount;
        /** 退款状态 */
        private int refundState;
        /** 退款状态-文本 */
        private String refundStateText;
    }

    /**
     * Paid and unpaid amounts are stored side by side as the caller sets them; nothing here
     * computes one from the other.
     */
    @Data
    public static class RepaymentInfo {
        /** 已还金额*/
        private BigDecimal repaymentAmount;
        /** 还款期数 */
        private Integer repaymentPeriod;
        /** 未还款金额*/
        private BigDecimal noRepaymentAmount;
    }

    /**
     * Contract status is kept only as display text, with no numeric code as OrderInfo has.
     */
    @Data
    public static class ContractInfo {
        /** 合同号*/
        private String contractNumber;
        /** 合同状态-文本*/
        private String statusText;
    }

}
