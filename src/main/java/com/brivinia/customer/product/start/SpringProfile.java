/*
 * Holds three environment names as lower-case enum constants.
 */
package com.brivinia.customer.product.start;

/**
 * 运行环境（spring.profiles.active）
 */
public enum SpringProfile {
    dev, test, prod
}
