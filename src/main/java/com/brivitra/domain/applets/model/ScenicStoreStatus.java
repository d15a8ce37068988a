/*
 * Lists store states, SUSPEN_BUSS as 0 and NORMAL_BUSS as 1, which getStoreStatus maps from a
 * byte.
 */
package com.brivitra.domain.applets.model;

/**
 * 景区门店状态
 */
public enum ScenicStoreStatus {
    SUSPEN_BUSS((byte) 0),
    NORMAL_BUSS((byte) 1),
    ;

    private byte status;

    ScenicStoreStatus(byte status) {
        this.status = status;
    }

    public byte getStatus() {
        return status;
    }

    /**
     * Returns null for any byte other than 0 or 1, so callers must handle null.
     */
    public static ScenicStoreStatus getStoreStatus(byte status){
        for (ScenicStoreStatus storeStatus : ScenicStoreStatus.values()) {
            if (storeStatus.getStatus() == status) {
                return storeStatus;
            }
        }
        return null;
    }
}
