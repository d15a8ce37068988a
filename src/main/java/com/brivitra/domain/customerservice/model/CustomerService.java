/*
 * Domain entity for an agent's staff member, either a clerk or customer service, holding contact
 * details, the owning agent, timestamps, sex, an enabled or disabled status and a type. Its id
 * comes from the Entity base and is set by CustomerServiceRepository after a load or an insert.
 * The Status and CustomerType enums convert to and from the numeric values stored in rows.
 */
package com.brivitra.domain.customerservice.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.customerservice.CustomerServiceId;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class CustomerService extends Entity<CustomerServiceId> {

    /**
     * 姓名
     *
     */
    private String name;

    /**
     * 手机号码(唯一)
     */
    private String mobilePhone;

    /**
     * 邮箱号码
     */
    private String email;

    /**
     * 代理商id
     */
    private AgentId agentId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 上次修改时间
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

    /**
     * 管理员类型
     */
    private CustomerType customerType;

    /**
     * Sets only the phone, so every other field stays null, status included. Until a status is
     * present, enable and disable both throw.
     */
    public CustomerService(String mobilePhone){
        this.mobilePhone = mobilePhone;
    }

    /**
     * Overwrites all four fields as given, nulls included. It does not touch updateTime;
     * CustomerServiceRepository.update stamps the time when the change is stored.
     */
    public void updateInfo(String name,String mobilePhone,String email,Sex sex){
        this.name = name;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.sex = sex;
    }

    /**
     * Allowed only from DISABLE, and on success it also sets updateTime to the current time.
     * Calling it on an enabled or status-less entity throws IllegalStateException.
     */
    public void enable(){
        if (status == Status.DISABLE){
            status = Status.ENABLE;
            Date now = new Date();
            updateTime = now;
        }else {
            throw new IllegalStateException("已启用");
        }
    }

    /**
     * Allowed only from ENABLE. Unlike enable, it leaves updateTime as it is.
     */
    public void disable(){
        if (status == Status.ENABLE){
            status = Status.DISABLE;
        }else {
            throw new IllegalStateException("已禁用");
        }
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


    public CustomerType getCustomerType() {
        return customerType;
    }



    public enum Status {
        /**
         * -状态-
         */
        ENABLE("启用", 0),
        DISABLE("禁用", 1);

        public final String name;
        public final int value;

        Status(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Maps a stored number back to a status by a linear search: 0 gives ENABLE, 1 gives
         * DISABLE, and any other value throws IllegalArgumentException.
         */
        public static Status getStatus(int currentStatus) {
            Validate.notNull(currentStatus);
            for (Status status : Status.values()) {
                if (status.value == currentStatus) {
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }

    }

    public enum CustomerType{
        /**
         * 业务员
         */
        CLERK("业务员", (byte) 1),

        /**
         * 客服
         */
        SERVICE("客服", (byte) 2),
        ;

        public final String name;
        public final Byte value;

        CustomerType(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * A null input makes Validate.notNull throw. Otherwise values are compared with
         * Objects.equals, so (byte) 1 gives CLERK, (byte) 2 gives SERVICE, and anything else
         * throws IllegalArgumentException.
         */
        public static CustomerType getType(Byte currentType) {
            Validate.notNull(currentType);
            for (CustomerType managerType : CustomerType.values()) {
                if (Objects.equals(managerType.value, currentType)) {
                    return managerType;
                }
            }
            throw new IllegalArgumentException("manager.type参数为空");
        }
    }

    /**
     * Full constructor used when rebuilding from a stored row; it does not set the id.
     */
    public CustomerService(String name, String mobilePhone, String email, AgentId agentId, Date createTime, Date updateTime, Sex sex, Status status, CustomerType customerType) {
        this.name = name;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.agentId = agentId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.sex = sex;
        this.status = status;
        this.customerType = customerType;
    }
}
