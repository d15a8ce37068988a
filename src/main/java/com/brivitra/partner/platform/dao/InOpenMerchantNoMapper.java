/*
 * Mapper for InOpenMerchantNo rows that can only insert selectively and list rows matching an
 * example.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOpenMerchantNo;
import com.brivitra.partner.platform.model.InOpenMerchantNoExample;
import java.util.List;

public interface InOpenMerchantNoMapper {
    int insertSelective(InOpenMerchantNo record);

    List<InOpenMerchantNo> selectByExample(InOpenMerchantNoExample example);
}
