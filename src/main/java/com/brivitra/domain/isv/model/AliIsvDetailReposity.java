/*
 * A Spring component that implements Repository for AliIsvDetail. fromId always returns null, and
 * update and save do nothing with the entity passed in.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component
public class AliIsvDetailReposity implements Repository<AliIsvDetail,AliIsvDetailId>{

    @Override
    public AliIsvDetail fromId(AliIsvDetailId entry) {
        return null;
    }

    @Override
    public void update(AliIsvDetail entry) {

    }

    @Override
    public void save(AliIsvDetail entry) {

    }
}
