/*
 * Store contract: load an entity by id, save a new one, or update one.
 */
package com.brivitra.dddbase;

/**
 * 实体仓储
 */
public interface Repository<T, ID> {

    T fromId(ID id);

    void save(T t);

    void update(T t);
}
