/*
 * Two ways an order can end: cancelled or finished.
 */
package com.brivitra.domain.applets.model;

public enum  AliFinishType {

    /**
     * 取消
     */
    CANCEL,

    /**
     * 完结
     */
    FINISH
}
