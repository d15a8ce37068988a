/*
 * Data-access calls for InPayMerchantChannel rows, keyed by Integer id, including updates whose
 * target rows are chosen by an example filter.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface InPayMerchantChannelMapper {
    int deleteByPrimaryKey(Integer id);

    int insertSelective(InPayMerchantChannel record);

    List<InPayMerchantChannel> selectByExample(InPayMerchantChannelExample example);

    int updateByExampleSelective(@Param("record") InPayMerchantChannel record, @Param("example") InPayMerchantChannelExample example);

    int updateByPrimaryKeySelective(InPayMerchantChannel record);
}
