/*
 * Holds one in_role_has_component row's component id and role id, with Lombok-generated accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_role_has_component
 */
@Data
public class InRoleHasComponentKey {

    private Long componentId;

    private Long roleId;
}
