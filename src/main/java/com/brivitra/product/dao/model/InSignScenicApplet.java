/*
 * Holds one row of the scenic applet signing table as a Lombok @Data bean, so accessors, equals,
 * hashCode and toString are generated. The row ties a merchant and a product audit to signing and
 * deployment state, applet names and branding, contact and location details, and authorization and
 * version values.
 */
package com.brivitra.product.dao.model;

import java.util.Date;

import lombok.Data;

/**
 * 景区小程序签约（表 in_sign_scenic_applet）
 */
@Data
public class InSignScenicApplet {

    private Long id;

    private Long merchantId;

    private Long productAuditId;

    /**
     * The status values are raw byte codes, and this class gives them no meaning.
     */
    private Byte signStatus;

    private Byte depolyStatus;

    private Byte appletSignStatus;

    private Date depolyTime;

    private Date signTime;

    private String appletNameCn;

    private String appletNameEn;

    private String appletLogo;

    private String appletSlogan;

    private String appDesc;

    private String merchantServicePhone;

    private String province;

    private String provinceName;

    private String city;

    private String cityName;

    private String address;

    private String merchantContactName;

    private String merchantContactPhone;

    private String merchantContactMail;

    private String itemId;

    private String appAuthToken;

    private String authAppid;

    private String batchNo;

    private Byte miniVersionUploaded;

    private String messageTemplateId;

    private String appVersion;

    private String appVersionDesc;

    private String templateId;

    private String regionType;

    private String appCategoryIds;

    private Date createTime;

    private Date updateTime;
}
