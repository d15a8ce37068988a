/*
 * Only inserts InUserHasRoleKey records; the key object is the whole record.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InUserHasRoleKey;

public interface InUserHasRoleMapper {
    int insertSelective(InUserHasRoleKey record);
}
