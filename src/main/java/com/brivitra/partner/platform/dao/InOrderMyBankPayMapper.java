/*
 * Mapper for InOrderMyBankPay rows: selective insert, example-based listing, fetch by Long id, and
 * selective update that matches the row on its primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderMyBankPay;
import com.brivitra.partner.platform.model.InOrderMyBankPayExample;
import java.util.List;

public interface InOrderMyBankPayMapper {
    int insertSelective(InOrderMyBankPay record);

    List<InOrderMyBankPay> selectByExample(InOrderMyBankPayExample example);

    InOrderMyBankPay selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderMyBankPay record);
}
