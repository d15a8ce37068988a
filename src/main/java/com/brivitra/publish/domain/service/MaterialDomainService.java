/*
 * Stores uploaded material files and builds links to them, choosing FastDFS when the configured
 * upload system is "fastdfs" and the Aliyun storage interface otherwise. upload renames each file,
 * sends it to the chosen backend, and for the ALI upload type also sends the bytes to Alipay for a
 * material image id. That Alipay step loads the Alipay merchant row by id, then its merchant and
 * ISV rows. Any failure reaches the caller as UploadMaterialException.
 */
package com.brivitra.publish.domain.service;

import com.alipay.api.AlipayApiException;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.dao.InAliPayMerchantMapper;
import com.brivitra.partner.platform.dao.InMerchantMapper;
import com.brivitra.partner.platform.model.InAliIsv;
import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivitra.partner.platform.model.InMerchant;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivitra.publish.domain.model.UploadMaterialType;
import com.brivitra.publish.domain.service.model.UploadMaterial;
import com.brivinia.partner.platform.model.AgentAliIsv;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 素材领域服务
 */
@Component
public class MaterialDomainService {
    private static final Logger log = LoggerFactory.getLogger(MaterialDomainService.class);

    @Autowired
    private InAliIsvMapper inAliIsvMapper;

    @Autowired
    private InMerchantMapper inMerchantMapper;

    @Autowired
    private InAliPayMerchantMapper inAliPayMerchantMapper;

    @Autowired
    private AliyunInterface aliyunInterface;

    /**
     * Its upload system value picks the backend for both uploads and download links, and its
     * access path is the public prefix put before FastDFS paths.
     */
    @Autowired
    private FastdfsConfig fastdfsConfig;

    /**
     * 获取文件下载链接
     */
    public String getDownloadUrl(String name) {
        String url;
        // equals is called on the literal, so a null or any other upload system value falls
        // through to Aliyun.
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            url = fastdfsConfig.getFastdfsAccessPath() + name;
        } else {
            url = aliyunInterface.getDownloadURL(name);
        }
        return url;
    }

    /**
     * Returns the stored link and preview link, plus the Alipay image id for the ALI type; id is
     * an Alipay merchant key and is read only for that type.
     */
    public UploadMaterial upload(MultipartFile file, Byte uploadType, Long id) {
        String fileName = file.getOriginalFilename();
        // Keeps the extension with its dot, e.g. "logo.png" gives ".png"; a name without a dot
        // makes lastIndexOf return -1, and substring then throws.
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        // Only the extension survives from the client's name: "logo.png" becomes "yyyyMMdd/<random
        // uuid>.png" for the current day.
        fileName = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"/"+UUID.randomUUID()+suffix;
        InputStream inputStream;
        try {
            inputStream = file.getInputStream();
        } catch (IOException ioException) {
            throw new UploadMaterialException();
        }
        try {
        if (UploadMaterialType.ALI.getCode().equals(uploadType)) {
            UploadMaterial result = uploadToAli(inputStream, fileName);
            try {
                // The stream was already read by the Aliyun upload, so the bytes are taken again
                // from the MultipartFile; any failure here, a missing row included, becomes
                // UploadMaterialException after the Aliyun copy has been stored.
                String aliImageId = getAliImageId(file.getBytes(), fileName, id);
                result.setAliImageId(aliImageId);
                return result;
            } catch (Exception e) {
                throw new UploadMaterialException();
            }
        } else {
            UploadMaterial result;
            if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
                try {
                    result = uploadToFastdfs(inputStream, fileName);
                } catch (IOException e) {
                    // The IOException is logged with its stack trace before being replaced by the
                    // domain exception, which carries no cause.
                    log.info(e.getMessage(), e);
                    throw new UploadMaterialException();
                }
            } else {
                result = uploadToAli(inputStream, fileName);
            }
            return result;
        }
        } finally {
            // Runs on every path, thrown exceptions included, and a failure while closing does not
            // replace the result or the exception.
            IOUtils.closeQuietly(inputStream);
        }
    }

    private UploadMaterial uploadToAli(InputStream inputStream, String fileName) {
        UploadMaterial result = new UploadMaterial();
        String link = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"/"+fileName;
        aliyunInterface.uploadFile(inputStream, link);
        String previewLink = aliyunInterface.getDownloadURL(link);
        result.setLink(link);
        result.setPreviewLink(previewLink);
        return result;
    }

    private UploadMaterial uploadToFastdfs(InputStream inputStream, String fileName) throws IOException {
        UploadMaterial result = new UploadMaterial();
        // The whole stream is read into memory first; the path FastDFS returns becomes the link,
        // and the preview link is that path behind the access prefix.
        String path = FastdfsUtils.uploadFile(IOUtils.toByteArray(inputStream), fileName, fastdfsConfig.getFastdfsTrackerPath());
        String previewLink = fastdfsConfig.getFastdfsAccessPath() + path;
        result.setLink(path);
        result.setPreviewLink(previewLink);
        return result;
    }

    /**
     * None of the three lookups is checked, so a missing row throws NullPointerException, which
     * upload turns into UploadMaterialException.
     */
    private String getAliImageId(byte[] file, String fileName, Long id) throws AlipayApiException, IOException {
        InAliPayMerchant param = inAliPayMerchantMapper.selectByPrimaryKey(id);

        InMerchant agentMerchant = inMerchantMapper.selectByPrimaryKey(param.getMerchantId());
        InAliIsv isv = inAliIsvMapper.selectByPrimaryKey(param.getAliIsvId());
        AgentAliIsv agentAliIsv = new AgentAliIsv();
        // Copies the same-named properties of the ISV row into the type the Alipay call takes,
        // which is sent with the merchant's app auth token.
        BeanUtils.copyProperties(isv, agentAliIsv);
        //上传至支付宝
        String aliFileId = aliyunInterface.getAliUploadImageId(file, fileName, agentAliIsv, agentMerchant.getAppAuthToken());
        return aliFileId;
    }
}
