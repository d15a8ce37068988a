/*
 * Stores uploaded material files and builds links to them, choosing FastDFS or the aliyunInterface
 * file store by comparing the configured upload system with "fastdfs". upload renames the file,
 * picks a store and returns the stored path plus a preview URL. For the ALI upload type it always
 * uses the aliyunInterface store and also registers the image through aliyunInterface's Alipay
 * call, using merchant and ISV records loaded by the mappers. Stream-opening and FastDFS IO
 * errors, and any failure while fetching the Alipay image id, become UploadMaterialException.
 */
package com.brivitra.domain.publish.service;

import com.alipay.api.AlipayApiException;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.publish.domain.model.UploadMaterialType;
import com.brivitra.publish.domain.service.model.UploadMaterial;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.dao.InAliPayMerchantMapper;
import com.brivitra.partner.platform.dao.InMerchantMapper;
import com.brivitra.partner.platform.model.InAliIsv;
import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivitra.partner.platform.model.InMerchant;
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

    @Autowired
    private FastdfsConfig fastdfsConfig;

    /**
     * 获取素材的下载地址
     */
    public String getDownloadUrl(String name){
        // For FastDFS the URL is the configured access path with the stored name appended;
        // otherwise aliyunInterface builds it.
        String url;
        if("fastdfs".equals(fastdfsConfig.getUploadSystem())){
            url = fastdfsConfig.getFastdfsAccessPath() + name;
        }else{
            url = aliyunInterface.getDownloadURL(name);
        }
        return url;
    }


    /**
     * 上传素材
     */
    public UploadMaterial upload(MultipartFile file,Byte uploadType,Long id) {
        // The stored name keeps only the last extension and adds a date folder and a random UUID,
        // e.g. "a.b.png" becomes "yyyyMMdd/<uuid>.png"; a name without a dot gets no extension.
        String fileName = file.getOriginalFilename();
        int dotIndex = fileName.lastIndexOf(".");
        String suffix = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
        fileName = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "/" + UUID.randomUUID()+suffix;
        InputStream inputStream;
        try {
            inputStream = file.getInputStream();
        } catch (IOException ioException) {
            throw new UploadMaterialException();
        }
        // The finally block closes the stream on every branch, including when an exception is
        // thrown.
        try {
        //支付宝上传
        if(UploadMaterialType.ALI.getCode().equals(uploadType)){
            UploadMaterial result;
            result = uploadToAli(inputStream, fileName);
            try {
                // The image bytes are read again from the MultipartFile rather than from
                // inputStream, which was already handed to the upload; any failure here, including
                // missing merchant or ISV rows, becomes UploadMaterialException, and the file
                // already stored stays in place.
                String aliImageId = getAliImageId(file.getBytes(), fileName, id);
                result.setAliImageId(aliImageId);
                return result;
            } catch (Exception exception) {
                throw new UploadMaterialException();
            }
        }else{
            UploadMaterial result;
            //配置为fastdfs时用fastdfs上传，否则使用阿里上传
            if("fastdfs".equals(fastdfsConfig.getUploadSystem())){
                try {
                    result = uploadToFastdfs(inputStream, fileName);
                } catch (IOException io) {
                    // The IO error is logged with its stack trace before UploadMaterialException
                    // replaces it.
                    log.info(io.getMessage(),io);
                    throw new UploadMaterialException();
                }
            }else{
                result = uploadToAli(inputStream, fileName);
            }

            return result;
        }
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * 上传阿里
     */
    private UploadMaterial uploadToAli(InputStream inputStream, String fileName) {
        UploadMaterial result = new UploadMaterial();
        //上传
        String link = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "/" + fileName;
        aliyunInterface.uploadFile(inputStream, link);
        String previewLink = aliyunInterface.getDownloadURL(link);
        result.setLink(link);
        result.setPreviewLink(previewLink);
        return result;
    }

    /**
     * fastdfs上传
     */
    private UploadMaterial uploadToFastdfs(InputStream inputStream, String fileName) throws IOException {
        UploadMaterial result = new UploadMaterial();
        // The whole file is read into memory for FastDFS; the returned path is the link, and the
        // preview is the access path plus that path, the same URL getDownloadUrl builds.
        String path = FastdfsUtils.uploadFile(IOUtils.toByteArray(inputStream), fileName,fastdfsConfig.getFastdfsTrackerPath());
        String previewLink = fastdfsConfig.getFastdfsAccessPath() + path;
        result.setLink(path);
        result.setPreviewLink(previewLink);
        return result;
    }



    /**
     * 从支付宝获取图片ID
     * @param file 文件内容
     * @return 图片ID
     */
    private String getAliImageId(byte[] file,String fileName,Long id) throws AlipayApiException, IOException {
        // id is the key of an InAliPayMerchant record, which points to the merchant holding the
        // app auth token and to the ISV whose same-named properties are copied into an
        // AgentAliIsv.
        InAliPayMerchant param = inAliPayMerchantMapper.selectByPrimaryKey(id);
        InMerchant agentMerchant = inMerchantMapper.selectByPrimaryKey(param.getMerchantId());
        InAliIsv isv = inAliIsvMapper.selectByPrimaryKey(param.getAliIsvId());
        AgentAliIsv agentAliIsv = new AgentAliIsv();
        BeanUtils.copyProperties(isv,agentAliIsv);
        String aliFileId = aliyunInterface.getAliUploadImageId(file, fileName, agentAliIsv, agentMerchant.getAppAuthToken());
        return aliFileId;
    }
}
