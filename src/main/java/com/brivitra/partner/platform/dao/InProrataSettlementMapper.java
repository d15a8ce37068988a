/*
 * Data-access calls for InProrataSettlement rows: insert, example-filtered query, lookup by Long
 * id and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProrataSettlement;
import com.brivitra.partner.platform.model.InProrataSettlementExample;
import java.util.List;

public interface InProrataSettlementMapper {
    int insertSelective(InProrataSettlement record);

    List<InProrataSettlement> selectByExample(InProrataSettlementExample example);

    InProrataSettlement selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProrataSettlement record);
}
