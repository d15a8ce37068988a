package com.brivinia.merchant.VO;

/**
 * 订单分佣(HaiPayService.getCommissionCommon 的结果)
 */
public class CommissionCommon {
}
