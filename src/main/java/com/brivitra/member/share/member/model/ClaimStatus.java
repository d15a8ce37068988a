/*
 * Two claim states keyed by an Integer code, 0 for UNCLAIM and 1 for CLAIMED.
 */
package com.brivitra.member.share.member.model;

import java.util.Objects;

public enum ClaimStatus {

    UNCLAIM( "未取货", 0),
    CLAIMED( "已取货", 1);

    public final String name;
    public final Integer code;

    ClaimStatus(String name, Integer code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Compares with Objects.equals, so a null code or any code besides 0 and 1 returns null
     * instead of throwing.
     */
    public static ClaimStatus getStatus(Integer code) {
        for (ClaimStatus claimStatus : values()) {
            if (Objects.equals(claimStatus.code, code)) {
                return claimStatus;
            }
        }
        return null;
    }
}
