/*
 * Carries one application's full detail row, including appSecret, as a Lombok @Data bean with
 * generated accessors, equals, hashCode and toString.
 */
package com.brivitra.application.query.dto;

import java.util.Date;

import lombok.Data;

/**
 * 应用详情
 */
@Data
public class ApplicationInfoDTO {

    private Long id;

    private String appId;

    private String appSecret;

    private String applicationName;

    private String applicationPicture;

    private String firstUrl;

    private Byte auditStatus;

    private Byte isShow;

    private Date createTime;

    private Date updateTime;
}
