/*
 * Wraps a long id as the identity type for sub-agents.
 */
package com.brivitra.domain.subagent.model;

import com.brivitra.dddbase.LongIdentity;

public class SubAgentId extends LongIdentity {
    public SubAgentId(long id) {
        super(id);
    }
}
