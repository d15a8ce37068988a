/*
 * Mapper for InOrderLBFRepayment rows: selective insert, listing that matches an example object,
 * fetch by Long id, and selective update locating the row by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderLBFRepayment;
import com.brivitra.partner.platform.model.InOrderLBFRepaymentExample;
import java.util.List;

public interface InOrderLBFRepaymentMapper {
    int insertSelective(InOrderLBFRepayment record);

    List<InOrderLBFRepayment> selectByExample(InOrderLBFRepaymentExample example);

    InOrderLBFRepayment selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderLBFRepayment record);
}
