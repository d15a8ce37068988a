/*
 * Data-access calls for InProrataStatements rows keyed by Long id: insert, query by an
 * InProrataStatementsExample filter, lookup and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProrataStatements;
import com.brivitra.partner.platform.model.InProrataStatementsExample;
import java.util.List;

public interface InProrataStatementsMapper {
    int insertSelective(InProrataStatements record);

    List<InProrataStatements> selectByExample(InProrataStatementsExample example);

    InProrataStatements selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProrataStatements record);
}
