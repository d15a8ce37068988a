/*
 * Plain holder for an id, an effect time and a BigDecimal newProrata value, with only getters and
 * setters.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class AgentProrataAlipay {
    private Long id;

    private Date effectTime;

    private BigDecimal newProrata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored mutable Date, not a copy.
     */
    public Date getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(Date effectTime) {
        this.effectTime = effectTime;
    }

    public BigDecimal getNewProrata() {
        return newProrata;
    }

    public void setNewProrata(BigDecimal newProrata) {
        this.newProrata = newProrata;
    }
}
