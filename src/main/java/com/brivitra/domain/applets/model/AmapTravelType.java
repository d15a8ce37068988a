/*
 * Ways Amap can measure distance, each with the byte code sent as the travel type parameter of the
 * distance request.
 */
package com.brivitra.domain.applets.model;

/**
 * 高德计算路程方式
 */
public enum AmapTravelType {
    /**
     * 直线
     */
    LINE((byte)0),

    /**
     * 驾车导航距离
     */
    DRIVING((byte)1),

    /**
     * 公交导航
     */
    BUS((byte)2),

    /**
     * 步行导航
     */
    WALKING((byte)3);


    private byte type;

    AmapTravelType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Unknown codes return null, not an exception.
     */
    public static AmapTravelType getAmapTravelType(byte type){
        for (AmapTravelType goodsStatus : values()) {
            if (goodsStatus.getType() == type){
                return goodsStatus;
            }
        }
        return null;
    }
}
