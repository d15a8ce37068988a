/*
 * Data-access calls for InWXRefreshJsapiTicket rows keyed by Long id: insert, query by an
 * InWXRefreshJsapiTicketExample filter, lookup and update by key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXRefreshJsapiTicket;
import com.brivitra.partner.platform.model.InWXRefreshJsapiTicketExample;
import java.util.List;

public interface InWXRefreshJsapiTicketMapper {
    int insertSelective(InWXRefreshJsapiTicket record);

    List<InWXRefreshJsapiTicket> selectByExample(InWXRefreshJsapiTicketExample example);

    InWXRefreshJsapiTicket selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXRefreshJsapiTicket record);
}
