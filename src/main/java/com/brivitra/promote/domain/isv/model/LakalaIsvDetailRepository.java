/*
 * Spring component meeting the Repository contract for LakalaIsvDetail without storing anything:
 * fromId returns null for any id, and update and save are empty.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component
public class LakalaIsvDetailRepository implements Repository<LakalaIsvDetail, LakalaIsvDetailId>{
    @Override
    public LakalaIsvDetail fromId(LakalaIsvDetailId id) {
        return null;
    }

    @Override
    public void update(LakalaIsvDetail entry) {

    }

    @Override
    public void save(LakalaIsvDetail entry) {

    }
}
