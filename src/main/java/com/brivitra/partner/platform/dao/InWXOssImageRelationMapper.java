/*
 * Data-access calls for InWXOssImageRelation rows keyed by Long id: insert, query by an
 * InWXOssImageRelationExample filter, lookup and update.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXOssImageRelation;
import com.brivitra.partner.platform.model.InWXOssImageRelationExample;
import java.util.List;

public interface InWXOssImageRelationMapper {
    int insertSelective(InWXOssImageRelation record);

    List<InWXOssImageRelation> selectByExample(InWXOssImageRelationExample example);

    InWXOssImageRelation selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXOssImageRelation record);
}
