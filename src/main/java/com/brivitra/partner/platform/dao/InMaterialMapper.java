/*
 * Id-keyed mapper for InMaterial: selective insert, fetch, delete, and a full-row update by
 * primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMaterial;

public interface InMaterialMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InMaterial record);

    InMaterial selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InMaterial record);
}
