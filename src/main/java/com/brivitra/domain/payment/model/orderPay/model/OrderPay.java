/*
 * Models one payment order as an entity linking agent, merchant, store, the cashier users, QR code
 * and channel with its money breakdown, timing, pay type, terminal and status. Two constructors
 * take the same values; one also sets the entity id and the other leaves it unset. Status is the
 * only field with a setter, so changing status is the only change possible after construction. The
 * nested PayTerminal and Status enums pair a display name with a byte code and map a code back to
 * a constant through a static lookup.
 */
package com.brivitra.domain.payment.model.orderPay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.OrderPayId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.promote.domain.agent.model.AgentId;

/**
 * Description:订单支付对象
 */
public class OrderPay extends Entity<OrderPayId> {
    //代理商Id
    private AgentId agentId;
    //商户ID
    private MerchantId merchantId;
    //商户门店ID
    private StoreId storeId;
    //商户用户对象
    private MerchantUserId merchantUserId;
    //门店用户对象
    private StoreUserId storeUserId;
    //二维码ID
    private QrcodeId qrcodeId;
    //支付金额
    private OrderPayMoney orderPayMoney;
    //商家支付渠道ID
    private PayChannelId payChannelId;
    //支付渠道
    private PayEntry payEntry;
    //支付时间
    private OrderPayTime orderPayTime;
    //支付类型
    private PayType payType;
    //支付终端
    private OrderPay.PayTerminal payTerminal;
    //支付状态
    private OrderPay.Status status;
    //支付订单号（关联点付通）
    private String orderNumber;
    //商家承担支付分摊金额占比
    private Double prorata;
    //代理商承担支付分摊金额占比
    private Double subProrata;
    //支付物品信息描述
    private String body;
    //附加数据
    private String attach;
    //退款次数
    private Integer refundCount;

    /**
     * The id is assigned through Entity.setId. Every other argument is stored as given without
     * null checks, so callers must supply any field later code depends on.
     */
    public OrderPay(OrderPayId orderPayId, AgentId agentId, MerchantId merchantId, StoreId storeId,
                    MerchantUserId merchantUserId, StoreUserId storeUserId, QrcodeId qrcodeId,
                    OrderPayMoney orderPayMoney, PayChannelId payChannelId, PayEntry payEntry, OrderPayTime orderPayTime,
                    PayType payType, OrderPay.PayTerminal payTerminal, OrderPay.Status status, String orderNumber,
                    Double prorata, Double subProrata, String body, String attach, Integer refundCount) {
        this.setId(orderPayId);
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.qrcodeId = qrcodeId;
        this.orderPayMoney = orderPayMoney;
        this.payChannelId = payChannelId;
        this.payEntry = payEntry;
        this.orderPayTime = orderPayTime;
        this.payType = payType;
        this.payTerminal = payTerminal;
        this.status = status;
        this.orderNumber = orderNumber;
        this.prorata = prorata;
        this.subProrata = subProrata;
        this.body = body;
        this.attach = attach;
        this.refundCount = refundCount;
    }

    /**
     * Status changes in place without any transition check, so any status may follow any other,
     * for example REFUNDS back to UNPAID.
     */
    public void setStatus(OrderPay.Status status) {
        this.status = status;
    }

    public AgentId getAgentId() {
        return this.agentId;
    }

    public MerchantId getMerchantId() {
        return this.merchantId;
    }

    public StoreId getStoreId() {
        return this.storeId;
    }

    public MerchantUserId getMerchantUserId() {
        return this.merchantUserId;
    }

    public StoreUserId getStoreUserId() {
        return this.storeUserId;
    }

    public QrcodeId getQrcodeId() {
        return this.qrcodeId;
    }

    public OrderPayMoney getOrderPayMoney() {
        return this.orderPayMoney;
    }

    public PayChannelId getPayChannelId() {
        return this.payChannelId;
    }

    public PayEntry getPayEntry() {
        return this.payEntry;
    }

    public OrderPayTime getOrderPayTime() {
        return this.orderPayTime;
    }

    public PayType getPayType() {
        return this.payType;
    }

    public OrderPay.PayTerminal getPayTerminal() {
        return this.payTerminal;
    }

