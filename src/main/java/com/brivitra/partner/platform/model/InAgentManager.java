/*
 * Carries the ten column values of one record as a mutable bean, and Lombok's @Data supplies its
 * getters, setters, equals, hashCode and toString.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_agent_manager
 */
@Data
public class InAgentManager {

    private Long id;

    private Long agentId;

    private Date createTime;

    private String email;

    private String mobilePhone;

    private String name;

    private Byte sex;

    private Integer status;

    private Byte type;

    private Date updateTime;
}
