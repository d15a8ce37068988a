/*
 * Flattens a payment statistics event into a set of grouping keys: the ids, region codes and
 * payment attributes are copied as they are, and the transaction time is reduced to a calendar-day
 * string.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.Data;

import java.text.SimpleDateFormat;

@Data
public class Dimension {

    private Long agentId;
    private Long merchantId;
    private String provinceCode;
    private String cityCode;
    private Long storeId;
    private Long merchantUserId;
    private Long storeUserId;
    private Long qrcodeId;
    private Byte payChannelId;
    private Byte payType;
    private Byte payEntry;
    private Byte payTerminal;
    private String transactionDate;

    /**
     * Overwrites each field from the event, so call it on a fresh instance; a null transaction
     * time leaves transactionDate with whatever value it already had.
     */
    public void build(PaymentStatisticsEvent paymentStatisticsEvent) {
        this.agentId = paymentStatisticsEvent.getAgentId();
        this.merchantId = paymentStatisticsEvent.getMerchantId();
        this.provinceCode = paymentStatisticsEvent.getProvinceCode();
        this.cityCode = paymentStatisticsEvent.getCityCode();
        this.storeId = paymentStatisticsEvent.getStoreId();
        this.merchantUserId = paymentStatisticsEvent.getMerchantUserId();
        this.storeUserId = paymentStatisticsEvent.getStoreUserId();
        this.qrcodeId = paymentStatisticsEvent.getQrcodeId();
        this.payChannelId = paymentStatisticsEvent.getPayChannelId();
        this.payType = paymentStatisticsEvent.getPayType();
        this.payEntry = paymentStatisticsEvent.getPayEntry();
        this.payTerminal = paymentStatisticsEvent.getPayTerminal();
        if (paymentStatisticsEvent.getTransactionTime() != null) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
            // uses the JVM default time zone, which decides the day a time near midnight falls on.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            this.transactionDate = sdf.format(paymentStatisticsEvent.getTransactionTime());
        }
    }

}
