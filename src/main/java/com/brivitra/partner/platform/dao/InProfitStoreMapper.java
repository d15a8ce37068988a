/*
 * Data-access calls for InProfitStore rows keyed by Long id, covering insert, example-filtered
 * query, lookup, update and delete by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProfitStore;
import com.brivitra.partner.platform.model.InProfitStoreExample;
import java.util.List;

public interface InProfitStoreMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InProfitStore record);

    List<InProfitStore> selectByExample(InProfitStoreExample example);

    InProfitStore selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProfitStore record);
}
