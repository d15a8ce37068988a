/*
 * Data-access calls for InWXAppletToken rows: insert, example-filtered query, lookup by Long id
 * and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXAppletToken;
import com.brivitra.partner.platform.model.InWXAppletTokenExample;
import java.util.List;

public interface InWXAppletTokenMapper {
    int insert(InWXAppletToken record);

    List<InWXAppletToken> selectByExample(InWXAppletTokenExample example);

    InWXAppletToken selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXAppletToken record);
}
