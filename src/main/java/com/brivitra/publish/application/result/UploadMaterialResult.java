/*
 * Response after an upload: the stored link, a preview URL, aliImageId and the name.
 */
package com.brivitra.publish.application.result;

import lombok.Data;

/**
 * 素材上传结果
 */
@Data
public class UploadMaterialResult {

    private String previewLink;

    private String link;

    private String aliImageId;

    private String name;
}
