/*
 * Carries one role's id, code, name and two timestamps, with accessors and equality from Lombok
 * @Data.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_agent_role
 */
@Data
public class InAgentRole {

    private Long id;

    private String code;

    private Date createTime;

    private String name;

    private Date updateTime;
}
