/*
 * Keeps push-device records for merchant users and sends paid-order notices to them over two
 * channels, Cj and Huawei, each turned on by a configuration switch. binding merges a caller's Cj
 * id (xid) and Huawei device token into stored ClientPushMessage records for one merchant user.
 * Which lookups and merges it runs depends on which switches are on. payCallBackPushMessage builds
 * one payload from a paid order and asks getClientPushMessage which users to notify. It then sends
 * the payload to each of their records on every channel whose switch is on.
 */
package com.brivitra.domain.payment.service.pushmessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivitra.commons.pushmessage.CjPushUtils;
import com.brivitra.commons.pushmessage.HuaweiPushUtils;
import com.brivitra.domain.payment.model.pushMessage.ClientPushMessage;
import com.brivitra.domain.payment.model.pushMessage.ClientPushMessageRepository;
import com.brivitra.domain.payment.pushMessage.model.ClientPushMessageId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pushmessage.model.Binding;
import com.brivitra.domain.payment.service.pushmessage.model.PayCallBackPushMessage;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.payment.dal.mapper.ClientPushMessageCommonMapper;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 设备推送消息
 *
 */
@Component
public class ClientPushMessageDomainService {

    private static final Logger log = LoggerFactory.getLogger(ClientPushMessageDomainService.class);

    /**
     * Loads records by xid, device token or merchant user, and saves or updates them.
     */
    private final ClientPushMessageRepository clientPushMessageRepository;

    /**
     * Used here only to delete the token-only record when two records are merged into one.
     */
    private final ClientPushMessageCommonMapper clientPushMessageCommonMapper;

    private final CjPushUtils cjPushUtils;

    private final HuaweiPushUtils huaweiPushUtils;

    private final StoreUserRepository storeUserRepository;

    private final MerchantUserRepository merchantUserRepository;

    /** 华为推送开关 (0 关闭 1打开)*/
    @Value("${huawei-push-switch:0}")
    private String huaweiPushSwitch;

    /** Cj推送开关 (0 关闭 1打开)*/
    @Value("${cj-push-switch:0}")
    private String cjPushSwitch;

    /**
     * All collaborators come in through this constructor; the two switch fields are filled
     * separately from configuration and default to 0 (off).
     */
    @Autowired
    public ClientPushMessageDomainService(final ClientPushMessageRepository clientPushMessageRepository,
                                          final ClientPushMessageCommonMapper clientPushMessageCommonMapper,
                                          final CjPushUtils cjPushUtils,
                                          final HuaweiPushUtils huaweiPushUtils,
                                          final StoreUserRepository storeUserRepository,
                                          final MerchantUserRepository merchantUserRepository){
        this.clientPushMessageRepository = clientPushMessageRepository;
        this.clientPushMessageCommonMapper = clientPushMessageCommonMapper;
        this.cjPushUtils = cjPushUtils;
        this.huaweiPushUtils = huaweiPushUtils;
        this.storeUserRepository = storeUserRepository;
        this.merchantUserRepository = merchantUserRepository;
    }

