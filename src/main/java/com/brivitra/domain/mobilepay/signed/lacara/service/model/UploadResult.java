/*
 * Plain data holder with three string fields; Lombok @Data generates its accessors.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service.model;

import lombok.Data;

@Data
public class UploadResult {
    private String ossPic;
    private String pic;
    private String previewLink;
}
