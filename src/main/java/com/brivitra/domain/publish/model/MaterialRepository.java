/*
 * Maps Material entities to and from InMaterial rows through InMaterialMapper, turning the
 * MaterialId and creator ManagerId value objects into plain keys and back.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.partner.platform.dao.InMaterialMapper;
import com.brivitra.partner.platform.model.InMaterial;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MaterialRepository implements Repository<Material,MaterialId> {

    @Autowired
    private InMaterialMapper inMaterialMapper;


    /**
     * 根据ID获取物料
     */
    @Override
    public Material fromId(MaterialId materialId) {
        // Looks up by the raw key inside the MaterialId; a missing row gives the caller null
        // rather than an exception.
        final InMaterial inMaterial = inMaterialMapper.selectByPrimaryKey(materialId.getId());
        if(null == inMaterial){
            return null;
        }
        // The creator column becomes the ManagerId, and the passed-in materialId is reused as the
        // entity's id.
        return new Material(materialId,inMaterial.getName(),inMaterial.getUrl(),inMaterial.getDescription(),
                inMaterial.getType(),new ManagerId(inMaterial.getCreator().longValue()),
                inMaterial.getCreateTime(),inMaterial.getUpdateTime());
    }

    @Override
    public void update(Material material) {
        final InMaterial inMaterial = transform(material);
        inMaterialMapper.updateByPrimaryKey(inMaterial);
    }

    @Override
    public void save(Material material) {
        final InMaterial inMaterial = transform(material);
        // After the insert the id is read back from inMaterial, so the mapper's insert must write
        // the generated key into that object for the entity to receive its id.
        inMaterialMapper.insertSelective(inMaterial);
        material.setId(new MaterialId(inMaterial.getId()));

    }

    /**
     * 删除物料
     */
    public void delete(Material material) {
        // A material with no id was never saved, so delete does nothing for it.
        if (null != material.getId()) {
            inMaterialMapper.deleteByPrimaryKey(material.getId().getId());
        }
    }

    /**
     * 转换物料对象为物料数据对象
     *
     * @param material 物料对象
     * @return   物料数据对象
     */
    private InMaterial transform(Material material) {

        InMaterial inMaterial = new InMaterial();
        // Copies same-named properties; id and managerId are value objects whose types don't match
        // the row's plain key fields, so they are set by hand below.
        BeanUtils.copyProperties(material, inMaterial);
        if (null != material.getId()) {
            inMaterial.setId(material.getId().getId());
        }
        if (null != material.getManagerId()) {
            inMaterial.setCreator(material.getManagerId().getId());
        }

        return inMaterial;
    }


}
