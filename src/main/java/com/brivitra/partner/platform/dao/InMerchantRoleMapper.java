/*
 * Primary-key operations on InMerchantRole records: delete, selective insert, lookup and selective
 * update, each keyed by a Long id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantRole;

public interface InMerchantRoleMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InMerchantRole record);

    InMerchantRole selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMerchantRole record);
}
