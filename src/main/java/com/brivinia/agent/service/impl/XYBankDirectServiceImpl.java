/*
 * Runs the back-office workflow for merchant applications to a bank payment gateway. It edits
 * three linked records (merchant, merchant detail and settlement account), moves the detail's
 * xyStatus through review, submits the application to the gateway, seeds and opens the merchant's
 * pay types, and changes their bill rates. Each public method first resolves managerId through
 * agentSalesmanMapper.getMyInfo and rejects the call when no row comes back. The three record ids
 * are always found together through xyBankDirectMapper.selectIdByDetailId. Gateway calls share the
 * partner, key and url fields and go through the MerchantAddApplication singleton. The expected
 * order is: entry* edits, detail reaches xyStatus 2, submittedXYBank, xyBackPass, then addPayType
 * and updateBillRate per pay type.
 */
package com.brivinia.agent.service.impl;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivitra.sdkpay.application.MerchantAddApplication;
import com.brivitra.sdkpay.request.MchPayConf;
import com.brivitra.sdkpay.request.MerchantAddRequest;
import com.brivitra.sdkpay.request.UploadImageRequest;
import com.brivitra.sdkpay.response.BillRateResponse;
import com.brivitra.sdkpay.response.GenerateResponse;
import com.brivitra.sdkpay.response.MerchantAddResponse;
import com.brivitra.sdkpay.response.MerchantPayAddResponse;
import com.brivitra.sdkpay.response.PicUploadResponse;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.xyBank.ApplyAllId;
import com.brivinia.agent.applyPay.xyBank.ApplyArea;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeInfo;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeList;
import com.brivinia.agent.applyPay.xyBank.ApplyUploadFile;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBank;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankFrom;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfo;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfoReturn;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankList;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankPass;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankReturn;
import com.brivinia.agent.common.BigDecimalAlgorithm;
import com.brivinia.agent.common.DateUtils;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.WxSubMchManageMapper;
import com.brivinia.agent.dao.XYBankDirectMapper;
import com.brivinia.agent.service.XYBankDirectService;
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
import java.text.DateFormat;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring singleton service, so its injected fields are shared by all requests; it holds no
 * per-request state, and every method works only on its arguments and the database.
 */
@Service
public class XYBankDirectServiceImpl implements XYBankDirectService {
    private static final Logger log = LoggerFactory.getLogger(XYBankDirectServiceImpl.class);

    @Autowired
    private XYBankDirectMapper xyBankDirectMapper;
    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;
    /**
     * The account, merchant and merchant-detail mappers write the three records of one
     * application, whose ids come from selectIdByDetailId; each update in this class goes through
     * updateByPrimaryKeySelective, which writes only the non-null fields of the object passed in.
     */
    @Autowired
    private AgentSignXingYeAccountMapper agentSignXingYeAccountMapper;
    @Autowired
    private AgentSignXingYeMerchantMapper agentSignXingYeMerchantMapper;
    @Autowired
    private AgentSignXingYeMerchantDetailMapper agentSignXingYeMerchantDetailMapper;
    @Autowired
    private AgentXingyePayTypeMapper agentXingyePayTypeMapper;
    /**
     * Rows of this table are per-merchant pay types: the private addPayType seeds them with status
     * 1, and the public addPayType turns them to status 0 once the gateway has opened them.
     */
    @Autowired
    private AgentXingyeMerchantPayTypeMapper agentXingyeMerchantPayTypeMapper;
    @Autowired
    private WxSubMchManageMapper wxSubMchManageMapper;
    /**
     * Used for storage and download links only when fastdfsConfig's upload system is anything
     * other than "fastdfs".
     */
    @Autowired
    private AliyunInterface aliyunInterface;

    /**
     * Partner number sent on every gateway request; the property defaults to empty, so a missing
     * setting shows up only as a gateway error.
     */
    @Value("${direct.xingye.partner:}")
    private String partner;
    /**
     * Signing key for gateway requests; methods set it on a request only after that request has
     * been logged.
     */
    @Value("${direct.xingye.key:}")
    private String key;
    /**
     * Alternate partner sent only when opening a pay type for a merchant flagged as having a
     * WeChat public account, see addPayType.
     */
    @Value("${direct.xingye.weixin.public.partner:}")
    private String xingYeWeiXinPublicPartner;
    /**
     * Gateway endpoint passed as URL on every gateway request built in this class.
     */
    private String url = "https://interface.swiftpass.cn/sppay-interface-war/gateway";

    /**
     * Its getUploadSystem value picks between FastDFS and Aliyun OSS, both here and in getUrl.
     */
    @Autowired
    private FastdfsConfig fastdfsConfig;

