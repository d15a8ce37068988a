/*
 * Lookup, update and delete by Long id for InSignXingYeAccount rows.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignXingYeAccount;

public interface InSignXingYeAccountMapper {
    int deleteByPrimaryKey(Long id);

    InSignXingYeAccount selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignXingYeAccount record);
}
