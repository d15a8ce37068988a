/*
 * Exposes upload settings that Spring injects from properties as read-only strings: which upload
 * system to use, and the FastDFS tracker and access paths.
 */
package com.brivinia.merchant.service.upload;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component(value = "uploadConfigMerchant")
public class UploadConfig {

	/**
	 * The trailing colon injects an empty string when the property is absent, so startup does not
	 * fail.
	 */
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
