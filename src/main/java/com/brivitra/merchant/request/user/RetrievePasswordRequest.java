/*
 * Holds a new password and its confirmation as Base64 text; each getter decodes its field to a
 * UTF-8 string on every call, while the setters store the encoded value as given.
 */
package com.brivitra.merchant.request.user;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.validation.constraints.NotNull;

public class RetrievePasswordRequest {

    @NotNull(message = "密码不能为空")
    private String password;

    @NotNull(message = "确认密码不能为空")
    private String checkPassword;

    public String getPassword() {
        return base(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCheckPassword() {
        return base(checkPassword);
    }

    public void setCheckPassword(String checkPassword) {
        this.checkPassword = checkPassword;
    }

    /**
     * Malformed Base64 makes decode throw IllegalArgumentException and null throws
     * NullPointerException; the charset catch only prints the trace and returns the input
     * undecoded.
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
