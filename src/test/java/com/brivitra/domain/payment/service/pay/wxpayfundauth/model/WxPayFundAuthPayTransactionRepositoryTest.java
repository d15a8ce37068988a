/*
 * Saves a WxPayFundAuthPayTransaction, then sets the fields that a freeze answer would fill and
 * updates the transaction. The test checks that both the order transaction row and the
 * authorization pay row take the result.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * A WeChat deposit freeze as its repository stores it: saved with its transaction in INITIAL, then updated with the
 * freeze result, which the test sets in place of the channel.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class WxPayFundAuthPayTransactionRepositoryTest {

    @Autowired
    private WxPayFundAuthPayTransactionRepository repository;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aFrozenResultFinishesTheSavedTransaction() {
        // nanoTime modulo 100,000,000 gives an order id that only the save below writes rows for.
        long order = System.nanoTime() % 100_000_000L;
        WxPayFundAuthPayTransaction freeze = new WxPayFundAuthPayTransaction(new PayOrderId(order), new PayChannelId(1), PayEntry.WXPAY,
                new Money(1.5), "134567890123456789");
        repository.save(freeze);
        // Save creates the authorization pay row for the order. Its id is read back because the
        // update is linked to it below.
        long authorization = jdbc.queryForObject("SELECT id FROM in_order_authorization_pay WHERE order_id = ?", Long.class, order);

        // These fields are set through reflection because execute is never called in this test.
        // The id ties the update to the row that save created.
        ReflectionTestUtils.setField(freeze, "tradeState", "SUCCESS");
        ReflectionTestUtils.setField(freeze, "authorizationStatus", OrderAuthorizationPay.Status.FREEZE);
        ReflectionTestUtils.setField(freeze, "orderAuthorizationPayId", new OrderAuthorizationPayId(authorization));
        repository.update(freeze);

        // After the freeze, the transaction row reads 2 and the authorization row reads 1; each
        // table stores the outcome with its own codes.
        assertThat(jdbc.queryForObject("SELECT status FROM in_order_transaction WHERE order_id = ?", Integer.class, order)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT status FROM in_order_authorization_pay WHERE id = ?", Integer.class, authorization)).isEqualTo(1);
    }
}
