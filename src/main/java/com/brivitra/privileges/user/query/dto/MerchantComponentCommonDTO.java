/*
 * Lombok @Data read model with id and parentId Longs and four String fields, including fname and
 * fdescription, none of them validated.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 商户组件目录
 */
@Data
public class MerchantComponentCommonDTO {

    private Long id;

    private Long parentId;

    private String merchantComponentName;

    private String fname;

    private String description;

    private String fdescription;
}
