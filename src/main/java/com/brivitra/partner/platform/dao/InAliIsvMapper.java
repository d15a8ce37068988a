/*
 * Mapper for InAliIsv rows offering insert, example-based listing, lookup by Long id and selective
 * update by id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InAliIsv;
import com.brivitra.partner.platform.model.InAliIsvExample;
import java.util.List;

public interface InAliIsvMapper {
    int insertSelective(InAliIsv record);

    List<InAliIsv> selectByExample(InAliIsvExample example);

    InAliIsv selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InAliIsv record);
}
