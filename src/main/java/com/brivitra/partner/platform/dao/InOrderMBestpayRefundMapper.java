/*
 * Mapper for InOrderMBestpayRefund rows: selective insert, listing by example criteria, and
 * selective update keyed on the primary key; there is no id lookup.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderMBestpayRefund;
import com.brivitra.partner.platform.model.InOrderMBestpayRefundExample;
import java.util.List;

public interface InOrderMBestpayRefundMapper {
    int insertSelective(InOrderMBestpayRefund record);

    List<InOrderMBestpayRefund> selectByExample(InOrderMBestpayRefundExample example);

    int updateByPrimaryKeySelective(InOrderMBestpayRefund record);
}
