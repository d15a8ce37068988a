/*
 * Stores and loads fund-authorization thaw records by translating between the domain
 * OrderAuthorizationThaw and the InOrderAuthorizationThaw row handled by a generated mapper. The
 * three readers (by primary key, by out operation number and by authorization pay id) each build
 * the domain object through its ten-argument constructor and wrap nullable foreign keys only when
 * present. The two writers copy same-named properties with Spring BeanUtils, then set by hand the
 * fields whose types differ between the two sides. save writes the generated key back onto the
 * entity passed in, so callers should read the id only after save returns. Lookups that match
 * nothing return null.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationThawId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderAuthorizationThawMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationThaw;
import com.brivitra.partner.platform.model.InOrderAuthorizationThawExample;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 交易 领域服务   解冻对象Repository
 */
@Component(value = "orderAuthorizationThawRepository")
public class OrderAuthorizationThawRepository implements Repository<OrderAuthorizationThaw,OrderAuthorizationThawId> {

    /**
     * Generated mapper that runs every query and write in this repository; it is injected by
     * Spring and is the only state the class holds.
     */
    @Autowired
    private InOrderAuthorizationThawMapper inOrderAuthorizationThawMapper;


    @Override
    public OrderAuthorizationThaw fromId(OrderAuthorizationThawId orderAuthorizationThawId) {
        // The wrapped id is unwrapped to the raw key; the caller must pass a non-null id holder.
        InOrderAuthorizationThaw inOrderAuthorizationThaw = inOrderAuthorizationThawMapper.selectByPrimaryKey(orderAuthorizationThawId.getId());
        if(inOrderAuthorizationThaw == null){
            return null;
        }
        // A row without an order id yields a null PayOrderId instead of an id wrapping null.
        PayOrderId payOrderId = null;
        if(inOrderAuthorizationThaw.getOrderId() != null){
            payOrderId = new PayOrderId(inOrderAuthorizationThaw.getOrderId());
        }
        // The authorization pay link is optional on the row and is wrapped only when present.
        OrderAuthorizationPayId orderAuthorizationPayId = null;
        if(inOrderAuthorizationThaw.getOrderAuthorizationPayId() != null){
            orderAuthorizationPayId = new OrderAuthorizationPayId(inOrderAuthorizationThaw.getOrderAuthorizationPayId());
        }
        // The stored state value is turned back into a Status through Status.getStatus, mirroring
        // the .value written by save and update.
        return inOrderAuthorizationThaw == null ? null :new OrderAuthorizationThaw(
                                                            new OrderAuthorizationThawId(inOrderAuthorizationThaw.getId()),
                                                            payOrderId,
                                                            inOrderAuthorizationThaw.getThawAmount(),
                                                            OrderAuthorizationThaw.Status.getStatus(inOrderAuthorizationThaw.getState()),
                                                            inOrderAuthorizationThaw.getThawTime(),
                                                            inOrderAuthorizationThaw.getCreateTime(),
                                                            inOrderAuthorizationThaw.getUpdateTime(),
                                                            inOrderAuthorizationThaw.getThawAliOperationNumber(),
                                                            inOrderAuthorizationThaw.getThawOutOperationNumber(),
                                                            orderAuthorizationPayId
        );
    }

    @Override
    public void update(OrderAuthorizationThaw orderAuthorizationThaw) {
        // Spring copies only properties whose names match and whose types are assignable, so the
        // ids and the state are set explicitly afterward, which also overwrites anything the copy
        // placed there.
        InOrderAuthorizationThaw inOrderAuthorizationThaw = new InOrderAuthorizationThaw();
        BeanUtils.copyProperties(orderAuthorizationThaw,inOrderAuthorizationThaw);
        // update needs the entity to already carry an id, because the row is matched on this
        // primary key.
        inOrderAuthorizationThaw.setId(orderAuthorizationThaw.getId().getId());
        if(orderAuthorizationThaw.getOrderId() != null){
            inOrderAuthorizationThaw.setOrderId(orderAuthorizationThaw.getOrderId().getId());
        }
        if(orderAuthorizationThaw.getOrderAuthorizationPayId() != null){
            inOrderAuthorizationThaw.setOrderAuthorizationPayId(orderAuthorizationThaw.getOrderAuthorizationPayId().getId());
        }
        // The status is stored as its value field; the state must be non-null here.
        inOrderAuthorizationThaw.setState(orderAuthorizationThaw.getState().value);
        // The selective update writes only non-null fields of the row, so a null order id or pay
        // id leaves the stored column unchanged rather than clearing it.
        inOrderAuthorizationThawMapper.updateByPrimaryKeySelective(inOrderAuthorizationThaw);
    }

