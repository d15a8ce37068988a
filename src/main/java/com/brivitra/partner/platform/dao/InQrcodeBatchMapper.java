/*
 * Insert, lookup by Long id and updateByPrimaryKey for InQrcodeBatch rows; no selective update is
 * declared.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InQrcodeBatch;

public interface InQrcodeBatchMapper {
    int insertSelective(InQrcodeBatch record);

    InQrcodeBatch selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InQrcodeBatch record);
}
