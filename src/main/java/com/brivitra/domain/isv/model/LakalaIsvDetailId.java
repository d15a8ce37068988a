/*
 * Typed long identifier for a Lakala ISV detail record, built on LongIdentity.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *@Description:拉卡拉详情id
 **/
public class LakalaIsvDetailId extends LongIdentity {

  public LakalaIsvDetailId(long id) {
    super(id);
  }
}