    @Override
    public void save(OrderAuthorizationThaw orderAuthorizationThaw) {
        InOrderAuthorizationThaw inOrderAuthorizationThaw = new InOrderAuthorizationThaw();
        // Same copy-then-override order as update, but no id is set, because the insert produces
        // it.
        BeanUtils.copyProperties(orderAuthorizationThaw,inOrderAuthorizationThaw);
        if(orderAuthorizationThaw.getOrderId() != null){
            inOrderAuthorizationThaw.setOrderId(orderAuthorizationThaw.getOrderId().getId());
        }
        if(orderAuthorizationThaw.getOrderAuthorizationPayId() != null){
            inOrderAuthorizationThaw.setOrderAuthorizationPayId(orderAuthorizationThaw.getOrderAuthorizationPayId().getId());
        }
        inOrderAuthorizationThaw.setState(orderAuthorizationThaw.getState().value);
        // Only non-null fields are inserted, leaving any other columns to their database defaults.
        inOrderAuthorizationThawMapper.insertSelective(inOrderAuthorizationThaw);
        // The key filled into the row by the insert is wrapped and set on the domain entity, so
        // the caller's object gains its id as a side effect.
        orderAuthorizationThaw.setId(new OrderAuthorizationThawId(inOrderAuthorizationThaw.getId()));
    }


    /**
     * Finds the thaw by the operation number this system sent out, and converts it the same way as
     * fromId.
     */
    public OrderAuthorizationThaw infoByThawOutOperationNum(String thawOutOperationNum){
        InOrderAuthorizationThawExample inOrderAuthorizationThawExample = new InOrderAuthorizationThawExample();
        inOrderAuthorizationThawExample.createCriteria().
                andThawOutOperationNumberEqualTo(thawOutOperationNum);
        // No ordering is set on the example, so when several rows share the number, which one
        // comes first is decided by the database.
        List<InOrderAuthorizationThaw> inOrderAuthorizationThaws = inOrderAuthorizationThawMapper.selectByExample(inOrderAuthorizationThawExample);
        if(inOrderAuthorizationThaws != null && inOrderAuthorizationThaws.size() > 0){

            // Only the first match is converted; an empty or null result falls through to return
            // null.
            InOrderAuthorizationThaw inOrderAuthorizationThaw = inOrderAuthorizationThaws.get(0);
            PayOrderId payOrderId = null;
            if(inOrderAuthorizationThaw.getOrderId() != null){
                payOrderId = new PayOrderId(inOrderAuthorizationThaw.getOrderId());
            }
            OrderAuthorizationPayId orderAuthorizationPayId = null;
            if(inOrderAuthorizationThaw.getOrderAuthorizationPayId() != null){
                orderAuthorizationPayId = new OrderAuthorizationPayId(inOrderAuthorizationThaw.getOrderAuthorizationPayId());
            }
            return new OrderAuthorizationThaw(
                    new OrderAuthorizationThawId(inOrderAuthorizationThaw.getId()),
                    payOrderId,
                    inOrderAuthorizationThaw.getThawAmount(),
                    OrderAuthorizationThaw.Status.getStatus(inOrderAuthorizationThaw.getState()),
                    inOrderAuthorizationThaw.getThawTime(),
                    inOrderAuthorizationThaw.getCreateTime(),
                    inOrderAuthorizationThaw.getUpdateTime(),
                    inOrderAuthorizationThaw.getThawAliOperationNumber(),
                    inOrderAuthorizationThaw.getThawOutOperationNumber(),
                    orderAuthorizationPayId);
        }
        return null;
    }


    /**
     * Finds the thaw linked to an authorization pay record; the argument must be non-null since
     * its id is read at once.
     */
    public OrderAuthorizationThaw infoByOrderAuthorizationPayId(OrderAuthorizationPayId orderAuthorizationPayId){
        InOrderAuthorizationThawExample inOrderAuthorizationThawExample = new InOrderAuthorizationThawExample();
        inOrderAuthorizationThawExample.createCriteria().andOrderAuthorizationPayIdEqualTo(orderAuthorizationPayId.getId());
        List<InOrderAuthorizationThaw> inOrderAuthorizationThaws = inOrderAuthorizationThawMapper.selectByExample(inOrderAuthorizationThawExample);
        if(inOrderAuthorizationThaws != null && inOrderAuthorizationThaws.size() > 0){
            InOrderAuthorizationThaw inOrderAuthorizationThaw = inOrderAuthorizationThaws.get(0);
            PayOrderId payOrderId = null;
            if(inOrderAuthorizationThaw.getOrderId() != null){
                payOrderId = new PayOrderId(inOrderAuthorizationThaw.getOrderId());
            }
            // The pay id passed in is reused on the result rather than re-read from the row, since
            // the query already matched on it.
            return new OrderAuthorizationThaw(
                    new OrderAuthorizationThawId(inOrderAuthorizationThaw.getId()),
                    payOrderId,
                    inOrderAuthorizationThaw.getThawAmount(),
                    OrderAuthorizationThaw.Status.getStatus(inOrderAuthorizationThaw.getState()),
                    inOrderAuthorizationThaw.getThawTime(),
                    inOrderAuthorizationThaw.getCreateTime(),
                    inOrderAuthorizationThaw.getUpdateTime(),
                    inOrderAuthorizationThaw.getThawAliOperationNumber(),
                    inOrderAuthorizationThaw.getThawOutOperationNumber(),
                    orderAuthorizationPayId);
        }
        return null;
    }
}
