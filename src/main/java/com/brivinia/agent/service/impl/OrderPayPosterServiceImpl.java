/*
 * Uploads a payment poster image and stores or reads the poster record used for orders. uploadFile
 * sends the file to FastDFS or to Aliyun OSS, depending on the configured upload system, and
 * returns the storage key plus a preview link. updatePoster saves that key with the poster
 * settings, and selectPoster reads them back and rebuilds the link the same way. Each method first
 * looks up the caller with getMyInfo and refuses an unknown manager with MyException.
 */
package com.brivinia.agent.service.impl;

import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.order.poster.PayPoster;
import com.brivinia.agent.order.poster.PayPosterInfo;
import com.brivinia.agent.order.poster.PayPosterUploadFile;
import com.brivinia.agent.service.OrderPayPosterService;
import com.brivinia.partner.platform.dao.AgentOrderPayPosterTmpMapper;
import com.brivinia.partner.platform.model.AgentOrderPayPosterTmp;
import com.brivinia.partner.platform.model.AgentOrderPayPosterTmpCriteria;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrderPayPosterServiceImpl implements OrderPayPosterService {

    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;
    @Autowired
    private AgentOrderPayPosterTmpMapper agentOrderPayPosterTmpMapper;
    @Autowired
    private AliyunInterface aliyunInterface;
    /**
     * Supplies the upload-system switch and the FastDFS tracker and access paths.
     */
    @Autowired
    private FastdfsConfig fastdfsConfig;


    @Override
    public PayPosterUploadFile uploadFile(Long managerId, byte[] file, String filename, InputStream inputStream) throws Exception {
        AgentManagerCommon myInfo = this.agentSalesmanMapper.getMyInfo(managerId);
        // An unknown manager id is refused before anything is uploaded.
        if (myInfo == null) {
            throw new MyException("非法访问");
        }
        PayPosterUploadFile payPosterUploadFile = new PayPosterUploadFile();
        String key = null;
        String link = null;
        // Only the literal "fastdfs" picks FastDFS; any other value, including null, goes to
        // Aliyun.
        if("fastdfs".equals(this.fastdfsConfig.getUploadSystem())){
            // The whole stream is read into memory and stored under a key chosen by FastDFS. The
            // public link is the configured access path with that key appended.
            key = FastdfsUtils.uploadFile(IOUtils.toByteArray(inputStream), filename,this.fastdfsConfig.getFastdfsTrackerPath());
            link = this.fastdfsConfig.getFastdfsAccessPath() + key;
        }else{
            // Keys take the form "<yyyyMMdd>/<random id>/<base name>". For example, "C:\pics\a.png"
            // becomes "<day>/<id>/a.png".
            key = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "/" + UUID.randomUUID() + "/" + baseName(filename);
            // The upload and the link use the same key, so the stored key alone is enough to
            // rebuild the link later.
            this.aliyunInterface.uploadFile(inputStream, key);
            link = this.aliyunInterface.getDownloadURL(key);
        }
        payPosterUploadFile.setPic(key);
        // The preview link is attached only for a non-empty key.
        if(key != null && !"".equals(key)){
            payPosterUploadFile.setPreviewLink(link);
        }
        return payPosterUploadFile;
    }

    /**
     * Returns the part after the last '/' or '\\'. With no separator both indexes are -1, so
     * substring starts at 0 and the whole name is kept, as with "a.png". "x/y/" gives "" and is
     * rejected, as are "." and "..", so for non-null input the last key segment cannot be empty,
     * "." or "..". A null name is returned as null.
     */
    private static String baseName(String filename) throws MyException {
        if (filename == null) {
            return null;
        }
        String name = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
        if ("".equals(name) || ".".equals(name) || "..".equals(name)) {
            throw new MyException("文件名不合法");
        }
        return name;
    }

    @Override
    @Transactional
    public void updatePoster(Long managerId, PayPoster payPoster) throws Exception {
        AgentManagerCommon myInfo = this.agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo == null) {
            throw new MyException("非法访问");
        }
        AgentOrderPayPosterTmpCriteria agentOrderPayPosterTmpCriteria = new AgentOrderPayPosterTmpCriteria();
        // The criteria has no conditions, so every poster row is fetched and the first one is
        // treated as the poster record.
        List<AgentOrderPayPosterTmp> agentOrderPayPosterTmps = this.agentOrderPayPosterTmpMapper.selectByExample(agentOrderPayPosterTmpCriteria);
        if(agentOrderPayPosterTmps != null && agentOrderPayPosterTmps.size() > 0){
            AgentOrderPayPosterTmp agentOrderPayPosterTmp = agentOrderPayPosterTmps.get(0);
            // A new object holding only the id and the new values makes the selective update touch
            // just these columns plus the update time. Null fields in payPoster leave the stored
            // values unchanged.
            AgentOrderPayPosterTmp updateOrderPayPosterTmp = new AgentOrderPayPosterTmp();
            updateOrderPayPosterTmp.setId(agentOrderPayPosterTmp.getId());
            updateOrderPayPosterTmp.setPosterOss(payPoster.getPosterOss());
            updateOrderPayPosterTmp.setPosterUrl(payPoster.getPosterUrl());
            updateOrderPayPosterTmp.setStatus(payPoster.getStatus());
            updateOrderPayPosterTmp.setUpdateTime(new Date());
            this.agentOrderPayPosterTmpMapper.updateByPrimaryKeySelective(updateOrderPayPosterTmp);
        }else {
            // This is the first save, when no row exists yet, so both the create and update times
            // are set.
            AgentOrderPayPosterTmp insertOrderPayPosterTmp = new AgentOrderPayPosterTmp();
            insertOrderPayPosterTmp.setPosterOss(payPoster.getPosterOss());
            insertOrderPayPosterTmp.setPosterUrl(payPoster.getPosterUrl());
            insertOrderPayPosterTmp.setStatus(payPoster.getStatus());
            insertOrderPayPosterTmp.setUpdateTime(new Date());
            insertOrderPayPosterTmp.setCreateTime(new Date());
            this.agentOrderPayPosterTmpMapper.insertSelective(insertOrderPayPosterTmp);
        }
    }

    @Override
    public PayPosterInfo selectPoster(Long managerId) throws Exception {
        AgentManagerCommon myInfo = this.agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo == null) {
            throw new MyException("非法访问");
        }
        // With no stored row, an empty PayPosterInfo is returned.
        PayPosterInfo payPosterInfo = new PayPosterInfo();
        AgentOrderPayPosterTmpCriteria agentOrderPayPosterTmpCriteria = new AgentOrderPayPosterTmpCriteria();
        List<AgentOrderPayPosterTmp> agentOrderPayPosterTmps = this.agentOrderPayPosterTmpMapper.selectByExample(agentOrderPayPosterTmpCriteria);
        if(agentOrderPayPosterTmps != null && agentOrderPayPosterTmps.size() > 0){
            AgentOrderPayPosterTmp agentOrderPayPosterTmp = agentOrderPayPosterTmps.get(0);
            payPosterInfo.setStatus(agentOrderPayPosterTmp.getStatus());
            payPosterInfo.setPosterUrl(agentOrderPayPosterTmp.getPosterUrl());
            payPosterInfo.setPosterOss(agentOrderPayPosterTmp.getPosterOss());
            // The link is built only for a non-empty key. It uses the same system switch as
            // uploadFile, so it matches the link given at upload time.
            if(payPosterInfo.getPosterOss() != null && !"".equals(payPosterInfo.getPosterOss())){
                String link = null;
                if("fastdfs".equals(this.fastdfsConfig.getUploadSystem())){
                    link = this.fastdfsConfig.getFastdfsAccessPath() + payPosterInfo.getPosterOss();
                }else{
                    link = this.aliyunInterface.getDownloadURL(payPosterInfo.getPosterOss());
                }
                payPosterInfo.setPosterOssUrl(link);
            }

        }
        return payPosterInfo;

    }
}
