/*
 * Insert, lookup by Long id and update by key for InProrataSyncLog rows.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProrataSyncLog;

public interface InProrataSyncLogMapper {
    int insertSelective(InProrataSyncLog record);

    InProrataSyncLog selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProrataSyncLog record);
}
