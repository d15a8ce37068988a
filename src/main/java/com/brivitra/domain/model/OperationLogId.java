/*
 * Typed long identity for OperationLog, which keeps log ids apart from other long ids.
 */
package com.brivitra.domain.model;

import com.brivitra.dddbase.LongIdentity;

public class OperationLogId extends LongIdentity {
    public OperationLogId(long id) {
        super(id);
    }

}
