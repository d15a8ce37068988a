/*
 * Deletes a component only when no component lists it as its parent, throwing
 * PresenceSubComponentsException otherwise. The child check runs as a query through the mapper,
 * and the removal itself, together with the parent id, is delegated to ComponentRepository.
 */
package com.brivitra.domain.identityaccess.service;

import com.brivitra.domain.identityaccess.exception.PresenceSubComponentsException;
import com.brivitra.domain.identityaccess.model.ComponentId;
import com.brivitra.domain.identityaccess.model.ComponentRepository;
import com.brivitra.partner.platform.dao.InComponentMapper;
import com.brivitra.partner.platform.model.InComponent;
import com.brivitra.partner.platform.model.InComponentExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @要求：领域服务
 */
@Component
public class ComponentDomainService {

    @Autowired
    private InComponentMapper inComponentMapper;

    @Autowired
    private ComponentRepository componentRepository;

    public void deleteComponent(ComponentId componentId, ComponentId parentId) {
        InComponentExample  inComponentExample = new InComponentExample();
        // Children are found by componentId; parentId is used only as an argument to the
        // repository delete.
        inComponentExample.createCriteria().andParentIdEqualTo(componentId.getId());
        List<InComponent> inComponents = inComponentMapper.selectByExample(inComponentExample);
        // A single child is enough to block the delete.
        if (inComponents.size() > 0) {
            throw new PresenceSubComponentsException();
        }
        componentRepository.delete(componentId,parentId);
    }
}
