/*
 * MyBatis mapper for role queries: a count and a list driven by RoleCondition, one role's details,
 * and component lists for a role or for all roles.
 */
package com.brivitra.privileges.user.query.dal.mapper;

import com.brivitra.privileges.user.query.condition.RoleCondition;
import com.brivitra.privileges.user.query.dto.ComponentListByRoleDTO;
import com.brivitra.privileges.user.query.dto.ComponentListDTO;
import com.brivitra.privileges.user.query.dto.RoleInfoDTO;
import com.brivitra.privileges.user.query.dto.RoleListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RoleDalMapper {
    /**
     * The condition is bound as roleCondition, so the SQL of both the count and the list must read
     * its properties through that prefix.
     */
    int countRoleList(@Param("roleCondition") RoleCondition roleCondition);

    /**
     * 角色列表
     */
    List<RoleListDTO> createRoleList(@Param("roleCondition") RoleCondition roleCondition);

    /**
     * 角色信息
     */
    RoleInfoDTO createRoleInfo(@Param("id") Long id);

    List<ComponentListByRoleDTO> componentListByRoleId(@Param("id") Long id);

    List<ComponentListDTO> componentListAll();
}
