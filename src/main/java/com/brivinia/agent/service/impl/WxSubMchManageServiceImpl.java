/*
 * Manages applications that register merchants as small sub-merchants with the WeChat payment
 * service, for three kinds of caller: an unscoped caller, an agent and a manager. Every public
 * method first resolves the caller through agentSalesmanMapper.getMyInfo and rejects a null
 * result. The agent and manager variants also check that the record's merchant belongs to the
 * caller before reading or editing it. Writes go through freshly built AgentSignWXSubMchManage
 * objects that carry only an id and the fields being changed. addWxSubMchManage builds a signed
 * request from the stored application, sends it with a client certificate through
 * WxSubMchManageInterface, and writes the parsed XML outcome back to the record.
 */
package com.brivinia.agent.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyIsvList;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWXSubMchManageInfo;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchFrom;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManage;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageList;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageReturn;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageSign;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManangeInfoReturn;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.WxSubMchManageMapper;
import com.brivinia.agent.sal.WxSubMchManageInterface;
import com.brivinia.agent.service.WxSubMchManageService;
import com.brivinia.partner.platform.dao.AgentPayMerchantChannelMapper;
import com.brivinia.partner.platform.dao.AgentSignWXSubMchManageMapper;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentSignWXSubMchManage;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A Spring service whose fields are all injected beans or configuration values, so calls share no
 * per-request state.
 */
@Service
public class WxSubMchManageServiceImpl implements WxSubMchManageService {
    private final static Logger log = LoggerFactory.getLogger(WxSubMchManageServiceImpl.class);
    /**
     * Looks up the calling manager; every public method treats a null result as an illegal access.
     */
    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;
    @Autowired
    private AgentPayMerchantChannelMapper agentPayMerchantChannelMapper;
    /**
     * Target of every write to the application rows, always through updateByPrimaryKeySelective
     * with a freshly built object.
     */
    @Autowired
    private AgentSignWXSubMchManageMapper agentSignWXSubMchManageMapper;
    /**
     * Reads the joined application data, the service-provider list, merchant ownership and paged
     * lists, and updates the merchant's pay channel after a successful submission.
     */
    @Autowired
    private WxSubMchManageMapper wxSubMchManageMapper;
    /**
     * Sends the signed request together with the certificate and returns the raw XML reply that
     * getXmlMsg parses.
     */
    @Autowired
    private WxSubMchManageInterface wxSubMchManageInterface;
    @Value("${aliyun.accesskey.id:}")
    private String accessKeyId;

    @Value("${aliyun.accesskey.secret:}")
    private String accessKeySecret;

    @Value("${aliyun.oss.endpoint:}")
    private String ossEndPoint;

    @Value("${aliyun.oss.bucket:}")
    private String ossBucket;

    @Value("${aliyun.oss.endpoint:}")
    private String ossDownloadUrl;

    /**
     * Base directory under which each record's certificate path is resolved in addWxSubMchManage;
     * the trailing colon in the placeholder makes the property optional.
     */
    @Value("${wxPay.localPath:}")
    private String localPath;
    /**
     * Sets status 3 with a provider id supplied by the caller, the explicit counterpart to the
     * automatic single-provider choice in alterWxSubMchManageStatus.
     */
    @Override
    @Transactional
    public void alterWxSubMchManageManyStatus(Long managerId,Long subMchManageId,Long isvId) throws Exception {
        // The id checks run before the caller lookup, so a missing id fails without touching the
        // database; zero is rejected like null.
        if(subMchManageId==null||subMchManageId.equals(0l)){
            throw new MyException("标识ID不能为空");
        }
        if(isvId==null||isvId.equals(0l)){
            throw new MyException("服务商不能为空");
        }
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        // The fresh object carries only id, status and wxIsvId; all its other fields stay null for
        // the selective update.
        AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
        agentSignWXSubMchManage.setId(subMchManageId);
        agentSignWXSubMchManage.setStatus((byte)3);
        agentSignWXSubMchManage.setWxIsvId(isvId);
        agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
    }

