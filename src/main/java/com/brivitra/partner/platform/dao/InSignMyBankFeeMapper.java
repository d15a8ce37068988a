/*
 * Insert, example-filtered query and update by key for InSignMyBankFee rows; no lookup by id is
 * declared.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignMyBankFee;
import com.brivitra.partner.platform.model.InSignMyBankFeeExample;
import java.util.List;

public interface InSignMyBankFeeMapper {
    int insertSelective(InSignMyBankFee record);

    List<InSignMyBankFee> selectByExample(InSignMyBankFeeExample example);

    int updateByPrimaryKeySelective(InSignMyBankFee record);
}
