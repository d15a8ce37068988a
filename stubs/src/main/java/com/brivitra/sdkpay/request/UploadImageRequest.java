// Stand-in for the com.brivitra.sdkpay.request.UploadImageRequest class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.request;

import lombok.Data;

@Data
public class UploadImageRequest {
    private org.springframework.web.multipart.MultipartFile multipartFile;
    private String pARTNER;
    private String picType;
    private String SECURITY_KEY;
    private String service;
    private String uRL;
}
