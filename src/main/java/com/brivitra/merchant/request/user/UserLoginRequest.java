/*
 * Login request whose username and password arrive Base64-encoded and are decoded to UTF-8 text by
 * their getters on each read. The remaining verification fields are plain strings passed through
 * unchanged by their accessors. Setters keep the raw encoded form, so a caller reading the fields
 * back always sees decoded text.
 */
package com.brivitra.merchant.request.user;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.validation.constraints.NotNull;

public class UserLoginRequest {

    @NotNull(message = "{loginName.null}")
    private String username;
    @NotNull(message = "{loginPassword.null}")
    private String password;
    private String code;
    private String afs_scene;
    private String afs_token;
    private String csessionid;
    private String sig;

    /**
     * For a stored value of "YWRtaW4=" this returns "admin"; input that is not valid Base64 makes
     * the getter throw instead of returning.
     */
    public String getUsername() {
        return base(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return base(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAfs_scene() {
        return afs_scene;
    }

    public void setAfs_scene(String afs_scene) {
        this.afs_scene = afs_scene;
    }

    public String getAfs_token() {
        return afs_token;
    }

    public void setAfs_token(String afs_token) {
        this.afs_token = afs_token;
    }

    public String getCsessionid() {
        return csessionid;
    }

    public void setCsessionid(String csessionid) {
        this.csessionid = csessionid;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    /**
     * Decoding null or malformed text throws before the try block; the catch only prints the trace
     * and returns the encoded input.
     */
    private String base(String name) {
        byte[] asBytes = Base64.getDecoder().decode(name);
        try {
            name =  new String(asBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }
}
