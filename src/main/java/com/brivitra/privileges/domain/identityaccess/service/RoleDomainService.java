/*
 * Replaces the whole set of components assigned to a role. It reads the role–component link rows
 * for the role id, deletes each returned row by its composite key, then inserts one link per id in
 * the given array. Removal runs first, so the array is the complete new assignment rather than an
 * addition to the old one.
 */
package com.brivitra.privileges.domain.identityaccess.service;

import com.brivitra.partner.platform.dao.InRoleHasComponentMapper;
import com.brivitra.partner.platform.model.InRoleHasComponentExample;
import com.brivitra.partner.platform.model.InRoleHasComponentKey;
import com.brivitra.domain.identityaccess.model.RoleId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description : RoleDomainService  角色分配权限
 */
@Component
public class RoleDomainService {

    @Autowired
    private InRoleHasComponentMapper inRoleHasComponentMapper;

    public void allotRoleComponent(RoleId roleId,String[] componentArray){
        //查询与该角色相关的所有权限
        InRoleHasComponentExample inRoleHasComponentExample = new InRoleHasComponentExample();
        inRoleHasComponentExample.createCriteria().andRoleIdEqualTo(roleId.getId());
        List<InRoleHasComponentKey> inRoleHasComponentKeys = inRoleHasComponentMapper.selectByExample(inRoleHasComponentExample);
        //删除与该角色相关的所有权限
        for (InRoleHasComponentKey inRoleHasComponentKey:inRoleHasComponentKeys) {
            // A fresh key holding only the role id and component id is built from each fetched row
            // to match the composite primary key that the delete uses.
            InRoleHasComponentKey inRoleHasComponent = new InRoleHasComponentKey();
            inRoleHasComponent.setRoleId(inRoleHasComponentKey.getRoleId());
            inRoleHasComponent.setComponentId(inRoleHasComponentKey.getComponentId());
            inRoleHasComponentMapper.deleteByPrimaryKey(inRoleHasComponent);
        }

        // A null array leaves the role with no components after the deletions above; {"3","7"}
        // leaves exactly links to 3 and 7, and a non-numeric entry makes Long.parseLong throw
        // NumberFormatException.
        if (componentArray != null){
            for (String component : componentArray){
                //为该角色添加新的权限
                InRoleHasComponentKey inRoleHasComponentKey = new InRoleHasComponentKey();
                inRoleHasComponentKey.setRoleId(roleId.getId());
                inRoleHasComponentKey.setComponentId(Long.parseLong(component));
                inRoleHasComponentMapper.insertSelective(inRoleHasComponentKey);
            }
        }

    }

}
