/*
 * Deletes and reads notice rows by Long id, using AgentNoticeWithBLOBs for insert, read and
 * selective update but plain AgentNotice for the full update.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentNotice;
import com.brivinia.partner.platform.model.AgentNoticeWithBLOBs;

public interface AgentNoticeMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(AgentNoticeWithBLOBs record);

    AgentNoticeWithBLOBs selectByPrimaryKey(Long id);

    int updateByPrimaryKey(AgentNotice record);

    int updateByPrimaryKeySelective(AgentNoticeWithBLOBs record);
}
