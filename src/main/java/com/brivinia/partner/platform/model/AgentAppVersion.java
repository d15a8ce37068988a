/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for the five fields
 * below.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 商户APP的版本：版本号、下载地址、更新说明
 */
@Data
public class AgentAppVersion {

    private Long id;

    private String version;

    private String url;

    private String content;

    private Date createTime;
}
