/*
 * Computes what remains to pay after a card's offer: the order total arrives in fen, the result is
 * in yuan rounded half-up to two decimals, and calc picks the formula from the cardType string.
 */
package com.brivitra.domain.market.card.model;

import com.brivitra.commons.exception.BaseException;

import java.math.BigDecimal;

public class CardOfferCalc {
    private String cardType;

    private Integer totalFee;

    private Integer discount;

    private Integer leastCost;

    private Integer reduceCost;

    public CardOfferCalc(String cardType,Integer totalFee,Integer discount,Integer leastCost,Integer reduceCost){
        this.cardType = cardType;
        this.totalFee = totalFee;
        this.discount = discount;
        this.leastCost = leastCost;
        this.reduceCost = reduceCost;
    }


    /**
     * DISCOUNT with totalFee 1000 and discount 30 gives 0.7 × 1000 / 100 = 7.00. CASH with
     * totalFee 1000, leastCost 500 and reduceCost 300 gives 700 / 100.0 = 7.00; a total equal to
     * leastCost passes, a lower total throws, and a reduction larger than the total returns ZERO.
     * A null cardType makes the switch throw NullPointerException.
     */
    public BigDecimal calc(){
        switch (cardType){
            case "DISCOUNT":
                double dis = (double) (100-discount) /100;
                double discountPay = totalFee * dis /100;
                return keepTwoDecimalPlaces(discountPay);
            case "CASH":
                if (totalFee < leastCost){
                    throw new BaseException("","不满足代金券使用条件");
                }
                Integer realPay = (totalFee - reduceCost);
                if (realPay < 0){
                    return BigDecimal.ZERO;
                }
                return keepTwoDecimalPlaces(realPay/100.0);
            default:
                throw new BaseException("","不支持此卡券类型");
        }
    }

    /**
     * 保留两位小数
     * round half up
     * @param d
     * @return
     */
    public BigDecimal keepTwoDecimalPlaces(Double d) {
        // The BigDecimal is built from the double's shortest decimal form, then rounded half-up to 2 places.
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

}
