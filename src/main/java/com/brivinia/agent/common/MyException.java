/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.brivinia.agent.common;

public class MyException extends Exception {
    public MyException() {
    }

    /**
     * @param message 异常信息
     */
    public MyException(String message) {
        super(message);
    }
}
