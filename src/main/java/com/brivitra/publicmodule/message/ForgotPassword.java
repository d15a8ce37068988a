/*
 * Holds one password-recovery session kept in the HTTP session: account, phone number, last code
 * sent, a verified flag and an attempt counter. initializeForgotPassword starts the counter,
 * addCount raises it on each miss, and checkForgotPassword refuses further work past MAX_COUNT.
 */
package com.brivitra.publicmodule.message;

import com.brivitra.commons.exception.BaseException;

import java.io.Serializable;

/**
 * 找回密码会话：账号、手机号、验证码、是否已验证与尝试次数
 */
public class ForgotPassword implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 一个会话内最多尝试次数
     */
    private static final int MAX_COUNT = 5;

    private String userName;

    private String phoneNumber;

    private String code;

    private int count;

    private boolean verified;

    /**
     * Starts at 1; without this call a new object starts at 0.
     */
    public void initializeForgotPassword() {
        this.count = 1;
    }

    public void addCount() {
        this.count++;
    }

    /**
     * Started at 1, five wrong codes raise the counter to 6, so the next send or check throws;
     * nothing here lowers it.
     */
    public void checkForgotPassword() {
        if (count > MAX_COUNT) {
            throw new BaseException("080000", "操作过于频繁，请稍后再试");
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        // A new lookup starts over: a code sent or checked for the account before does not carry over.
        this.userName = userName;
        this.code = null;
        this.verified = false;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
