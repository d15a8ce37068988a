/*
 * String constants for file handling: the FastDFS upload service name, a forward-slash separator,
 * the .xls suffix, and the UTF-8 and ISO-8859-1 charset names.
 */
package com.brivitra.domain.constant;

public class FileConstant {
    /**
     * 上传方式fastdfs
     */
    public final static String UPLOAD_SERVICE_FASTDFS = "fastdfs";

    /**
     * linux斜杠
     */
    public final static String LINUX_SLASH = "/";

    public final static String FILE_TYPE_XLS = ".xls";

    /**
     * 各解码
     */
    public static final String ENCODE_TYPE_UTF_8 = "UTF-8";
    public final static String ENCODE_TYPE_ISO_8859_1 = "iso-8859-1";
}
