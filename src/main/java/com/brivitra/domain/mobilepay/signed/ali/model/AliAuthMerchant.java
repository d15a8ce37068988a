/*
 * Holds one merchant's Alipay pre-authorization signing record, and its Lombok-generated accessors
 * let the repository copy it to and from a database row. The three behaviour methods only set the
 * sign status, to refused, auditing or approved. signed also records the partner id, the partner
 * name and the sub-merchant number. None of them checks the current status, so callers decide
 * which transitions are allowed.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.mobilepay.signed.AliSignStatus;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝预授权签约商户
 *
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AliAuthMerchant extends Entity<AliAuthMerchantId> {
    //------------------------------ 值对象 --------------------------
    /**
     * 商户id
     */
    private MerchantId merchantId;
    /**
     * 签约状态
     */
    private AliSignStatus signStatus;
    /**
     * 支付渠道ID
     */
    private Integer payChannelId;
    /**
     * 关联的服务商id
     */
    private Long isvId;
    /**
     * 关联的服务商名称
     */
    private String isvName;
    /**
     * 子商户号
     */
    private String merchantNum;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;

    //------------------------------ 领域行为 --------------------------

    /**
     * 拒绝电子签约
     */
    public void reject(){
        // No timestamp is touched here; updateTime keeps whatever value was loaded.
        this.signStatus = AliSignStatus.REFUSED;
    }

    /**
     * 状态变为审核中
     * */
    public void submit(){
        this.signStatus = AliSignStatus.AUDITING;
    }  
    
    /**
     * 签约成功
     * @param isvId 服务商ID
     * @param isvName 服务商名称
     * @param merchantNum 三方商户号
     */
    public void signed(Long isvId, String isvName, String merchantNum){
        this.isvId = isvId;
        this.isvName = isvName;
        this.merchantNum = merchantNum;
        this.signStatus = AliSignStatus.APPROVED;
    }
}
