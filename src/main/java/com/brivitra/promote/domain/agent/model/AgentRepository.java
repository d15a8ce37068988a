/*
 * Translates between Agent domain objects and InAgent rows, and hands all persistence to the
 * injected InAgentMapper. Filtered queries are built as InAgentExample criteria. Reads turn each
 * row into an Agent through convertToDomain. Writes flatten the entity with wrap and then either
 * insert it or update it selectively. The repository keeps no state of its own beyond the mapper,
 * so its methods can be called in any order.
 */
package com.brivitra.promote.domain.agent.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.partner.platform.dao.InAgentMapper;
import com.brivitra.partner.platform.model.InAgent;
import com.brivitra.partner.platform.model.InAgentExample;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgentRepository implements Repository<Agent, AgentId> {

    /**
     * The only dependency, injected through the constructor; every query and write below goes
     * through it.
     */
    private final InAgentMapper inAgentMapper;

    @Autowired
    public AgentRepository(InAgentMapper inAgentMapper) {
        this.inAgentMapper = inAgentMapper;
    }

    /**
     * 根据id获取代理对象
     *
     * @param id agent id
     * @return 代理对象 {@link Agent}
     */
    @Override
    public Agent fromId(AgentId id) {
        // id must be non-null, since getId() is called on it directly; a missing row yields null
        // rather than an exception.
        InAgent inAgent = inAgentMapper.selectByPrimaryKey(id.getId());
        if (inAgent != null) {
            return convertToDomain(inAgent);
        }
        return null;
    }


    /**
     * 根据代理等级列表获取代理商列表
     * @param levels 代理等级数组
     * @return 代理商列表 {@link List<Agent>}
     */
    public List<Agent> searchByLevels(Integer[] levels) {
        InAgentExample example = new InAgentExample();
        // Arrays.asList wraps the caller's array, so a null levels array fails here before any
        // query runs.
        example.createCriteria().andLevelIn(Arrays.asList(levels));
        List<InAgent> inAgentList = inAgentMapper.selectByExample(example);
        // An empty result returns a fresh ArrayList; otherwise each row is converted by the list
        // overload of convertToDomain.
        return inAgentList.isEmpty() ? new ArrayList<>() : convertToDomain(inAgentList);
    }


    /**
     * 更新代理信息
     *
     * @param entity Agent
     */
    @Override
    public void update(Agent entity) {
        // wrap never sets the id, so it is copied from the entity here; the update then locates
        // the row by that key.
        InAgent inAgent = wrap(entity);
        inAgent.setId(entity.getId().getId());
        // Selective update in MyBatis Generator style: null properties of inAgent are skipped, so
        // fields left null on the entity (for example a null Contact) keep their stored values.
        inAgentMapper.updateByPrimaryKeySelective(inAgent);
    }

    /**
     * 保存代理信息
     *
     * @param entity Agent
     */
    @Override
    public void save(Agent entity) {
        InAgent inAgent = wrap(entity);
        // The insert carries no id, because wrap leaves it unset.
        inAgentMapper.insertSelective(inAgent);
        // The key is read back from inAgent after the insert and replaces the entity's id, so
        // callers should take the id from the entity only after save returns.
        entity.setId(new AgentId(inAgent.getId()));
    }

    /**
     * 根据id删除代理
     *
     * @param agentId 代理商id
     */
    public void delete(AgentId agentId) {
        inAgentMapper.deleteByPrimaryKey(agentId.getId());
    }

    /**
     * 代理唯一性校验
     *
     * @param agentId     代理id
     * @param companyName 公司名称
     * @param contactPhone 负责人电话
     * @return 1 不可用 0 可用
     */
    @Deprecated
    public int countAgent(Long agentId, String companyName, String contactPhone) {
        // Builds the clause (companyName = ? AND id <> ?) OR (id <> ? AND contactPhone = ?), which
        // counts other agents that share either the name or the phone.
        InAgentExample inAgentExample = new InAgentExample();
        InAgentExample.Criteria criteria = inAgentExample.createCriteria();
        criteria.andCompanyNameEqualTo(companyName);
        criteria.andIdNotEqualTo(agentId);
        // In generated Example classes, only the first createCriteria call registers its criteria;
        // this second one is attached only by the or call below.
        InAgentExample.Criteria phoneCriteria = inAgentExample.createCriteria();
        phoneCriteria.andIdNotEqualTo(agentId);
        phoneCriteria.andContactPhoneEqualTo(contactPhone);
        inAgentExample.or(phoneCriteria);
        // The result is a row count, not a flag: one other agent with the same name plus a
        // different one with the same phone gives 2, so any nonzero value means the pair is taken.
        return inAgentMapper.countByExample(inAgentExample);
    }

    /**
     * 公司名称是否可用
     *
     * @param companyName 公司名称
     * @return 1 不可用 0 可用
     */
    public int countByCompanyName(AgentId agentId, String companyName) {
        InAgentExample example = new InAgentExample();
        InAgentExample.Criteria criteria = example.createCriteria();
        criteria.andCompanyNameEqualTo(companyName);
        // A null agentId, as for a not-yet-saved agent, checks every row. A non-null id excludes
        // the agent's own row, so keeping an unchanged name does not count as a clash.
        if (agentId != null) {
            criteria.andIdNotEqualTo(agentId.getId());
        }
        return inAgentMapper.countByExample(example);
    }

    /**
     * 根据代理等级查询代理商
     * @param levels 代理等级
     * @return 代理 {@link List<Agent>}
     */
    public List<Agent> searchByLevel(List<Integer> levels) {
        InAgentExample example = new InAgentExample();
        // Same query as searchByLevels, but it takes a List and always builds a new result list.
        example.createCriteria().andLevelIn(levels);
        List<InAgent> inAgentList = inAgentMapper.selectByExample(example);
        List<Agent> agentList = new ArrayList<>();
        inAgentList.forEach(inAgent -> agentList.add(convertToDomain(inAgent)));
        return agentList;
    }

    /**
     * 移交代理商
     * @param managerId           当前客服
     * @param toManagerId       移交客服
     * @param agentId     代理id
     */
    public void updateAgentShift(ManagerId managerId, ManagerId toManagerId, AgentId agentId) {
        InAgentExample inAgentExample = new InAgentExample();
        // Matching on both the current manager and the agent id means nothing changes if the agent
        // no longer belongs to managerId. No exception is raised in that case.
        inAgentExample.createCriteria().andManagerIdEqualTo(managerId.getId()).andIdEqualTo(agentId.getId());
        List<InAgent> inAgents = inAgentMapper.selectByExample(inAgentExample);
        if (inAgents.size() > 0) {
            long agentIds = inAgents.get(0).getId();
            // A fresh InAgent with only id and managerId set, so the selective update changes the
            // manager column alone.
            InAgent inAgent = new InAgent();
            inAgent.setId(agentIds);
            inAgent.setManagerId(toManagerId.getId());
            inAgentMapper.updateByPrimaryKeySelective(inAgent);
        }
    }

    /**
     * 代理model转InAgent
     *
     * @param entity agent
     * @return InAgent
     */
    private InAgent wrap(Agent entity) {
        // Enums are stored as their value fields, and id objects as their inner ids. A null
        // Contact or Address leaves all of its columns null, as does a null enum or id.
        InAgent inAgent = new InAgent();
        inAgent.setCompanyName(entity.getCompanyName());
        if (entity.getContact() != null) {
            inAgent.setContact(entity.getContact().getName());
            inAgent.setContactPhone(entity.getContact().getMobilePhone());
        }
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
     * inAgentList convert Agent
     *
     * @param inAgentList List<InAgent>
     * @return java.util.List<Agent>
     */
    public List<Agent> convertToDomain(List<InAgent> inAgentList) {
        // Used by searchByLevels; converts rows one by one and keeps their order.
        List<Agent> agentList = new ArrayList<>();
        inAgentList.forEach(inAgent -> agentList.add(convertToDomain(inAgent)));
        return agentList;
    }

    /**
     * inAgent 转化agent
     *
     * @param inAgent inAgent
     * @return Agent
     */
    public Agent convertToDomain(InAgent inAgent) {
        // ManagerId, AgentId, Contact and Address objects are created for every row, even when the
        // underlying columns are null, except the parent AgentId, which is null when pId is null.
        return new Agent(
                new AgentId(inAgent.getId()), inAgent.getCompanyName(),
                new Contact(inAgent.getContact(), inAgent.getContactPhone()),
                new ManagerId(inAgent.getManagerId()),
                new ManagerId(inAgent.getRecommendId()),
                new ManagerId(inAgent.getCustomerServiceId()),
                inAgent.getpId() == null ? null : new AgentId(inAgent.getpId()),
                Status.getStatus(inAgent.getStatus()),
                Level.getLevel(inAgent.getLevel()), Term.getTerm(inAgent.getTerm()),
                new Address(inAgent.getProvince(),
                        inAgent.getCity(),
                        inAgent.getAddress()),
                inAgent.getJoinTime(),
                inAgent.getEndTime(), inAgent.getCreateTime(),
                inAgent.getUpdateTime(), inAgent.getProrata(),
                inAgent.getProrataAlipay(), inAgent.getBonusRate(),
                inAgent.getPayProrata());
    }
}
