/*
 * Receipt icon, text and font, with the font size held as a Byte.
 */
package com.brivitra.merchantmodule.config.query.dto;

import lombok.Data;

/**
 * 小票配置
 */
@Data
public class ConfigTicketingInfoDTO {
    private String icon;
    private String text;
    private String font;
    private Byte fontSize;
}
