/*
 * Stores a password only as its MD5 hex digest, so values built from plain text and values wrapped
 * from storage can be compared directly. The text constructor hashes its input, while warp wraps a
 * digest that is already hashed. equals and hashCode both go by the digest string alone.
 */
package com.brivitra.merchant.domain.model;

import org.apache.commons.codec.digest.DigestUtils;

public class Password {
    private String password;

    public Password() {
    }

    public Password(String text) {
        password = DigestUtils.md5Hex(text);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String encryption) {
        this.password = encryption;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj!=null && obj instanceof Password)
            return password.equals(((Password)obj).getPassword());
        return false;
    }

    @Override
    public int hashCode() {
        return password.hashCode();
    }

    /**
     * Does not hash its argument, so pass a stored digest such as a value read from getPassword,
     * never plain text, or equals will compare unlike strings.
     */
    public static Password warp(String encryption) {
        Password password = new Password();
        password.setPassword(encryption);
        return password;
    }
}
