/*
 * Contract for computing the rent owed between a rent time and a return time.
 */
package com.brivitra.domain.applets.service.strategy;

import java.math.BigDecimal;
import java.util.Date;

public interface RentAmountStrategy {

    /**
     * 返回租金费用
     */
    BigDecimal getRentAmount(Date rentTime, Date returnTime);

}
