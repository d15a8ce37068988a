/*
 * Data-access calls for InWXRefreshApiTicket rows keyed by Long id: insert, query by an
 * InWXRefreshApiTicketExample filter, lookup and update.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXRefreshApiTicket;
import com.brivitra.partner.platform.model.InWXRefreshApiTicketExample;
import java.util.List;

public interface InWXRefreshApiTicketMapper {
    int insertSelective(InWXRefreshApiTicket record);

    List<InWXRefreshApiTicket> selectByExample(InWXRefreshApiTicketExample example);

    InWXRefreshApiTicket selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXRefreshApiTicket record);
}
