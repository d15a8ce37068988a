/*
 * Models a profit-sharing order tied to one pay order, merchant and store, with guide-fee and
 * platform-management-fee ratios and amounts, the total to split and a status. Three constructors
 * cover different uses. The full one sets the id and every field, and the repository uses it when
 * rebuilding rows. The other two leave the id unset, and the smallest defaults the status to
 * NO_PROFIT. ProfitStatus converts between the enum and the integer codes that the repository
 * stores and filters on. Lombok @Data generates the accessors used by the repository's conversion.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.profit.model.ProfitOrderId;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

/**
 * @description: 分账订单
 */
@Data
public class ProfitOrder extends Entity<ProfitOrderId> {

    /**
     * 支付订单ID
     */
    private PayOrderId orderId;

    /**
     * 商户ID
     */
    private MerchantId merchantId;

    /**
     * 商铺ID
     */
    private StoreId storeId;

    /**
     * 交易号
     */
    private String transactionId;

    /**
     * 商户请求分账订单号
     */
    private String outRequestNo;

    /**
     * 是否收取导购费
     */
    private Integer guideFlag;

    /**
     * 导购费费率
     */
    private Float guideRatio;

    /**
     * 导购费金额
     */
    private BigDecimal guideAmount;

    /**
     * 导购员姓名
     */
    private String guideName;

    /**
     * 平台管理费费率
     */
    private Float manageRatio;

    /**
     * 平台管理费金额
     */
    private BigDecimal manageAmount;

    /**
     * 需分金额(合计)
     */
    private BigDecimal profitTotalAmount;

    /**
     * 分账状态
     */
    private ProfitStatus profitStatus;

    /**
     * 分账结果描述
     */
    private String profitResult;

    /**
     * 分账订单支付渠道
     */
    private Integer payEntry;

    /**
     * 分账时间
     */
    private Date profitTime;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;


    /**
     * 构造方法
     */
    public ProfitOrder(ProfitOrderId profitOrderId, PayOrderId orderId, MerchantId merchantId, StoreId storeId,
                       String transactionId, String outRequestNo, Integer guideFlag, Float guideRatio, BigDecimal guideAmount,
                       String guideName, Float manageRatio, BigDecimal manageAmount, BigDecimal profitTotalAmount,
                       ProfitStatus profitStatus, String profitResult, Date profitTime, Integer payEntry) {
        // Only this constructor assigns the entity id through the Entity base class, so objects
        // built with the other two constructors carry no id until one is set.
        this.setId(profitOrderId);
        this.orderId = orderId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.transactionId = transactionId;
        this.outRequestNo = outRequestNo;
        this.guideFlag = guideFlag;
        this.guideRatio = guideRatio;
        this.guideAmount = guideAmount;
        this.guideName = guideName;
        this.manageRatio = manageRatio;
        this.manageAmount = manageAmount;
        this.profitTotalAmount = profitTotalAmount;
        this.profitStatus = profitStatus;
        this.profitResult = profitResult;
        this.profitTime = profitTime;
        this.payEntry = payEntry;
    }


    /**
     * This constructor leaves transactionId, outRequestNo, profitTotalAmount, profitResult and
     * payEntry unassigned, so they stay null.
     */
    public ProfitOrder(PayOrderId orderId, MerchantId merchantId, StoreId storeId, Integer guideFlag, Float guideRatio,
                           BigDecimal guideAmount, String guideName, Float manageRatio, BigDecimal manageAmount,
                           ProfitStatus profitStatus, Date profitTime) {
        this.orderId = orderId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.guideFlag = guideFlag;
        this.guideRatio = guideRatio;
        this.guideAmount = guideAmount;
        this.guideName = guideName;
        this.manageRatio = manageRatio;
        this.manageAmount = manageAmount;
        this.profitStatus = profitStatus;
        this.profitTime = profitTime;
    }


    public ProfitOrder(PayOrderId orderId, MerchantId merchantId, StoreId storeId) {
        this.orderId = orderId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        // A minimal order starts with no split needed; once converted for storage it is saved with
        // status code 0.
        this.profitStatus = ProfitStatus.NO_PROFIT;
    }


    /**
     * 分账状态
     */
    public enum ProfitStatus {

        /**
         * These integer codes are what gets persisted and queried, so changing one changes how
         * existing stored rows are read back.
         */
        NO_PROFIT("无需分账", 0),
        PROFITING("待分账", 1),
        PROFIT_SUCCESS("已分账", 2),
        PROFIT_FAIL("分账失败", 3),
        ;

        private String name;
        private int code;

        ProfitStatus(String name, int code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Linear scan over the constants by code. For example, 3 returns PROFIT_FAIL and 5 matches
         * nothing and throws. A null boxed Integer passed by a caller fails on unboxing before
         * this method runs.
         */
        public static ProfitStatus getStatus(int code) {
            Validate.notNull(code);
            for (ProfitStatus returnCode : ProfitStatus.values()) {
                if (Objects.equals(returnCode.code, code)) {
                    return returnCode;
                }
            }
            // This is reached for any code that has no matching constant, not only for a missing
            // one.
            throw new IllegalArgumentException("Order.Status参数为空");
        }

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }
}
