/*
 * Write-only mapper for InOrderAliRefund: selective insert and selective update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderAliRefund;

public interface InOrderAliRefundMapper {
    int insertSelective(InOrderAliRefund record);

    int updateByPrimaryKeySelective(InOrderAliRefund record);
}
