/*
 * An entity keyed by PufaIsvDetailId whose only state is the IsvId linking it to its ISV.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Entity;

/**
 * 浦发ISV
 */
public class PufaIsvDetail extends Entity<PufaIsvDetailId>{

    private IsvId isvId;

    public void setIsvId(IsvId isvId) {
        this.isvId = isvId;
    }

    public IsvId getIsvId() {
        return isvId;
    }
}
