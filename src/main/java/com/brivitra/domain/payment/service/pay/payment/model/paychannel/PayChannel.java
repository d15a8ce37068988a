/*
 * Models a payment channel entity: its name, code, supported pay entries and pay types, and the
 * name of the transaction-factory bean. getPayTransactionFactory resolves that stored name through
 * SpringDomainRegistry on every call, so a channel built with only an id has no factory name to
 * resolve. PayChannelRepository builds id-only channels when choosing a channel for a merchant.
 * Its fromId builds channels that carry a name and a factory name.
 */
package com.brivitra.domain.payment.service.pay.payment.model.paychannel;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactory;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import lombok.Getter;

import java.util.List;

/**
 * 支付渠道实体
 */
@Getter
public class PayChannel extends Entity<PayChannelId> {

    /**
     * 名称
     */
    private String name;

    /**
     * 编码
     */
    private String code;

    /**
     * 支持的支付入口
     */
    private List<PayEntry> supportEntries;

    /**
     * 支持的支付类型
     */
    private List<PayType> supportTypes;

    /**
     * 支付交易工厂类名
     */
    private String payTransactionFactoryClazz;

    /**
     * Id-only form, used by PayChannelRepository when it resolves which channel applies; name,
     * code, support lists and factory name stay null.
     */
    public PayChannel(PayChannelId payChannelId) {
        this.setId(payChannelId);
    }

    /**
     * Leaves the id, code, support lists and timestamp unset; PayChannelRepository.fromId calls
     * setId right after this.
     */
    public PayChannel(String name, String payTransactionFactoryClazz) {
        this.name = name;
        this.payTransactionFactoryClazz = payTransactionFactoryClazz;
    }

    public PayChannel(String name, String code, List<PayEntry> supportEntries, List<PayType> supportTypes,
                      String payTransactionFactoryClazz) {
        // Delegates with a null id and a fresh Timestamp, for a channel that has no id yet.
        this(null, name, code, supportEntries, supportTypes, payTransactionFactoryClazz, new Timestamp());
    }

    public PayChannel(PayChannelId id, String name, String code, List<PayEntry> supportEntries, List<PayType> supportTypes,
                      String payTransactionFactoryClazz, Timestamp timestamp) {
        this.setId(id);
        this.name = name;
        this.code = code;
        this.supportEntries = supportEntries;
        this.supportTypes = supportTypes;
        this.payTransactionFactoryClazz = payTransactionFactoryClazz;
        this.setTimestamp(timestamp);
    }


    /**
     * 获取支付交易工厂
     */
    public PayTransactionFactory getPayTransactionFactory() {
        // Looks the bean up by the stored name on each call and casts it, so a bean of another
        // type fails with ClassCastException here.
        return (PayTransactionFactory) SpringDomainRegistry.getBean(payTransactionFactoryClazz);
    }
}
