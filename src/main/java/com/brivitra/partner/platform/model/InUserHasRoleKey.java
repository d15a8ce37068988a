/*
 * Pairs a role id with a user id; @Data derives equality and hashCode from both.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_user_has_role
 */
@Data
public class InUserHasRoleKey {

    private Long roleId;

    private Long userId;
}
