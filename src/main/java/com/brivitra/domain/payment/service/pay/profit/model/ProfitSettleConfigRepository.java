/*
 * Maps settlement configurations between the domain ProfitSettleConfig and the
 * InProfitSettleConfig row handled by a Spring-injected mapper. fromId loads a row by key and
 * turns it into an entity with transform. save and update go the other way: they convert the
 * entity with convertToInEntity, stamp timestamps, then hand the row to the mapper. Both sides
 * hold the same id and four fields, while create and update times exist only on the row.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.profit.model.ProfitSettleConfigId;
import com.brivitra.partner.platform.dao.InProfitSettleConfigMapper;
import com.brivitra.partner.platform.model.InProfitSettleConfig;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfitSettleConfigRepository implements Repository<ProfitSettleConfig, ProfitSettleConfigId> {

    @Autowired
    private InProfitSettleConfigMapper inProfitSettleConfigMapper;

    @Override
    public ProfitSettleConfig fromId(ProfitSettleConfigId profitSettleConfigId) {
        // The id argument must be non-null, since its getId is called directly; a missing row
        // gives null, not an exception.
        InProfitSettleConfig inProfitSettleConfig = inProfitSettleConfigMapper.selectByPrimaryKey(profitSettleConfigId.getId());
        return inProfitSettleConfig == null ? null : transform(inProfitSettleConfig);
    }

    @Override
    public void update(ProfitSettleConfig profitSettleConfig) {
        // Fails fast with NullPointerException before any conversion. convertToInEntity never sets
        // createTime, so an update sends only the new updateTime and leaves createTime null in the
        // row object.
        Objects.requireNonNull(profitSettleConfig);
        InProfitSettleConfig inProfitSettleConfig = convertToInEntity(profitSettleConfig);
        inProfitSettleConfig.setUpdateTime(new Date());
        inProfitSettleConfigMapper.updateByPrimaryKeySelective(inProfitSettleConfig);
    }

    @Override
    public void save(ProfitSettleConfig profitSettleConfig) {
        Objects.requireNonNull(profitSettleConfig);
        InProfitSettleConfig inProfitSettleConfig = convertToInEntity(profitSettleConfig);
        // Two separate Date instances are created, so createTime and updateTime can differ by a
        // millisecond or so.
        inProfitSettleConfig.setCreateTime(new Date());
        inProfitSettleConfig.setUpdateTime(new Date());
        inProfitSettleConfigMapper.insertSelective(inProfitSettleConfig);
    }

    private ProfitSettleConfig transform(InProfitSettleConfig inProfitSettleConfig) {
        if (inProfitSettleConfig != null) {
            ProfitSettleConfig profitSettleConfig = new ProfitSettleConfig(
                new ProfitSettleConfigId(inProfitSettleConfig.getId()),
                inProfitSettleConfig.getMerchantId(),
                inProfitSettleConfig.getSettleType(),
                inProfitSettleConfig.getSettleTime(),
                inProfitSettleConfig.getSettleMentType()
            );
            return profitSettleConfig;
        }
        return null;
    }

    public InProfitSettleConfig convertToInEntity(ProfitSettleConfig profitSettleConfig) {
        InProfitSettleConfig inProfitSettleConfig = new InProfitSettleConfig();
        // An entity without an id is converted without dereferencing it, which leaves the row's id
        // null.
        Optional.ofNullable(profitSettleConfig.getId()).ifPresent(id -> inProfitSettleConfig.setId(id.getId()));
        inProfitSettleConfig.setMerchantId(profitSettleConfig.getMerchantId());
        inProfitSettleConfig.setSettleType(profitSettleConfig.getSettleType());
        inProfitSettleConfig.setSettleTime(profitSettleConfig.getSettleTime());
        inProfitSettleConfig.setSettleMentType(profitSettleConfig.getSettleMentType());
        return inProfitSettleConfig;
    }
}
