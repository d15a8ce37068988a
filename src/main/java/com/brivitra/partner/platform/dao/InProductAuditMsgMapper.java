/*
 * Data-access calls for InProductAuditMsg rows: insert, example-filtered query, lookup by Long id
 * and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProductAuditMsg;
import com.brivitra.partner.platform.model.InProductAuditMsgExample;
import java.util.List;

public interface InProductAuditMsgMapper {
    int insert(InProductAuditMsg record);

    List<InProductAuditMsg> selectByExample(InProductAuditMsgExample example);

    InProductAuditMsg selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProductAuditMsg record);
}
