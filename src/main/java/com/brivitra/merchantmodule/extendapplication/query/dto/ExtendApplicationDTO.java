/*
 * Lombok data holder whose only field is the application picture.
 */
package com.brivitra.merchantmodule.extendapplication.query.dto;

import lombok.Data;

/**
 * 开放应用
 */
@Data
public class ExtendApplicationDTO {
    private String applicationPicture;
}
