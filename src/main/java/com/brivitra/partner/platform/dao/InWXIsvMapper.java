/*
 * Insert, lookup by Long id and update by key for InWXIsv rows.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXIsv;

public interface InWXIsvMapper {
    int insertSelective(InWXIsv record);

    InWXIsv selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXIsv record);
}
