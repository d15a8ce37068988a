/*
 * Domain entity for one merchant's profit settlement setup: a merchant id, two integer type codes
 * and a settlement time held as text, identified by a ProfitSettleConfigId kept in the Entity base
 * class.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.profit.model.ProfitSettleConfigId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality ignores the inherited id and compares only the four fields declared below.
 */
@AllArgsConstructor
@Data
@EqualsAndHashCode (callSuper = false)
@ToString
public class ProfitSettleConfig extends Entity<ProfitSettleConfigId>{

    private Long merchantId;

    private Integer settleType;

    private String settleTime;

    private Integer settleMentType;

    public ProfitSettleConfig(ProfitSettleConfigId id,Long merchantId,Integer settleType,String settleTime,Integer settleMentType){
        this.setId(id);
        this.merchantId=merchantId;
        this.settleType=settleType;
        this.settleTime=settleTime;
        this.settleMentType=settleMentType;
    }

}
