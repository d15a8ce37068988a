/*
 * A title and content pair submitted as one piece of advice.
 */
package com.brivinia.merchant.VO.app.advice;

import lombok.Data;

/**
 * @desc 手机客户端的客户建议
 */
@Data
public class CustomerAdviceCommon {

    private String title;

    private String content;
}
