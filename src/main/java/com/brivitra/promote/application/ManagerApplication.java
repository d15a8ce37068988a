/*
 * Salesperson operations. Commands are copied into domain models with BeanUtils.copyProperties,
 * and raw Long ids are wrapped into AgentId or ManagerId before delegating to
 * ManagerDomainService. The three create methods prepare identical CreateManager data and differ
 * only in which domain method receives it. Every method except editManager runs in a transaction.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.application.command.CreateManagerCommand;
import com.brivitra.promote.application.command.EditManagerCommand;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.service.ManagerDomainService;
import com.brivitra.promote.domain.manager.service.model.CreateManager;
import com.brivitra.promote.domain.manager.service.model.EditManager;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 业务员接口
 *
 */
@Component
public class ManagerApplication {


    private final ManagerDomainService managerDomainService;

    @Autowired
    public ManagerApplication(ManagerDomainService managerDomainService) {
        this.managerDomainService = managerDomainService;
    }


    /**
     * 总后台创建业务员
     *
     * @param createManagerCommand
     */
    @Transactional
    public void createManager(CreateManagerCommand createManagerCommand, Long agentId, Long managerId) {
        CreateManager createManager = new CreateManager();
        BeanUtils.copyProperties(createManagerCommand, createManager);
        // The agent id and manager id come from the parameters and are wrapped here, not copied
        // from the command.
        managerDomainService.createManager(createManager, new AgentId(agentId), new ManagerId(managerId));
    }

    /**
     * 服务商创建业务员
     * @param createManagerCommand
     * @param agentId
     * @param managerId
     */
    @Transactional
    public void createAgentManager(CreateManagerCommand createManagerCommand, Long agentId, Long managerId) {
        CreateManager createManager = new CreateManager();
        BeanUtils.copyProperties(createManagerCommand, createManager);
        // Same preparation as createManager; only the domain method called differs.
        managerDomainService.createAgentManager(createManager, new AgentId(agentId), new ManagerId(managerId));
    }
    /**
     * 服务商创建子渠道商业务员
     * @param createManagerCommand
     * @param agentId
     * @param managerId
     */
    @Transactional
    public void createSubAgentManager(CreateManagerCommand createManagerCommand, Long agentId, Long managerId) {
        CreateManager createManager = new CreateManager();
        BeanUtils.copyProperties(createManagerCommand, createManager);
        // Same preparation again, routed to the sub-channel creation method of the domain service.
        managerDomainService.createSubAgentManager(createManager, new AgentId(agentId), new ManagerId(managerId));
    }

    /**
     * 编辑业务员
     * 1:编辑自身信息 2：后台禁用/启用业务员
     * @param editManagerCommand
     */
    public void editManager(EditManagerCommand editManagerCommand) {
        EditManager editManager = new EditManager();
        BeanUtils.copyProperties(editManagerCommand, editManager);
        // copyProperties skips properties whose types are not assignable, so the command's raw id
        // is wrapped as a ManagerId and set explicitly.
        editManager.setId(new ManagerId(editManagerCommand.getId()));
        managerDomainService.editManager(editManager);
    }

    /**
     * 启用业务员
     *
     * @param managerId
     */
    @Transactional
    public void enableManager(Long managerId) {
        managerDomainService.enableManager(new ManagerId(managerId));
    }

    /**
     * 禁用业务员
     *
     * @param managerId
     */
    @Transactional
    public void disableManager(Long managerId) {
        managerDomainService.disableManager(new ManagerId(managerId));
    }

    /**
     * 业务员重置密码
     *
     * @param managerId
     * @param password
     */
    @Transactional
    public void resetPas(Long managerId, String password) {
        // The password is not checked at this layer; it is passed on as received with the wrapped
        // id.
        managerDomainService.resetPas(new ManagerId(managerId), password);
    }

    /**
     * 业务员调班
     *
     * @param ShiftList
     * @param managerId
     */
    @Transactional
    public void updateShift(String ShiftList, Long managerId) {
        // The shift list is forwarded as one string, with no parsing or validation here.
        managerDomainService.updateShift(ShiftList,new ManagerId(managerId));
    }




}