    /**
     * Picks the provider automatically when exactly one exists; with none or several it sets
     * status 2 and no provider, after which alterWxSubMchManageManyStatus can set status 3 with an
     * explicit provider id.
     */
    @Override
    @Transactional
    public void alterWxSubMchManageStatus(Long managerId, Long subMchManageId) throws Exception {
        if(subMchManageId==null||subMchManageId.equals(0l)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        //设置提交服务商
        List<ApplyIsvList> applyIsvLists = wxSubMchManageMapper.selectIsvList();
        AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
        agentSignWXSubMchManage.setId(subMchManageId);
        // Example: a list holding one provider with id 7 gives status 3 and wxIsvId 7; an empty
        // list takes the else branch just like a list of three.
        if(applyIsvLists.size()==1){
            agentSignWXSubMchManage.setStatus((byte)3);
            agentSignWXSubMchManage.setWxIsvId(applyIsvLists.get(0).getId());
        }else {
            agentSignWXSubMchManage.setStatus((byte)2);
        }
        agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);

    }

    /**
     * Sets wxStatus to 3, the same value addWxSubMchManage writes when the payment service reports
     * failure; status is not touched.
     */
    @Override
    public void alterWxSubMchManageRejected(Long managerId, Long subMchManageId) throws Exception {
        if(subMchManageId==null||subMchManageId.equals(0l)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
        agentSignWXSubMchManage.setId(subMchManageId);
        agentSignWXSubMchManage.setWxStatus((byte)3);
        agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
    }

    /**
     * Returns the full provider list unfiltered; the caller check is the only restriction.
     */
    @Override
    public List<ApplyIsvList> selectIsvList(Long managerId) throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        List<ApplyIsvList> applyIsvLists = wxSubMchManageMapper.selectIsvList();
        return applyIsvLists;
    }

