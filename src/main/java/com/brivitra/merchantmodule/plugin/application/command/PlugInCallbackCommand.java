/*
 * Publish callback fields, matching PlugInDownload's seven-argument constructor parameters in name
 * and order.
 */
package com.brivitra.merchantmodule.plugin.application.command;

import lombok.Data;

/**
 * 插件发布回调
 */
@Data
public class PlugInCallbackCommand {
    private String name;
    private String downloadUrl;
    private String version;
    private String logoImg;
    private String plugInCode;
    private String description;
    private String upgradeNote;
}
