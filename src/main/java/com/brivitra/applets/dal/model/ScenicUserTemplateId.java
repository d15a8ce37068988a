/*
 * Holds a merchant's three message template ids, as read by findMessageTemplateId.
 */
package com.brivitra.applets.dal.model;

import lombok.Data;

/**
 * 商户的小程序消息模板id
 */
@Data
public class ScenicUserTemplateId {

    private String successUserTemplate;

    private String returnUserTemplate;

    private String processUserTemplate;
}
