/*
 * Mapper for InMerchantApplication rows. insertSelective adds one, selectByExample lists those
 * matching criteria, and selectByPrimaryKey with updateByPrimaryKeySelective read and change a
 * single row by Long id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantApplication;
import com.brivitra.partner.platform.model.InMerchantApplicationExample;
import java.util.List;

public interface InMerchantApplicationMapper {
    int insertSelective(InMerchantApplication record);

    List<InMerchantApplication> selectByExample(InMerchantApplicationExample example);

    InMerchantApplication selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMerchantApplication record);
}
