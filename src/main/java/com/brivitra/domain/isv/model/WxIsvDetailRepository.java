/*
 * A Spring component that implements Repository for WxIsvDetail. fromId gives null for every id,
 * and update and save do nothing.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

/**
 * 微信ISV 资料库
 */
@Component
public class WxIsvDetailRepository implements Repository<WxIsvDetail,WxIsvDetailId>{

    @Override
    public WxIsvDetail fromId(WxIsvDetailId entry) {
        return null;
    }

    @Override
    public void update(WxIsvDetail entry) {

    }

    @Override
    public void save(WxIsvDetail entry) {

    }
}
