/*
 * Resolves the download URL for a stored file name, choosing the backend by the configured upload
 * system: "fastdfs" prepends the configured access path, and any other value, empty included, asks
 * the Aliyun interface.
 */
package com.brivitra.domain.merchantapplication.service;

import com.brivitra.domain.merchantapplication.service.model.ApplicationUploadConfig;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantAapplicationDomainService {

    @Autowired
    private AliyunInterface aliyunInterface;

    @Autowired
    private ApplicationUploadConfig applicationUploadConfig;



    public String getDownloadUrl(String name) throws Exception {
        // The constant-first comparison keeps an unset setting from throwing; the name is appended
        // with no separator added.
        if("fastdfs".equals(applicationUploadConfig.getUploadSystem())){
            return applicationUploadConfig.getFastdfsAccessPath() + name;
        }else {
            return aliyunInterface.getDownloadURL(name);
        }
    }
}
