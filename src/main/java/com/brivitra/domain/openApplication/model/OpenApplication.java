/*
 * Models an open application entry: an icon and link shown on a chosen terminal, tied to an app id
 * and key, with an enabled or closed status. Instances are built only through the full
 * constructor, as OpenApplicationRepository does from a database row, and are read-only
 * afterwards. The nested Status and DisplayTerminal enums turn stored byte codes into constants
 * and return null for codes they do not know.
 */
package com.brivitra.domain.openApplication.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

/**
 * @Description 开放应用
 **/
public class OpenApplication extends Entity<OpenApplicationId> {
    /**
     * 主键id
     */
    private OpenApplicationId id;
    /**
     * 序号
     */
    private Long serialNumber;
    /**
     * 应用名称
     */
    private String name;
    /**
     * 应用图标
     */
    private String icon;
    /**
     * 在哪个终端展示
     */
    private DisplayTerminal displayTerminal;
    /**
     * 连接url
     */
    private String url;
    /**
     * 关联appId
     */
    private String appId;
    /**
     * 关联key
     */
    private String key;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 状态
     */
    private Status status;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * Sets every field, including the id; none of them change afterwards, and null arguments are
     * kept as given.
     */
    public OpenApplication(OpenApplicationId id, Long serialNumber, String name, String icon, DisplayTerminal displayTerminal, String url, String appId, String key, Long creator, Status status, Date createTime, Date updateTime) {
        this.id = id;
        this.serialNumber = serialNumber;
        this.name = name;
        this.icon = icon;
        this.displayTerminal = displayTerminal;
        this.url = url;
        this.appId = appId;
        this.key = key;
        this.creator = creator;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Returns the id field declared in this class, which is the one set by the constructor.
     */
    @Override
    public OpenApplicationId getId(){
        return id;
    }

    public Long getSerialNumber(){
        return serialNumber;
    }

    public String getName(){
        return name;
    }

    public String getIcon(){
        return icon;
    }

    public DisplayTerminal getDisplayTerminal(){
        return displayTerminal;
    }

    public String getUrl(){
        return url;
    }

    public String getAppId(){
        return appId;
    }

    public String getKey(){
        return key;
    }

    public Long getCreator(){
        return creator;
    }

    public Status getStatus(){
        return status;
    }

    public Date getCreateTime(){
        return createTime;
    }

    public Date getUpdateTime(){
        return updateTime;
    }

    /**
     * 状态实体
     */
    public enum Status {
        /**
         * ENABLED is stored as 1 and WRITEOFF as 0.
         */
        ENABLED("启用",(byte) 1),
        WRITEOFF("关闭",(byte) 0),
        ;
        /**
         * 名称
         */
        private String name;
        /**
         * 代码
         */
        private Byte code;

        Status(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Looks the code up among the constants. getStatus((byte) 1) returns ENABLED, while an
         * unknown code or null returns null instead of throwing, so callers must handle a null
         * result. The == compares Byte references; boxing a byte value always yields the same
         * object, so boxed codes match.
         */
        public static Status getStatus(Byte code) {
            for (Status status : Status.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public Byte getCode() {
            return code;
        }
    }


    /**
     * 展示终端实体
     */
    public enum DisplayTerminal {
        /**
         * Codes 0, 1 and 2 stand for no display, the merchant app and the BCRM app.
         */
        NO("不展示",(byte) 0),
        MERCHANT("商户APP",(byte) 1),
        BCRM("BCRM-APP",(byte) 2),
        ;
        /**
         * 名称
         */
        private String name;
        /**
         * 代码
         */
        private Byte code;

        DisplayTerminal(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Works like Status.getStatus: code 2 gives BCRM, and any code it does not know gives
         * null.
         */
        public static DisplayTerminal getDisplayTerminal(Byte code) {
            for (DisplayTerminal displayTerminal : DisplayTerminal.values()) {
                if (displayTerminal.code == code) {
                    return displayTerminal;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public Byte getCode() {
            return code;
        }
    }
}
