/*
 * A long-valued identity type for OperationLog entries, built from a primitive long.
 */
package com.brivitra.domain.operationlog.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * BCRM操作日志id
 *
 */
public class OperationLogId extends LongIdentity{

    public OperationLogId(long id) {
        super(id);
    }

}
