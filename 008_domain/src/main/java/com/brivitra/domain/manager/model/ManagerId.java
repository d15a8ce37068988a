/*
 * Wraps a long id as a manager identity value compared by its number alone.
 */
package com.brivitra.domain.manager.model;

import com.brivitra.dddbase.LongIdentity;

public class ManagerId extends LongIdentity {

    public ManagerId(long id) {
        super(id);
    }

    @Override
    public boolean equals(Object obj) {
        // Only a ManagerId, or a subclass of it, with the same id is equal; another LongIdentity
        // type with the same number is not.
        return this == obj || (obj != null && obj instanceof ManagerId && this.getId() == ((ManagerId) obj).getId());
    }

    @Override
    public int hashCode() {
        // Hashes the same long that equals compares, so equal ids land in the same hash bucket.
        return Long.hashCode(this.getId());
    }

}
