/*
 * Declares operations for XY bank merchant applications: file upload, product and rate
 * maintenance, area, bank and industry lookups, entry, submission, status changes, rejection, a
 * callback, and paged listing. Every method takes a Long userId first, including the callback
 * xyBackPass. updateBillRate receives the rate as a String, so parsing and range checks fall to
 * the implementation. Entry, detail and list come in plain, Agent and Manager forms.
 */
package com.brivinia.agent.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.xyBank.ApplyArea;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeList;
import com.brivinia.agent.applyPay.xyBank.ApplyUploadFile;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBank;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfoReturn;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankPass;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankReturn;

import java.io.InputStream;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface XYBankDirectService {

	/**
	 * Accepts the content at once as a byte array, an InputStream and a MultipartFile, plus a
	 * parameter name and a fileReq string. Which source is read is left to the implementation, and
	 * the result comes back as ApplyUploadFile.
	 */
	public ApplyUploadFile uploadFile(Long userId, byte[] imageBuff, String paramName,String fileReq, InputStream inputStream, MultipartFile multipartFile) throws Exception;
	
	//查询产品
	public List<ApplyPayTypeList> payTypeList(Long userId, Long payBank) throws Exception;
	//修改费率
	public void updateBillRate(Long userId, Long agentPayBankTypeId, String rate) throws Exception;
	//新增单个产品
	public void addPayType(Long userId,Long rateId, String payType) throws Exception;


	/**
	 * Area lookups go province, then city by provinceId, then county by cityId, each id passed as
	 * a String rather than the Long used for records. Bank names and industries reuse the same
	 * ApplyArea type.
	 */
	public List<ApplyArea> allProvince(Long userId) throws Exception;

	public List<ApplyArea> cityByProvinceId(Long userId,String provinceId) throws Exception;

	public List<ApplyArea> countyBycityId(Long userId,String cityId) throws Exception;

	//银行名字
	public List<ApplyArea> allBankName(Long userId) throws Exception;
	//行业名称
	public List<ApplyArea> allIdustry(Long userId) throws Exception;

	/**
	 * Takes only the record id, so it submits what an earlier entry call stored.
	 */
	public void submittedXYBank(Long userId,Long id) throws Exception;
	//兴业银行回调接口
	public void xyBackPass(Long userId,ApplyXYBankPass applyXYBankPass) throws Exception;

	public void alterXYBankIsStatus(Long userId,Long id) throws Exception;

	public void alterXYBankStatus(Long userId,Long id) throws Exception;

	public void entryXYBank(Long userId, ApplyXYBank applyXYBank) throws Exception;

	public ApplyXYBankInfoReturn xyBankInfo(Long userId, Long id) throws Exception;

	/**
	 * The plain list filters by a merchant name string, while the Agent and Manager lists take
	 * only a Page.
	 */
	public ApplyXYBankReturn selectXYBankList(Long userId, String dtMchName, Page page) throws Exception;

	/**
	 * The only status change that carries a reason string.
	 */
	public void alterXYBankRejected(Long userId,Long id,String reason) throws Exception;

	public void entryXYBankAgent(Long userId, ApplyXYBank applyXYBank) throws Exception;

	public ApplyXYBankInfoReturn xyBankInfoAgent(Long userId, Long id) throws Exception;

	public ApplyXYBankReturn selectXYBankListAgent(Long userId, Page page) throws Exception;

	public void entryXYBankManager(Long userId, ApplyXYBank applyXYBank) throws Exception;

	public ApplyXYBankInfoReturn xyBankIdInfoManager(Long userId, Long id) throws Exception;

	public ApplyXYBankReturn selectXYBankListManager(Long userId, Page page) throws Exception;
}
