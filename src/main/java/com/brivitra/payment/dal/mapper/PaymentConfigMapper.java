/*
 * Loads the PaymentDO configuration rows as one list, taking no filter arguments.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.payment.model.PaymentDO;

import java.util.List;

public interface PaymentConfigMapper {

    List<PaymentDO> loadPaymentConfig();
}
