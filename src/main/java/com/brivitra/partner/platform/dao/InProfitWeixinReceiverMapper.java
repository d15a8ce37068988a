/*
 * Insert, lookup by Long id and update by key for InProfitWeixinReceiver rows; no list query is
 * declared.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProfitWeixinReceiver;

public interface InProfitWeixinReceiverMapper {
    int insertSelective(InProfitWeixinReceiver record);

    InProfitWeixinReceiver selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProfitWeixinReceiver record);
}
