/*
 * Entity whose only own field is the IsvId it belongs to; its id handling is inherited unchanged
 * from Entity.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Entity;

/***拉卡拉isv配置类***/
public class LakalaIsvDetail extends Entity<LakalaIsvDetailId>{


    /**
     * isvId
     */
    private IsvId isvId;

    public void setIsvId(IsvId isvId) {
        this.isvId = isvId;
    }

    public IsvId getIsvId() {
        return isvId;
    }
}
