/*
 * Lists two store goods states, PUTAWAY as 0 and SOLDOUT as 1, each holding a byte read through
 * getStatus.
 */
package com.brivitra.domain.applets.model;

/**
 * 景区商品状态
 */
public enum  ScenicStoreGoodsStatus {
    PUTAWAY((byte) 0),
    SOLDOUT((byte) 1),
    ;

    private byte status;

    ScenicStoreGoodsStatus(byte status) {
        this.status = status;
    }

    public byte getStatus() {
        return status;
    }

    /**
     * Takes a byte, so int values need a cast first. Unmatched values return null instead of
     * throwing.
     */
    public static ScenicStoreGoodsStatus getGoodsStatus(byte status){
        for (ScenicStoreGoodsStatus goodsStatus : ScenicStoreGoodsStatus.values()) {
            if (goodsStatus.getStatus() == status) {
                return goodsStatus;
            }
        }
        return null;
    }

}
