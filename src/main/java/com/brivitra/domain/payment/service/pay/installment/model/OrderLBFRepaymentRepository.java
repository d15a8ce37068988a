/*
 * Converts installment repayment records between the domain `OrderLBFRepayment` and the persisted
 * `InOrderLBFRepayment` row, with every read and write going through the injected mapper. `fromId`
 * and `infoByOrderAndTerms` turn a row into a domain object. `save` and `update` build a row
 * through `warp`. The pay type is stored as a decimal string of its code and parsed back to an int
 * when read. `save` puts the record's id back onto the domain object after the insert.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.installment.model.OrderLBFRepaymentId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderLBFRepaymentMapper;
import com.brivitra.partner.platform.model.InOrderLBFRepayment;
import com.brivitra.partner.platform.model.InOrderLBFRepaymentExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 分期还款记录
 */
@Component
public class OrderLBFRepaymentRepository implements Repository<OrderLBFRepayment, OrderLBFRepaymentId> {


    @Autowired
    private InOrderLBFRepaymentMapper inOrderLBFRepaymentMapper;


    @Override
    public OrderLBFRepayment fromId(OrderLBFRepaymentId orderLBFRepaymentId) {
        // Returns null rather than throwing when no row has this key.
        InOrderLBFRepayment inOrderLBFRepayment = inOrderLBFRepaymentMapper.selectByPrimaryKey(orderLBFRepaymentId.getId());
        // A null stored pay type becomes -1 before the enum lookup. A non-numeric string makes
        // `Integer.parseInt` throw `NumberFormatException`.
        if (inOrderLBFRepayment != null)
            return new OrderLBFRepayment(
                    new OrderLBFRepaymentId(orderLBFRepaymentId.getId()),
                    new PayOrderId(inOrderLBFRepayment.getOrderId()),
                    OrderLBFRepayment.PayType.getPayType(inOrderLBFRepayment.getPayType() != null ? Integer.parseInt(inOrderLBFRepayment.getPayType()) : -1),
                    inOrderLBFRepayment.getTerms(),
                    inOrderLBFRepayment.getSumAmount(),
                    inOrderLBFRepayment.getInstalmentDate(),
                    inOrderLBFRepayment.getNextDate());
        return null;
    }

    @Override
    public void update(OrderLBFRepayment orderLBFRepayment) {
        InOrderLBFRepayment inOrderLBFRepayment = warp(orderLBFRepayment);
        // `warp` never sets the id, so the key is copied here; without it the update by primary
        // key has no row to target.
        inOrderLBFRepayment.setId(orderLBFRepayment.getId().getId());
        // The selective update skips null fields, so a null on the domain object leaves the stored
        // column unchanged rather than clearing it.
        inOrderLBFRepaymentMapper.updateByPrimaryKeySelective(inOrderLBFRepayment);
    }

    @Override
    public void save(OrderLBFRepayment orderLBFRepayment) {
        InOrderLBFRepayment inOrderLBFRepayment = warp(orderLBFRepayment);
        inOrderLBFRepaymentMapper.insertSelective(inOrderLBFRepayment);
        // The id is read from the inserted record, so the caller's object carries whatever key the
        // insert left on that record.
        orderLBFRepayment.setId(new OrderLBFRepaymentId(inOrderLBFRepayment.getId()));
    }

    /**
     * 通过 订单和期数 获取 目前的期数信息
     */
    public OrderLBFRepayment infoByOrderAndTerms(PayOrderId orderId, String terms) {
        InOrderLBFRepaymentExample inOrderLBFRepaymentExample = new InOrderLBFRepaymentExample();
        // Both conditions must match exactly, including the terms string as stored.
        inOrderLBFRepaymentExample.createCriteria().andOrderIdEqualTo(orderId.getId()).andTermsEqualTo(terms);
        List<InOrderLBFRepayment> inOrderLBFRepayments = inOrderLBFRepaymentMapper.selectByExample(inOrderLBFRepaymentExample);
        if (inOrderLBFRepayments != null && inOrderLBFRepayments.size() > 0) {
            // When several rows share an order and terms, only the first one the query returns is
            // used.
            InOrderLBFRepayment inOrderLBFRepayment = inOrderLBFRepayments.get(0);
          return new OrderLBFRepayment(
                  new OrderLBFRepaymentId(inOrderLBFRepayment.getId()),
                  new PayOrderId(inOrderLBFRepayment.getOrderId()),
                  OrderLBFRepayment.PayType.getPayType(inOrderLBFRepayment.getPayType() != null ? Integer.parseInt(inOrderLBFRepayment.getPayType()) : -1),
                  inOrderLBFRepayment.getTerms(),
                  inOrderLBFRepayment.getSumAmount(),
                  inOrderLBFRepayment.getInstalmentDate(),
                  inOrderLBFRepayment.getNextDate());
        }

        return null;
    }

    /**
     * Copies every field except the id, which callers set or read back themselves.
     */
    private InOrderLBFRepayment warp(OrderLBFRepayment orderLBFRepayment) {
        InOrderLBFRepayment inOrderLBFRepayment = new InOrderLBFRepayment();
        inOrderLBFRepayment.setOrderId(orderLBFRepayment.getOrderId().getId());
        inOrderLBFRepayment.setTerms(orderLBFRepayment.getTerms());
        inOrderLBFRepayment.setSumAmount(orderLBFRepayment.getSumAmount());
        inOrderLBFRepayment.setInstalmentDate(orderLBFRepayment.getInstalmentDate());
        inOrderLBFRepayment.setNextDate(orderLBFRepayment.getNextDate());
        // The pay type must be non-null or this throws `NullPointerException`; a code of 2 is
        // stored as "2", which matches the `parseInt` used on read.
        inOrderLBFRepayment.setPayType(String.valueOf(orderLBFRepayment.getPayType().getCode()));
        return inOrderLBFRepayment;
    }
}
