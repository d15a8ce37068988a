/*
 * Spring component that meets the Repository contract for AliIsvDetail without storing anything:
 * fromId returns null, and update and save do nothing.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component
public class AliIsvDetailReposity implements Repository<AliIsvDetail, AliIsvDetailId> {
    @Override
    public AliIsvDetail fromId(AliIsvDetailId id) {
        return null;
    }

    @Override
    public void update(AliIsvDetail entry) {

    }

    @Override
    public void save(AliIsvDetail entry) {

    }
}
