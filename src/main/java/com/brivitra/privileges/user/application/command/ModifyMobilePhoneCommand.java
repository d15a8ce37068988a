/*
 * Holds a manager ID with the old and new phone numbers for a phone change; Lombok generates the
 * accessors.
 */
package com.brivitra.privileges.user.application.command;

import com.brivitra.promote.domain.manager.model.ManagerId;
import lombok.Data;

@Data
public class ModifyMobilePhoneCommand {
    //managerId
    private ManagerId managerId;
    //绑定过的老手机号
    private String oldPhone;
    //修改后的新手机号
    private String newPhone;
}