    public OrderPay.Status getStatus() {
        return this.status;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    /**
     * The merchant's share of the cost is a Double ratio. Nothing in this class checks its range
     * or its relation to subProrata.
     */
    public Double getProrata() {
        return this.prorata;
    }

    public Double getSubProrata() {
        return this.subProrata;
    }

    public String getBody() {
        return this.body;
    }

    public String getAttach() {
        return this.attach;
    }

    /**
     * The refund count is an Integer and may be null if the caller passes null. This class never
     * increments it.
     */
    public Integer getRefundCount() {
        return this.refundCount;
    }

    /**
     * Takes the same field list as the first constructor minus the id, leaving the entity id
     * unset.
     */
    public OrderPay(AgentId agentId, MerchantId merchantId, StoreId storeId, MerchantUserId merchantUserId,
                    StoreUserId storeUserId, QrcodeId qrcodeId, OrderPayMoney orderPayMoney,
                    PayChannelId payChannelId, PayEntry payEntry, OrderPayTime orderPayTime, PayType payType,
                    OrderPay.PayTerminal payTerminal, OrderPay.Status status, String orderNumber, Double prorata,
                    Double subProrata, String body, String attach, Integer refundCount) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.qrcodeId = qrcodeId;
        this.orderPayMoney = orderPayMoney;
        this.payChannelId = payChannelId;
        this.payEntry = payEntry;
        this.orderPayTime = orderPayTime;
        this.payType = payType;
        this.payTerminal = payTerminal;
        this.status = status;
        this.orderNumber = orderNumber;
        this.prorata = prorata;
        this.subProrata = subProrata;
        this.body = body;
        this.attach = attach;
        this.refundCount = refundCount;
    }

    /**
     * Codes are not contiguous: 1 to 8, then 14 for ACCOUNT. Codes therefore cannot stand in for
     * ordinal positions; for example ACCOUNT has ordinal 8 but code 14.
     */
    public static enum PayTerminal {
        PC("PC收银台", (byte) 1),
        ANDROID("安卓", (byte) 2),
        IOS("IOS", (byte) 3),
        API("收银API", (byte) 4),
        QRCODE("二维码", (byte) 5),
        LAKALA("拉卡拉", (byte) 6),
        APPLET("小程序", (byte) 7),
        ORDERCASHIER("点餐收银台", (byte) 8),
        ACCOUNT("记账", (byte) 14);

        private String name;
        private Byte code;

        PayTerminal(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Returns the first constant whose code matches. Codes with no constant, such as 0 or 9,
         * return null.
         */
        public static OrderPay.PayTerminal getPayTerminal(Byte code) {
            for (OrderPay.PayTerminal payTerminal : values()) {
                if (payTerminal.code == code) {
                    // Android and iOS terminals are both shown as "APP"
                    if (code == ANDROID.code || code == IOS.code) {
                        payTerminal.name = "APP";
                    }

                    return payTerminal;
                }
            }

            return null;
        }

        public String getName() {
            return this.name;
        }

        public Byte getCode() {
            return this.code;
        }
    }

    /**
     * Codes run from 0 to 9 without gaps in declaration order, so each code equals its ordinal.
     * Lookups still go through getStatus rather than relying on that.
     */
    public static enum Status {
        UNPAID("未支付", (byte) 0),
        PAYSUCCESS("支付成功", (byte) 1),
        REVOKED("已撤销", (byte) 2),
        REFUNDS("已退款", (byte) 3),
        PAYFAIL("支付失败", (byte) 4),
        SECTION("部分退款", (byte) 5),
        CLOSE("已关闭", (byte) 6),
        FROZEN("冻结中", (byte) 7),
        ISINPROGRESS("退款中", (byte) 8),
        REFUNDFAIL("退款失败", (byte) 9);

        private String name;
        private Byte code;

        Status(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Returns null for any code outside 0 to 9, and for a null code.
         */
        public static OrderPay.Status getStatus(Byte code) {
            for (OrderPay.Status status : values()) {
                if (status.code == code) {
                    return status;
                }
            }

            return null;
        }

        public String getName() {
            return this.name;
        }

        public Byte getCode() {
            return this.code;
        }
    }
}
