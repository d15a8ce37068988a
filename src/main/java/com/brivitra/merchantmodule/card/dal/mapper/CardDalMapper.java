/*
 * MyBatis mapper for card read queries. Each method's mapped SQL refers to its arguments by their
 * @Param names, so renaming one means changing the matching statement as well. List queries come
 * in count/list pairs that take the same arguments, scoped by merchant and by official-account id.
 */
package com.brivitra.merchantmodule.card.dal.mapper;

import com.brivitra.merchantmodule.card.query.condition.CardListCondition;
import com.brivitra.merchantmodule.card.query.condition.UseCardListCondition;
import com.brivitra.merchantmodule.card.query.dto.CardInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardListDTO;
import com.brivitra.merchantmodule.card.query.dto.CardShelvesDTO;
import com.brivitra.merchantmodule.card.query.dto.CardSignInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardStatisticalInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.MerchantUserInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.UseCardListDTO;
import com.brivitra.partner.platform.model.InDiscountCardWithBLOBs;
import com.brivitra.partner.platform.model.InProductAudit;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 卡券查询
 */
public interface CardDalMapper {

    /**
     * Resolves a merchant user to its merchant, state and official-account authorization,
     * including the authorizer access token.
     */
    MerchantUserInfoDTO merchantUserIdInfo(@Param("merchantUserId") Long merchantUserId);

    CardSignInfoDTO cardSignInfo(@Param("discountCardId") Long discountCardId);

    /**
     * CardListCount and CardList take identical arguments, so the total and the returned rows
     * describe the same filtered set.
     */
    int CardListCount(@Param("condition") CardListCondition condition, @Param("merchantId") Long merchantId,
                      @Param("publicNameId") String publicNameId);

    List<CardListDTO> CardList(@Param("condition") CardListCondition condition, @Param("merchantId") Long merchantId,
                               @Param("publicNameId") String publicNameId);

    /**
     * cardInfo takes a card number and a code, while cardInfoByCard takes only the code. Both are
     * scoped to one merchant.
     */
    CardInfoDTO cardInfo(@Param("merchantId") Long merchantId, @Param("discountNumber") String discountNumber,
                         @Param("code") String code);

    CardInfoDTO cardInfoByCard(@Param("merchantId") Long merchantId, @Param("code") String code);

    /**
     * Verification records can be narrowed by store and store user as well as by merchant and
     * account.
     */
    int useCardListCount(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId, @Param("storeUserId") Long storeUserId,
                         @Param("condition") UseCardListCondition condition, @Param("publicNameId") String publicNameId);

    List<UseCardListDTO> useCardList(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId, @Param("storeUserId") Long storeUserId,
                                     @Param("condition") UseCardListCondition condition, @Param("publicNameId") String publicNameId);

    /**
     * Returns the merchant's audit row for a product, which serves as the product-enabled check.
     */
    InProductAudit checkProductAudit(@Param("merchantId") Long merchantId, @Param("productId") Long productId);

    CardShelvesDTO shelvesInfo(@Param("merchantId") Long merchantId);

    List<InDiscountCardWithBLOBs> cardAllByMerchantId(@Param("merchantId") Long merchantId);

    /**
     * time is passed as a string; CardStatisticalCondition gives it as yyyy-MM-dd.
     */
    CardStatisticalInfoDTO selectCardStatistical(@Param("merchantId") Long merchantId, @Param("time") String time);

    /**
     * Takes no condition object, so unlike CardList it receives no filter or paging values.
     */
    List<CardListDTO> allCardList(@Param("merchantId") Long merchantId, @Param("publicNameId") String publicNameId);
}
