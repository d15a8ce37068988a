package com.brivinia.merchant.service;

/**
 * 支付订单信息业务接口
 *
 */

public interface PayOrderService {

    /**
     * 获取商户申请状态
     *
     * @param userId 商户用户id
     * @return Boolean
     * @throws Exception
     */

    Boolean merchantApplicationStatus(Long userId) throws Exception;

}
