/*
 * Insert, id lookup and full-row update for InBestpayAuditMsg; updateByPrimaryKey is used here in
 * place of a selective update.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InBestpayAuditMsg;

public interface InBestpayAuditMsgMapper {
    int insertSelective(InBestpayAuditMsg record);

    InBestpayAuditMsg selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InBestpayAuditMsg record);
}
