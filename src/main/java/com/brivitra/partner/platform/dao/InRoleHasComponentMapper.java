/*
 * Manages role-component links whose record is the InRoleHasComponentKey itself, so a row is
 * created, found or deleted through its key fields alone.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InRoleHasComponentExample;
import com.brivitra.partner.platform.model.InRoleHasComponentKey;
import java.util.List;

public interface InRoleHasComponentMapper {
    int deleteByPrimaryKey(InRoleHasComponentKey key);

    int insertSelective(InRoleHasComponentKey record);

    List<InRoleHasComponentKey> selectByExample(InRoleHasComponentExample example);
}
