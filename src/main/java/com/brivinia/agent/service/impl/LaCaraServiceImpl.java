/*
 * Manages merchant signing records for a payment channel. It stores supporting images in FastDFS
 * or through aliyunInterface and also sends them to a remote gateway via PolyModelClient.
 * Platform, agent and manager callers can enter, view and list records. A record can be submitted
 * for audit, and the gateway's asynchronous result is applied to it. Every public method first
 * resolves managerId through agentSalesmanMapper.getMyInfo and rejects unknown callers. Records
 * change through updateByPrimaryKeySelective with sparse objects: submit moves SUBMITINFO to
 * AUDITING and stores a requestId, and lacaraBack finds the record by that requestId to mark it
 * SIGNED or FAILED.
 */
package com.brivinia.agent.service.impl;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCara;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.polypay.lakala.request.LakalaMerchantRequest;
import com.brivitra.polypay.lakala.request.UploadRequest;
import com.brivitra.polypay.lakala.response.LakalaMerchantResponse;
import com.brivitra.polypay.lakala.response.UploadResponse;
import com.brivitra.polypay.poly.notify.Request.LakalaMerchantNotifyRequest;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.polypay.xingye.request.FileItem;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.laCara.ApplyLaCara;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraFrom;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfo;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfoReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraList;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraUploadFile;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.LaCaraMapper;
import com.brivinia.agent.dao.WxSubMchManageMapper;
import com.brivinia.agent.service.LaCaraService;
import com.brivinia.partner.platform.dao.AgentSignLaCaraMapper;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentSignLaCara;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LaCaraServiceImpl implements LaCaraService{

    /**
     * Records the outgoing submit request, the gateway response and each callback payload as
     * fastjson JSON strings.
     */
    private static final Logger log = LoggerFactory.getLogger(LaCaraServiceImpl.class);

    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;

    @Autowired
    private AgentSignLaCaraMapper agentSignLaCaraMapper;

    @Autowired
    private WxSubMchManageMapper wxSubMchManageMapper;

    @Autowired
    private LaCaraMapper laCaraMapper;

    @Autowired
    private AliyunInterface aliyunInterface;

    /**
     * The app id goes on every gateway request and is saved on the record after a successful
     * submit; the empty default after the colon applies when the property is absent.
     */
    @Value("${poly.pay.customer.appid:}")
    private String customerAppId;
    /**
     * Used as the key for each new PolyModelClient created per call; no client instance is shared
     * between methods.
     */
    @Value("${poly.pay.customer.secret:}")
    private String customerKey;

    /**
     * Sent as the notify URL on each submission so the gateway knows where to report the audit
     * result.
     */
    @Value("${lakala.merchant.callback.url:}")
    private String callbackUrl;
    /**
     * Its upload-system setting chooses between FastDFS and aliyunInterface both when storing
     * (uploadFile) and when resolving keys to URLs (getUrl), so stored keys are resolved with
     * whatever setting is current at read time.
     */
    @Autowired
    private FastdfsConfig fastdfsConfig;


    /**
     * 文件上传到拉卡拉
     * @param file
     * @param filename
     * @return
     * @throws Exception
     */
    @Override
    public ApplyLaCaraUploadFile uploadFile(Long managerId,byte[] file, String filename, InputStream inputStream) throws Exception {
        // The caller must resolve to a known manager; otherwise "非法访问" is thrown before anything
        // is stored or sent.
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // The result carries three values: the storage key (ossPic), a preview link, and the
        // gateway's returned image content (pic).
        ApplyLaCaraUploadFile applyLaCaraUploadFile = new ApplyLaCaraUploadFile();
        String key;
        String link;
        // The input stream is consumed by the storage upload here, while the separate byte array
        // is what goes to the gateway below, so callers must pass the same content in both forms.
        if("fastdfs".equals(fastdfsConfig.getUploadSystem())){//fastdfs存储文件
            // The FastDFS key is appended to the configured access path to form the link, e.g.
            // access path "P/" and key "k" give "P/k".
            key = FastdfsUtils.uploadFile(IOUtils.toByteArray(inputStream), filename,fastdfsConfig.getFastdfsTrackerPath());
            link = fastdfsConfig.getFastdfsAccessPath() + key;
        }else{
            // The key is today's date as yyyyMMdd, a slash, a random UUID with its four hyphens
            // removed (32 hex characters), an underscore and the original filename, so uploads
            // with the same filename on the same day get distinct keys.
            key = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "/" + UUID.randomUUID().toString().replace("-", "") + "_" + filename;
            aliyunInterface.uploadFile(inputStream, key);
            link = aliyunInterface.getDownloadURL(key);
        }
        applyLaCaraUploadFile.setOssPic(key);
        // ossPic is set whatever the key is, but the preview link only when the key is non-null
        // and non-empty.
        if (key != null && !"".equals(key)){
            applyLaCaraUploadFile.setPreviewLink(link);
        }
        // The gateway upload runs after the storage upload and is independent of it; its failure
        // throws, so no result is returned even though the file is already stored.
        PolyClient polyClient = new PolyModelClient(customerKey);
        UploadRequest request = new UploadRequest();
        FileItem fileItem = new FileItem(filename,file);
        request.setAppId(customerAppId);
        request.setPicFile(fileItem);
        UploadResponse response = polyClient.execute(request);
        // A null response gives "上传失败" and an isSuccess of "F" gives the gateway's own error
        // message; any other isSuccess value falls through and the returned image content is used.
        if (response == null){
            throw new MyException("上传失败");
        }else if ("F".equals(response.getIsSuccess())){
            throw new MyException(response.getErrorMsg());
        }
        // pic holds the gateway's image content, while ossPic holds the storage key used for
        // previews.
        applyLaCaraUploadFile.setPic(response.getImg_content());
        return applyLaCaraUploadFile;
    }

    /**
     * 拉卡拉提交审核
     * @param managerId
     * @param laCaraId
     * @throws Exception
     */
    @Override
    @Transactional
    public void submittedLaCara(Long managerId, Long laCaraId) throws Exception {
        // A null or zero id is rejected before the caller lookup or any database read.
        if (laCaraId == null || laCaraId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // Reads the record directly from the mapper; the id was already checked above, which is
        // what info() would otherwise do.
        ApplyLaCaraInfo applyLaCaraInfo = laCaraMapper.laCaraInfo(laCaraId);
        if (applyLaCaraInfo == null){
            throw new MyException("参数异常");
        }else if (applyLaCaraInfo.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.AUDITING.code)){
            throw new MyException("审核中");
        }else if (!applyLaCaraInfo.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SUBMITINFO.code)){
            throw new MyException("状态异常");
        }
        // Every request field is copied from the loaded record; nothing from the caller besides
        // the id is used.
        PolyClient polyClient = new PolyModelClient(customerKey);
        LakalaMerchantRequest request = new LakalaMerchantRequest();
        request.setAppId(customerAppId);
        request.setName(applyLaCaraInfo.getMerchantName());
        request.setContacts(applyLaCaraInfo.getContact());
        request.setPhoneNumber(applyLaCaraInfo.getMobilePhone());
        request.setBusinessLicense(applyLaCaraInfo.getBusinessLicense());
        request.setTaxRegistration(applyLaCaraInfo.getTaxRegistration());
        request.setTaxRegistration(applyLaCaraInfo.getTaxRegistration());
        request.setIdCard(applyLaCaraInfo.getIdCard());
        request.setBankCard(applyLaCaraInfo.getBankCard());
        request.setStoreFront(applyLaCaraInfo.getStoreFront());
        request.setStoreCheckstand(applyLaCaraInfo.getStoreCheckstand());
        request.setStoreInfo(applyLaCaraInfo.getStoreInfo());
        request.setGreement(applyLaCaraInfo.getGreement());
        request.setSpecial(applyLaCaraInfo.getSpecial());
        // Each submission carries the configured callback URL as its notify URL.
        request.setNotifyUrl(callbackUrl);
        // The request is logged before the call and the response after it, so a failed call still
        // leaves the request in the log.
        log.info("拉卡拉提交请求参数：" + JSON.toJSONString(request));
        LakalaMerchantResponse response = polyClient.execute(request);
        log.info("拉卡拉提交返回结果：" + JSON.toJSONString(response));
        // Three outcomes: null response gives "提交失败"; isSuccess "T" continues; any other value
        // throws the gateway's error message.
        if (response == null){
            throw new MyException("提交失败");
        }else if ("T".equals(response.getIsSuccess())){
            // Success also needs a non-empty requestId, because lacaraBack finds the record by it;
            // "T" without a requestId still throws "提交失败" and writes nothing.
            if (response.getRequestId() != null && !"".equals(response.getRequestId())){
                // Only id, appid, the AUDITING status and requestId are set on the update object;
                // the record's other fields are not put on it.
                AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
                agentSignLaCara.setId(laCaraId);
                agentSignLaCara.setAppid(customerAppId);
                agentSignLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.AUDITING.code);
                agentSignLaCara.setRequestId(response.getRequestId());
                agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
                log.info("提交成功");
                return;
            }
            throw new MyException("提交失败");
        }else {
            throw new MyException(response.getErrorMsg());
        }
    }

    /**
     * 待提交转为特约关闭
     * @param managerId
     * @param laCaraId
     * @throws Exception
     */
    @Override
    @Transactional
    public void alterLaCaraIsStatus(Long managerId, Long laCaraId) throws Exception {
        // Same id guard as the other status changes: null or zero is rejected before the caller
        // lookup.
        if (laCaraId == null || laCaraId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // info() repeats the id check and returns null when no record exists, which becomes
        // "数据有误".
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        if (applyLaCaraInfo == null){
            throw new MyException("数据有误");
        }else if (applyLaCaraInfo.getStatus().equals((byte)3)){
            throw new MyException("状态有误");
        }
        // Only the status byte is written; laCaraStatus is left as it was.
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        agentSignLaCara.setId(laCaraId);
        agentSignLaCara.setStatus((byte)3);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
    }

    /**
     * Requires status to be exactly 3 and then resets laCaraStatus to SUBMITINFO, which is the
     * only state submittedLaCara accepts. Status itself stays at 3, so alterLaCaraIsStatus will
     * then reject this record.
     */
    @Override
    @Transactional
    public void alterLaCaraStatus(Long managerId, Long laCaraId) throws Exception {
        if (laCaraId == null || laCaraId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        if (applyLaCaraInfo == null){
            throw new MyException("数据有误");
        }else if (!applyLaCaraInfo.getStatus().equals((byte)3)){
            throw new MyException("状态有误");
        }
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        agentSignLaCara.setId(laCaraId);
        agentSignLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.SUBMITINFO.code);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
    }

    /**
     * 拉卡拉返回
     * @param lakalaMerchantNotifyRequest
     */
    @Override
    @Transactional
    public void lacaraBack(LakalaMerchantNotifyRequest lakalaMerchantNotifyRequest) throws Exception{
        // A null notification is rejected before anything is logged.
        if (lakalaMerchantNotifyRequest == null){
            throw new MyException("参数错误,不能为null");
        }
        log.info("拉卡拉回调接收结果：" + JSON.toJSONString(lakalaMerchantNotifyRequest));
        // The requestId saved by submittedLaCara is the only link between the notification and a
        // stored record.
        AgentSignLaCara agentSignLaCara = laCaraMapper.infoByRequestId(lakalaMerchantNotifyRequest.getRequestId());
        log.info("拉卡拉回调查看信息：" + JSON.toJSONString(agentSignLaCara));
        if (agentSignLaCara == null){
            throw new MyException("无效的参数");
        }else if (agentSignLaCara.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SIGNED.code)){
            throw new MyException("请不要重复提交");
        }
        AgentSignLaCara signLaCara = new AgentSignLaCara();
        // Only an isSuccess of exactly "T" counts as signed; any other value, including null,
        // takes the failure branch.
        if ("T".equals(lakalaMerchantNotifyRequest.getIsSuccess())){
            // A successful notification without a merchant id is rejected before any write.
            if (lakalaMerchantNotifyRequest.getMchId() == null)
                throw new MyException("参数缺失");
            // The error message is cleared to an empty string so an earlier failure message does
            // not remain on a signed record.
            signLaCara.setErrMsg("");
            signLaCara.setId(agentSignLaCara.getId());
            signLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.SIGNED.code);
            signLaCara.setMchId(lakalaMerchantNotifyRequest.getMchId());
            // The merchant's pay channel is updated using merchantId and payChannelId from the
            // stored record. This happens before the sign record update, inside the same
            // transaction.
            wxSubMchManageMapper.updatePayMerchantChannel(agentSignLaCara.getMerchantId(), agentSignLaCara.getPayChannelId());
        }else {
            signLaCara.setId(agentSignLaCara.getId());
            // The failure branch writes back the errMsg already stored on the record and sets
            // FAILED; nothing from the notification except its requestId is used here.
            signLaCara.setErrMsg(agentSignLaCara.getErrMsg());
            signLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.FAILED.code);
        }
        // One selective update serves both branches; the update object carries the record id in
        // each case.
        agentSignLaCaraMapper.updateByPrimaryKeySelective(signLaCara);
    }

    /**
     * 邀请平台录入拉卡拉信息
     * @param managerId
     * @param applyLaCara
     * @throws Exception
     */
    @Override
    @Transactional
    public void entryLaCara(Long managerId, ApplyLaCara applyLaCara) throws Exception {
        // Only the caller lookup precedes the update here; the record to change is chosen by the
        // id inside applyLaCara.
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        // BeanUtils copies properties with matching names and compatible types, so target fields
        // without a counterpart in ApplyLaCara stay null on the update object.
        BeanUtils.copyProperties(applyLaCara,agentSignLaCara);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
    }

    /**
     * 邀请平台查看拉卡拉信息
     * @param managerId
     * @param laCaraId
     * @return
     * @throws Exception
     */
    @Override
    public ApplyLaCaraInfoReturn laCaraInfo(Long managerId, Long laCaraId) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // info() rejects a null or zero id and returns null for a missing record, which becomes
        // "数据有误".
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        if (applyLaCaraInfo == null){
            throw new MyException("数据有误");
        }
        ApplyLaCaraInfoReturn applyLaCaraInfoReturn = new ApplyLaCaraInfoReturn();
        // The plain fields are copied first, then addImgUrl fills the URL fields from the stored
        // image keys.
        BeanUtils.copyProperties(applyLaCaraInfo,applyLaCaraInfoReturn);
        applyLaCaraInfoReturn = addImgUrl(applyLaCaraInfoReturn,applyLaCaraInfo);
        return applyLaCaraInfoReturn;
    }

    /**
     * 邀请平台查看拉卡拉列表
     * @param managerId
     * @param merchantName
     * @return
     * @throws Exception
     */
    @Override
    public ApplyLaCaraReturn selectLaCaraList(Long managerId, String merchantName, Page page) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        ApplyLaCaraReturn applyLaCaraReturn = new ApplyLaCaraReturn();
        ApplyLaCaraFrom applyLaCaraFrom = new ApplyLaCaraFrom();
        applyLaCaraFrom.setMerchantName(merchantName);
        applyLaCaraFrom.setPage(page);
        // Both agent and manager filters are null, so the count and list are limited only by
        // merchantName and paging.
        int total = laCaraMapper.laCaraListCount(applyLaCaraFrom,null,null);
        // The caller's Page object is changed in place to carry the total, and that same object is
        // returned.
        page.setTotalCount(total);
        applyLaCaraReturn.setPage(page);
        // The list query runs only when the count is positive, so an empty result skips the second
        // query and leaves the list unset.
        if (total > 0){
            List<ApplyLaCaraList> applyLaCaraLists = laCaraMapper.laCaraList(applyLaCaraFrom,null,null);
            applyLaCaraReturn.setApplyLaCaraLists(applyLaCaraLists);
        }
        return applyLaCaraReturn;
    }

    /**
     * 邀请平台关闭拉卡拉
     * @param managerId
     * @param laCaraId
     * @throws Exception
     */
    @Override
    @Transactional
    public void alterLaCaraRejected(Long managerId, Long laCaraId) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // info() supplies the id check; a missing record gives "数据有误".
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        if (applyLaCaraInfo == null){
            throw new MyException("数据有误");
        }else if (!applyLaCaraInfo.getStatus().equals((byte)2)){
            AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
            agentSignLaCara.setId(laCaraId);
            agentSignLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.FAILED.code);
            agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
        }
    }



    /**
     * 邀请代理商录入拉卡拉信息
     * @param managerId
     * @param applyLaCara
     * @throws Exception
     */
    @Override
    @Transactional
    public void entryLaCaraAgent(Long managerId, ApplyLaCara applyLaCara) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // The ownership check runs before the copy, so a record outside the caller's agent or its
        // parent agent throws "数据有误" and is not changed.
        checkLaCaraAgent(agentManagerCommon.getAgentId(),applyLaCara.getId());
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        BeanUtils.copyProperties(applyLaCara,agentSignLaCara);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
    }

    /**
     * 邀请代理商查看拉卡拉信息
     * @param managerId
     * @param laCaraId
     * @return
     * @throws Exception
     */
    @Override
    public ApplyLaCaraInfoReturn laCaraInfoAgent(Long managerId, Long laCaraId) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // Ownership is checked through the merchant linked to the record before the record itself
        // is loaded.
        checkLaCaraAgent(agentManagerCommon.getAgentId(),laCaraId);
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        ApplyLaCaraInfoReturn applyLaCaraInfoReturn = new ApplyLaCaraInfoReturn();
        BeanUtils.copyProperties(applyLaCaraInfo,applyLaCaraInfoReturn);
        // Adds image URLs the same way as the platform view.
        applyLaCaraInfoReturn = addImgUrl(applyLaCaraInfoReturn,applyLaCaraInfo);
        return applyLaCaraInfoReturn;
    }

    /**
     * 邀请代理商查看拉卡拉列表
     * @param managerId
     * @return
     * @throws Exception
     */
    @Override
    public ApplyLaCaraReturn selectLaCaraListAgent(Long managerId,Page page) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        ApplyLaCaraReturn applyLaCaraReturn = new ApplyLaCaraReturn();
        ApplyLaCaraFrom applyLaCaraFrom = new ApplyLaCaraFrom();
        applyLaCaraFrom.setPage(page);
        // The agent id goes in the second filter position, limiting the count to that agent's
        // records.
        int totalCount = laCaraMapper.laCaraListCount(applyLaCaraFrom,agentManagerCommon.getAgentId(),null);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        if (totalCount > 0){
            // The list query uses the same filters as the count so the total and the page stay
            // consistent.
            List<ApplyLaCaraList> list = laCaraMapper.laCaraList(applyLaCaraFrom,agentManagerCommon.getAgentId(),null);
            applyLaCaraReturn.setApplyLaCaraLists(list);
        }
        return applyLaCaraReturn;
    }


    /**
     * 邀请拉卡拉录入信息
     * @param managerId
     * @param applyLaCara
     * @throws Exception
     */
    @Override
    @Transactional
    public void entryLaCaraManager(Long managerId, ApplyLaCara applyLaCara) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // The merchant behind the record must have the caller's managerId, or "数据有误" is thrown
        // before the copy.
        checkLaCaraManager(managerId,applyLaCara.getId());
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        BeanUtils.copyProperties(applyLaCara,agentSignLaCara);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
    }

    /**
     * 邀请拉卡拉查看信息
     * @param managerId
     * @param laCaraId
     * @return
     * @throws Exception
     */
    @Override
    public ApplyLaCaraInfoReturn laCaraInfoManager(Long managerId, Long laCaraId) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        // Same manager ownership check as entryLaCaraManager, done before loading the record.
        checkLaCaraManager(managerId,laCaraId);
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        ApplyLaCaraInfoReturn applyLaCaraInfoReturn = new ApplyLaCaraInfoReturn();
        BeanUtils.copyProperties(applyLaCaraInfo,applyLaCaraInfoReturn);
        applyLaCaraInfoReturn =addImgUrl(applyLaCaraInfoReturn,applyLaCaraInfo);
        return applyLaCaraInfoReturn;
    }

    /**
     * 邀请拉卡拉查看列表
     * @param managerId
     * @return
     * @throws Exception
     */
    @Override
    public ApplyLaCaraReturn selectLaCaraListManager(Long managerId,Page page) throws Exception {
        AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if (agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        ApplyLaCaraReturn applyLaCaraReturn = new ApplyLaCaraReturn();
        ApplyLaCaraFrom applyLaCaraFrom = new ApplyLaCaraFrom();
        applyLaCaraFrom.setPage(page);
        // The managerId goes in the third filter position, unlike the agent list, which uses the
        // second.
        int totalCount = laCaraMapper.laCaraListCount(applyLaCaraFrom,null,managerId);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        if (totalCount > 0){
            // Queried only when records exist, with the same filters as the count.
            List<ApplyLaCaraList> laCaraLists = laCaraMapper.laCaraList(applyLaCaraFrom,null,managerId);
            applyLaCaraReturn.setApplyLaCaraLists(laCaraLists);
        }
        return applyLaCaraReturn;
    }

    /**
     * Shared loader: rejects a null or zero id, and returns the mapper result unchanged (possibly
     * null) so each caller picks its own message.
     */
    private ApplyLaCaraInfo info(Long laCaraId) throws Exception{
        if (laCaraId == null || laCaraId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        ApplyLaCaraInfo applyLaCaraInfo = laCaraMapper.laCaraInfo(laCaraId);
        return applyLaCaraInfo;
    }

    /**
     * 查看信息是否在邀请拉卡拉
     * @param managerId
     * @param laCaraId
     * @throws Exception
     */
    private void checkLaCaraManager(Long managerId,Long laCaraId) throws Exception {
        // Both ids are validated with the same message, so the error does not say which one was
        // missing.
        if (laCaraId == null || laCaraId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        if (managerId == null || managerId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        // The merchant is found through the sign record id, not through any id from the caller.
        AgentMerchant agentMerchant = laCaraMapper.getMerchantByLaCaraId(laCaraId);
        // A missing merchant and one owned by another manager both give "数据有误", so the caller
        // cannot tell the two apart.
        if (agentMerchant == null || !agentMerchant.getManagerId().equals(managerId)){
            throw new MyException("数据有误");
        }
    }

    /**
     * 查看信息是否在代理商名下
     * @param agentId
     * @param laCaraId
     * @throws Exception
     */
    private void checkLaCaraAgent(Long agentId,Long laCaraId) throws Exception{
        if (laCaraId == null || laCaraId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        if (agentId == null || agentId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        AgentMerchant agentMerchant = laCaraMapper.getMerchantByLaCaraId(laCaraId);
        // Passes when the merchant's agentId or its pAgentId equals the caller's agent. For
        // example, caller 7 passes for agentId 9 with pAgentId 7, but fails for agentId 9 with
        // pAgentId 8.
        if (agentMerchant == null || (!agentMerchant.getAgentId().equals(agentId) && !agentId.equals(agentMerchant.getpAgentId()))){
            throw new MyException("数据有误");
        }
    }

    /**
     * Each of the nine image URL fields is set only when its stored key is non-null and non-empty;
     * otherwise it keeps whatever the earlier property copy left. A null info leaves the return
     * object unchanged, and the same object passed in is returned.
     */
    private ApplyLaCaraInfoReturn addImgUrl(ApplyLaCaraInfoReturn applyLaCaraInfoReturn,ApplyLaCaraInfo applyLaCaraInfo) throws Exception {
        if (applyLaCaraInfo != null && applyLaCaraInfo.getBusinessLicenseOss() != null && !"".equals(applyLaCaraInfo.getBusinessLicenseOss()))
        applyLaCaraInfoReturn.setBusinessLicenseUrl(getUrl(applyLaCaraInfo.getBusinessLicenseOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getTaxRegistrationOss() != null && !"".equals(applyLaCaraInfo.getTaxRegistrationOss()))
        applyLaCaraInfoReturn.setTaxRegistrationUrl(getUrl(applyLaCaraInfo.getTaxRegistrationOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getIdCardOss() != null && !"".equals(applyLaCaraInfo.getIdCardOss()))
        applyLaCaraInfoReturn.setIdCardUrl(getUrl(applyLaCaraInfo.getIdCardOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getBankCardOss() != null && !"".equals(applyLaCaraInfo.getBankCardOss()))
        applyLaCaraInfoReturn.setBankCardUrl(getUrl(applyLaCaraInfo.getBankCardOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getStoreFrontOss() != null && !"".equals(applyLaCaraInfo.getStoreFrontOss()))
        applyLaCaraInfoReturn.setStoreFrontUrl(getUrl(applyLaCaraInfo.getStoreFrontOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getStoreCheckstandOss() != null && !"".equals(applyLaCaraInfo.getStoreCheckstandOss()))
        applyLaCaraInfoReturn.setStoreCheckstandUrl(getUrl(applyLaCaraInfo.getStoreCheckstandOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getStoreInfoOss() != null && !"".equals(applyLaCaraInfo.getStoreInfoOss()))
        applyLaCaraInfoReturn.setStoreInfoUrl(getUrl(applyLaCaraInfo.getStoreInfoOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getGreementOss() != null && !"".equals(applyLaCaraInfo.getGreementOss()))
        applyLaCaraInfoReturn.setGreementUrl(getUrl(applyLaCaraInfo.getGreementOss()));
        if (applyLaCaraInfo != null && applyLaCaraInfo.getSpecialOss() != null && !"".equals(applyLaCaraInfo.getSpecialOss()))
        applyLaCaraInfoReturn.setSpecialUrl(getUrl(applyLaCaraInfo.getSpecialOss()));
        return applyLaCaraInfoReturn;
    }

    /**
     * A stored key may hold several storage keys joined by ";". Each non-empty part is resolved
     * under the current upload system and the results are rejoined with ";".
     */
    private String getUrl(String key) {
        String urlList = "";
        // String.split drops trailing empty parts, and the check below skips inner empty parts, so
        // "a;;b" gives two keys.
        String[] keyArray = key.split(";");
        for (String keying : keyArray){
            if(keying != null && !"".equals(keying)){
                // The storage choice is read again for each part, using the same setting as
                // uploadFile.
                if("fastdfs".equals(fastdfsConfig.getUploadSystem())){
                    // FastDFS URLs are the access path plus the key; with access path "P/", "a;;b"
                    // builds "P/a;P/b;" before trimming.
                    urlList += fastdfsConfig.getFastdfsAccessPath() + keying;
                    urlList += ";";
                }else{
                    // Other storage systems resolve each key through aliyunInterface's download
                    // URL.
                    urlList += aliyunInterface.getDownloadURL(keying);
                    urlList += ";";
                }
            }
        }
        // Removes the one trailing separator, which is present whenever at least one URL was
        // appended.
        if(!"".equals(urlList)){
            urlList = urlList.substring(0, urlList.length() - 1);
        }
        return urlList;
    }
}
