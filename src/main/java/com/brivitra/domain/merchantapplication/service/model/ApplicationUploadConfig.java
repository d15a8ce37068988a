/*
 * Holds the upload backend choice and the FastDFS tracker and access paths, read from Spring
 * properties when the bean is created; each defaults to an empty string if its property is absent.
 */
package com.brivitra.domain.merchantapplication.service.model;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ApplicationUploadConfig {

    @Value("${fileupload.system:}")
    private String uploadSystem;

    @Value("${fastdfs.fdfs.tracker.path:}")
    private String fastdfsTrackerPath;

    @Value("${fastdfs.access.path:}")
    private String fastdfsAccessPath;


    public String getUploadSystem() {
        return uploadSystem;
    }

    public String getFastdfsTrackerPath() {
        return fastdfsTrackerPath;
    }

    public String getFastdfsAccessPath() {
        return fastdfsAccessPath;
    }


}
