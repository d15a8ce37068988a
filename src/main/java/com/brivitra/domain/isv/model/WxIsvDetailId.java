/*
 * Typed long identifier for a WeChat ISV detail record, built on LongIdentity.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *@Description:微信详情id
 **/
public class WxIsvDetailId extends LongIdentity {

  public WxIsvDetailId(long id) {
    super(id);
  }
}
