/*
 * Data-access calls for InWXPublicUserInfo rows keyed by Long id: delete, insert, example-filtered
 * query, lookup and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXPublicUserInfo;
import com.brivitra.partner.platform.model.InWXPublicUserInfoExample;
import java.util.List;

public interface InWXPublicUserInfoMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InWXPublicUserInfo record);

    List<InWXPublicUserInfo> selectByExample(InWXPublicUserInfoExample example);

    InWXPublicUserInfo selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXPublicUserInfo record);
}
