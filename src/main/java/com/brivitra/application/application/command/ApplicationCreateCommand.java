/*
 * Carries the input for creating an application: acting merchant user id, name, picture, display
 * flag and first URL.
 */
package com.brivitra.application.application.command;

import lombok.Data;

/**
 * 创建应用
 */
@Data
public class ApplicationCreateCommand {

    private Long merchantUserId;

    private String applicationName;

    private String applicationPicture;

    private Byte isShow;

    private String firstUrl;
}
