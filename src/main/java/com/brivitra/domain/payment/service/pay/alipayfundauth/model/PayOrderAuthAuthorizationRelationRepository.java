/*
 * Persists links between pay orders and authorization pay records, converting the domain
 * PayOrderAuthAuthorizationRelation to and from the InPayOrderAuthAuthorizationRelation row. save
 * inserts the two foreign keys and then sets the generated key on the entity. infoByOrderId reads
 * a relation back by pay order id. Loaded relations carry a Timestamp for the time of loading, not
 * the stored times.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.alipay.model.PayOrderAuthAuthorizationRelationId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InPayOrderAuthAuthorizationRelationMapper;
import com.brivitra.partner.platform.model.InPayOrderAuthAuthorizationRelation;
import com.brivitra.partner.platform.model.InPayOrderAuthAuthorizationRelationExample;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 交易 领域服务   订单预授权关系 仓库
 */
@Component
public class PayOrderAuthAuthorizationRelationRepository implements Repository<PayOrderAuthAuthorizationRelation, PayOrderAuthAuthorizationRelationId> {

    private static final Logger log = LoggerFactory.getLogger(PayOrderAuthAuthorizationRelationRepository.class);

    /**
     * Generated mapper for the relation table, injected by Spring.
     */
    @Autowired
    private InPayOrderAuthAuthorizationRelationMapper inPayOrderAuthAuthorizationRelationMapper;


    @Override
    public PayOrderAuthAuthorizationRelation fromId(PayOrderAuthAuthorizationRelationId payOrderAuthAuthorizationRelationId) {
        return null;
    }

    @Override
    public void update(PayOrderAuthAuthorizationRelation payOrderAuthAuthorizationRelation) {

    }

    @Override
    public void save(PayOrderAuthAuthorizationRelation payOrderAuthAuthorizationRelation) {
        InPayOrderAuthAuthorizationRelation in = new InPayOrderAuthAuthorizationRelation();
        // Both the pay order id and the authorization pay id are unwrapped without a null check,
        // so each must be set before save is called.
        in.setPayOrderId(payOrderAuthAuthorizationRelation.getPayOrderId().getId());
        in.setOrderAuthorizationPayId(payOrderAuthAuthorizationRelation.getOrderAuthorizationPayId().getId());
        inPayOrderAuthAuthorizationRelationMapper.insertSelective(in);
        // Reads back the key the insert filled into the row, so the caller's entity has its id
        // once save returns.
        payOrderAuthAuthorizationRelation.setId(new PayOrderAuthAuthorizationRelationId(in.getId()));
    }


    /**
     * Returns the relation for a pay order, or null when none is stored.
     */
    public PayOrderAuthAuthorizationRelation infoByOrderId(PayOrderId orderId){
        InPayOrderAuthAuthorizationRelationExample inPayOrderAuthAuthorizationRelationExample = new InPayOrderAuthAuthorizationRelationExample();
        inPayOrderAuthAuthorizationRelationExample.createCriteria().andPayOrderIdEqualTo(orderId.getId());
        List<InPayOrderAuthAuthorizationRelation> inPayOrderAuthAuthorizationRelations = inPayOrderAuthAuthorizationRelationMapper.selectByExample(inPayOrderAuthAuthorizationRelationExample);
        if(inPayOrderAuthAuthorizationRelations != null && inPayOrderAuthAuthorizationRelations.size() > 0){
            // Only the first matching row is used; no ordering is set, so with several links for
            // one order the choice is the database's.
            InPayOrderAuthAuthorizationRelation inPayOrderAuthAuthorizationRelation = inPayOrderAuthAuthorizationRelations.get(0);
            // The three-argument constructor is used, so the row's id is kept but its create and
            // update times are not read.
            return new PayOrderAuthAuthorizationRelation(
                    new PayOrderAuthAuthorizationRelationId( inPayOrderAuthAuthorizationRelation.getId()),
                    new PayOrderId(inPayOrderAuthAuthorizationRelation.getPayOrderId()),
                    new OrderAuthorizationPayId(inPayOrderAuthAuthorizationRelation.getOrderAuthorizationPayId()));
        }
        return null;
    }
}
