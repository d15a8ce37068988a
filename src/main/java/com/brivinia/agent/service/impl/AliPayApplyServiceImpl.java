/*
 * Manages merchant payment-onboarding ("apply") records: it searches them with paging, moves them
 * through numeric status codes, runs the open-shop request and its audit polling, and deletes
 * them. Each method loads the apply row through the mappers, often with its merchant and ISV rows,
 * and many call the remote `aliyunInterface`. Most writes go back through
 * `updateByPrimaryKeySelective`, which in the MyBatis Generator convention writes only non-null
 * fields. The agent and manager variants repeat the admin logic but first check the merchant's
 * `agentId`, `pAgentId` or `managerId` against the caller and throw `MyException` on a mismatch.
 * The normal order is: submit or audit, then `saveOpenShopInfo` for the store and request ids,
 * then `aliOpenShopSubmit`, then state updates through `setOpenShopState` or the
 * `getOpenShopStateActive` variants.
 */
package com.brivinia.agent.service.impl;

import com.alipay.api.AlipayApiException;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivinia.agent.VO.AgentAliPayMerchantCommon;
import com.brivinia.agent.VO.AgentAliPayMerchantCommonVO;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AliResponseVO;
import com.brivitra.merchant.request.Page;
import com.brivitra.domain.mobilepay.signed.ali.model.OpenShopStatus;
import com.brivitra.domain.mobilepay.signed.ali.model.PayStatus;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentAliCategoryDetailCommonMapper;
import com.brivinia.agent.dao.AgentAliPayMerchantCommonMapper;
import com.brivinia.agent.dao.AgentMerchantRegionInfoCommonMapper;
import com.brivinia.agent.dao.WxSubMchManageMapper;
import com.brivinia.agent.service.AliPayApplyService;
import com.brivinia.agent.service.UserService;
import com.brivinia.partner.platform.dao.AgentAliCategoryDetailMapper;
import com.brivinia.partner.platform.dao.AgentAliIsvMapper;
import com.brivinia.partner.platform.dao.AgentAliPayMerchantMapper;
import com.brivinia.partner.platform.dao.AgentMerchantMapper;
import com.brivinia.partner.platform.dao.AgentMerchantRegionInfoMapper;
import com.brivinia.partner.platform.dao.AgentPayMerchantChannelMapper;
import com.brivinia.partner.platform.model.AgentAliCategoryDetail;
import com.brivinia.partner.platform.model.AgentAliIsv;
import com.brivinia.partner.platform.model.AgentAliIsvCriteria;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentMerchantRegionInfo;
import com.brivinia.partner.platform.model.AgentPayMerchantChannelCriteria;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AliPayApplyServiceImpl implements AliPayApplyService {
    /**
     * Used to update the merchant's pay channel whenever an apply is moved to status 3, either by
     * `auditAliMerchantAll` or by `agentSubmit`.
     */
    @Autowired
    private WxSubMchManageMapper wxSubMchManageMapper;

    @Autowired
    private AgentAliPayMerchantCommonMapper agentAliPayMerchantCommonMapper;
    @Autowired
    private AgentAliPayMerchantMapper agentAliPayMerchantMapper;
    @Autowired
    private AgentMerchantRegionInfoCommonMapper agentMerchantRegionInfoCommonMapper;
    @Autowired
    private AgentAliCategoryDetailCommonMapper agentAliCategoryDetailCommonMapper;
    /**
     * Remote gateway for open-shop submission, audit-state queries, auth-token checks and shop-id
     * lookup; each call passes the ISV row and the merchant's app auth token.
     */
    @Autowired
    private AliyunInterface aliyunInterface;
    @Autowired
    private AgentAliIsvMapper agentAliIsvMapper;
    @Autowired
    private AgentMerchantRegionInfoMapper agentMerchantRegionInfoMapper;
    @Autowired
    private AgentMerchantMapper agentMerchantMapper;
    @Autowired
    private AgentAliCategoryDetailMapper agentAliCategoryDetailMapper;
    @Autowired
    private UserService userService;
    @Autowired
    private AgentPayMerchantChannelMapper agentPayMerchantChannelMapper;

    /** 查詢所有进件信息*/
    @Override
    public AgentAliPayMerchantCommonVO searchAliMerAll(AgentAliPayMerchantCommonVO vo) {
        // A missing filter holder is replaced so the mapper queries can read its fields without a
        // null check.
        if(vo.getAgentAliPayMerchantCommon()==null){
            vo.setAgentAliPayMerchantCommon(new AgentAliPayMerchantCommon());
        }
        AgentAliPayMerchantCommonVO result=new AgentAliPayMerchantCommonVO();
        try{
            // When the caller sent a page, that same object gets the total count, so the caller's
            // page is changed as well.
            Page page= vo.getPage()==null?new Page():vo.getPage();
            // The count runs before the list query, so the page total reflects the same filter the
            // list uses.
            int searchCount = agentAliPayMerchantCommonMapper.countSearchAliMerAll(vo);
            page.setTotalCount(searchCount);
            result.setPage(page);
            result.setAgentAliPayMerchantCommons(agentAliPayMerchantCommonMapper.searchAliMerAll(vo));
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void auditAliMerchantAll(AgentAliPayMerchantCommon vo) {
        // A flag of 0 approves the apply and any other value rejects it. Approval gives status 3,
        // the same status that `agentSubmit` sets when only one ISV exists.
        byte flag = vo.getFlag();
        if(flag==0){
            vo.setStatus((byte) 3);
            AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(vo.getId());
            // The stored row is read to get the merchant and pay channel ids, because the incoming
            // object may not carry them.
            wxSubMchManageMapper.updatePayMerchantChannel(agentAliPayMerchant.getMerchantId(),agentAliPayMerchant.getPayChannelId());
        }else{
            vo.setStatus((byte) 4);
            // A rejected apply gets ISV id -1 and status 4. Status 4 is one of the two states in
            // which the delete methods allow removal.
            vo.setAliIsvId(-1L);
        }
        // The caller's object is written as given, so any other non-null fields it carries are
        // saved too.
        agentAliPayMerchantMapper.updateByPrimaryKeySelective(vo);
    }
    @Override
    public AgentAliPayMerchantCommonVO searchAliMerchantAll(AgentAliPayMerchantCommonVO vo,long agentId){
        if(vo.getAgentAliPayMerchantCommon()==null){
            vo.setAgentAliPayMerchantCommon(new AgentAliPayMerchantCommon());
        }
        // The agent id is set after the filter is ensured, so only this agent's applies are
        // counted and listed.
        vo.getAgentAliPayMerchantCommon().setAgentId(agentId);
        AgentAliPayMerchantCommonVO result=new AgentAliPayMerchantCommonVO();
        try{
            Page page= vo.getPage()==null?new Page():vo.getPage();
            int searchCount = agentAliPayMerchantCommonMapper.countAgentSearchAliMerchant(vo);
            page.setTotalCount(searchCount);
            result.setPage(page);
            result.setAgentAliPayMerchantCommons(agentAliPayMerchantCommonMapper.agentSearchAliMerAll(vo));
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**修改商戶進件狀態*/
    @Transactional
    @Override
    public int agentSubmit(AgentAliPayMerchantCommon param) throws Exception {
        // The criteria has no conditions, so the list holds every ISV row that an unfiltered
        // example query returns.
        AgentAliIsvCriteria criteria=new AgentAliIsvCriteria();
        criteria.createCriteria();
        List<AgentAliIsv> isvs=agentAliIsvMapper.selectByExample(criteria);
        // With two or more ISVs, the apply only gets status 2 and no ISV is assigned. For example,
        // three ISV rows give status 2 with `aliIsvId` left unchanged.
        if(isvs!=null &&isvs.size()>1){
            param.setStatus((byte)2);
            return agentAliPayMerchantMapper.updateByPrimaryKeySelective(param);
        }else if(isvs!=null&&isvs.size()==1){
            param.setStatus((byte)3);
            param.setAliIsvId(isvs.get(0).getId());
            AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(param.getId());
            wxSubMchManageMapper.updatePayMerchantChannel(agentAliPayMerchant.getMerchantId(),agentAliPayMerchant.getPayChannelId());
            return agentAliPayMerchantMapper.updateByPrimaryKeySelective(param);
        }
        // With an empty or null ISV list, nothing is written and 0 is returned as the affected-row
        // count.
        return 0;
    }
    @Override
    public List<AgentMerchantRegionInfo> getCityCode(int pId){
        List<AgentMerchantRegionInfo> info=agentMerchantRegionInfoCommonMapper.getCityCodeByPid(pId);
        return info;
    }
    @Override
    public List<AgentAliCategoryDetail> getShopType(String pId){
        List<AgentAliCategoryDetail> info=agentAliCategoryDetailCommonMapper.getShopType(pId);
        return info;
    }
    @Override
    public int saveOpenShopInfo(AgentAliPayMerchant vo){
        AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(vo.getId());
        // The store id is the current millisecond clock followed by the merchant id's digits. For
        // merchant 42, that is the clock reading with "42" appended.
        String storeId=String.valueOf(System.currentTimeMillis())+agentAliPayMerchant.getMerchantId();
        // The clock is read again here, so the request id can differ from the store id if a
        // millisecond passes between the two lines.
        String requestId=String.valueOf(System.currentTimeMillis())+agentAliPayMerchant.getMerchantId();
        vo.setStoreId(storeId);
        vo.setRequestId(requestId);
        // The ISV uid is copied from the `pid` of the ISV already assigned to this apply, so an
        // ISV must be set before this method is called.
        vo.setIsvUid(agentAliIsvMapper.selectByPrimaryKey(agentAliPayMerchant.getAliIsvId()).getPid());
        return agentAliPayMerchantMapper.updateByPrimaryKeySelective(vo);
    }
    @Override
    public void setOpenShopState(AliResponseVO vo) throws Exception {
        // The record is found by the apply id the remote side returned, not by the primary key.
        AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantCommonMapper.selectByApplyId(vo.getApply_id());
        // Each recognised audit status sets its own fields. An unrecognised status leaves the
        // loaded record unchanged, and it is still written back below.
        if(vo.getAudit_status().equals("AUDIT_SUCCESS")){
            agentAliPayMerchant.setOpenShopStatus(OpenShopStatus.AUDIT_SUCCESS.getCode());
            agentAliPayMerchant.setPayStatus(PayStatus.OPENED.getCode());
            // An empty error message overwrites any text left by an earlier failed audit.
            agentAliPayMerchant.setErrorMsg("");
            agentAliPayMerchant.setAuditStatus(vo.getAudit_status());
        }
        if(vo.getAudit_status().equals("AUDIT_FAILED")){
            agentAliPayMerchant.setOpenShopStatus(OpenShopStatus.AUDIT_FAILED.getCode());
            agentAliPayMerchant.setErrorMsg(vo.getResult_desc());
            agentAliPayMerchant.setAuditStatus(vo.getAudit_status());
        }
        // While the audit is running, only the open-shop status changes; the audit status and
        // error message keep their previous values.
        if(vo.getAudit_status().equals("AUDITING")){
            agentAliPayMerchant.setOpenShopStatus(OpenShopStatus.AUDITING.getCode());
        }
        agentAliPayMerchantMapper.updateByPrimaryKeySelective(agentAliPayMerchant);
    }

    @Override
    public Map<String,Object> aliOpenShopSubmit(long id) throws Exception{
        AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentAliIsv agentAliIsv=agentAliIsvMapper.selectByPrimaryKey(agentAliPayMerchant.getAliIsvId());
        Map<String,Object> param=new HashMap<>();
        // In the returned map, "num" is either the number of updated rows or 2 for a handled
        // failure; failures also carry "errorMsg".
        int num=0;
        try {
           String app_auth_token=agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId()).getAppAuthToken();
           // Without an app auth token, the shop cannot be opened, so the method returns before
           // calling the remote side.
           if("".equals(app_auth_token) || app_auth_token==null){
               param.put("num",2);
               param.put("errorMsg","商户未授权，无法开店");
               return param;
           }
            AgentAliPayMerchant result=aliyunInterface.aliOpenShop(agentAliPayMerchant,agentAliIsv,app_auth_token);
            // Only an AUDITING answer is saved. The remote result gets this apply's id so the
            // selective update lands on the right row.
            if("AUDITING".equals(result.getAuditStatus())){
                result.setOpenShopStatus(OpenShopStatus.AUDITING.getCode());
                result.setId(id);
                num=agentAliPayMerchantMapper.updateByPrimaryKeySelective(result);
                param.put("num",num);
                return param;
            }else{
                // On any other answer, nothing is written to the database; only the remote error
                // message reaches the caller.
                result.setOpenShopStatus(OpenShopStatus.AUDIT_FAILED.getCode());
                param.put("num",2);
                param.put("errorMsg",result.getErrorMsg());
                return param;
            }
        } catch (AlipayApiException e) {
            e.printStackTrace();
            throw e;
        }
    }
    @Override
    public AgentAliPayMerchant searchShopInfo(long id){
        AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        return agentAliPayMerchant;
    }

    @Override
    public String getCategoryName(String cateValue){
        // Builds a slash-separated category path of up to three levels from a category value,
        // starting with the leaf and walking up through `pId`.
        AgentAliCategoryDetail first= agentAliCategoryDetailCommonMapper.getCateDetail(cateValue);
        AgentAliCategoryDetail second= agentAliCategoryDetailMapper.selectByPrimaryKey(first.getpId());
        String cateName;
        // A parent `pId` of 0 marks the top level. For example, leaf "C" under top-level "B" gives
        // "B/C", while leaf "C" under "B" under "A" gives "A/B/C".
        if(second.getpId()!=0){
           AgentAliCategoryDetail third= agentAliCategoryDetailMapper.selectByPrimaryKey(second.getpId());
           cateName=third.getName()+"/"+second.getName()+"/"+first.getName();
        }else{
           cateName=second.getName()+"/"+first.getName();
        }
        return cateName;
    }

    @Override
    public void setaliProrata(Long id, Double aliProraraLimit) throws Exception {
        // A fresh object with only the id and the limit is written, so the selective update
        // changes no other merchant field.
        AgentMerchant am = new AgentMerchant();
        am.setId(id);
        am.setAliProraraLimit(aliProraraLimit);
        try {
            agentMerchantMapper.updateByPrimaryKeySelective(am);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void getOpenShopStateActive(long id) throws AlipayApiException, MyException {
        AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentAliIsv agentAliIsv=agentAliIsvMapper.selectByPrimaryKey(agentAliPayMerchant.getAliIsvId());
        AgentMerchant agentMerchant=agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId());
        // The audit state is fetched by apply id under the assigned ISV and the merchant's token,
        // and the remote result overwrites this apply's fields.
        AgentAliPayMerchant result=aliyunInterface.getOpenShopStateActive(agentAliPayMerchant.getApplyId(),agentAliIsv,agentMerchant.getAppAuthToken());
        if(result!=null){
            result.setId(id);
        }
        agentAliPayMerchantMapper.updateByPrimaryKeySelective(result);
    }
    @Override
    public String getCityName(int id){
        // Works like `getCategoryName`, but region 1 is the root here. For example, a district
        // under a city whose parent is 1 gives "city/district"; otherwise the province is
        // prepended.
        AgentMerchantRegionInfo first= agentMerchantRegionInfoMapper.selectByPrimaryKey(id);
        AgentMerchantRegionInfo second= agentMerchantRegionInfoMapper.selectByPrimaryKey(first.getpId());
        String name;
        if(second.getpId()!=1){
            AgentMerchantRegionInfo third= agentMerchantRegionInfoMapper.selectByPrimaryKey(second.getpId());
            name =third.getName()+"/"+second.getName()+"/"+first.getName();
        }else{
            name =second.getName()+"/"+first.getName();
        }
        return name;
    }

    /**获取子节点最末端的类目*/
    @Override
    public AgentAliCategoryDetail getCateDetail(String id){
        AgentAliCategoryDetail agentAliCategoryDetail=agentAliCategoryDetailCommonMapper.getCateDetail(id);
        return agentAliCategoryDetail;
    }

    @Override
    public void refAppAuthTokenState(Long id) throws Exception {
        AgentAliPayMerchant  agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentMerchant merchant=agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId());
        AgentAliIsv agentAliIsv=agentAliIsvMapper.selectByPrimaryKey(agentAliPayMerchant.getAliIsvId());
        // The remote token state decides the status: "valid" gives 5 and any other string gives 6.
        String state=aliyunInterface.refAuthTokenState(merchant.getAppAuthToken(),agentAliIsv);
        if(state.equals("valid")){
            // A shop id is stored only when the remote lookup returns one, so an existing shop id
            // is kept when it returns null.
            String shopId=aliyunInterface.getShopId(merchant.getAppAuthToken(),agentAliIsv);
            if(shopId!=null){
                agentAliPayMerchant.setShopId(shopId);
            }
            agentAliPayMerchant.setStatus((byte)5);
        }else{
            agentAliPayMerchant.setStatus((byte)6);
        }
        // The whole loaded record is written back, so the status and shop id change together.
        agentAliPayMerchantMapper.updateByPrimaryKeySelective(agentAliPayMerchant);
    }
    @Override
    public void setShopId(AgentAliPayMerchant agentAliPayMerchant) throws Exception {
        try {
            // A new object carries only the id and shop id, so no other column of the apply is
            // touched.
            AgentAliPayMerchant param=new AgentAliPayMerchant();
            param.setShopId(agentAliPayMerchant.getShopId());
            param.setId(agentAliPayMerchant.getId());
            agentAliPayMerchantMapper.updateByPrimaryKeySelective(param);
        }catch (Exception e){
            throw e;
        }
    }

    @Override
    public List<AgentAliIsv> getIsv() throws Exception {
        try {
            // No criteria object is passed, so no filter is applied to the ISV query.
            List<AgentAliIsv> result=agentAliIsvMapper.selectByExample(null);
            return result;
        }catch (Exception e){
            throw e;
        }
    }
    @Override
    public void deleteApplyAll(long id) throws Exception {
        AgentAliPayMerchant param=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        // Deletion is allowed only in status 1 or 4. Any other status throws "非法操作" and leaves
        // everything as it was.
        if(param.getStatus()==(byte)1|| param.getStatus()==(byte)4){
            int num=agentAliPayMerchantMapper.deleteByPrimaryKey(id);
            // The merchant's pay-channel rows for this apply's channel are removed only after
            // exactly one apply row was deleted.
            if(num==1){
                AgentPayMerchantChannelCriteria criteria=new AgentPayMerchantChannelCriteria();
                criteria.createCriteria().andPayChannelIdEqualTo(param.getPayChannelId()).andMerchantIdEqualTo(param.getMerchantId());
                agentPayMerchantChannelMapper.deleteByExample(criteria);
            }else{
                throw new MyException("删除失败");
            }
        }else{
            throw new MyException("非法操作");
        }
    }
    @Override
    public void deleteApplyAgent(long id,long agentId) throws Exception {
        AgentAliPayMerchant param=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentMerchant info=agentMerchantMapper.selectByPrimaryKey(param.getMerchantId());
        // The merchant must belong to the calling agent before the same status-1-or-4 delete rule
        // applies.
        if(info.getAgentId().equals(agentId)){
            if(param.getStatus()==(byte)1|| param.getStatus()==(byte)4){
                int num=agentAliPayMerchantMapper.deleteByPrimaryKey(id);
                if(num==1){
                    AgentPayMerchantChannelCriteria criteria=new AgentPayMerchantChannelCriteria();
                    criteria.createCriteria().andPayChannelIdEqualTo(param.getPayChannelId()).andMerchantIdEqualTo(param.getMerchantId());
                    agentPayMerchantChannelMapper.deleteByExample(criteria);
                }else{
                    throw new MyException("删除失败");
                }
            }else{
                throw new MyException("非法操作");
            }
        }else{
            throw new MyException("非法操作");
        }

    }

    @Override
    public AgentAliPayMerchantCommonVO searchSubAgentAll(AgentAliPayMerchantCommonVO vo,long managerId) throws Exception {
        AgentAliPayMerchantCommonVO agent=new AgentAliPayMerchantCommonVO();
        if(vo.getAgentAliPayMerchantCommon()==null){
            vo.setAgentAliPayMerchantCommon(new AgentAliPayMerchantCommon());
        }
        // The agent id is taken from the logged-in manager's own record, so the search covers that
        // agent's sub-agents rather than an agent id supplied by the caller.
        vo.getAgentAliPayMerchantCommon().setAgentId(userService.getMyInfo(managerId).getAgentId());
        try {
            Page page = vo.getPage() == null ? new Page() : vo.getPage();
            int searchCount =agentAliPayMerchantCommonMapper.countSubAgent(vo);
            page.setTotalCount(searchCount);
            agent.setPage(page);
            List<AgentAliPayMerchantCommon> list=agentAliPayMerchantCommonMapper.searchSubAgent(vo);
            agent.setAgentAliPayMerchantCommons(list);
            return agent;
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public AgentAliPayMerchantCommonVO searchSubAgentDetail(Long managerId, Long id) throws Exception {
        AgentAliPayMerchantCommonVO agent=new AgentAliPayMerchantCommonVO();
        try {
            AgentAliPayMerchantCommonVO vo=new AgentAliPayMerchantCommonVO();
            // The VO is always new here, so its filter holder is always created; it only carries
            // the manager's agent id for the comparison below.
            if(vo.getAgentAliPayMerchantCommon()==null){
                vo.setAgentAliPayMerchantCommon(new AgentAliPayMerchantCommon());
            }
            vo.getAgentAliPayMerchantCommon().setAgentId(userService.getMyInfo(managerId).getAgentId());
            AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
            AgentMerchant merchant= agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId());
            // The apply is returned only if the merchant's parent agent is the manager's agent;
            // otherwise an empty VO comes back.
            if(merchant.getpAgentId().equals(vo.getAgentAliPayMerchantCommon().getAgentId())) {
                agent.setAgentAliPayMerchant(agentAliPayMerchant);
            }
            return agent;
        }catch (Exception e){
            // Any error, including a missing apply or merchant, yields the empty VO instead of an
            // exception.
            e.printStackTrace();
            return agent;
        }
    }

    @Override
    public AgentAliPayMerchant searchAgentShopInfo(long id,Long agentId) throws Exception {
        AgentAliPayMerchant payMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentMerchant merchant=agentMerchantMapper.selectByPrimaryKey(payMerchant.getMerchantId());
        // The merchant must belong to the given agent, otherwise `MyException` is thrown instead
        // of returning the apply.
        if(agentId.equals(merchant.getAgentId())){
            return payMerchant;
        }else{
            throw new MyException("非法操作");
        }
    }

    @Override
    public void getOpenShopStateActiveAgent(long id, Long agentId) throws AlipayApiException, MyException {
        AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentMerchant merchant=agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId());
        // After the agent-ownership check, the remote audit state is fetched and saved in the same
        // way as in `getOpenShopStateActive`.
        if(merchant.getAgentId().equals(agentId)){
            AgentAliIsv agentAliIsv=agentAliIsvMapper.selectByPrimaryKey(agentAliPayMerchant.getAliIsvId());
            AgentMerchant agentMerchant=agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId());
            AgentAliPayMerchant result=aliyunInterface.getOpenShopStateActive(agentAliPayMerchant.getApplyId(),agentAliIsv,agentMerchant.getAppAuthToken());
            if(result!=null){
                result.setId(id);
            }
            agentAliPayMerchantMapper.updateByPrimaryKeySelective(result);
        }else{
            throw new MyException("非法操作");
        }
    }

    @Override
    public AgentAliPayMerchantCommonVO searchAgentAliPay(AgentAliPayMerchantCommonVO vo,Long agentId,Long managerId){
        if(vo.getAgentAliPayMerchantCommon()==null){
            vo.setAgentAliPayMerchantCommon(new AgentAliPayMerchantCommon());
        }
        AgentManagerCommon myInfo = userService.getMyInfo(managerId);
        // The manager filter uses the id from the looked-up manager record, together with the
        // agent id passed in.
        vo.getAgentAliPayMerchantCommon().setManagerId(myInfo.getId());
        vo.getAgentAliPayMerchantCommon().setAgentId(agentId);
        AgentAliPayMerchantCommonVO result=new AgentAliPayMerchantCommonVO();
        try{
            Page page= vo.getPage()==null?new Page():vo.getPage();
            int searchCount = agentAliPayMerchantCommonMapper.countAgentAliPay(vo);
            page.setTotalCount(searchCount);
            result.setPage(page);
            result.setAgentAliPayMerchantCommons(agentAliPayMerchantCommonMapper.searchAgentAliPay(vo));
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public AgentAliPayMerchant searchAgentManagerShopInfo(long id, Long agentId, Long managerId) throws MyException, Exception {
        AgentAliPayMerchant payMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentMerchant merchant=agentMerchantMapper.selectByPrimaryKey(payMerchant.getMerchantId());
        // Both the merchant's agent and its manager must match before the apply is returned;
        // either mismatch throws "非法访问".
        if(agentId.equals(merchant.getAgentId())){
            if(managerId.equals(merchant.getManagerId())){
                return payMerchant;
            }else{
                throw new MyException("非法访问");
            }
        }else{
            throw new MyException("非法访问");
        }
    }

    @Override
    public void deleteApplyAgentManager(long id, long agentId, Long managerId) throws Exception {
        AgentAliPayMerchant param=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentMerchant info=agentMerchantMapper.selectByPrimaryKey(param.getMerchantId());
        // Agent, manager and status 1 or 4 must all hold before deletion. Only the apply row is
        // deleted here, and an affected count other than 1 throws "删除失败".
        if(info.getAgentId().equals(agentId)){
           if(info.getManagerId().equals(managerId)){
               if(param.getStatus()==(byte)1|| param.getStatus()==(byte)4){
                   int num=agentAliPayMerchantMapper.deleteByPrimaryKey(id);
                   if(num!=1){
                       throw new MyException("删除失败");
                   }
               }else{
                   throw new MyException("非法访问");
               }
           }else{
               throw new MyException("非法访问");
           }
        }else{
            throw new MyException("非法访问");
        }
    }

    @Override
    public void getOpenShopStateActiveAgentManager(long id, Long agentId, Long managerId) throws AlipayApiException, MyException {
        AgentAliPayMerchant agentAliPayMerchant=agentAliPayMerchantMapper.selectByPrimaryKey(id);
        AgentMerchant merchant=agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId());
        // The manager is checked before the agent, and both mismatches throw the same message, so
        // the caller cannot tell which check failed.
        if(merchant.getManagerId().equals(managerId)){
            if(merchant.getAgentId().equals(agentId)){
                AgentAliIsv agentAliIsv=agentAliIsvMapper.selectByPrimaryKey(agentAliPayMerchant.getAliIsvId());
                AgentMerchant agentMerchant=agentMerchantMapper.selectByPrimaryKey(agentAliPayMerchant.getMerchantId());
                AgentAliPayMerchant result=aliyunInterface.getOpenShopStateActive(agentAliPayMerchant.getApplyId(),agentAliIsv,agentMerchant.getAppAuthToken());
                if(result!=null){
                    result.setId(id);
                }
                agentAliPayMerchantMapper.updateByPrimaryKeySelective(result);
            }else{
                throw new MyException("非法访问");
            }
        }else{
            throw new MyException("非法访问");
        }
    }
}
