/*
 * Stores a pay order that failed with a business error as one row in the order pay exception
 * table. The row holds the error code and message, the outside trade number, and whichever ids and
 * payment attributes the order carries.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivinia.partner.platform.dao.OrderPayExceptionMapper;
import com.brivinia.partner.platform.model.OrderPayExceptionWithBLOBs;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 业务异常订单 repository
 */
@Component
public class PayOrderExceptionRepository{

    /**
     * The only mapper used, and only for a single selective insert per call.
     */
    @Autowired
    private OrderPayExceptionMapper orderPayExceptionMapper;

    /**
     * 业务异常订单转化为持久化对象并插入
     * @param errCode 错误代码
     * @param errMsg  错误详情
     * @param outTradeNo 站外流水号
     * @param entity  订单详情
     */
    public void save(String errCode, String errMsg, String outTradeNo, PayOrder entity) {
        // Only the error code and message are copied unconditionally. A null id, a null payment or
        // a null payment attribute leaves that column unset, and the selective insert then omits
        // it.
        OrderPayExceptionWithBLOBs orderPayExceptionWithBLOBs = new OrderPayExceptionWithBLOBs();
        //设置错误代码详情
        orderPayExceptionWithBLOBs.setErrCode(errCode);
        orderPayExceptionWithBLOBs.setErrMsg(errMsg);
        //设置站外流水号
        if(StringUtils.isNotBlank(outTradeNo)){
            // Blank or whitespace-only trade numbers are skipped rather than stored.
            orderPayExceptionWithBLOBs.setOutTradeNo(outTradeNo);
        }
        //设置订单详情
        if(null != entity.getMerchantId()){
            // entity itself must not be null, because its getters are called without a guard. Only
            // the ids inside it are checked.
            orderPayExceptionWithBLOBs.setMerchantId(entity.getMerchantId().getId());
        }
        if(null != entity.getMerchantUserId()){
            orderPayExceptionWithBLOBs.setMerchantUserId(entity.getMerchantUserId().getId());
        }
        if(null != entity.getStoreId()){
            orderPayExceptionWithBLOBs.setStoreId(entity.getStoreId().getId());
        }
        if(null != entity.getStoreUserId()){
            orderPayExceptionWithBLOBs.setStoreUserId(entity.getStoreUserId().getId());
        }
        // Each payment attribute checks getPayment() first, so an order with no payment still gets
        // its merchant, store and order number recorded.
        if(null!=entity.getPayment() && null != entity.getPayment().getPayChannelId()){
            orderPayExceptionWithBLOBs.setPayChannelId(entity.getPayment().getPayChannelId().getId());
        }
        if(null!=entity.getPayment() && null != entity.getPayment().getPayType()){
            // Pay type and entry store their value field, while the terminal below stores its
            // code.
            orderPayExceptionWithBLOBs.setPayType(entity.getPayment().getPayType().value);
        }
        if(null!=entity.getPayment() && null != entity.getPayment().getPayEntry()){
            orderPayExceptionWithBLOBs.setPayEntry(entity.getPayment().getPayEntry().value);
        }
        if(null!=entity.getPayment() && null != entity.getPayment().getPayTerminal()){
            orderPayExceptionWithBLOBs.setPayTerminal(entity.getPayment().getPayTerminal().code);
        }
        if(null != entity.getPayOrderNumber()){
            orderPayExceptionWithBLOBs.setOrderNumber(entity.getPayOrderNumber().getOrderNumber());
        }
        // createTime is the only timestamp set, and it takes the moment of the insert.
        orderPayExceptionWithBLOBs.setCreateTime(new Date());
        orderPayExceptionMapper.insertSelective(orderPayExceptionWithBLOBs);
    }
}
