/*
 * Domain entity linking a store to a goods item, with the operating user and a listing status. The
 * three-argument constructor starts at PUTAWAY; the four-argument one then overwrites that with
 * the given status, even null. putawayGoods and soldoutGoods both assign whatever status they
 * receive.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

/**
 * 门店商品关联
 **/
@Getter
public class ScenicStoreGoods extends Entity<ScenicStoreGoodsId> {
    /**
     * 门店Id
     */
    private Long storeId;
    /**
     * 商品Id
     */
    private Long goodsId;
    /**
     * 操作人Id
     */
    private Long storeUserId;
    /**
     * 商户商品上下架状态
     */
    private ScenicStoreGoodsStatus status;

    public ScenicStoreGoods(Long storeId, Long goodsId, Long storeUserId) {
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.status = ScenicStoreGoodsStatus.PUTAWAY;
        this.storeUserId = storeUserId;
    }

    public ScenicStoreGoods(Long storeId, Long goodsId, Long storeUserId, ScenicStoreGoodsStatus status) {
        this(storeId, goodsId, storeUserId);
        this.status = status;
    }

    public void putawayGoods(ScenicStoreGoodsStatus status) {
        this.status = status;
    }

    public void soldoutGoods(ScenicStoreGoodsStatus status) {
        this.status = status;
    }
}
