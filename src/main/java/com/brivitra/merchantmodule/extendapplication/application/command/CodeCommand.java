package com.brivitra.merchantmodule.extendapplication.application.command;

import lombok.Data;
import lombok.ToString;

/**
 * 点击应用,将code发回前台，让其重定向，访问第三方平台
 */
@Data
@ToString
public class CodeCommand {
    /** 惟一值 */
    private String code;
    /** 第三方平台的入口地址 */
    private String firstUrl;
}
