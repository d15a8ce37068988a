package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.Entity;

/**
 * Identity is a FeeRateCalcId. Entry and type are kept as raw ints rather than enums.
 */
public class FeeRateCalc extends Entity<FeeRateCalcId> {
//    实体字段
//    支付实体 PayEntry
//    支付类型 PayType
//    支付计算的逻辑, bean名称
//    退款计算的逻辑, bean名称
    private int payEntry;
    private int payType;
    private String payClazz;
    private String refundClazz;
}
