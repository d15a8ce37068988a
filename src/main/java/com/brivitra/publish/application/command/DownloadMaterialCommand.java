/*
 * Request carrying the stored file name whose download URL is wanted.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 素材下载地址
 */
@Data
public class DownloadMaterialCommand {

    private String name;
}
