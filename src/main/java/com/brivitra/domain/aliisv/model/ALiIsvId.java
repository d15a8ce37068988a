/*
 * Typed long identifier for an Alipay ISV record, built on LongIdentity.
 */
package com.brivitra.domain.aliisv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *@Description:支付宝id
 **/
public class ALiIsvId extends LongIdentity {

  public ALiIsvId(long id) {
    super(id);
  }
}
