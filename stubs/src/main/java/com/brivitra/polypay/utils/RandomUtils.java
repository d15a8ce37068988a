// Stand-in for the com.brivitra.polypay.utils.RandomUtils class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.utils;

import org.apache.commons.lang3.RandomStringUtils;

public class RandomUtils {

    public static String numberAndLetters(int length) {
        return RandomStringUtils.randomAlphanumeric(length);
    }
}
