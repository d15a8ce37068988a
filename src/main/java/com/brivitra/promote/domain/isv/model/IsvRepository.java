/*
 * Spring component meeting the Repository contract for Isv with no storage: fromId returns null,
 * and update and save are empty.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

/**
 * isv仓储
 **/
@Component
public class IsvRepository implements Repository<Isv,IsvId> {
    @Override
    public Isv fromId(IsvId id) {
        return null;
    }

    @Override
    public void update(Isv entry) {

    }

    @Override
    public void save(Isv entry) {

    }
}
