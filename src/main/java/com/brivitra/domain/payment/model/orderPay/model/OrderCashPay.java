/*
 * Models a cash-register order as an entity keyed by OrderCashPayId, holding agent, merchant,
 * store and staff ids, the three amounts, terminal, status and descriptive text. Instances are
 * built only through the two constructors and read through Lombok getters, since the class
 * declares no setters. The full constructor rebuilds a stored order, including its id and pay
 * time; the shorter one describes an order with no id yet, leaving id, pay time and both
 * timestamps null. The nested Status enum maps each state to the integer code the repository
 * stores.
 */
package com.brivitra.domain.payment.model.orderPay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.payment.orderpay.model.OrderCashPayId;
import com.brivitra.domain.shared.model.PayTerminal;
import lombok.Getter;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

/**
 * 收银页面订单
 */
@Getter
public class OrderCashPay extends Entity<OrderCashPayId> {
    /**
     * 代理商ID
     */
    private AgentId agentId;
    /**
     * 商户ID
     */
    private MerchantId merchantId;
    /**
     * 门店ID
     */
    private StoreId storeId;
    /**
     * 商户员工id
     */
    private MerchantUserId merchantUserId;
    /**
     * 门店员工id
     */
    private StoreUserId storeUserId;
    /**
     * 收银总金额
     */
    private BigDecimal amount;
    /**
     * 顾客实收金额
     */
    private BigDecimal paidInAmount;
    /**
     * 找零金额
     */
    private BigDecimal changeAmount;
    /**
     * 收银时间
     */
    private Date payTime;
    /**
     * 支付终端
     */
    private PayTerminal payTerminal;
    /**
     * 收银单状态
     */
    private Status status;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 商品描述
     */
    private String body;
    /**
     * 商品详情
     */
    private String detail;
    /**
     * 附加数据
     */
    private String attach;
    /**
     * 备注
     */
    private String note;

    /**
     * Neither constructor assigns createTime or updateTime, so both stay null on every instance
     * built here.
     */
    private Date createTime;

    private Date updateTime;


    /**
     * Restores a persisted order: sets the inherited id and payTime along with every other field,
     * but not the create or update times; note that merchantUserId comes before storeId in the
     * parameter list, unlike the field order.
     */
    public OrderCashPay(OrderCashPayId orderCashPayId, AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreId storeId, StoreUserId storeUserId, BigDecimal amount, BigDecimal paidInAmount, BigDecimal changeAmount, PayTerminal payTerminal, Status status, Date payTime, String orderNumber, String body,
                        String detail, String attach, String note) {
        super.setId(orderCashPayId);
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.amount = amount;
        this.paidInAmount = paidInAmount;
        this.changeAmount = changeAmount;
        this.payTerminal = payTerminal;
        this.status = status;
        this.payTime = payTime;
        this.orderNumber = orderNumber;
        this.body = body;
        this.detail = detail;
        this.attach = attach;
        this.note = note;
    }

    /**
     * Builds an order before it has an id; id and payTime remain null here, and the repository's
     * save stamps the times on the stored row instead.
     */
    public OrderCashPay(AgentId agentId,
                        MerchantId merchantId,
                        MerchantUserId merchantUserId,
                        StoreId storeId,
                        StoreUserId storeUserId,
                        BigDecimal amount,
                        BigDecimal paidInAmount,
                        BigDecimal changeAmount,
                        PayTerminal payTerminal,
                        Status status,
                        String orderNumber,
                        String body,
                        String detail,
                        String attach,
                        String note
    ) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.amount = amount;
        this.paidInAmount = paidInAmount;
        this.changeAmount = changeAmount;
        this.payTerminal = payTerminal;
        this.status = status;
        this.orderNumber = orderNumber;
        this.body = body;
        this.detail = detail;
        this.attach = attach;
        this.note = note;

    }



    /**
     * Codes run 0 to 9 in declaration order; getStatus depends on each code being distinct, since
     * it returns the first match.
     */
    public enum Status {
        NOT_PAID("未支付", 0),
        PAID("已支付", 1),
        CANCELLED("已撤销", 2),
        REFUNDED("已退款", 3),
        FAILED("支付失败", 4),
        PARTIAL_REFUNDED("部分退款", 5),
        CLOSED("已关闭", 6),
        FREEZE("冻结中", 7),
        REFUNDPROCESSING("退款中", 8),
        REFUNDFILED("退款失败", 9);

        private String name;
        private int code;


        Status(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }

        /**
         * Scans values() linearly and compares each code with the argument, so getStatus(3)
         * returns REFUNDED and getStatus(10) reaches the throw below.
         */
        public static Status getStatus(int code) {
            Validate.notNull(code);
            for (Status returnCode : Status.values()) {
                if (Objects.equals(returnCode.code, code)) {
                    return returnCode;
                }
            }
            // Any code without a matching constant, including negatives, ends here with
            // IllegalArgumentException rather than a null result.
            throw new IllegalArgumentException("Order.Status参数为空");
        }
    }
}