    /**
     * Writes wxStatus 2 only when the record's status is 3; for any other status the call returns
     * without writing or signalling anything.
     */
    @Override
    public void alterWxSubMchManageWxStatus(Long managerId, Long subMchManageId) throws Exception{
        if(subMchManageId==null||subMchManageId.equals(0l)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        //检测状态
        ApplyWXSubMchManageInfo applyWXSubMchManageInfo = wXSubMchManageInfo(subMchManageId);
        if(applyWXSubMchManageInfo==null){
            throw new MyException("数据有误");
        }
        // The (byte) literal is boxed to Byte, so equals compares by value.
        if(applyWXSubMchManageInfo.getStatus().equals((byte)3)){
            AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
            agentSignWXSubMchManage.setId(subMchManageId);
            agentSignWXSubMchManage.setWxStatus((byte)2);
            agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
        }
    }

    /**
     * 发起签约并保存至微信
     * @param managerId   请求人
     * @param subMchManageId    进件号
     * @throws Exception
     */
    @Override
    @Transactional
    public void addWxSubMchManage(Long managerId, Long subMchManageId)throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        // Only null is rejected here; an id of 0 is rejected a moment later inside
        // wXSubMchManageInfo.
        if(subMchManageId==null){
            throw new MyException("ID不能为空");
        }
        ApplyWXSubMchManageInfo applyWXSubMchManageInfo = wXSubMchManageInfo(subMchManageId);
        if(applyWXSubMchManageInfo==null){
            throw new MyException("数据有误");
        }
        // Required values are copied as they are, even when null; confirmToMap drops nulls, so a
        // null value is left out of the signature rather than signed as empty.
        ApplyWxSubMchManageSign applyWxSubMchManageSign = new ApplyWxSubMchManageSign();
        applyWxSubMchManageSign.setAppid(applyWXSubMchManageInfo.getAppId());
        applyWxSubMchManageSign.setMch_id(applyWXSubMchManageInfo.getMchId());
        applyWxSubMchManageSign.setMerchant_name(applyWXSubMchManageInfo.getMerchantName());
        applyWxSubMchManageSign.setMerchant_shortname(applyWXSubMchManageInfo.getMerchantShortname());
        applyWxSubMchManageSign.setRecipient_name(applyWXSubMchManageInfo.getRecipientName());
        applyWxSubMchManageSign.setRecipient_idcardno(applyWXSubMchManageInfo.getRecipientIdcardno());
        applyWxSubMchManageSign.setRecipient_wechatid(applyWXSubMchManageInfo.getRecipientWechatid());
        applyWxSubMchManageSign.setBusiness(applyWXSubMchManageInfo.getBusiness());
        applyWxSubMchManageSign.setMerchant_remark(applyWXSubMchManageInfo.getMerchantRemark());
        // Optional values are set only when non-empty: an empty string is non-null and would enter
        // the signature as a key with an empty value, whereas leaving the field null keeps it out.
        if(applyWXSubMchManageInfo.getServicePhone()!=null&&!"".equals(applyWXSubMchManageInfo.getServicePhone())){
            applyWxSubMchManageSign.setService_phone(applyWXSubMchManageInfo.getServicePhone());
        }
        applyWxSubMchManageSign.setMerchant_gbaddress(applyWXSubMchManageInfo.getMerchantGbaddress());
        applyWxSubMchManageSign.setMerchant_detailaddress(applyWXSubMchManageInfo.getMerchantDetailaddress());
        if(applyWXSubMchManageInfo.getContact()!=null&&!"".equals(applyWXSubMchManageInfo.getContact())){
            applyWxSubMchManageSign.setContact(applyWXSubMchManageInfo.getContact());
        }
        if(applyWXSubMchManageInfo.getContactPhone()!=null&&!"".equals(applyWXSubMchManageInfo.getContactPhone())){
            applyWxSubMchManageSign.setContact_phone(applyWXSubMchManageInfo.getContactPhone());
        }
        if(applyWXSubMchManageInfo.getContactEmail()!=null&&!"".equals(applyWXSubMchManageInfo.getContactEmail())){
            applyWxSubMchManageSign.setContact_email(applyWXSubMchManageInfo.getContactEmail());

        }
        // The signature must be computed after every other field is set, because confirmToMap
        // reads all non-null fields except sign; a field set afterwards would not be covered.
        applyWxSubMchManageSign.setSign(sign(confirmToMap(applyWxSubMchManageSign),applyWXSubMchManageInfo.getAppKey()));
        // 密钥和证书密码不写入日志
        SimplePropertyPreFilter secretFilter = new SimplePropertyPreFilter();
        secretFilter.getExcludes().add("appKey");
        secretFilter.getExcludes().add("certPassword");
        log.info("微信小微查询到的数据："+ JSON.toJSONString(applyWXSubMchManageInfo, secretFilter));
        log.info("微信小微提交数据："+ JSON.toJSONString(applyWxSubMchManageSign));
        //证书
        String filePath = "";
        // mkdir creates only a single directory level; if it cannot, the problem surfaces below as
        // a missing certificate.
        File certLocalPath = new File(this.localPath);
        if (!certLocalPath.exists() && !certLocalPath.isDirectory()) {
            certLocalPath.mkdir();
        }
        // Example: localPath /data/cert and a stored path 12/cert.p12 give /data/cert/12/cert.p12
        // on a Unix system.
        filePath = this.localPath + File.separator + applyWXSubMchManageInfo.getCertLocalPath();
        log.info("请求："+filePath);
        certLocalPath = new File(filePath);

        // This check runs before the payment service is called, so a missing certificate throws
        // and leaves the record unchanged.
        if (!certLocalPath.exists()) {
            log.error("证书文件不存在："+filePath);
            throw new MyException("证书文件不存在");
        }
        // The certificate password from the stored record travels with the file; the reply is the
        // raw XML string that is parsed below.
        String result = wxSubMchManageInterface.addWxSubMchManage(applyWxSubMchManageSign,applyWXSubMchManageInfo.getCertPassword(),certLocalPath);
        log.info("微信返回："+result);
        // getXmlMsg returns null when the tag is absent, and null matches neither FAIL nor
        // SUCCESS, so it reaches the final else branch; malformed XML throws out of this method
        // instead.
        String resultCode = getXmlMsg(result,"return_code");
        // The record gets return_msg as errMsg and wxStatus 3 before the same text is thrown;
        // whether that write survives depends on how the surrounding transaction treats
        // MyException.
        if("FAIL".equals(resultCode)){
            // 失败
            log.info("微信返回：FAIL 失败");
            String errCodeDes = getXmlMsg(result,"return_msg");
            AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
            agentSignWXSubMchManage.setId(subMchManageId);
            agentSignWXSubMchManage.setErrMsg(errCodeDes);
            agentSignWXSubMchManage.setWxStatus((byte)3);
            agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
            throw new MyException(errCodeDes);
        }else if("SUCCESS".equals(resultCode)){
            // 成功
            log.info("微信处理返回：SUCCESS 成功");
            // A SUCCESS return_code leads to a second check on result_code, so both must be
            // SUCCESS before micro_mch_id is read.
            String errResultCode = getXmlMsg(result,"result_code");
            if("SUCCESS".equals(errResultCode)){
                String microMchId = getXmlMsg(result,"micro_mch_id");
                // A success reply without micro_mch_id counts as a failure: only errMsg is
                // written, wxStatus keeps its previous value, and the method throws.
                if(microMchId==null||"".equals(microMchId)){
                    AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
                    agentSignWXSubMchManage.setId(subMchManageId);
                    agentSignWXSubMchManage.setErrMsg("提交失败,请重新提交");
                    agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
                    throw new MyException("失败");

                }
                // errMsg is set to an empty string rather than left null, so the update carries a
                // value that replaces any earlier error text.
                AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
                agentSignWXSubMchManage.setId(applyWXSubMchManageInfo.getId());
                agentSignWXSubMchManage.setMicroMchId(microMchId);
                agentSignWXSubMchManage.setWxStatus((byte)0);
                agentSignWXSubMchManage.setErrMsg("");
                agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
                // The merchant's pay channel is updated only on this path, using the merchant and
                // channel ids from the loaded application.
                wxSubMchManageMapper.updatePayMerchantChannel(applyWXSubMchManageInfo.getMerchantId(),applyWXSubMchManageInfo.getPayChannelId());
            }else{
                // 失败
                log.info("微信处理返回：FAIL 失败");
                // This branch records err_code_des and wxStatus 3 but returns without an
                // exception, so the caller sees a normal completion.
                String codeDesErr = getXmlMsg(result,"err_code_des");
                AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
                agentSignWXSubMchManage.setId(subMchManageId);
                agentSignWXSubMchManage.setErrMsg(codeDesErr);
                agentSignWXSubMchManage.setWxStatus((byte)3);
                agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
            }
        }else{
            // Any other return_code, including a missing tag, records a retry message without
            // changing wxStatus and throws.
            log.info("微信返回:错误不知道");
            AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
            agentSignWXSubMchManage.setErrMsg("提交失败,请重新提交");
            agentSignWXSubMchManage.setId(subMchManageId);
            agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
            throw new MyException("失败");
        }


    }



