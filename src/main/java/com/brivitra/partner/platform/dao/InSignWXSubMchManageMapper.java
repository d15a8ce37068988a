/*
 * Data-access calls for InSignWXSubMchManage rows keyed by Long id: insert, example-filtered
 * query, update, lookup and delete by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignWXSubMchManage;
import com.brivitra.partner.platform.model.InSignWXSubMchManageExample;
import java.util.List;

public interface InSignWXSubMchManageMapper {
    int insertSelective(InSignWXSubMchManage record);

    List<InSignWXSubMchManage> selectByExample(InSignWXSubMchManageExample example);

    int updateByPrimaryKeySelective(InSignWXSubMchManage record);

    InSignWXSubMchManage selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);
}
