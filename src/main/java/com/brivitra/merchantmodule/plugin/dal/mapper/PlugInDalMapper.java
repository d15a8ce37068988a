/*
 * MyBatis mapper for the plug-in list page: one query returns the matching rows and the other
 * their total count, both filtered by the same condition.
 */
package com.brivitra.merchantmodule.plugin.dal.mapper;

import com.brivitra.merchantmodule.plugin.query.condition.PlugInListCondition;
import com.brivitra.merchantmodule.plugin.query.dto.PlugInListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PlugInDalMapper {

     List<PlugInListDTO> plugInSearch(@Param("plugInListCondition") PlugInListCondition plugInListCondition);

     Integer plugInSearchCount(@Param("plugInListCondition") PlugInListCondition plugInListCondition);
}
