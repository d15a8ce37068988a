/*
 * Insert, lookup and update by Long id for InStoreUser rows, plus a list of one store's users
 * filtered by a Byte type.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InStoreUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InStoreUserMapper {
    int insertSelective(InStoreUser record);

    InStoreUser selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InStoreUser record);

    List<InStoreUser> selectByStoreIdAndType(@Param("storeId") Long storeId, @Param("type") Byte type);
}
