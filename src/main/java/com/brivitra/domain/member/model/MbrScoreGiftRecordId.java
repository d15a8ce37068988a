/*
 * Typed long identifier for birthday member score gift records.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 生日自动会员积分记录id
 *
 */
public class MbrScoreGiftRecordId extends LongIdentity {

    public MbrScoreGiftRecordId(long id) {
        super(id);
    }

}
