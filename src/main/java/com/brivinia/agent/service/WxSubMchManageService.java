/*
 * Declares operations on WeChat sub-merchant management applications: status changes, entry,
 * detail lookup and paged listing. Every method takes the acting Long userId first. Entry, detail
 * and list each come in plain, Agent and Manager forms with identical parameters, so the method
 * chosen is what separates the three callers' views.
 */
package com.brivinia.agent.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyIsvList;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManage;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageReturn;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManangeInfoReturn;

import java.util.List;

public interface WxSubMchManageService {
	/**
	 * The only alter method that also takes an applyId. The others take just the record id.
	 */
	public void alterWxSubMchManageManyStatus(Long userId, Long applyId, Long id) throws Exception;

	public void alterWxSubMchManageStatus(Long userId,Long id) throws Exception;

	public void alterWxSubMchManageRejected(Long userId,Long id) throws Exception;

	public List<ApplyIsvList> selectIsvList(Long userId) throws Exception;

	public void alterWxSubMchManageWxStatus(Long userId,Long id) throws Exception;

	public void addWxSubMchManage(Long userId,Long id) throws Exception;

	/**
	 * Returns nothing, so a caller that needs the stored record afterwards has to fetch it through
	 * a detail or list method.
	 */
	public void entryWxSubMchManage(Long userId, ApplyWxSubMchManage applyWxSubMchManage) throws Exception;

	public ApplyWxSubMchManangeInfoReturn infoManage(Long userId, Long id) throws Exception;

	/**
	 * Filters by sub-merchant code and name and pages with com.brivitra.merchant.request.Page. The
	 * Agent and Manager list methods take the same filters.
	 */
	public ApplyWxSubMchManageReturn selectWxSubMchManageList(Long userId, String isvSubMchCode, String isvSubMchName, Page page) throws Exception;

	public void entryWxSubMchManageAgent(Long userId, ApplyWxSubMchManage applyWxSubMchManage) throws Exception;

	public ApplyWxSubMchManangeInfoReturn infoManageAgent(Long userId, Long id) throws Exception;

	public ApplyWxSubMchManageReturn selectWxSubMchManageListAgent(Long userId, String isvSubMchCode, String isvSubMchName, Page page) throws Exception;

	public void entryWxSubMchManageManager(Long userId, ApplyWxSubMchManage applyWxSubMchManage) throws Exception;

	public ApplyWxSubMchManangeInfoReturn infoManageManager(Long userId, Long id) throws Exception;

	public ApplyWxSubMchManageReturn selectWxSubMchManageListManager(Long userId, String isvSubMchCode, String isvSubMchName, Page page) throws Exception;
}
