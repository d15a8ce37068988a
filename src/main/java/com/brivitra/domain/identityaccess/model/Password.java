/*
 * Holds a password as its MD5 hex digest. The one-argument constructor hashes plaintext and keeps
 * both values. warp rebuilds an instance from a stored digest and leaves the plaintext null.
 * Equality and hash code use only the digest, so a freshly hashed input equals a wrapped stored
 * value exactly when the plaintexts match.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * (Password)密码, 封装加密算法
 */

public class Password {
    /**
     * 明文
     */
    private String plaintext;
    /**
     * 密文
     */
    private String password;

    /**
     * Leaves both fields null, so setPassword must run before equals or hashCode is used.
     */
    public Password() {

    }

    public Password(String plaintext) {
        this.plaintext = plaintext;
        // md5Hex yields a 32-character lowercase hex string.
        this.password = DigestUtils.md5Hex(plaintext);
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String encryption) {
        this.password = encryption;
    }

    public String getPlaintext() {
        return plaintext;
    }

    @Override
    public boolean equals(Object obj) {
        if( obj!=null && obj instanceof Password )
        {
            return this.password.equals(((Password) obj).getPassword());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return password.hashCode();
    }

    /**
     * Intended for digests read back from storage; getPlaintext on the result returns null.
     */
    public static Password warp(String encryption) {
        Password password = new Password();
        password.setPassword(encryption);
        return password;
    }
}
