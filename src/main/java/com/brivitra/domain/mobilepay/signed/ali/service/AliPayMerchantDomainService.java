/*
 * Runs the Alipay merchant signing lifecycle: audit, deletion, shop info, opening a shop through
 * Alipay and refreshing the shop status. Most operations load the AliPayMerchant through the
 * repository, compare the Merchant's agent and manager ids with the caller's, let the aggregate
 * change its state and then persist it with update. Once signing succeeds, the audit also marks
 * the merchant's pay-channel row as signed, sets the default pay configuration and sends messages
 * to managers. Opening a shop and refreshing its status call the remote interface with the ISV's
 * credentials and the merchant's app auth token, then write the returned row straight through the
 * mapper.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import com.alipay.api.AlipayApiException;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.mobilepay.signed.ali.model.AliISV;
import com.brivitra.domain.mobilepay.signed.ali.model.AliISVId;
import com.brivitra.domain.mobilepay.signed.ali.model.AliISVRepository;
import com.brivitra.domain.mobilepay.signed.ali.model.AliPayMerchant;
import com.brivitra.domain.mobilepay.signed.ali.model.AliPayMerchantId;
import com.brivitra.domain.mobilepay.signed.ali.model.AliPayMerchantRepository;
import com.brivitra.domain.mobilepay.signed.ali.model.AliShop;
import com.brivitra.domain.mobilepay.signed.ali.model.AuditType;
import com.brivitra.domain.mobilepay.signed.ali.model.IllegalOperationException;
import com.brivitra.domain.mobilepay.signed.ali.model.OpenShopStatus;
import com.brivitra.domain.mobilepay.signed.ali.model.SignStatus;
import com.brivitra.domain.mobilepay.signed.ali.model.SignStatusNotSupportOperateException;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.dao.InAliPayMerchantMapper;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InAliIsv;
import com.brivitra.partner.platform.model.InAliIsvExample;
import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.brivitra.promote.dal.mapper.ManagerDalDomainMapper;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.publicmodule.domain.message.model.Message;
import com.brivitra.publicmodule.domain.message.model.MessageRepository;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AliPayMerchantDomainService {

    private static final Logger log = LoggerFactory.getLogger(AliPayMerchantDomainService.class);

    @Autowired
    private AliPayMerchantRepository aliPayMerchantRepository;
    @Autowired
    private AliISVRepository aliISVRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;
    @Autowired
    private InAliIsvMapper inAliIsvMapper;
    @Autowired
    private AliyunInterface aliyunInterface;
    @Autowired
    private InAliPayMerchantMapper inAliPayMerchantMapper;
    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;
    @Autowired
    private MessageRepository messageRepository;
    @Autowired
    private ManagerDalDomainMapper managerDalDomainMapper;


    /**
     * The %s takes the merchant name; each caller appends its own outcome text.
     */
    private static final String msgContentTemplate = "【支付宝ISV】下的商户:【%s】";

    /**
     * 审核
     *
     * @param merchantId
     * @param managerId
     * @param auditType
     */
    public void audit(MerchantId merchantId, ManagerId managerId, AuditType auditType, AliISVId aliISVId) {
        // A given ISV is passed as a one-element list; when none is given, the aggregate's audit
        // receives an empty list.
        List<AliISVId> aliISVIdList = new ArrayList<>();
        if (aliISVId != null) {
            aliISVIdList.add(aliISVId);
        }
        auditSign(merchantId, auditType, aliISVIdList);
        // The merchant is loaded only after auditSign returns, so an audit that throws writes no
        // message.
        Merchant merchant = merchantRepository.fromId(merchantId);
        String msgContent;
        if (AuditType.ACCEPT_APPLICATION.equals(auditType)) {
            msgContent = String.format(msgContentTemplate, merchant.getName()) + " 审核已通过。";
        } else {
            msgContent = String.format(msgContentTemplate, merchant.getName()) + " 审核被驳回，请及时处理。";
        }
        // The sender is the auditing manager and the recipient is the manager recorded on the
        // merchant.
        Message message = new Message(managerId, new ManagerId(merchant.getManagerId().getId()), msgContent);
        messageRepository.save(message);
    }

    /**
     * 审核
     *
     * @param merchantId
     * @param managerId
     */
    public void agentAudit(MerchantId merchantId, ManagerId managerId) {

        // The agent path offers every ISV row in the table, with no filter, and always audits as
        // an acceptance.
        List<InAliIsv> inAliIsvList = inAliIsvMapper.selectByExample(new InAliIsvExample());
        List<AliISVId> aliISVIdList = new ArrayList<>();
        for (InAliIsv inAliIsv : inAliIsvList) {
            AliISVId aliISVId = new AliISVId(inAliIsv.getId());
            aliISVIdList.add(aliISVId);
        }

        auditSign(merchantId, AuditType.ACCEPT_APPLICATION, aliISVIdList);

        //向角色0001的管理员推送审核通知
        Merchant merchant = merchantRepository.fromId(merchantId);
        List<Long> managerIds = managerDalDomainMapper.selectManagerIdsByRoleCode("0001");

        // One message is saved per returned manager id; an empty list sends no notice while the
        // audit still stands.
        managerIds.forEach(id -> {
            String msgContent = String.format(msgContentTemplate, merchant.getName()) + " 需要审核,请及时处理。";
            Message message = new Message(managerId, new ManagerId(id), msgContent);
            messageRepository.save(message);
        });

    }

    /**
     * 审核
     *
     * @param merchantId
     * @param auditType
     */
    private void auditSign(MerchantId merchantId, AuditType auditType, List<AliISVId> aliISVIdList) {
        // On the first audit a blank record is created and inserted for the merchant, so the final
        // update has a row id to target.
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromMerchantId(merchantId);
        if (aliPayMerchant == null) {
            aliPayMerchant = new AliPayMerchant(merchantId);
            aliPayMerchantRepository.save(aliPayMerchant);
        }
        aliPayMerchant.audit(auditType, aliISVIdList);
        //同时操作in_pay_merchant_channel表
        if (AliPayMerchant.SignStatus.APPLICATION_SUCCESS.equals(aliPayMerchant.getSignStatus())) {
            InPayMerchantChannelExample inPayMerchantChannelExample = new InPayMerchantChannelExample();
            inPayMerchantChannelExample.createCriteria().andMerchantIdEqualTo(aliPayMerchant.getMerchantId().getId()).andPayChannelIdEqualTo(aliPayMerchant.getPayChannelId());
            List<InPayMerchantChannel> inPayMerchantChannels = inPayMerchantChannelMapper.selectByExample(inPayMerchantChannelExample);
            // Works as an upsert: existing rows for this merchant and channel get isSigned set to
            // SIGNED, otherwise one new signed row is inserted.
            if (inPayMerchantChannels != null && inPayMerchantChannels.size() > 0) {
                InPayMerchantChannel inPayMerchantChannel = new InPayMerchantChannel();
                inPayMerchantChannel.setIsSigned(SignStatus.SIGNED.getCode());

                InPayMerchantChannelExample example = new InPayMerchantChannelExample();
                example.createCriteria().andMerchantIdEqualTo(aliPayMerchant.getMerchantId().getId()).andPayChannelIdEqualTo(aliPayMerchant.getPayChannelId());
                inPayMerchantChannelMapper.updateByExampleSelective(inPayMerchantChannel, example);
            } else {
                InPayMerchantChannel inPayMerchantChannel = new InPayMerchantChannel();
                inPayMerchantChannel.setIsSigned(SignStatus.SIGNED.getCode());
                inPayMerchantChannel.setMerchantId(aliPayMerchant.getMerchantId().getId());
                inPayMerchantChannel.setPayChannelId(aliPayMerchant.getPayChannelId());
                inPayMerchantChannelMapper.insertSelective(inPayMerchantChannel);
            }

            // The default pay configuration is applied after the channel row is marked signed, for
            // the same merchant and channel.
            payConfigurationDomainService.setDefaultPayConf(aliPayMerchant.getMerchantId().getId(), aliPayMerchant.getPayChannelId());
        }
        // The aggregate is written in every branch, after any channel changes.
        aliPayMerchantRepository.update(aliPayMerchant);
    }

    /**
     * 根据商户支付信息ID删除该记录
     *
     * @param aliPayMerchantId 商户支付信息ID
     */
    public void delete(AliPayMerchantId aliPayMerchantId) {
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromId(aliPayMerchantId);
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        // This path has no ownership check, unlike the agent and manager variants below.
        deleteSign(aliPayMerchant);
    }

    /**
     * 代理商根据商户支付信息ID删除该记录
     *
     * @param aliPayMerchantId 商户支付信息ID
     * @param agentId          代理商ID
     */
    public void deleteByAgent(AliPayMerchantId aliPayMerchantId, AgentId agentId) {
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromId(aliPayMerchantId);
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        Merchant merchant = merchantRepository.fromId(aliPayMerchant.getMerchantId());
        // Only the merchant's own agent may delete the record.
        if (agentId.getId() != merchant.getAgentId().getId()) {
            throw new IllegalOperationException();
        }
        deleteSign(aliPayMerchant);
    }

    /**
     * 代理商根据商户支付信息ID删除该记录
     *
     * @param aliPayMerchantId 商户支付信息ID
     * @param agentId          代理商ID
     * @param managerId        业务员ID
     */
    public void deleteByAgentManager(AliPayMerchantId aliPayMerchantId, AgentId agentId, ManagerId managerId) {
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromId(aliPayMerchantId);
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        Merchant merchant = merchantRepository.fromId(aliPayMerchant.getMerchantId());
        // Both the agent and the manager recorded on the merchant must match the caller before
        // deletion.
        if (merchant.getAgentId().getId() != agentId.getId()) {
            throw new IllegalOperationException();
        }
        if (merchant.getManagerId().getId() != managerId.getId()) {
            throw new IllegalOperationException();
        }
        deleteSign(aliPayMerchant);
    }

    private void deleteSign(AliPayMerchant aliPayMerchant) {
        // Deletion is allowed only in APPLICATION_OPENED or APPLICATION_FAILURE; any other status
        // throws before anything is removed.
        if (!AliPayMerchant.SignStatus.APPLICATION_OPENED.equals(aliPayMerchant.getSignStatus()) &&
                !AliPayMerchant.SignStatus.APPLICATION_FAILURE.equals(aliPayMerchant.getSignStatus())) {
            throw new SignStatusNotSupportOperateException();
        }

        // The signing row goes first, then every channel row with the same merchant and pay
        // channel id is deleted one by one.
        aliPayMerchantRepository.deleteById(aliPayMerchant.getId());

        //删除子表
        InPayMerchantChannelExample example = new InPayMerchantChannelExample();
        example.createCriteria().andMerchantIdEqualTo(aliPayMerchant.getMerchantId().getId()).andPayChannelIdEqualTo(aliPayMerchant.getPayChannelId());
        List<InPayMerchantChannel> list = inPayMerchantChannelMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            for (InPayMerchantChannel inPayMerchantChannel : list) {
                inPayMerchantChannelMapper.deleteByPrimaryKey(inPayMerchantChannel.getId());
            }
        }
    }

    /**
     * 保存支付宝签约信息
     *
     * @param aliPayMerchantId 商户支付信息ID
     * @param aliShop          支付宝店铺信息
     */
    public void saveAliShopInfo(AliPayMerchantId aliPayMerchantId, AliShop aliShop) {
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromId(aliPayMerchantId);
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        // The record's ISV is passed along with the new shop data; the aggregate applies the
        // change and the repository writes it back.
        AliISV aliISV = aliISVRepository.fromId(aliPayMerchant.getAliISVId());

        aliPayMerchant.updateAliShopInfo(aliShop, aliISV);
        aliPayMerchantRepository.update(aliPayMerchant);
    }

    /**
     * 支付宝开店提交
     *
     * @param aliPayMerchantId
     */
    public void aliOpenShopSubmit(AliPayMerchantId aliPayMerchantId) {
        // Works on the raw row instead of the aggregate, because the remote call takes an
        // InAliPayMerchant.
        InAliPayMerchant agentAliPayMerchant = inAliPayMerchantMapper.selectByPrimaryKey(aliPayMerchantId.getId());
        if (agentAliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        Merchant merchant = merchantRepository.fromId(new MerchantId(agentAliPayMerchant.getMerchantId()));
        // A merchant without an app auth token is rejected before any remote call is made.
        if (StringUtils.isEmpty(merchant.getMerchantAliPay().getAppAuthToken())) {
            throw new MerchantNotAuthorizedException();
        }
        AliISV aliISV = aliISVRepository.fromId(new AliISVId(agentAliPayMerchant.getAliIsvId()));
        try {
            InAliPayMerchant result = aliyunInterface.aliOpenShop(agentAliPayMerchant, aliISV.getAppid(), aliISV.getAliKey(), aliISV.getPublicKey(), merchant.getMerchantAliPay().getAppAuthToken());
            // The returned row gets the local id so that the update targets the same record.
            result.setId(aliPayMerchantId.getId());
            // Any audit status text other than AUDITING's name, including null, is stored as
            // AUDIT_FAILED.
            if (OpenShopStatus.AUDITING.getName().equals(result.getAuditStatus())) {
                result.setOpenShopStatus(OpenShopStatus.AUDITING.getCode());
            } else {
                result.setOpenShopStatus(OpenShopStatus.AUDIT_FAILED.getCode());
            }
            inAliPayMerchantMapper.updateByPrimaryKeySelective(result);
        } catch (AlipayApiException e) {
            log.error("开店失败", e);
            // The Alipay error code and message are rethrown as a BaseException.
            throw new BaseException(e.getErrCode(), e.getMessage());
        }
    }

    /**
     * 支付宝更新开店状态
     *
     * @param params
     */
    public void aliUpdateOpenShopStatus(AliUpdateOpenShopStatus params) {
        // The record is found by the apply id carried in the parameters, since the record id is
        // not part of them.
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromApplyId(params.getApplyId());
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        aliPayMerchant.updateAliShopStatus(params.getAuditStatus(), params.getResultDesc());
        aliPayMerchantRepository.update(aliPayMerchant);
    }

    /**
     * 代理商刷新渠道开店状态
     *
     * @param aliPayMerchantId
     * @param agentId
     */
    public void refreshOpenShopStatusByAgent(AliPayMerchantId aliPayMerchantId, AgentId agentId) {
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromId(aliPayMerchantId);
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        Merchant merchant = merchantRepository.fromId(aliPayMerchant.getMerchantId());
        if (agentId.getId() != merchant.getAgentId().getId()) {
            throw new IllegalOperationException();
        }
        // The agent and manager variants differ from the plain refresh only in their ownership
        // checks before the shared refresh.
        refreshOpenShopStatus(aliPayMerchant, merchant);
    }

    /**
     * 代理商刷新渠道开店状态
     *
     * @param aliPayMerchantId
     * @param agentId
     * @param managerId
     */
    public void refreshOpenShopStatusByAgentManager(AliPayMerchantId aliPayMerchantId, AgentId agentId, ManagerId managerId) {
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromId(aliPayMerchantId);
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        Merchant merchant = merchantRepository.fromId(aliPayMerchant.getMerchantId());
        if (agentId.getId() != merchant.getAgentId().getId()) {
            throw new IllegalOperationException();
        }
        if (merchant.getManagerId().getId() != managerId.getId()) {
            throw new IllegalOperationException();
        }
        refreshOpenShopStatus(aliPayMerchant, merchant);
    }

    /**
     * 刷新渠道开店状态
     *
     * @param aliPayMerchantId
     */
    public void refreshOpenShopStatus(AliPayMerchantId aliPayMerchantId) {
        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromId(aliPayMerchantId);
        if (aliPayMerchant == null) {
            throw new AliPayMerchantNotExistException();
        }
        Merchant merchant = merchantRepository.fromId(aliPayMerchant.getMerchantId());
        // No ownership check is made on this path.
        refreshOpenShopStatus(aliPayMerchant, merchant);
    }

    /**
     * 刷新渠道开店状态
     *
     * @param aliPayMerchant
     * @param merchant
     */
    public void refreshOpenShopStatus(AliPayMerchant aliPayMerchant, Merchant merchant) {
        // The ISV's app id and keys are sent with the apply id and the merchant's app auth token
        // to query the current shop state.
        AliISV aliISV = aliISVRepository.fromId(aliPayMerchant.getAliISVId());

        try {
            InAliPayMerchant inAliPayMerchant = aliyunInterface.getOpenShopStateActive(aliPayMerchant.getAliPayParams().getApplyId(), aliISV.getAppid(),
                    aliISV.getAliKey(), aliISV.getPublicKey(), merchant.getMerchantAliPay().getAppAuthToken());
            if(inAliPayMerchant!=null) {
                // The row is updated only when a state came back.
                inAliPayMerchant.setId(aliPayMerchant.getId().getId());
                // The update writes the returned fields onto the existing record under its local
                // id.
                inAliPayMerchantMapper.updateByPrimaryKeySelective(inAliPayMerchant);
            }
        } catch (AlipayApiException e) {
            log.error("刷新开店状态失败", e);
            throw new BaseException(e.getErrCode(), e.getMessage());
        }catch (BaseException e){
            log.error("刷新开店状态失败", e);
            throw new BaseException("-1", e.getMessage());
        }


    }
}
