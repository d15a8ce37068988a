/*
 * Mapper for InOrderMBestpay rows: selective insert, example-based listing and selective update by
 * primary key, with no single-id fetch.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderMBestpay;
import com.brivitra.partner.platform.model.InOrderMBestpayExample;
import java.util.List;

public interface InOrderMBestpayMapper {
    int insertSelective(InOrderMBestpay record);

    List<InOrderMBestpay> selectByExample(InOrderMBestpayExample example);

    int updateByPrimaryKeySelective(InOrderMBestpay record);
}
