/*
 * Declares three no-argument void tasks for fee calculation, Alipay error repair and refund
 * checks.
 */
package com.brivinia.merchant.service;

public interface SampleService {

    /**
     * 计算会员营销技术服务费
     */
    void updateProRata();

    /**
     * 查询处于补偿中的且异常的订单进行补偿
     */
    void aliRefreshErrRepair();

    /**
     * 查询退款中的订单
     */
    void refundProcessingCheck();

}
