/*
 * Data-access calls for InProfitOrder rows: insert, example-filtered query, lookup by Long id and
 * update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProfitOrder;
import com.brivitra.partner.platform.model.InProfitOrderExample;
import java.util.List;

public interface InProfitOrderMapper {
    int insertSelective(InProfitOrder record);

    List<InProfitOrder> selectByExample(InProfitOrderExample example);

    InProfitOrder selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProfitOrder record);
}
