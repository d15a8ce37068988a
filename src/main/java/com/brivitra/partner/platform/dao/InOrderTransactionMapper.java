/*
 * Mapper for InOrderTransaction rows: selective insert, example-based listing and selective update
 * by primary key, with no single-id fetch.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderTransaction;
import com.brivitra.partner.platform.model.InOrderTransactionExample;
import java.util.List;

public interface InOrderTransactionMapper {
    int insertSelective(InOrderTransaction record);

    List<InOrderTransaction> selectByExample(InOrderTransactionExample example);

    int updateByPrimaryKeySelective(InOrderTransaction record);
}
