/*
 * Manager lookups: ids by role code, and name info by manager id or by agent id.
 */
package com.brivitra.promote.dal.mapper;

import com.brivitra.promote.dal.dto.ManagerInfoDTO;

import java.util.List;

public interface ManagerDalDomainMapper {

    /**
     * 拥有该角色编码的管理员id
     */
    List<Long> selectManagerIdsByRoleCode(String roleCode);

    ManagerInfoDTO selectManagerInfoByManagerId(Long managerId);

    /**
     * AgentDomainService.checkSign needs exactly one row here and throws otherwise.
     */
    List<ManagerInfoDTO> selectManagerInfoByAgentId(Long agentId);
}
