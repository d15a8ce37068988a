/*
 * Lombok's @Data adds accessors, equals, hashCode and toString; getters hand back the stored Date
 * objects, so mutating one changes the entity.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_product_audit
 */
@Data
public class InProductAudit {

    private Long id;

    private Date createTime;

    private Byte enable;

    private Long merchantId;

    private String name;

    private Long productId;

    private Byte status;

    private Date updateTime;

    private Byte value;
}
