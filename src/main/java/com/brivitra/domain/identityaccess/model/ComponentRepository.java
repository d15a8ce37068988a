/*
 * Persists Components entities through InComponentMapper. wrap copies each domain field into an
 * InComponent row object, and then an insert or an update by primary key is issued. Deletion works
 * on a key made of the component id and its parent id, so callers must supply both ids.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InComponentMapper;
import com.brivitra.partner.platform.model.InComponent;
import com.brivitra.partner.platform.model.InComponentKey;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ComponentRepository implements Repository<Components, ComponentId> {

    @Autowired
    private InComponentMapper inComponentMapper;

    @Override
    public Components fromId(ComponentId componentId) {
        return null;
    }

    /**
     * wrap never copies the id, so update sets it on the row afterwards. A Components with no id
     * throws NullPointerException at getId().getId().
     */
    @Override
    public void update(Components components) {
        InComponent inComponent = wrap(components);
        inComponent.setId(components.getId().getId());
        inComponentMapper.updateByPrimaryKeySelective(inComponent);
    }

    @Override
    public void save(Components components) {
        InComponent inComponent = wrap(components);
        inComponentMapper.insertSelective(inComponent);
    }

    /**
     * Both ids are dereferenced, so neither argument may be null. The delete key carries the pair,
     * not the component id alone.
     */
    public void delete(ComponentId componentId, ComponentId parentId) {
        InComponentKey inComponentKey = new InComponentKey();
        inComponentKey.setId(componentId.getId());
        inComponentKey.setParentId(parentId.getId());
        inComponentMapper.deleteByPrimaryKey(inComponentKey);
    }

    /**
     * Copies every domain field except the id one to one. Nulls pass through unchanged, as do the
     * raw Byte isIndex and the Long parentId.
     */
    private InComponent wrap(Components components) {
        InComponent inComponent = new InComponent();
        inComponent.setName(components.getName());
        inComponent.setCreateTime(components.getCreateTime());
        inComponent.setUpdateTime(components.getUpdateTime());
        inComponent.setType(components.getType());
        inComponent.setCode(components.getCode());
        inComponent.setDescription(components.getDescription());
        inComponent.setUrl(components.getUrl());
        inComponent.setState(components.getState());
        inComponent.setIsIndex(components.getIsIndex());
        inComponent.setMenuSort(components.getMenuSort());
        inComponent.setShowName(components.getShowName());
        inComponent.setParentId(components.getParentId());
        return inComponent;
    }
}
