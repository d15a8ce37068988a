/*
 * Insert, lookup by Long id and update by key for InSignAuditMsg rows.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignAuditMsg;

public interface InSignAuditMsgMapper {
    int insertSelective(InSignAuditMsg record);

    InSignAuditMsg selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignAuditMsg record);
}
