/*
 * Spring component that loads ConfigTicketing entities from InConfigTicketingMapper, either by
 * primary key or by owning manager. Both lookups pass the row they obtain through transform, which
 * turns a null row into a null result.
 */
package com.brivitra.domain.configTicketing.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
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
        // The id's long value goes straight to selectByPrimaryKey; if the mapper yields null,
        // transform returns null.
        InConfigTicketing inConfigTicketing = inConfigTicketingMapper
                .selectByPrimaryKey(configTicketingId.getId());
        return transform(inConfigTicketing);
    }

    @Override
    public void update(ConfigTicketing configTicketing) {
    }

    @Override
    public void save(ConfigTicketing configTicketing) {
    }

    /**
     * Matches rows whose manager id equals the given one. When several match, only the first in
     * the returned order is used, and a null or empty list yields null. managerId must not be
     * null, since its id is read right away.
     */
    public ConfigTicketing fromManagerId(ManagerId managerId){
        InConfigTicketingExample inConfigTicketingExample = new InConfigTicketingExample();
        inConfigTicketingExample.createCriteria().andManagerIdEqualTo(
                managerId.getId()
        );
        List<InConfigTicketing> inConfigTicketings = inConfigTicketingMapper.selectByExample(inConfigTicketingExample);
        if (inConfigTicketings!=null && inConfigTicketings.size()>0){
            InConfigTicketing inConfigTicketing = inConfigTicketings.get(0);
            return transform(inConfigTicketing);
        }
        return null;
    }

    /**
     * Unwraps the row's id and manager id with longValue, so a row with either column null throws
     * NullPointerException rather than producing an entity.
     */
    private ConfigTicketing transform(InConfigTicketing inConfigTicketing) {
        if (inConfigTicketing != null){
            ConfigTicketing configTicketing = new ConfigTicketing(
                    new ConfigTicketingId(inConfigTicketing.getId().longValue()),
                    inConfigTicketing.getText(),inConfigTicketing.getFontSize(),
                    inConfigTicketing.getFont(),inConfigTicketing.getIcon(),
                    new ManagerId(inConfigTicketing.getManagerId().longValue()),
                    inConfigTicketing.getCreateTime(),inConfigTicketing.getUpdateTime()
            );
            return configTicketing;
        }
        return null;
    }
}
