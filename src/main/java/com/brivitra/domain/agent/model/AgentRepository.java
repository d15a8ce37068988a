/*
 * Persists Agent entities through the InAgentMapper table mapper. wrap turns an entity into a row
 * object and convertToDomain turns a row back into an entity. The CRUD methods pair these with
 * primary-key calls, while the counting and search methods build InAgentExample criteria for
 * uniqueness checks, level filtering and manager transfer. Callers get entities back, except the
 * deprecated count, which takes a raw Long id.
 */
package com.brivitra.domain.agent.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.partner.platform.dao.InAgentMapper;
import com.brivitra.partner.platform.model.InAgent;
import com.brivitra.partner.platform.model.InAgentExample;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgentRepository implements Repository<Agent,AgentId> {

    private final InAgentMapper inAgentMapper;

    @Autowired
    public AgentRepository(InAgentMapper inAgentMapper) {

        this.inAgentMapper = inAgentMapper;

    }

    /**
     * Looks up the row by primary key and returns null when none exists, and the service turns
     * that null into AgentNoExitException.
     */
    @Override
    public Agent fromId(AgentId agentId) {
        InAgent inAgent = inAgentMapper.selectByPrimaryKey(agentId.getId());
        if (inAgent != null) {
            return convertToDomain(inAgent);
        }
        return null;
    }

    @Override
    public void update(Agent agent) {
        // wrap never sets an id, so the update copies it from the entity. The entity must
        // therefore already have been saved.
        InAgent inAgent = wrap(agent);
        inAgent.setId(agent.getId().getId());
        // This is a selective update, so row fields left null by wrap, such as contact when the
        // entity has none, are not written.
        inAgentMapper.updateByPrimaryKeySelective(inAgent);
    }

    @Override
    public void save(Agent agent) {

        // The row is built without an id, and the insert is expected to fill in the generated key.
        InAgent inAgent = wrap(agent);
        inAgentMapper.insertSelective(inAgent);
        // Reads back the id that the insert put on the row and hands it to the entity. The
        // service's createAgent depends on this to link the new Manager to the agent.
        agent.setId(new AgentId(inAgent.getId()));

    }

    public void delete(AgentId agentId) {
        inAgentMapper.deleteByPrimaryKey(agentId.getId());
    }

    /**
     *
     * 查询公司名称，商户手机号重复数
     *
     * @param agentId id
     *
     * @param companyName 公司名称
     *
     * @param contactPhone 商户手机号
     *
     * @return int 重复数
     * @deprecated use {@link AgentRepository#countByCompanyName(AgentId, String)}
     * and {@link com.brivitra.domain.manager.model.ManagerRepository#countByMobilePhone(AgentId, String)} instead
     * */
    @Deprecated
    public int countAgent(Long agentId, String companyName, String contactPhone) {
        // Two criteria joined by OR count rows, other than agentId, whose company name matches or
        // whose contact phone matches. A clash on either one makes the result greater than zero.
        InAgentExample inAgentExample = new InAgentExample();

        InAgentExample.Criteria criteria = inAgentExample.createCriteria();
        criteria.andCompanyNameEqualTo(companyName);
        criteria.andIdNotEqualTo(agentId);

        InAgentExample.Criteria criteria1 = inAgentExample.createCriteria();
        criteria1.andIdNotEqualTo(agentId);
        criteria1.andContactPhoneEqualTo(contactPhone);

        // The first criteria is already part of the example, because createCriteria adds the first
        // one it creates. This call adds the second as an alternative.
        inAgentExample.or(criteria1);

        return inAgentMapper.countByExample(inAgentExample);

    }

    /**
     *
     * 查询公司名称是否重复
     *
     * @param agentId id
     *
     * @param companyName 公司名称
     *
     * @return int 重复数
     * */
    public int countByCompanyName(AgentId agentId, String companyName) {
        InAgentExample example = new InAgentExample();
        InAgentExample.Criteria criteria = example.createCriteria();
        criteria.andCompanyNameEqualTo(companyName);
        // With a null id every row with that name counts, which is how creation checks a name.
        // With an id, the agent itself is excluded, so saving an unchanged name does not clash.
        if (agentId != null) {
            criteria.andIdNotEqualTo(agentId.getId());
        }
        return inAgentMapper.countByExample(example);
    }

    /**
     *  按等级查询代理商
     * */
    public List<Agent> searchByLevel(List<Integer> levels) {

        InAgentExample example = new InAgentExample();
        // Matches rows whose level column is one of the given integer values and converts each row
        // to an entity in query order.
        example.createCriteria().andLevelIn(levels);
        List<InAgent> inAgentList =inAgentMapper.selectByExample(example);

        List<Agent> agentList = new ArrayList<>();
        inAgentList.forEach(inAgent -> agentList.add(convertToDomain(inAgent)));
        return agentList;
    }

    /**
     *  代理商转移
     * */
    public void updateAgentShift(ManagerId managerId, ManagerId toManagerId, AgentId agentId) {

        InAgentExample inAgentExample = new InAgentExample();
        // Both the current manager and the agent id must match, so the transfer does nothing
        // unless agentId currently belongs to managerId.
        inAgentExample.createCriteria().andManagerIdEqualTo(managerId.getId()).andIdEqualTo(agentId.getId());

        List<InAgent> inAgents = inAgentMapper.selectByExample(inAgentExample);
        if (inAgents.size()>0) {
            long agentIds = inAgents.get(0).getId();
            // Writes a row object holding only the id and the new manager, so the selective update
            // changes nothing but managerId.
            InAgent inAgent = new InAgent();
            inAgent.setId(agentIds);
            inAgent.setManagerId(toManagerId.getId());
            inAgentMapper.updateByPrimaryKeySelective(inAgent);
        }

    }

    /**
     * Flattens the entity into a row without an id. Every value-object field is null-checked, so a
     * missing contact, address or id leaves the matching columns null instead of throwing.
     */
    private InAgent wrap(Agent entity) {
        InAgent inAgent = new InAgent();
        inAgent.setCompanyName(entity.getCompanyName());
        if (entity.getContact() != null) {
            inAgent.setContact(entity.getContact().getName());
            inAgent.setContactPhone(entity.getContact().getMobilePhone());
        }
        // Level, status and term are stored as their numeric value fields and are turned back into
        // enums through the getLevel, getStatus and getTerm lookups.
        inAgent.setLevel(entity.getLevel() == null ? null : entity.getLevel().value);
        inAgent.setManagerId(entity.getManagerId() == null ? null : entity.getManagerId().getId());
        inAgent.setRecommendId(entity.getRecommendId() == null ? null : entity.getRecommendId().getId());
        inAgent.setJoinTime(entity.getJoinTime());
        inAgent.setEndTime(entity.getEndTime());
        inAgent.setStatus(entity.getStatus() == null ? null : entity.getStatus().value);
        inAgent.setTerm(entity.getTerm() == null ? null : entity.getTerm().value);
        if (entity.getAddress() != null) {
            inAgent.setProvince(entity.getAddress().getProvince());
            inAgent.setCity(entity.getAddress().getCity());
            inAgent.setAddress(entity.getAddress().getAddress());
        }
        inAgent.setCustomerServiceId(entity.getCustomerServiceId() == null ? null : entity.getCustomerServiceId().getId());
        inAgent.setpId(entity.getPId() == null ? null : entity.getPId().getId());
        inAgent.setProrata(entity.getProrata());
        inAgent.setProrataAlipay(entity.getProrataAlipay());
        inAgent.setCreateTime(entity.getCreateTime());
        inAgent.setUpdateTime(entity.getUpdateTime());
        inAgent.setBonusRate(entity.getBonusRate());
        inAgent.setPayProrata(entity.getPayProrata());
        return inAgent;
    }

    /**
     * Builds every id, contact and address object unconditionally, so a null column gives a
     * wrapper holding null rather than a null reference.
     */
    public Agent convertToDomain(InAgent inAgent) {
        return new Agent(
                new AgentId(inAgent.getId()),
                inAgent.getCompanyName(),
                new Contact(inAgent.getContact(), inAgent.getContactPhone()),
                new ManagerId(inAgent.getManagerId()),
                new ManagerId(inAgent.getRecommendId()),
                new ManagerId(inAgent.getCustomerServiceId()),
                new AgentId(inAgent.getpId()),
                Status.getStatus(inAgent.getStatus()),
                Level.getLevel(inAgent.getLevel()),
                Term.getTerm(inAgent.getTerm()),
                new Address(inAgent.getProvince(), inAgent.getCity(), inAgent.getAddress()),
                inAgent.getJoinTime(),
                inAgent.getEndTime(),
                inAgent.getCreateTime(),
                inAgent.getUpdateTime(),
                inAgent.getProrata(),
                inAgent.getProrataAlipay(),
                inAgent.getBonusRate(),
                inAgent.getPayProrata()
        );
    }

}
