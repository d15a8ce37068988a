/*
 * Domain entity for one pay type of a merchant, holding its api code, current rate, pending rate
 * change and open status. A new record starts CLOSED through the two-argument constructor.
 * openPayType switches it to OPENED once, and updateBillRate records a later rate. Every change
 * refreshes updateTime. The all-args constructor, taking fields in declaration order, is what the
 * repository uses to rebuild a stored row.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 
 * Description: 商户支付类型
 */
@AllArgsConstructor
public class PufaMerchantPayType extends Entity<PufaMerchantPayTypeId> {

    @Getter
    private Long merchantId;

    @Getter
    private Long xyPayTypeId;

    @Getter
    private String apiCode;

    @Getter
    private Status status;

    /** 所选费率 */
    @Getter
    private Double billRate;

    /** 修改后的费率 */
    @Getter
    private Double updateBillRate;

    /** 费率生效日期*/
    @Getter
    private Date rateOperationTime;

    /** 更新时间 */
    @Getter
    private Date updateTime;

    /** 创建时间 */
    @Getter
    private Date createTime;

    /**
     * Creation and update times are both set to now and the status starts CLOSED, so openPayType
     * can be called next.
     */
    public PufaMerchantPayType(Long merchantId, Long xyPayTypeId) {
        this.merchantId = merchantId;
        this.xyPayTypeId = xyPayTypeId;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.status = Status.CLOSED;
    }

    /**
     * 变更费率
     * @param updateBillRate
     * @param rateOperationTime
     */
    public void updateBillRate(Double updateBillRate, Date rateOperationTime) {
        // Only the pending rate and its effective date change; billRate keeps its current value.
        this.updateBillRate = updateBillRate;
        this.rateOperationTime = rateOperationTime;
        this.updateTime = new Date();
    }

    /**
     * 开通支付方式，已开通时抛出异常
     * @param apiCode
     * @param billRate
     * @param updateBillRate
     * @param rateOperationTime
     */
    public void openPayType(String apiCode,Double billRate, Double updateBillRate, Date rateOperationTime){
        // Opening a type that is already OPENED throws; a CLOSED one has all four values replaced.
        if (Objects.equals(status, Status.OPENED))
            throw new PufaMerchantPayTypeOpenException("支付方式已开通");
        this.apiCode = apiCode;
        this.billRate = billRate;
        this.updateBillRate = updateBillRate;
        this.rateOperationTime = rateOperationTime;

        this.updateTime = new Date();
        this.status = Status.OPENED;
    }

    /**
     * Code 0 means opened and 1 means closed; the repository relies on these codes when converting
     * rows.
     */
    public enum Status{
        // 已开通
        OPENED((byte)0,"已开通"),
        // 未开通
        CLOSED((byte)1,"未开通");

        public final Byte code;

        public final String name;

        Status(Byte code, String name){
            this.code = code;
            this.name = name;
        }
    }

}
