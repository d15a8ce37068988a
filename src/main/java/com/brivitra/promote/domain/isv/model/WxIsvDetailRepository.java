/*
 * Spring component meeting the Repository contract for WxIsvDetail without storage: fromId ignores
 * its argument and returns null, and update and save are empty.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component
public class WxIsvDetailRepository implements Repository<WxIsvDetail, WxIsvDetailId> {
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
