/*
 * Declares the service operations over WeChat Pay merchant records (AgentWXPayMerchantWithBLOBs):
 * status changes, save and edit steps with submission, sign decisions, detail and list queries,
 * revenue-share settings, WeChat number and image settings, deletion and export. Most methods take
 * the acting Long userId first. Edits come in two numbered step groups with one shared parameter
 * shape. Each group ends in a submit method that takes no merchant body, so it can only act on
 * data already stored. wxPayUpdateAppidStatus, subAgentMerAll and subAgentMerDetail declare no
 * checked exceptions, so callers need no try block for them.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentProrataCommon;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyIsvList;
import com.brivinia.agent.common.MyException;
import com.brivinia.partner.platform.model.AgentCategoryDetailWithBLOBs;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentWXAuditMsg;
import com.brivinia.partner.platform.model.AgentWXPayMerchantWithBLOBs;

import java.io.OutputStream;
import java.util.List;

public interface WXpaySignService {
    /**
     * Takes an applyId as well as the record id, while the submit and reject variants below take
     * only the record id.
     */
    public void alterWXpaySignStatus(Long userId, Long applyId, Long id) throws Exception;

    public void alterWXpaySignSubmit(Long userId,Long id ) throws Exception;

    public void alterWXpaySignRejected(Long userId,Long id) throws Exception;

    /**
     * WxSubMchManageService declares the same signature, also returning ApplyIsvList entries for a
     * user.
     */
    public List<ApplyIsvList> selectIsvList(Long userId) throws Exception;

    /**
     * The _self1/_self2/_self3 group and the saveOrEdit/edit2/edit3 group each take (userId, id,
     * merchant body). Their submitt methods take only userId and id.
     */
    public void saveOrEditWXPaymerChant_self1(Long userId,Long id,AgentWXPayMerchantWithBLOBs wXPayMerchantWithBLOBs) throws MyException, Exception;
    public void editWXPaymerChant_self2(Long userId,Long id,AgentWXPayMerchantWithBLOBs wXPayMerchantWithBLOBs) throws MyException, Exception;
    public void editWXPaymerChant_self3(Long userId,Long id,AgentWXPayMerchantWithBLOBs wXPayMerchantWithBLOBs) throws MyException, Exception;
    public void submittWXPaymerChant_self(Long userId,Long id ) throws MyException, Exception;

    public void saveOrEditWXPaymerChant(Long userId,Long id,AgentWXPayMerchantWithBLOBs wXPayMerchantWithBLOBs) throws MyException, Exception;
    public void editWXPaymerChant2(Long userId,Long id,AgentWXPayMerchantWithBLOBs wXPayMerchantWithBLOBs) throws MyException, Exception;
    public void editWXPaymerChant3(Long userId,Long id,AgentWXPayMerchantWithBLOBs wXPayMerchantWithBLOBs) throws MyException, Exception;
    public void submittWXPaymerChant(Long userId,Long id ) throws MyException, Exception;

    /**
     * signYes carries a branchName string. signNo takes an AgentWXAuditMsg, the same type
     * getMsgByMerchantId returns, instead of a merchant id. signIng takes both a merchantId and a
     * separate id.
     */
    public void signYes(Long userId,Long merchantId,String branchName) throws MyException, Exception;
    public void signCommit(Long userId,Long merchantId ) throws MyException, Exception;
    public void signNo(Long userId,AgentWXAuditMsg auditMsg) throws MyException, Exception;
    public void signIng(Long userId,Long merchantId,Long id) throws MyException, Exception;

    /*签约详情*/
    public AgentWXPayMerchantWithBLOBs searchSignForAll(Long userId,Long merchantId) throws MyException, Exception;
    /**
     * The ForAll, ForAgent and ForSelf variants share one signature and return type, so the only
     * thing that selects which records a call reaches is the method invoked.
     */
    public AgentWXPayMerchantWithBLOBs searchSignForAgent(Long userId,Long merchantId) throws MyException, Exception;
    public AgentWXPayMerchantWithBLOBs searchSignForSelf(Long userId,Long merchantId) throws MyException, Exception;

    public List<AgentWXAuditMsg> getMsgByMerchantId(Long merchantId) throws MyException, Exception;

    /*查询子商户申请列表*/
    public AgentMerchantVO searchForAll(Long userId, AgentMerchantVO agentMerchantVO) throws MyException, Exception;
    /**
     * The same AgentMerchantVO type is passed in as the query and returned. The signature does not
     * say whether the returned object is the one passed in.
     */
    public AgentMerchantVO searchForAgent(Long userId, AgentMerchantVO agentMerchantVO) throws MyException, Exception;
    public AgentMerchantVO searchForSelf(Long userId, AgentMerchantVO agentMerchantVO) throws MyException, Exception;

    //获取当前渠道支付分润
    public AgentProrataCommon getProrataInfo() throws MyException, Exception;

    //配置当前微信间连返佣
    public int saveProrata(AgentProrataCommon agentProrataCommon)throws MyException, Exception;

    //签约微信通道
    public boolean signWeixinStatus(Long userId,Integer signStatus,Long merchantId)throws MyException, Exception;

    //获取微信相关数据
    public AgentMerchant getWeiXinNumForAll(Long userId,  Long subMerchantId) throws MyException, Exception;
    public AgentMerchant getWeiXinNumForAgent(Long userId,  Long merchantId) throws MyException, Exception;
    public AgentMerchant getWeiXinNumForSelf(Long userId, Long merchantId) throws MyException, Exception;

    //修改或设置
    public void setWeiXinNumForSR(Long userId, Long merchantId,String imgUrl, String appId) throws MyException, Exception;
    /**
     * The setters differ in payload: the SR setter takes an image URL and an appId, the agent
     * setter only an image URL, and the self setter a WeChat number string.
     */
    public void setWeiXinNumForAgent(Long userId, Long merchantId,String imgUrl) throws MyException, Exception;
    public void setWeiXinNumForSelf(Long userId, Long merchantId,String wxNumber) throws MyException, Exception;

    /**
     * Both upload methods have the same (userId, merchantId, imgUrl) shape as
     * setWeiXinNumForAgent.
     */
    public void uploadForAgent(Long userId, Long merchantId,String imgUrl) throws MyException, Exception;
    public void uploadForSelf(Long userId, Long merchantId,String imgUrl) throws MyException, Exception;

    //查询经营文件类别
    public AgentCategoryDetailWithBLOBs searchCategory(String wxAppId) throws MyException, Exception;

    //设置配置文件更新状态
    public void wxPayUpdateAppidStatus(Long userId, Long merchantId);

    //获取所有子商户状态
    AgentMerchantVO subAgentMerAll(AgentMerchantVO agentMerchantVO, long agentId);

    //子商户获取商户信息
    AgentWXPayMerchantWithBLOBs subAgentMerDetail(long merchantId);

    /**
     * Keyed by agentId rather than userId. Because prorata is a boxed Double, a null value reaches
     * the implementation instead of failing at the call.
     */
    void setProrata(Long agentId, Double prorata) throws MyException, Exception;

    /**
     * merchantId is a primitive long, so passing a null Long throws NullPointerException on
     * unboxing before the implementation runs. The Agent and SubAgent variants add the acting
     * userId, then the agentId.
     */
    void deleteWXApply(long merchantId) throws Exception;

    void deleteWXApplyAgent(long merchantId,Long userId) throws Exception;

    void deleteWXApplySubAgent(long merchantId,Long userId,Long agentId) throws Exception;

    /**
     * Output goes only into the caller's OutputStream, since nothing is returned. The filter comes
     * from the AgentMerchantVO, and the signature does not state who closes the stream.
     */
    void agentExport(Long userId, OutputStream outputStream,AgentMerchantVO agentMerchantVO) throws Exception;

}
