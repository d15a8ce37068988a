/*
 * Spring bean for AliCategory whose fromId returns null for any id and whose update and save do
 * nothing.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component
public class AliCategoryRepository implements Repository<AliCategory, AliCategoryId>{


    @Override
    public AliCategory fromId(AliCategoryId aliCategoryId) {
        return null;
    }

    @Override
    public void update(AliCategory aliCategory) {

    }

    @Override
    public void save(AliCategory aliCategory) {

    }
}
