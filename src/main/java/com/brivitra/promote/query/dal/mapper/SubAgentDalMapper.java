/*
 * MyBatis mapper for sub-agent lists. Each audience (facilitator, agent, customer service) has a
 * count method and a list method that take the same arguments, so one condition can feed both. The
 * condition is bound as "c" in the SQL.
 */
package com.brivitra.promote.query.dal.mapper;

import com.brivitra.promote.query.condition.SubAgentCondition;
import com.brivitra.promote.query.dto.SubAgentDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SubAgentDalMapper {

    Integer countAllByQueryConditionForFacilitator(@Param("c") SubAgentCondition condition);

    List<SubAgentDTO> searchAllSubAgentListForFacilitator(@Param("c") SubAgentCondition condition);

    SubAgentDTO searchSubAgentDetailForFacilitor(@Param("id") Long subAgentId);

    /**
     * The agent forms take agentId and managerId as separate parameters alongside the condition.
     */
    Integer countAllByQueryConditionForAgent(@Param("agentId") Long agentId, @Param("managerId") Long managerId, @Param("c") SubAgentCondition condition);

    List<SubAgentDTO> searchAllSubAgentListForAgent(@Param("agentId") Long agentId, @Param("managerId") Long managerId, @Param("c") SubAgentCondition condition);

    Integer countAllByQueryConditionForCustomerService(@Param("c") SubAgentCondition condition);

    List<SubAgentDTO> searchAllSubAgentListForCustomerService(@Param("c") SubAgentCondition condition);
}
