package com.brivitra.applets.dal.mapper;

import com.brivitra.applets.dal.model.AppletsOrderPay;

/**
 * 小程序订单收款流水
 */
public interface OrderPayDalMapper {

    /**
     * 新增收款流水，回填 id
     */
    int insertOrderPayByApplets(AppletsOrderPay orderPay);

    /**
     * 按 id 更新为支付成功（只更新非空字段）
     */
    int orderPaidSuccess(AppletsOrderPay orderPay);
}
