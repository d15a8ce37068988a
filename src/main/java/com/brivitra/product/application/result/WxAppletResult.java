/*
 * Lombok @Data result that BeanUtils fills in wxAppletSubmitAudit. The snake_case names must match
 * the source properties exactly, or those fields stay unset.
 */
package com.brivitra.product.application.result;

import lombok.Data;

/**
 * 微信小程序提交审核结果
 */
@Data
public class WxAppletResult {

    private boolean success;

    private String err_code;

    private String err_msg;

    private Object data;
}
