/*
 * Customer-service account operations. Each method turns a command or raw id into the domain's own
 * model or id type and delegates to CustomerServiceDomainService inside a transaction. Commands
 * are mapped with BeanUtils.copyProperties, so only properties whose names and types match between
 * command and domain model carry over.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.application.command.CreateCustomerServiceCommand;
import com.brivitra.promote.application.command.EditCustomerServiceCommand;
import com.brivitra.promote.application.command.ShiftCustomerServiceCommand;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.customerservice.CustomerServiceId;
import com.brivitra.promote.domain.customerservice.service.CustomerServiceDomainService;
import com.brivitra.promote.domain.customerservice.service.model.CreateCustomerService;
import com.brivitra.promote.domain.customerservice.service.model.EditCustomerService;
import com.brivitra.promote.domain.customerservice.service.model.ShiftCustomerService;
import com.brivitra.promote.domain.manager.model.ManagerId;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 客服接口
 *
 */
@Service
public class CustomerServiceApplication {

    @Autowired
    private CustomerServiceDomainService customerServiceDomainService;


    /**
     * 创建客服
     *
     * @param createCustomerServiceCommand
     */
    @Transactional
    public void createCustomer(CreateCustomerServiceCommand createCustomerServiceCommand,Long agentId,Long managerId) {
        CreateCustomerService createCustomerService = new CreateCustomerService();
        // The agent and manager ids are not taken from the copied model; they are wrapped
        // separately as AgentId and ManagerId and passed alongside it.
        BeanUtils.copyProperties(createCustomerServiceCommand, createCustomerService);
        customerServiceDomainService.createCustomer(createCustomerService,new AgentId(agentId),new ManagerId(managerId));
    }

    /**
     * 编辑客服
     *  @param editCustomerServiceCommand
     */
    @Transactional
    public void editCustomer(EditCustomerServiceCommand editCustomerServiceCommand) {

        EditCustomerService editCustomerService=new EditCustomerService();
        BeanUtils.copyProperties(editCustomerServiceCommand, editCustomerService);
        editCustomerService.setId(editCustomerService.getId());
        customerServiceDomainService.editCutomer(editCustomerService);
    }

    /**
     * 启用客服
     *
     * @param customerServiceId
     */
    @Transactional
    public void enableCustomer(Long customerServiceId) {
        customerServiceDomainService.enableCustomer(new CustomerServiceId(customerServiceId));
    }

    /**
     * 禁用客服
     *
     * @param customerServiceId
     */
    @Transactional
    public void disableCustomer(Long customerServiceId) {
        customerServiceDomainService.disableCustomer(new CustomerServiceId(customerServiceId));
    }

    /**
     * 客服重置密码
     *
     * @param customerServiceId
     * @param password
     */
    @Transactional
    public void resetPas(Long customerServiceId, String password) {
        // No check is made on the password at this layer; it is passed on as received with the
        // wrapped id.
        customerServiceDomainService.resetPas(new CustomerServiceId(customerServiceId), password);
    }

    /**
     * 客服调班
     *
     * @param  shiftCustomerServiceCommand
     */
    @Transactional
    public void updateShift(ShiftCustomerServiceCommand shiftCustomerServiceCommand) {
        ShiftCustomerService shiftCustomerService=new ShiftCustomerService();
        // Shift data reaches the domain only through this property copy; nothing else is set on
        // ShiftCustomerService before the call.
        BeanUtils.copyProperties(shiftCustomerServiceCommand,shiftCustomerService);
        customerServiceDomainService.updateShift(shiftCustomerService);
    }





}