    /**
     * Stores an uploaded picture in the configured storage and also sends it to the gateway's
     * pic_upload service. The result carries the storage key (ossPic), a preview link and the
     * gateway's own picture reference (pic), which the caller saves as the *PhotoOss and *Photo
     * fields used in update. The byte array parameter is not read; inputStream feeds storage and
     * multipartFile feeds the gateway call.
     */
    @Override
    public ApplyUploadFile uploadFile(Long managerId, byte[] file, String filename,String id, InputStream inputStream, MultipartFile multipartFile)
            throws Exception {
        // The caller's identity is checked before any storage or gateway work happens.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();

        ApplyUploadFile applyUploadFile = new ApplyUploadFile();
        // This local key shadows the signing-key field, which is why the gateway request below
        // refers to this.key explicitly.
        String key;
        String link;
        // FastDFS returns its own key, which is appended to the configured access path to form the
        // link.
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            key = FastdfsUtils.uploadFile(IOUtils.toByteArray(inputStream), filename, fastdfsConfig.getFastdfsTrackerPath());
            link = fastdfsConfig.getFastdfsAccessPath() + key;
        } else{
            // OSS keys are built as the current day in yyyyMMdd, a random UUID and the original
            // filename, joined by "/", so two uploads with the same name never collide.
            key = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) +"/"+ UUID.randomUUID() +"/"+ filename;
            aliyunInterface.uploadFile(inputStream, key);
            link = aliyunInterface.getDownloadURL(key);
        }
        // The storage key is set whatever its value, but the preview link only when the key is
        // non-empty.
        applyUploadFile.setOssPic(key);
        if (key != null && !"".equals(key)){
            applyUploadFile.setPreviewLink(link);
        }
        // The gateway receives the file from multipartFile, not from inputStream, because
        // inputStream has already been read to the end by the storage upload.
        UploadImageRequest uploadImageRequest = new UploadImageRequest();
        uploadImageRequest.setMultipartFile(multipartFile);
        // The id argument is forwarded as the gateway's picture type; it is not checked here.
        uploadImageRequest.setPicType(id);
        uploadImageRequest.setPARTNER(partner);
        uploadImageRequest.setService("pic_upload");
        uploadImageRequest.setURL(url);
        log.info("银行上传图片请求参数：" + JSON.toJSONString(uploadImageRequest));
        // the security key is set after logging so it never reaches the log
        uploadImageRequest.setSECURITY_KEY(this.key);
        // By this point the file is already in storage, so a gateway failure below leaves it there
        // without a gateway reference.
        PicUploadResponse picUploadResponse = merchantAddApplication.uploadImage(uploadImageRequest);
        log.info("银行上传图片返回参数：" + JSON.toJSONString(picUploadResponse));
        if (picUploadResponse == null){
            throw new MyException("上传失败");
        }
        // Only "T" counts as success; any other flag, including null, throws with the gateway's
        // error message.
        if ("T".equals(picUploadResponse.getIsSuccess())){
            applyUploadFile.setPic(picUploadResponse.getPic());
        }else{
            throw  new MyException(picUploadResponse.getErrorMsg());
        }
        return applyUploadFile;
    }

    /**
     * Lists one merchant's pay types via merchantPayType; the id is checked before the caller, and
     * an empty list is returned as is.
     */
    @Override
    public List<ApplyPayTypeList> payTypeList(Long managerId, Long xyBankId) throws Exception {
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("id不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        List<ApplyPayTypeList> merchantPayType = xyBankDirectMapper.merchantPayType(xyBankId);
        return merchantPayType;
    }

    /**
     * Changes the bill rate of a pay type that is already open. The rate string is validated by
     * format and by range, the gateway's settingBillRate is called with the merchant's mchId and
     * the row's apiCode, and on success the row stores the new rate as updateBillRate with the
     * time it takes effect. billRate itself is not touched here.
     */
    @Override
    @Transactional
    public void updateBillRate(Long managerId, Long payTypeListId, String billrate) throws Exception {
        if (payTypeListId == null || payTypeListId.equals(0L)){
            throw new MyException("id不能为空");
        }
        if (billrate == null || "".equals(billrate)){
            throw new MyException("id不能为空");
        }
        // Accepts a whole number without leading zeros, or 0, optionally followed by a dot and up
        // to two digits: "0.38" and "0.5" pass, "0.385", "00.3" and ".3" fail, and "0." passes but
        // parses to 0.0 and so fails the range check.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); // 判断小数点后2位的数字的正则表达式
        Matcher match = pattern.matcher(billrate);
        if (!match.matches()){
            throw new MyException("费率超出范围");
        }
        // The regex has already excluded signs, exponents and other forms Double.valueOf would
        // accept, so only plain decimals reach this line.
        Double updateBillRate = Double.valueOf(billrate);
        // Both ends are inclusive: 0.25 and 0.6 pass, 0.24 and 0.61 throw.
        if (updateBillRate < 0.25 ||updateBillRate > 0.6){
            throw new MyException("费率超出范围");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyPayTypeInfo applyPayTypeInfo = xyBankDirectMapper.merchantPayTypeByPayTypeListId(payTypeListId);
        if (applyPayTypeInfo == null){
            throw new MyException("参数错误");
        }
        // Status 1 is the seeded, not yet opened state, so a rate can only be changed on a row
        // that addPayType has already opened.
        if (applyPayTypeInfo.getStatus().equals((byte)1)){
            throw new MyException("未开通");
        }

        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        MchPayConf mchPayConfs = new MchPayConf();
        mchPayConfs.setMerchantId(applyPayTypeInfo.getMchId());
        mchPayConfs.setApiCode(applyPayTypeInfo.getApiCode());
        // The parsed rate is passed to BigDecimalAlgorithm.multiplication together with 10f before
        // it goes to the gateway, while the database below keeps the unscaled Double, so the two
        // are on different scales.
        mchPayConfs.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billrate),10f));
        mchPayConfs.setPARTNER_SPECIAL(partner);
        mchPayConfs.setURL(url);
        log.info("银行修改费率请求参数：" + JSON.toJSONString(mchPayConfs));
        mchPayConfs.setSECURITY_KEY(key);
        // Casting a null result is allowed in Java, so the null check after the cast still catches
        // a missing response; a response of another subtype would throw ClassCastException
        // instead.
        GenerateResponse generateResponse = merchantAddApplication.settingBillRate(mchPayConfs);
        BillRateResponse billRateResponse = (BillRateResponse) generateResponse;
        log.info("银行修改费率返回参数：" + JSON.toJSONString(billRateResponse));
        if (billRateResponse == null){
            throw new MyException("修改失败");
        }
        // Only an explicit "F" aborts; any other flag goes on to read the returned pay
        // configuration.
        if ("F".equals(billRateResponse.getIsSuccess())){
            throw  new MyException(billRateResponse.getErrorMsg());
        }
        MchPayConf mchPayConf = billRateResponse.getMchPayConf();
        DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fallback effective time: the date DateUtils.getNextDay gives for now and 1, used only
        // when the gateway sends no rateEfficientTime.
        Date date = DateUtils.getNextDay(new Date(), 1);
        AgentXingyeMerchantPayType agentXingyeMerchantPayType = new AgentXingyeMerchantPayType();
        agentXingyeMerchantPayType.setId(payTypeListId);
        agentXingyeMerchantPayType.setUpdateBillRate(updateBillRate);
        // Whichever time is used must be in yyyy-MM-dd HH:mm:ss, or the parse on the next line
        // throws ParseException and the method fails after the gateway has already applied the
        // change.
        String time = mchPayConf.getRateEfficientTime() == null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) : mchPayConf.getRateEfficientTime();
        agentXingyeMerchantPayType.setRateOperationTime(format.parse(time));
        agentXingyeMerchantPayType.setUpdateTime(new Date());
        // The selective update leaves apiCode, status and billRate as they are.
        agentXingyeMerchantPayTypeMapper.updateByPrimaryKeySelective(agentXingyeMerchantPayType);
        log.info("银行修改费率请求成功:" + JSON.toJSONString(agentXingyeMerchantPayType));
    }

    /**
     * Opens a seeded pay type on the gateway through normal_mch_pay_conf_add at a validated rate,
     * then records the returned apiCode, marks the row status 0 and sets both billRate and
     * updateBillRate to the same rate. Validation of the rate string is the same as in
     * updateBillRate: two decimals at most, between 0.25 and 0.6 inclusive.
     */
    @Override
    @Transactional
    public void addPayType(Long managerId, Long payTypeListId, String billrate) throws Exception {
        if (payTypeListId == null || payTypeListId.equals(0L)){
            throw new MyException("id不能为空");
        }
        if (billrate == null || "".equals(billrate)){
            throw new MyException("id不能为空");
        }
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); // 判断小数点后2位的数字的正则表达式
        Matcher match = pattern.matcher(billrate);
        if (!match.matches()){
            throw new MyException("费率超出范围");
        }
        Double updateBillRate = Double.valueOf(billrate);
        if (updateBillRate < 0.25 ||updateBillRate > 0.6){
            throw new MyException("费率超出范围");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyPayTypeInfo applyPayTypeInfo = xyBankDirectMapper.merchantPayTypeByPayTypeListId(payTypeListId);
        if (applyPayTypeInfo == null){
            throw new MyException("参数错误");
        }
        // Status 0 means already opened, so a second call for the same row is refused instead of
        // asking the gateway twice.
        if (applyPayTypeInfo.getStatus().equals((byte)0)){
            throw new MyException("已开通");
        }
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        MchPayConf mchPayConf = new MchPayConf();
        mchPayConf.setMerchantId(applyPayTypeInfo.getMchId());
        // payTypeId is read as a string and converted here, so a non-numeric value throws
        // NumberFormatException before any gateway call.
        mchPayConf.setPayTypeId(Integer.valueOf(applyPayTypeInfo.getPayTypeId()));
        mchPayConf.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billrate),10f));
        mchPayConf.setPARTNER_SPECIAL(partner);
        mchPayConf.setURL(url);
        mchPayConf.setService_normal_mch_pay_conf_add("normal_mch_pay_conf_add");
        // Only for a merchant with isHaveWxPublic 1 and pay type id 2 is the request sent with the
        // alternate WeChat public partner; all other combinations use the default partner alone.
        if (applyPayTypeInfo.getIsHaveWxPublic().equals((byte)1) && applyPayTypeInfo.getXyPayTypeId().equals(2L)){
            mchPayConf.setPartner(xingYeWeiXinPublicPartner);
            log.info("未关注公众号!");
        }
        log.info("银行开通支付方式请求参数：" + JSON.toJSONString(mchPayConf));
        // As in uploadFile, the signing key is attached only after the request has been logged.
        mchPayConf.setSECURITY_KEY(key);
        GenerateResponse generateResponse = merchantAddApplication.merchantPayAdd(mchPayConf);
        // The same cast rule as in updateBillRate applies: null passes through to the null check
        // below.
        MerchantPayAddResponse merchantPayAddResponse = (MerchantPayAddResponse) generateResponse;
        log.info("银行开通支付方式返回参数：" + JSON.toJSONString(merchantPayAddResponse));
        if (merchantPayAddResponse == null){
            throw new MyException("开通失败");
        }
        if ("F".equals(merchantPayAddResponse.getIsSuccess())){
            throw  new MyException(merchantPayAddResponse.getErrorMsg());
        }
        mchPayConf = merchantPayAddResponse.getMchPayConf();
        AgentXingyeMerchantPayType agentXingyeMerchantPayType = new AgentXingyeMerchantPayType();
        // A success flag without an apiCode is still treated as failure, because updateBillRate
        // later needs that apiCode to address this pay type.
        if ("".equals(mchPayConf.getApiCode()) || mchPayConf.getApiCode() == null){
            throw  new MyException("开通失败");
        }
        agentXingyeMerchantPayType.setId(payTypeListId);
        agentXingyeMerchantPayType.setApiCode(mchPayConf.getApiCode());
        agentXingyeMerchantPayType.setUpdateBillRate(updateBillRate);
        // billRate and updateBillRate start equal; later rate changes move only updateBillRate.
        agentXingyeMerchantPayType.setBillRate(updateBillRate);
        // Status 0 marks the row as opened, which makes updateBillRate accept it and this method
        // refuse it.
        agentXingyeMerchantPayType.setStatus((byte)0);
        // Unlike updateBillRate, the fallback here is the current time rather than the next day.
        String time = mchPayConf.getRateEfficientTime() == null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : mchPayConf.getRateEfficientTime();
        agentXingyeMerchantPayType.setRateOperationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        agentXingyeMerchantPayType.setUpdateTime(new Date());
        agentXingyeMerchantPayTypeMapper.updateByPrimaryKeySelective(agentXingyeMerchantPayType);
        log.info("银行开通支付方式成功：" + JSON.toJSONString(agentXingyeMerchantPayType));
    }

    /**
     * Returns the province list for the application form; the caller must resolve through
     * getMyInfo.
     */
    @Override
    public List<ApplyArea> allProvince(Long managerId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        List<ApplyArea> applyArea = xyBankDirectMapper.allProvince();
        return applyArea;
    }

    /**
     * Returns the cities under one province code; a null or empty code is refused before the
     * caller is checked.
     */
    @Override
    public List<ApplyArea> cityByProvinceId(Long managerId, String ProvinceId) throws Exception {
        if (ProvinceId == null || "".equals(ProvinceId)){
            throw new MyException("省份id不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        List<ApplyArea> applyArea = xyBankDirectMapper.cityByProvinceId(ProvinceId);
        return applyArea;
    }

    /**
     * The ProvinceId parameter here carries a city code and is passed to countyBycityId to list
     * that city's counties.
     */
    @Override
    public List<ApplyArea> countyBycityId(Long managerId, String ProvinceId) throws Exception {
        if (ProvinceId == null || "".equals(ProvinceId)){
            throw new MyException("城市id不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        List<ApplyArea> applyArea = xyBankDirectMapper.countyBycityId(ProvinceId);
        return applyArea;
    }

    /**
     * Returns the bank list for the settlement account form; it is built as ApplyArea entries like
     * the area lists.
     */
    @Override
    public List<ApplyArea> allBankName(Long managerId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        List<ApplyArea> applyArea = xyBankDirectMapper.allBankName();
        return applyArea;
    }

    /**
     * Returns the industry list used to fill industrId in the merchant detail step.
     */
    @Override
    public List<ApplyArea> allIdustry(Long managerId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        List<ApplyArea> applyArea = xyBankDirectMapper.allIdustry();
        return applyArea;
    }

    /**
     * Sends a completed application to the gateway as normal_mch_add. It needs the detail at
     * xyStatus 2; on success it sets xyStatus 4 and stores the gateway's merchant id as mchId on
     * the merchant record, and on failure it sets xyStatus 3 with the gateway's error message and
     * throws.
     */
    @Override
    @Transactional
    public void submittedXYBank(Long managerId, Long xyBankId) throws Exception {
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        // xyBankId is the merchant detail id, which selectIdByDetailId expands into the ids of the
        // linked account, detail and merchant records.
        ApplyAllId applyAllId = xyBankDirectMapper.selectIdByDetailId(xyBankId);
        if (applyAllId == null){
            throw new MyException("数据有误");
        }
        // All three linked ids must exist, because the request below is assembled from all three
        // records.
        if (applyAllId.getXingyeAccountId() == null || applyAllId.getXingyeMerchantDetailId() == null || applyAllId.getXingyeMerchantId() == null){
            throw new MyException("数据有误");
        }

        AgentSignXingYeMerchantDetail agentXingYeMerchantDetail = agentSignXingYeMerchantDetailMapper.selectByPrimaryKey(applyAllId.getXingyeMerchantDetailId());
        // Only xyStatus 2 can be submitted; alterXYBankStatus moves a detail to 2, and a failed
        // submission moves it to 3.
        if (!agentXingYeMerchantDetail.getXyStatus().equals((byte)2)){
            throw new MyException("状态有误");
        }
        AgentSignXingYeAccount agentXingYeAccount = agentSignXingYeAccountMapper.selectByPrimaryKey(applyAllId.getXingyeAccountId());
        AgentSignXingYeMerchant agentXingYeMerchant = agentSignXingYeMerchantMapper.selectByPrimaryKey(applyAllId.getXingyeMerchantId());
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();

        // The request carries merchant-level fields at the top level and the detail and account
        // fields in the two inner objects built below.
        MerchantAddRequest merchantAddRequest = new MerchantAddRequest();
        merchantAddRequest.setMerchantName(agentXingYeMerchant.getName());
        merchantAddRequest.setFeeType(agentXingYeMerchant.getFeeType());
        merchantAddRequest.setMchDealType(String.valueOf(agentXingYeMerchant.getMchDealType()));
        merchantAddRequest.setRemark(agentXingYeMerchant.getRemark());
        merchantAddRequest.setChPayAuth(String.valueOf(agentXingYeMerchant.getChPayAuth()));
        // MerchantDetail and BankAccount are inner classes of the request, so they are created
        // through merchantAddRequest.new.
        MerchantAddRequest.MerchantDetail merchantDetail = merchantAddRequest.new MerchantDetail();
        merchantDetail.setMerchantShortName(agentXingYeMerchantDetail.getMerchantShortName());
        merchantDetail.setIndustrId(String.valueOf(agentXingYeMerchantDetail.getIndustrId()));
        merchantDetail.setProvince(agentXingYeMerchantDetail.getProvince());
        merchantDetail.setCity(agentXingYeMerchantDetail.getCity());
        merchantDetail.setAddress(agentXingYeMerchantDetail.getAddress());
        merchantDetail.setTel(agentXingYeMerchantDetail.getTel());
        merchantDetail.setEmail(agentXingYeMerchantDetail.getEmail());
        merchantDetail.setLegalPerson(agentXingYeMerchantDetail.getLegalPerson());
        merchantDetail.setCustomerPhone(agentXingYeMerchantDetail.getCustomerPhone());
        merchantDetail.setPrincipal(agentXingYeMerchantDetail.getPrincipal());
        merchantDetail.setPrincipalMobile(agentXingYeMerchantDetail.getPrincipalMobile());
        merchantDetail.setIdCode(agentXingYeMerchantDetail.getIdCode());
        merchantDetail.setIdCode(agentXingYeMerchantDetail.getIdCode());
        merchantDetail.setIndentityPhoto(agentXingYeMerchantDetail.getIndentityPhoto());
        merchantDetail.setLicensePhoto(agentXingYeMerchantDetail.getLicensePhoto());
        merchantDetail.setProtocolPhoto(agentXingYeMerchantDetail.getProtocolPhoto());
        merchantDetail.setOrgPhoto(agentXingYeMerchantDetail.getOrgPhoto());
        merchantDetail.setCounty(agentXingYeMerchantDetail.getCounty());
        merchantDetail.setBusinessLicense(agentXingYeMerchantDetail.getBusinessLicense());
        // The account fields come from the record written in update's bankAccount step, where
        // accountProvince and accountCity are saved as the account's province and city.
        MerchantAddRequest.BankAccount bankAccount = merchantAddRequest.new BankAccount();
        bankAccount.setAccountCode(agentXingYeAccount.getAccountCode());
        bankAccount.setBankId(String.valueOf(agentXingYeAccount.getBankId()));
        bankAccount.setAccountName(agentXingYeAccount.getAccountName());
        bankAccount.setAccountType(String.valueOf(agentXingYeAccount.getAccountType()));
        bankAccount.setContactLine(agentXingYeAccount.getContactLine());
        bankAccount.setBankName(agentXingYeAccount.getBankName());
        bankAccount.setProvince(agentXingYeAccount.getProvince());
        bankAccount.setCity(agentXingYeAccount.getCity());
        bankAccount.setIdCardType(String.valueOf(agentXingYeAccount.getIdCardType()));
        bankAccount.setIdCard(agentXingYeAccount.getIdCard());
        bankAccount.setAddress(agentXingYeAccount.getAddress());
        bankAccount.setTel(agentXingYeAccount.getTel());
        merchantAddRequest.setBankAccount(bankAccount);
        merchantAddRequest.setMerchantDetail(merchantDetail);
        // As elsewhere, the signing key is set two lines later, after the request has been logged.
        merchantAddRequest.setPARTNER(partner);
        merchantAddRequest.setURL(url);
        merchantAddRequest.setService("normal_mch_add");
        log.info("提交银行审核请求参数:" + JSON.toJSONString(merchantAddRequest));
        merchantAddRequest.setSECURITY_KEY(key);
        MerchantAddResponse merchantAddResponse = merchantAddApplication.normalMerchantAdd(merchantAddRequest);
        log.info("提交银行审核返回参数:" + JSON.toJSONString(merchantAddResponse));
        System.out.println("TEST:" + JSON.toJSONString(merchantAddResponse));
        // A null response throws before any status is written, so the detail stays at xyStatus 2
        // and can be submitted again.
        if (merchantAddResponse == null){
            throw new MyException("提交失败");
        }
        AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail = new AgentSignXingYeMerchantDetail();
        // Only "T" counts as success; any other flag takes the rejection branch below.
        if ("T".equals(merchantAddResponse.getIsSuccess())){
            // A success without a merchant id throws before any write, so the detail keeps
            // xyStatus 2.
            if (merchantAddResponse.getMerchantId() == null || "".equals(merchantAddResponse.getMerchantId())){
                throw  new MyException("参数缺失");
            }
            agentSignXingYeMerchantDetail.setId(applyAllId.getXingyeMerchantDetailId());
            // xyStatus 4 is one of the two states xyBackPass accepts for final approval.
            agentSignXingYeMerchantDetail.setXyStatus((byte)4);
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
            AgentSignXingYeMerchant agentSignXingYeMerchant = new AgentSignXingYeMerchant();
            agentSignXingYeMerchant.setId(applyAllId.getXingyeMerchantId());
            // mchId stored here is what addPayType and updateBillRate later send to the gateway as
            // the merchant id.
            agentSignXingYeMerchant.setMchId(merchantAddResponse.getMerchantId());
            agentSignXingYeMerchantMapper.updateByPrimaryKeySelective(agentSignXingYeMerchant);
            log.info("提交银行成功");
        }else{
            // Spring rolls back by default only for unchecked exceptions, so whether this status 3
            // write is kept after the throw below depends on MyException's type.
            agentSignXingYeMerchantDetail.setId(applyAllId.getXingyeMerchantDetailId());
            agentSignXingYeMerchantDetail.setXyStatus((byte)3);
            agentSignXingYeMerchantDetail.setErrMsg(merchantAddResponse.getErrorMsg());
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
            // The caller sees the gateway's own error text, the same text saved as errMsg on the
            // detail.
            throw  new MyException(merchantAddResponse.getErrorMsg());
        }

    }

    /**
     * Gives final approval to an application whose detail is at xyStatus 2 or 4. With status 0 in
     * the request, it sets xyStatus 0, clears errMsg, updates the merchant's pay channel and seeds
     * the merchant's pay types. Any other request status makes no change and raises no error.
     */
    @Override
    @Transactional
    public void xyBackPass(Long managerId, ApplyXYBankPass applyXYBankPass) throws Exception {
        if (applyXYBankPass == null || applyXYBankPass.getId() == null || applyXYBankPass.getId().equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyAllId applyAllId = xyBankDirectMapper.selectIdByDetailId(applyXYBankPass.getId());
        if (applyAllId == null){
            throw new MyException("数据有误");
        }
        if (applyAllId.getXingyeAccountId() == null || applyAllId.getXingyeMerchantDetailId() == null || applyAllId.getXingyeMerchantId() == null){
            throw new MyException("数据有误");
        }

        AgentSignXingYeMerchantDetail agentXingYeMerchantDetail = agentSignXingYeMerchantDetailMapper.selectByPrimaryKey(applyAllId.getXingyeMerchantDetailId());
        // Both the pre-submission state 2 and the submitted state 4 are accepted, so approval does
        // not require submittedXYBank to have run.
        if (!agentXingYeMerchantDetail.getXyStatus().equals((byte)2) && !agentXingYeMerchantDetail.getXyStatus().equals((byte)4)){
            throw new MyException("状态有误");
        }
        AgentSignXingYeMerchant agentXingYeMerchant = agentSignXingYeMerchantMapper.selectByPrimaryKey(applyAllId.getXingyeMerchantId());
        if (agentXingYeMerchant == null){
            throw new MyException("状态有误");
        }
        AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail = new AgentSignXingYeMerchantDetail();
        // getStatus is compared with a byte 0, so a request without a status throws
        // NullPointerException here.
        if (applyXYBankPass.getStatus().equals((byte)0)){
            agentSignXingYeMerchantDetail.setId(applyAllId.getXingyeMerchantDetailId());
            agentSignXingYeMerchantDetail.setXyStatus((byte)0);
            // Clearing errMsg drops any message left by an earlier rejection or failed submission.
            agentSignXingYeMerchantDetail.setErrMsg("");
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
            //完善入驻银行信息完成
            wxSubMchManageMapper.updatePayMerchantChannel(agentXingYeMerchantDetail.getMerchantId(), agentXingYeMerchantDetail.getPayChannelId());
            // With a Long and a String as arguments this call resolves to the private two-argument
            // addPayType, not the public three-argument one.
            addPayType(agentXingYeMerchant.getMerchantId(),agentXingYeMerchant.getMchId());
            log.info("最终审核银行通过");
        }
    }

    /**
     * Seeds one pay type row per entry in the global pay type table for a merchant, each with
     * status 1 (not opened). If the merchant already has any rows it returns without inserting, so
     * repeated approvals add no duplicates. The mchId parameter is not read, and the return value
     * is "" on both paths.
     */
    private String addPayType(Long merchantId,String mchId){
        AgentXingyeMerchantPayTypeCriteria agentXingyeMerchantPayTypeCriteria = new AgentXingyeMerchantPayTypeCriteria();
        agentXingyeMerchantPayTypeCriteria.createCriteria().andMerchantIdEqualTo(merchantId);
        List<AgentXingyeMerchantPayType> agentXingyeMerchantPayTypes = agentXingyeMerchantPayTypeMapper.selectByExample(agentXingyeMerchantPayTypeCriteria);
        // Any existing row, in any status, counts; a merchant missing only some pay types gets
        // none added.
        if (agentXingyeMerchantPayTypes.size()>0){
            return "";
        }
        AgentXingyePayTypeCriteria agentXingyePayTypeCriteria = new AgentXingyePayTypeCriteria();
        // The criteria object has no conditions added, so every pay type row is returned.
        List<AgentXingyePayType> agentXingyePayTypes = agentXingyePayTypeMapper.selectByExample(agentXingyePayTypeCriteria);
        for (AgentXingyePayType agentXingyePayType:agentXingyePayTypes) {
            AgentXingyeMerchantPayType agentXingyeMerchantPayType = new AgentXingyeMerchantPayType();
            // Status 1 is the state the public addPayType requires before it will open a pay type.
            agentXingyeMerchantPayType.setStatus((byte)1);
            agentXingyeMerchantPayType.setUpdateTime(new Date());
            agentXingyeMerchantPayType.setCreateTime(new Date());
            agentXingyeMerchantPayType.setMerchantId(merchantId);
            agentXingyeMerchantPayType.setXyPayTypeId(agentXingyePayType.getId());
            agentXingyeMerchantPayTypeMapper.insertSelective(agentXingyeMerchantPayType);
            log.info("银行初始化支付方式:" + JSON.toJSONString(agentXingyeMerchantPayType));
        }
        return "";
    }

    /**
     * Sets the detail's status column (not xyStatus) to 3 for the given detail id, with no read
     * first; an id with no row changes nothing and raises no error.
     */
    @Override
    @Transactional
    public void alterXYBankIsStatus(Long managerId, Long xyBankId) throws Exception {
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail = new AgentSignXingYeMerchantDetail();
        agentSignXingYeMerchantDetail.setId(xyBankId);
        // Status 3 is the value alterXYBankStatus checks before moving xyStatus to 2.
        agentSignXingYeMerchantDetail.setStatus((byte)3);
        agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
    }

    /**
     * Moves a detail to xyStatus 2, the state submittedXYBank requires, only when the status
     * returned by info is 3; any other status leaves the row unchanged without an error.
     */
    @Override
    @Transactional
    public void alterXYBankStatus(Long managerId, Long xyBankId) throws Exception {
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyXYBankInfo applyXYBankInfo = info(xyBankId);
        if (applyXYBankInfo == null){
            throw new MyException("数据有误");
        }
        // A null status from info throws NullPointerException here.
        if (applyXYBankInfo.getStatus().equals((byte)3)){
            AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail = new AgentSignXingYeMerchantDetail();
            agentSignXingYeMerchantDetail.setId(xyBankId);
            agentSignXingYeMerchantDetail.setXyStatus((byte)2);
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
        }
    }

    /**
     * Saves one step of the application form with no ownership check beyond the caller resolving
     * through getMyInfo; the agent and manager variants below add one.
     */
    @Override
    @Transactional
    public void entryXYBank(Long managerId, ApplyXYBank applyXYBank) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        update(applyXYBank);
    }

    /**
     * Returns the full application view, with area names and photo URLs filled in by info, copied
     * into the return type.
     */
    @Override
    public ApplyXYBankInfoReturn xyBankInfo(Long managerId, Long xyBankId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyXYBankInfoReturn applyXYBankInfoReturn = new ApplyXYBankInfoReturn();
        ApplyXYBankInfo applyXYBankInfo = info(xyBankId);
        if (applyXYBankInfo == null){
            throw new MyException("数据有误");
        }
        // BeanUtils.copyProperties copies properties whose names and types match on both classes;
        // others stay at their defaults in the return object.
        BeanUtils.copyProperties(applyXYBankInfo,applyXYBankInfoReturn);
        return applyXYBankInfoReturn;
    }

    /**
     * Lists applications filtered only by merchant name, with no agent or manager filter.
     */
    @Override
    public ApplyXYBankReturn selectXYBankList(Long managerId, String merchantName, Page page) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyXYBankReturn applyLaCaraReturn = new ApplyXYBankReturn();
        ApplyXYBankFrom applyXYBankFrom = new ApplyXYBankFrom();
        applyXYBankFrom.setPage(page);
        applyXYBankFrom.setMerchantName(merchantName);
        // The count runs first and is stored on the page so the caller gets totals even when the
        // list is empty; the second and third arguments are the agent and manager filters, both
        // null here.
        int totalCount = xyBankDirectMapper.selectXYBankListCount(applyXYBankFrom,null,null);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        // The list query runs only when the count is positive, so for zero rows applyXYBankLists
        // is never set.
        if (totalCount > 0){
            List<ApplyXYBankList> applyXYBankLists = xyBankDirectMapper.selectXYBankList(applyXYBankFrom,null,null);
            applyLaCaraReturn.setApplyXYBankLists(applyXYBankLists);
        }
        return applyLaCaraReturn;
    }

    /**
     * Rejects an application at xyStatus 2 by setting xyStatus 3 and storing errMsg; at any other
     * xyStatus the call changes nothing and raises no error.
     */
    @Override
    @Transactional
    public void alterXYBankRejected(Long managerId, Long xyBankId,String errMsg) throws Exception {
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("标识ID不能为空");
        }
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyXYBankInfo applyXYBankInfo = info(xyBankId);
        if (applyXYBankInfo == null){
            throw new MyException("数据有误");
        }
        // A null xyStatus from info throws NullPointerException here.
        if (applyXYBankInfo.getXyStatus().equals((byte)2)){
            AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail = new AgentSignXingYeMerchantDetail();
            agentSignXingYeMerchantDetail.setId(xyBankId);
            agentSignXingYeMerchantDetail.setXyStatus((byte)3);
            agentSignXingYeMerchantDetail.setErrMsg(errMsg);
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
        }
    }

    /**
     * Agent variant of entryXYBank: the application must belong to the caller's agent, directly or
     * as parent agent, before the step is saved.
     */
    @Override
    @Transactional
    public void entryXYBankAgent(Long managerId, ApplyXYBank applyXYBank) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        // The ownership check runs before update, so a failed check writes nothing.
        checkLaCaraAgent(myInfo.getAgentId(),applyXYBank.getId());
        update(applyXYBank);
    }

    /**
     * Agent variant of xyBankInfo; ownership is checked first, and a missing application already
     * fails inside checkLaCaraAgent.
     */
    @Override
    public ApplyXYBankInfoReturn xyBankInfoAgent(Long managerId, Long xyBankId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        checkLaCaraAgent(myInfo.getAgentId(),xyBankId);
        ApplyXYBankInfoReturn applyXYBankInfoReturn = new ApplyXYBankInfoReturn();
        ApplyXYBankInfo applyXYBankInfo = info(xyBankId);
        BeanUtils.copyProperties(applyXYBankInfo,applyXYBankInfoReturn);
        return applyXYBankInfoReturn;
    }

    /**
     * Lists only the applications of the caller's agent, passed as the second filter argument; the
     * merchant name filter is not applied here.
     */
    @Override
    public ApplyXYBankReturn selectXYBankListAgent(Long managerId, Page page) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyXYBankReturn applyLaCaraReturn = new ApplyXYBankReturn();
        ApplyXYBankFrom applyXYBankFrom = new ApplyXYBankFrom();
        applyXYBankFrom.setPage(page);
        // Count and list get the same filters so the total matches the rows returned.
        int totalCount = xyBankDirectMapper.selectXYBankListCount(applyXYBankFrom,myInfo.getAgentId(),null);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        if (totalCount > 0){
            List<ApplyXYBankList> applyXYBankLists = xyBankDirectMapper.selectXYBankList(applyXYBankFrom,myInfo.getAgentId(),null);
            applyLaCaraReturn.setApplyXYBankLists(applyXYBankLists);
        }
        return applyLaCaraReturn;
    }

    /**
     * Manager variant of entryXYBank: the application's merchant must have this managerId as its
     * manager before the step is saved.
     */
    @Override
    @Transactional
    public void entryXYBankManager(Long managerId, ApplyXYBank applyXYBank) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        // Ownership is checked against managerId itself, not against anything from myInfo.
        checkLaCaraManager(managerId,applyXYBank.getId());
        update(applyXYBank);
    }

    /**
     * Manager variant of xyBankInfo, with the manager ownership check run before the lookup.
     */
    @Override
    public ApplyXYBankInfoReturn xyBankIdInfoManager(Long managerId, Long xyBankId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        checkLaCaraManager(managerId,xyBankId);
        ApplyXYBankInfoReturn applyXYBankInfoReturn = new ApplyXYBankInfoReturn();
        ApplyXYBankInfo applyXYBankInfo = info(xyBankId);
        BeanUtils.copyProperties(applyXYBankInfo,applyXYBankInfoReturn);
        return applyXYBankInfoReturn;
    }

    /**
     * Lists only the applications whose merchant belongs to this manager, passed as the third
     * filter argument.
     */
    @Override
    public ApplyXYBankReturn selectXYBankListManager(Long managerId, Page page) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo ==  null){
            throw new MyException("非法访问");
        }
        ApplyXYBankReturn applyLaCaraReturn = new ApplyXYBankReturn();
        ApplyXYBankFrom applyXYBankFrom = new ApplyXYBankFrom();
        applyXYBankFrom.setPage(page);
        // The agent filter stays null, so only the manager filter narrows the count and the list.
        int totalCount = xyBankDirectMapper.selectXYBankListCount(applyXYBankFrom,null,managerId);
        page.setTotalCount(totalCount);
        applyLaCaraReturn.setPage(page);
        if (totalCount > 0){
            List<ApplyXYBankList> applyXYBankLists = xyBankDirectMapper.selectXYBankList(applyXYBankFrom,null,managerId);
            applyLaCaraReturn.setApplyXYBankLists(applyXYBankLists);
        }
        return applyLaCaraReturn;
    }

    /**
     * Loads one application view and enriches it: province and city codes for the business and the
     * settlement account become names, and stored photo keys become download URLs. It returns null
     * when the mapper finds nothing, which callers either check or pass on.
     */
    private ApplyXYBankInfo info(Long xyBankId)
            throws Exception {
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        ApplyXYBankInfo applyXYBankInfo = xyBankDirectMapper.xyBankInfo(xyBankId);
        // Each block repeats the null check on the loaded object because the mapper may return
        // null; a null or empty code leaves its name field unset.
        if (applyXYBankInfo != null && applyXYBankInfo.getCity() != null && !"".equals(applyXYBankInfo.getCity())){
            // cityOrProvince takes a province code as the first argument and a city code as the
            // second; only the first match is used, and no match leaves the name unset.
            List<ApplyArea> applyAreas = xyBankDirectMapper.cityOrProvince(null,applyXYBankInfo.getCity());
            if (applyAreas.size() > 0){
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setCityName(applyArea.getName());
            }
        }
        if (applyXYBankInfo != null && applyXYBankInfo.getProvince() != null && !"".equals(applyXYBankInfo.getProvince())){
            List<ApplyArea> applyAreas = xyBankDirectMapper.cityOrProvince(applyXYBankInfo.getProvince(),null);
            if (applyAreas.size() > 0){
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setProvinceName(applyArea.getName());
            }
        }
        if (applyXYBankInfo != null && applyXYBankInfo.getAccountCity() != null && !"".equals(applyXYBankInfo.getAccountCity())){
            List<ApplyArea> applyAreas = xyBankDirectMapper.cityOrProvince(null,applyXYBankInfo.getAccountCity());
            if (applyAreas.size() > 0){
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setAccountCityName(applyArea.getName());
            }
        }
        if (applyXYBankInfo != null && applyXYBankInfo.getAccountProvince() != null && !"".equals(applyXYBankInfo.getAccountProvince())){
            List<ApplyArea> applyAreas = xyBankDirectMapper.cityOrProvince(applyXYBankInfo.getAccountProvince(),null);
            if (applyAreas.size() > 0){
                ApplyArea applyArea = applyAreas.get(0);
                applyXYBankInfo.setAccountProvinceName(applyArea.getName());
            }
        }
        // Photo keys may hold several ';'-separated keys; getUrl turns each one into a link in the
        // same order.
        if (applyXYBankInfo != null && applyXYBankInfo.getIndentityPhotoOss() != null && !"".equals(applyXYBankInfo.getIndentityPhotoOss())){
            applyXYBankInfo.setIndentityPhotoUrl(getUrl(applyXYBankInfo.getIndentityPhotoOss()));
        }
        if (applyXYBankInfo != null && applyXYBankInfo.getLicensePhotoOss() != null && !"".equals(applyXYBankInfo.getLicensePhotoOss())){
            applyXYBankInfo.setLicensePhotoUrl(getUrl(applyXYBankInfo.getLicensePhotoOss()));
        }
        if (applyXYBankInfo != null && applyXYBankInfo.getProtocolPhotoOss() != null && !"".equals(applyXYBankInfo.getProtocolPhotoOss())){
            applyXYBankInfo.setProtocolPhotoUrl(getUrl(applyXYBankInfo.getProtocolPhotoOss()));
        }
        if (applyXYBankInfo != null && applyXYBankInfo.getOrgPhotoOss() != null && !"".equals(applyXYBankInfo.getOrgPhotoOss())){
            applyXYBankInfo.setOrgPhotoUrl(getUrl(applyXYBankInfo.getOrgPhotoOss()));
        }
        return  applyXYBankInfo;
    }

    /**
     * Throws unless the merchant behind this detail id exists and its managerId equals the given
     * managerId; either id being null or 0 throws first.
     */
    private void checkLaCaraManager(Long managerId,Long xyBankId) throws Exception{
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        if (managerId == null || managerId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        AgentMerchant agentMerchant = xyBankDirectMapper.getMerchantByBankId(xyBankId);
        // equals is called on the merchant's managerId, so the stored value must be non-null for
        // the comparison to run.
        if (agentMerchant == null || !agentMerchant.getManagerId().equals(managerId)){
            throw new MyException("数据有误");
        }
    }

    /**
     * Turns a ';'-separated list of storage keys into a ';'-separated list of download links,
     * using the same FastDFS or OSS choice as uploadFile. For keys "a;;b" under FastDFS the result
     * is the access path plus a, then ";", then the access path plus b; empty parts are skipped,
     * and a key of only separators yields an empty result.
     */
    private String getUrl(String key){
        String urlList = "";
        // split drops trailing empty strings, and the blank check below skips empty parts in the
        // middle.
        String[] keyArray = key.split(";");
        for (String keying:keyArray) {
            if (keying == null || "".equals(keying)){
                continue;
            }
            if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
                urlList += fastdfsConfig.getFastdfsAccessPath() + keying;
                urlList +=";";
            } else {
                urlList += aliyunInterface.getDownloadURL(keying);
                urlList +=";";
            }
        }
        // Each link is followed by ";", so the last separator is removed, but only when at least
        // one link was added.
        if (!"".equals(urlList)){
            urlList = urlList.substring(0,urlList.length() - 1);
        }
        return urlList;
    }

    /**
     * Throws unless the merchant behind this detail id exists and the given agent is either its
     * agent or its parent agent.
     */
    private void checkLaCaraAgent(Long agentId,Long xyBankId) throws Exception{
        if (xyBankId == null || xyBankId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        if (agentId == null || agentId.equals(0L)){
            throw new MyException("ID不能为空");
        }
        AgentMerchant agentMerchant = xyBankDirectMapper.getMerchantByBankId(xyBankId);
        // The parent agent is compared only when the direct agent differs, so a merchant owned
        // directly by this agent passes without reading pAgentId.
        if (agentMerchant == null || (!agentMerchant.getAgentId().equals(agentId) && !agentMerchant.getpAgentId().equals(agentId))){
            throw new MyException("数据有误");
        }
    }

    /**
     * Saves one step of the multi-step form into one of the three linked records, chosen by step:
     * "merchantDetail", "merchant" or "bankAccount". Because the writes are selective, a field
     * left null in the request keeps its stored value. The record ids always come from
     * selectIdByDetailId, never from the request body.
     */
    private void update(ApplyXYBank applyXYBank ) throws Exception{
        if (applyXYBank == null){
            throw new MyException("数据有误");
        }
        // applyXYBank.getId is the merchant detail id; it is not checked for null or 0 before this
        // lookup.
        ApplyAllId applyAllId = xyBankDirectMapper.selectIdByDetailId(applyXYBank.getId());
        if (applyAllId == null){
            throw new MyException("数据有误");
        }
        if (applyAllId.getXingyeAccountId() == null || applyAllId.getXingyeMerchantDetailId() == null || applyAllId.getXingyeMerchantId() == null){
            throw new MyException("数据有误");
        }
        // Step names are case-sensitive; any other value, including null, throws after the id
        // lookup and writes nothing.
        String step = applyXYBank.getStep();
        if ("merchantDetail".equals(step)){
            AgentSignXingYeMerchantDetail agentSignXingYeMerchantDetail = new AgentSignXingYeMerchantDetail();
            agentSignXingYeMerchantDetail.setId(applyAllId.getXingyeMerchantDetailId());
            agentSignXingYeMerchantDetail.setMerchantShortName(applyXYBank.getMerchantShortName());
            agentSignXingYeMerchantDetail.setIndustrId(applyXYBank.getIndustrId());
            agentSignXingYeMerchantDetail.setProvince(applyXYBank.getProvince());
            agentSignXingYeMerchantDetail.setAddress(applyXYBank.getAddress());
            agentSignXingYeMerchantDetail.setCity(applyXYBank.getCity());
            agentSignXingYeMerchantDetail.setCounty(applyXYBank.getCounty());
            agentSignXingYeMerchantDetail.setTel(applyXYBank.getTel());
            agentSignXingYeMerchantDetail.setEmail(applyXYBank.getEmail());
            agentSignXingYeMerchantDetail.setLegalPerson(applyXYBank.getLegalPerson());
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
            agentSignXingYeMerchantDetail.setBusinessLicense(applyXYBank.getBusinessLicense());
            // The detail's xyStatus and status are not written by this step, so editing does not
            // change where the application is in review.
            agentSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(agentSignXingYeMerchantDetail);
        }else  if ("merchant".equals(step)){
            AgentSignXingYeMerchant agentSignXingYeMerchant = new AgentSignXingYeMerchant();
            agentSignXingYeMerchant.setId(applyAllId.getXingyeMerchantId());
            agentSignXingYeMerchant.setName(applyXYBank.getName());
            agentSignXingYeMerchant.setFeeType(applyXYBank.getFeeType());
            agentSignXingYeMerchant.setMchDealType(applyXYBank.getMchDealType());
            // chPayAuth is always written as 1, whatever the request carries.
            agentSignXingYeMerchant.setChPayAuth(1);
            agentSignXingYeMerchant.setRemark(applyXYBank.getRemark());
            agentSignXingYeMerchant.setIsHaveWxPublic(applyXYBank.getIsHaveWxPublic());
            agentSignXingYeMerchantMapper.updateByPrimaryKeySelective(agentSignXingYeMerchant);
        }else  if ("bankAccount".equals(step)){
            AgentSignXingYeAccount agentSignXingYeAccount = new AgentSignXingYeAccount();
            agentSignXingYeAccount.setId(applyAllId.getXingyeAccountId());
            agentSignXingYeAccount.setAccountCode(applyXYBank.getAccountCode());
            agentSignXingYeAccount.setBankId(applyXYBank.getBankId());
            agentSignXingYeAccount.setAccountName(applyXYBank.getAccountName());
            agentSignXingYeAccount.setAccountType(applyXYBank.getAccountType());
            agentSignXingYeAccount.setContactLine(applyXYBank.getContactLine());
            agentSignXingYeAccount.setBankName(applyXYBank.getBankName());
            // The account step reads the request's account-prefixed fields, so the business
            // address fields from the merchantDetail step are never mixed into the account record.
            agentSignXingYeAccount.setProvince(applyXYBank.getAccountProvince());
            agentSignXingYeAccount.setCity(applyXYBank.getAccountCity());
            agentSignXingYeAccount.setCounty(applyXYBank.getAccountCounty());
            agentSignXingYeAccount.setAddress(applyXYBank.getAccountAddress());
            agentSignXingYeAccount.setIdCardType(applyXYBank.getIdCardType());
            agentSignXingYeAccount.setIdCard(applyXYBank.getIdCard());
            agentSignXingYeAccount.setTel(applyXYBank.getAccountTel());
            agentSignXingYeAccountMapper.updateByPrimaryKeySelective(agentSignXingYeAccount);
        }else{
            // Only an unknown step name reaches this throw; the id checks above have already
            // passed.
            throw new MyException("分步状态有误");
        }

    }



}
