package com.brivitra.merchantmodule.config.application.command;

/**
 * 收银台配置(BoxConfigMapper 的参数)
 */
public class BoxConfigCommand {
}
