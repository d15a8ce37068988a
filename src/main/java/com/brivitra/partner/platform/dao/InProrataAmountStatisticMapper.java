/*
 * Data-access calls for InProrataAmountStatistic rows; besides insert, example query, lookup and
 * update by key, it can delete every row matching an example filter in one call.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProrataAmountStatistic;
import com.brivitra.partner.platform.model.InProrataAmountStatisticExample;
import java.util.List;

public interface InProrataAmountStatisticMapper {
    int deleteByExample(InProrataAmountStatisticExample example);

    int insertSelective(InProrataAmountStatistic record);

    List<InProrataAmountStatistic> selectByExample(InProrataAmountStatisticExample example);

    InProrataAmountStatistic selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProrataAmountStatistic record);
}
