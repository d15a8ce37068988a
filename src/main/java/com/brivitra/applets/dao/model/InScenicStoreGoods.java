/*
 * Links a goods id to a store id, with a store user id, status and creation and update times.
 */
package com.brivitra.applets.dao.model;

import java.util.Date;

import lombok.Data;

/**
 * 景区门店商品（表 in_scenic_store_goods）
 */
@Data
public class InScenicStoreGoods {

    private Long id;

    private Long storeId;

    private Long goodsId;

    private Long storeUserId;

    private Byte status;

    private Date createTime;

    private Date updateTime;
}
