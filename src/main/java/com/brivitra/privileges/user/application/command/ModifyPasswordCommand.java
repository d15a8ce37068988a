/*
 * Plain mutable holder for a manager's password change: manager ID, current password, new password
 * and its confirmation. Getters and setters are hand-written rather than generated by Lombok.
 */
package com.brivitra.privileges.user.application.command;

import com.brivitra.promote.domain.manager.model.ManagerId;

public class ModifyPasswordCommand {

    private ManagerId managerId;//userId
    private String oldPassword; //原始密码
    private String newPassword; //新密码
    /**
     * Confirmation entry for newPassword; nothing in this class compares the two values.
     */
    private String vailPassword; //确认新密码

    /**
     * Leaves every field null until the setters fill them.
     */
    public ModifyPasswordCommand() {
    }

    /**
     * Fills all four fields in one call, in the order manager, old, new, confirmation.
     */
    public ModifyPasswordCommand(ManagerId managerId, String oldPassword, String newPassword, String vailPassword) {
        this.managerId = managerId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.vailPassword = vailPassword;
    }

    public void setManagerId(ManagerId managerId) {
        this.managerId = managerId;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVailPassword(String vailPassword) {
        this.vailPassword = vailPassword;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getVailPassword() {
        return vailPassword;
    }


}
