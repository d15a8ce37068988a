/*
 * Lists the merchants under the calling manager's agent, each with its payment channels and
 * signing status, and replaces a merchant's payment configuration. Both public methods first look
 * up the manager with getMyInfo and throw MyException when there is no row. Listing counts first
 * and loads rows only when the count is positive. Each row is then enriched by merging the full
 * channel list with that merchant's signed channels. Modification checks that the merchant belongs
 * to the caller's agent, validates the entries, deletes the existing configuration rows and
 * inserts one row per entry.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.payConfiguration.ModifyPayMerchantConf;
import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationFrom;
import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationList;
import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationListData;
import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationListRaturn;
import com.brivinia.agent.applyPay.payConfiguration.PayMerchantConf;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.PayConfigurationMapper;
import com.brivinia.agent.service.PayConfigurationService;
import com.brivinia.partner.platform.dao.AgentMerchantMapper;
import com.brivinia.partner.platform.dao.AgentPayChannelMapper;
import com.brivinia.partner.platform.dao.AgentPayMerchantConfMapper;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentPayMerchantConf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayConfigurationServiceImpl implements PayConfigurationService {

    @Autowired
    private AgentPayChannelMapper agentPayChannelMapper;

    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;

    @Autowired
    private PayConfigurationMapper payConfigurationMapper;

    @Autowired
    private AgentPayMerchantConfMapper agentPayMerchantConfMapper;

    @Autowired
    private AgentMerchantMapper agentMerchantMapper;

    @Override
    public PayConfigurationListRaturn payMerchantConfListAgent(Long managerId, String merchantName, Page page) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo == null) {
            throw new MyException("非法访问");
        }
        PayConfigurationListRaturn payConfigurationListRaturn = new PayConfigurationListRaturn();
        PayConfigurationFrom payConfigurationFrom = new PayConfigurationFrom();
        payConfigurationFrom.setMerchantName(merchantName);
        payConfigurationFrom.setPage(page);
        // The third filter argument is passed as null. The total is stored on the page before any
        // rows are read, so an empty result still returns the paging data.
        int totalCount = payConfigurationMapper.getMerchantListCount(payConfigurationFrom,myInfo.getAgentId(),null);
        page.setTotalCount(totalCount);
        payConfigurationListRaturn.setPage(page);
        // When the count is zero, the returned object holds only the page and its list is never
        // set.
        if (totalCount > 0 ) {
            List<PayConfigurationList> payConfigurationLists = payConfigurationMapper.getMerchantList(payConfigurationFrom, myInfo.getAgentId(), null);
            // The helper builds a fresh return object and sets the same page on it again, so the
            // one created above is discarded.
            payConfigurationListRaturn = getPayConfigurationListRaturn(payConfigurationLists, page);
        }
        return payConfigurationListRaturn;
    }

    @Override
    public void modifyPayMerchantConfAgent(Long managerId, List<ModifyPayMerchantConf> modifyPayMerchantConf, Long merchantId) throws Exception {
        AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
        if (myInfo == null) {
            throw new MyException("非法访问");
        }
        AgentMerchant agentMerchant = agentMerchantMapper.selectByPrimaryKey(merchantId);
        // Ownership rule: the caller's agent id must equal either the merchant's agentId or its
        // pAgentId.
        if (agentMerchant != null && !myInfo.getAgentId().equals(agentMerchant.getAgentId()) && !myInfo.getAgentId().equals(agentMerchant.getpAgentId())) {
            throw new MyException("数据有误");
        }
        updatePayMerchantConf(modifyPayMerchantConf, merchantId);
    }

    private void updatePayMerchantConf(List<ModifyPayMerchantConf> modifyPayMerchantConf, Long merchantId) throws Exception {
        // Validation runs before the delete, so a rejected entry leaves the stored configuration
        // untouched.
        checkList(modifyPayMerchantConf,merchantId);
        List<PayMerchantConf> payMerchantConf = payConfigurationMapper.selectPayMerchantConf(merchantId);
        if (payMerchantConf.size() > 0) {
            payConfigurationMapper.deletePayMerchantConf(merchantId);
        }
        // An empty list clears the merchant's configuration, because the old rows are deleted and
        // nothing is inserted.
        for (ModifyPayMerchantConf modifyPayMerchantConfInfo : modifyPayMerchantConf){
            AgentPayMerchantConf agentPayMerchantConf = new AgentPayMerchantConf();
            agentPayMerchantConf.setMerchantId(merchantId);
            agentPayMerchantConf.setPayChannelId(modifyPayMerchantConfInfo.getPayChannelId());
            agentPayMerchantConf.setPayType(modifyPayMerchantConfInfo.getPayType());
            agentPayMerchantConf.setPayEntry(modifyPayMerchantConfInfo.getPayEntry());
            agentPayMerchantConfMapper.insertSelective(agentPayMerchantConf);
        }
    }

    private PayConfigurationListRaturn getPayConfigurationListRaturn(List<PayConfigurationList> payConfigurationLists, Page page) {
        PayConfigurationListRaturn payConfigurationListRaturn = new PayConfigurationListRaturn();
        List<PayConfigurationList> payConfigurationList = new ArrayList<>();
        // Each merchant row costs three queries: its signed channels, the full channel list and
        // its configuration rows.
        for (int i = 0; i< payConfigurationLists.size() ; i++){
            PayConfigurationList list = new PayConfigurationList();
            List<PayConfigurationListData>  payType = new ArrayList<>();
            List<PayConfigurationListData> payConfigurationListDatas = payConfigurationMapper.selectPayChannel(payConfigurationLists.get(i).getId());
            List<PayConfigurationListData> payChannelList = payConfigurationMapper.payChannelList();
            // This is a cursor into the signed list, and it moves only on an id match. With
            // channels [1,2,3] and signed [2,3]: id 1 does not match signed 2; id 2 matches, so
            // the cursor becomes 1; id 3 matches signed 3. The merge therefore relies on both
            // lists coming back in the same id order.
            int payConfiguration = 0;
            for (PayConfigurationListData payConfigurationListData : payChannelList){
                PayConfigurationListData date = null;
                // A null or empty signed list leaves date null, so every channel keeps the
                // isSigned value returned by payChannelList.
                if (payConfigurationListDatas != null && payConfigurationListDatas.size() >0 ) {
                    if( payConfigurationListDatas.size() > payConfiguration ){
                        date = payConfigurationListDatas.get(payConfiguration);
                    }
                }
                if (date != null && Objects.equals(date.getId(), payConfigurationListData.getId())){
                    payConfigurationListData.setIsSigned(date.getIsSigned());
                    payConfiguration++;
                }
                // Every channel is added whether or not it matched, so payType always has the same
                // length as the full channel list.
                payType.add(payConfigurationListData);
            }
            List<PayMerchantConf> agentPayMerchantConfs = payConfigurationMapper.selectPayMerchantConf(payConfigurationLists.get(i).getId());
            list.setId(payConfigurationLists.get(i).getId());
            list.setMerchantName(payConfigurationLists.get(i).getMerchantName());
            list.setAgentPayMerchantConfs(agentPayMerchantConfs);
            list.setPayType(payType);
            payConfigurationList.add(list);
        }
        payConfigurationListRaturn.setPayConfigurationList(payConfigurationList);
        payConfigurationListRaturn.setPage(page);
        return payConfigurationListRaturn;
    }

    private void checkList(List<ModifyPayMerchantConf> modifyPayMerchantConf, Long merchantId) throws Exception {
        // A zero id is rejected the same way as a missing one.
        if (merchantId == null || merchantId.equals(0L)) {
            throw new MyException("商户id不能为空");
        }
        // The loop stops at the first entry missing a channel id, an entry or a type, in that
        // order of checks.
        for (ModifyPayMerchantConf modifyPayMerchantConfInfo : modifyPayMerchantConf) {
            if (modifyPayMerchantConfInfo.getPayChannelId() == null) {
                throw new MyException("支付方式不能为空");
            }
            if (modifyPayMerchantConfInfo.getPayEntry() == null) {
                throw new MyException("支付入口不能为空");
            }
            if (modifyPayMerchantConfInfo.getPayType() == null) {
                throw new MyException("支付渠道不能为空");
            }
        }
    }
}
