/*
 * A Lombok @Data pair holding a user template id and the data string for its message.
 */
package com.brivitra.domain.applets.service.model;

import lombok.Data;

/**
 * 模板消息：用户模板id和消息数据
 */
@Data
public class ScenicTemplateData {

    private String userTemplateId;

    private String data;
}
