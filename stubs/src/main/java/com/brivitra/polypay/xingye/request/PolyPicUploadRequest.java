// Stand-in for the com.brivitra.polypay.xingye.request.PolyPicUploadRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.xingye.request;

import lombok.Data;

@Data
public class PolyPicUploadRequest {
    private String appId;
    private FileItem picFile;
    private String picType;
}
