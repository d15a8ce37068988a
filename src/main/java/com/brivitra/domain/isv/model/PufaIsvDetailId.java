/*
 * Typed long identifier for a Pufa ISV detail record, built on LongIdentity.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *@Description:浦发详情id
 **/
public class PufaIsvDetailId extends LongIdentity {

  public PufaIsvDetailId(long id) {
    super(id);
  }
}
