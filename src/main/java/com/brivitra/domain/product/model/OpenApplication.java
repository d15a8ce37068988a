/*
 * Represents a third-party open application with a name, display terminal, jump url, icon, on/off
 * status, and a generated appId and key. The five-argument constructor requires url and icon
 * whenever the app is displayed, then sets status ON and generates both credentials.
 * updateOpenApplicationInEdit merges non-empty edits and rechecks the same rule. The
 * eleven-argument constructor takes stored values and maps the integer terminal and status codes
 * through fromValue.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.manager.model.ManagerId;

import java.util.Date;
import java.util.UUID;

public class OpenApplication extends Entity<OpenApplicationId> {

    /**
     * 序列号
     */
    private Long serialNumber;
    /**
     * 应用名称
     */
    private String name;
    /**
     * 展示终端，展示位置： 0 不展示 1 商户APP 2 BCRM APP
     */
    private DiplayTerminal displayTerminal;
    /**
     * 跳转地址
     */
    private String url;
    /**
     * 状态,1启用，0停用
     */
    private Status status;
    /**
     * 第三方应用唯一凭证
     */
    private String appId;
    /**
     * 应用图标
     */
    private String icon;
    /**
     * 第三方应用凭证密钥
     */
    private String key;

    private ManagerId managerId;

    private Date createTime;

    private Date updateTime;

    /**
     * 添加开放应用
     * @param name
     * @param displayTerminal
     * @param url
     * @param icon
     * @param managerId
     */
    public OpenApplication(String name, Integer displayTerminal, String url, String icon,ManagerId managerId) {
        // displayTerminal must be non-null, since equals is called on it. Any code other than 0
        // counts as displayed here, even one that fromValue later rejects. For example, 5 with an
        // empty url throws the url error, not UndefinedEnumException.
        if (!displayTerminal.equals(DiplayTerminal.NO.value) && (url == null || "".equals(url))) {
            throw new OpenApplicationCreateNullRelatedException("终端展示 需要展示时，url为必填");
        }
        if (!displayTerminal.equals(DiplayTerminal.NO.value) && (icon == null || "".equals(icon))) {
            throw new OpenApplicationCreateNullRelatedException("终端展示 需要展示时，应用图片为必填");
        }
        this.name = name;
        // The code is mapped to a constant only at this point, so an undefined code with url and
        // icon present throws UndefinedEnumException here.
        this.displayTerminal = DiplayTerminal.fromValue(displayTerminal);
        this.url = url;
        this.status = Status.ON;
        this.appId = generateAppId();
        this.icon = icon;
        this.key = generateKey();
        this.managerId = managerId;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * 编辑开放应用
     *
     * @param name
     * @param displayTerminal
     * @param url
     * @param icon
     */
    public void updateOpenApplicationInEdit(String name, Integer displayTerminal, String url, String icon) {
        // A null or empty argument keeps the current value, so an edit can never clear name, url
        // or icon.
        if (name != null && !"".equals(name)) {
            this.name = name;
        }
        if (displayTerminal != null) {
            this.displayTerminal = DiplayTerminal.fromValue(displayTerminal);
        }
        if (url != null && !"".equals(url)) {
            this.url = url;
        }
        if (icon != null && !"".equals(icon)) {
            this.icon = icon;
        }
        // The rule is checked on the merged state after assignment, so a failing edit throws with
        // its new values already applied to this object. For example, an app with terminal NO and
        // no url, edited to terminal 1 with url null, keeps the null url and throws the url error.
        if (!this.displayTerminal.value.equals(DiplayTerminal.NO.value) && (this.url == null || "".equals(this.url))) {
            throw new OpenApplicationCreateNullRelatedException("终端展示 需要展示时，url为必填");
        }
        if (!this.displayTerminal.value.equals(DiplayTerminal.NO.value) && (this.icon == null || "".equals(this.icon))) {
            throw new OpenApplicationCreateNullRelatedException("终端展示 需要展示时，应用图片为必填");
        }
    }

    /**
     * 开始开放应用
     */
    public void start(){
        this.status = Status.ON;
    }

    /**
     * 停止开放应用
     */
    public void shutDown(){
        this.status = Status.OFF;
    }

    /**
     * 重置密钥
     */
    public void resetKey(){
        this.key = generateKey();
    }

    /**
     * 更新序列号
     * @param serialNumber
     */
    public void updateSerialNumber(Long serialNumber){
        this.serialNumber = serialNumber;
    }

    /**
     * 生成APPID，为cj后面补16位UUID，一共18位
     * @return
     */
    public String generateAppId(){
        // UUID strings follow the 8-4-4-4-12 layout, so the first 16 characters include two
        // hyphens. The result is always 18 characters: cj, then eight hex digits, a hyphen, four
        // hex digits, a hyphen and two hex digits.
        return "cj" + UUID.randomUUID().toString().substring(0,16);
    }

    /**
     * 生成KEY
     * @return
     */
    public String generateKey(){
        // Returns the full 36-character UUID string, hyphens included, independent of appId.
        return UUID.randomUUID().toString();
    }

    public OpenApplication(StoreUserId storeUserId){

    }

    /**
     * Runs no url or icon check and generates nothing. A null or unknown terminal or status code
     * throws UndefinedEnumException from fromValue, because equals with null never matches.
     */
    public OpenApplication(Long serialNumber, String name, Integer displayTerminal, String url, Integer status, String appId, String icon, String key, ManagerId managerId, Date createTime, Date updateTime) {
        this.serialNumber = serialNumber;
        this.name = name;
        this.displayTerminal = DiplayTerminal.fromValue(displayTerminal);
        this.url = url;
        this.status = Status.fromValue(status);
        this.appId = appId;
        this.icon = icon;
        this.key = key;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Long getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }

    public DiplayTerminal getDisplayTerminal() {
        return displayTerminal;
    }

    public String getUrl() {
        return url;
    }

    public Status getStatus() {
        return status;
    }

    public String getAppId() {
        return appId;
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 开放应用状态
     */
    public static enum Status {
        OFF("关闭", 0),
        ON("启用", 1);

        public final String name;

        public final Integer value;

        private Status(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * A package-private lookup: 0 gives OFF and 1 gives ON, while null or any other code
         * throws UndefinedEnumException.
         */
        static Status fromValue(Integer value) {
            for (Status status : Status.values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            throw new UndefinedEnumException("未定义的开放应用状态选项");
        }
    }

    /**
     * 展示终端
     */
    public static enum DiplayTerminal {
        NO("不展示", 0),
        MERCHANT_APP("商户APP", 1),
        BCRM_APP("BCRM-APP", 2);

        public final String name;

        public final Integer value;

        private DiplayTerminal(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * A package-private lookup over codes 0, 1 and 2, where null or any other code throws
         * UndefinedEnumException.
         */
        static DiplayTerminal fromValue(Integer value) {
            for (DiplayTerminal diplayTerminal : DiplayTerminal.values()) {
                if (diplayTerminal.value.equals(value)) {
                    return diplayTerminal;
                }
            }
            throw new UndefinedEnumException("未定义的开放应用展示选项");
        }
    }

}
