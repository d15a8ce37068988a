/*
 * Repository for Role entities backed by InAgentRole rows, plus the link rows between users and
 * roles. fromId rebuilds a Role from its row. save inserts a row and copies the row's id back,
 * update writes the name, code and updateTime by id, and addRole inserts one user-to-role link.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAgentRoleMapper;
import com.brivitra.partner.platform.dao.InUserHasRoleMapper;
import com.brivitra.partner.platform.model.InAgentRole;
import com.brivitra.partner.platform.model.InUserHasRoleKey;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class RoleRepository implements Repository<Role, RoleId> {

    /**
     * Mapper for the user-to-role link rows. In this class only addRole uses it.
     */
    @Autowired
    private InUserHasRoleMapper inUserHasRoleMapper;
    @Autowired
    private InAgentRoleMapper inAgentRoleMapper;

    @Override
    public Role fromId(RoleId roleId) {
        InAgentRole inAgentRole = inAgentRoleMapper.selectByPrimaryKey(roleId.getId());
        if (inAgentRole == null) {
            return null;
        } else {
            // The returned Role carries the roleId argument as its id.
            Role role = new Role(inAgentRole.getName(),
                    inAgentRole.getCode(),
                    inAgentRole.getCreateTime(),
                    inAgentRole.getUpdateTime());
            role.setId(roleId);
            return role;
        }
    }

    @Override
    public void update(Role role) {
        // createTime is never set on this row, so the update receives only id, code, name and
        // updateTime. A Role without an id throws NullPointerException at role.getId().getId().
        InAgentRole inAgentRole = new InAgentRole();
        inAgentRole.setId(role.getId().getId());
        inAgentRole.setCode(role.getCode());
        inAgentRole.setName(role.getName());
        inAgentRole.setUpdateTime(role.getUpdateTime());
        inAgentRoleMapper.updateByPrimaryKeySelective(inAgentRole);
    }

    @Override
    public void save(Role role) {
        InAgentRole inAgentRole = new InAgentRole();
        inAgentRole.setCode(role.getCode());
        inAgentRole.setName(role.getName());
        inAgentRole.setCreateTime(role.getCreateTime());
        inAgentRole.setUpdateTime(role.getUpdateTime());
        inAgentRoleMapper.insertSelective(inAgentRole);
        // The entity takes the row's id after the insert. If the mapper leaves it unset, the
        // RoleId wraps null.
        role.setId(new RoleId(inAgentRole.getId()));
    }

    /**
     * Links a user to a role by inserting one row holding both ids. The user must already have an
     * id, and nothing here checks that the role exists.
     */
    public void addRole(User user, RoleId roleId) {
        InUserHasRoleKey inUserHasRoleKey = new InUserHasRoleKey();
        inUserHasRoleKey.setUserId(user.getId().getId());
        inUserHasRoleKey.setRoleId(roleId.getId());
        inUserHasRoleMapper.insertSelective(inUserHasRoleKey);
    }
}
