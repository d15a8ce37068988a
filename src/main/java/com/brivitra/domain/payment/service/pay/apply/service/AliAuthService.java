/*
 * Handles a merchant user's application for the Alipay payment channel inside one transaction. It
 * resolves the user to a merchant, creates an AliPayMerchant record awaiting agent audit if the
 * merchant has none, and adds an unsigned PayMerchantChannel link for a fixed channel id if none
 * exists, so repeating the call creates nothing new. It returns the merchant record's status as a
 * byte.
 */
package com.brivitra.domain.payment.service.pay.apply.service;

import com.brivitra.domain.payment.execption.MerchantUserNotExistsException;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayMerchant;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayMerchantRepository;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannel;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannelRepository;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：商户申请支付宝支付用
 **/
@Service
public class AliAuthService {
    private static final Logger log = LoggerFactory.getLogger(AliAuthService.class);

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private AliPayMerchantRepository aliPayMerchantRepository;

    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;


    /**
     * 申请支付宝支付
     * @param userId 用户id
     * @return 支付宝商户状态
     */
    @Transactional
    public Byte apply(Long userId) {

        // An unknown user id stops here with MerchantUserNotExistsException before any record is
        // written.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (merchantUser == null) {
            throw new MerchantUserNotExistsException();
        }

        // The same channel id feeds both the new AliPayMerchant and the channel lookup, so both
        // records point at one channel.
        PayChannelId payChannelId = new PayChannelId(4L);

        AliPayMerchant aliPayMerchant = aliPayMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        if (aliPayMerchant == null) {
            // A new record starts in WAIT_AGENT_AUDIT with an IsvId of 0 and both timestamps set
            // to now.
            aliPayMerchant = new AliPayMerchant(merchantUser.getMerchantId(), AliPayMerchant.Status.WAIT_AGENT_AUDIT,payChannelId,new IsvId(0L),new Date(),new Date());
            aliPayMerchantRepository.save(aliPayMerchant);
        }

        // Checked apart from the merchant record, so a merchant that already had one still gets a
        // missing channel link added.
        PayMerchantChannel payMerchantChannel = payMerchantChannelRepository.fromMerchantId(merchantUser.getMerchantId(),payChannelId);
        if(payMerchantChannel == null) {
            PayMerchantChannel newPayMerchantChannel  = new PayMerchantChannel(payChannelId,merchantUser.getMerchantId());
            payMerchantChannelRepository.save(newPayMerchantChannel);
        }

        // For a record that already existed, its current status is returned, not WAIT_AGENT_AUDIT.
        return aliPayMerchant==null?(byte)0:aliPayMerchant.getStatus().value.byteValue();
    }

}
