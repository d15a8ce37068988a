/*
 * Data-access calls for InWXPublicMaterial rows: insert, example-filtered query, lookup by Long id
 * and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXPublicMaterial;
import com.brivitra.partner.platform.model.InWXPublicMaterialExample;
import java.util.List;

public interface InWXPublicMaterialMapper {
    int insertSelective(InWXPublicMaterial record);

    List<InWXPublicMaterial> selectByExample(InWXPublicMaterialExample example);

    InWXPublicMaterial selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXPublicMaterial record);
}
