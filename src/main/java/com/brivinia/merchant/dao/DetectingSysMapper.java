/*
 * Data-access interface with one void query used as a system check; no result comes back, so only
 * success or an exception carries meaning.
 */
package com.brivinia.merchant.dao;

public interface DetectingSysMapper {
    /**
     * 检测系统
     */
    void getNowDate();
}
