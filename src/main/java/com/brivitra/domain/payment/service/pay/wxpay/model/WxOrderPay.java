/*
 * An entity keyed by WxOrderPayId that adds no fields or behaviour of its own.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxOrderPayId;

public class WxOrderPay extends Entity<WxOrderPayId> {


}
