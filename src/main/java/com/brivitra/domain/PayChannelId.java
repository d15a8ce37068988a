/*
 * Typed long identifier for a pay channel, built on LongIdentity.
 */
package com.brivitra.domain;

import com.brivitra.dddbase.LongIdentity;

public class PayChannelId extends LongIdentity {

  public PayChannelId(long id) {
    super(id);
  }
}
