/*
 * Delegates QR code duplicate checks and lookups by id straight to QrcodeDalMapper, adding no
 * logic.
 */
package com.brivitra.merchantmodule.product.query;

import com.brivitra.merchantmodule.product.dal.mapper.QrcodeDalMapper;
import com.brivitra.merchantmodule.product.query.condition.QrcodeCheckDuplicateCondition;
import com.brivitra.merchantmodule.product.query.dto.QrcodeDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QrcodeQuery {

    @Autowired
    private QrcodeDalMapper qrcodeDalMapper;

    /**
     * Passes the mapper's count through unchanged; callers decide what a nonzero result means.
     */
    public int checkDuplicate(QrcodeCheckDuplicateCondition condition) {
        return qrcodeDalMapper.checkDuplicate(condition);
    }

    public QrcodeDTO queryById(Long id) {
        return qrcodeDalMapper.findById(id);
    }

}
