/*
 * Mapper for InMerchantUser rows: selective insert, example-based listing, fetch by Long id, and
 * selective update that finds the row by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantUser;
import com.brivitra.partner.platform.model.InMerchantUserExample;
import java.util.List;

public interface InMerchantUserMapper {
    int insertSelective(InMerchantUser record);

    List<InMerchantUser> selectByExample(InMerchantUserExample example);

    InMerchantUser selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMerchantUser record);
}
