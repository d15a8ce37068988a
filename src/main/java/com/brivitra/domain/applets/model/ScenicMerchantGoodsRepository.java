/*
 * Spring-managed implementation of the generic Repository contract for the ScenicMerchantGoods
 * entity, keyed by ScenicMerchantGoodsId, so it can be injected wherever that repository type is
 * required.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component
public class ScenicMerchantGoodsRepository implements Repository<ScenicMerchantGoods,ScenicMerchantGoodsId> {

    @Override
    public ScenicMerchantGoods fromId(ScenicMerchantGoodsId scenicMerchantGoodsId) {
        return null;
    }

    @Override
    public void update(ScenicMerchantGoods scenicMerchantGoods) {

    }

    @Override
    public void save(ScenicMerchantGoods scenicMerchantGoods) {

    }
}
