/*
 * Declares MyBatis access to applet users: selective insert and update, lookup by primary key, and
 * lists matching an InAppletsUserExample.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InAppletsUser;
import com.brivitra.applets.dao.model.InAppletsUserExample;

import java.util.List;

public interface InAppletsUserMapper {

    int insertSelective(InAppletsUser record);

    List<InAppletsUser> selectByExample(InAppletsUserExample example);

    InAppletsUser selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InAppletsUser record);
}
