/*
 * Holds a check outcome: success flag, error code and message, and a payload; each setter returns
 * this so calls chain, e.g. new WxAppletCheckResult(false).setErr_code(code).setErr_msg(msg).
 */
package com.brivitra.domain.product.service.model;

public class WxAppletCheckResult {
  /**
   * 提交是否成功
   */
  private boolean success;
  /**
   * 错误码
   */
  private String err_code;
  /**
   * 错误信息
   */
  private String err_msg;
  /**
   * 返回数据
   */
  private Object data;

  /**
   * Fields keep defaults: success false, the rest null.
   */
  public WxAppletCheckResult() {
  }

  public WxAppletCheckResult(boolean success) {
    this.success = success;
  }

  /**
   * A bare payload counts as success: this(true) runs before data is stored.
   */
  public WxAppletCheckResult(Object data) {
    this(true);
    this.data = data;
  }

  /**
   * Sets no data, so getData returns null for such results.
   */
  public WxAppletCheckResult(boolean success, String err_code, String err_msg) {
    this.success = success;
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  public WxAppletCheckResult setSuccess(boolean success) {
    this.success = success;
    return this;
  }

  public WxAppletCheckResult setErr_code(String err_code) {
    this.err_code = err_code;
    return this;
  }

  public WxAppletCheckResult setErr_msg(String err_msg) {
    this.err_msg = err_msg;
    return this;
  }

  public WxAppletCheckResult setData(Object data) {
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
