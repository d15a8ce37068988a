/*
 * Lombok @Data parameter type of storeEditMyDetails in UserServiceImpl, where sex is a Byte and
 * portrait a String.
 */
package com.brivitra.privileges.user.server.model;

import lombok.Data;

/**
 * 店员修改个人资料
 */
@Data
public class MainEditMyDetailsCommon {

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private String portrait;
}
