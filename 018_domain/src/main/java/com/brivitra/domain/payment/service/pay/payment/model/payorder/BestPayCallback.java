package com.brivitra.domain.payment.service.pay.payment.model.payorder;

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
