/*
 * Runs the back office for merchant applications to the Xingye poly payment gateway. Photos are
 * kept in local storage for preview and are also uploaded to the gateway. An application is edited
 * in three steps, each with its own row, then submitted and finished by the gateway's notify call.
 * Operators can then open pay types and change their bill rates. Every public method except xyBack
 * first resolves the caller with agentSalesmanMapper.getMyInfo and stops on a null result. The
 * detail row's xyStatus tracks progress: submission needs 2, gateway acceptance writes 4, a
 * passing notify writes 0 and a rejection writes 3.
 */
package com.brivinia.agent.service.impl;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.polypay.poly.notify.Request.XingyeMerchantNotifyRequest;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.polypay.xingye.request.FileItem;
import com.brivitra.polypay.xingye.request.PolyMerchantAddRequest;
import com.brivitra.polypay.xingye.request.PolyMerchantPayAddRequest;
import com.brivitra.polypay.xingye.request.PolyPicUploadRequest;
import com.brivitra.polypay.xingye.request.PolyXingyeBillRateRequest;
import com.brivitra.polypay.xingye.response.MchPayConf;
import com.brivitra.polypay.xingye.response.MerchantAddResponse;
import com.brivitra.polypay.xingye.response.MerchantPayAddResponse;
import com.brivitra.polypay.xingye.response.PicUploadResponse;
import com.brivitra.polypay.xingye.response.XingyeBillRateResponse;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.xyBank.ApplyAllId;
import com.brivinia.agent.applyPay.xyBank.ApplyArea;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeInfo;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeList;
import com.brivinia.agent.applyPay.xyBank.ApplyUploadFile;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBank;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankByMchid;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankFrom;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfo;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfoReturn;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankList;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankReturn;
import com.brivinia.agent.common.BigDecimalAlgorithm;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.WxSubMchManageMapper;
import com.brivinia.agent.dao.XYBankMapper;
import com.brivinia.agent.service.XYBankService;
import com.brivinia.partner.platform.dao.AgentSignXingYeAccountMapper;
import com.brivinia.partner.platform.dao.AgentSignXingYeMerchantDetailMapper;
import com.brivinia.partner.platform.dao.AgentSignXingYeMerchantMapper;
import com.brivinia.partner.platform.dao.AgentXingyeMerchantPayTypeMapper;
import com.brivinia.partner.platform.dao.AgentXingyePayTypeMapper;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentSignXingYeAccount;
import com.brivinia.partner.platform.model.AgentSignXingYeMerchant;
import com.brivinia.partner.platform.model.AgentSignXingYeMerchantDetail;
import com.brivinia.partner.platform.model.AgentXingyeMerchantPayType;
import com.brivinia.partner.platform.model.AgentXingyeMerchantPayTypeCriteria;
import com.brivinia.partner.platform.model.AgentXingyePayType;
import com.brivinia.partner.platform.model.AgentXingyePayTypeCriteria;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stateless Spring singleton: apart from injected mappers and configuration it keeps no fields, so
 * each call works only on the rows it loads and the gateway responses it gets back.
 */
@Service
public class XYBankServiceImpl implements XYBankService {

    private static final Logger log = LoggerFactory.getLogger(XYBankServiceImpl.class);

    @Autowired
    private XYBankMapper xyBankMapper;

    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;

    @Autowired
    private AgentSignXingYeAccountMapper agentSignXingYeAccountMapper;

    @Autowired
    private AgentSignXingYeMerchantMapper agentSignXingYeMerchantMapper;

    @Autowired
    private AgentSignXingYeMerchantDetailMapper agentSignXingYeMerchantDetailMapper;

    @Autowired
    private AgentXingyePayTypeMapper agentXingyePayTypeMapper;

    @Autowired
    private AgentXingyeMerchantPayTypeMapper agentXingyeMerchantPayTypeMapper;

    @Autowired
    private WxSubMchManageMapper wxSubMchManageMapper;

    @Autowired
    private AliyunInterface aliyunInterface;

    /**
     * The trailing colon gives each of these four properties an empty default, so a missing
     * setting does not stop startup; customerAppId and customerKey go with every gateway request
     * this class builds.
     */
    @Value("${poly.pay.customer.appid:}")
    private String customerAppId;
    @Value("${poly.pay.customer.secret:}")
    private String customerKey;
    /**
     * Sent as the partner of a pay type opening request only when the merchant has isHaveWxPublic
     * 1 and the pay type row has xyPayTypeId 2.
     */
    @Value("${xingye.weixin.public.partner:}")
    private String xingYeWeiXinPublicPartner;
    /**
     * Passed as notify_url on the merchant-add request built in submittedXYBank.
     */
    @Value("${pay.xingye.merchant.notify.url:}")
    private String merchantNotifyUrl;
    /**
     * getUploadSystem picks the storage: the text "fastdfs" selects FastDFS in uploadFile and
     * getUrl, and any other value selects aliyunInterface.
     */
    @Autowired
    private FastdfsConfig fastdfsConfig;

