/*
 * Typed long identifier for an ISV entity, built on LongIdentity.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *@Description:实体id
 **/
public class IsvId extends LongIdentity {

  public IsvId(long id) {
    super(id);
  }
}
