/*
 * Maps ConfigTicketing domain objects to and from InConfigTicketing rows through the injected
 * mapper. fromId reads a row by primary key and builds the domain object from it. save and update
 * both go through converToIn, which copies every field except the id. update then sets the id
 * itself. Font size is narrowed to a byte on write and widened back to an int on read, and a null
 * font size stays null both ways.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.partner.platform.dao.InConfigTicketingMapper;
import com.brivitra.partner.platform.model.InConfigTicketing;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so the mapper field can be injected; the mapper is the only
 * state the repository holds.
 */
@Component
public class ConfigTicketingRepository implements Repository<ConfigTicketing, ConfigTicketingId> {

    @Autowired
    private InConfigTicketingMapper inConfigTicketingMapper;


    @Override
    public ConfigTicketing fromId(ConfigTicketingId configTicketingId) {
        // The argument must be non-null. A missing row returns null rather than throwing.
        InConfigTicketing inConfigTicketing = inConfigTicketingMapper.selectByPrimaryKey(configTicketingId.getId());
        if (inConfigTicketing != null) {
            // Unlike fontSize, the managerId column is wrapped in a new ManagerId with no null
            // check.
            ConfigTicketing configTicketing = new ConfigTicketing(
                    new ConfigTicketingId(inConfigTicketing.getId()),
                    inConfigTicketing.getText(),
                    inConfigTicketing.getFontSize() == null ? null : inConfigTicketing.getFontSize().intValue(),
                    inConfigTicketing.getFont(),
                    inConfigTicketing.getIcon(),
                    new ManagerId(inConfigTicketing.getManagerId()),
                    inConfigTicketing.getCreateTime(),
                    inConfigTicketing.getUpdateTime()
            );
            return configTicketing;
        }
        return null;
    }

    @Override
    public void update(ConfigTicketing configTicketing) {
        // converToIn never sets the id, so it is copied here before the update matches by primary
        // key.
        InConfigTicketing inConfigTicketing = converToIn(configTicketing);
        inConfigTicketing.setId(configTicketing.getConfigTicketingId().getId());
        inConfigTicketingMapper.updateByPrimaryKey(inConfigTicketing);
    }

    @Override
    public void save(ConfigTicketing configTicketing) {
        // Inserts with no id set on the row.
        inConfigTicketingMapper.insert(converToIn(configTicketing));
    }

    /**
     * 转换为BCRM数据
     * @return
     */
    private InConfigTicketing converToIn(ConfigTicketing configTicketing){
        InConfigTicketing inConfigTicketing = new InConfigTicketing();
        inConfigTicketing.setText(configTicketing.getText());
        // byteValue keeps only the low 8 bits, so a font size above 127 wraps; for example 200 is
        // stored as -56 and read back as -56.
        inConfigTicketing.setFontSize(configTicketing.getFont_size() == null ? null : configTicketing.getFont_size().byteValue());
        inConfigTicketing.setFont(configTicketing.getFont());
        inConfigTicketing.setIcon(configTicketing.getIcon());
        // A null managerId is stored as a null column instead of throwing.
        inConfigTicketing.setManagerId(configTicketing.getManagerId() == null ? null : configTicketing.getManagerId().getId());
        // Timestamps are copied as given and are not refreshed here, so any change to updateTime
        // must be made on the domain object before save or update.
        inConfigTicketing.setCreateTime(configTicketing.getCreateTime());
        inConfigTicketing.setUpdateTime(configTicketing.getUpdateTime());
        return inConfigTicketing;
    }

}
