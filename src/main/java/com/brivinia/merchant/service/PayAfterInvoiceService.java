package com.brivinia.merchant.service;

import com.brivitra.payment.application.result.OrderPayResult;

/**
 * Post-payment invoice operations; callers of getInvoiceQrCodeUrl must handle any checked
 * Exception.
 */
public interface PayAfterInvoiceService {

    /**
     * 修改订单状态为已开发票
     * @param orderNo 订单编号
     */
    void updateStatus(String orderNo);


    /**
     * 操作生成二维码
     * @param orderPayResult  支付成功结果实体
     * @return  支付成功结果实体
     */
    OrderPayResult getInvoiceQrCodeUrl(OrderPayResult orderPayResult) throws Exception;

}
