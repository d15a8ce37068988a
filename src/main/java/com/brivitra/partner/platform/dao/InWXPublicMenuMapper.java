/*
 * Data-access calls for InWXPublicMenu rows keyed by Long id, including selectByPId, which lists
 * rows for one pId value.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXPublicMenu;

import java.util.List;

public interface InWXPublicMenuMapper {
    InWXPublicMenu selectByPrimaryKey(Long id);

    List<InWXPublicMenu> selectByPId(Long pId);

    int insertSelective(InWXPublicMenu record);

    int updateByPrimaryKey(InWXPublicMenu record);

    int deleteByPrimaryKey(Long id);
}
