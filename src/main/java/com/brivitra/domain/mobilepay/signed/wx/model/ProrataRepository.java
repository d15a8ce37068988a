/*
 * Maps Prorata entities to and from InProrata rows through InProrataMapper. A read loads a row by
 * key and copies its properties into a new entity. An update copies the entity into a fresh row
 * object and issues a selective update by primary key.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InProrataMapper;
import com.brivitra.partner.platform.model.InProrata;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  Prorata Repository<br/>
 */
@Component
public class ProrataRepository implements Repository<Prorata, ProrataId> {

    @Autowired
    private InProrataMapper inProrataMapper;

    @Override
    public Prorata fromId(ProrataId prorataId) {

        InProrata in = inProrataMapper.selectByPrimaryKey(prorataId.getId());
        // Returns null rather than throwing when no row has this key, so callers must check the
        // result.
        if (in == null) {
            return null;
        }

        Prorata prorata = new Prorata();

        // Copies only properties whose names and types match. The id is set by hand next because
        // the row's numeric id and the entity's ProrataId differ in type.
        BeanUtils.copyProperties(in, prorata);
        prorata.setId(new ProrataId(in.getId()));

        return prorata;
    }

    @Override
    public void save(Prorata prorata) {

    }

    @Override
    public void update(Prorata prorata) {
        InProrata in = new InProrata();

        // Uses the same name-and-type matching as fromId, so the typed id is not carried over and
        // is copied below when present.
        BeanUtils.copyProperties(prorata, in);

        if (prorata.getId() != null) {
            in.setId(prorata.getId().getId());
        }

        // The selective update writes only non-null fields of the row, so a null rate or time on
        // the entity leaves the stored value unchanged.
        inProrataMapper.updateByPrimaryKeySelective(in);
    }

}
