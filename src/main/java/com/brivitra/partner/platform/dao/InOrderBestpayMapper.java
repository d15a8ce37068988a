/*
 * Read-only mapper listing InOrderBestpay rows that match an InOrderBestpayExample's criteria.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderBestpay;
import com.brivitra.partner.platform.model.InOrderBestpayExample;
import java.util.List;

public interface InOrderBestpayMapper {
    List<InOrderBestpay> selectByExample(InOrderBestpayExample example);
}
