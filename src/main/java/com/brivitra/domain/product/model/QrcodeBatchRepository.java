/*
 * Stores QrcodeBatch entities through InQrcodeBatchMapper and leaves the mapping to the entity's
 * own convertToIn and convertToDomain.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InQrcodeBatchMapper;
import com.brivitra.partner.platform.model.InQrcodeBatch;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 二维码生成批次
 */
@Component
public class QrcodeBatchRepository implements Repository<QrcodeBatch, QrcodeBatchId> {

    @Autowired
    private InQrcodeBatchMapper inQrcodeBatchMapper;


    @Override
    public QrcodeBatch fromId(QrcodeBatchId qrcodeBatchId) {
        InQrcodeBatch in = inQrcodeBatchMapper.selectByPrimaryKey(qrcodeBatchId.getId());
        // There is no null check here, so an id with no row passes null into convertToDomain,
        // which then fails.
        return QrcodeBatch.convertToDomain(in);
    }

    @Override
    public void update(QrcodeBatch qrcodeBatch) {
        // This is a full-row update, so null fields on the entity overwrite the stored columns.
        inQrcodeBatchMapper.updateByPrimaryKey(qrcodeBatch.convertToIn());
    }

    @Override
    public void save(QrcodeBatch qrcodeBatch) {
        InQrcodeBatch in = qrcodeBatch.convertToIn();
        inQrcodeBatchMapper.insertSelective(in);
        // The id is read back from the inserted row and set on the entity, so a later update can
        // target that row.
        qrcodeBatch.setId(new QrcodeBatchId(in.getId()));
    }
}
