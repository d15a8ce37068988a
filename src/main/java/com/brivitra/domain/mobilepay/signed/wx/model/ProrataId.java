/*
 * Wraps a long key as the typed identity of a Prorata.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *  费率主键<br/>
 */
public class ProrataId extends LongIdentity {

    public ProrataId(long id) {
        super(id);
    }

}
