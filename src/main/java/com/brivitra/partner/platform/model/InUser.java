/*
 * Mutable account record with ids, a username and password, an enable flag and timestamps;
 * Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_user
 */
@Data
public class InUser {

    private Long id;

    private Date createTime;

    private Long creator;

    private Integer enable;

    private Long managerId;

    private String password;

    private Date updateTime;

    private String username;
}
