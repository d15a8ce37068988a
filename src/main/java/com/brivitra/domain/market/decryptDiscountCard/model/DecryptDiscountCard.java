/*
 * Records one consumed card code as an entity. The card service builds a full record when a code
 * is consumed and saves or updates it by code. It uses the one-argument form to look up an earlier
 * record. This class declares only getters, so its own fields are fixed once constructed.
 */
package com.brivitra.domain.market.decryptDiscountCard.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.market.card.model.CardId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;

/**
 * 卡券核销记录
 */
public class DecryptDiscountCard extends Entity<DecryptDiscountCardId> {

    /**
     * Holds the card's internal id, which the card service takes from the stored card, not the
     * card number.
     */
    private CardId discountCardId;
    private String discountNumber;
    private StoreId storeId;
    private StoreUserId storeUserId;
    private MerchantId merchantId;
    private String status;
    private String note;
    private String description;
    private String orderNumber;

    /**
     * Fills only the code and leaves every other field null. The card service passes this to
     * infoByDiscountNumber to look up by code.
     */
    public DecryptDiscountCard(String discountNumber) {
        this.discountNumber = discountNumber;
    }

    /**
     * The card service passes store id 0 and store user id 0 when the merchant user has no store
     * user, and always status CONSUMED.
     */
    public DecryptDiscountCard(CardId discountCardId, String discountNumber, StoreId storeId, StoreUserId storeUserId,
                               MerchantId merchantId, String status, String note, String description, String orderNumber) {
        this.discountCardId = discountCardId;
        this.discountNumber = discountNumber;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantId = merchantId;
        this.status = status;
        this.note = note;
        this.description = description;
        this.orderNumber = orderNumber;
    }

    public CardId getDiscountCardId() {
        return discountCardId;
    }

    public String getDiscountNumber() {
        return discountNumber;
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public StoreUserId getStoreUserId() {
        return storeUserId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
