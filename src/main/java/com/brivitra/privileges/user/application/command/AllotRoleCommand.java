/*
 * Carries a role ID and the component identifiers to allot to it.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

@Data
public class AllotRoleCommand {
    private Long roleId;  //角色ID
    private String[] componentArray; //功能数组
}
