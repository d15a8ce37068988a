// Stand-in for the com.brivitra.polypay.utils.BeanUtils class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.utils;

public class BeanUtils {

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
