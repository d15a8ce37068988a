/*
 * Moves rebate settlement rows between the domain ProrataSettlement and its database record
 * through the injected mapper. Reads turn records into domain objects with conventToDomain, and
 * writes build records with convertToIn. The monthly searches tell row kinds apart by which ids
 * are zero. Agent rows have sub-agent and merchant 0, sub-agent rows have a non-zero agent and
 * merchant 0, and merchant rows carry a merchant id. Single-row searches return the first match or
 * null, while list searches return a new empty list when nothing matches.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProrataSettlementMapper;
import com.brivitra.partner.platform.model.InProrataSettlement;
import com.brivitra.partner.platform.model.InProrataSettlementExample;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.prorata.exception.ProrataSettlementNullException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 返利结算表仓储层
 */
@Component
public class ProrataSettlementRepository implements Repository<ProrataSettlement, ProrataSettlementId> {
    /**
     * Spring injects this mapper, and every read and write in the class goes through it.
     */
    @Autowired
    private InProrataSettlementMapper inProrataSettlementMapper;

    @Override
    public ProrataSettlement fromId(ProrataSettlementId prorataSettlementId) {
        // The id must be non-null. A missing row raises ProrataSettlementNullException, whereas
        // the search methods below return null for the same case.
        InProrataSettlement inProrataSettlement = inProrataSettlementMapper.selectByPrimaryKey(prorataSettlementId.getId());
        if(inProrataSettlement == null){
            throw new ProrataSettlementNullException();
        }
        return conventToDomain(inProrataSettlement);
    }

    @Override
    public void update(ProrataSettlement prorataSettlement) {
        // The update is selective, so under the generated-mapper convention any field left null on
        // the domain object keeps its stored value instead of being cleared.
        InProrataSettlement inProrataSettlement = convertToIn(prorataSettlement);
        inProrataSettlementMapper.updateByPrimaryKeySelective(inProrataSettlement);
    }

    @Override
    public void save(ProrataSettlement prorataSettlement) {
        InProrataSettlement inProrataSettlement = convertToIn(prorataSettlement);
        // The insert is selective, so null fields, including the id of a new settlement, are left
        // out and the database supplies them.
        inProrataSettlementMapper.insertSelective(inProrataSettlement);
    }

    public ProrataSettlement searchAgent(AgentId agentId,Integer yearMonth){
        InProrataSettlementExample example = new InProrataSettlementExample();
        // Fixing sub-agent and merchant to 0 selects the agent's own monthly row. For example,
        // agent 7 in month 202403 matches only a row with agent 7, sub-agent 0 and merchant 0.
        example.createCriteria().andSubAgentIdEqualTo(0L).andMerchantIdEqualTo(0L).andAgentIdEqualTo(agentId.getId()).andYearMonthEqualTo(yearMonth);
        List<InProrataSettlement> inProrataSettlementList = inProrataSettlementMapper.selectByExample(example);
        if(inProrataSettlementList.isEmpty()){
            return null;
        }
        // If several rows match, only the first returned by the query is used.
        return conventToDomain(inProrataSettlementList.get(0));
    }

    public ProrataSettlement fromSubAgentId(AgentId subAgentId,Integer yearMonth){
        InProrataSettlementExample example = new InProrataSettlementExample();
        // The agent must be non-zero and the merchant zero, so this finds the sub-agent's row
        // under some parent agent without needing to know which agent that is.
        example.createCriteria().andAgentIdNotEqualTo(0L).andMerchantIdEqualTo(0L).andSubAgentIdEqualTo(subAgentId.getId()).andYearMonthEqualTo(yearMonth);
        List<InProrataSettlement> inProrataSettlementList = inProrataSettlementMapper.selectByExample(example);
        if(inProrataSettlementList.isEmpty()){
            return null;
        }
        return conventToDomain(inProrataSettlementList.get(0));
    }

    public List<ProrataSettlement> searchAllSubAgent(Integer yearMonth){
        InProrataSettlementExample example = new InProrataSettlementExample();
        // Any row with a non-zero agent and sub-agent and a zero merchant counts as a sub-agent
        // settlement for the month.
        example.createCriteria().andAgentIdNotEqualTo(0L).andMerchantIdEqualTo(0L).andSubAgentIdNotEqualTo(0L).andYearMonthEqualTo(yearMonth);
        List<InProrataSettlement> inProrataSettlementList = inProrataSettlementMapper.selectByExample(example);
        // The caller always gets a list, never null.
        return inProrataSettlementList.isEmpty()?new ArrayList<>():conventToDomain(inProrataSettlementList);
    }

