package com.brivitra.domain.mobilepay.signed.pufa.service.model;

import lombok.Data;

/**
 * 文件上传结果信息
 */

@Data
public class UploadFileResult {

    /*阿里云oss对应的路径*/
    private String ossPic;

    /*浦发图片ID*/
    private String pic;

    /*预览链接*/
    private String previewLink;


}
