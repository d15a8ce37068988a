/*
 * Replaces the whole set of components linked to a merchant role. It first reads every link row
 * for the role and deletes each one by its composite key. It then inserts one link row per
 * supplied component id. The only shared state is the injected mapper.
 */
package com.brivitra.domain.merchantcomponent.service;

import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.partner.platform.dao.InMerchantRoleHasMerchantComponentMapper;
import com.brivitra.partner.platform.model.InMerchantRoleHasMerchantComponentExample;
import com.brivitra.partner.platform.model.InMerchantRoleHasMerchantComponentKey;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 角色领域服务
 *
 */
@Component
public class MerchantRoleDomainService {

    @Autowired
    private InMerchantRoleHasMerchantComponentMapper inMapper;

    public void giveComponent(RoleId roleId, String[] componentIds) {
        InMerchantRoleHasMerchantComponentExample example = new InMerchantRoleHasMerchantComponentExample();
        example.createCriteria().andMerchantRoleIdEqualTo(roleId.getId());
        List<InMerchantRoleHasMerchantComponentKey> inKeys = inMapper.selectByExample(example);
        // Each delete uses a key rebuilt from the stored role and component pair; a role with no
        // links skips the loop.
        for (InMerchantRoleHasMerchantComponentKey inKey : inKeys) {
            InMerchantRoleHasMerchantComponentKey inMerchantRoleHasMerchantComponentKey = new InMerchantRoleHasMerchantComponentKey();
            inMerchantRoleHasMerchantComponentKey.setMerchantRoleId(inKey.getMerchantRoleId());
            inMerchantRoleHasMerchantComponentKey.setMerchantComponentId(inKey.getMerchantComponentId());
            inMapper.deleteByPrimaryKey(inMerchantRoleHasMerchantComponentKey);
        }
        // A null array, like an empty one, leaves the role with no components after the deletes.
        if (componentIds != null) {
            for (String component : componentIds) {
                InMerchantRoleHasMerchantComponentKey inMerchantRoleHasMerchantComponentKey = new InMerchantRoleHasMerchantComponentKey();
                inMerchantRoleHasMerchantComponentKey.setMerchantRoleId(roleId.getId());
                // A non-numeric id such as "abc" makes parseLong throw NumberFormatException after
                // the deletes above have already been issued. Duplicate ids in the array produce
                // repeated inserts of the same key pair.
                inMerchantRoleHasMerchantComponentKey.setMerchantComponentId(Long.parseLong(component));
                inMapper.insertSelective(inMerchantRoleHasMerchantComponentKey);
            }
        }
    }
}
