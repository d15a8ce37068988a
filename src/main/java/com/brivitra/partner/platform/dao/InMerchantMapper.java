/*
 * Mapper for InMerchant rows: insert, list by example, fetch by Long id, and two selective
 * updates.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchant;
import com.brivitra.partner.platform.model.InMerchantExample;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface InMerchantMapper {
    int insertSelective(InMerchant record);

    List<InMerchant> selectByExample(InMerchantExample example);

    InMerchant selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") InMerchant record, @Param("example") InMerchantExample example);

    int updateByPrimaryKeySelective(InMerchant record);
}
