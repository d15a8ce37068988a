/*
 * Pairs a stored file path with its download URL, as UploadFileService.upload returns them; both
 * are fixed at construction.
 */
package com.brivitra.publicmodule.domain.upload.model;

/**
 * 上传结果：存储路径与预览地址
 */
public class UploadFlie {

    private final String link;

    private final String previewLink;

    public UploadFlie(String link, String previewLink) {
        this.link = link;
        this.previewLink = previewLink;
    }

    public String getLink() {
        return link;
    }

    public String getPreviewLink() {
        return previewLink;
    }
}
