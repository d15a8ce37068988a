/*
 * Data-access calls for InProductAudit rows keyed by Long id; it declares both insert and
 * insertSelective, alongside example query, lookup, update and delete.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProductAudit;
import com.brivitra.partner.platform.model.InProductAuditExample;
import java.util.List;

public interface InProductAuditMapper {
    int deleteByPrimaryKey(Long id);

    int insert(InProductAudit record);

    int insertSelective(InProductAudit record);

    List<InProductAudit> selectByExample(InProductAuditExample example);

    InProductAudit selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProductAudit record);
}
