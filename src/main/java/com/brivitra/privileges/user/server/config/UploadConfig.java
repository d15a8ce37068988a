/*
 * Spring component that injects the upload system name and the FastDFS tracker and access
 * addresses from configuration, then exposes them through plain getters.
 */
package com.brivitra.privileges.user.server.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class UploadConfig {

    /**
     * The empty default after each colon means a missing property injects an empty string instead
     * of failing startup; the two fastdfs fields below follow the same rule.
     */
    @Value("${fileupload.system:}")
    private String uploadSystem;

    /** fastDfs服务器地址 */
    @Value(value = "${fastdfs.fdfs.tracker.path:}")
    private String fastdfsTrackerPath;

    /** fastDfs服务器访问地址 */
    @Value(value = "${fastdfs.access.path:}")
    private String fastdfsAccessPath;

    /**
     * @return uploadSystem
     */
    public String getUploadSystem() {
        return uploadSystem;
    }

    /**
     * @return fastdfsTrackerPath
     */
    public String getFastdfsTrackerPath() {
        return fastdfsTrackerPath;
    }

    /**
     * @return fastdfsAccessPath
     */
    public String getFastdfsAccessPath() {
        return fastdfsAccessPath;
    }
}
