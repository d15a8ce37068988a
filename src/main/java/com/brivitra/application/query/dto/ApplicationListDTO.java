/*
 * Carries one row of the application list: the detail fields without the secret and update time,
 * with accessors generated by Lombok.
 */
package com.brivitra.application.query.dto;

import java.util.Date;

import lombok.Data;

/**
 * 应用列表项
 */
@Data
public class ApplicationListDTO {

    private Long id;

    private String appId;

    private String applicationName;

    private String applicationPicture;

    private String firstUrl;

    private Byte auditStatus;

    private Byte isShow;

    private Date createTime;
}
