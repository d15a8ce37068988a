/*
 * Holds two merchant number prefixes in a modifiable list, plus the version strings 2.0 and 3.0.
 */
package com.brivitra.domain.constant;

import java.util.ArrayList;
import java.util.List;

public class SignBestMerchantConstant {
    public static List<String> MERCHANT_NUM_PREFIX_3 = new ArrayList<String>() {
        {
            add("317");
            add("863");
        }
    };
    public final static String MERCHANT_NUM_VERSION_2 = "2.0";
    public final static String MERCHANT_NUM_VERSION_3 = "3.0";
}
