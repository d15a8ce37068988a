/*
 * Saves a WxPayFundAuthRefundTransaction whose channel answer is preset to PROCESSING. The test
 * then checks the status stored in the refund row and in the order transaction row.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * A WeChat deposit refund as its repository saves it; the test sets the channel's answer, which the stand-in never gives.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class WxPayFundAuthRefundTransactionRepositoryTest {

    @Autowired
    private WxPayFundAuthRefundTransactionRepository repository;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aRefundTheChannelReportsProcessingIsStoredAsProcessingInItsTransactionToo() {
        // A real in_order_pay row is inserted for the refund to refer to, and nanoTime makes its
        // order number unique.
        jdbc.update("INSERT INTO in_order_pay (merchant_id, order_number, amount, status, pay_channel_id, pay_entry, create_time) VALUES (0, ?, 1, 3, 1, 0, NOW())",
                "W" + System.nanoTime());
        long order = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        WxPayFundAuthRefundTransaction refund = new WxPayFundAuthRefundTransaction(new PayOrderId(order), new PayChannelId(1), PayEntry.WXPAY, new Money(0.5));
        // tradeState is set before save, because save is where the answer becomes stored statuses
        // and nothing else fills it in here.
        ReflectionTestUtils.setField(refund, "tradeState", "PROCESSING");
        repository.save(refund);
        // The same PROCESSING answer is stored as 2 in the refund row and as 1 in the transaction
        // row.
        assertThat(jdbc.queryForObject("SELECT status FROM agent_order_refund WHERE order_id = ?", Integer.class, order)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT status FROM in_order_transaction WHERE order_id = ?", Integer.class, order)).isEqualTo(1);
    }
}