    /**
     * Stores one picture in two places and returns three values: ossPic is the local storage key,
     * previewLink is a URL for that key, and pic is the identifier the gateway returns. The stream
     * is what gets stored locally, while the file bytes are what go to the gateway. id becomes the
     * gateway picType. The local write happens before the gateway call, so a gateway failure still
     * throws after the file is already stored.
     */
    @Override
    public ApplyUploadFile uploadFile(Long managerId, byte[] file, String filename, String id, InputStream inputStream) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyUploadFile applyUploadFile=new ApplyUploadFile();
        //（1）将图片保存到fastdfs或阿里云oss 并且生成预览链接
        String key;
        String link;
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            // IOUtils.toByteArray reads the whole stream into memory before the FastDFS upload;
            // the preview link is just the configured access path with the returned key appended.
            key = FastdfsUtils.uploadFile((IOUtils.toByteArray(inputStream)), filename,fastdfsConfig.getFastdfsTrackerPath());
            link = fastdfsConfig.getFastdfsAccessPath() + key;
        } else {
            // Key shape is yyyyMMdd/<random UUID>/<filename>; the UUID folder keeps two uploads
            // with the same file name on the same day from landing on the same key.
            key = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) +
                    "/" + UUID.randomUUID() + "/" + filename;
            aliyunInterface.uploadFile(inputStream, key);
            link = aliyunInterface.getDownloadURL(key);
        }
        applyUploadFile.setOssPic(key);
        // ossPic is set even when the key is empty, but previewLink stays unset in that case.
        if(key!=null && !"".equals(key)) {
            applyUploadFile.setPreviewLink(link);
        }
        //（2）将图片作为multipart提交到聚合支付
        PolyClient polyClient = new PolyModelClient(customerKey);
        PolyPicUploadRequest request=new PolyPicUploadRequest();
        FileItem fileItem=new FileItem(filename, file);
        request.setAppId(customerAppId);
        request.setPicFile(fileItem);
        request.setPicType(id);
        log.info("银行上传图片请求参数："+ JSON.toJSONString(request));
        PicUploadResponse response = polyClient.execute(request);
        log.info("银行上传图片返回参数："+ JSON.toJSONString(response));
        if(response==null)
            throw new MyException("上传失败");
        // Only the literal "T" counts as success; any other value, including null, throws with the
        // gateway's error message, so no partial result is returned.
        if("T".equals(response.getIsSuccess())){
            //（3）将返回的图片标识放入返回结果
            applyUploadFile.setPic(response.getPic());
            return applyUploadFile;
        }else {
            throw new MyException(response.getErrorMsg());
        }
    }

    /**
     * Rejects a null or zero id before touching the database, then returns whatever rows
     * merchantPayType yields for that id.
     */
    @Override
    public List<ApplyPayTypeList> payTypeList(Long managerId, Long xyBankId) throws Exception {
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("id不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        List<ApplyPayTypeList> merchantPayType = xyBankMapper.merchantPayType(xyBankId);
        return merchantPayType;
    }

    /**
     * Changes the rate of a pay type that is already open. Input is validated twice: the regex
     * first, then a numeric range. Only after both checks pass does it call the gateway. A row is
     * written only when the gateway answers "T".
     */
    @Override
    @Transactional
    public void updateBillRate(Long managerId, Long payTypeListId, String billrate) throws Exception {
        if(payTypeListId == null||payTypeListId.equals(0L)){
            throw new MyException("id不能为空");
        }
        if(billrate == null||"".equals(billrate)){
            throw new MyException("id不能为空");
        }
        // Accepts a non-negative number with no leading zeros and at most two decimals: "0.38" and
        // "1" pass, while "00.3", ".5" and "0.385" fail. "0." also matches but then fails the
        // range check as 0.0.
        Pattern pattern=Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");//正则判断数字的类型。
        Matcher match = pattern.matcher(billrate);
        if(!match.matches()){
            throw new MyException("超出范围");
        }
        Double updateBillRate = Double.valueOf(billrate);
        // The range is inclusive: "0.25" and "0.6" pass, but "0.24" and "0.61" throw.
        if(updateBillRate<0.25||updateBillRate>0.60){
            throw new MyException("超出范围");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyPayTypeInfo applyPayTypeInfo = xyBankMapper.merchantPayTypeByPayTypeListId(payTypeListId);
        if(applyPayTypeInfo == null){
            throw new MyException("参数错误");
        }
        // Status 1 means disabled (see the legend in addPayType), so a pay type not yet opened is
        // refused here and has to go through addPayType first.
        if(applyPayTypeInfo.getStatus().equals((byte)1)){
            throw new MyException("未开通");
        }
        PolyXingyeBillRateRequest polyXingyeBillRateRequest = new PolyXingyeBillRateRequest();
        polyXingyeBillRateRequest.setAppId(customerAppId);
        polyXingyeBillRateRequest.setMerchantId(applyPayTypeInfo.getMchId());
        polyXingyeBillRateRequest.setApiCode(applyPayTypeInfo.getApiCode());
        // The gateway rate is the input times 10 through BigDecimalAlgorithm.multiplication; for
        // example "0.38" is sent as 3.8, while the database keeps the original 0.38.
        polyXingyeBillRateRequest.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billrate), 10F));
        PolyClient payType = new PolyModelClient(customerKey);
        log.info("修改费率请求参数："+JSON.toJSONString(polyXingyeBillRateRequest));
        XingyeBillRateResponse xingyeBillRateResponse = payType.execute(polyXingyeBillRateRequest);
        log.info("修改费率返回参数："+JSON.toJSONString(xingyeBillRateResponse));
        if(xingyeBillRateResponse==null)
            throw new MyException("修改失败");
        // Success writes only updateBillRate, rateOperationTime and updateTime; the selective
        // update leaves billRate and status untouched, unlike addPayType, which sets both rates.
        if("T".equals(xingyeBillRateResponse.getIsSuccess())){
            MchPayConf mchPayConf = xingyeBillRateResponse.getMchPayConf();
            AgentXingyeMerchantPayType agentXingyeMerchantPayType=new AgentXingyeMerchantPayType();
            agentXingyeMerchantPayType.setId(payTypeListId);
            agentXingyeMerchantPayType.setUpdateBillRate(updateBillRate);
            // If the gateway gives an effective time, that is used, otherwise the current time.
            // The text is parsed with the same pattern, so a gateway time in another format raises
            // ParseException before the row is written.
            String time = mchPayConf.getRateEfficientTime() == null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : mchPayConf.getRateEfficientTime();
            agentXingyeMerchantPayType.setRateOperationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            agentXingyeMerchantPayType.setUpdateTime(new Date());
            agentXingyeMerchantPayTypeMapper.updateByPrimaryKeySelective(agentXingyeMerchantPayType);
            log.info("修改费率请求成功:"+JSON.toJSONString(agentXingyeMerchantPayType));
        }else {
            throw new MyException(xingyeBillRateResponse.getErrorMsg());
        }
    }

    /**
     * Opens a pay type that is still disabled. It uses the same billrate checks as updateBillRate
     * and the same times-10 conversion, but the status test is reversed: status 0 (already
     * enabled) is refused.
     */
    @Override
    @Transactional
    public void addPayType(Long managerId, Long payTypeListId, String billrate) throws Exception {
        if(payTypeListId == null||payTypeListId.equals(0L)){
            throw new MyException("id不能为空");
        }
        if(billrate == null||"".equals(billrate)){
            throw new MyException("id不能为空");
        }
        Pattern pattern=Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");//正则判断数字的类型。
        Matcher match = pattern.matcher(billrate);
        if(!match.matches()){
            throw new MyException("超出范围");
        }
        Double updateBillRate = Double.valueOf(billrate);
        if(updateBillRate<0.25||updateBillRate>0.60){
            throw new MyException("超出范围");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyPayTypeInfo applyPayTypeInfo = xyBankMapper.merchantPayTypeByPayTypeListId(payTypeListId);
        if(applyPayTypeInfo == null){
            throw new MyException("参数错误");
        }
        if(applyPayTypeInfo.getStatus().equals((byte)0)){
            throw new MyException("已开通");
        }

        PolyMerchantPayAddRequest polyMerchantPayAddRequest = new PolyMerchantPayAddRequest();
        polyMerchantPayAddRequest.setAppId(customerAppId);
        polyMerchantPayAddRequest.setMerchantId(applyPayTypeInfo.getMchId());
        // payTypeId comes from the joined row as text and is converted with Integer.valueOf, so a
        // non-numeric value throws NumberFormatException here.
        polyMerchantPayAddRequest.setPayTypeId(Integer.valueOf(applyPayTypeInfo.getPayTypeId()));
        polyMerchantPayAddRequest.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billrate), 10F));
        // Both conditions must hold; for any other merchant or pay type the request goes out
        // without a partner.
        if(applyPayTypeInfo.getIsHaveWxPublic().equals((byte)1) && applyPayTypeInfo.getXyPayTypeId().equals(2L)){
            polyMerchantPayAddRequest.setPartner(xingYeWeiXinPublicPartner);
            log.info("未关注公众号!");
        }
        PolyClient payType = new PolyModelClient(customerKey);
        log.info("开通支付方式请求参数："+JSON.toJSONString(polyMerchantPayAddRequest));
        MerchantPayAddResponse merchantPayAddResponse = payType.execute(polyMerchantPayAddRequest);
        log.info("开通支付方式返回参数："+JSON.toJSONString(merchantPayAddResponse));
        if(merchantPayAddResponse==null)
            throw new MyException("开通失败");
        // Success needs both "T" and a non-empty apiCode in mchPayConf; a "T" response without
        // apiCode still throws "开通失败" and nothing is written.
        if("T".equals(merchantPayAddResponse.getIsSuccess())){
            MchPayConf mchPayConf = merchantPayAddResponse.getMchPayConf();
            AgentXingyeMerchantPayType agentXingyeMerchantPayType=new AgentXingyeMerchantPayType();
            if(!"".equals(mchPayConf.getApiCode()) && mchPayConf.getApiCode() != null){
                agentXingyeMerchantPayType.setId(payTypeListId);
                agentXingyeMerchantPayType.setApiCode(mchPayConf.getApiCode());
                //修改费率申请后的费率
                agentXingyeMerchantPayType.setUpdateBillRate(updateBillRate);
                // Setting billRate and updateBillRate to the same value, and status to 0, is what
                // lets a later updateBillRate call pass its status 1 check for this row.
                agentXingyeMerchantPayType.setBillRate(updateBillRate);
                //0.启用,1.禁用
                agentXingyeMerchantPayType.setStatus((byte)0);
                String time = mchPayConf.getRateEfficientTime() == null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : mchPayConf.getRateEfficientTime();
                agentXingyeMerchantPayType.setRateOperationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
                agentXingyeMerchantPayType.setUpdateTime(new Date());
                agentXingyeMerchantPayTypeMapper.updateByPrimaryKeySelective(agentXingyeMerchantPayType);
                log.info("开通支付方式成功："+JSON.toJSONString(agentXingyeMerchantPayType));
            }else {
                throw new MyException("开通失败");
            }
        }else {
            throw new MyException(merchantPayAddResponse.getErrorMsg());
        }
    }

    /**
     * Like the other lookup methods below, this checks only that the caller exists and then
     * returns the mapper's list unchanged.
     */
    @Override
    public List<ApplyArea> allProvince(Long managerId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        return xyBankMapper.allProvince();
    }

    @Override
    public List<ApplyArea> cityByProvinceId(Long managerId, String provinceId) throws Exception {
        if(provinceId == null||"".equals(provinceId)){
            throw new MyException("省份id不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        return xyBankMapper.cityByProvinceId(provinceId);
    }

    /**
     * The argument named provinceId is passed on as the city id for the county lookup; only its
     * null or empty value is rejected.
     */
    @Override
    public List<ApplyArea> countyBycityId(Long managerId, String provinceId) throws Exception {
        if(provinceId == null||"".equals(provinceId)){
            throw new MyException("城市id不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        return xyBankMapper.countyBycityId(provinceId);
    }

    @Override
    public List<ApplyArea> allBankName(Long managerId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        return xyBankMapper.allBankName();
    }

    @Override
    public List<ApplyArea> allIdustry(Long managerId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        return xyBankMapper.allIdustry();
    }

    /**
     * Sends a saved application to the gateway. It builds one PolyMerchantAddRequest from three
     * rows, the merchant, the merchant detail and the settlement account, and records the outcome
     * on the detail row. The gateway's merchant id is stored on the merchant row.
     */
    @Override
    @Transactional
    public void submittedXYBank (Long managerId, Long xyBankId)throws Exception {
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        // selectIdByDetailId maps the application id to the three row ids; if any of the three is
        // missing, the application is refused as incomplete.
        ApplyAllId applyAllId = xyBankMapper.selectIdByDetailId(xyBankId);
        if(applyAllId==null)
            throw new MyException("数据有误");
        if(applyAllId.getXingyeAccountId()==null || applyAllId.getXingyeMerchantDetailId()==null || applyAllId.getXingyeMerchantId()==null )
            throw new MyException("数据有误");
        AgentSignXingYeMerchantDetail agentXingYeMerchantDetail = agentSignXingYeMerchantDetailMapper.selectByPrimaryKey(applyAllId.getXingyeMerchantDetailId());
        // Only xyStatus 2 may be submitted. alterXYBankStatus is the shown path into 2, so an
        // application that is rejected or already submitted has to return to 2 before it can be
        // sent again.
        if(!agentXingYeMerchantDetail.getXyStatus().equals((byte)2))
            throw new MyException("状态有误");
        AgentSignXingYeAccount agentXingYeAccount = agentSignXingYeAccountMapper.selectByPrimaryKey(applyAllId.getXingyeAccountId());
        AgentSignXingYeMerchant agentXingYeMerchant = agentSignXingYeMerchantMapper.selectByPrimaryKey(applyAllId.getXingyeMerchantId());
        PolyMerchantAddRequest addReceive = new PolyMerchantAddRequest();
        addReceive.setAppId(customerAppId);
        // Values from the merchant row; numeric fields are sent as text through String.valueOf.
        addReceive.setNotify_url(merchantNotifyUrl);
        addReceive.setMerchantName(agentXingYeMerchant.getName());
        //（0:平齐
        //（1:0.4%,25万封顶（刷卡寸金 ）
        //（2:0.4%,25万封顶极速扫码
        //（3:0.3%,25万封顶极速扫码 ）
        //（4:0.28%,零风险秒到 ）
        //（5:0.65%（寸金）
        //（6:专业版1 （0.25%
        //（7:专业版2 （0.30%
        //（8:专业版3 （0.38%
        //（9:专业版4 （0.45%
        //（10:专业版5 （0.53%
        addReceive.setFeeType(agentXingYeMerchant.getFeeType());
        addReceive.setMchDealType(String.valueOf(agentXingYeMerchant.getMchDealType()));
        addReceive.setRemark(agentXingYeMerchant.getRemark());
        addReceive.setChPayAuth(String.valueOf(agentXingYeMerchant.getChPayAuth()));

        // Business details come from the detail row. The photo fields sent are the plain ones, not
        // the *Oss storage keys, which info only turns into preview URLs.
        addReceive.setMerchantShortName(agentXingYeMerchantDetail.getMerchantShortName());
        addReceive.setIndustrId(String.valueOf(agentXingYeMerchantDetail.getIndustrId()));
        addReceive.setMerchantDetail_province(agentXingYeMerchantDetail.getProvince());
        addReceive.setMerchantDetail_city(agentXingYeMerchantDetail.getCity());
        addReceive.setMerchantDetail_address(agentXingYeMerchantDetail.getAddress());//业务信息需要
        addReceive.setMerchantDetail_tel(agentXingYeMerchantDetail.getTel());
        addReceive.setEmail(agentXingYeMerchantDetail.getEmail());
        addReceive.setLegalPerson(agentXingYeMerchantDetail.getLegalPerson());
        addReceive.setCustomerPhone(agentXingYeMerchantDetail.getCustomerPhone());
        addReceive.setPrincipal(agentXingYeMerchantDetail.getPrincipal());
        addReceive.setPrincipalMobile(agentXingYeMerchantDetail.getPrincipalMobile());
        addReceive.setIdCode(agentXingYeMerchantDetail.getIdCode());

        addReceive.setIdCode(agentXingYeMerchantDetail.getIdCode());
        addReceive.setIndentityPhoto(agentXingYeMerchantDetail.getIndentityPhoto());
        addReceive.setLicensePhoto(agentXingYeMerchantDetail.getLicensePhoto());
        addReceive.setProtocolPhoto(agentXingYeMerchantDetail.getProtocolPhoto());
        addReceive.setOrgPhoto(agentXingYeMerchantDetail.getOrgPhoto());
        addReceive.setCounty(agentXingYeMerchantDetail.getCounty());//业务信息需要
        addReceive.setBusinessLicense(agentXingYeMerchantDetail.getBusinessLicense());//营业执照号码填写“无”

        // Settlement account fields; the account row's county goes out as accountCounty, while the
        // detail row's county was set above as county.
        addReceive.setAccountCode(agentXingYeAccount.getAccountCode());
        addReceive.setBankId(String.valueOf(agentXingYeAccount.getBankId()));
        addReceive.setAccountName(agentXingYeAccount.getAccountName());
        addReceive.setAccountType(String.valueOf(agentXingYeAccount.getAccountType()));//1.对公 ,2:个人（扫码与快捷 ）
        addReceive.setContactLine(agentXingYeAccount.getContactLine());
        addReceive.setBankName(agentXingYeAccount.getBankName());
        addReceive.setProvince(agentXingYeAccount.getProvince());
        addReceive.setCity(agentXingYeAccount.getCity());
        addReceive.setAccountCounty(agentXingYeAccount.getCounty());
        addReceive.setIdCardType(String.valueOf(agentXingYeAccount.getIdCardType()));//1:身份证， 2: 户口本  ,3 :护照 ，4:军官证 ,5:警官证  ,6 :士兵证 ,7 :外国人居留证或者其它
        addReceive.setIdCard(agentXingYeAccount.getIdCard());
        addReceive.setAddress(agentXingYeAccount.getAddress());
        addReceive.setTel(agentXingYeAccount.getTel());

        // Gateway call for the merchant add; the full request and response are logged as JSON,
        // including the account and identity fields.
        PolyClient polyClient = new PolyModelClient(customerKey);
        log.info("提交聚合请求参数:"+JSON.toJSONString(addReceive));
        MerchantAddResponse response = polyClient.execute(addReceive);
        log.info("提交聚合返回参数:"+JSON.toJSONString(response));
        System.out.println("TEST:"+JSON.toJSONString(response));
        if(response==null)
            throw new MyException("提交失败");
        AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail=new AgentSignXingYeMerchantDetail();
        // There are three outcomes: "T" with a merchant id moves the detail to xyStatus 4 and
        // saves mchId; "T" without an id throws with no write; any other answer writes xyStatus 3
        // with the gateway message and then throws.
        if("T".equals(response.getIsSuccess())){
            if(response.getMerchantId()!=null && !"".equals(response.getMerchantId())){
                agentSignXingYeMerchantDetail.setId(applyAllId.getXingyeMerchantDetailId());
                agentSignXingYeMerchantDetail.setXyStatus((byte)4);
                agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
                AgentSignXingYeMerchant agentSignXingYeMerchant=new AgentSignXingYeMerchant();
                agentSignXingYeMerchant.setId(applyAllId.getXingyeMerchantId());
                agentSignXingYeMerchant.setMchId(response.getMerchantId());
                agentSignXingYeMerchantMapper.updateByPrimaryKeySelective(agentSignXingYeMerchant);
                log.info("提交聚合成功");
            }else {
                throw new MyException("参数缺失");
            }
        }else {
            agentSignXingYeMerchantDetail.setId(applyAllId.getXingyeMerchantDetailId());
            agentSignXingYeMerchantDetail.setXyStatus((byte)3);
            agentSignXingYeMerchantDetail.setErrMsg(response.getErrorMsg());
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
            throw new MyException(response.getErrorMsg());
        }
    }

    /**
     * Handles the gateway's merchant review result. The application is found by the gateway
     * merchant id in the request. A pass sets xyStatus 0, clears errMsg, updates the pay channel
     * and seeds the merchant's pay types. A refusal sets xyStatus 3 with the gateway's message and
     * returns normally.
     */
    @Override
    @Transactional
    public void xyBack(XingyeMerchantNotifyRequest xingyeMerchantNotifyRequest) throws Exception{
        if(xingyeMerchantNotifyRequest==null)
            throw new MyException("参数错误,不能为null");
        ApplyXYBankByMchid applyXYBankByMchid = xyBankMapper.getMerchantByMchId(xingyeMerchantNotifyRequest.getMerchantId());
        if(applyXYBankByMchid == null)
            throw new MyException("数据有误");
        // Duplicate guard: once a pass has set xyStatus 0 and mchId is present, a repeated notify
        // throws; a notify for a row in any other state, such as 3, is processed again.
        if(applyXYBankByMchid.getXyStatus().equals((byte)0) && applyXYBankByMchid.getMchId() != null){
            throw new MyException("请不要重复提交");
        }
        log.info("聚合回调参数:"+JSON.toJSONString(xingyeMerchantNotifyRequest));
        AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail=new AgentSignXingYeMerchantDetail();
        if("T".equals(xingyeMerchantNotifyRequest.getIsSuccess())){
            if(xingyeMerchantNotifyRequest.getMerchantId()==null)
                throw new MyException("参数缺失");
            //修改兴业银行提交状态
            agentSignXingYeMerchantDetail.setId(applyXYBankByMchid.getId());
            agentSignXingYeMerchantDetail.setXyStatus((byte)0);
            // An empty string is written instead of null because the selective update skips null
            // fields, so null would leave an earlier rejection message in place.
            agentSignXingYeMerchantDetail.setErrMsg("");
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
            // Both calls use the merchant id from the lookup row; the two-argument addPayType is
            // the private seeding overload, not the public rate-opening method.
            wxSubMchManageMapper.updatePayMerchantChannel(applyXYBankByMchid.getMerchantId(),applyXYBankByMchid.getPayChannelId());
            //初始化支付方式
            this.addPayType(applyXYBankByMchid.getMerchantId(),applyXYBankByMchid.getMchId());
            log.info("聚合回调通过");
        }else {
            agentSignXingYeMerchantDetail.setId(applyXYBankByMchid.getId());
            agentSignXingYeMerchantDetail.setXyStatus((byte)3);
            agentSignXingYeMerchantDetail.setErrMsg(xingyeMerchantNotifyRequest.getErrMsg());
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
            log.info("聚合回调拒绝");
        }
    }

    /**
     * Seeds one row per known pay type for a merchant, each in status 1 (disabled). It does
     * nothing if the merchant already has any row, so repeat calls cannot duplicate rows. mchId is
     * not read, and the result is always "" and ignored by its caller.
     */
    private String addPayType(Long merchantId, String mchId){
        AgentXingyeMerchantPayTypeCriteria agentXingyeMerchantPayTypeCriteria = new AgentXingyeMerchantPayTypeCriteria();
        agentXingyeMerchantPayTypeCriteria.createCriteria().andMerchantIdEqualTo(merchantId);
        List<AgentXingyeMerchantPayType> agentXingyeMerchantPayTypes = agentXingyeMerchantPayTypeMapper.selectByExample(agentXingyeMerchantPayTypeCriteria);
        if(agentXingyeMerchantPayTypes.size()>0) return "";
        //为商户初始化全部支付方式（禁用状态）
        AgentXingyePayTypeCriteria agentXingyePayTypeCriteria = new AgentXingyePayTypeCriteria();
        // The criteria has no conditions, so every AgentXingyePayType row is selected; if that
        // table is empty the merchant gets no rows.
        List<AgentXingyePayType> agentXingyePayTypes = agentXingyePayTypeMapper.selectByExample(agentXingyePayTypeCriteria);
        for (AgentXingyePayType agentXingyePayType :agentXingyePayTypes) {
            AgentXingyeMerchantPayType agentXingyeMerchantPayType = new AgentXingyeMerchantPayType();
            agentXingyeMerchantPayType.setStatus((byte) 1);
            agentXingyeMerchantPayType.setUpdateTime(new Date());
            agentXingyeMerchantPayType.setCreateTime(new Date());
            agentXingyeMerchantPayType.setMerchantId(merchantId);
            agentXingyeMerchantPayType.setXyPayTypeId(agentXingyePayType.getId());
            agentXingyeMerchantPayTypeMapper.insertSelective(agentXingyeMerchantPayType);
            log.info("初始化支付方式:"+JSON.toJSONString(agentXingyeMerchantPayType));
        }
        return "";
    }

    /**
     *
     * 其它服务未完善退回
     */
    @Override
    @Transactional
    public void alterXYBankIsStatus(Long managerId, Long xyBankId) throws Exception {
        // Sets status (not xyStatus) to 3 on the detail row with this id, whatever its current
        // state; alterXYBankStatus uses that status 3 as its gate.
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail=new AgentSignXingYeMerchantDetail();
        agentSignXingYeMerchantDetail.setId(xyBankId);
        agentSignXingYeMerchantDetail.setStatus((byte) 3);
        agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
    }

    /**
     *
     * 完善未完善退回
     */
    @Override
    @Transactional
    public void alterXYBankStatus(Long managerId, Long xyBankId) throws Exception {
        // Moves xyStatus to 2, the state submittedXYBank requires, but only when status is 3; any
        // other status returns with no change and no error.
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyXYBankInfo applyXYBankInfo= this.info(xyBankId);
        if(applyXYBankInfo == null){
            throw new MyException("数据有误");
        }
        if(applyXYBankInfo.getStatus().equals((byte)3)){
            AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail=new AgentSignXingYeMerchantDetail();
            agentSignXingYeMerchantDetail.setId(xyBankId);
            agentSignXingYeMerchantDetail.setXyStatus((byte) 2);
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
        }
    }

    /**
     *
     * 业务填写申请信息
     */
    @Override
    @Transactional
    public void entryXYBank(Long managerId, ApplyXYBank applyXYBank) throws Exception {
        // Saves one step of the application through update, with no ownership check beyond the
        // caller existing; the agent and manager variants below add one.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        this.update(applyXYBank);
    }

    /**
     *
     * 业务填写获取申请信息
     */
    @Override
    public ApplyXYBankInfoReturn xyBankInfo(Long managerId, Long xyBankId) throws Exception {
        // Loads the enriched view from info, throws if it is missing, and copies matching property
        // names into the return type.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyXYBankInfoReturn applyXYBankInfoReturn=new ApplyXYBankInfoReturn();
        ApplyXYBankInfo applyXYBankInfo= this.info(xyBankId);
        if(applyXYBankInfo == null)
            throw new MyException("数据有误");
        BeanUtils.copyProperties(applyXYBankInfo,applyXYBankInfoReturn);
        return applyXYBankInfoReturn;
    }

    /**
     * 业务填写查询返回------综合搜索-按照商家名称查询
     */
    @Override
    public ApplyXYBankReturn selectXYBankList(Long managerId, String merchantName, Page page) throws Exception {
        // Counts first and loads the page only when the count is positive, so with zero matches
        // the list is never set. The passed-in page is updated with totalCount and returned in the
        // result. The two null arguments switch off the agent and manager filters.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyXYBankReturn applyLaCaraReturn=new ApplyXYBankReturn();
        ApplyXYBankFrom applyXYBankFrom=new ApplyXYBankFrom();
        applyXYBankFrom.setPage(page);
        applyXYBankFrom.setMerchantName(merchantName);
        int totalCount=xyBankMapper.selectXYBankListCount(applyXYBankFrom,null,null);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        if(totalCount>0){
            List<ApplyXYBankList> applyXYBankLists=xyBankMapper.selectXYBankList(applyXYBankFrom,null,null);
            applyLaCaraReturn.setApplyXYBankLists(applyXYBankLists);
        }
        return applyLaCaraReturn;
    }

    /**
     *
     * 驳回申请
     */
    @Override
    @Transactional
    public void alterXYBankRejected(Long managerId, Long xyBankId, String errMsg) throws Exception {
        // Rejection applies only from xyStatus 2 and stores errMsg; an application in any other
        // state is left as it is, without an error.
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyXYBankInfo applyXYBankInfo= this.info(xyBankId);
        if(applyXYBankInfo == null){
            throw new MyException("数据有误");
        }
        if(applyXYBankInfo.getXyStatus().equals((byte)2)){
            AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail=new AgentSignXingYeMerchantDetail();
            agentSignXingYeMerchantDetail.setId(xyBankId);
            agentSignXingYeMerchantDetail.setXyStatus((byte) 3);
            agentSignXingYeMerchantDetail.setErrMsg(errMsg);
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
        }
    }

    /**
     *
     * 代理商填写申请信息
     */
    @Override
    @Transactional
    public void entryXYBankAgent(Long managerId, ApplyXYBank applyXYBank) throws Exception {
        // checkLaCaraAgent runs before update, so an agent can edit only applications whose
        // merchant names them as agent or parent agent.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        this.checkLaCaraAgent(myInfo.getAgentId(),applyXYBank.getId());
        this.update(applyXYBank);
    }

    /**
     *
     * 代理商获取申请信息
     */
    @Override
    public ApplyXYBankInfoReturn xyBankInfoAgent(Long managerId, Long xyBankId) throws Exception {
        // The ownership check has already found a merchant for this id, so info is called without
        // its own null check here.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        this.checkLaCaraAgent(myInfo.getAgentId(),xyBankId);
        ApplyXYBankInfoReturn applyXYBankInfoReturn=new ApplyXYBankInfoReturn();
        ApplyXYBankInfo applyXYBankInfo= this.info(xyBankId);
        BeanUtils.copyProperties(applyXYBankInfo,applyXYBankInfoReturn);
        return applyXYBankInfoReturn;
    }

    /**
     * 代理商查询返回
     */
    @Override
    public ApplyXYBankReturn selectXYBankListAgent(Long managerId, Page page) throws Exception {
        // Same count-then-load paging as selectXYBankList, filtered by the caller's agentId and
        // with no merchant name filter.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyXYBankReturn applyLaCaraReturn=new ApplyXYBankReturn();
        ApplyXYBankFrom applyXYBankFrom=new ApplyXYBankFrom();
        applyXYBankFrom.setPage(page);
        int totalCount=xyBankMapper.selectXYBankListCount(applyXYBankFrom,myInfo.getAgentId(),null);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        if(totalCount>0){
            List<ApplyXYBankList> applyXYBankLists=xyBankMapper.selectXYBankList(applyXYBankFrom,myInfo.getAgentId(),null);
            applyLaCaraReturn.setApplyXYBankLists(applyXYBankLists);
        }
        return applyLaCaraReturn;
    }
    /**
     *
     * 客户经理填写申请信息
     */
    @Override
    @Transactional
    public void entryXYBankManager(Long managerId, ApplyXYBank applyXYBank) throws Exception {
        // Ownership is checked against the caller's managerId directly, not against an agent id.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        this.checkLaCaraManager(managerId,applyXYBank.getId());
        this.update(applyXYBank);
    }

    /**
     *
     * 客户经理获取申请信息
     */
    @Override
    public ApplyXYBankInfoReturn xyBankIdInfoManager(Long managerId, Long xyBankId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        this.checkLaCaraManager(managerId,xyBankId);
        ApplyXYBankInfoReturn applyXYBankInfoReturn=new ApplyXYBankInfoReturn();
        ApplyXYBankInfo applyXYBankInfo= this.info(xyBankId);
        BeanUtils.copyProperties(applyXYBankInfo,applyXYBankInfoReturn);
        return applyXYBankInfoReturn;
    }

    /**
     * 客户经理查询返回
     */
    @Override
    public ApplyXYBankReturn selectXYBankListManager(Long managerId, Page page) throws Exception {
        // Same paging pattern, filtered by managerId in the third mapper argument.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if(myInfo == null)
            throw new MyException("非法访问");
        ApplyXYBankReturn applyLaCaraReturn=new ApplyXYBankReturn();
        ApplyXYBankFrom applyXYBankFrom=new ApplyXYBankFrom();
        applyXYBankFrom.setPage(page);
        int totalCount=xyBankMapper.selectXYBankListCount(applyXYBankFrom,null,managerId);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        if(totalCount>0){
            List<ApplyXYBankList> applyXYBankLists=xyBankMapper.selectXYBankList(applyXYBankFrom,null,managerId);
            applyLaCaraReturn.setApplyXYBankLists(applyXYBankLists);
        }
        return applyLaCaraReturn;
    }





    /**
     * Loads one application and adds display values: the names of its business and account city
     * and province, and preview URLs for the four photo key fields. It returns null when the row
     * is missing; every block checks for null first, so a missing row causes no lookup.
     */
    private ApplyXYBankInfo info(Long xyBankId) throws Exception{
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        ApplyXYBankInfo applyXYBankInfo = xyBankMapper.xyBankInfo(xyBankId);
        if (applyXYBankInfo == null || applyXYBankInfo.getCity() == null || "".equals(applyXYBankInfo.getCity())) {
        } else {
            // cityOrProvince takes (province, city) with one side null; only the first match is
            // used, and with no match the name stays unset.
            List<ApplyArea> applyAreas = xyBankMapper.cityOrProvince(null,applyXYBankInfo.getCity());
            if (applyAreas.size() > 0) {
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setCityName(applyArea.getName());
            }
        }
        if (applyXYBankInfo == null || applyXYBankInfo.getProvince() == null || "".equals(applyXYBankInfo.getProvince())) {
        } else {
            List<ApplyArea> applyAreas = xyBankMapper.cityOrProvince(applyXYBankInfo.getProvince(),null);
            if (applyAreas.size() > 0) {
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setProvinceName(applyArea.getName());
            }
        }

        if (applyXYBankInfo == null || applyXYBankInfo.getAccountCity() == null || "".equals(applyXYBankInfo.getAccountCity())) {
        } else {
            List<ApplyArea> applyAreas = xyBankMapper.cityOrProvince(null,applyXYBankInfo.getAccountCity());
            if (applyAreas.size() > 0) {
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setAccountCityName(applyArea.getName());
            }
        }
        if (applyXYBankInfo == null || applyXYBankInfo.getAccountProvince() == null || "".equals(applyXYBankInfo.getAccountProvince())) {
        } else {
            List<ApplyArea> applyAreas = xyBankMapper.cityOrProvince(applyXYBankInfo.getAccountProvince(),null);
            if (applyAreas.size() > 0) {
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setAccountProvinceName(applyArea.getName());
            }
        }
        // Each photo field can hold several keys separated by ";", so getUrl returns a matching
        // ";"-separated list of URLs.
        if(applyXYBankInfo==null || applyXYBankInfo.getIndentityPhotoOss() == null ||"".equals(applyXYBankInfo.getIndentityPhotoOss())){

        }else {
            applyXYBankInfo.setIndentityPhotoUrl(getUrl(applyXYBankInfo.getIndentityPhotoOss()));
        }
        if(applyXYBankInfo==null || applyXYBankInfo.getLicensePhotoOss() == null ||"".equals(applyXYBankInfo.getLicensePhotoOss())){

        }else {
            applyXYBankInfo.setLicensePhotoUrl(getUrl(applyXYBankInfo.getLicensePhotoOss()));
        }
        if(applyXYBankInfo==null || applyXYBankInfo.getProtocolPhotoOss() == null ||"".equals(applyXYBankInfo.getProtocolPhotoOss())){

        }else {
            applyXYBankInfo.setProtocolPhotoUrl(getUrl(applyXYBankInfo.getProtocolPhotoOss()));
        }
        if(applyXYBankInfo==null || applyXYBankInfo.getOrgPhotoOss() == null ||"".equals(applyXYBankInfo.getOrgPhotoOss())){

        }else {
            applyXYBankInfo.setOrgPhotoUrl(getUrl(applyXYBankInfo.getOrgPhotoOss()));
        }
        return applyXYBankInfo;
    }

    /**
     * Turns a ";"-separated key list into a ";"-separated URL list in the same order, using the
     * storage chosen by getUploadSystem. Empty segments are dropped: "a;;b" becomes "<url of
     * a>;<url of b>", and an input of only separators gives "".
     */
    private String getUrl(String key){
        String urlList = "";
        String[] keyArray = key.split(";");
        for (String keying : keyArray) {
            if(keying!=null && !"".equals(keying)){
                if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
                    urlList = urlList + fastdfsConfig.getFastdfsAccessPath() + keying;
                    urlList = urlList + ";";
                }else {
                    urlList = urlList + aliyunInterface.getDownloadURL(keying);
                    urlList = urlList + ";";
                }
            }
        }
        // Removes the separator added after the last URL; the check keeps substring from running
        // on an empty result.
        if(!"".equals(urlList)){
            urlList=urlList.substring(0, urlList.length() - 1);
        }
        return urlList;
    }

    /**
     * Throws unless the merchant behind this application exists and its managerId equals the
     * caller's; null or zero ids are rejected before the lookup.
     */
    private void checkLaCaraManager(Long managerId,Long xyBankId)throws Exception{
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        if(managerId == null||managerId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        AgentMerchant agentMerchant=xyBankMapper.getMerchantByBankId(xyBankId);
        if(agentMerchant==null || !agentMerchant.getManagerId().equals(managerId)){
            throw new MyException("数据有误");
        }
    }

    private void checkLaCaraAgent(Long agentId,Long xyBankId)throws Exception{
        if(xyBankId == null||xyBankId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        if(agentId == null||agentId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        AgentMerchant agentMerchant=xyBankMapper.getMerchantByBankId(xyBankId);
        // The agent passes if it matches either the merchant's agentId or its pAgentId; with no
        // merchant, the check throws.
        if(agentMerchant==null || ! (agentMerchant.getAgentId().equals(agentId)||agentMerchant.getpAgentId().equals(agentId))){
            throw new MyException("数据有误");
        }
    }

    /**
     * Writes one step of an application, chosen by step. "merchantDetail", "merchant" and
     * "bankAccount" each update only their own row, and any other value throws. Selective updates
     * mean that fields left null in ApplyXYBank keep their stored values.
     */
    private void update(ApplyXYBank applyXYBank)throws Exception{
        if(applyXYBank==null)
            throw new MyException("数据有误");
        // applyXYBank.getId() is the application id used to find the three row ids, the same
        // lookup as submittedXYBank.
        ApplyAllId applyAllId = xyBankMapper.selectIdByDetailId(applyXYBank.getId());
        if(applyAllId==null)
            throw new MyException("数据有误");
        if(applyAllId.getXingyeAccountId()==null || applyAllId.getXingyeMerchantDetailId()==null || applyAllId.getXingyeMerchantId()==null )
            throw new MyException("数据有误");
        String step = applyXYBank.getStep();
        if ("merchantDetail".equals(step)) {
            AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail = new AgentSignXingYeMerchantDetail();
            agentSignXingYeMerchantDetail.setId(applyAllId.getXingyeMerchantDetailId());
            agentSignXingYeMerchantDetail.setMerchantShortName(applyXYBank.getMerchantShortName());
            agentSignXingYeMerchantDetail.setIndustrId(applyXYBank.getIndustrId());
            agentSignXingYeMerchantDetail.setProvince(applyXYBank.getProvince());//业务信息需要
            agentSignXingYeMerchantDetail.setAddress(applyXYBank.getAddress());
            agentSignXingYeMerchantDetail.setCity(applyXYBank.getCity());//业务信息需要
            agentSignXingYeMerchantDetail.setCounty(applyXYBank.getCounty());//业务信息需要
            agentSignXingYeMerchantDetail.setTel(applyXYBank.getTel());//业务信息需要
            agentSignXingYeMerchantDetail.setEmail(applyXYBank.getEmail());
            agentSignXingYeMerchantDetail.setLegalPerson(applyXYBank.getLegalPerson());//业务信息需要
            agentSignXingYeMerchantDetail.setCustomerPhone(applyXYBank.getCustomerPhone());
            agentSignXingYeMerchantDetail.setPrincipal(applyXYBank.getPrincipal());
            agentSignXingYeMerchantDetail.setPrincipalMobile(applyXYBank.getPrincipalMobile());
            agentSignXingYeMerchantDetail.setIdCode(applyXYBank.getIdCode());
            agentSignXingYeMerchantDetail.setIndentityPhotoOss(applyXYBank.getIndentityPhotoOss());
            agentSignXingYeMerchantDetail.setIndentityPhoto(applyXYBank.getIndentityPhoto());
            agentSignXingYeMerchantDetail.setLicensePhotoOss(applyXYBank.getLicensePhotoOss());
            agentSignXingYeMerchantDetail.setLicensePhoto(applyXYBank.getLicensePhoto());
            agentSignXingYeMerchantDetail.setProtocolPhotoOss(applyXYBank.getProtocolPhotoOss());
            agentSignXingYeMerchantDetail.setProtocolPhoto(applyXYBank.getProtocolPhoto());
            agentSignXingYeMerchantDetail.setOrgPhotoOss(applyXYBank.getOrgPhotoOss());
            agentSignXingYeMerchantDetail.setOrgPhoto(applyXYBank.getOrgPhoto());
            agentSignXingYeMerchantDetail.setBusinessLicense(applyXYBank.getBusinessLicense());//营业执照号码填写“无”
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
        }else if ("merchant".equals(step)) {
            // chPayAuth is always written as 1 here, whatever the caller sends, and isHaveWxPublic
            // saved here later decides whether addPayType sends the partner.
            AgentSignXingYeMerchant agentSignXingYeMerchant = new AgentSignXingYeMerchant();
            agentSignXingYeMerchant.setId(applyAllId.getXingyeMerchantId());
            agentSignXingYeMerchant.setName(applyXYBank.getName());
            //（0:平齐
            // （1:0.4%,25万封顶（刷卡寸金 ）
            // （2:0.4%,25万封顶极速扫码
            // （3:0.3%,25万封顶极速扫码 ）
            // （4:0.28%,零风险秒到 ）
            // （5:0.65%（寸金）
            // （6:专业版1 （0.25%
            // （7:专业版2 （0.30%
            // （8:专业版3 （0.38%
            // （9:专业版4 （0.45%
            // （10:专业版5 （0.53%
            agentSignXingYeMerchant.setFeeType(applyXYBank.getFeeType());
            agentSignXingYeMerchant.setMchDealType(applyXYBank.getMchDealType());//委托代理
            agentSignXingYeMerchant.setChPayAuth(1);//1.是，0.否
            agentSignXingYeMerchant.setRemark(applyXYBank.getRemark());
            agentSignXingYeMerchant.setIsHaveWxPublic(applyXYBank.getIsHaveWxPublic());
            agentSignXingYeMerchantMapper.updateByPrimaryKeySelective(agentSignXingYeMerchant);
        }else if ("bankAccount".equals(step)) {
            AgentSignXingYeAccount agentSignXingYeAccount = new AgentSignXingYeAccount();
            agentSignXingYeAccount.setId(applyAllId.getXingyeAccountId());
            agentSignXingYeAccount.setAccountCode(applyXYBank.getAccountCode());
            agentSignXingYeAccount.setBankId(applyXYBank.getBankId());
            agentSignXingYeAccount.setAccountName(applyXYBank.getAccountName());
            agentSignXingYeAccount.setAccountType(applyXYBank.getAccountType());//1.对公 ,2:个人（扫码与快捷 ）
            agentSignXingYeAccount.setContactLine(applyXYBank.getContactLine());
            agentSignXingYeAccount.setBankName(applyXYBank.getBankName());
            // The account row takes the account-prefixed fields of ApplyXYBank, so the merchant's
            // business province and city are never copied into it.
            agentSignXingYeAccount.setProvince(applyXYBank.getAccountProvince());
            agentSignXingYeAccount.setCity(applyXYBank.getAccountCity());
            agentSignXingYeAccount.setCounty(applyXYBank.getAccountCounty());
            agentSignXingYeAccount.setAddress(applyXYBank.getAccountAddress());
            agentSignXingYeAccount.setIdCardType(applyXYBank.getIdCardType());//1:身份证， 2: 户口本  ,3 :护照 ，4:军官证 ,5:警官证  ,6 :士兵证 ,7 :外国人居留证或者其它
            agentSignXingYeAccount.setIdCard(applyXYBank.getIdCard());
            agentSignXingYeAccount.setTel(applyXYBank.getAccountTel());
            agentSignXingYeAccountMapper.updateByPrimaryKeySelective(agentSignXingYeAccount);
        }else {
            throw new MyException("分步状态有误");
        }
    }

}
