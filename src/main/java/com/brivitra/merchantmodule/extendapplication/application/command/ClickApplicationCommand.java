package com.brivitra.merchantmodule.extendapplication.application.command;

import lombok.Data;
import lombok.ToString;

/**
 * 点击应用参数封装实体
 */
@Data
@ToString
public class ClickApplicationCommand {
    /**开放应用id*/
    private Long id;
    /**当前登录用户的id*/
    private Long merchantUserId;
}
