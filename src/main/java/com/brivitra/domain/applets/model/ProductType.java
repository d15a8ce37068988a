/*
 * Lists the applet product kinds, each tagged with a fixed int that getApplet returns unchanged.
 */
package com.brivitra.domain.applets.model;

/**
 * @Filename ProductType.java
 *
 */
public enum ProductType {
    /* 线上景区的产品id */
    SCENIC_APPLET(14),

    WATER_APPLET(15),
    ;

    private int applet;

    ProductType (int applet) {
        this.applet = applet;
    }

    public int getApplet() {
        return applet;
    }

}
