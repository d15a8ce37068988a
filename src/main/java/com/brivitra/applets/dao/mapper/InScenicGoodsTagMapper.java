/*
 * Declares only delete-by-example and selective insert for scenic goods tags.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicGoodsTag;
import com.brivitra.applets.dao.model.InScenicGoodsTagExample;

public interface InScenicGoodsTagMapper {

    int deleteByExample(InScenicGoodsTagExample example);

    int insertSelective(InScenicGoodsTag record);
}
