/*
 * Input for editing an application named by appid; as on creation, only the name is checked as
 * non-null and non-empty.
 */
package com.brivitra.merchant.request.application;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.NotEmpty;

@Data
public class ApplicationEditRequest {
    private String appid;
    @NotNull(message = "{applicationName.null}")
    @NotEmpty(message = "{applicationName.null}")
    private String applicationName;
    private String applicationPicture;
    private Byte isShow;
    private String firstUrl;
}
