/*
 * Only inserts InProfitOrderWeixin records; nothing here reads them back.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProfitOrderWeixin;

public interface InProfitOrderWeixinMapper {
    int insert(InProfitOrderWeixin record);
}
