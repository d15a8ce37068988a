/*
 * Deletes, inserts, reads and updates AgentLaCaraDevice rows by Long id, and lists rows matching
 * an AgentLaCaraDeviceCriteria.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentLaCaraDevice;
import com.brivinia.partner.platform.model.AgentLaCaraDeviceCriteria;
import java.util.List;

public interface AgentLaCaraDeviceMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(AgentLaCaraDevice record);

    List<AgentLaCaraDevice> selectByExample(AgentLaCaraDeviceCriteria example);

    /**
     * Returns null when no device row has the given id.
     */
    AgentLaCaraDevice selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentLaCaraDevice record);
}
