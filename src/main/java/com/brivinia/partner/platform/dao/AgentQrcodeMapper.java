/*
 * Inserts AgentQrcode rows and reads one back by Long id.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentQrcode;

public interface AgentQrcodeMapper {
    int insertSelective(AgentQrcode record);

    AgentQrcode selectByPrimaryKey(Long id);
}
