/*
 * Stores SubAgent entities in the InAgent table through InAgentMapper and converts in both
 * directions with SimpleAgentFactory. It loads by id, updates, inserts, deletes and counts rows
 * for duplicate checks.
 */
package com.brivitra.promote.domain.subagent.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAgentMapper;
import com.brivitra.partner.platform.model.InAgent;
import com.brivitra.partner.platform.model.InAgentExample;
import com.brivitra.promote.domain.subagent.SimpleAgentFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 渠道商仓储实现类
 */
@Component
public class SubAgentRepository implements Repository<SubAgent,SubAgentId> {

    private final InAgentMapper inAgentMapper;

    @Autowired
    public SubAgentRepository(InAgentMapper inAgentMapper) {
        this.inAgentMapper = inAgentMapper;
    }

    @Override
    public SubAgent fromId(SubAgentId id) {
        InAgent inAgent = inAgentMapper.selectByPrimaryKey(id.getId());
        // A missing row gives null, not an exception, so callers must check the result.
        if (inAgent != null) {
            return SimpleAgentFactory.buildSubAgentByInAgent(inAgent);
        }
        return null;
    }

    @Override
    public void update(SubAgent subAgent) {
        InAgent inAgent = SimpleAgentFactory.buildInAgentBySubAgent(subAgent);
        // The factory never copies the id, so it is set here; without it the primary-key update
        // would have no target row.
        inAgent.setId(subAgent.getId().getId());
        // With the selective update, null fields in the mapped row leave their table columns
        // unchanged.
        inAgentMapper.updateByPrimaryKeySelective(inAgent);
    }

    @Override
    public void save(SubAgent subAgent) {
        InAgent inAgent = SimpleAgentFactory.buildInAgentBySubAgent(subAgent);
        inAgentMapper.insertSelective(inAgent);
        // The id is read back from inAgent after the insert, so the entity only gets its id if the
        // insert writes the generated key back onto inAgent.
        subAgent.setId(new SubAgentId(inAgent.getId()));
    }

    public void delete(SubAgentId subAgentId) {
        inAgentMapper.deleteByPrimaryKey(subAgentId.getId());
    }

    public int countByCompanyNameOrContactPhone(String name, String mobilePhone) {
        InAgentExample example = new InAgentExample();
        // Two or() groups combine the criteria with OR. A row counts if its name equals name or
        // its phone equals mobilePhone, and a row matching both still counts once.
        example.or().andCompanyNameEqualTo(name);
        example.or().andContactPhoneEqualTo(mobilePhone);
        return inAgentMapper.countByExample(example);
    }
}
