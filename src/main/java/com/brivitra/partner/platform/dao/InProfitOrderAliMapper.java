/*
 * Only inserts InProfitOrderAli records; nothing here reads them back.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProfitOrderAli;

public interface InProfitOrderAliMapper {
    int insert(InProfitOrderAli record);
}
