/*
 * Holds the criteria for a QR code search: store and store user ids, QR code name, store name, an
 * enable flag and the page to fetch.
 */
package com.brivinia.merchant.VO.app.qrcode;

import com.brivitra.merchant.request.Page;

public class QrcodeSearchCommon {

    /**
     * Ids are boxed Long and start null, so an unset filter stays distinct from id 0.
     */
    private Long storeId;

    private Long storeUserId;

    private String qrcodeName;

    private String storeName;

    /**
     * Kept as Byte so that null can mean no enable filter was given; nothing here limits which
     * flag values are allowed.
     */
    private Byte enable;

    private Page page;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
