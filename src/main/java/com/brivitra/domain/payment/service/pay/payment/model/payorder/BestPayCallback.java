/*
 * Groups a PayOrderId with two confirmation objects, built either empty or with all three.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.bestpay.model.BestPayCallbackConfirm;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.bestpay.model.BestPayConfirm;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BestPayCallback {

    /**
     * 值对象
     *
     */
    private PayOrderId payOrderId;
    private BestPayCallbackConfirm bestPayCallbackConfirm;
    private BestPayConfirm bestPayConfirm;

}
