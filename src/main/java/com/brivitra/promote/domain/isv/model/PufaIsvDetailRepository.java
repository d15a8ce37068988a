/*
 * Spring component meeting the Repository contract for PufaIsvDetail without storage: fromId
 * ignores its argument and returns null, and update and save are empty.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component
public class PufaIsvDetailRepository implements Repository<PufaIsvDetail,PufaIsvDetailId>{
    @Override
    public PufaIsvDetail fromId(PufaIsvDetailId entry) {
        return null;
    }

    @Override
    public void update(PufaIsvDetail entry) {

    }

    @Override
    public void save(PufaIsvDetail entry) {

    }
}
