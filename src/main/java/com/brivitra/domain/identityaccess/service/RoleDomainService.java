/*
 * Replaces the set of components assigned to a role. It first deletes every role-component link
 * found for the role, one by one via its composite key, then inserts one link per entry of the
 * given array. A null or empty array therefore leaves the role with no components.
 */
package com.brivitra.domain.identityaccess.service;

import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.partner.platform.dao.InRoleHasComponentMapper;
import com.brivitra.partner.platform.model.InRoleHasComponentExample;
import com.brivitra.partner.platform.model.InRoleHasComponentKey;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleDomainService  {

    @Autowired
    private InRoleHasComponentMapper inRoleHasComponentMapper;

    public void allotRoleComponent(RoleId roleId, String[] componentArray) {
        InRoleHasComponentExample inRoleHasComponentExample = new InRoleHasComponentExample();
        inRoleHasComponentExample.createCriteria().andRoleIdEqualTo(roleId.getId());
        List<InRoleHasComponentKey> inRoleHasComponentKeys = inRoleHasComponentMapper.selectByExample(inRoleHasComponentExample);
        for(InRoleHasComponentKey inRoleHasComponentKey : inRoleHasComponentKeys) {
            // Each existing link is copied into a fresh key object that holds only the role and
            // component ids for deleteByPrimaryKey.
            InRoleHasComponentKey inRoleHasComponent = new InRoleHasComponentKey();
            inRoleHasComponent.setRoleId(inRoleHasComponentKey.getRoleId());
            inRoleHasComponent.setComponentId(inRoleHasComponentKey.getComponentId());
            inRoleHasComponentMapper.deleteByPrimaryKey(inRoleHasComponent);
        }
        if (componentArray != null) {
            for (String component : componentArray) {
                InRoleHasComponentKey  inRoleHasComponentKey = new InRoleHasComponentKey();
                inRoleHasComponentKey.setRoleId(roleId.getId());
                // Each entry is parsed as a decimal long; a non-numeric entry throws
                // NumberFormatException after the old links are already deleted and earlier
                // entries inserted, and a repeated entry inserts the same key twice.
                inRoleHasComponentKey.setComponentId(Long.parseLong(component));
                inRoleHasComponentMapper.insertSelective(inRoleHasComponentKey);
            }
        }
    }
}
