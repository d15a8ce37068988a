/*
 * Typed long identifier for an operator, with value-based equality so ids work as map keys.
 */
package com.brivitra.domain.agent.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description: 运营商ID
 */
public class AgentId extends LongIdentity {

    public AgentId(long id) {
        super(id);
    }

    /**
     * Equal only to another AgentId with the same id; hashCode hashes that id, so equal ids share
     * a hash.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj
                || obj != null && obj instanceof AgentId
                && this.getId() == ((AgentId) obj).getId();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.getId());
    }
}
