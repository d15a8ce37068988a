/*
 * Data-access calls for InSignMyBankWechatChannel rows keyed by Long id: insert, query by an
 * InSignMyBankWechatChannelExample filter, lookup and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignMyBankWechatChannel;
import com.brivitra.partner.platform.model.InSignMyBankWechatChannelExample;
import java.util.List;

public interface InSignMyBankWechatChannelMapper {
    int insertSelective(InSignMyBankWechatChannel record);

    List<InSignMyBankWechatChannel> selectByExample(InSignMyBankWechatChannelExample example);

    InSignMyBankWechatChannel selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignMyBankWechatChannel record);
}
