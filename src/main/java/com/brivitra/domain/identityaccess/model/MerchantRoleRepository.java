/*
 * Maps MerchantRole entities to InMerchantRole rows and back through InMerchantRoleMapper. It also
 * manages the user-to-role link rows through InMerchantUserHasMerchantRoleMapper. fromId, update
 * and save use wrap for the shared fields and add the id separately, while the two link methods
 * work on rows keyed by user id and role id.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InMerchantRoleMapper;
import com.brivitra.partner.platform.dao.InMerchantUserHasMerchantRoleMapper;
import com.brivitra.partner.platform.model.InMerchantRole;
import com.brivitra.partner.platform.model.InMerchantUserHasMerchantRoleExample;
import com.brivitra.partner.platform.model.InMerchantUserHasMerchantRoleKey;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantRoleRepository implements
        Repository<MerchantRole, MerchantRoleId> {

    @Autowired
    private InMerchantRoleMapper inMerchantRoleMapper;

    @Autowired
    private InMerchantUserHasMerchantRoleMapper inMerchantUserHasMerchantRoleMapper;

    /**
     * Returns null when no row exists for the id. Otherwise the entity gets a new MerchantRoleId
     * built from the requested id value rather than the object passed in.
     */
    @Override
    public MerchantRole fromId(MerchantRoleId merchantRoleId) {
        InMerchantRole inMerchantRole = inMerchantRoleMapper.selectByPrimaryKey(merchantRoleId.getId());
        if (inMerchantRole != null) {
            MerchantRole merchantRole = new MerchantRole(inMerchantRole.getName(), inMerchantRole.getCode(), inMerchantRole.getCreateTime(),inMerchantRole.getUpdateTime());
            merchantRole.setId(new MerchantRoleId(merchantRoleId.getId()));
            return merchantRole;
        }
        return null;

    }

    @Override
    public void update(MerchantRole merchantRole) {

        InMerchantRole inMerchantRole = wrap(merchantRole);
        inMerchantRole.setId(merchantRole.getId().getId());
        inMerchantRoleMapper.updateByPrimaryKeySelective(inMerchantRole);

    }

    /**
     * Unlike the other repositories here, save copies the entity's id into the row before
     * inserting. The caller must therefore assign the id first, or getId().getId() throws
     * NullPointerException.
     */
    @Override
    public void save(MerchantRole merchantRole) {
        InMerchantRole inMerchantRole = wrap(merchantRole);
        inMerchantRole.setId(merchantRole.getId().getId());
        inMerchantRoleMapper.insertSelective(inMerchantRole);
    }

    /**
     * Leaves the id unset; update and save each add it afterwards.
     */
    public InMerchantRole wrap(MerchantRole merchantRole) {
        InMerchantRole inMerchantRole = new InMerchantRole();
        inMerchantRole.setName(merchantRole.getName());
        inMerchantRole.setCode(merchantRole.getCode());
        inMerchantRole.setCreateTime(merchantRole.getCreateTime());
        inMerchantRole.setUpdateTime(merchantRole.getUpdateTime());
        return inMerchantRole;
    }

    /**
     * 用户绑定角色
     * @param merchantUser
     * @param merchantRoleId
     */
    public void addMerchantUserRole(MerchantUser merchantUser, MerchantRoleId merchantRoleId) {
        // Writes the link row first, then appends to the user's in-memory list. Users built
        // without a role list give null there, and for them only the link row is written.
        InMerchantUserHasMerchantRoleKey inMerchantUserHasMerchantRoleKey = new InMerchantUserHasMerchantRoleKey();
        // The user must already have an id, because the link row's user id comes from
        // getId().getId().
        inMerchantUserHasMerchantRoleKey.setMerchantUserId(merchantUser.getId().getId());
        inMerchantUserHasMerchantRoleKey.setMerchantRoleId(merchantRoleId.getId());
        inMerchantUserHasMerchantRoleMapper.insertSelective(inMerchantUserHasMerchantRoleKey);
        if (merchantUser.getMerchantRoleIds() != null) {
            merchantUser.getMerchantRoleIds().add(merchantRoleId);
        }
    }

    /**
     * Rewrites the role id on every link row whose merchant user id matches. A user with no link
     * rows gets nothing updated and no row created. Unlike addMerchantUserRole, the user's
     * in-memory merchantRoleIds list is left unchanged.
     */
    public void updateMerchantUserRole(MerchantUser merchantUser, MerchantRoleId merchantRoleId){
        InMerchantUserHasMerchantRoleKey inMerchantUserHasMerchantRoleKey = new InMerchantUserHasMerchantRoleKey();
        inMerchantUserHasMerchantRoleKey.setMerchantRoleId(merchantRoleId.getId());
        InMerchantUserHasMerchantRoleExample inMerchantUserHasMerchantRoleExample = new InMerchantUserHasMerchantRoleExample();
        inMerchantUserHasMerchantRoleExample.createCriteria().andMerchantUserIdEqualTo(merchantUser.getId().getId());
        inMerchantUserHasMerchantRoleMapper.updateByExampleSelective(inMerchantUserHasMerchantRoleKey,inMerchantUserHasMerchantRoleExample);
    }
}
