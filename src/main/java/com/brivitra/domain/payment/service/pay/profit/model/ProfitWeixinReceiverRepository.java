/*
 * Stores and loads ProfitWeixinReceiver entities through an injected InProfitWeixinReceiverMapper.
 * fromId reads a row by key and rebuilds the entity with transform. save and update go the other
 * way via convertToInEntity, adding timestamps that exist only on the row. The deleted flag is
 * copied both ways like any other field, so this mapping neither filters nor hides rows marked
 * deleted.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.profit.model.ProfitWeixinReceiverId;
import com.brivitra.partner.platform.dao.InProfitWeixinReceiverMapper;
import com.brivitra.partner.platform.model.InProfitWeixinReceiver;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfitWeixinReceiverRepository implements Repository<ProfitWeixinReceiver, ProfitWeixinReceiverId> {

    @Autowired
    private InProfitWeixinReceiverMapper inProfitWeixinReceiverMapper;

    @Override
    public ProfitWeixinReceiver fromId(ProfitWeixinReceiverId profitWeixinReceiverId) {
        // Passing a null id argument throws at getId; an absent row returns null.
        InProfitWeixinReceiver inProfitWeixinReceiver = inProfitWeixinReceiverMapper.selectByPrimaryKey(profitWeixinReceiverId.getId());
        return inProfitWeixinReceiver == null ? null : transform(inProfitWeixinReceiver);
    }

    @Override
    public void update(ProfitWeixinReceiver profitWeixinReceiver) {
        // Fails fast with NullPointerException before any conversion or mapper call.
        Objects.requireNonNull(profitWeixinReceiver);
        InProfitWeixinReceiver inProfitWeixinReceiver = convertToInEntity(profitWeixinReceiver);
        // Only updateTime is stamped; createTime stays unset on the row object passed to the
        // mapper.
        inProfitWeixinReceiver.setUpdateTime(new Date());
        inProfitWeixinReceiverMapper.updateByPrimaryKeySelective(inProfitWeixinReceiver);
    }

    @Override
    public void save(ProfitWeixinReceiver profitWeixinReceiver) {
        Objects.requireNonNull(profitWeixinReceiver);
        InProfitWeixinReceiver inProfitWeixinReceiver = convertToInEntity(profitWeixinReceiver);
        // Creation stamps both times, each from its own Date instance.
        inProfitWeixinReceiver.setCreateTime(new Date());
        inProfitWeixinReceiver.setUpdateTime(new Date());
        inProfitWeixinReceiverMapper.insertSelective(inProfitWeixinReceiver);
    }

    private ProfitWeixinReceiver transform(InProfitWeixinReceiver inProfitWeixinReceiver) {
        if (inProfitWeixinReceiver != null) {
            // Arguments follow the constructor's order: id, merchant, receiver type, account,
            // name, then the deleted flag.
            ProfitWeixinReceiver profitWeixinReceiver = new ProfitWeixinReceiver(
                new ProfitWeixinReceiverId(inProfitWeixinReceiver.getId()),
                inProfitWeixinReceiver.getMerchantId(),
                inProfitWeixinReceiver.getReceiverType(),
                inProfitWeixinReceiver.getReceiverAccount(),
                inProfitWeixinReceiver.getReceiverName(),
                inProfitWeixinReceiver.getDeleted()
            );
            return profitWeixinReceiver;
        }
        return null;
    }

    public InProfitWeixinReceiver convertToInEntity(ProfitWeixinReceiver profitWeixinReceiver) {
        InProfitWeixinReceiver inProfitWeixinReceiver = new InProfitWeixinReceiver();
        // Missing ids are skipped rather than dereferenced, so a new entity converts with a null
        // row id before save.
        Optional.ofNullable(profitWeixinReceiver.getId()).ifPresent(id -> inProfitWeixinReceiver.setId(id.getId()));
        inProfitWeixinReceiver.setMerchantId(profitWeixinReceiver.getMerchantId());
        inProfitWeixinReceiver.setReceiverType(profitWeixinReceiver.getReceiverType());
        inProfitWeixinReceiver.setReceiverAccount(profitWeixinReceiver.getReceiverAccount());
        inProfitWeixinReceiver.setReceiverName(profitWeixinReceiver.getReceiverName());
        inProfitWeixinReceiver.setDeleted(profitWeixinReceiver.getDeleted());
        return inProfitWeixinReceiver;
    }
}
