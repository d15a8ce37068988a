/*
 * Mapper for InOrderLBFPay rows: selective insert, listing by example criteria, fetch by Long id
 * and selective update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderLBFPay;
import com.brivitra.partner.platform.model.InOrderLBFPayExample;
import java.util.List;

public interface InOrderLBFPayMapper {
    int insertSelective(InOrderLBFPay record);

    List<InOrderLBFPay> selectByExample(InOrderLBFPayExample example);

    InOrderLBFPay selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderLBFPay record);
}
