/*
 * Input for creating an application; only the name is validated, and it must be neither null nor
 * empty.
 */
package com.brivitra.merchant.request.application;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.NotEmpty;

@Data
public class ApplicationCreateRequest {
    @NotNull(message = "{applicationName.null}")
    @NotEmpty(message = "{applicationName.null}")
    private String applicationName;
    private String applicationPicture;
    private Byte isShow;
    private String firstUrl;
}
