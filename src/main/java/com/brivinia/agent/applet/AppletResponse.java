/*
 * Reply envelope holding a success flag, an error code and message, and an untyped data payload.
 * Each of the four constructors sets a different subset of these, and the chained setters can
 * change any field afterwards.
 */
package com.brivinia.agent.applet;

public class AppletResponse {
    private boolean success;
    private String err_code;
    private String err_msg;
    private Object data;

    /**
     * Leaves success false and the other three fields null.
     */
    public AppletResponse() {
    }

    public AppletResponse(boolean success) {
        this.success = success;
    }

    /**
     * A boxed Boolean argument selects this constructor rather than the boolean one, because Java
     * prefers a match that needs no unboxing; the Boolean then becomes data, with success true.
     */
    public AppletResponse(Object data) {
        this(true);
        this.data = data;
    }

    public AppletResponse(boolean success, String err_code, String err_msg) {
        this.success = success;
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    public AppletResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public AppletResponse setErr_code(String err_code) {
        this.err_code = err_code;
        return this;
    }

    public AppletResponse setErr_msg(String err_msg) {
        this.err_msg = err_msg;
        return this;
    }

    public AppletResponse setData(Object data) {
        this.data = data;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public Object getData() {
        return data;
    }
}
