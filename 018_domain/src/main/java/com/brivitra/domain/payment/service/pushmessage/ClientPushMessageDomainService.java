/*
 * Keeps client push registrations, rows tying a merchant user to an xid, a deviceToken or both, in
 * line with which push channels are switched on, and sends payment notices to them. binding uses
 * the two switch properties to choose its lookups and whether to save, update or merge rows.
 * payCallBackPushMessage builds one JSON message from a PayOrder, collects the target rows through
 * getClientPushMessage, and sends the message on each enabled channel. The switches are checked on
 * every call rather than cached.
 */
package com.brivitra.domain.payment.service.pushmessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivitra.commons.pushmessage.CjPushUtils;
import com.brivitra.commons.pushmessage.HuaweiPushUtils;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.payment.model.pushMessage.ClientPushMessage;
import com.brivitra.domain.payment.model.pushMessage.ClientPushMessageRepository;
import com.brivitra.domain.payment.pushMessage.model.ClientPushMessageId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pushmessage.model.Binding;
import com.brivitra.domain.payment.service.pushmessage.model.PayCallBackPushMessage;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.payment.dal.mapper.ClientPushMessageCommonMapper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ClientPushMessageDomainService {

    private static final Logger log = LoggerFactory.getLogger(ClientPushMessageDomainService.class);

    private final ClientPushMessageRepository clientPushMessageRepository;
    /**
     * Used only for deleteByDeviceToken in binding; every other read and write goes through
     * clientPushMessageRepository.
     */
    private final ClientPushMessageCommonMapper clientPushMessageCommonMapper;

    private final CjPushUtils cjPushUtils;
    private final HuaweiPushUtils huaweiPushUtils;

    private final StoreUserRepository storeUserRepository;
    private final MerchantUserRepository merchantUserRepository;

    /**
     * Only the exact string "1" turns a channel on; the default "0" and any other value, including
     * " 1" or "true", leave it off.
     */
    @Value("${huawei-push-switch:0}")
    private String huaweiPushSwitch;

    @Value("${cj-push-switch:0}")
    private String cjPushSwitch;

    @Autowired
    public ClientPushMessageDomainService(ClientPushMessageRepository clientPushMessageRepository,
                                          ClientPushMessageCommonMapper clientPushMessageCommonMapper,
                                          CjPushUtils cjPushUtils,
                                          HuaweiPushUtils huaweiPushUtils,
                                          StoreUserRepository storeUserRepository,
                                          MerchantUserRepository merchantUserRepository) {
        this.clientPushMessageRepository = clientPushMessageRepository;
        this.clientPushMessageCommonMapper = clientPushMessageCommonMapper;
        this.cjPushUtils = cjPushUtils;
        this.huaweiPushUtils = huaweiPushUtils;
        this.storeUserRepository = storeUserRepository;
        this.merchantUserRepository = merchantUserRepository;
    }

    /**
     * 推送消息注册
     * @param binding Xid，deviceToken 只要其中一项不为空，即为注册，参数有误，则不处理
     */
    public void binding(Binding binding){
        // The early return below fires when xid and deviceToken are both null, or when
        // merchantUserId is null (&& binds before ||). Empty strings pass that check, so later
        // branches test for "" themselves.
        String xid = binding.getXid();
        String deviceToken = binding.getDeviceToken();
        MerchantUserId merchantUserId = binding.getMerchantUserId();
        //逻辑：
        //一、deviceToken，xid合法性判断；
        //二、是否开启畅捷推送和华为推送；
        //三、都开启时，保持xid和deviceToken两份数据同步。
        //四、没有开启，都不更新客户端推送消息表；
        if (xid == null && deviceToken == null || merchantUserId == null){
            //不合法，提前退出
            return;
        }
        // With both channels on, one row should hold both identifiers. Each lookup runs once, so
        // exactly one of the four if blocks below matches. If neither switch is on, no branch runs
        // and nothing is written.
        if(onCjPush() && onHuaWeiPush()){
            ClientPushMessage xidClientPushMessage = clientPushMessageRepository.fromXid(xid);
            ClientPushMessage deviceTokenClientPushMessage = clientPushMessageRepository.fromDeviceToken(deviceToken);
            //如果不为空，则比较组件id是否相同
            //相同则直接刷新
            //不相同则按deviceToken删除原数据，并把deviceToken同步到xid数据上。
            if (xidClientPushMessage != null && deviceTokenClientPushMessage != null){
                // Both lookups found the same row, so only its owner can be stale; it is
                // reassigned when it differs from merchantUserId.
                if (xidClientPushMessage.getId().equals(deviceTokenClientPushMessage.getId())){
                    if (!xidClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                        clientPushMessageRepository.update(xidClientPushMessage.buildMerchantUserId(merchantUserId));
                    }
                }else {
                    // Two different rows: the deviceToken is moved onto the xid row so the pair
                    // ends up in a single row.
                    xidClientPushMessage.buildDeviceToken(deviceToken);
                    if (!xidClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                        xidClientPushMessage.buildMerchantUserId(merchantUserId);
                    }
                    // The delete must come before the update; in the other order
                    // deleteByDeviceToken would also match the xid row that now holds the token.
                    clientPushMessageCommonMapper.deleteByDeviceToken(deviceToken);
                    clientPushMessageRepository.update(xidClientPushMessage);
                }
            }
            // Only the deviceToken row exists. A non-empty xid is attached to it, and a different
            // owner is replaced, each change with its own update.
            if (xidClientPushMessage == null && deviceTokenClientPushMessage != null){
                if (xid != null && !"".equals(xid)){
                    deviceTokenClientPushMessage.buildXid(xid);
                    clientPushMessageRepository.update(deviceTokenClientPushMessage);
                }
                if (!deviceTokenClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                    deviceTokenClientPushMessage.buildMerchantUserId(merchantUserId);
                    clientPushMessageRepository.update(deviceTokenClientPushMessage);
                }

            }
            // Mirrors the case above: only the xid row exists, so a non-empty deviceToken is
            // attached and the owner is replaced when it differs.
            if (xidClientPushMessage != null && deviceTokenClientPushMessage ==null ){
                if (deviceToken != null && !"".equals(deviceToken)){
                    xidClientPushMessage.buildDeviceToken(deviceToken);
                    clientPushMessageRepository.update(xidClientPushMessage);
                }
                if (!xidClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                    xidClientPushMessage.buildMerchantUserId(merchantUserId);
                    clientPushMessageRepository.update(xidClientPushMessage);
                }
            }
            // No row has either identifier, so a new one stores both as given, even when one of
            // them is null or empty.
            if (xidClientPushMessage == null && deviceTokenClientPushMessage == null ){
                clientPushMessageRepository.save(new ClientPushMessage(merchantUserId, xid, deviceToken));
            }
        }
        // Only the cj channel is on, so rows are keyed by xid alone and deviceToken is ignored. A
        // missing row is created with just the xid; an existing row only has its owner changed.
        if(onCjPush() && !onHuaWeiPush()){
            ClientPushMessage clientPushMessage = clientPushMessageRepository.fromXid(xid);
            if (clientPushMessage == null){
                clientPushMessageRepository.save(new ClientPushMessage(merchantUserId).buildXid(xid));
            }else if(!merchantUserId.equals(clientPushMessage.getMerchantUserId())){
                clientPushMessage.buildMerchantUserId(merchantUserId);
                clientPushMessageRepository.update(clientPushMessage);
            }
        }
        // Only the other channel is on, so this is the same rule keyed by deviceToken, and xid is
        // ignored.
        if(!onCjPush() && onHuaWeiPush()){
            ClientPushMessage clientPushMessage = clientPushMessageRepository.fromDeviceToken(deviceToken);
            if(clientPushMessage == null){
                clientPushMessageRepository.save(new ClientPushMessage(merchantUserId).buildDeviceToken(deviceToken));
            }else if(!merchantUserId.equals(clientPushMessage.getMerchantUserId())){
                clientPushMessage.buildMerchantUserId(merchantUserId);
                clientPushMessageRepository.update(clientPushMessage);
            }
        }

    }

    /**
     * 推送消息
     * @param payOrder 构造消息体
     */
    public void payCallBackPushMessage(PayOrder payOrder){
        PayCallBackPushMessage payCallBackPushMessage = new PayCallBackPushMessage();
        payCallBackPushMessage.setMerchantUserId(payOrder.getMerchantUserId().getId());
        payCallBackPushMessage.setOrderAmount(payOrder.getPayment().getAmount().getValue().toString());
        payCallBackPushMessage.setOrderNumber(payOrder.getPayOrderNumber().getOrderNumber());
        payCallBackPushMessage.setPayEntry(payOrder.getPayment().getPayEntry().value);
        payCallBackPushMessage.setTradeTime(payOrder.getPayment().getPayTime().getTime());
        // The same body, with soundSwitch fixed at "1", is serialized and sent for every target
        // row.
        payCallBackPushMessage.setSoundSwitch("1");

        List<ClientPushMessage> clientPushMessageList = getClientPushMessage(payOrder);

        // A failure on one channel or one row is logged and does not stop the rest. Rows are not
        // de-duplicated, so an id listed twice by getClientPushMessage has its rows sent twice.
        clientPushMessageList.forEach(clientPushMessage -> {
            if (onCjPush()){
                try {
                    cjPushUtils.sendSampleMessage(clientPushMessage.getXid(), JSON.toJSONString(payCallBackPushMessage));
                }catch (Exception e){
                    log.error("【消息推送】异常", e);
                }
            }
            if (onHuaWeiPush()){
                try {
                    // huaweiPushUtils takes a JSONArray of tokens; each row is sent on its own in
                    // a one-element array, with its token added as is, null included.
                    JSONArray deviceTokens = new JSONArray();
                    deviceTokens.add(clientPushMessage.getDeviceToken());
                    huaweiPushUtils.sendSampleMessage(deviceTokens, JSON.toJSONString(payCallBackPushMessage));
                }catch (Exception e){
                    log.error("【华为推送】异常", e);
                }
            }
        });

    }

    /**
     * 获取当前支付订单，需要推送消息的所有组件
     * @param payOrder 支付订单
     * @return 需要推送的客户端推送消息
     */
    private List<ClientPushMessage> getClientPushMessage(PayOrder payOrder){

        List<ClientPushMessage> clientPushMessageList = new ArrayList<>();
        List<Long> merchantUserIdList = new ArrayList<>();

        // Only MICRO_PAY orders get targets; for any other pay type the list stays empty and
        // nothing is pushed.
        if (payOrder.getPayment().getPayType().equals(PayType.MICRO_PAY)){
            // A qrcode id that is null or 0 counts as absent, and the store user id check below
            // follows the same rule.
            if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0L){
                if (payOrder.getStoreUserId() != null && payOrder.getStoreUserId().getId() != 0L){
                    StoreUser storeUser = storeUserRepository.fromId(payOrder.getStoreUserId());
                    // Example: a non-clerk store user in a store with two clerks yields four ids:
                    // the merchant's user, each clerk's user, then the order's own merchant user.
                    // A clerk yields two: the merchant's user and the order's merchant user.
                    if (storeUser.getUserType().equals(StoreUser.UserType.CLERK)){//文档情况二，店员
                        MerchantUser merchantUser = merchantUserRepository.fromMerchantId(payOrder.getMerchantId());
                        merchantUserIdList.add(merchantUser.getId().getId());//商户号id
                        merchantUserIdList.add(payOrder.getMerchantUserId().getId());//店员id
                    }else{//文档情况二，门店
                        MerchantUser merchantUser = merchantUserRepository.fromMerchantId(payOrder.getMerchantId());
                        merchantUserIdList.add(merchantUser.getId().getId());//商户号id
                        storeUserRepository.searchByStoreIdAndUserType(payOrder.getStoreId(), StoreUser.UserType.CLERK).forEach(
                                storeUserCleck -> {
                                    // Each clerk's id is cast to StoreUserId to find the
                                    // MerchantUser linked to it.
                                    merchantUserIdList.add(merchantUserRepository.fromStoreUserId((StoreUserId) storeUserCleck.getId()).getId().getId());//所有店员
                                }
                        );
                        merchantUserIdList.add(payOrder.getMerchantUserId().getId());
                    }
                }else{//文档情况一
                    merchantUserIdList.add(merchantUserRepository.fromMerchantId(payOrder.getMerchantId()).getId().getId());//商户号
                }
            }else {//文档情况三
                merchantUserIdList.add(payOrder.getMerchantUserId().getId());//收款账户
            }
        }

        // Registrations are appended in id order, with one repository lookup per id; an id with no
        // registrations adds nothing.
        merchantUserIdList.forEach(merchantUserId -> {
            clientPushMessageList.addAll(clientPushMessageRepository.fromMerchantUserId(new MerchantUserId(merchantUserId)));
        });

        return clientPushMessageList;
    }

    private boolean onCjPush(){
        return cjPushSwitch.equals("1");
    }
    private boolean onHuaWeiPush(){
        return huaweiPushSwitch.equals("1");
    }
}
