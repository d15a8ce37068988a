/*
 * Declares MyBatis access to goods billing periods. Rows can be deleted by example but read only
 * one at a time by primary key.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicGoodsPeriod;
import com.brivitra.applets.dao.model.InScenicGoodsPeriodExample;

public interface InScenicGoodsPeriodMapper {

    int deleteByExample(InScenicGoodsPeriodExample example);

    int insertSelective(InScenicGoodsPeriod record);

    InScenicGoodsPeriod selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicGoodsPeriod record);
}
