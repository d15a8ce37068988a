/*
 * Declares MyBatis access to scenic store configuration rows: selective insert and update,
 * primary-key lookup and selection by example.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicStoreConfig;
import com.brivitra.applets.dao.model.InScenicStoreConfigExample;

import java.util.List;

public interface InScenicStoreConfigMapper {

    int insertSelective(InScenicStoreConfig record);

    List<InScenicStoreConfig> selectByExample(InScenicStoreConfigExample example);

    InScenicStoreConfig selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicStoreConfig record);
}
