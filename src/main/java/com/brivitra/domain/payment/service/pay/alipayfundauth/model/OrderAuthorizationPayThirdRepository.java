/*
 * Maps OrderAuthorizationPayThird entities to InOrderAuthorizationPayThird rows and back through a
 * single mapper. Every read builds the entity with its constructor, which stamps a fresh
 * Timestamp, and then overwrites that timestamp and the id with the row's values, so that order of
 * calls must be kept. Saving writes only the trade number, the authorization id and the app id.
 * The two info lookups each return the first matching row, or null when there is none.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.alipay.model.OrderAuthorizationPayThirdId;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.partner.platform.dao.InOrderAuthorizationPayThirdMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationPayThird;
import com.brivitra.partner.platform.model.InOrderAuthorizationPayThirdExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderAuthorizationPayThirdRepository implements Repository<OrderAuthorizationPayThird, OrderAuthorizationPayThirdId> {

    @Autowired
    private InOrderAuthorizationPayThirdMapper inOrderAuthorizationPayThirdMapper;


    /**
     * The key must exist: the selected row is used without a null check, so an unknown id ends in
     * a NullPointerException.
     */
    @Override
    public OrderAuthorizationPayThird fromId(OrderAuthorizationPayThirdId orderAuthorizationPayThirdId) {
        InOrderAuthorizationPayThird in = inOrderAuthorizationPayThirdMapper.selectByPrimaryKey(orderAuthorizationPayThirdId.getId());
        OrderAuthorizationPayThird orderAuthorizationPayThird = new OrderAuthorizationPayThird(in.getOutTradeNo()
                , new OrderAuthorizationPayId(in.getOrderAuthorizationPayId()), in.getAppid());
        // Like the other lookups, this one keeps the row's create and update times.
        orderAuthorizationPayThird.setTimestamp(new Timestamp(in.getCreateTime(),in.getUpdateTime()));
        // Reuses the requested id object instead of building a new one from the row.
        orderAuthorizationPayThird.setId(orderAuthorizationPayThirdId);
        return orderAuthorizationPayThird;
    }

    @Override
    public void update(OrderAuthorizationPayThird orderAuthorizationPayThird) {
    }

    @Override
    public void save(OrderAuthorizationPayThird orderAuthorizationPayThird) {
        // Copies three fields by hand and leaves the row's id and times unset; the entity gets no
        // id from the insert, so callers must look it up again to learn the key.
        InOrderAuthorizationPayThird inOrderAuthorizationPayThird = new InOrderAuthorizationPayThird();
        inOrderAuthorizationPayThird.setOutTradeNo(orderAuthorizationPayThird.getOutTradeNo());
        // The entity must carry an authorization id, or this line throws NullPointerException.
        inOrderAuthorizationPayThird.setOrderAuthorizationPayId(orderAuthorizationPayThird.getOrderAuthorizationPayId().getId());
        inOrderAuthorizationPayThird.setAppid(orderAuthorizationPayThird.getAppid());
        inOrderAuthorizationPayThirdMapper.insertSelective(inOrderAuthorizationPayThird);
    }

    /**
     * Matches on the order number inside OutTradeNo and returns the first row, or null when none
     * match; unlike fromId, the id is built from the row.
     */
    public OrderAuthorizationPayThird infoByOutTradeNo(OutTradeNo outTradeNo){
        InOrderAuthorizationPayThirdExample example = new InOrderAuthorizationPayThirdExample();
        example.createCriteria().andOutTradeNoEqualTo(outTradeNo.getOrderNumber());
        List<InOrderAuthorizationPayThird> inOrderAuthorizationPayThirds = inOrderAuthorizationPayThirdMapper.selectByExample(example);
        if(inOrderAuthorizationPayThirds==null||inOrderAuthorizationPayThirds.size()<=0)
            return null;
        InOrderAuthorizationPayThird in = inOrderAuthorizationPayThirds.get(0);
        OrderAuthorizationPayThird orderAuthorizationPayThird = new OrderAuthorizationPayThird(in.getOutTradeNo()
                , new OrderAuthorizationPayId(in.getOrderAuthorizationPayId()), in.getAppid());
        orderAuthorizationPayThird.setTimestamp(new Timestamp(in.getCreateTime(),in.getUpdateTime()));
        orderAuthorizationPayThird.setId(new OrderAuthorizationPayThirdId(in.getId()));
        return orderAuthorizationPayThird;
    }

    /**
     * Looks up the link for one authorization; if several rows share it, only the first one
     * returned is used.
     */
    public OrderAuthorizationPayThird infoByOrderAuthorizationPayId(OrderAuthorizationPayId orderAuthorizationPayId){
        InOrderAuthorizationPayThirdExample example = new InOrderAuthorizationPayThirdExample();
        example.createCriteria().andOrderAuthorizationPayIdEqualTo(orderAuthorizationPayId.getId());
        List<InOrderAuthorizationPayThird> inOrderAuthorizationPayThirds = inOrderAuthorizationPayThirdMapper.selectByExample(example);
        if(inOrderAuthorizationPayThirds==null||inOrderAuthorizationPayThirds.size()<=0)
            return null;
        InOrderAuthorizationPayThird in = inOrderAuthorizationPayThirds.get(0);
        OrderAuthorizationPayThird orderAuthorizationPayThird = new OrderAuthorizationPayThird(in.getOutTradeNo()
                , new OrderAuthorizationPayId(in.getOrderAuthorizationPayId()), in.getAppid());
        orderAuthorizationPayThird.setTimestamp(new Timestamp(in.getCreateTime(),in.getUpdateTime()));
        orderAuthorizationPayThird.setId(new OrderAuthorizationPayThirdId(in.getId()));
        return orderAuthorizationPayThird;
    }


}
