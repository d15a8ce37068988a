/*
 * Holds an uploaded multipart file and two Integer fields, with accessors generated by Lombok.
 */
package com.brivitra.promote.domain.prorata.service.model;

import org.springframework.web.multipart.MultipartFile;

import lombok.Data;

@Data
public class UploadProrataStatements {

    private MultipartFile file;

    private Integer fileType;

    private Integer yearMonth;
}
