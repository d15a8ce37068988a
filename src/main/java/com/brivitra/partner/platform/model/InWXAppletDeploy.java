/*
 * Mutable record holding audit text and an audit id, a status, a remark, two timestamps, and
 * merchant and product ids; Lombok's @Data supplies accessors, equals and hashCode.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_applet_deploy
 */
@Data
public class InWXAppletDeploy {

    private Long id;

    private String auditInfo;

    private Long auditid;

    private Date createTime;

    private Date deployTime;

    private Long merchantId;

    private Long productId;

    private String remark;

    private Integer status;
}
