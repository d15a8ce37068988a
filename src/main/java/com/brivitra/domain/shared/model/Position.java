/*
 * Roles with a numeric id and a four-digit code that is the id zero-padded, so 11 gives "0011";
 * ids 7 to 10 are not used.
 */
package com.brivitra.domain.shared.model;

/**
 * 职位对应的角色：value 为角色 id，code 为角色编码
 */
public enum Position {
    ADVANCED_USER_ID(1L, "0001"),
    ORDINARY_USER_ID(2L, "0002"),
    ADVANCED_AGENT_USER_ID(3L, "0003"),
    ORDINARY_AGENT_USER_ID(4L, "0004"),
    ADVANCED_SUB_AGENT_USER_ID(5L, "0005"),
    ORDINARY_SUB_AGENT_USER_ID(6L, "0006"),
    AUDITOR_AGENT_USER_ID(11L, "0011");

    public final long value;

    public final String code;

    Position(long value, String code) {
        this.value = value;
        this.code = code;
    }
}
