/*
 * Maps Material entities to and from InMaterial rows through InMaterialMapper. fromId builds an
 * entity from the row, or returns null. save inserts and then stores the generated key on the
 * entity. update and delete work by primary key. transform does the entity-to-row direction for
 * both save and update.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InMaterialMapper;
import com.brivitra.partner.platform.model.InMaterial;
import com.brivitra.promote.domain.manager.model.ManagerId;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MaterialRepository implements Repository<Material, MaterialId> {

    @Autowired
    private InMaterialMapper inMaterialMapper;

    @Override
    public Material fromId(MaterialId materialId) {
        InMaterial inMaterial = inMaterialMapper.selectByPrimaryKey(materialId.getId());
        if (inMaterial == null) {
            return null;
        }
        // The entity's owner comes from the row's creator column.
        return new Material(materialId, inMaterial.getName(),inMaterial.getUrl(),inMaterial.getDescription(),inMaterial.getType(),new ManagerId(inMaterial.getCreator()),inMaterial.getCreateTime(),inMaterial.getUpdateTime());
    }

    @Override
    public void update(Material material) {
        InMaterial inMaterial = transform(material);
        inMaterialMapper.updateByPrimaryKey(inMaterial);
    }

    @Override
    public void save(Material material) {
        InMaterial inMaterial = transform(material);
        // The next line reads the id from the same row object, so the insert must have filled in
        // the generated key.
        inMaterialMapper.insertSelective(inMaterial);
        material.setId(new MaterialId(inMaterial.getId()));
    }

    public void delete(Material material) {
        // Deleting an entity that was never saved (null id) does nothing.
        if (material.getId() != null) {
            inMaterialMapper.deleteByPrimaryKey(material.getId().getId());
        }
    }

    private InMaterial transform(Material material) {
        InMaterial inMaterial = new InMaterial();
        // Copies same-named properties with assignable types, such as name, url, description, type
        // and the two times. The wrapped id and manager are set by hand below.
        BeanUtils.copyProperties(material, inMaterial);
        if (material.getId() != null) {
            inMaterial.setId(material.getId().getId());
        }
        if (material.getManagerId() != null) {
            inMaterial.setCreator(material.getManagerId().getId());
        }
        return inMaterial;
    }
}
