/*
 * Models a user account as an entity with a username, password, enable status, creator and manager
 * ids, and creation and update times. Constructors build a partial user carrying only a manager id
 * or a username, rebuild a stored user with its id, or create a new account that stamps both times
 * at construction and defaults to enabled. The nested Enable enum maps the stored integer 0 or 1
 * to a constant. enable and disable insist on a real state change, while editEnable and
 * editDisable set the status unconditionally.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.manager.model.ManagerId;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
public class User extends Entity<UserId> {

    private String username;
    private Password password;
    private Date createTime;
    private Date updateTime;
    private Enable enable;
    private List<RoleId> roleIds;
    private ManagerId creatorId;
    private ManagerId managerId;

    public User(ManagerId managerId) {
        this.managerId = managerId;
    }
    public User(String username) {
        this.username = username;
    }
    /**
     * Rebuilds a stored user: every value, including both timestamps, is taken as given and
     * roleIds stays null.
     */
    public User(UserId id,String username,Password password, Enable enable,ManagerId creatorId, ManagerId managerId,Date createTime, Date updateTime) {
        setId(id);
        this.username = username;
        this.password = password;
        this.enable = enable;
        this.creatorId = creatorId;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public enum Enable {

        /**
         * The string is a display label; the int is the value written to and read from storage.
         */
        ENBLE("启用",0),DISABLE("注销",1);

        private String code;
        private int value;

        Enable(String code, int value) {
            this.code = code;
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps 0 to ENBLE and 1 to DISABLE, and any other number to null; a null argument throws
         * NullPointerException when the switch unboxes it.
         */
        public static Enable getEnable(Integer currentEnable){
            switch (currentEnable) {
                case 0:
                    return ENBLE;
                case 1:
                    return DISABLE;
                default: return null;
            }
        }
    }

    /**
     * A new account starts as ENBLE unless the five-argument constructor is called directly.
     */
    public User(String username, Password password, ManagerId creatorId, ManagerId managerId) {
        this(username,password, Enable.ENBLE, creatorId,managerId);
    }
    public User(String username, Password password, Enable enable,ManagerId creatorId, ManagerId managerId) {
        this.username = username;
        this.password = password;
        this.creatorId = creatorId;
        this.managerId = managerId;
        this.enable = enable;
        // Both times come from separate new Date() calls at construction, so they can differ by a
        // few milliseconds.
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Wraps the raw string in a new Password and leaves updateTime unchanged.
     */
    public void updatePassword(String password){
        this.password = new Password(password);
    }

    /**
     * A cleared password is handed to the mapper as null by UserRepository.update and save.
     */
    public void clearPassword(){
        this.password = null;
    }

    /**
     * Throws when the status is ENBLE and also when it is still null, because only DISABLE passes
     * the check.
     */
    public void enable(){
        if(this.enable == Enable.DISABLE){
            this.enable = Enable.ENBLE;
        }else{
            throw new IllegalStateException("已启用");
        }
    }

    /**
     * Mirrors enable(): only ENBLE passes, so a null status throws as well.
     */
    public void disable(){
        if(this.enable == Enable.ENBLE){
            this.enable = Enable.DISABLE;
        }else{
            throw new IllegalStateException("已禁用");
        }
    }

    /**
     * Unlike enable(), this sets the status without checking the current one.
     */
    public void editEnable(){
        this.enable = Enable.ENBLE;
    }

    public void editDisable(){
        this.enable = Enable.DISABLE;
    }
}
