/*
 * Checks whether a manager may act on a sub-merchant signing record, submits a stored record to a
 * remote signing service, and deletes records that are still awaiting check or were rejected. The
 * two access checks load the manager and the record, then reach the merchant through the record's
 * merchant info and compare ids. Submission builds a request from the record and the chosen ISV,
 * signs it with an uppercase MD5 over the sorted non-null request fields plus the ISV key, and
 * sends it with the ISV certificate. It then reads the XML reply with getXmlMsg. A fully
 * successful reply stores the returned micro merchant id, marks the merchant's pay channel as
 * signed by updating or inserting channel rows, and turns on the default pay configuration; other
 * replies save a failure reason on the record.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelRepository;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.domain.mobilepay.signed.wxisv.model.WxISV;
import com.brivitra.domain.mobilepay.signed.wxisv.model.WxISVId;
import com.brivitra.domain.mobilepay.signed.wxisv.model.WxISVRepository;
import com.brivitra.domain.mobilepay.signed.wxsub.model.WxSubMchManage;
import com.brivitra.domain.mobilepay.signed.wxsub.model.WxSubMchManageId;
import com.brivitra.domain.mobilepay.signed.wxsub.model.WxSubMchManageRepository;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivinia.agent.sal.SignWxSubMerchantInterface;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageSign;

import java.io.File;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@Service
public class WxSubMchManagerDomainService {

    private static final Logger log = LoggerFactory.getLogger(WxSubMchManagerDomainService.class);
    @Autowired
    private ManagerRepository managerRepository;
    @Autowired
    private WxSubMchManageRepository wxSubMchManageRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private WxISVRepository wxISVRepository;
    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;
    @Autowired
    private UploadFileService uploadFileService;
    @Autowired
    private SignWxSubMerchantInterface signWxSubMerchantInterface;
    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;
    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    /**
     * 权限控制 ---微信子商户拥有渠道商业务员的权限
     */
    public boolean checkWxSubAuthorityForAgent(Long managerId, Long wxSubMchManageId) {
        // Stays false when the record is missing, when the manager, its id or its agent id is
        // missing, or when the merchant cannot be found; otherwise it is true only if the
        // manager's agent id equals the merchant's agent id.
        boolean mainFlag = false;
        Manager manager = managerRepository.fromId(new ManagerId(managerId));
        WxSubMchManage wxSubMchManage = wxSubMchManageRepository.fromId(new WxSubMchManageId(wxSubMchManageId));
        if (wxSubMchManage == null) {
            return mainFlag;
        }
        // The record does not hold the agent directly; the merchant found through the record's
        // merchant info supplies the agent id compared below.
        Merchant merchant = merchantRepository.fromId(wxSubMchManage.getWxSubMerchantInfo().getMerchantId());
        if (manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null) {
            mainFlag = (manager.getAgentId().getId() == merchant.getAgentId().getId());
        }
        return mainFlag;
    }

    /**
     * 微信子商户拥有商户业务员的权限
     */
    public boolean checkWxSubAuthorityForManager(Long managerId, Long wxSubMchManageId) {
        // Same lookups and null guards as the agent check, including the manager's agent id, but
        // access depends on the manager's own id matching the merchant's manager id.
        boolean mainFlag = false;
        Manager manager = managerRepository.fromId(new ManagerId(managerId));
        WxSubMchManage wxSubMchManage = wxSubMchManageRepository.fromId(new WxSubMchManageId(wxSubMchManageId));
        if (wxSubMchManage == null) {
            return mainFlag;
        }
        Merchant merchant = merchantRepository.fromId(wxSubMchManage.getWxSubMerchantInfo().getMerchantId());
        if (manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null) {
            mainFlag = (manager.getId().getId() == merchant.getManagerId().getId());
        }
        return mainFlag;
    }

    /**
     * Opens a transaction around the record updates, the channel write and the pay configuration
     * call; the remote submission made partway through is outside the database and cannot be
     * undone by a rollback.
     */
    @Transactional
    public void addWxSubMchManage(Long managerId, Long wxSubMchManageId, Long wxIsvId) throws Exception {
        // The checks run in this order: the manager must exist, the record id must be given, and
        // the record must exist. Each failure throws its own exception before anything is sent.
        Manager manager = managerRepository.fromId(new ManagerId(managerId));
        if (manager == null) {
            throw new WxSubNoManagerException();
        }
        if (wxSubMchManageId == null) {
            throw new WxSubNoParameterException();
        }

        WxSubMchManage wxSubMchManage = wxSubMchManageRepository.fromId(new WxSubMchManageId(wxSubMchManageId));
        if (wxSubMchManage == null) {
            throw new WxSubNotExistException();
        }

        // The chosen ISV supplies the app id and mch id placed in the request, the key used for
        // signing, and the certificate path and password used for the call.
        WxISV wxISV = wxISVRepository.fromId(new WxISVId(wxIsvId));
        ApplyWxSubMchManageSign applyWxSubMchManageSign = new ApplyWxSubMchManageSign();
        applyWxSubMchManageSign.setAppid(wxISV.getAppId());
        applyWxSubMchManageSign.setMch_id(wxISV.getMchId());

        // Required values are copied as they are; any that are null are skipped by confirmToMap
        // and so are neither signed nor counted as set.
        applyWxSubMchManageSign.setMerchant_name(wxSubMchManage.getWxSubMerchantInfo().getName());
        applyWxSubMchManageSign.setMerchant_shortname(wxSubMchManage.getWxSubMerchantInfo().getShortName());
        applyWxSubMchManageSign.setRecipient_name(wxSubMchManage.getRecipient().getName());
        applyWxSubMchManageSign.setRecipient_idcardno(wxSubMchManage.getRecipient().getIdCardNo());
        applyWxSubMchManageSign.setRecipient_wechatid(wxSubMchManage.getRecipient().getWechatId());
        applyWxSubMchManageSign.setBusiness(wxSubMchManage.getBusiness());
        applyWxSubMchManageSign.setMerchant_remark(wxSubMchManage.getWxSubMerchantInfo().getRemark());

        // Service phone and the three contact fields are set only when non-null and non-empty, so
        // blank values stay null and drop out of the signature.
        if (wxSubMchManage.getServicePhone() != null && !"".equals(wxSubMchManage.getServicePhone())) {
            applyWxSubMchManageSign.setService_phone(wxSubMchManage.getServicePhone());
        }
        applyWxSubMchManageSign.setMerchant_gbaddress(wxSubMchManage.getWxSubMerchantInfo().getGbAddress());
        applyWxSubMchManageSign.setMerchant_detailaddress(wxSubMchManage.getWxSubMerchantInfo().getDetailAddress());
        if (wxSubMchManage.getContact() != null && wxSubMchManage.getContact().getName() != null && !"".equals(wxSubMchManage.getContact().getName())) {
            applyWxSubMchManageSign.setContact(wxSubMchManage.getContact().getName());
        }
        if (wxSubMchManage.getContact() != null && wxSubMchManage.getContact().getMobilePhone() != null && !"".equals(wxSubMchManage.getContact().getMobilePhone())) {
            applyWxSubMchManageSign.setContact_phone(wxSubMchManage.getContact().getMobilePhone());
        }
        if (wxSubMchManage.getContact() != null && wxSubMchManage.getContact().getEmail() != null && !"".equals(wxSubMchManage.getContact().getEmail())) {
            applyWxSubMchManageSign.setContact_email(wxSubMchManage.getContact().getEmail());
        }
        // The signature must be computed last, because confirmToMap reads the current field values
        // and skips sign; changing a field after this line would make the request disagree with
        // its signature.
        applyWxSubMchManageSign.setSign(sign(confirmToMap(applyWxSubMchManageSign), wxISV.getAppKey()));

        log.info("微信小微查询到的数据：" + JSON.toJSONString(applyWxSubMchManageSign));
        log.info("微信小微提交数据：" + JSON.toJSONString(applyWxSubMchManageSign));

        // The certificate is loaded as a local File from the ISV's stored path and handed, with
        // its password, to the remote submission.
        File certLocalPath = uploadFileService.getWxOSSFile(wxISV.getCertLocalPath());

        String result = signWxSubMerchantInterface.addWxSubMchManage(applyWxSubMchManageSign, wxISV.getCertPassword(), certLocalPath);
        log.info("微信返回：" + result);
        // return_code selects the branch. FAIL saves return_msg and throws. SUCCESS goes on to
        // result_code. Any other value, including a missing tag (null), saves a generic message
        // and throws. A reply that is not well-formed XML makes getXmlMsg throw before any status
        // is saved.
        String resultCode = getXmlMsg(result, "return_code");
        if ("FAIL".equals(resultCode)) {
            log.info("微信返回：FAIL 失败");
            String errCodeDes = getXmlMsg(result, "return_msg");
            wxSubMchManage.signFailed(errCodeDes);
            wxSubMchManageRepository.update(wxSubMchManage);
            throw new WxSubSignFailedException();
        } else if ("SUCCESS".equals(resultCode)) {
            log.info("微信处理返回：SUCCESS 成功");
            String errResultCode = getXmlMsg(result, "result_code");
            // With result_code SUCCESS the reply must also carry a non-empty micro_mch_id; without
            // one the record is marked failed and the method throws, as on a FAIL reply.
            if ("SUCCESS".equals(errResultCode)) {
                String microMchId = getXmlMsg(result, "micro_mch_id");
                if (microMchId == null || "".equals(microMchId)) {
                    wxSubMchManage.signFailed("提交失败，请重新提交");
                    wxSubMchManageRepository.update(wxSubMchManage);
                    throw new WxSubSignFailedException();
                }
                // signSucceed receives the micro merchant id and the ISV id used, and the record
                // is saved before any channel rows change.
                wxSubMchManage.signSucceed(microMchId, wxIsvId);
                wxSubMchManageRepository.update(wxSubMchManage);

                //修改签约商户支付渠道
                InPayMerchantChannelExample inPayMerchantChannelExample = new InPayMerchantChannelExample();
                // Looks up channel rows for this merchant and pay channel. If one or more match,
                // all of them are set to signed; if none match, a new signed row is inserted.
                inPayMerchantChannelExample.createCriteria()
                        .andMerchantIdEqualTo(wxSubMchManage.getWxSubMerchantInfo().getMerchantId().getId())
                        .andPayChannelIdEqualTo(wxSubMchManage.getPayChannelId());

                List<InPayMerchantChannel> inPayMerchantChannels = inPayMerchantChannelMapper.selectByExample(inPayMerchantChannelExample);

                if (inPayMerchantChannels != null && inPayMerchantChannels.size() > 0) {
                    // Only isSigned is set, and updateByExampleSelective writes only non-null
                    // fields, so the other columns of the matching rows keep their values.
                    InPayMerchantChannel channel = new InPayMerchantChannel();
                    channel.setIsSigned(PayMerchantChannel.Status.SIGNED.value);
                    InPayMerchantChannelExample example = new InPayMerchantChannelExample();
                    example.createCriteria()
                            .andMerchantIdEqualTo(wxSubMchManage.getWxSubMerchantInfo().getMerchantId().getId())
                            .andPayChannelIdEqualTo(wxSubMchManage.getPayChannelId());
                    inPayMerchantChannelMapper.updateByExampleSelective(channel, example);
                } else {
                    //插入签约商户支付渠道
                    InPayMerchantChannel inPayMerchantChannel = new InPayMerchantChannel();
                    inPayMerchantChannel.setIsSigned(PayMerchantChannel.Status.SIGNED.value);
                    inPayMerchantChannel.setMerchantId(wxSubMchManage.getWxSubMerchantInfo().getMerchantId().getId());
                    inPayMerchantChannel.setPayChannelId(wxSubMchManage.getPayChannelId());
                    inPayMerchantChannelMapper.insertSelective(inPayMerchantChannel);
                }
                //开启支付配置
                payConfigurationDomainService.setDefaultPayConf(wxSubMchManage.getWxSubMerchantInfo().getMerchantId().getId(), wxSubMchManage.getPayChannelId());
            } else {
                log.info("微信处理返回：FAIL 失败");
                // A business failure, where result_code is not SUCCESS, saves err_code_des on the
                // record but returns normally without throwing, unlike the other failure branches.
                String codeDesErr = getXmlMsg(result, "err_code_des");
                wxSubMchManage.signFailed(codeDesErr);
                wxSubMchManageRepository.update(wxSubMchManage);
            }
        } else {
            log.info("微信返回:错误不明");
            wxSubMchManage.signFailed("提交失败，请重新提交");
            wxSubMchManageRepository.update(wxSubMchManage);
            throw new WxSubSignFailedException();
        }

    }

    /**
     * Joins the entries as "k=v&" in the map's iteration order, appends "key=" plus the key, and
     * returns the uppercase MD5 hex. The caller passes a TreeMap, so keys come in ascending order:
     * {mch_id=m, appid=a} with key K digests "appid=a&mch_id=m&key=K".
     */
    private String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        try {
            Map<String, String> values = params;
            for (Map.Entry<String, String> entry : values.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            // 日志中不输出签名密钥
            log.info("排序：" + sb.toString());
            sb.append("key=");
            sb.append(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sHex = DigestUtils.md5Hex(sb.toString()).toUpperCase();
        return sHex;
    }

    /**
     * Reads the request's own declared fields by reflection into a TreeMap keyed by field name.
     * Only non-null String or Integer values are kept, and sign is skipped; values of any other
     * type are dropped. Inherited fields are not read, since getDeclaredFields covers only this
     * class.
     */
    private static Map<String, String> confirmToMap(ApplyWxSubMchManageSign applyWxSubMchManageSign) {
        Map<String, String> map = new TreeMap<>();
        //得到所有的属性即变量
        Field[] fields = ApplyWxSubMchManageSign.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                Object value = field.get(applyWxSubMchManageSign);
                if (value != null && !field.getName().equals("sign")) {
                    if (value instanceof String) {
                        map.put(field.getName(), (String) value);
                    } else if (value instanceof Integer) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is printed and left out of the map, and so also out
                // of the signature.
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Parses the reply and returns the text of the first element with the given tag anywhere below
     * the root, or null when there is none; input that is not well-formed makes parse throw.
     */
    private String getXmlMsg(String xml, String key) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // 禁止 DOCTYPE 与外部实体
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        StringReader sr = new StringReader(xml);
        InputSource is = new InputSource(sr);
        Document document = db.parse(is);
        Element root = document.getDocumentElement();
        NodeList nodelist1 = root.getElementsByTagName(key);
        if (nodelist1.getLength() == 0) {
            return null;
        }
        return nodelist1.item(0).getTextContent();
    }

    /**
     * 删除签约信息
     */
    public void deleteWxSubMchManage(Long subMchManageId) {
        // A missing record throws WxSubNotExistException. Only records in TOBECHECK or REJECTED
        // status may be deleted; any other status throws WxSubStatusException before the
        // repository delete runs.
        WxSubMchManage wxSubMchManage = wxSubMchManageRepository.fromId(new WxSubMchManageId(subMchManageId));
        if (wxSubMchManage == null) {
            throw new WxSubNotExistException();
        }
        // Byte.equals compares values, so status codes match by number rather than by object
        // identity.
        Byte status = wxSubMchManage.getStatus().code;
        if (!status.equals(WxSubMchManage.Status.TOBECHECK.code) && !status.equals(WxSubMchManage.Status.REJECTED.code)) {
            throw new WxSubStatusException();
        }
        wxSubMchManageRepository.deleteWxSubMchManage(wxSubMchManage);
    }
}
