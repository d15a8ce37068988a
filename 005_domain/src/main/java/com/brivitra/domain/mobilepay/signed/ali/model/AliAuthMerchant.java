/*
 * Models a merchant's Alipay pre-authorization signing record, with Lombok generating accessors,
 * equals, toString and both constructors. Its three actions only change fields in memory: submit
 * sets AUDITING, reject sets REFUSED, and signed stores the ISV id, ISV name and merchant number
 * before setting APPROVED. None of them checks the current status, so each action works from any
 * state. AliAuthMerchantRepository.update must be called afterwards to store the change.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.signed.AliSignStatus;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.Date;

/**
 * 【聚合商户】支付宝预授权签约商户实体
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class AliAuthMerchant extends Entity<AliAuthMerchantId> {


    /**
     * 商户id
     */
    private MerchantId merchantId;

    /**
     * 签约状态 {@link AliSignStatus}
     */
    private AliSignStatus signStatus;

    /**
     * 支付渠道ID
     */
    private Integer payChannelId;

    /**
     * ISV ID
     */
    private Long isvId;

    /**
     * ISV名称
     */
    private String isvName;

    /**
     * 商户号
     */
    private String merchantNum;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;


    /**
     * 拒绝商户签约
     */
    public void reject(){
        this.signStatus = AliSignStatus.REFUSED;
    }

    /**
     * 提交支付宝审核
     */
    public void submit(){
        this.signStatus = AliSignStatus.AUDITING;
    }

    /**
     * 签约成功后更新信息
     * @param isvId
     * @param isvName
     * @param merchantNum
     */
    public void signed(Long isvId,String isvName,String merchantNum){
        this.isvId = isvId;
        this.isvName = isvName;
        this.merchantNum = merchantNum;
        this.signStatus = AliSignStatus.APPROVED;
    }


}
