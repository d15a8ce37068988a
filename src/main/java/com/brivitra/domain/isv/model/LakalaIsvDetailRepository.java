/*
 * A Spring component that implements Repository for LakalaIsvDetail. A lookup by id always yields
 * null, and update and save return without touching the entity.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

/**
 * 拉卡拉ISV 仓库
 */
@Component
public class LakalaIsvDetailRepository implements Repository<LakalaIsvDetail,LakalaIsvDetailId>{

    @Override
    public LakalaIsvDetail fromId(LakalaIsvDetailId entry) {
        return null;
    }

    @Override
    public void update(LakalaIsvDetail entry) {

    }

    @Override
    public void save(LakalaIsvDetail entry) {

    }
}
