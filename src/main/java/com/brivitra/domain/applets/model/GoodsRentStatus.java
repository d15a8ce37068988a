/*
 * Rent billing modes of goods, each with a byte status code from 0 to 3 and a label.
 */
package com.brivitra.domain.applets.model;

/**
 * 租金计费方式
 */
public enum GoodsRentStatus {

    /**
     * 免租金
     */
    RENT_FREE("免租金", (byte)0),

    /**
     * 按时计费
     */
    RENT_RECH("按时计费", (byte)1),

    /**
     * 多阶按时计费
     */
    RENT_MULTI_STAG_TIME("多阶按时计费", (byte)2),

    /**
     * 多阶分段计费
     */
    RENT_MULTI_STAG_SUBSEC("多阶分段计费", (byte)3);

    private byte status;
    private String statusText;

    /**
     * The arguments come label first and code second, the reverse of the getters' usual order.
     */
    GoodsRentStatus(String statusText, byte status) {
        this.statusText = statusText;
        this.status = status;
    }

    public byte getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Unknown codes return null rather than throwing.
     */
    public static GoodsRentStatus getRentStatus(byte status) {
        for (GoodsRentStatus rentStatus : values()) {
            if (status == rentStatus.status){
                return rentStatus;
            }
        }
        return null;
    }
}
