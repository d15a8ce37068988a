/*
 * Score gift id: a LongIdentity subtype built from one long.
 */
package com.brivitra.domain.scoregift.model;

import com.brivitra.dddbase.LongIdentity;

public class ScoreGiftId extends LongIdentity{

    public ScoreGiftId(long id) {
        super(id);
    }
}
