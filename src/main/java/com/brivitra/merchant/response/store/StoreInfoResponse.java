/*
 * Store detail response. Its fields match StoreInfoDTO one for one, so a property copy by name
 * fills it. createTime has no JsonFormat, so Jackson writes it in its default Date form.
 */
package com.brivitra.merchant.response.store;

import java.util.Date;

import lombok.Data;

@Data
public class StoreInfoResponse {

    private Long id;
    private Long merchantId;
    private Long qrcodeId;
    private String storeName;
    private String storeNo;
    private Byte enable;
    private String address;
    private Integer province;
    private Integer city;
    private String goodsDescription;
    private String phone;
    private String storeLogo;
    private String shopId;
    private String longitude;
    private String latitude;
    private String addrNote;
    private Date createTime;
}
