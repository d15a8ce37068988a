/*
 * Exception for missing data that a statistics calculation depends on, built with a default or a
 * caller-supplied message.
 */
package com.brivitra.promote.domain.prorata.service;

import com.brivitra.commons.exception.BaseException;

public class DependencyDataLackException extends BaseException {

    public DependencyDataLackException(String errMessage) {
        // An empty string always goes to the first BaseException argument; only the message
        // differs between constructors.
        super("", errMessage);
    }

    public DependencyDataLackException() {
        // The default message says the statistics' dependency data is missing and asks users not
        // to upload the current month's data.
        super("", "统计依赖数据缺失,请勿上传当月数据");
    }

}
