/*
 * Application-level entry points for merchant operations. Each method takes a command object and
 * either copies its matching properties into a domain model or pulls out the id, and then passes
 * the work to MerchantDomainService. Creation, enable/disable and limit configuration declare
 * their own transaction here. resetPassword and the two edit methods declare none.
 */
package com.brivitra.merchant.application;

import com.brivitra.merchant.application.command.ConfigProraraLimitCommand;
import com.brivitra.merchant.application.command.CreateMerchantCommand;
import com.brivitra.merchant.application.command.CreateOpenMerchantCommand;
import com.brivitra.merchant.application.command.DisableMerchantCommand;
import com.brivitra.merchant.application.command.EnableMerchantCommand;
import com.brivitra.merchant.application.command.UpdateMerchantCommand;
import com.brivitra.merchant.domain.service.MerchantDomainService;
import com.brivitra.merchant.domain.service.model.CreateMerchant;
import com.brivitra.merchant.domain.service.model.CreateOpenMerchant;
import com.brivitra.merchant.domain.service.model.UpdateMerchant;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MerchantApplication {

    @Autowired
    private MerchantDomainService merchantDomainService;

    @Transactional
    public void createMerchant(CreateMerchantCommand createMerchantCommand) {
        CreateMerchant createMerchant = new CreateMerchant();
        // BeanUtils.copyProperties copies each readable source property to the target property of
        // the same name and a compatible type. Target properties with no counterpart keep their
        // default values.
        BeanUtils.copyProperties(createMerchantCommand, createMerchant);
        merchantDomainService.createMerchant(createMerchant);
    }

    /**
     * The id and password are passed through unchanged, with no transaction declared at this
     * level.
     */
    public void resetPassword(Long id, String password) {
        merchantDomainService.resetMerchantPassword(id, password);
    }

    /**
     * The agent and self edits build an identical UpdateMerchant. They differ only in which domain
     * service method receives it.
     */
    public void editMerchantForAgent(UpdateMerchantCommand updateMerchantCommand) {
        UpdateMerchant updateMerchant = new UpdateMerchant();
        BeanUtils.copyProperties(updateMerchantCommand, updateMerchant);
        merchantDomainService.editMerchantForAgent(updateMerchant);
    }

    public void editMerchantBySelf(UpdateMerchantCommand updateMerchantCommand) {
        UpdateMerchant updateMerchant = new UpdateMerchant();
        BeanUtils.copyProperties(updateMerchantCommand, updateMerchant);
        merchantDomainService.editMerchantBySelf(updateMerchant);
    }

    @Transactional
    public void enableMerchant(EnableMerchantCommand enableMerchantCommand) {
        merchantDomainService.enableMerchant(enableMerchantCommand.getId());
    }

    @Transactional
    public void disableMerchant(DisableMerchantCommand disableMerchantCommand) {
        merchantDomainService.disableMerchant(disableMerchantCommand.getId());
    }

    /**
     * The Ali and WX limit methods share one command type. Only the domain service method they
     * target differs.
     */
    @Transactional
    public void configAliProraraLimit(ConfigProraraLimitCommand command){
        merchantDomainService.configAliProraraLimit(command.getId(),command.getProraraLimit());
    }

    @Transactional
    public void configWXProraraLimit(ConfigProraraLimitCommand command){
        merchantDomainService.configWXProraraLimit(command.getId(),command.getProraraLimit());
    }

    /**
     * rollbackFor = Exception.class also rolls back on checked exceptions. Spring's default rolls
     * back only on unchecked exceptions and errors. The returned string comes straight from the
     * domain service.
     */
    @Transactional(rollbackFor = Exception.class)
    public String createOpenMerchant(CreateOpenMerchantCommand createMerchantCommand) {
        CreateOpenMerchant createMerchant = new CreateOpenMerchant();
        BeanUtils.copyProperties(createMerchantCommand, createMerchant);
        return merchantDomainService.createOpenMerchant(createMerchant);
    }
}
