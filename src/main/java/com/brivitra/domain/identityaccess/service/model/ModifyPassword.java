/*
 * Holds a password change request for a manager: the old password, the new one and vailPassword,
 * with Lombok accessors, a no-argument constructor and one that sets all four fields.
 */
package com.brivitra.domain.identityaccess.service.model;

import com.brivitra.domain.manager.model.ManagerId;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class ModifyPassword {

    private ManagerId managerId;

    private String oldPassword;

    private String newPassword;

    private String vailPassword;

    /**
     * All fields stay null until the setters are called.
     */
    public ModifyPassword() {
    }

    public ModifyPassword( ManagerId managerId, String oldPassword, String newPassword, String vailPassword) {
        this.managerId = managerId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.vailPassword = vailPassword;
    }

}
