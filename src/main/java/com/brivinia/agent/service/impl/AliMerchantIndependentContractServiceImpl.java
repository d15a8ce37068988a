/*
 * Lets an agent manager record, list and view Alipay merchant contract records. Every method
 * except the id check in aliMerchantInfo first loads the manager with
 * agentSalesmanMapper.getMyInfo and throws MyException when none exists. Recording copies the
 * request bean into an AgentSignAliMerchant and inserts it. Listing counts first and then fetches
 * one page. Detail loads one AgentSignAliMerchant by primary key and copies it into the return
 * DTO.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantFrom;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantInfoReturn;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantList;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantReturn;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyAliMerchantIndependentContract;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.AliMerchantMapper;
import com.brivinia.agent.service.AliMerchantIndependentContractService;
import com.brivinia.partner.platform.dao.AgentSignAliMerchantMapper;
import com.brivinia.partner.platform.model.AgentSignAliMerchant;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AliMerchantIndependentContractServiceImpl implements AliMerchantIndependentContractService {

    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;

    @Autowired
    private AliMerchantMapper aliMerchantMapper;

    @Autowired
    private AgentSignAliMerchantMapper agentAliMerchantPayContractMapper;

    @Override
    @Transactional
    public void entryAliMerchantIndependentContract(Long managerId, ApplyAliMerchantIndependentContract applyAliMerchantIndependentContract) throws Exception {
        // The manager lookup is only an existence check. None of the manager's data is copied into
        // the new record.
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo == null) {
            throw new MyException("非法访问");
        }

        AgentSignAliMerchant agentAliMerchantPayContract = new AgentSignAliMerchant();
        // Properties are copied by matching name and type, so request fields with no matching
        // property on AgentSignAliMerchant are dropped.
        BeanUtils.copyProperties(applyAliMerchantIndependentContract, agentAliMerchantPayContract);
        agentAliMerchantPayContractMapper.insertSelective(agentAliMerchantPayContract);
    }

    @Override
    public ApplyAliMerchantReturn selectAliMerchantList(Long managerId, String storeName, String merchantName, Page page) throws Exception {

        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo == null) {
            throw new MyException("非法访问");
        }

        ApplyAliMerchantReturn applyAliMerchantReturn = new ApplyAliMerchantReturn();
        ApplyAliMerchantFrom applyAliMerchantFrom = new ApplyAliMerchantFrom();
        applyAliMerchantFrom.setMerchantName(merchantName);
        applyAliMerchantFrom.setStoreName(storeName);
        applyAliMerchantFrom.setPage(page);
        // managerId does not reach the count or list query, and the two trailing arguments are
        // passed as null.
        int totalCount = aliMerchantMapper.aliMerchantListCount(applyAliMerchantFrom, null, null);
        // The caller's Page object is changed in place and returned inside the result.
        page.setTotalCount(totalCount);
        applyAliMerchantReturn.setPage(page);

        // With zero matches the list query is skipped and applyAliMerchantLists stays unset
        // instead of being an empty list.
        if (totalCount > 0) {
            List<ApplyAliMerchantList> applyWxSubMchManageLists = aliMerchantMapper.aliMerchantList(applyAliMerchantFrom, null, null);
            applyAliMerchantReturn.setApplyAliMerchantLists(applyWxSubMchManageLists);
        }
        return applyAliMerchantReturn;
    }

    @Override
    public ApplyAliMerchantInfoReturn aliMerchantInfo(Long managerId, Long aliMerchantId) throws Exception {

        // The id is checked before the manager lookup, so a null or zero id fails without any
        // database call.
        if (aliMerchantId == null || aliMerchantId.equals(0L)) {
            throw new MyException("标识ID不能为空");
        }

        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo == null) {
            throw new MyException("非法访问");
        }
        // aliMerchantId is a primary key of the AgentSignAliMerchant table, which is the same
        // table the entry method inserts into.
        AgentSignAliMerchant agentAliMerchantPayContract = agentAliMerchantPayContractMapper.selectByPrimaryKey(aliMerchantId);
        if (agentAliMerchantPayContract == null) {
            throw new MyException("记录不存在");
        }

        ApplyAliMerchantInfoReturn applyAliMerchantInfoReturn = new ApplyAliMerchantInfoReturn();
        BeanUtils.copyProperties(agentAliMerchantPayContract, applyAliMerchantInfoReturn);
        return applyAliMerchantInfoReturn;
    }
}
