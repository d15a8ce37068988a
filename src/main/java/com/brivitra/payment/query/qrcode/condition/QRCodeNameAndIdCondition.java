/*
 * Query condition for a store's QR codes, adding a store id filter to the inherited
 * QueryCondition.
 */
package com.brivitra.payment.query.qrcode.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 门店二维码查询条件
 */
@Data
public class QRCodeNameAndIdCondition extends QueryCondition {
    private Long storeId;
}
