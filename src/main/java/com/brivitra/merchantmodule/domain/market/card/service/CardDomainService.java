/*
 * Redeems a WeChat card coupon code on behalf of a merchant user. It resolves the merchant user
 * and, if linked, the store user, then gets the card id either from the WeChat code query or
 * straight from the request. It checks that the local card belongs to that merchant, then writes
 * or rewrites a consumed-code record and raises the card's used count only on the first
 * redemption. When the real paid amount is zero it also consumes the code on WeChat. Everything
 * runs in one transaction that rolls back on any exception escaping the method.
 */
package com.brivitra.merchantmodule.domain.market.card.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.wx.card.WxCardUtils;
import com.brivitra.commons.wx.card.model.ConsumerCodeReq;
import com.brivitra.commons.wx.card.model.QueryCodeReq;
import com.brivitra.commons.wx.card.model.QueryCodeResp;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.market.card.model.Card;
import com.brivitra.domain.market.card.model.CardId;
import com.brivitra.domain.market.card.model.CardRepository;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardMerchantNoExitException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardNoExitException;
import com.brivitra.merchantmodule.domain.market.card.service.model.UseCard;
import com.brivitra.domain.market.decryptDiscountCard.model.DecryptDiscountCard;
import com.brivitra.domain.market.decryptDiscountCard.model.DecryptDiscountCardRepository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CardDomainService {
    private static final Logger log = LoggerFactory.getLogger(CardDomainService.class);

    @Autowired
    private CardRepository cardRepository;

    @Autowired
    private MerchantUserRepository merchantUsersRepository;

    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;

    @Autowired
    private DecryptDiscountCardRepository decryptDiscountCardRepository;

    @Autowired
    private StoreUserRepository storeUsersRepository;

    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    @Value("${wx.api.domain}/card/code/get?access_token=")
    private String searchCodeUrl;
    @Value("${wx.api.domain}/card/code/consume?access_token=")
    private String cancelCodeUrl;

    /**
     * 设置Code为以消费的核销code
     * @param useCard
     */
    @Transactional(rollbackFor = Exception.class)
    public void useCode(UseCard useCard){
        //1. 查看商户
        MerchantUser merchantUser = this.merchantUsersRepository.fromId(new MerchantUserId(useCard.getMerchantUserId()));
        // A merchant user who can't be found fails here, before any WeChat call or database write.
        if (merchantUser == null) {
            throw new CardMerchantNoExitException();
        }
        StoreUser storeUser = null;
        // The store user is loaded only for merchant users tied to a store; otherwise it stays
        // null, and the record later gets placeholder store and store-user ids of 0.
        if (merchantUser.getStoreUserId() != null) {
            storeUser = this.storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));
        }
        //2.1 调微信接口查询Code是否能使用, 如果能够使用,获取卡号
        String accessToken = this.memberRedisDomainService.getMerchantAccessToken(merchantUser.getMerchantId().getId());
        // Both branches below overwrite this default, so the empty string never reaches the card
        // lookup.
        String cardNumber = "";
        if(useCard.getNeedQueryCode()){
            // WeChat reports whether the code is consumable and which card it belongs to.
            QueryCodeResp queryCodeResp = WxCardUtils.queryCode(accessToken, new QueryCodeReq.QueryCodeReqBuild(useCard.getCode()).build());
            // A code that WeChat marks non-consumable aborts with its user card status in the
            // message, and nothing has been written yet.
            if (!queryCodeResp.getCan_consume()) {
                throw new BaseException("", "卡券不可核销,卡券状态:" + queryCodeResp.getUser_card_status());
            }
            // The card id returned by WeChat becomes the key for the local card lookup.
            cardNumber = queryCodeResp.getCard().getCard_id();
        }else{
           // When the query is skipped, the caller's card id is used as is, and the code's
           // consumability is not checked remotely.
           cardNumber = useCard.getCardId();
        }
        //2.2 查询卡券
        Card cardInfo = this.cardRepository.infoByCardNumber(new Card(cardNumber));
        // The card must also exist locally, keyed by its WeChat card id, and be the user's merchant's.
        if(cardInfo==null || !merchantUser.getMerchantId().equals(cardInfo.getMerchantId())){
            throw new CardNoExitException();
        }
        //3. 插入已核销的卡券记录
        DecryptDiscountCard decryptDiscountCard = new DecryptDiscountCard(
                cardInfo.getId(), useCard.getCode(),
                storeUser == null ? new StoreId(0l) : new StoreId(storeUser.getStoreId().getId()),
                merchantUser.getStoreUserId() == null ? new StoreUserId(0l) : new StoreUserId(merchantUser.getStoreUserId().getId()),
                new MerchantId(merchantUser.getMerchantId().getId()),
                "CONSUMED",
                useCard.getNote(),
                cardInfo.getDescription(),
                useCard.getOrderNumber()
        );

        // 查询该Code是否已有核销记录
        DecryptDiscountCard dbDecryptDiscountCard = this.decryptDiscountCardRepository.infoByDiscountNumber(new DecryptDiscountCard(useCard.getCode()));
        //4. 并更新卡券已使用数量
        if(dbDecryptDiscountCard==null){
            // First redemption of this code: store a new record, then bump the card's used count
            // through useCode and persist the card.
            this.decryptDiscountCardRepository.save(decryptDiscountCard);
            cardInfo.useCode();
            this.cardRepository.update(cardInfo);
        }else{
            // The code already has a record, so it keeps that row's id and is overwritten in
            // place; the used count is not raised again, so repeating a redemption does not count
            // twice.
            decryptDiscountCard.setId(dbDecryptDiscountCard.getId());
            this.decryptDiscountCardRepository.update(decryptDiscountCard);
        }

        // 销券
        if (useCard.getRealPayAmount().compareTo(BigDecimal.ZERO) == 0) {
            // The code is consumed on WeChat only when the real paid amount equals zero; compareTo
            // ignores scale, so 0.00 also matches.
            ConsumerCodeReq req = new ConsumerCodeReq();
            req.setCode(useCard.getCode());
            try {
                WxCardUtils.consumerCode(accessToken, req );
            }catch (Exception e){
                e.printStackTrace();
                // The log line carries the code so a failed remote consumption can be found and
                // retried by hand.
                log.warn("微信卡券Code核销失败,返回信息:{},code:{}", e.getMessage(), useCard.getCode());
            }
        }

    }

}
