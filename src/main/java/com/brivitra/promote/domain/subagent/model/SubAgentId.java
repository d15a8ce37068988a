/*
 * Long-valued identity of a sub-agent, the key the repository uses for row lookups.
 */
package com.brivitra.promote.domain.subagent.model;

import com.brivitra.dddbase.LongIdentity;

public class SubAgentId extends LongIdentity {

    public SubAgentId(long id) {
        super(id);
    }
}
