/*
 * Identity built on a long. equals requires the exact same runtime class, so two different
 * subclasses holding the number 5 are not equal. hashCode and toString use only the number.
 */
package com.brivitra.dddbase;

/**
 * long 型标识基类，同类型同值即相等
 */
public abstract class LongIdentity {

    private final long id;

    public LongIdentity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((LongIdentity) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
