/*
 * Records whether each of four sales scenes was ticked, using the nested Check enum stored as "0"
 * or "1".
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.Data;

/**
 * 销售场景：线下、公众号、网站、App 各自是否勾选
 */
@Data
public class SaleScene {

    /**
     * A null field means no Check was set, which differs from UNCHECKED.
     */
    private Check offlineScene;

    private Check wxPublicNumberScene;

    private Check websiteScene;

    private Check appScene;

    /**
     * 是否勾选
     */
    public enum Check {
        UNCHECKED("0"),
        CHECKED("1");

        public final String code;

        Check(String code) {
            this.code = code;
        }

        /**
         * 按存储的值查找，未知或 null 返回 null
         */
        public static Check getByValue(String value) {
            for (Check check : Check.values()) {
                // For example, "1" gives CHECKED, while null or "true" returns null, so null does
                // not mean UNCHECKED.
                if (check.code.equals(value)) {
                    return check;
                }
            }
            return null;
        }
    }
}