    /**
     * 绑定推送消息
     */
    public void binding(final Binding binding){
        String xid = binding.getXid();
        String deviceToken = binding.getDeviceToken();
        MerchantUserId merchantUserId = binding.getMerchantUserId();
        // Because && binds tighter than ||, this returns when both push ids are null or when no
        // user is given. Empty strings pass this check, which is why the merge branches below test
        // for "" before copying an id.
        if(xid == null && deviceToken == null || merchantUserId == null){
            return;
        }

        // With both channels on, one record can carry both ids. The two lookups find up to two
        // existing records, and the branches reduce them to a single record.
        if(onCjPush() && onHuaWeiPush()){
            // 都需要推送
            ClientPushMessage xidClientPushMessage = clientPushMessageRepository.fromXid(xid);
            ClientPushMessage deviceTokenClientPushMessage = clientPushMessageRepository.fromDeviceToken(deviceToken);

            if(xidClientPushMessage != null && deviceTokenClientPushMessage != null){
                // 两条记录属于同一条记录
                if(xidClientPushMessage.getId().equals(deviceTokenClientPushMessage.getId())){
                    // The same record was found by both ids, so only its owning user can need
                    // changing.
                    if(!xidClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                        clientPushMessageRepository.update(xidClientPushMessage.buildMerchantUserId(merchantUserId));
                    }
                } else {//查到两条记录
                    // Two separate records: the xid record takes the token and the user, and the
                    // token record is deleted. The delete runs before the update, so a delete
                    // keyed on the token cannot also match the record that has just been given it.
                    xidClientPushMessage.buildDeviceToken(deviceToken);
                    if(!xidClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                        xidClientPushMessage.buildMerchantUserId(merchantUserId);
                    }
                    // 删除另一条记录（deviceToken）
                    clientPushMessageCommonMapper.deleteByDeviceToken(deviceToken);
                    // 更新当前记录
                    clientPushMessageRepository.update(xidClientPushMessage);
                }
            } else if(xidClientPushMessage == null && deviceTokenClientPushMessage != null){
                // 查到一条记录 （deviceToken）
                if(xid != null && !"".equals(xid)){
                    // Only a non-empty xid is copied, so a token-only binding leaves any stored
                    // xid in place.
                    deviceTokenClientPushMessage.buildXid(xid);
                }
                if(!deviceTokenClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                    deviceTokenClientPushMessage.buildMerchantUserId(merchantUserId);
                }
                clientPushMessageRepository.update(deviceTokenClientPushMessage);

            } else if(xidClientPushMessage != null && deviceTokenClientPushMessage == null){
                // 查到一条记录（xid）
                if(deviceToken != null && !"".equals(deviceToken)){
                    // Only a non-empty token is copied, so an xid-only binding keeps the stored
                    // token.
                    xidClientPushMessage.buildDeviceToken(deviceToken);
                }
                if(!xidClientPushMessage.getMerchantUserId().equals(merchantUserId)){
                    xidClientPushMessage.buildMerchantUserId(merchantUserId);
                }
                clientPushMessageRepository.update(xidClientPushMessage);
            }

            // This is a separate if, not part of the chain above. It runs only when neither lookup
            // found a record, and it stores whichever ids were given; one of them may be null.
            if(xidClientPushMessage == null && deviceTokenClientPushMessage == null){
                // 都为空，插入新数据
                clientPushMessageRepository.save(
                        new ClientPushMessage(merchantUserId, xid, deviceToken)
                );
            }

        } else if(onCjPush() && !onHuaWeiPush()){
            // 只需要Cj推送
            ClientPushMessage clientPushMessage = clientPushMessageRepository.fromXid(xid);
            // In Cj-only mode records are keyed by xid alone. An existing record only has its user
            // replaced, and only when the user differs.
            if(clientPushMessage == null){
                // 查不到记录，插入新数据
                clientPushMessageRepository.save(
                        new ClientPushMessage(merchantUserId)
                        .buildXid(xid)
                );
            } else if(!merchantUserId.equals(clientPushMessage.getMerchantUserId())){
                clientPushMessage.buildMerchantUserId(merchantUserId);
                clientPushMessageRepository.update(clientPushMessage);
            }
        } else if(!onCjPush() && onHuaWeiPush()){
            // 只需要华为推送
            ClientPushMessage clientPushMessage = clientPushMessageRepository.fromDeviceToken(deviceToken);
            // In Huawei-only mode the same rule applies, keyed by device token instead of xid.
            if(clientPushMessage == null){
                // 查不到记录，插入新数据
                clientPushMessageRepository.save(
                        new ClientPushMessage(merchantUserId)
                        .buildDeviceToken(deviceToken)
                );
            } else if(!merchantUserId.equals(clientPushMessage.getMerchantUserId())){
                clientPushMessage.buildMerchantUserId(merchantUserId);
                clientPushMessageRepository.update(clientPushMessage);
            }
        }
    }

