/*
 * Declares MyBatis access to scenic order goods rows: selective insert and update, primary-key
 * lookup, and select or delete by an InScenicAppletsOrderGoodsExample.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicAppletsOrderGoods;
import com.brivitra.applets.dao.model.InScenicAppletsOrderGoodsExample;

import java.util.List;

public interface InScenicAppletsOrderGoodsMapper {

    /**
     * Returns the number of rows removed.
     */
    int deleteByExample(InScenicAppletsOrderGoodsExample example);

    int insertSelective(InScenicAppletsOrderGoods record);

    List<InScenicAppletsOrderGoods> selectByExample(InScenicAppletsOrderGoodsExample example);

    InScenicAppletsOrderGoods selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicAppletsOrderGoods record);
}
