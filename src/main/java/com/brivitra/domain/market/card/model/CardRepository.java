/*
 * Loads and stores Card entities through InDiscountCardMapper, translating them to and from
 * InDiscountCardWithBLOBs row objects. Reads go through wrap, which rebuilds the card with the
 * constructor that copies every stored field and then attaches its CardId. Writes go through
 * unwrap, which flattens the card into a new row object. Enums travel as their byte codes and the
 * merchant id as its raw id, with null kept as null both ways.
 */
package com.brivitra.domain.market.card.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InDiscountCardMapper;
import com.brivitra.partner.platform.model.InDiscountCardWithBLOBs;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 卡券仓储:Card 与 in_discount_card 行互转
 */
@Component
public class CardRepository implements Repository<Card, CardId> {

    @Autowired
    private InDiscountCardMapper inDiscountCardMapper;

    @Override
    public Card fromId(CardId cardId) {
        // The cardId must be non-null because its raw id is read here. A missing row comes back as
        // null through wrap.
        return wrap(inDiscountCardMapper.selectByPrimaryKey(cardId.getId()));
    }

    /**
     * 按微信卡券编号(discountNumber)查询
     */
    public Card infoByCardNumber(Card card) {
        // Only the argument's discountNumber is read, so a card built with just that field is
        // enough. No match gives null.
        return wrap(inDiscountCardMapper.selectByDiscountNumber(card.getDiscountNumber()));
    }

    @Override
    public void save(Card card) {
        // unwrap leaves the id out, so the row is inserted without one.
        InDiscountCardWithBLOBs in = unwrap(card);
        inDiscountCardMapper.insertSelective(in);
        // The new CardId is read from the row object after the insert, so this relies on the
        // mapper writing the generated key back into it.
        card.setId(new CardId(in.getId()));
    }

    @Override
    public void update(Card card) {
        InDiscountCardWithBLOBs in = unwrap(card);
        // The key comes from the card's existing CardId, so update needs a card that already
        // carries an id.
        in.setId(card.getId().getId());
        inDiscountCardMapper.updateByPrimaryKeySelective(in);
    }

    private Card wrap(InDiscountCardWithBLOBs in) {
        // A null row, as when no record matches, yields a null card rather than an exception.
        if (in == null) {
            return null;
        }
        // The full-copy constructor keeps the stored createTime, updateTime, verifyCnt and
        // isDelete instead of fresh defaults. Each byte column becomes its enum only when
        // non-null, so a stored status of 3 becomes Status.DELETE. A code with no matching
        // constant also ends up null.
        Card card = new Card(in.getDealDetail(), in.getGift(), in.getDefaultDetail(), in.getDescription(), in.getDateInfo(),
                in.getTimeLimit(), in.getBusinessService(), in.getMerchantId() == null ? null : new MerchantId(in.getMerchantId()),
                in.getCodeType() == null ? null : Card.CodeType.getType(in.getCodeType()),
                in.getLeastCost(), in.getReduceCost(), in.getDiscount(), in.getTotalQuantity(), in.getQuantity(), in.getVerifyCnt(),
                in.getGetLimit(), in.getLogoUrl(), in.getBaseCodeType(), in.getBrandName(), in.getTitle(), in.getColor(),
                in.getNotice(), in.getBeginTimestamp(), in.getEndTimestamp(), in.getServicePhone(),
                in.getCanUseWithOtherDiscount() == null ? null : Card.CanUseWithOtherDiscount.getCanUseWithOtherDiscount(in.getCanUseWithOtherDiscount()),
                in.getCanShare() == null ? null : Card.CanShare.getCanShare(in.getCanShare()),
                in.getCanGiveFriend() == null ? null : Card.CanGiveFriend.getCanGiveFriend(in.getCanGiveFriend()),
                in.getStatus() == null ? null : Card.Status.getStatus(in.getStatus()),
                in.getCreateTime(), in.getUpdateTime(), in.getCustomUrl(), in.getCustomUrlSubTitle(), in.getCustomUrlName(),
                in.getDiscountNumber(), in.getQrcodeUrl(), in.getPublicNameId(), in.getIsDelete());
        // The id is set after construction because no Card constructor takes one.
        card.setId(new CardId(in.getId()));
        return card;
    }

    private InDiscountCardWithBLOBs unwrap(Card card) {
        InDiscountCardWithBLOBs in = new InDiscountCardWithBLOBs();
        in.setDealDetail(card.getDealDetail());
        in.setGift(card.getGift());
        in.setDefaultDetail(card.getDefaultDetail());
        in.setDescription(card.getDescription());
        in.setDateInfo(card.getDateInfo());
        in.setTimeLimit(card.getTimeLimit());
        in.setBusinessService(card.getBusinessService());
        // Value objects and enums are flattened to raw values. For example, CanShare.TRUE is
        // written as 0 and Status.ALREADY_PUT_ON as 1.
        in.setMerchantId(card.getMerchantId() == null ? null : card.getMerchantId().getId());
        in.setCodeType(card.getCodeType() == null ? null : card.getCodeType().value);
        in.setLeastCost(card.getLeastCost());
        in.setReduceCost(card.getReduceCost());
        in.setDiscount(card.getDiscount());
        in.setTotalQuantity(card.getTotalQuantity());
        in.setQuantity(card.getQuantity());
        in.setVerifyCnt(card.getVerifyCnt());
        in.setGetLimit(card.getGetLimit());
        in.setLogoUrl(card.getLogoUrl());
        in.setBaseCodeType(card.getBaseCodeType());
        in.setBrandName(card.getBrandName());
        in.setTitle(card.getTitle());
        in.setColor(card.getColor());
        in.setNotice(card.getNotice());
        in.setBeginTimestamp(card.getBeginTimestamp());
        in.setEndTimestamp(card.getEndTimestamp());
        in.setServicePhone(card.getServicePhone());
        in.setCanUseWithOtherDiscount(card.getCanUseWithOtherDiscount() == null ? null : card.getCanUseWithOtherDiscount().value);
        in.setCanShare(card.getCanShare() == null ? null : card.getCanShare().value);
        in.setCanGiveFriend(card.getCanGiveFriend() == null ? null : card.getCanGiveFriend().value);
        in.setStatus(card.getStatus() == null ? null : card.getStatus().value);
        in.setCreateTime(card.getCreateTime());
        in.setUpdateTime(card.getUpdateTime());
        in.setCustomUrl(card.getCustomUrl());
        in.setCustomUrlSubTitle(card.getCustomUrlSubTitle());
        in.setCustomUrlName(card.getCustomUrlName());
        in.setDiscountNumber(card.getDiscountNumber());
        in.setQrcodeUrl(card.getQrcodeUrl());
        in.setPublicNameId(card.getPublicNameId());
        in.setIsDelete(card.getIsDelete());
        return in;
    }
}
