/*
 * Full detail of one merchant component: beyond UserComponentDTO's fields it adds description,
 * URL, menu order, platform, product, type and creation and update times.
 */
package com.brivitra.privileges.dal.dto;

import java.util.Date;

import lombok.Data;

/**
 * 商户组件详情
 */
@Data
public class MerchantComponentInfoDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String code;

    private String description;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private Byte plat;

    private Long productId;

    private String type;

    private Date createTime;

    private Date updateTime;
}
