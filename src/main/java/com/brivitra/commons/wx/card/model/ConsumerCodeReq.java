package com.brivitra.commons.wx.card.model;

import lombok.Data;

/**
 * 核销卡券 Code 的请求
 */
@Data
public class ConsumerCodeReq {

    private String code;
}
