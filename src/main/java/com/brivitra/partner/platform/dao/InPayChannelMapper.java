/*
 * Offers one read: an InPayChannel looked up by its Integer id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InPayChannel;

public interface InPayChannelMapper {
    InPayChannel selectByPrimaryKey(Integer id);
}
