/*
 * Persists Record objects through InWorkLoggingMapper by copying same-named bean properties onto a
 * new InWorkLogging row, which update writes by primary key and save inserts.
 */
package com.brivitra.domain.record.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InWorkLoggingMapper;
import com.brivitra.partner.platform.model.InWorkLogging;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RecordRepository implements Repository<Record, RecordId> {
    @Autowired
    private InWorkLoggingMapper inWorkLoggingMapper;

    @Override
    public Record fromId(RecordId recordId) {
        return null;
    }

    @Override
    public void update(Record record) {
        InWorkLogging in = new InWorkLogging();
        BeanUtils.copyProperties(record, in);
        // The identity object is unwrapped to its raw value here, since the keyed update needs the
        // row id set.
        in.setId(record.getId().getId());
        inWorkLoggingMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(Record record) {
        InWorkLogging in = new InWorkLogging();
        BeanUtils.copyProperties(record, in);
        // Selective insert with no id set by this method.
        inWorkLoggingMapper.insertSelective(in);
    }
}
