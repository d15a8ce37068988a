/*
 * Data-access calls for InProfitSettleConfig rows keyed by Long id: insert, example-filtered
 * query, lookup and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProfitSettleConfig;
import com.brivitra.partner.platform.model.InProfitSettleConfigExample;
import java.util.List;

public interface InProfitSettleConfigMapper {
    int insertSelective(InProfitSettleConfig record);

    List<InProfitSettleConfig> selectByExample(InProfitSettleConfigExample example);

    InProfitSettleConfig selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProfitSettleConfig record);
}
