package com.brivitra.domain.constant;

/**
 * 文件常量
 */
public class FileConstant {

    //上传模块 fastdfs
    public static final String UPLOAD_SERVICE_FASTDFS = "fastdfs";
    //斜杠
    public static final String LINUX_SLASH = "/";

}
