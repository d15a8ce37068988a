/*
 * Declares MyBatis access to scenic goods: selective insert and update, primary-key lookup, and
 * selection by InScenicGoodsExample.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicGoods;
import com.brivitra.applets.dao.model.InScenicGoodsExample;

import java.util.List;

public interface InScenicGoodsMapper {

    int insertSelective(InScenicGoods record);

    List<InScenicGoods> selectByExample(InScenicGoodsExample example);

    InScenicGoods selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicGoods record);
}
