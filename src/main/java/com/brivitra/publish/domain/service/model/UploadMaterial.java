package com.brivitra.publish.domain.service.model;

import lombok.Data;

/**
 * 上传物料结果
 */
@Data
public class UploadMaterial {
    /**预览链接*/
    private String previewLink;
    /**原图链接*/
    private String link;
    /**支付宝素材Id*/
    private String aliImageId;
}
