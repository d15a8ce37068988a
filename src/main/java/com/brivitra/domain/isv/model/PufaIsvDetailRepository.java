/*
 * A Spring component that implements Repository for PufaIsvDetail. fromId returns null for any id,
 * while update and save have empty bodies.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

/**
 * 浦发ISV 资料库
 */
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
