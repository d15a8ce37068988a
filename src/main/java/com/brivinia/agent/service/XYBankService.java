/*
 * Declares operations for XY bank merchant applications: file upload, product and rate
 * maintenance, area, bank and industry lookups, entry, submission, status changes, rejection, a
 * callback, and paged listing. Every method except the callback xyBack takes a Long userId first.
 * xyBack receives only a XingyeMerchantNotifyRequest, so it runs with no acting user. Rates arrive
 * as Strings, leaving parsing to the implementation. Entry, detail and list come in plain, Agent
 * and Manager forms.
 */
package com.brivinia.agent.service;

import com.brivitra.polypay.poly.notify.Request.XingyeMerchantNotifyRequest;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.xyBank.ApplyArea;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeList;
import com.brivinia.agent.applyPay.xyBank.ApplyUploadFile;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBank;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfoReturn;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankReturn;

import java.io.InputStream;
import java.util.List;

public interface XYBankService {
    /**
     * Accepts the content both as a byte array and as an InputStream, plus a parameter name and a
     * fileReq string, and returns the result as ApplyUploadFile.
     */
    public ApplyUploadFile uploadFile(Long userId, byte[] imageBuff, String paramName, String fileReq, InputStream inputStream) throws Exception;

    //查询产品
    public List<ApplyPayTypeList> payTypeList(Long userId, Long payBank) throws Exception;

    //修改费率
    public void updateBillRate(Long userId, Long agentPayBankTypeId, String rate) throws Exception;

    //新增单个产品
    public void addPayType(Long userId, Long rateId, String payType) throws Exception;


    /**
     * Area lookups chain province, then city by provinceId, then county by cityId, with String
     * ids. Bank names and industries reuse the ApplyArea type.
     */
    public List<ApplyArea> allProvince(Long userId) throws Exception;

    public List<ApplyArea> cityByProvinceId(Long userId, String provinceId) throws Exception;

    public List<ApplyArea> countyBycityId(Long userId, String cityId) throws Exception;

    //银行名字
    public List<ApplyArea> allBankName(Long userId) throws Exception;

    //行业名称
    public List<ApplyArea> allIdustry(Long userId) throws Exception;

    /**
     * Takes only the record id, so it acts on data an earlier entry call stored.
     */
    public void submittedXYBank(Long userId, Long id) throws Exception;

    //兴业银行回调接口
    public void xyBack(XingyeMerchantNotifyRequest xingyeMerchantNotifyRequest) throws Exception;

    public void alterXYBankIsStatus(Long userId, Long id) throws Exception;

    public void alterXYBankStatus(Long userId, Long id) throws Exception;

    public void entryXYBank(Long userId, ApplyXYBank applyXYBank) throws Exception;

    public ApplyXYBankInfoReturn xyBankInfo(Long userId, Long id) throws Exception;

    /**
     * Only the plain list takes a keyword filter. The Agent and Manager lists page without one.
     */
    public ApplyXYBankReturn selectXYBankList(Long userId, String keyword, Page page) throws Exception;

    /**
     * The only status change that carries a reason string.
     */
    public void alterXYBankRejected(Long userId, Long id, String reason) throws Exception;

    public void entryXYBankAgent(Long userId, ApplyXYBank applyXYBank) throws Exception;

    public ApplyXYBankInfoReturn xyBankInfoAgent(Long userId, Long id) throws Exception;

    public ApplyXYBankReturn selectXYBankListAgent(Long userId, Page page) throws Exception;

    public void entryXYBankManager(Long userId, ApplyXYBank applyXYBank) throws Exception;

    public ApplyXYBankInfoReturn xyBankIdInfoManager(Long userId, Long id) throws Exception;

    public ApplyXYBankReturn selectXYBankListManager(Long userId, Page page) throws Exception;
}
