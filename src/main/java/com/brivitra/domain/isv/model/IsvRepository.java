/*
 * A Spring component that implements Repository for Isv. fromId returns null for every id, and
 * update and save leave the entity untouched.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

/**
 * ISV 资料库
 */
@Component
public class IsvRepository implements Repository<Isv,IsvId>{

    @Override
    public Isv fromId(IsvId entry) {
        return null;
    }

    @Override
    public void update(Isv entry) {

    }

    @Override
    public void save(Isv entry) {

    }
}
