/*
 * Declares MyBatis access to scenic applet orders: delete and lookup by primary key, selective
 * insert and update, and selection through InScenicAppletsOrderExample.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicAppletsOrder;
import com.brivitra.applets.dao.model.InScenicAppletsOrderExample;

import java.util.List;

public interface InScenicAppletsOrderMapper {

    int deleteByPrimaryKey(Long id);

    int insertSelective(InScenicAppletsOrder record);

    List<InScenicAppletsOrder> selectByExample(InScenicAppletsOrderExample example);

    InScenicAppletsOrder selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicAppletsOrder record);
}
