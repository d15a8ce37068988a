/*
 * JSON form of a PWD_CHECK entry: window start plus one formatted timestamp per failure.
 */
package com.brivitra.privileges.user.application.command;

import java.util.List;

import lombok.Data;

/**
 * 密码错误次数记录
 */
@Data
public class CheckPwdAddRedisCommand {

    private String startTime;

    private List<String> time;
}
