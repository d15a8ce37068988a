/*
 * MyBatis mapper for InOrderCashPay rows. It can insert, select by primary key, select the rows
 * matching an InOrderCashPayExample, and update by primary key.
 */
package com.brivitra.payment.dao.mapper;

import com.brivitra.payment.dao.model.InOrderCashPay;
import com.brivitra.payment.dao.model.InOrderCashPayExample;

import java.util.List;

public interface InOrderCashPayMapper {

    int insert(InOrderCashPay record);

    List<InOrderCashPay> selectByExample(InOrderCashPayExample example);

    InOrderCashPay selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InOrderCashPay record);
}
