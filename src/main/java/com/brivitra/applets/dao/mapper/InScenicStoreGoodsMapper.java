/*
 * Declares MyBatis access to goods listed in stores: selective insert and update, primary-key
 * lookup, and select or delete through InScenicStoreGoodsExample.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicStoreGoods;
import com.brivitra.applets.dao.model.InScenicStoreGoodsExample;

import java.util.List;

public interface InScenicStoreGoodsMapper {

    int deleteByExample(InScenicStoreGoodsExample example);

    int insertSelective(InScenicStoreGoods record);

    List<InScenicStoreGoods> selectByExample(InScenicStoreGoodsExample example);

    InScenicStoreGoods selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicStoreGoods record);
}
