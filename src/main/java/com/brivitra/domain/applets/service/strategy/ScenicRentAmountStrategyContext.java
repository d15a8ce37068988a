/*
 * Holds one RentAmountStrategy and forwards rent calculation to it. changeStrategy swaps the held
 * strategy, so every later getRentAmount call uses the new one.
 */
package com.brivitra.domain.applets.service.strategy;

import java.math.BigDecimal;
import java.util.Date;

public class ScenicRentAmountStrategyContext {

    private RentAmountStrategy rentAmountStrategy;

    public ScenicRentAmountStrategyContext(RentAmountStrategy rentAmountStrategy) {
        this.rentAmountStrategy = rentAmountStrategy;
    }

    /**
     * Dereferences the held strategy without a null check.
     */
    public BigDecimal getRentAmount(Date rentTime, Date returnTime) {
        return this.rentAmountStrategy.getRentAmount(rentTime, returnTime);
    }

    public void changeStrategy(RentAmountStrategy rentAmountStrategy) {
        this.rentAmountStrategy = rentAmountStrategy;
    }

}
