/*
 * Lombok @Data row for a scenic applet message template, linking a merchant and a signed applet
 * record to template ids, a keyword list and a byte type code.
 */
package com.brivitra.product.dao.model;

import java.util.Date;

import lombok.Data;

/**
 * 景区小程序消息模板（表 in_sign_scenic_message_template）
 */
@Data
public class InSignScenicMessageTemplate {

    private Long id;

    private Long merchantId;

    private Long signScenicAppletId;

    private String templateLibraryId;

    private String keyWordList;

    private String userTemplateId;

    private Byte type;

    private Date createTime;

    private Date updateTime;
}
