/*
 * Maps the numeric role values 1, 2 and 3 onto MERCHANT, MASTER and SALEMAN, each with a Chinese
 * display label held in code.
 */
package com.brivitra.merchant.domain.model;

import org.apache.commons.lang3.Validate;

public enum Role {

    MERCHANT("商户", 1),
    MASTER("店长", 2),
    SALEMAN("店员", 3);

    public final String code;

    public final int value;

    Role(String code, int value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Scans the constants in order and returns the first whose value matches; getRole(2) returns
     * MASTER, while any value outside 1 to 3 throws IllegalArgumentException.
     */
    public static Role getRole(int currentRole) {
        Validate.notNull(currentRole);
        for (Role role : Role.values()) {
            if (role.value == currentRole) {
                return role;
            }
        }
        throw new IllegalArgumentException("角色为空");
    }
}
