/*
 * Response holding the download URL resolved for a stored material name.
 */
package com.brivitra.publish.application.result;

import lombok.Data;

/**
 * 素材下载地址
 */
@Data
public class DownloadMaterialResult {

    private String url;
}
