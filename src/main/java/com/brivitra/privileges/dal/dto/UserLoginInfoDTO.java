/*
 * System user account record linking it to a manager and a creator, with credentials, enable flag
 * and timestamps.
 */
package com.brivitra.privileges.dal.dto;

import java.util.Date;

import lombok.Data;

/**
 * 系统用户登录信息
 */
@Data
public class UserLoginInfoDTO {

    private Long id;

    private Long managerId;

    private Long creator;

    private String username;

    private String password;

    private Integer enable;

    private Date createTime;

    private Date updateTime;
}