    /**
     * The unscoped variant checks only that the caller exists; entryWxSubMchManageAgent and
     * entryWxSubMchManageManager also check ownership before the same copy-and-update.
     */
    @Override
    @Transactional
    public void entryWxSubMchManage(Long managerId, ApplyWxSubMchManage applyWxSubMchManage) throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        if(applyWxSubMchManage==null){
            throw new MyException("参数不能为空");
        }
        AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
        // Spring's copyProperties copies properties with matching names and compatible types; the
        // row updated is the one whose id the request carries.
        BeanUtils.copyProperties(applyWxSubMchManage,agentSignWXSubMchManage);
        agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
    }

    /**
     * Loads the joined application and copies matching properties into the return type, scoped
     * only by the caller check; if no row is found, copyProperties rejects the null source with an
     * IllegalArgumentException rather than a MyException.
     */
    @Override
    public ApplyWxSubMchManangeInfoReturn infoManage(Long managerId, Long subMchManageId) throws Exception {
        ApplyWxSubMchManangeInfoReturn applyWxSubMchManangeInfoReturn = new ApplyWxSubMchManangeInfoReturn();
        if(subMchManageId==null){
            throw new MyException("参数不能为空");
        }
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        AgentSignWXSubMchManage agentSignWXSubMchManage = wXSubMchManageInfo(subMchManageId);
        BeanUtils.copyProperties(agentSignWXSubMchManage,applyWxSubMchManangeInfoReturn);
        return applyWxSubMchManangeInfoReturn;
    }

    /**
     * Counts first and fetches the page only when the count is positive, so with zero matches the
     * list on the result stays unset. The Page passed in gets the total count and is returned
     * inside the result. Both scope arguments are null here, while the Agent and Manager variants
     * pass an agent id or a manager id.
     */
    @Override
    public ApplyWxSubMchManageReturn selectWxSubMchManageList(Long managerId, String storeName, String merchantName, Page page) throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        ApplyWxSubMchManageReturn applyWxSubMchManageReturn = new ApplyWxSubMchManageReturn();
        ApplyWxSubMchFrom applyWxSubMchFrom = new ApplyWxSubMchFrom();
        applyWxSubMchFrom.setMerchantName(merchantName);
        applyWxSubMchFrom.setStoreName(storeName);
        applyWxSubMchFrom.setPage(page);
        int totalCount = wxSubMchManageMapper.wXSubMchManageListCount(applyWxSubMchFrom,null,null);
        page.setTotalCount(totalCount);
        applyWxSubMchManageReturn.setPage(page);
        if(totalCount>0){
            List<ApplyWxSubMchManageList> applyWxSubMchManageLists = wxSubMchManageMapper.wXSubMchManageList(applyWxSubMchFrom,null,null);
            applyWxSubMchManageReturn.setApplyWxSubMchManageLists(applyWxSubMchManageLists);
        }
        return applyWxSubMchManageReturn;
    }

    /**
     * The ownership check uses the id inside the request, so the id that is checked is the same
     * one the update writes to.
     */
    @Override
    @Transactional
    public void entryWxSubMchManageAgent(Long managerId, ApplyWxSubMchManage applyWxSubMchManage) throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        if(applyWxSubMchManage==null){
            throw new MyException("参数不能为空");
        }
        // A null id in the request fails here with ID不能为空 before anything is written.
        checkWXSubMchManageAgent(agentManager.getAgentId(),applyWxSubMchManage.getId());

        AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
        BeanUtils.copyProperties(applyWxSubMchManage,agentSignWXSubMchManage);
        agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
    }

    /**
     * Same read as infoManage, with the agent ownership check run before it.
     */
    @Override
    public ApplyWxSubMchManangeInfoReturn infoManageAgent(Long managerId, Long subMchManageId) throws Exception {
        ApplyWxSubMchManangeInfoReturn applyWxSubMchManangeInfoReturn = new ApplyWxSubMchManangeInfoReturn();
        if(subMchManageId==null){
            throw new MyException("参数不能为空");
        }
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        checkWXSubMchManageAgent(agentManager.getAgentId(),subMchManageId);
        AgentSignWXSubMchManage agentSignWXSubMchManage = wXSubMchManageInfo(subMchManageId);
        BeanUtils.copyProperties(agentSignWXSubMchManage,applyWxSubMchManangeInfoReturn);
        return applyWxSubMchManangeInfoReturn;
    }

    /**
     * Scopes the count and the page by passing the caller's agent id as the second mapper
     * argument.
     */
    @Override
    public ApplyWxSubMchManageReturn selectWxSubMchManageListAgent(Long managerId, String storeName, String merchantName, Page page) throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        ApplyWxSubMchManageReturn applyWxSubMchManageReturn = new ApplyWxSubMchManageReturn();
        ApplyWxSubMchFrom applyWxSubMchFrom = new ApplyWxSubMchFrom();
        applyWxSubMchFrom.setMerchantName(merchantName);
        applyWxSubMchFrom.setStoreName(storeName);
        applyWxSubMchFrom.setPage(page);
        int totalCount = wxSubMchManageMapper.wXSubMchManageListCount(applyWxSubMchFrom,agentManager.getAgentId(),null);
        page.setTotalCount(totalCount);
        applyWxSubMchManageReturn.setPage(page);
        if(totalCount>0){
            List<ApplyWxSubMchManageList> applyWxSubMchManageLists = wxSubMchManageMapper.wXSubMchManageList(applyWxSubMchFrom,agentManager.getAgentId(),null);
            applyWxSubMchManageReturn.setApplyWxSubMchManageLists(applyWxSubMchManageLists);
        }
        return applyWxSubMchManageReturn;

    }

    /**
     * Ownership is checked against the managerId argument itself, not against a value taken from
     * getMyInfo.
     */
    @Override
    @Transactional
    public void entryWxSubMchManageManager(Long managerId, ApplyWxSubMchManage applyWxSubMchManage) throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        if(applyWxSubMchManage==null){
            throw new MyException("参数不能为空");
        }
        checkWXSubMchManageManager(managerId,applyWxSubMchManage.getId());
        AgentSignWXSubMchManage agentSignWXSubMchManage = new AgentSignWXSubMchManage();
        BeanUtils.copyProperties(applyWxSubMchManage,agentSignWXSubMchManage);
        agentSignWXSubMchManageMapper.updateByPrimaryKeySelective(agentSignWXSubMchManage);
    }

    /**
     * Same read as infoManage, with the manager ownership check run before it.
     */
    @Override
    public ApplyWxSubMchManangeInfoReturn infoManageManager(Long managerId, Long subMchManageId) throws Exception {
        ApplyWxSubMchManangeInfoReturn applyWxSubMchManangeInfoReturn = new ApplyWxSubMchManangeInfoReturn();
        if(subMchManageId==null){
            throw new MyException("参数不能为空");
        }
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        checkWXSubMchManageManager(managerId,subMchManageId);
        AgentSignWXSubMchManage agentSignWXSubMchManage = wXSubMchManageInfo(subMchManageId);
        BeanUtils.copyProperties(agentSignWXSubMchManage,applyWxSubMchManangeInfoReturn);
        return applyWxSubMchManangeInfoReturn;
    }

    /**
     * Scopes the count and the page by passing the caller's managerId as the third mapper
     * argument.
     */
    @Override
    public ApplyWxSubMchManageReturn selectWxSubMchManageListManager(Long managerId, String storeName, String merchantName, Page page) throws Exception {
        AgentManagerCommon agentManager = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManager==null){
            throw new MyException("非法访问");
        }
        ApplyWxSubMchManageReturn applyWxSubMchManageReturn = new ApplyWxSubMchManageReturn();
        ApplyWxSubMchFrom applyWxSubMchFrom = new ApplyWxSubMchFrom();
        applyWxSubMchFrom.setMerchantName(merchantName);
        applyWxSubMchFrom.setStoreName(storeName);
        applyWxSubMchFrom.setPage(page);
        int totalCount = wxSubMchManageMapper.wXSubMchManageListCount(applyWxSubMchFrom,null,managerId);
        page.setTotalCount(totalCount);
        applyWxSubMchManageReturn.setPage(page);
        if(totalCount>0){
            List<ApplyWxSubMchManageList> applyWxSubMchManageLists = wxSubMchManageMapper.wXSubMchManageList(applyWxSubMchFrom,null,managerId);
            applyWxSubMchManageReturn.setApplyWxSubMchManageLists(applyWxSubMchManageLists);
        }
        return applyWxSubMchManageReturn;

    }

    /**
     * Shared lookup for the status, submit and info methods; it rejects both null and 0, so
     * callers that check only for null still get the zero check.
     */
    private ApplyWXSubMchManageInfo wXSubMchManageInfo(Long subMchManageId)throws Exception{
        if(subMchManageId==null||subMchManageId.equals(0l)){
            throw new MyException("标识ID不能为空");
        }
        return wxSubMchManageMapper.wXSubMchManageInfo(subMchManageId);
    }

    /**
     * Passes only when a merchant is found for the record and its managerId equals the caller's; a
     * missing merchant and a mismatch raise the same 数据有误 error.
     */
    private void checkWXSubMchManageManager(Long managerId,Long subMchManageId)throws Exception{
        if(subMchManageId==null||subMchManageId.equals(0l)){
            throw new MyException("ID不能为空");
        }
        if(managerId==null||managerId.equals(0l)){
            throw new MyException("ID不能为空");
        }
        AgentMerchant agentMerchant = wxSubMchManageMapper.getMerchantBySubMchManageId(subMchManageId);
        if(agentMerchant==null||!agentMerchant.getManagerId().equals(managerId)){
            throw new MyException("数据有误");
        }
    }
    /**
     * Accepts the agent id if it equals either the merchant's agentId or its pAgentId. Example:
     * agentId 5 and pAgentId 2 let caller 2 pass through the second comparison, while caller 9
     * fails. A match on agentId short-circuits, so pAgentId is read only when agentId differs.
     */
    private void checkWXSubMchManageAgent(Long agentId,Long subMchManageId)throws Exception{
        if(subMchManageId==null||subMchManageId.equals(0l)){
            throw new MyException("ID不能为空");
        }
        if(agentId==null||agentId.equals(0l)){
            throw new MyException("ID不能为空");
        }
        AgentMerchant agentMerchant = wxSubMchManageMapper.getMerchantBySubMchManageId(subMchManageId);
        if(agentMerchant==null||!(agentMerchant.getAgentId().equals(agentId)||agentMerchant.getpAgentId().equals(agentId))){
            throw new MyException("数据有误");
        }
    }
    /**
     * Recomputes the signature over the same fields and key and returns true only when it equals
     * the stored sign exactly, uppercase hex included.
     */
    private boolean signature(ApplyWxSubMchManageSign applyWxSubMchManageSign,String key){
        String sign = sign(confirmToMap(applyWxSubMchManageSign),key);
        if(sign.equals(applyWxSubMchManageSign.getSign())){
            return true;
        }
        return false;
    }
    /**
     * Reads only fields declared directly on ApplyWxSubMchManageSign, not inherited ones. Keeps
     * non-null String and Integer values, skips sign, and silently drops other types. The TreeMap
     * orders keys by natural String order, which gives sign() its sorted parameter string.
     */
    private static Map<String, String> confirmToMap(ApplyWxSubMchManageSign applyWxSubMchManageSign) {
        // 定义接收参数的列表
        Map<String, String> map = new TreeMap<String, String>();
        Field[] fields = ApplyWxSubMchManageSign.class.getDeclaredFields();
        for (Field f : fields) {
            // This lets non-public fields be read; if reading still fails, the stack trace is
            // printed and the field is left out of the signature.
            f.setAccessible(true);
            try {
                Object value = f.get(applyWxSubMchManageSign);
                if (value != null&&!f.getName().equals("sign")) {
                    if(value instanceof String){
                        map.put(f.getName(),(String)value);
                    }else if(value instanceof Integer){
                        map.put(f.getName(),String.valueOf(value));
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
    /**
     * 签名生成md5
     * @return
     */
    private String sign(Map<String, String> params, String key){
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            // keyStart marks where the key starts, so the log line can print the sorted pairs
            // while masking the key.
            int keyStart = sb.length();
            sb.append("key=");
            sb.append(key);
            // 日志中隐藏密钥
            log.info("排序："+ sb.substring(0, keyStart) + "key=***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // md5Hex hashes the string's UTF-8 bytes and returns lowercase hex, which is uppercased
        // here.
        return DigestUtils.md5Hex(sb.toString()).toUpperCase();
    }
    /**
     * 处理xml
     * @param xml
     * @param key
     * @return
     */
    private String getXmlMsg(String xml,String key)throws Exception {

        // The whole reply is parsed again on every call, so each tag read costs one parse. DOCTYPE
        // declarations are refused, XInclude is off and entity references are not expanded, so a
        // reply that contains a DOCTYPE fails with an exception.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        dbf.setXIncludeAware(false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        StringReader sr = new StringReader(xml);
        InputSource is = new InputSource(sr);
        Document document = db.parse(is);

        Element root = document.getDocumentElement();
        // getElementsByTagName searches all descendants, not only direct children, and only the
        // first match is used. Example: <xml><return_code>SUCCESS</return_code></xml> with key
        // return_code gives SUCCESS; with key micro_mch_id it gives null. CDATA content is
        // returned as plain text.
        NodeList nodelist1 = root.getElementsByTagName(key);

        if (nodelist1.item(0) == null) {
            return null;
        }
        return nodelist1.item(0).getTextContent();
    }
}
