/*
 * Holds one in_wx_public_material row as a mutable bean whose accessors, equals, hashCode and
 * toString come from Lombok's @Data.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_public_material
 */
@Data
public class InWXPublicMaterial {

    private Long id;

    private String isUpdate;

    private String mediaId;

    private Long publicUserId;

    private Date updateTime;
}
