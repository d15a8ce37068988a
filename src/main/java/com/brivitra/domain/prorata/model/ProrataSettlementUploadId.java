/*
 * Wraps a long id as the identity type for prorata settlement uploads.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataSettlementUploadId extends LongIdentity {
    public ProrataSettlementUploadId(long id) {
        super(id);
    }
}
