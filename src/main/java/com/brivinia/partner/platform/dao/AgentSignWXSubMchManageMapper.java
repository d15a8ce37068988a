/*
 * Only updates an AgentSignWXSubMchManage row by its primary key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentSignWXSubMchManage;

public interface AgentSignWXSubMchManageMapper {
    int updateByPrimaryKeySelective(AgentSignWXSubMchManage record);
}
