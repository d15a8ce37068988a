/*
 * Wraps a numeric manager id so that equality and hashing depend only on that number. Equality
 * holds only against this subclass, not against its parent type.
 */
package com.brivitra.promote.domain.manager.model;


public class ManagerId extends com.brivitra.domain.manager.model.ManagerId {

    public ManagerId(long id) {
        super(id);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && obj instanceof ManagerId && this.getId() == ((ManagerId) obj).getId());
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getId());
    }
}
