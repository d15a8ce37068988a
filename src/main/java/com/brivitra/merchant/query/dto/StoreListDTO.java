/*
 * Row type for StoreDalMapper.storeList; it matches StoreListResponse field for field.
 */
package com.brivitra.merchant.query.dto;

import java.util.Date;

import lombok.Data;

@Data
public class StoreListDTO {

    private Long id;
    private String storeName;
    private String storeNo;
    private Byte enable;
    private String address;
    private String phone;
    private String shopId;
    private Date createTime;
}
