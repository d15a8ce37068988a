/*
 * Holds one in_wx_public_material_detail row as a mutable bean whose accessors, equals, hashCode
 * and toString come from Lombok's @Data; showCoverPic is an Integer wrapper and stays null until
 * set.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

import java.util.Date;

/**
 * 表 in_wx_public_material_detail
 */
@Data
public class InWXPublicMaterialDetail {
    private Long id;
    private String mediaId;
    private String title;
    private String thumbMediaId;
    private Integer showCoverPic;
    private String author;
    private String digest;
    private String contentSourceUrl;
    private String url;
    private String thumbUrl;
    private String isUpdate;
    private Date updateTime;
    private String content;
}
