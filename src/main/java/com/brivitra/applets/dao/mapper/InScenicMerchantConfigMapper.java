/*
 * Declares MyBatis access to scenic merchant configuration rows: selective insert and update,
 * primary-key lookup and selection by example.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicMerchantConfig;
import com.brivitra.applets.dao.model.InScenicMerchantConfigExample;

import java.util.List;

public interface InScenicMerchantConfigMapper {

    int insertSelective(InScenicMerchantConfig record);

    List<InScenicMerchantConfig> selectByExample(InScenicMerchantConfigExample example);

    InScenicMerchantConfig selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicMerchantConfig record);
}
