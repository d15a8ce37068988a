/*
 * Lombok's @Data adds accessors, equals, hashCode and toString; its getters return the stored Date
 * objects, which callers can mutate.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_product_audit_msg
 */
@Data
public class InProductAuditMsg {

    private Long id;

    private String auditMsg;

    private Date createTime;

    private Long managerId;

    private Long merchantId;

    private Long productAuditId;

    private Date updateTime;
}
