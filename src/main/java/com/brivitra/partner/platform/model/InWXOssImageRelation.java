/*
 * Pairs a mediaId with an ossImageId and a publicUserId, plus two timestamps; @Data generates
 * accessors and equality.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_oss_image_relation
 */
@Data
public class InWXOssImageRelation {

    private Long id;

    private Date createTime;

    private String mediaId;

    private String ossImageId;

    private Long publicUserId;

    private Date updateTime;
}
