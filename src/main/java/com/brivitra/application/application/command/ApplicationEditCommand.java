/*
 * Carries the input for editing the application with this appid: acting merchant user id plus new
 * name, picture, display flag and first URL.
 */
package com.brivitra.application.application.command;

import lombok.Data;

/**
 * 编辑应用（按appid）
 */
@Data
public class ApplicationEditCommand {

    private Long merchantUserId;

    private String appid;

    private String applicationName;

    private String applicationPicture;

    private Byte isShow;

    private String firstUrl;
}
