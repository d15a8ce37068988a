/*
 * Converts between the stored InAgent row, the SubAgent domain entity and the CreateSubAgent
 * command. Loading goes through buildSubAgentByInAgent, writing goes through
 * buildInAgentBySubAgent, and new registrations start from buildSubAgentByCreateSubAgent. All
 * three methods are static and hold no state. Raw ids are wrapped in ManagerId, AgentId and
 * SubAgentId on the way in and unwrapped on the way out, and integer codes become the Status and
 * Term enums.
 */
package com.brivitra.promote.domain.subagent;

import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.partner.platform.model.InAgent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.subagent.model.SubAgent;
import com.brivitra.promote.domain.subagent.model.SubAgentId;
import com.brivitra.promote.domain.subagent.service.model.CreateSubAgent;

public class SimpleAgentFactory {

    /**
     * Rebuilds a stored sub-agent through the full constructor, so every column, timestamps and
     * shares included, is copied and nothing is defaulted. Status and term codes go through enum
     * lookups that throw IllegalArgumentException for an unknown code.
     */
    public static SubAgent buildSubAgentByInAgent(InAgent inAgent) {

        Contact contact = new Contact(inAgent.getContact(),inAgent.getContactPhone());
        Address address = new Address(inAgent.getProvince(), inAgent.getCity(), inAgent.getAddress());

        SubAgent subAgent =  new SubAgent(
                inAgent.getCompanyName(), contact,
                new ManagerId(inAgent.getManagerId()),
                new ManagerId(inAgent.getRecommendId()), new ManagerId(inAgent.getCustomerServiceId()),
                new AgentId(inAgent.getpId()), SubAgent.Status.getStatus(inAgent.getStatus()), address,
                SubAgent.Term.getTerm(inAgent.getTerm()), inAgent.getJoinTime(),inAgent.getEndTime(),
                inAgent.getProrata(), inAgent.getProrataAlipay(),
                inAgent.getCreateTime(), inAgent.getUpdateTime(),
                inAgent.getBonusRate(),inAgent.getPayProrata());
        // The full constructor takes no id, so it has to be set afterwards or the loaded entity
        // would carry none.
        subAgent.setId(new SubAgentId(inAgent.getId()));
        return subAgent;
    }

    /**
     * Flattens the entity into a new InAgent for insert or update. Every nullable wrapper is
     * checked, so an absent contact, address, id or enum becomes a null column. The entity's own
     * id is never copied, so callers set it themselves.
     */
    public static InAgent buildInAgentBySubAgent(SubAgent subAgent) {

        InAgent inAgent = new InAgent();

        Contact contact = subAgent.getContact();
        Address address = subAgent.getAddress();
        inAgent.setCompanyName(subAgent.getCompanyName());
        inAgent.setContact(contact==null?null:contact.getName());
        inAgent.setContactPhone(contact==null?null:contact.getMobilePhone());
        inAgent.setProvince(address==null?null:address.getProvince());
        inAgent.setCity(address==null?null:address.getCity());
        inAgent.setAddress(address==null?null:address.getAddress());
        inAgent.setCreateTime(subAgent.getCreateTime());
        inAgent.setUpdateTime(subAgent.getUpdateTime());
        // Level is a class-wide constant, so every row written here gets the DISTRIBUTORS code 0.
        inAgent.setLevel(SubAgent.level.value);
        inAgent.setPayProrata(subAgent.getPayProrata());
        inAgent.setBonusRate(subAgent.getBonusRate());
        ManagerId managerId = subAgent.getManagerId();
        inAgent.setManagerId(managerId==null?null:managerId.getId());
        ManagerId recommendId = subAgent.getRecommendId();
        inAgent.setRecommendId(recommendId==null?null:recommendId.getId());
        ManagerId customerServiceId = subAgent.getCustomerServiceId();
        inAgent.setCustomerServiceId(customerServiceId==null?null:customerServiceId.getId());
        SubAgent.Status status = subAgent.getStatus();
        inAgent.setStatus(status==null?null:status.value);
        SubAgent.Term term = subAgent.getTerm();
        inAgent.setTerm(term==null?null:term.value);
        inAgent.setJoinTime(subAgent.getJoinTime());
        inAgent.setEndTime(subAgent.getEndTime());
        // The entity's prorataWX goes to the prorata column, mirroring the read in
        // buildSubAgentByInAgent.
        inAgent.setProrata(subAgent.getProrataWX());
        inAgent.setProrataAlipay(subAgent.getProrataAlipay());
        AgentId pId = subAgent.getPId();
        inAgent.setpId(pId==null?null:pId.getId());
        return inAgent;
    }

    /**
     * Starts a new registration with the recommender and customer service left null; the short
     * constructor sets the term to ONEYEAR and both timestamps to now. The result has no id until
     * the repository saves it.
     */
    public static SubAgent buildSubAgentByCreateSubAgent(CreateSubAgent createSubAgent) {

        Contact contact = new Contact(createSubAgent.getContact(),createSubAgent.getContactPhone());
        Address address = new Address(createSubAgent.getProvince(), createSubAgent.getCity(), createSubAgent.getAddress());
        // Decoding the status first means an unknown code throws IllegalArgumentException before
        // any entity is built.
        SubAgent.Status status = SubAgent.Status.getStatus(createSubAgent.getStatus());

        SubAgent subAgent =  new SubAgent(
                createSubAgent.getCompanyName(), contact, address,
                new ManagerId(createSubAgent.getManagerId()), null, null, new AgentId(createSubAgent.getAgentId()),
                status,createSubAgent.getPayProrata());
        return subAgent;
    }
}
