/*
 * Typed long identifier for an Alipay ISV detail record, built on LongIdentity.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *@Description:支付宝详情id
 **/
public class AliIsvDetailId extends LongIdentity {

  public AliIsvDetailId(long id) {
    super(id);
  }
}
