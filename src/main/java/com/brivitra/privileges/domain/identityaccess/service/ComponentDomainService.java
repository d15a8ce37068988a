/*
 * Deletes a component only when no other component lists it as parent. It queries the component
 * mapper for rows whose parent id equals the component's id and, finding none, hands the component
 * and parent ids to the component repository.
 */
package com.brivitra.privileges.domain.identityaccess.service;

import com.brivitra.partner.platform.dao.InComponentMapper;
import com.brivitra.partner.platform.model.InComponent;
import com.brivitra.partner.platform.model.InComponentExample;
import com.brivitra.privileges.domain.identityaccess.exception.PresenceSubComponentsException;
import com.brivitra.domain.identityaccess.model.ComponentId;
import com.brivitra.domain.identityaccess.model.ComponentRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ComponentDomainService {

    @Autowired
    private InComponentMapper inComponentMapper;

    @Autowired
    private ComponentRepository componentRepository;

    /**
     * 删除组件
     * @param componentId
     * @param parentId
     */
    public void deleteComponent(ComponentId componentId,ComponentId parentId){
        InComponentExample inComponentExample = new InComponentExample();
        inComponentExample.createCriteria().andParentIdEqualTo(componentId.getId());
        List<InComponent> inComponents = inComponentMapper.selectByExample(inComponentExample);
        // One child row is enough to block deletion with PresenceSubComponentsException; two
        // children give size 2 and nothing is deleted, so children must be removed before their
        // parent.
        if (inComponents.size()>0){
            throw new PresenceSubComponentsException();
        }else {
            componentRepository.delete(componentId,parentId);
        }
    }

}
