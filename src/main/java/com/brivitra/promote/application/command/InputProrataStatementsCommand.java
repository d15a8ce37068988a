/*
 * Upload request: a Spring MultipartFile plus year, month and an integer fileType.
 */
package com.brivitra.promote.application.command;

import org.springframework.web.multipart.MultipartFile;

import lombok.Data;

@Data
public class InputProrataStatementsCommand {

    private Integer year;

    private Integer month;

    private MultipartFile file;

    private Integer fileType;
}
