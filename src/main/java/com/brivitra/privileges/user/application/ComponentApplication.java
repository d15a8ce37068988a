/*
 * Transactional entry points for the component tree. Create and create-child build a Components
 * aggregate from command fields and save it through the repository. Edit and delete first look the
 * component up through ComponentQuery and throw ComponentNoExitException when it is absent. Edit
 * copies the stored parent id into the update, and delete passes that parent id to
 * ComponentDomainService, which refuses when children exist.
 */
package com.brivitra.privileges.user.application;

import com.brivitra.privileges.domain.identityaccess.exception.ComponentNoExitException;
import com.brivitra.domain.identityaccess.model.ComponentId;
import com.brivitra.domain.identityaccess.model.ComponentRepository;
import com.brivitra.domain.identityaccess.model.Components;
import com.brivitra.privileges.domain.identityaccess.service.ComponentDomainService;
import com.brivitra.privileges.user.application.command.CreateComponentCommand;
import com.brivitra.privileges.user.application.command.CreateSubComponentCommand;
import com.brivitra.privileges.user.application.command.EditComponentCommand;
import com.brivitra.privileges.user.query.ComponentQuery;
import com.brivitra.privileges.user.query.dto.ComponentInfoDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComponentApplication {

    @Autowired
    private ComponentRepository componentRepository;

    @Autowired
    private ComponentDomainService componentDomainService;

    @Autowired
    private ComponentQuery componentQuery;

    /**
     * 添加组件
     * @param createComponentCommand
     */
    @Transactional
    public void createComponent(CreateComponentCommand createComponentCommand){
        // Top-level create uses the eight-argument constructor, which takes no parent id or type,
        // unlike createSubComponent.
        Components components = new Components(createComponentCommand.getName(),createComponentCommand.getCode(),createComponentCommand.getDescription(),
                createComponentCommand.getUrl(),createComponentCommand.getState(),createComponentCommand.getIsIndex(),createComponentCommand.getMenuSort(),
                createComponentCommand.getShowName());
        componentRepository.save(components);
    }

    /**
     * 编辑同级组件
     * @param editComponentCommand
     */
    @Transactional
    public void editComponent(EditComponentCommand editComponentCommand){
        // The lookup is both the existence check and the source of the parent id, because the
        // update takes the parent id from the stored record rather than from the command.
        ComponentInfoDTO componentInfoDTO = componentQuery.selectComponentInfo(editComponentCommand.getId());
        if (componentInfoDTO == null){
            throw new ComponentNoExitException();
        }
        // A new aggregate is filled through editComponent rather than loaded, so the update sends
        // the command's values plus the stored parent id; setting the id afterwards points the
        // update at the existing row.
        Components components = new Components();
        components.editComponent(editComponentCommand.getName(),editComponentCommand.getCode(),editComponentCommand.getDescription(),
                editComponentCommand.getUrl(),editComponentCommand.getState(),editComponentCommand.getIsIndex(),editComponentCommand.getMenuSort(),
                editComponentCommand.getShowName(),editComponentCommand.getType(),componentInfoDTO.getParentId());
        components.setId(new ComponentId(editComponentCommand.getId()));
        componentRepository.update(components);
    }

    /**
     * 删除同级组件
     * @param id
     */
    @Transactional
    public void deleteComponent(Long id){
        // A null id is reported as a missing component before any query runs.
        if (id == null){
            throw new ComponentNoExitException();
        }
        ComponentInfoDTO componentInfoDTO = componentQuery.selectComponentInfo(id);
        if (componentInfoDTO == null){
            throw new ComponentNoExitException();
        }
        // Both ids are wrapped as ComponentId; the domain service checks for children and deletes
        // only when there are none.
        componentDomainService.deleteComponent(new ComponentId(id),new ComponentId(componentInfoDTO.getParentId()));
    }

    /**
     * 添加下级组件
     * @param createSubComponentCommand
     */
    @Transactional
    public void createSubComponent(CreateSubComponentCommand createSubComponentCommand){
        // Child create passes the command's parent id and type as the two extra constructor
        // arguments, which places the new component under that parent.
        Components components = new Components(createSubComponentCommand.getName(),createSubComponentCommand.getCode(),createSubComponentCommand.getDescription(),
                createSubComponentCommand.getUrl(),createSubComponentCommand.getState(),createSubComponentCommand.getIsIndex(),createSubComponentCommand.getMenuSort(),
                createSubComponentCommand.getShowName(),createSubComponentCommand.getParentId(),createSubComponentCommand.getType());
        componentRepository.save(components);
    }

}
