/*
 * Insert, lookup by Long id and updateByPrimaryKey for InQrcodeUnactivated rows; no selective
 * update is declared.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InQrcodeUnactivated;

public interface InQrcodeUnactivatedMapper {
    int insertSelective(InQrcodeUnactivated record);

    InQrcodeUnactivated selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InQrcodeUnactivated record);
}
