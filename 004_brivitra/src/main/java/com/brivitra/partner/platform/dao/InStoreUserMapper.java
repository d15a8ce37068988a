package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InStoreUser;

public interface InStoreUserMapper {
    int insertSelective(InStoreUser record);

    InStoreUser selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InStoreUser record);
}
