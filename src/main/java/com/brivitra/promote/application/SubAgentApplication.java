/*
 * Provides the application entry points for sub-agents. Create, update, delete and sign checking
 * pass through SubAgentDomainService, with command objects copied by property name into the domain
 * service's own models. The other methods load the SubAgent from SubAgentRepository, apply one
 * state change to it and write it back with update, failing when the sub-agent is absent.
 * Bonus-rate saves come in two forms; the Self form also requires a manager id and rejects
 * sub-agents owned by another manager.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.application.command.CreateSubAgentCommand;
import com.brivitra.promote.application.command.UpdateSubAgentCommand;
import com.brivitra.promote.domain.subagent.exception.SubAgentNotExistException;
import com.brivitra.promote.domain.subagent.model.SubAgent;
import com.brivitra.promote.domain.subagent.model.SubAgentId;
import com.brivitra.promote.domain.subagent.model.SubAgentRepository;
import com.brivitra.promote.domain.subagent.service.SubAgentDomainService;
import com.brivitra.promote.domain.subagent.service.model.CreateSubAgent;
import com.brivitra.promote.domain.subagent.service.model.UpdateSubAgent;

import java.math.BigDecimal;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class SubAgentApplication {
    private final SubAgentRepository subAgentRepository;
    private final SubAgentDomainService subAgentDomainService;

    @Autowired
    public SubAgentApplication(SubAgentRepository subAgentRepository, SubAgentDomainService subAgentDomainService) {
        this.subAgentRepository = subAgentRepository;
        this.subAgentDomainService = subAgentDomainService;
    }

    @Transactional
    public void deleteSubAgent(Long subAgentId) {
        subAgentDomainService.deleteSubAgent(new SubAgentId(subAgentId));
    }

    @Transactional
    public void createSubAgent(CreateSubAgentCommand createSubAgentCommand) {
        CreateSubAgent createSubAgent = new CreateSubAgent();
        // Only same-named properties are copied, so a field whose name differs on one side stays
        // unset in CreateSubAgent.
        BeanUtils.copyProperties(createSubAgentCommand, createSubAgent);
        subAgentDomainService.createSubAgent(createSubAgent);
    }

    @Transactional
    public void updateSubAgent(UpdateSubAgentCommand updateSubAgentCommand) {
        UpdateSubAgent updateSubAgent = new UpdateSubAgent();
        BeanUtils.copyProperties(updateSubAgentCommand, updateSubAgent);
        subAgentDomainService.updateSubAgent(updateSubAgent);
    }

    public void updateProrata(Long id, BigDecimal prorataWx, BigDecimal prorataAlipay) {
        // All three arguments are checked before the load, so a null rate fails with
        // NullPointerException without touching the repository.
        Objects.requireNonNull(id, "运营商id不能为空");
        Objects.requireNonNull(prorataWx, "微信返佣比例参数错误");
        Objects.requireNonNull(prorataAlipay, "支付宝返佣比例参数错误");
        
        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(id));
        // Absence is signalled here with SubAgentNotExistException, whereas the bonus-rate methods
        // below report it through Spring's Assert as IllegalArgumentException.
        if (subAgent == null) {
            throw new SubAgentNotExistException();
        }
        subAgent.updateProrata(prorataWx, prorataAlipay);
        subAgentRepository.update(subAgent);
    }

    public void submitSubAgentForChecking(long subAgentId) {
        // The id is a primitive long, so it needs no null check; the state change and update
        // happen only after the sub-agent is found.
        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(subAgentId));
        if(subAgent != null){
            subAgent.checkIng();

            subAgentRepository.update(subAgent);
        }else {
            throw new SubAgentNotExistException();
        }
    }

    @Transactional
    public void checkSign(Long subAgentId) {
        Objects.requireNonNull(subAgentId, "渠道商id不能为空");

        // Only the raw id is passed on; loading and validation are left to the domain service.
        subAgentDomainService.checkSign(subAgentId);
    }

    public void checkCancellation(Long subAgentId) {
        Objects.requireNonNull(subAgentId, "渠道商id不能为空");
        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(subAgentId));
        if(subAgent != null){
            // This follows the same load, change and update pattern as submission, with the
            // cancellation check as the state change.
            subAgent.checkCancellation();
            subAgentRepository.update(subAgent);
        }else {
            throw new SubAgentNotExistException();
        }

    }

    public void saveSubAgentBonusRateForAll(Long subAgentId, BigDecimal bonusRate) {
        Assert.notNull(subAgentId,"渠道商id不能为空");
        Assert.notNull(bonusRate, "抽成比例不能为空");
        // There is no ownership check here, so any existing sub-agent's bonus rate can be changed.
        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(subAgentId));

        Assert.notNull(subAgent, "渠道商不存在！");
        subAgent.updateBonusRate(bonusRate);
        subAgentRepository.update(subAgent);
    }

    public void saveSubAgentBonusRateForSelf(Long managerId,Long subAgentId, BigDecimal bonusRate) {
        Assert.notNull(managerId, "所属业务员id不能为空");
        Assert.notNull(subAgentId,"渠道商id不能为空");
        Assert.notNull(bonusRate, "抽成比例不能为空");
        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(subAgentId));

        Assert.notNull(subAgent, "渠道商不存在！");
        // Ownership requires an exact id match: manager 5 may change a sub-agent whose manager id
        // is 5 but not one whose manager id is 6, and on failure the bonus rate is left unchanged.
        Assert.isTrue(managerId.longValue() == subAgent.getManagerId().getId(), "该渠道商不属于当前业务员");

        subAgent.updateBonusRate(bonusRate);
        subAgentRepository.update(subAgent);
    }
}
