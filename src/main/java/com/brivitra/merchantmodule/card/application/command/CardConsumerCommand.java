/*
 * Data carrier for a card consumption request, with Lombok generating accessors, equals, hashCode,
 * toString and both constructors.
 */
package com.brivitra.merchantmodule.card.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CardConsumerCommand {

    private Long merchantUserId;

    private String code;

    private String note;

    /**
     * Starts as true and stays true unless the all-args constructor or the setter replaces it.
     */
    private Boolean needQueryCode = true;

    private String cardId;

    private String orderNumber;

    private BigDecimal realPayAmount;


}
