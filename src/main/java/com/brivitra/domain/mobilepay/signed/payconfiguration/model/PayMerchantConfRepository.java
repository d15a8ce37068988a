/*
 * Persists PayMerchantConf entities by copying their fields into an InPayMerchantConf row for the
 * injected mapper. The row gets the merchant id, the value codes of pay type and pay entry, and
 * the pay channel id cast to int. save inserts the row without an id. update also sets the
 * entity's id and runs a selective update by primary key.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InPayMerchantConfMapper;
import com.brivitra.partner.platform.model.InPayMerchantConf;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PayMerchantConfRepository implements Repository<PayMerchantConf, PayMerchantConfId> {

    @Autowired
    private InPayMerchantConfMapper inPayMerchantConfMapper;

    @Override
    public PayMerchantConf fromId(PayMerchantConfId payMerchantConfId) {
        return null;
    }

    @Override
    public void update(PayMerchantConf payMerchantConf) {
        InPayMerchantConf inPayMerchantConf = new InPayMerchantConf();
        // The entity must carry an id; a null getId() throws NullPointerException here.
        inPayMerchantConf.setId(payMerchantConf.getId().getId());
        inPayMerchantConf.setMerchantId(payMerchantConf.getMerchantId().getId());
        inPayMerchantConf.setPayType(payMerchantConf.getPayType().value);
        inPayMerchantConf.setPayEntry(payMerchantConf.getPayEntry().value);
        inPayMerchantConf.setPayChannelId((int) payMerchantConf.getPayChannelId().getId());
        inPayMerchantConfMapper.updateByPrimaryKeySelective(inPayMerchantConf);
    }

    @Override
    public void save(PayMerchantConf payMerchantConf) {
        InPayMerchantConf inPayMerchantConf = new InPayMerchantConf();
        // The row's id is left unset for the insert.
        inPayMerchantConf.setMerchantId(payMerchantConf.getMerchantId().getId());
        inPayMerchantConf.setPayType(payMerchantConf.getPayType().value);
        inPayMerchantConf.setPayEntry(payMerchantConf.getPayEntry().value);
        inPayMerchantConf.setPayChannelId((int) payMerchantConf.getPayChannelId().getId());
        inPayMerchantConfMapper.insertSelective(inPayMerchantConf);
    }
}