    public List<ProrataSettlement> searchAllAgent(Integer yearMonth){
        InProrataSettlementExample example = new InProrataSettlementExample();
        // Rows with a non-zero agent but zero sub-agent and merchant are the agent-level
        // settlements for the month.
        example.createCriteria().andAgentIdNotEqualTo(0L).andMerchantIdEqualTo(0L).andSubAgentIdEqualTo(0L).andYearMonthEqualTo(yearMonth);
        List<InProrataSettlement> inProrataSettlementList = inProrataSettlementMapper.selectByExample(example);
        return inProrataSettlementList.isEmpty()?new ArrayList<>():conventToDomain(inProrataSettlementList);
    }

    public ProrataSettlement searchMerchant(AgentId agentId, AgentId subAgentId, MerchantId merchantId, Integer yearMonth){
        InProrataSettlementExample example = new InProrataSettlementExample();
        // A non-null agentId takes precedence, and subAgentId is then ignored. When agentId is
        // null, subAgentId must be non-null or this throws. merchantId is needed in both branches.
        if (agentId != null){
            example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andAgentIdEqualTo(agentId.getId()).andYearMonthEqualTo(yearMonth);
        }else {
            example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andSubAgentIdEqualTo(subAgentId.getId()).andYearMonthEqualTo(yearMonth);
        }
        List<InProrataSettlement> inProrataSettlementList = inProrataSettlementMapper.selectByExample(example);
        if(inProrataSettlementList.isEmpty()){
            return null;
        }
        return conventToDomain(inProrataSettlementList.get(0));
    }

    /**
     * ProrataSettlement 转换 InProrataSettlement
     */
    private InProrataSettlement convertToIn(ProrataSettlement prorataSettlement) {
        InProrataSettlement inProrataSettlement = new InProrataSettlement();
        // Each wrapped id is unwrapped only when present, so a new settlement with no id produces
        // a record with a null key.
        inProrataSettlement.setId(prorataSettlement.getId() == null ?null:prorataSettlement.getId().getId());
        inProrataSettlement.setAgentId(prorataSettlement.getAgentId() == null?null: prorataSettlement.getAgentId().getId());
        inProrataSettlement.setMerchantId(prorataSettlement.getMerchantId() == null?null:prorataSettlement.getMerchantId().getId());
        inProrataSettlement.setCreateTime(prorataSettlement.getCreateTime());
        inProrataSettlement.setPayProrata(prorataSettlement.getPayProrata());
        inProrataSettlement.setSubAgentId(prorataSettlement.getSubAgentId() == null?null:prorataSettlement.getSubAgentId().getId());
        inProrataSettlement.setYearMonth(prorataSettlement.getYearMonth());
        return inProrataSettlement;
    }

    /**
     * inProrataSettlement 转换 ProrataSettlement
     */
    private ProrataSettlement conventToDomain(InProrataSettlement inProrataSettlement) {
        // Raw column values are wrapped as they are, so a zero or null column becomes an id object
        // holding 0 or null, never a null reference.
        ProrataSettlement prorataSettlement = new ProrataSettlement(
                new MerchantId(inProrataSettlement.getMerchantId()),
                new AgentId(inProrataSettlement.getAgentId()),
                new AgentId(inProrataSettlement.getSubAgentId()),
                inProrataSettlement.getPayProrata(),
                inProrataSettlement.getYearMonth(),
                inProrataSettlement.getCreateTime());
        // The id is set after construction because the constructor takes no id.
        prorataSettlement.setId(new ProrataSettlementId(inProrataSettlement.getId()));
        return prorataSettlement;
    }

    /**
     * 结算表集合转换
     */
    private List<ProrataSettlement> conventToDomain(List<InProrataSettlement> inProrataSettlementList){
        // The output keeps the input order, and each record goes through the single-record
        // conversion.
        List<ProrataSettlement> prorataSettlementList = new ArrayList<>();
        inProrataSettlementList.forEach(
                inProrataSettlement -> {
                    prorataSettlementList.add(conventToDomain(inProrataSettlement));
                }
        );
        return prorataSettlementList;
    }
}
