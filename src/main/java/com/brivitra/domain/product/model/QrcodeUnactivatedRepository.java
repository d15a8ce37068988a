/*
 * Stores QrcodeUnactivated entities through InQrcodeUnactivatedMapper and uses the entity's own
 * converters for mapping. Two insert paths exist: save returns nothing, while insert hands back
 * the id found on the row after insertion.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InQrcodeUnactivatedMapper;
import com.brivitra.partner.platform.model.InQrcodeUnactivated;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 未激活二维码
 */
@Component
public class QrcodeUnactivatedRepository implements Repository<QrcodeUnactivated, QrcodeUnactivatedId> {

    @Autowired
    private InQrcodeUnactivatedMapper inQrcodeUnactivatedMapper;


    @Override
    public QrcodeUnactivated fromId(QrcodeUnactivatedId qrcodeUnactivatedId) {
        // A missing row comes back null, and null is returned for it.
        InQrcodeUnactivated in = inQrcodeUnactivatedMapper.selectByPrimaryKey(qrcodeUnactivatedId.getId());
        if (in == null) {
            return null;
        }
        return QrcodeUnactivated.convertToDomain(in);
    }

    @Override
    public void update(QrcodeUnactivated qrcodeUnactivated) {
        // This is a full-row update keyed by the entity's id, so null fields on the entity
        // overwrite the stored values.
        inQrcodeUnactivatedMapper.updateByPrimaryKey(qrcodeUnactivated.convertToIn());
    }

    @Override
    public void save(QrcodeUnactivated qrcodeUnactivated) {
        // The entity's id is not set from the inserted row here, and insert below returns it
        // instead.
        inQrcodeUnactivatedMapper.insertSelective(qrcodeUnactivated.convertToIn());
    }

    /**
     * This returns the id read from the row after insertSelective and leaves the entity itself
     * without an id.
     */
    public Long insert(QrcodeUnactivated qrcodeUnactivated) {
        InQrcodeUnactivated in = qrcodeUnactivated.convertToIn();
        inQrcodeUnactivatedMapper.insertSelective(in);
        return in.getId();
    }
}
