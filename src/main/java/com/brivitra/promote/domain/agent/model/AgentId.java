/*
 * Identity for an Agent whose equality and hash depend only on the long id.
 */
package com.brivitra.promote.domain.agent.model;

import com.brivitra.dddbase.LongIdentity;

public class AgentId extends LongIdentity {

    public AgentId(long id) {
        super(id);
    }

    /**
     * Two AgentIds are equal when their ids match. Null or a different type is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean eq = this == obj;
        return eq ? eq : obj == null ? false : obj instanceof AgentId ?
                this.getId() == ((AgentId) obj).getId() : false;
    }

    /**
     * Hashes the same long that equals compares, so equal ids land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(this.getId());
    }
}
