/*
 * Holds a merchant user account: links to a store user and a merchant, status, username, password,
 * an edit counter, openid, timestamps and a list of assigned role ids. Ten constructors each set a
 * different subset of fields and leave the rest null. Only five create an empty role list, one
 * takes the list from the caller, and the other four leave it null. enable, disable and
 * editMerchantUser refresh updateTime along with the fields they change.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MerchantUser extends Entity<MerchantUserId> {

    private StoreUserId storeUserId;

    private MerchantId merchantId;

    private Status status;

    private String username;

    private Password password;

    private Date createTime;

    private Date updateTime;

    /**
     * Only stored and returned here; no method in this class changes it.
     */
    private Integer editUsernameCount;

    private String openid;

    /**
     * 商户角色ID列表
     */
    private List<MerchantRoleId> merchantRoleIds;


    /**
     * Leaves storeUserId, createTime and updateTime null. It starts an empty mutable role list, as
     * four other constructors do.
     */
    public MerchantUser(String username, Password password, Status status, MerchantId merchantId, String openid) {
        this.username = username;
        this.password = password;
        this.status = status;
        this.merchantId = merchantId;
        this.openid = openid;
        merchantRoleIds = new ArrayList<>();
    }

    public MerchantUser(String username, Password password, Status status, StoreUserId storeUserId,
            MerchantId merchantId, Date createTime, Date updateTime, Integer editUsernameCount, String openid) {
        this.username = username;
        this.password = password;
        this.storeUserId = storeUserId;
        this.status = status;
        this.merchantId = merchantId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.editUsernameCount = editUsernameCount;
        this.openid = openid;
        merchantRoleIds = new ArrayList<>();
    }

    /**
     * Sets only the id and password. Every other field stays null, including the role list and
     * updateTime.
     */
    public MerchantUser(MerchantUserId merchantUserId, Password password) {
        this.password = password;
        this.setId(merchantUserId);
    }

    /**
     * Stamps updateTime with the current time but leaves createTime, status and the role list
     * null.
     */
    public MerchantUser(MerchantUserId merchantUserId,String username, Password password, Integer editUsernameCount) {
        this.setId(merchantUserId);
        this.username = username;
        this.password = password;
        this.editUsernameCount = editUsernameCount;
        this.updateTime = new Date();
    }

    public void setPassword(Password password) {
        this.password = password;
    }

    /**
     * enable and disable both also move updateTime to now, so repeating either call still changes
     * the timestamp.
     */
    public void enable() {
        this.status = Status.ENABLE;
        this.updateTime = new Date();
    }

    public void disable() {
        this.status = Status.DISABLE;
        this.updateTime = new Date();
    }

    /**
     * Takes every scalar field from the caller, id included. It starts an empty role list rather
     * than accepting one.
     */
    public MerchantUser(MerchantUserId merchantUserId, StoreUserId storeUserId, MerchantId merchantId, Status status,
            String username, Password password, Date createTime, Date updateTime, Integer editUsernameCount,
            String openid) {
        this.setId(merchantUserId);
        this.storeUserId = storeUserId;
        this.merchantId = merchantId;
        this.status = status;
        this.username = username;
        this.password = password;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.editUsernameCount = editUsernameCount;
        this.openid = openid;
        merchantRoleIds = new ArrayList<>();
    }

    public MerchantUser(StoreUserId storeUserId, MerchantId merchantId, Status status, String username,
            Integer editUsernameCount, String openid, Date createTime, Date updateTime) {
        this.storeUserId = storeUserId;
        this.merchantId = merchantId;
        this.status = status;
        this.username = username;
        this.editUsernameCount = editUsernameCount;
        this.openid = openid;
        this.createTime = createTime;
        this.updateTime = updateTime;
        merchantRoleIds = new ArrayList<>();
    }

    /**
     * Stamps updateTime but leaves password, createTime and the role list null.
     */
    public MerchantUser(MerchantUserId merchantUserId, StoreUserId storeUserId, MerchantId merchantId, Status status,
            String username) {
        this.setId(merchantUserId);
        this.storeUserId = storeUserId;
        this.merchantId = merchantId;
        this.status = status;
        this.username = username;
        this.updateTime = new Date();
    }

    /**
     * Sets the id, store user id and password and stamps updateTime. merchantId, status and the
     * role list stay null.
     */
    public MerchantUser(MerchantUserId merchantUserId, StoreUserId storeUserId, Password password) {
        this.setId(merchantUserId);
        this.storeUserId = storeUserId;
        this.password = password;
        this.updateTime = new Date();
    }

    /**
     * The only constructor that stamps createTime with the current time; updateTime stays null.
     */
    public MerchantUser(StoreUserId storeUserId, MerchantId merchantId, Status status, String username,
            Password password, Integer editUsernameCount, String openid) {
        this.storeUserId = storeUserId;
        this.merchantId = merchantId;
        this.status = status;
        this.username = username;
        this.password = password;
        this.editUsernameCount = editUsernameCount;
        this.openid = openid;
        this.createTime = new Date();
        merchantRoleIds = new ArrayList<>();
    }

    /**
     * Replaces the id as well as the data fields, so the same object can be pointed at a different
     * user. Password, openid and the role list keep their previous values.
     */
    public void editMerchantUser(MerchantUserId merchantUserId, StoreUserId storeUserId, MerchantId merchantId,
            Status status, String username) {
        this.setId(merchantUserId);
        this.storeUserId = storeUserId;
        this.merchantId = merchantId;
        this.status = status;
        this.username = username;
        this.updateTime = new Date();
    }

    public StoreUserId getStoreUserId() {
        return storeUserId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Status getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public Password getPassword() {
        return password;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getEditUsernameCount() {
        return editUsernameCount;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Returns the live list, not a copy, so appending to it, as addMerchantUserRole does, changes
     * this user. It is null for objects built by the four constructors that never create one.
     */
    public List<MerchantRoleId> getMerchantRoleIds() {
        return merchantRoleIds;
    }

    /**
     * Stores the caller's list as is. Later changes through either reference are seen by both, and
     * a null argument leaves the list null.
     */
    public MerchantUser(
            StoreUserId storeUserId, MerchantId merchantId, Status status,
            String username, Password password, Date createTime, Date updateTime,
            Integer editUsernameCount, String openid, List<MerchantRoleId> merchantRoleIds) {
        this.storeUserId = storeUserId;
        this.merchantId = merchantId;
        this.status = status;
        this.username = username;
        this.password = password;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.editUsernameCount = editUsernameCount;
        this.openid = openid;
        this.merchantRoleIds = merchantRoleIds;
    }

}
