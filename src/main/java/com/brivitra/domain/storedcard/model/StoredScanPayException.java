/*
 * Wraps a message in a BaseException with the fixed code "000000", so callers supply only the
 * message text.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.commons.exception.BaseException;

public class StoredScanPayException extends BaseException {

    public StoredScanPayException(String errMessage) {
        super("000000", errMessage);
    }
}
