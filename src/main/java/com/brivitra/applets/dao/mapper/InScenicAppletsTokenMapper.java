/*
 * Declares only two MyBatis calls for scenic applet tokens: a selective insert and a selection by
 * example.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicAppletsToken;
import com.brivitra.applets.dao.model.InScenicAppletsTokenExample;

import java.util.List;

public interface InScenicAppletsTokenMapper {

    int insertSelective(InScenicAppletsToken record);

    List<InScenicAppletsToken> selectByExample(InScenicAppletsTokenExample example);
}
