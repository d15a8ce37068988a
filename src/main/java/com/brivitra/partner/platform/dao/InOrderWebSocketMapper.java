/*
 * Declares the data-access calls for InOrderWebSocket rows: insert, query by an
 * InOrderWebSocketExample filter, lookup by Long id and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderWebSocket;
import com.brivitra.partner.platform.model.InOrderWebSocketExample;
import java.util.List;

public interface InOrderWebSocketMapper {
    int insertSelective(InOrderWebSocket record);

    List<InOrderWebSocket> selectByExample(InOrderWebSocketExample example);

    InOrderWebSocket selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderWebSocket record);
}
