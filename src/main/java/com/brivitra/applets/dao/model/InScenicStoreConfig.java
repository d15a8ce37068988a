/*
 * Carries a store's configuration row: store id, opening and closing times, a code, a status and a
 * store user id.
 */
package com.brivitra.applets.dao.model;

import java.util.Date;

import lombok.Data;

/**
 * 景区门店配置（表 in_scenic_store_config）
 */
@Data
public class InScenicStoreConfig {

    private Long id;

    private Long storeId;

    private Date openingTime;

    private Date closingTime;

    private String code;

    private Byte status;

    private Long storeUserId;
}
