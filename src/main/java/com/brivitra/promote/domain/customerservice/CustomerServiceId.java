/*
 * Long-backed identity for customer-service records; two ids are equal when both are
 * CustomerServiceId with the same numeric id, and they hash on that number.
 */
package com.brivitra.promote.domain.customerservice;

import com.brivitra.dddbase.LongIdentity;

public class CustomerServiceId extends LongIdentity {

    public CustomerServiceId(long id) {
        super(id);
    }

    @Override
    public boolean equals(Object obj) {
        return this==obj||(obj!=null&&obj instanceof CustomerServiceId&&this.getId()==((CustomerServiceId) obj).getId());
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getId());
    }
}
