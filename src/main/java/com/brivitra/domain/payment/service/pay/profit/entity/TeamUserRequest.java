/*
 * Serializable request holding a user code, an applet platform and a merchant id, with
 * Lombok-generated accessors.
 */
package com.brivitra.domain.payment.service.pay.profit.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class TeamUserRequest implements Serializable {

     /**
      * 用户代码
      */
     private String userId;

     /**
      * 小程序平台
      */
     private String appletType;

     private Long facePaymentMerchantId;
}
