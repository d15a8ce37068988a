/*
 * Returns two lookup lists, payment entries and order statuses, straight from MobilepaymentMapper.
 * Nothing is filtered by user or cached, so each call runs the mapper query again.
 */
package com.brivitra.payment.query.order;

import com.brivitra.payment.query.order.dal.mapper.MobilepaymentMapper;
import com.brivitra.payment.query.order.dto.OpenPayEnterDTO;
import com.brivitra.payment.query.order.dto.OpenPayStatusDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 订单基础信息(支付方式、订单状态)
 */
@Component
public class OrderBasicInfoQuery {

    @Autowired
    private MobilepaymentMapper mobilepaymentMapper;

    public List<OpenPayEnterDTO> selectPayEntry() {
        return mobilepaymentMapper.selectPayEntry();
    }

    public List<OpenPayStatusDTO> selectPayStatus() {
        return mobilepaymentMapper.selectPayStatus();
    }
}
