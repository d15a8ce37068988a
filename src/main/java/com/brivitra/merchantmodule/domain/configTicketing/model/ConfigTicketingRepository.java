/*
 * Loads ConfigTicketing entities from InConfigTicketing rows through the injected
 * InConfigTicketingMapper, either by primary key or by manager. Both lookups go through transform,
 * which copies each column into the domain constructor and wraps the raw long ids in
 * ConfigTicketingId and ManagerId.
 */
package com.brivitra.merchantmodule.domain.configTicketing.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchantmodule.domain.manager.model.ManagerId;
import com.brivitra.partner.platform.dao.InConfigTicketingMapper;
import com.brivitra.partner.platform.model.InConfigTicketing;
import com.brivitra.partner.platform.model.InConfigTicketingExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigTicketingRepository implements Repository<ConfigTicketing, ConfigTicketingId> {

    @Autowired
    private InConfigTicketingMapper inConfigTicketingMapper;

    @Override
    public ConfigTicketing fromId(ConfigTicketingId configTicketingId) {
        InConfigTicketing inConfigTicketing = inConfigTicketingMapper.selectByPrimaryKey(configTicketingId.getId());
        // If the mapper gives back null, transform returns null, so callers must handle a null
        // entity.
        return transform(inConfigTicketing);
    }

    @Override
    public void update(ConfigTicketing configTicketing) {

    }

    @Override
    public void save(ConfigTicketing configTicketing) {

    }

    public ConfigTicketing fromManagerId(ManagerId managerId) {
        InConfigTicketingExample inConfigTicketingExample = new InConfigTicketingExample();
        // Matches on the raw long inside managerId. A null managerId fails here with a
        // NullPointerException before any query runs.
        inConfigTicketingExample.createCriteria().andManagerIdEqualTo(managerId.getId());
        List<InConfigTicketing> inConfigTicketings = inConfigTicketingMapper.selectByExample(inConfigTicketingExample);
        // Only the first match is used, and no ordering is set on the example. A null or empty
        // list falls through to return null.
        if (inConfigTicketings != null && inConfigTicketings.size() > 0) {
            InConfigTicketing inConfigTicketing = inConfigTicketings.get(0);
            return transform(inConfigTicketing);
        }
        return null;
    }

    private ConfigTicketing transform(InConfigTicketing inConfigTicketing) {
        if (inConfigTicketing != null) {
            // Copies every column in constructor order. The id-taking constructor is used so the
            // entity keeps its stored identity.
            ConfigTicketing configTicketing = new ConfigTicketing(new ConfigTicketingId(inConfigTicketing.getId()), inConfigTicketing.getText(), inConfigTicketing.getFontSize(),
                    inConfigTicketing.getFont(), inConfigTicketing.getIcon(),
                    new ManagerId(inConfigTicketing.getManagerId()), inConfigTicketing.getCreateTime(), inConfigTicketing.getUpdateTime());
            return configTicketing;
        }
        return null;
    }

}
