/*
 * Write-only mapper for InOrderWXRefund: selective insert and selective update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderWXRefund;

public interface InOrderWXRefundMapper {
    int insertSelective(InOrderWXRefund record);

    int updateByPrimaryKeySelective(InOrderWXRefund record);
}
