/*
 * Domain entity for a rate change, holding the previous rate, the new rate and the time the new
 * one takes effect, identified by ProrataId. ProrataRepository fills it from a stored row by
 * copying matching properties and writes it back the same way.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

/**
 * 费率 <br/>
 */

public class Prorata extends Entity<ProrataId> {

    //原费率
    private Double oldProrata;
    //新费率
    private Double newProrata;
    private Date   effectTime;

    /**
     * Sets only the new rate and its effect time. oldProrata is left as loaded, so the previous
     * value stays available.
     */
    public void configProrata(Date effectTime, Double newProrata) {
        this.newProrata = newProrata;
        this.effectTime = effectTime;
    }

    public Double getOldProrata() {
        return this.oldProrata;
    }

    public void setOldProrata(Double oldProrata) {
        this.oldProrata = oldProrata;
    }

    public Double getNewProrata() {
        return this.newProrata;
    }

    public void setNewProrata(Double newProrata) {
        this.newProrata = newProrata;
    }

    public Date getEffectTime() {
        return this.effectTime;
    }

    public void setEffectTime(Date effectTime) {
        this.effectTime = effectTime;
    }

}
