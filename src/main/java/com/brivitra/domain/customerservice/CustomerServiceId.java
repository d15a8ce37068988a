/*
 * Typed long identifier for a customer service agent, with value-based equality so ids work as map
 * keys.
 */
package com.brivitra.domain.customerservice;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description: 客服ID
 */
public class CustomerServiceId extends LongIdentity {

  public CustomerServiceId(long id) {
    super(id);
  }

  /**
   * Equal only to another CustomerServiceId with the same id; hashCode hashes that id, so equal
   * ids share a hash.
   */
  @Override
  public boolean equals(Object obj) {
    return this == obj
        || obj != null && obj instanceof CustomerServiceId
        && this.getId() == ((CustomerServiceId) obj).getId();
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.getId());
  }
}
