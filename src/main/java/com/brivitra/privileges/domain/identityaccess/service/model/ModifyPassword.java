/*
 * Carries a manager id and three password strings for a password change; Lombok adds accessors and
 * constructors, and the all-args one takes the fields in declared order.
 */
package com.brivitra.privileges.domain.identityaccess.service.model;

import com.brivitra.promote.domain.manager.model.ManagerId;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * @Description :   系统管理员修改密码信息
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ModifyPassword {

    private ManagerId managerId;
    private String oldPassword;
    private String newPassword;
    private String vailPassword;
}
