/*
 * Typed long identifier for Card, used as the identity type in Card's Entity<CardId>.
 */
package com.brivitra.domain.market.card.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 卡券
 */
public class CardId extends LongIdentity {
    public CardId(long value) {
        super(value);
    }
}
