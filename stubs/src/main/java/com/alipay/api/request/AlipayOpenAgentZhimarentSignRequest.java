// Stand-in for the Alipay SDK request of alipay.open.agent.zhimarent.sign, absent from the alipay-sdk-java the build uses.
package com.alipay.api.request;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayObject;
import com.alipay.api.AlipayUploadRequest;
import com.alipay.api.FileItem;
import com.alipay.api.domain.ContactModel;
import com.alipay.api.internal.util.AlipayHashMap;
import com.alipay.api.response.AlipayOpenAgentZhimarentSignResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlipayOpenAgentZhimarentSignRequest implements AlipayUploadRequest<AlipayOpenAgentZhimarentSignResponse> {

    private String batchNo;
    private String mccCode;
    private FileItem enterpriseLogo;
    private String enterpriseAlias;
    private List<String> usageScene;
    private String customUsageScene;
    private ContactModel drContact;
    private ContactModel ohContact;
    private ContactModel prContact;
    private String appName;
    private String appDemo;

    private String apiVersion = "1.0";
    private String terminalType;
    private String terminalInfo;
    private String prodCode;
    private String notifyUrl;
    private String returnUrl;
    private boolean needEncrypt;
    private AlipayObject bizModel;

    /**
     * Only setters are given for these fields; the SDK's generated request classes also have a
     * getter for each.
     */
    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
    public void setMccCode(String mccCode) { this.mccCode = mccCode; }
    public void setEnterpriseLogo(FileItem enterpriseLogo) { this.enterpriseLogo = enterpriseLogo; }
    public void setEnterpriseAlias(String enterpriseAlias) { this.enterpriseAlias = enterpriseAlias; }
    public void setUsageScene(List<String> usageScene) { this.usageScene = usageScene; }
    public void setCustomUsageScene(String customUsageScene) { this.customUsageScene = customUsageScene; }
    public void setDrContact(ContactModel drContact) { this.drContact = drContact; }
    public void setOhContact(ContactModel ohContact) { this.ohContact = ohContact; }
    public void setPrContact(ContactModel prContact) { this.prContact = prContact; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setAppDemo(String appDemo) { this.appDemo = appDemo; }

    @Override
    public String getApiMethodName() {
        return "alipay.open.agent.zhimarent.sign";
    }

    /**
     * Unlike the SDK's generated upload requests, this class has no putOtherTextParam, so no extra
     * text parameters join this map.
     */
    @Override
    public Map<String, String> getTextParams() {
        AlipayHashMap params = new AlipayHashMap();
        params.put("batch_no", batchNo);
        params.put("mcc_code", mccCode);
        params.put("enterprise_alias", enterpriseAlias);
        params.put("usage_scene", usageScene == null ? null : JSON.toJSONString(usageScene));
        params.put("custom_usage_scene", customUsageScene);
        params.put("dr_contact", drContact == null ? null : JSON.toJSONString(drContact));
        params.put("oh_contact", ohContact == null ? null : JSON.toJSONString(ohContact));
        params.put("pr_contact", prContact == null ? null : JSON.toJSONString(prContact));
        params.put("app_name", appName);
        params.put("app_demo", appDemo);
        return params;
    }

    @Override
    public Map<String, FileItem> getFileParams() {
        Map<String, FileItem> params = new HashMap<>();
        params.put("enterprise_logo", enterpriseLogo);
        return params;
    }

    @Override
    public String getApiVersion() { return apiVersion; }
    @Override
    public void setApiVersion(String apiVersion) { this.apiVersion = apiVersion; }
    @Override
    public String getTerminalType() { return terminalType; }
    @Override
    public void setTerminalType(String terminalType) { this.terminalType = terminalType; }
    @Override
    public String getTerminalInfo() { return terminalInfo; }
    @Override
    public void setTerminalInfo(String terminalInfo) { this.terminalInfo = terminalInfo; }
    @Override
    public String getProdCode() { return prodCode; }
    @Override
    public void setProdCode(String prodCode) { this.prodCode = prodCode; }
    @Override
    public String getNotifyUrl() { return notifyUrl; }
    @Override
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
    @Override
    public String getReturnUrl() { return returnUrl; }
    @Override
    public void setReturnUrl(String returnUrl) { this.returnUrl = returnUrl; }
    @Override
    public Class<AlipayOpenAgentZhimarentSignResponse> getResponseClass() { return AlipayOpenAgentZhimarentSignResponse.class; }
    @Override
    public boolean isNeedEncrypt() { return needEncrypt; }
    @Override
    public void setNeedEncrypt(boolean needEncrypt) { this.needEncrypt = needEncrypt; }
    @Override
    public AlipayObject getBizModel() { return bizModel; }
    @Override
    public void setBizModel(AlipayObject bizModel) { this.bizModel = bizModel; }
}
