/*
 * Plus score rule id: a LongIdentity subtype built from one long.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

public class PlusScoreRuleId extends LongIdentity{

    public PlusScoreRuleId(long id) {
        super(id);
    }
}
