/*
 * Holds the values sent to submit an applet for a merchant: names, logo, slogan, description,
 * phone, province and city codes with names, address, contact details, item, category, template,
 * version description and region type. Lombok @Data generates getters, setters, equals, hashCode
 * and toString.
 */
package com.brivitra.domain.product.service.model;

import lombok.Data;

@Data
public class ScenicAppletSubmitModel {
  /**
   * 商户ID
   */
  private Long merchantId;
  /**
   * 中文名称
   */
  private String appletNameCn;
  /**
   * 英文名称
   */
  private String appletNameEn;
  /**
   * LOGO URL
   */
  private String appletLogo;
  /**
   * slogan
   */
  private String appletSlogan;
  /**
   * 描述
   */
  private String appDesc;
  /**
   * 服务电话
   */
  private String merchantServicePhone;
  /**
   * 商户省
   */
  private String province;
  /**
   * 商户省名称
   */
  private String provinceName;
  /**
   * 商户市
   */
  private String city;
  /**
   * 商户市名称
   */
  private String cityName;
  /**
   * 商户详细地址
   */
  private String address;
  /**
   * 商户联系人姓名
   */
  private String merchantContactName;
  /**
   * 商户联系人电话
   */
  private String merchantContactPhone;
  /**
   * 商户联系人邮箱
   */
  private String merchantContactMail;
  /**
   * itemId
   */
  private String itemId;
  /**
   * 小程序类目ID
   */
  private String appCategoryIds;
  /**
   * templateId
   */
  private String templateId;
  /**
   * 小程序版本描述
   */
  private String appVersionDesc;
  /**
   * region类型
   */
  private String regionType;
}
