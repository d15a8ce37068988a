/*
 * Consumes a WeChat card code for a merchant user and keeps one consumption record per code.
 * useCode resolves the merchant user and any store user, then gets the card number either from
 * WeChat's code query or from the caller. It loads the card by that number and checks that the
 * card belongs to the same merchant. A code seen for the first time gets a new record and raises
 * the card's use count; a code already recorded has its record overwritten and the count is left
 * alone. The whole method runs in one transaction that rolls back on any exception.
 */
package com.brivitra.domain.market.card.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.wx.card.WxCardUtils;
import com.brivitra.commons.wx.card.model.QueryCodeReq;
import com.brivitra.commons.wx.card.model.QueryCodeResp;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.market.card.model.Card;
import com.brivitra.domain.market.card.model.CardId;
import com.brivitra.domain.market.card.model.CardRepository;
import com.brivitra.domain.market.card.model.exception.CardMerchantNoExitException;
import com.brivitra.domain.market.card.model.exception.CardNoExitException;
import com.brivitra.merchantmodule.domain.market.card.service.model.UseCard;
import com.brivitra.domain.market.decryptDiscountCard.model.DecryptDiscountCard;
import com.brivitra.domain.market.decryptDiscountCard.model.DecryptDiscountCardRepository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *卡券服务
 *
 */
@Service
@Transactional
public class CardDomainService {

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
	 * 核销卡券
	 * @param useCard
     */
	@Transactional(rollbackFor = Exception.class)
	public void useCode(UseCard useCard) {

		// An unknown merchant user stops the call with CardMerchantNoExitException before WeChat
		// or any card is touched.
		MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(useCard.getMerchantUserId()));
		if (merchantUser == null) {
			throw new CardMerchantNoExitException();
		}

		StoreUser storeUser = null;
		// A store user is loaded only when the merchant user is tied to one; otherwise it stays
		// null and the record later gets store id 0.
		if (merchantUser.getStoreUserId() != null) {
			storeUser = storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));
		}

		String cardNumber = "";
		//向微信查询卡券code状态
		if (useCard.getNeedQueryCode()) {
			String accessToken = memberRedisDomainService.getMerchantAccessToken(merchantUser.getMerchantId().getId());
			QueryCodeResp queryCodeResp = WxCardUtils.queryCode(accessToken,new QueryCodeReq.QueryCodeReqBuild(useCard.getCode()).build());
			if(!queryCodeResp.getCan_consume()){
				throw new BaseException("","卡券不可核销,卡券状态:"+queryCodeResp.getUser_card_status());
			}
			cardNumber = queryCodeResp.getCard().getCard_id();
		} else {
			// Without the query, the card id supplied by the caller is used unchecked.
			cardNumber = useCard.getCardId();
		}

		// The card is looked up by its card number, not by its internal id, and must be the user's merchant's.
		Card cardInfo = cardRepository.infoByCardNumber(new Card(cardNumber));
		if (cardInfo == null || !merchantUser.getMerchantId().equals(cardInfo.getMerchantId())) {
			throw new CardNoExitException();
		}

		// Every record written by this method, new or updated, carries this status.
		String status = "CONSUMED";
		//核销记录
		DecryptDiscountCard decryptDiscountCard = new DecryptDiscountCard(
				cardInfo.getId(),
				useCard.getCode(),
				storeUser == null ? new StoreId(0L) : new StoreId(storeUser.getStoreId().getId()),
				merchantUser.getStoreUserId() == null ? new StoreUserId(0L) : new StoreUserId(merchantUser.getStoreUserId().getId()),
				new MerchantId(merchantUser.getMerchantId().getId()),
						status,
						useCard.getNote(), cardInfo.getDescription(),useCard.getOrderNumber());
		// The existing record is found by the code alone. For example, consuming code X twice
		// inserts one record and raises the card's count once; the second call only rewrites that
		// record's fields under its old id.
		DecryptDiscountCard oldDecryptDiscount = decryptDiscountCardRepository.infoByDiscountNumber(new DecryptDiscountCard(useCard.getCode()));
		if (oldDecryptDiscount == null) {
			//加入核销记录,更新使用次数
			decryptDiscountCardRepository.save(decryptDiscountCard);
			// Raising the count and writing the card happen after the record insert, so a failure
			// here rolls back the insert as well.
			cardInfo.useCode();
			cardRepository.update(cardInfo);
		} else {
			//更新已有核销记录
			decryptDiscountCard.setId(oldDecryptDiscount.getId());
			decryptDiscountCardRepository.update(decryptDiscountCard);
		}
	}
}
