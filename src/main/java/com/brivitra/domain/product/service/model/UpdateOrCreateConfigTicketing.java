package com.brivitra.domain.product.service.model;

import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.domain.product.model.ConfigTicketingId;

import lombok.Data;

/**
 * @description: 店铺小票配置信息
 */
@Data
public class UpdateOrCreateConfigTicketing {

    /**
     * 身份信息
     */
    private ConfigTicketingId configTicketingId;

    /**
     * 小票文本
     */
    private String text;

    /**
     * 字体大小
     */
    private Integer font_size;

    /**
     * 字体样式
     */
    private String font;

    /**
     * 小票图标
     */
    private String icon;

    /**
     * 店铺归属
     */
    private ManagerId managerId;
}
