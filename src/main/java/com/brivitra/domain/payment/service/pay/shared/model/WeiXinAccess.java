/*
 * Mutable Lombok bean holding three string identifiers, with accessors, equality and both empty
 * and all-argument constructors.
 */
package com.brivitra.domain.payment.service.pay.shared.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.beans.ConstructorProperties;

@Data
@AllArgsConstructor(onConstructor_ = @ConstructorProperties({"openid","subOpenid","subAppid"}))
@NoArgsConstructor
public class WeiXinAccess {

    private String openid;

    private String subOpenid;

    private String subAppid;


}
