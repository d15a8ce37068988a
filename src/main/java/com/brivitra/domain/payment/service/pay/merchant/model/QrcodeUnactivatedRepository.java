/*
 * Repository for activation codes that passes each operation to the injected mapper, converting
 * with QrcodeUnactivated.convertToDomain and convertToIn.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivatedId;
import com.brivitra.partner.platform.dao.InQrcodeUnactivatedMapper;
import com.brivitra.partner.platform.model.InQrcodeUnactivated;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 激活码
 */
@Component
public class QrcodeUnactivatedRepository implements Repository<QrcodeUnactivated, QrcodeUnactivatedId> {



    @Autowired
    private InQrcodeUnactivatedMapper inQrcodeUnactivatedMapper;



    @Override
    public QrcodeUnactivated fromId(QrcodeUnactivatedId qrcodeUnactivatedId) {
        InQrcodeUnactivated in = inQrcodeUnactivatedMapper.selectByPrimaryKey(qrcodeUnactivatedId.getId());
        // Returns null rather than an entity when no row has this id.
        if (in == null) {
            return null;
        }
        return QrcodeUnactivated.convertToDomain(in);
    }

    @Override
    public void update(QrcodeUnactivated qrcodeUnactivated) {

        // The update is keyed by the converted row's id, which is null if the entity has never
        // been given one.
        inQrcodeUnactivatedMapper.updateByPrimaryKey(qrcodeUnactivated.convertToIn());
    }

    @Override
    public void save(QrcodeUnactivated qrcodeUnactivated) {

        // Any id the mapper assigns on insert stays on the discarded row, so call insert instead
        // when the new id is needed.
        inQrcodeUnactivatedMapper.insertSelective(qrcodeUnactivated.convertToIn());
    }

    public Long insert(QrcodeUnactivated qrcodeUnactivated) {
        InQrcodeUnactivated in =qrcodeUnactivated.convertToIn();
        inQrcodeUnactivatedMapper.insertSelective(in);
        // The id is read from the converted row after the insert and is not set back on the entity
        // that was passed in.
        return in.getId();

    }
}
