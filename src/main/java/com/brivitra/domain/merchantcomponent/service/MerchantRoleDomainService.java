/*
 * Replaces the set of components linked to a merchant role in the role-component link table.
 * giveComponent selects every existing link for the role and deletes each one by its composite
 * key, then inserts one link per supplied component id. The role therefore ends up with exactly
 * the given components, and a null array leaves it with none.
 */
package com.brivitra.domain.merchantcomponent.service;

import com.brivitra.partner.platform.dao.InMerchantRoleHasMerchantComponentMapper;
import com.brivitra.partner.platform.model.InMerchantRoleHasMerchantComponentExample;
import com.brivitra.partner.platform.model.InMerchantRoleHasMerchantComponentKey;
import com.brivitra.domain.identityaccess.model.RoleId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantRoleDomainService {

    @Autowired
    private InMerchantRoleHasMerchantComponentMapper inMapper;

    public void giveComponent(RoleId roleId, String[] componentIds){
        InMerchantRoleHasMerchantComponentExample example = new InMerchantRoleHasMerchantComponentExample();
        example.createCriteria().andMerchantRoleIdEqualTo(roleId.getId());
        List<InMerchantRoleHasMerchantComponentKey> inKeys = inMapper.selectByExample(example);
        for (InMerchantRoleHasMerchantComponentKey inKey: inKeys) {
            // A fresh key holding only the role and component ids is built for the delete, instead
            // of passing the selected object through.
            InMerchantRoleHasMerchantComponentKey inMerchantRoleHasMerchantComponentKey = new InMerchantRoleHasMerchantComponentKey();
            inMerchantRoleHasMerchantComponentKey.setMerchantRoleId(inKey.getMerchantRoleId());
            inMerchantRoleHasMerchantComponentKey.setMerchantComponentId(inKey.getMerchantComponentId());
            inMapper.deleteByPrimaryKey(inMerchantRoleHasMerchantComponentKey);
        }
        if(componentIds != null){
            for (String component : componentIds) {
                InMerchantRoleHasMerchantComponentKey inMerchantRoleHasMerchantComponentKey = new InMerchantRoleHasMerchantComponentKey();
                inMerchantRoleHasMerchantComponentKey.setMerchantRoleId(roleId.getId());
                // A non-numeric id throws NumberFormatException after the old links are deleted
                // and earlier ids inserted; a repeated id leads to a second insert of the same
                // pair.
                inMerchantRoleHasMerchantComponentKey.setMerchantComponentId(Long.parseLong(component));
                inMapper.insertSelective(inMerchantRoleHasMerchantComponentKey);
            }
        }

    }
}
