/*
 * Upload request: the multipart file, a type code compared with UploadMaterialType, and an id.
 */
package com.brivitra.publish.application.command;

import org.springframework.web.multipart.MultipartFile;

import lombok.Data;

/**
 * 上传素材
 */
@Data
public class UploadMaterialCommand {

    private MultipartFile file;

    private Byte uploadType;

    private Long id;
}