    /**
     * 支付回调推送消息
     */
    public void payCallBackPushMessage(PayOrder payOrder){
        // One payload is shared by every send. The amount is sent as a string, the trade time as
        // getTime() of the pay time, and the sound switch is fixed at "1".
        PayCallBackPushMessage payCallBackPushMessage = new PayCallBackPushMessage();
        payCallBackPushMessage.setMerchantUserId(payOrder.getMerchantUserId().getId());
        payCallBackPushMessage.setOrderAmount(payOrder.getPayment().getAmount().getValue().toString());
        payCallBackPushMessage.setOrderNumber(payOrder.getPayOrderNumber().getOrderNumber());
        payCallBackPushMessage.setPayEntry(payOrder.getPayment().getPayEntry().value);
        payCallBackPushMessage.setTradeTime(payOrder.getPayment().getPayTime().getTime());
        payCallBackPushMessage.setSoundSwitch("1");

        // Each record gets one send per enabled channel. Every send has its own try/catch, so a
        // failing device or channel is only logged and the other sends still go out.
        getClientPushMessage(payOrder).forEach(clientPushMessage -> {
            if(onCjPush()){
                try {
                    // Cj addresses the record by its xid.
                    cjPushUtils.sendSampleMessage(clientPushMessage.getXid(), JSON.toJSONString(payCallBackPushMessage));
                } catch (Exception e) {
                    log.error("【消息推送】异常", e);
                }
            }
            if(onHuaWeiPush()){
                try {
                    // The Huawei call takes an array of tokens; here the array holds only this
                    // record's token.
                    JSONArray deviceTokens = new JSONArray();
                    deviceTokens.add(clientPushMessage.getDeviceToken());
                    huaweiPushUtils.sendSampleMessage(deviceTokens, JSON.toJSONString(payCallBackPushMessage));
                } catch (Exception e) {
                    log.error("【华为推送】异常", e);
                }
            }
        });
    }

    /**
     * 根据支付订单获取客户端推送消息
     */
    private List<ClientPushMessage> getClientPushMessage(PayOrder payOrder){
        // Which users are notified depends on how the order was paid. For any pay type other than
        // MICRO_PAY the id list stays empty, so nothing is sent.
        List<ClientPushMessage> clientPushMessageList = new ArrayList<>();
        List<Long> merchantUserIdList = new ArrayList<>();
        // 查询出所有需要进行推送的用户
        if(payOrder.getPayment().getPayType().equals(PayType.MICRO_PAY)){
            // 静态码 || （动态码店员H5扫码）
            if(payOrder.getQrcodeId() == null || payOrder.getQrcodeId().getId() == 0L){
                // With no QR code id (null or 0), only the order's own merchant user is notified.
                merchantUserIdList.add(payOrder.getMerchantUserId().getId());
            }
            // 静态码（H5收银员）
            else if( payOrder.getStoreUserId() == null || payOrder.getStoreUserId().getId() == 0L){
                // With a QR code but no store user (null or 0), the notified user is the one found
                // by the order's merchant id.
                merchantUserIdList.add(merchantUserRepository.fromMerchantId(payOrder.getMerchantId()).getId().getId());
            } else {
                // Otherwise the store user's type decides who is notified.
                StoreUser storeUser = storeUserRepository.fromId(payOrder.getStoreUserId());
                // 动态码（店员Android扫码）
                if(storeUser.getUserType().equals(StoreUser.UserType.CLERK)){
                    // For a CLERK, the merchant's user and the order's user are notified.
                    MerchantUser merchantUser = merchantUserRepository.fromMerchantId(payOrder.getMerchantId());
                    merchantUserIdList.add(merchantUser.getId().getId());
                    merchantUserIdList.add(payOrder.getMerchantUserId().getId());
                } else { // 动态码（收银员Android）
                    // For any other type, the ids are the merchant's user, the merchant user of
                    // every clerk in the order's store, and the order's user. For example, a store
                    // with two clerks yields four ids.
                    MerchantUser merchantUser = merchantUserRepository.fromMerchantId(payOrder.getMerchantId());
                    merchantUserIdList.add(merchantUser.getId().getId());
                    storeUserRepository
                            .searchByStoreIdAndUserType(payOrder.getStoreId(), StoreUser.UserType.CLERK)
                            .forEach(storeUserCleck -> merchantUserIdList.add(merchantUserRepository.fromStoreUserId(storeUserCleck.getId()).getId().getId()));
                    merchantUserIdList.add(payOrder.getMerchantUserId().getId());
                }
            }
        }
        // Ids are not deduplicated, so an id listed twice adds that user's records twice and each
        // of them is sent twice. One user can also contribute several records.
        merchantUserIdList.forEach(merchantUserId -> clientPushMessageList.addAll(clientPushMessageRepository.fromMerchantUserId(new MerchantUserId(merchantUserId))));
        return clientPushMessageList;
    }

    /**
     * 是否打开Cj推送
     */
    private boolean onCjPush(){
        // Only the exact string "1" turns the channel on. The default "0", or any other value such
        // as "true", leaves it off.
        return cjPushSwitch.equals("1");
    }

    /**
     * 是否打开华为推送
     */
    private boolean onHuaWeiPush(){
        // The Huawei switch follows the same rule: only "1" turns it on.
        return huaweiPushSwitch.equals("1");
    }

}
