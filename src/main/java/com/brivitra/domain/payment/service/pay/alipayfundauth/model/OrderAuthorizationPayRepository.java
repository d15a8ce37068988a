/*
 * Loads and stores OrderAuthorizationPay aggregates through mappers, converting between the domain
 * object and the InOrderAuthorizationPay row. Reads go through fromId or three info lookups, and
 * each one rebuilds the aggregate with the same fifteen-argument constructor, wrapping the
 * merchant id only when the row holds one. Writes copy matching properties with Spring BeanUtils,
 * then set the id, the status byte and the wrapped ids by hand before the mapper call.
 * PayOrderListById follows the relation table from one authorization to its pay orders and loads
 * each of them through PayOrderRepository.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InOrderAuthorizationPayMapper;
import com.brivitra.partner.platform.dao.InPayOrderAuthAuthorizationRelationMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationPay;
import com.brivitra.partner.platform.model.InOrderAuthorizationPayExample;
import com.brivitra.partner.platform.model.InPayOrderAuthAuthorizationRelation;
import com.brivitra.partner.platform.model.InPayOrderAuthAuthorizationRelationExample;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("orderAuthorizationPayRepository")
public class OrderAuthorizationPayRepository implements Repository<OrderAuthorizationPay, OrderAuthorizationPayId> {

    private static final Logger log = LoggerFactory.getLogger(OrderAuthorizationPayRepository.class);

    @Autowired
    private InOrderAuthorizationPayMapper inOrderAuthorizationPayMapper;

    @Autowired
    private InPayOrderAuthAuthorizationRelationMapper inPayOrderAuthAuthorizationRelationMapper;

    @Autowired
    private PayOrderRepository payOrderRepository;


    /**
     * Returns null when no row has the key; a null argument throws NullPointerException at getId
     * before any query runs.
     */
    @Override
    public OrderAuthorizationPay fromId(OrderAuthorizationPayId orderAuthorizationPayId) {
        InOrderAuthorizationPay inOrderAuthorizationPay = inOrderAuthorizationPayMapper.selectByPrimaryKey(orderAuthorizationPayId.getId());
        if(inOrderAuthorizationPay == null){
            return null;
        }
        // A null order or merchant column stays null instead of being wrapped, so the rebuilt
        // aggregate may have no order or no merchant.
        PayOrderId payOrderId = null;
        if(inOrderAuthorizationPay.getOrderId()!=null){
            payOrderId = new PayOrderId(inOrderAuthorizationPay.getOrderId());
        }
        MerchantId merchantId = null;
        if(inOrderAuthorizationPay.getMerchantId()!=null){
            merchantId = new MerchantId(inOrderAuthorizationPay.getMerchantId());
        }
        // The stored status byte goes back through OrderAuthorizationPay.Status.getStatus, while
        // amounts, times and operation numbers pass through unchanged.
        return new OrderAuthorizationPay(
                new OrderAuthorizationPayId(inOrderAuthorizationPay.getId()),
                payOrderId,
                inOrderAuthorizationPay.getFreezeAmount(),
                inOrderAuthorizationPay.getFreezeTime(),
                inOrderAuthorizationPay.getOutAuthOrderNumber(),
                inOrderAuthorizationPay.getAliAuthOrderNumber(),
                OrderAuthorizationPay.Status.getStatus(inOrderAuthorizationPay.getStatus()),
                inOrderAuthorizationPay.getThawAmount(),
                inOrderAuthorizationPay.getThawTime(),
                inOrderAuthorizationPay.getFreezeAliOperationNumber(),
                inOrderAuthorizationPay.getFreezeOutOperationNumber(),
                inOrderAuthorizationPay.getCreateTime(),
                inOrderAuthorizationPay.getUpdateTime(),
                merchantId,
                inOrderAuthorizationPay.getProductCode());
    }

    /**
     * Uses the selective update, which writes only the row's non-null fields, so a null order or
     * merchant id on the aggregate leaves the stored column as it was rather than clearing it.
     */
    @Override
    public void update(OrderAuthorizationPay orderAuthorizationPay) {
        InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
        // BeanUtils copies only properties whose names match and whose types can be assigned; the
        // id, status and the two wrapped ids are then set from their inner values below.
        BeanUtils.copyProperties(orderAuthorizationPay, inOrderAuthorizationPay);
        // The aggregate must already have an id, because its key selects the row to update; a
        // missing id throws NullPointerException here.
        inOrderAuthorizationPay.setId(orderAuthorizationPay.getId().getId());
        // A null status on the aggregate throws NullPointerException here, and the same holds in
        // save.
        inOrderAuthorizationPay.setStatus(orderAuthorizationPay.getStatus().value);
        if(orderAuthorizationPay.getOrderId()!=null){
            inOrderAuthorizationPay.setOrderId(orderAuthorizationPay.getOrderId().getId());
        }
        if(orderAuthorizationPay.getMerchantId()!=null){
            inOrderAuthorizationPay.setMerchantId(orderAuthorizationPay.getMerchantId().getId());
        }
        inOrderAuthorizationPayMapper.updateByPrimaryKeySelective(inOrderAuthorizationPay);
    }

    /**
     * Inserts a new row, then reads the key from the row object and stores it in the aggregate, so
     * callers read the new id from the same instance they passed in.
     */
    @Override
    public void save(OrderAuthorizationPay orderAuthorizationPay) {
        InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
        // No id is set on the row before the insert; only the copied properties, the status and
        // the wrapped ids are written.
        BeanUtils.copyProperties(orderAuthorizationPay, inOrderAuthorizationPay);
        inOrderAuthorizationPay.setStatus(orderAuthorizationPay.getStatus().value);
        if(orderAuthorizationPay.getOrderId()!=null){
            inOrderAuthorizationPay.setOrderId(orderAuthorizationPay.getOrderId().getId());
        }
        if(orderAuthorizationPay.getMerchantId()!=null){
            inOrderAuthorizationPay.setMerchantId(orderAuthorizationPay.getMerchantId().getId());
        }
        inOrderAuthorizationPayMapper.insertSelective(inOrderAuthorizationPay);
        // Runs after insertSelective, so the id is whatever the mapper left on the row object once
        // the insert returned.
        orderAuthorizationPay.setId(new OrderAuthorizationPayId(inOrderAuthorizationPay.getId()));
    }

    /**
     * Returns the first row whose order id matches, or null when none does; no ordering is set, so
     * when several rows match, the database decides which one comes first.
     */
    public OrderAuthorizationPay infoByOrderId(PayOrderId orderId){
        InOrderAuthorizationPayExample InOrderAuthorizationPayExample = new InOrderAuthorizationPayExample();
        InOrderAuthorizationPayExample.createCriteria().andOrderIdEqualTo(orderId.getId());
        List<InOrderAuthorizationPay> inOrderAuthorizationPays = inOrderAuthorizationPayMapper.selectByExample(InOrderAuthorizationPayExample);
        if(inOrderAuthorizationPays!=null&&inOrderAuthorizationPays.size()>0){
            InOrderAuthorizationPay inOrderAuthorizationPay = inOrderAuthorizationPays.get(0);
            MerchantId merchantId = null;
            if(inOrderAuthorizationPay.getMerchantId()!=null){
                merchantId = new MerchantId(inOrderAuthorizationPay.getMerchantId());
            }
            // The order id is wrapped without a null check, because the row matched on that column
            // and so holds the queried value.
            return new OrderAuthorizationPay(
                    new OrderAuthorizationPayId(inOrderAuthorizationPay.getId()),
                    new PayOrderId(inOrderAuthorizationPay.getOrderId()),
                    inOrderAuthorizationPay.getFreezeAmount(),
                    inOrderAuthorizationPay.getFreezeTime(),
                    inOrderAuthorizationPay.getOutAuthOrderNumber(),
                    inOrderAuthorizationPay.getAliAuthOrderNumber(),
                    OrderAuthorizationPay.Status.getStatus(inOrderAuthorizationPay.getStatus()),
                    inOrderAuthorizationPay.getThawAmount(),
                    inOrderAuthorizationPay.getThawTime(),
                    inOrderAuthorizationPay.getFreezeAliOperationNumber(),
                    inOrderAuthorizationPay.getFreezeOutOperationNumber(),
                    inOrderAuthorizationPay.getCreateTime(),
                    inOrderAuthorizationPay.getUpdateTime(),
                    merchantId,
                    inOrderAuthorizationPay.getProductCode()
            );
        }
        return null;
    }


    /**
     * Same shape as infoByOrderId but matches the outer authorization order number, and it does
     * check the order id for null, as fromId does.
     */
    public OrderAuthorizationPay infoByOutAuthOrderNumber(String outAuthOrderNumber){
        InOrderAuthorizationPayExample InOrderAuthorizationPayExample = new InOrderAuthorizationPayExample();
        InOrderAuthorizationPayExample.createCriteria().andOutAuthOrderNumberEqualTo(outAuthOrderNumber);
        List<InOrderAuthorizationPay> inOrderAuthorizationPays = inOrderAuthorizationPayMapper.selectByExample(InOrderAuthorizationPayExample);
        // A null or empty result both fall through to the final return of null.
        if(inOrderAuthorizationPays!=null&&inOrderAuthorizationPays.size()>0){
            InOrderAuthorizationPay inOrderAuthorizationPay = inOrderAuthorizationPays.get(0);
            PayOrderId payOrderId = null;
            if(inOrderAuthorizationPay.getOrderId()!=null){
                payOrderId = new PayOrderId(inOrderAuthorizationPay.getOrderId());
            }
            MerchantId merchantId = null;
            if(inOrderAuthorizationPay.getMerchantId()!=null){
                merchantId = new MerchantId(inOrderAuthorizationPay.getMerchantId());
            }
            return new OrderAuthorizationPay(
                    new OrderAuthorizationPayId(inOrderAuthorizationPay.getId()),
                    payOrderId,
                    inOrderAuthorizationPay.getFreezeAmount(),
                    inOrderAuthorizationPay.getFreezeTime(),
                    inOrderAuthorizationPay.getOutAuthOrderNumber(),
                    inOrderAuthorizationPay.getAliAuthOrderNumber(),
                    OrderAuthorizationPay.Status.getStatus(inOrderAuthorizationPay.getStatus()),
                    inOrderAuthorizationPay.getThawAmount(),
                    inOrderAuthorizationPay.getThawTime(),
                    inOrderAuthorizationPay.getFreezeAliOperationNumber(),
                    inOrderAuthorizationPay.getFreezeOutOperationNumber(),
                    inOrderAuthorizationPay.getCreateTime(),
                    inOrderAuthorizationPay.getUpdateTime(),
                    merchantId,
                    inOrderAuthorizationPay.getProductCode()
            );
        }
        return null;
    }

    /**
     * Matches the freeze-side outer operation number; it returns the first hit or null, like the
     * other lookups.
     */
    public OrderAuthorizationPay infoByOutOperationNum(String outOperationNum){
        InOrderAuthorizationPayExample InOrderAuthorizationPayExample = new InOrderAuthorizationPayExample();
        InOrderAuthorizationPayExample.createCriteria().andFreezeOutOperationNumberEqualTo(outOperationNum);
        List<InOrderAuthorizationPay> inOrderAuthorizationPays = inOrderAuthorizationPayMapper.selectByExample(InOrderAuthorizationPayExample);
        if(inOrderAuthorizationPays!=null&&inOrderAuthorizationPays.size()>0){
            InOrderAuthorizationPay inOrderAuthorizationPay = inOrderAuthorizationPays.get(0);
            PayOrderId payOrderId = null;
            if(inOrderAuthorizationPay.getOrderId()!=null){
                payOrderId = new PayOrderId(inOrderAuthorizationPay.getOrderId());
            }
            MerchantId merchantId = null;
            if(inOrderAuthorizationPay.getMerchantId()!=null){
                merchantId = new MerchantId(inOrderAuthorizationPay.getMerchantId());
            }
            return new OrderAuthorizationPay(
                    new OrderAuthorizationPayId(inOrderAuthorizationPay.getId()),
                    payOrderId,
                    inOrderAuthorizationPay.getFreezeAmount(),
                    inOrderAuthorizationPay.getFreezeTime(),
                    inOrderAuthorizationPay.getOutAuthOrderNumber(),
                    inOrderAuthorizationPay.getAliAuthOrderNumber(),
                    OrderAuthorizationPay.Status.getStatus(inOrderAuthorizationPay.getStatus()),
                    inOrderAuthorizationPay.getThawAmount(),
                    inOrderAuthorizationPay.getThawTime(),
                    inOrderAuthorizationPay.getFreezeAliOperationNumber(),
                    inOrderAuthorizationPay.getFreezeOutOperationNumber(),
                    inOrderAuthorizationPay.getCreateTime(),
                    inOrderAuthorizationPay.getUpdateTime(),
                    merchantId,
                    inOrderAuthorizationPay.getProductCode()
            );
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when the authorization has no linked pay orders, so callers
     * must check for null. Otherwise the list follows the order of the relation rows and costs one
     * extra PayOrderRepository lookup per link.
     */
    public List<PayOrder> PayOrderListById(OrderAuthorizationPayId orderAuthorizationPayId){
        InPayOrderAuthAuthorizationRelationExample payOrderAuthAuthorizationRelationExample = new InPayOrderAuthAuthorizationRelationExample();
        payOrderAuthAuthorizationRelationExample.createCriteria().andOrderAuthorizationPayIdEqualTo(orderAuthorizationPayId.getId());
        List<InPayOrderAuthAuthorizationRelation> list = inPayOrderAuthAuthorizationRelationMapper.selectByExample(payOrderAuthAuthorizationRelationExample);
        if(list==null||list.size()==0){
            return null;
        }
        List<PayOrder> payOrders = new ArrayList<>();
        list.forEach(in->{
            // Each element is whatever payOrderRepository.fromId returns for the linked id, and
            // nothing here filters those results.
            PayOrder payOrder = payOrderRepository.fromId(new PayOrderId(in.getPayOrderId()));
            payOrders.add(payOrder);
        });
        return payOrders;
    }

}
