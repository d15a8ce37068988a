/*
 * Domain entity holding a store's settings: its opening and closing times, entry code, status and
 * the user who operates it. The constructor and updateConfig assign the same six fields. getQrCode
 * changes only the code.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

import java.util.Date;

@Getter
public class ScenicStoreConfig extends Entity<ScenicStoreConfigId> {
    /**
     * 门店Id
     */
    private Long storeId;
    /**
     * 门店营业时间
     */
    private Date openingTime;
    /**
     * 门店关闭时间
     */
    private Date closingTime;
    /**
     * 进店二维码
     */
    private String code;
    /**
     * 门店状态
     */
    private ScenicStoreStatus status;
    /**
     * 门店具体操作人
     */
    private Long storeUserId;

    public ScenicStoreConfig(Long storeId, Date openingTime, Date closingTime, String code, ScenicStoreStatus status, Long storeUserId) {
        this.storeId = storeId;
        this.openingTime = openingTime;
        this.closingTime = closingTime;
        this.code = code;
        this.status = status;
        this.storeUserId = storeUserId;
    }

    /**
     * Every argument overwrites its field, nulls included, so a caller changing one value must
     * pass the current values of the rest.
     */
    public void updateConfig(Long storeId, Date openingTime, Date closingTime, String code, ScenicStoreStatus status, Long storeUserId) {
        this.storeId = storeId;
        this.openingTime = openingTime;
        this.closingTime = closingTime;
        this.code = code;
        this.status = status;
        this.storeUserId = storeUserId;
    }

    public void getQrCode(String code) {
        this.code = code;
    }
}
