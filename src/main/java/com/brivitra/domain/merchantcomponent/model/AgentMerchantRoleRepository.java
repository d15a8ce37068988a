/*
 * Maps merchant roles between the MerchantRole domain entity and the InMerchantRole persistence
 * row, using the mapper to look up, insert, update and delete by id. converToIn copies the name,
 * code and both timestamps but not the id. Each caller handles the id itself: update copies it
 * onto the row, and save reads the generated id back.
 */
package com.brivitra.domain.merchantcomponent.model;

import com.brivitra.domain.identityaccess.model.MerchantRole;
import com.brivitra.domain.identityaccess.model.MerchantRoleId;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InMerchantRoleMapper;
import com.brivitra.partner.platform.model.InMerchantRole;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgentMerchantRoleRepository implements Repository<MerchantRole, MerchantRoleId> {

    @Autowired
    private InMerchantRoleMapper inMerchantRoleMapper;

    /**
     * 获取商户角色领域实体
     *
     * @param merchantRoleId
     * @return
     */
    @Override
    public MerchantRole fromId(MerchantRoleId merchantRoleId) {
        InMerchantRole inMerchantRole = inMerchantRoleMapper.selectByPrimaryKey(merchantRoleId.getId());
        // A missing row yields null rather than an exception, so callers must check the result.
        if (inMerchantRole != null) {
            MerchantRole merchantRole
                    = new MerchantRole(inMerchantRole.getName(), inMerchantRole.getCode(),
                    inMerchantRole.getCreateTime(), inMerchantRole.getUpdateTime());
            // The id comes from the argument because the constructor does not take one.
            merchantRole.setId(merchantRoleId);
            return merchantRole;
        }
        return null;
    }

    /**
     * 更新商户角色
     *
     * @param merchantRole
     */
    @Override
    public void update(MerchantRole merchantRole) {
        InMerchantRole inMerchantRole = converToIn(merchantRole);
        // converToIn leaves the id unset, so it is copied here for the primary-key update. The
        // update time is then overwritten with now, whatever the entity held.
        inMerchantRole.setId(merchantRole.getId().getId());
        inMerchantRole.setUpdateTime(new Date());
        // A selective update skips null fields, so a null name or code on the entity leaves the
        // stored value unchanged.
        inMerchantRoleMapper.updateByPrimaryKeySelective(inMerchantRole);
    }

    /**
     * 保存商户角色
     *
     * @param merchantRole
     */
    @Override
    public void save(MerchantRole merchantRole) {
        InMerchantRole inMerchantRole = converToIn(merchantRole);
        inMerchantRoleMapper.insertSelective(inMerchantRole);
        // The id is read from the row after the insert, so the mapper must write the generated key
        // back into the row object.
        merchantRole.setId(new MerchantRoleId(inMerchantRole.getId()));
    }

    /**
     * 通过id删除商户角色
     *
     * @param merchantRoleId
     */
    public void deleteById(MerchantRoleId merchantRoleId) {
        inMerchantRoleMapper.deleteByPrimaryKey(merchantRoleId.getId());
    }

    /**
     * The creation time is copied as the entity holds it. The update time is copied too, but
     * update() replaces it.
     */
    public InMerchantRole converToIn(MerchantRole merchantRole) {
        InMerchantRole inMerchantRole = new InMerchantRole();
        inMerchantRole.setName(merchantRole.getName());
        inMerchantRole.setCode(merchantRole.getCode());
        inMerchantRole.setCreateTime(merchantRole.getCreateTime());
        inMerchantRole.setUpdateTime(merchantRole.getUpdateTime());
        return inMerchantRole;
    }

}
