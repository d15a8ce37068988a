/*
 * Mapper for InOrderChinaumsPay rows: selective insert, listing by example criteria, and selective
 * update by primary key, with no single-id lookup.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderChinaumsPay;
import com.brivitra.partner.platform.model.InOrderChinaumsPayExample;
import java.util.List;

public interface InOrderChinaumsPayMapper {
    int insertSelective(InOrderChinaumsPay record);

    List<InOrderChinaumsPay> selectByExample(InOrderChinaumsPayExample example);

    int updateByPrimaryKeySelective(InOrderChinaumsPay record);
}
