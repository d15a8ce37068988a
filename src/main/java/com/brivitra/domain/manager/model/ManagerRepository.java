/*
 * Stores Manager entities in the same agent-manager table that CustomerServiceRepository uses,
 * through InAgentManagerMapper. Reads go through wrap, or the identical inline build in fromId,
 * and then set the id from the row or the argument; writes copy fields onto a fresh row object.
 * Besides lookups by id, it offers counts and lookups by agent and by mobile phone.
 */
package com.brivitra.domain.manager.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.partner.platform.dao.InAgentManagerMapper;
import com.brivitra.partner.platform.model.InAgentManager;
import com.brivitra.partner.platform.model.InAgentManagerExample;
import com.brivitra.domain.agent.model.AgentId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ManagerRepository implements Repository<Manager, ManagerId> {

    private final InAgentManagerMapper inAgentManagerMapper;

    @Autowired
    public ManagerRepository(InAgentManagerMapper inAgentManagerMapper) {
        this.inAgentManagerMapper = inAgentManagerMapper;
    }

    @Override
    public Manager fromId(ManagerId managerId) {
        // Null when no row has this id.
        InAgentManager inAgentManager = inAgentManagerMapper.selectByPrimaryKey(managerId.getId());

        if (inAgentManager == null) {
            return null;
        }

        Manager manager = new Manager(inAgentManager.getName(),
                inAgentManager.getMobilePhone(),
                inAgentManager.getEmail(),
                new AgentId(inAgentManager.getAgentId()),
                inAgentManager.getCreateTime(),
                inAgentManager.getUpdateTime(),
                Sex.getSex(inAgentManager.getSex()),
                Manager.Status.getStatus(inAgentManager.getStatus()),
                Manager.ManagerType.getType(inAgentManager.getType()));

        manager.setId(managerId);

        return manager;
    }


    @Override
    public void update(Manager manager) {
        // Sets only id, name, phone, email, update time, sex and status; agentId, createTime and
        // type stay unset on the row object. The update time comes from the entity rather than the
        // clock, and sex and status must be non-null.
        InAgentManager inAgentManager = new InAgentManager();
        inAgentManager.setId(manager.getId().getId());
        inAgentManager.setName(manager.getName());
        inAgentManager.setMobilePhone(manager.getMobilePhone());
        inAgentManager.setEmail(manager.getEmail());
        inAgentManager.setUpdateTime(manager.getUpdateTime());
        inAgentManager.setSex(manager.getSex().value);
        inAgentManager.setStatus(manager.getStatus().value);
        inAgentManagerMapper.updateByPrimaryKeySelective(inAgentManager);
    }

    @Override
    public void save(Manager manager) {
        // Copies every field, so agentId, sex, status and type must all be non-null.
        InAgentManager inAgentManager = new InAgentManager();
        inAgentManager.setName(manager.getName());
        inAgentManager.setMobilePhone(manager.getMobilePhone());
        inAgentManager.setEmail(manager.getEmail());
        inAgentManager.setAgentId(manager.getAgentId().getId());
        inAgentManager.setCreateTime(manager.getCreateTime());
        inAgentManager.setUpdateTime(manager.getUpdateTime());
        inAgentManager.setSex(manager.getSex().value);
        inAgentManager.setStatus(manager.getStatus().value);
        inAgentManager.setType(manager.getManagerType().value);
        inAgentManagerMapper.insertSelective(inAgentManager);

        // The id is read from the row after the insert, so the generated key has to be filled back
        // into it.
        manager.setId(new ManagerId(inAgentManager.getId()));
    }

    public void deleteByPrimaryKey(ManagerId managerId) {
        inAgentManagerMapper.deleteByPrimaryKey(managerId.getId());
    }

    /**
     * Counts the rows of one agent; the result is zero when the agent has none.
     */
    public int fromCountByAgentId(long agentId) {
        InAgentManagerExample inAgentManagerExample = new InAgentManagerExample();
        InAgentManagerExample.Criteria criteria = inAgentManagerExample.createCriteria();
        criteria.andAgentIdEqualTo(agentId);
        int count = inAgentManagerMapper.countByExample(inAgentManagerExample);

        return count;
    }

    /**
     * Duplicate check for an edit: it matches a row with the same phone and a different id, so the
     * manager must already have an id. It returns the first match or null.
     */
    public Manager checkParameter(Manager manager) {
        InAgentManagerExample inAgentManagerExample = new InAgentManagerExample();
        inAgentManagerExample.createCriteria().andMobilePhoneEqualTo(manager.getMobilePhone())
                .andIdNotEqualTo(manager.getId().getId());
        List<InAgentManager> inAgentManagers = inAgentManagerMapper.selectByExample(inAgentManagerExample);
        if (inAgentManagers.size() > 0) {
            InAgentManager inAgentManager = inAgentManagers.get(0);
            manager = wrap(inAgentManager);
            manager.setId(new ManagerId(inAgentManager.getId()));
            return manager;
        }
        return null;
    }

    /**
     * Duplicate check for creation: any row with this phone matches, whatever its id.
     */
    public Manager checkParameterCreating(Manager manager) {
        InAgentManagerExample inAgentManagerExample = new InAgentManagerExample();
        inAgentManagerExample.createCriteria()
                .andMobilePhoneEqualTo(manager.getMobilePhone());
        List<InAgentManager> inAgentManagers = inAgentManagerMapper.selectByExample(inAgentManagerExample);
        if (inAgentManagers.size() > 0) {
            InAgentManager inAgentManager = inAgentManagers.get(0);
            manager = wrap(inAgentManager);
            manager.setId(new ManagerId(inAgentManager.getId()));
            return manager;
        }
        return null;
    }

    /**
     * The example sets no order clause, so when an agent has several rows, the database decides
     * which one comes first and is returned.
     */
    public Manager fromManagerByAgentId(long agentId) {
        InAgentManagerExample inAgentManagerExample = new InAgentManagerExample();
        InAgentManagerExample.Criteria criteria = inAgentManagerExample.createCriteria();
        criteria.andAgentIdEqualTo(agentId);
        List<InAgentManager> agentManagerList = inAgentManagerMapper.selectByExample(inAgentManagerExample);
        if (agentManagerList.size() > 0) {
            InAgentManager inAgentManager = agentManagerList.get(0);
            Manager manager = wrap(inAgentManager);
            manager.setId(new ManagerId(inAgentManager.getId()));
            return manager;
        }
        return null;
    }

    /**
     * Rebuilds the entity without an id; each caller sets the id from the row afterwards.
     */
    private Manager wrap(InAgentManager inAgentManager) {
        return new Manager(inAgentManager.getName(),
                inAgentManager.getMobilePhone(),
                inAgentManager.getEmail(),
                new AgentId(inAgentManager.getAgentId()),
                inAgentManager.getCreateTime(),
                inAgentManager.getUpdateTime(),
                Sex.getSex(inAgentManager.getSex()),
                Manager.Status.getStatus(inAgentManager.getStatus()),
                Manager.ManagerType.getType(inAgentManager.getType()));
    }

    /**
     * Searches across every agent. The first matching row wins, and an empty result gives null.
     */
    public Manager fromByMobilePhone(String mobilePhone) {
        InAgentManagerExample managerExample = new InAgentManagerExample();
        managerExample.createCriteria()
                .andMobilePhoneEqualTo(mobilePhone);
        List<InAgentManager> agentManagerList = inAgentManagerMapper.selectByExample(managerExample);
        InAgentManager inAgentManager = agentManagerList.size() == 0 ? null : agentManagerList.get(0);
        if (inAgentManager == null) {
            return null;
        }
        Manager manager = wrap(inAgentManager);
        manager.setId(new ManagerId(inAgentManager.getId()));
        return manager;
    }

    /**
     * Counts rows with this phone that belong to other agents; a null agentId drops that filter.
     * Example: the phone is held by one row of agent 3 and one of agent 5, so agentId 3 gives 1
     * and null gives 2.
     */
    public int countByMobilePhone(AgentId agentId, String mobilePhone ) {

        InAgentManagerExample example = new InAgentManagerExample();
        InAgentManagerExample.Criteria criteria = example.createCriteria();
        criteria.andMobilePhoneEqualTo(mobilePhone);
        if (agentId != null) {
            criteria.andAgentIdNotEqualTo(agentId.getId());
        }

        return inAgentManagerMapper.countByExample(example);

    }
}
