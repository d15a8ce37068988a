/*
 * Unchecked exception that carries a business error code beside its message. The message also
 * becomes the Throwable message.
 */
package com.brivitra.commons.exception;

/**
 * 业务异常基类：错误码与错误描述
 */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Codes are plain strings, such as the 080000 thrown by the image check.
     */
    private final String errCode;

    private final String errMessage;

    public BaseException(String errCode, String errMessage) {
        super(errMessage);
        this.errCode = errCode;
        this.errMessage = errMessage;
    }

    /**
     * Keeps the underlying cause for stack traces while reporting the same code and message.
     */
    public BaseException(String errCode, String errMessage, Throwable cause) {
        super(errMessage, cause);
        this.errCode = errCode;
        this.errMessage = errMessage;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
