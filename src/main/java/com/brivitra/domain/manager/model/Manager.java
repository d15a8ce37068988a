package com.brivitra.domain.manager.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.domain.agent.model.AgentId;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class Manager extends Entity<ManagerId> {

    /**
     * 名称
     */
    private String name;

    /**
     * 手机号
     */
    private String mobilePhone;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 所属代理商
     */
    private AgentId agentId;
    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 性别
     */
    private Sex sex;

    /**
     * 状态
     */
    private Status status;

    private ManagerType managerType;

    /**
     * 修改客服信息
     *
     * @param name     姓名
     * @param mobilePhone    手机号
     * @param email    邮箱
     * @param date     时间
     * @param sex      性别
     * @param managerStatus 状态
     */
    public void updateInfo(String name, String mobilePhone, String email, Date date, Sex sex, Status managerStatus) {
        // updateTime comes from the caller, not the clock. All six fields are overwritten, nulls
        // included.
        this.name = name;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.updateTime = date;
        this.sex = sex;
        this.status = managerStatus;
    }

    /**
     * 修改客服信息
     *
     * @param name     姓名
     * @param mobilePhone    手机号
     */
    public void updateInfo(String name, String mobilePhone) {
        this.name = name;
        this.mobilePhone = mobilePhone;
        // This stamps the current time and leaves email, sex and status untouched.
        this.updateTime = new Date();
    }

    /**
     * 电话修改
     *
     * @param mobilePhone 电话
     */
    public void updatePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        this.updateTime = new Date();
    }


    /**
     * 启用
     */
    public void enable() {
        // This is allowed only from DISABLE. ENABLE or a null status throws IllegalStateException.
        // On success it also stamps updateTime.
        if (status == Status.DISABLE) {
            this.status = Status.ENABLE;
            final Date now = new Date();
            this.updateTime = now;
        } else{
            throw new IllegalStateException("已启用");
        }
    }

    /**
     * 禁用
     */
    public void disable() {
        // This is allowed only from ENABLE, and any other status, null included, throws.
        // updateTime is left as is.
        if (status == Status.ENABLE) {
            this.status = Status.DISABLE;
        } else {
            throw new IllegalStateException("已禁用");
        }
    }

    /**
     * 状态
     */
    public enum Status {
        /**
         * 启用
         */
        ENABLE("启用", 0),
        /**
         * 禁用
         */
        DISABLE("禁用", 1);
        /**
         * code
         */
        public final String code;
        /**
         * value
         */
        public final int value;

        /**
         * 构造方法
         *
         * @param code  code
         * @param value value
         */
        Status(String code, int value) {
            this.code = code;
            this.value = value;
        }

        /**
         * 获取状态
         *
         * @param currentStatus 状态值
         * @return 状态枚举
         */
        public static Status getStatus(int currentStatus) {
            Validate.notNull(currentStatus);
            // The lookup goes by value, not ordinal. A value with no matching constant throws
            // IllegalArgumentException.
            for (Status status : values()) {
                if (status.value == currentStatus) {
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }

    /**
     * 0 未知 1 业务员 2 客服
     */
    public enum ManagerType {
        /**
         * 未知
         */
        UNKONWN("未知",(byte)0),
        /**
         * 业务员
         */
        CLERK("业务员",(byte)1),
        /**
         * 客服
         */
        SERVICE("客服",(byte)2),
        ;

        public final String name;
        public final Byte value;

        ManagerType(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * 根据值返回枚举
         * @param currentType 枚举类型
         * @return 类型枚举
         */
        public static ManagerType getType(Byte currentType) {
            // A null type fails here with commons-lang3's NullPointerException before the loop
            // runs.
            Validate.notNull(currentType);
            for (ManagerType managerType : values()) {
                // Objects.equals compares the Bytes by value, so boxed instances from anywhere
                // still match. An unmatched value throws IllegalArgumentException.
                if (Objects.equals(managerType.value, currentType)) {
                    return managerType;
                }
            }
            throw new IllegalArgumentException("manager.type参数为空");
        }
    }

    /**
     * override constructor
     *
     * @param mobilePhone 手机号码
     */
    public Manager(String mobilePhone) {
        // This leaves status null, so enable and disable both throw until the six-argument
        // updateInfo supplies one.
        this.mobilePhone = mobilePhone;
    }

    /**
     * constructor
     *
     * @param name          名称
     * @param mobilePhone   手机号码
     * @param agentId       代理ID
     * @param status        状态
     * @param managerType   客服类型
     */
    public Manager(String name, String mobilePhone, AgentId agentId, ManagerType managerType, Status status){
        this.name = name;
        this.mobilePhone = mobilePhone;
        this.agentId = agentId;
        this.managerType = managerType;
        this.status = status;
        // These are two separate new Date() calls, so createTime and updateTime can differ by a
        // millisecond.
        this.createTime = new Date();
        this.updateTime = new Date();
        // sex defaults to MALE, and email stays null.
        this.sex = Sex.MALE;
    }

    /**
     * 构造方法
     * 调用此方法时麻烦认真构造需要传入的参数
     *
     * @param name        名称
     * @param mobilePhone 手机号码
     * @param email       邮箱
     * @param agentId     代理id{@link AgentId}
     * @param createTime  创建时间 {@link Date}
     * @param updateTime  更新时间 {@link Date}
     * @param sex         性别{@link Sex}
     * @param status      状态{@link Status}
     */
    public Manager(String name, String mobilePhone, String email, AgentId agentId,
                   Date createTime, Date updateTime, Sex sex,
                   Status status, ManagerType managerType) {
        this.name = name;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.agentId = agentId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.sex = sex;
        this.status = status;
        this.managerType = managerType;
    }

    public String getName() {
        return name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public AgentId getAgentId() {
        return agentId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Sex getSex() {
        return sex;
    }

    public Status getStatus() {
        return status;
    }

    public ManagerType getManagerType() {
        return managerType;
    }
}
