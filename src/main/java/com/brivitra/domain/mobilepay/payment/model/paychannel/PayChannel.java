/*
 * Describes a payment channel: its name, third-party code, supported entries and types, and a
 * factory class string for its transactions. Only constructors set the fields and there are no
 * setters, so an instance is fixed once built. The lists are the exception: they are stored and
 * returned as the same references the caller passed. The five-argument form passes a null id and a
 * new Timestamp to the full constructor.
 */
package com.brivitra.domain.mobilepay.payment.model.paychannel;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.util.List;

/**
 * 支付渠道
 *
 */
public class PayChannel extends Entity<PayChannelId> {

    /**
     * 支付渠道名称
     */
    private String name;

    /**
     * 第三方支付渠道标识
     */
    private String code;

    /**
     * 支持的支付入口
     */
    private List<PayEntry> supportEntries;

    /**
     * 支持的支付方式
     */
    private List<PayType> supportTypes;

    /**
     * 支付渠道下支付支付事件工厂
     */
    private String payTransactionFactoryClazz;

    /**
     * Sets only the id; the name, code, lists, factory string and timestamp stay null.
     */
    public PayChannel(PayChannelId payChannelId){
        setId(payChannelId);
    }

    /**
     * Sets no id or timestamp; the code and both lists stay null.
     */
    public PayChannel(String name, String payTransactionFactoryClazz) {
        this.name = name;
        this.payTransactionFactoryClazz = payTransactionFactoryClazz;
    }

    public PayChannel(String name, String code, List<PayEntry> supportEntries, List<PayType> supportTypes, String payTransactionFactoryClazz) {
        this(null,name, code, supportEntries, supportTypes,
                payTransactionFactoryClazz,
                new Timestamp());
    }

    public PayChannel(PayChannelId id,String name, String code, List<PayEntry> supportEntries, List<PayType> supportTypes, String payTransactionFactoryClazz, Timestamp timestamp) {
        setId(id);
        this.name = name;
        this.code = code;
        this.supportEntries = supportEntries;
        this.supportTypes = supportTypes;
        this.payTransactionFactoryClazz = payTransactionFactoryClazz;
        setTimestamp(timestamp);
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<PayEntry> getSupportEntries() {
        return supportEntries;
    }

    public List<PayType> getSupportTypes() {
        return supportTypes;
    }

    public String getPayTransactionFactoryClazz(){
      return payTransactionFactoryClazz;
    }
}
