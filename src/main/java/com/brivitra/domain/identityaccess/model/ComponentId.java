/*
 * Typed long identifier for a component, built on LongIdentity.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 组件id
 */
public class ComponentId extends LongIdentity {

    public ComponentId(long id) {
        super(id);
    }
}
