/*
 * Store list row, field for field the same as the StoreListDTO that storeList returns.
 */
package com.brivitra.merchant.response.store;

import java.util.Date;

import lombok.Data;

@Data
public class StoreListResponse {

    private Long id;
    private String storeName;
    private String storeNo;
    private Byte enable;
    private String address;
    private String phone;
    private String shopId;
    private Date createTime;
}
