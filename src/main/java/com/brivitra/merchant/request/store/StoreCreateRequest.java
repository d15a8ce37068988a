/*
 * Store creation body. StoreEditRequest carries the same fields plus id and qrcodeId, and neither
 * class validates its input.
 */
package com.brivitra.merchant.request.store;

import lombok.Data;

/**
 * 创建门店
 */
@Data
public class StoreCreateRequest {

    private String storeName;
    private String storeNo;
    private Byte enable;
    private String address;
    private Integer province;
    private Integer city;
    private String goodsDescription;
    private String phone;
    private String storeLogo;
    private String longitude;
    private String latitude;
    private String addrNote;
}
