/*
 * Domain entity for a store's profit-sharing setup: merchant and store ids, a guide flag with
 * guide and manage ratios stored as Float, a payee and two payout account identifiers, keyed by a
 * ProfitStoreId in the Entity base.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.profit.model.ProfitStoreId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@AllArgsConstructor
@Data
@EqualsAndHashCode (callSuper = false)
@ToString
public class ProfitStore extends Entity<ProfitStoreId>{

    private Long merchantId;

    private Long storeId;

    private Integer guideFlag;

    private Float guideRatio;

    private Float manageRatio;

    private String payee;

    private String aliUserId;

    private String personalWechatId;

    // Sets the inherited id through setId, because Lombok's all-args constructor covers only the
    // eight fields declared here.
    public ProfitStore(ProfitStoreId profitStoreId,Long merchantId,Long storeId,Integer guideFlag,
        Float guideRatio,Float manageRatio,String payee,String aliUserId,String personalWechatId){
        this.setId(profitStoreId);
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.guideFlag = guideFlag;
        this.guideRatio = guideRatio;
        this.manageRatio = manageRatio;
        this.payee = payee;
        this.aliUserId = aliUserId;
        this.personalWechatId = personalWechatId;
    }

}
