/*
 * Three boxed Long fields with Lombok's @Data accessors, equals, hashCode and toString; unset ones
 * stay null.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_pay_order_auth_authorization_relation
 */
@Data
public class InPayOrderAuthAuthorizationRelation {

    private Long id;

    private Long orderAuthorizationPayId;

    private Long payOrderId;
}
