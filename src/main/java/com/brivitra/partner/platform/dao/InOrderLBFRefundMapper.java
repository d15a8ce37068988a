/*
 * Mapper for InOrderLBFRefund rows: insertSelective adds one, selectByExample lists by criteria,
 * and a Long id fetches a row or targets a selective update.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderLBFRefund;
import com.brivitra.partner.platform.model.InOrderLBFRefundExample;
import java.util.List;

public interface InOrderLBFRefundMapper {
    int insertSelective(InOrderLBFRefund record);

    List<InOrderLBFRefund> selectByExample(InOrderLBFRefundExample example);

    InOrderLBFRefund selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderLBFRefund record);
}
