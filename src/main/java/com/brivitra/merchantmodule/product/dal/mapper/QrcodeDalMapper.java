/*
 * MyBatis mapper behind QrcodeQuery: counts duplicates matching a condition and loads one QR code
 * DTO by id.
 */
package com.brivitra.merchantmodule.product.dal.mapper;

import com.brivitra.merchantmodule.product.query.condition.QrcodeCheckDuplicateCondition;
import com.brivitra.merchantmodule.product.query.dto.QrcodeDTO;

public interface QrcodeDalMapper {

    int checkDuplicate(QrcodeCheckDuplicateCondition condition);

    QrcodeDTO findById(Long id);

}
