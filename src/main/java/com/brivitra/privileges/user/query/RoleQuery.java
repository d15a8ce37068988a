/*
 * Read-side role queries through RoleDalMapper: a paged role list, one role's details for editing,
 * the components a role holds, and every component for the edit screen. The two methods that take
 * an ID reject a null with RoleNoExitException before querying.
 */
package com.brivitra.privileges.user.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.privileges.domain.identityaccess.exception.RoleNoExitException;
import com.brivitra.privileges.user.query.condition.RoleCondition;
import com.brivitra.privileges.user.query.dal.mapper.RoleDalMapper;
import com.brivitra.privileges.user.query.dto.ComponentListByRoleDTO;
import com.brivitra.privileges.user.query.dto.ComponentListDTO;
import com.brivitra.privileges.user.query.dto.RoleInfoDTO;
import com.brivitra.privileges.user.query.dto.RoleListDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 角色权限
 */
@Component
public class RoleQuery {
    @Autowired
    private RoleDalMapper roleDalMapper;

    //角色列表
    public PagingResult<RoleListDTO> createRoleList(RoleCondition roleCondition) {
        PagingResult<RoleListDTO> pagingResult = new PagingResult<>();
        int totalCount = roleDalMapper.countRoleList(roleCondition);
        // Items are always set: a zero count stores an empty list and skips the list query, so
        // callers can iterate without a null check.
        if (totalCount > 0) {
            pagingResult.setTotal(totalCount);
            List<RoleListDTO> managetList = roleDalMapper.createRoleList(roleCondition);
            pagingResult.setItems(managetList);
        } else {
            List<RoleListDTO> managetList = new ArrayList<>();
            pagingResult.setItems(managetList);
        }
        return pagingResult;
    }

    //编辑角色时回显
    public RoleInfoDTO roleInfo(Long id) {
        if (id == null) {
            throw new RoleNoExitException();
        }
        // Only a null ID raises RoleNoExitException; a missing row is returned as whatever the
        // mapper gives back.
        RoleInfoDTO roleInfoDTO = roleDalMapper.createRoleInfo(id);
        return roleInfoDTO;
    }

    //编辑角色时，回显数据，选中内容
    public List<ComponentListByRoleDTO> componentListByRoleId(Long id) {
        if (id == null) {
            throw new RoleNoExitException();
        }
        // Gives the role's own components; componentListAll gives the full set they are shown
        // against.
        List<ComponentListByRoleDTO> componentListByRoleDTO = roleDalMapper.componentListByRoleId(id);
        return componentListByRoleDTO;
    }

    //编辑角色时，回显数据，全部内容
    public List<ComponentListDTO> componentListAll() {
        // Takes no role filter, so every call returns the same complete component list.
        List<ComponentListDTO> componentListDTOS = roleDalMapper.componentListAll();
        return componentListDTOS;
    }
}
