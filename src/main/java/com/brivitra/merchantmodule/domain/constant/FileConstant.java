/*
 * Names the FastDFS upload service and the forward slash used as a path separator.
 */
package com.brivitra.merchantmodule.domain.constant;

public class FileConstant {

    public static final String UPLOAD_SERVICE_FASTDFS = "fastdfs";

    public final static String LINUX_SLASH = "/";
}
