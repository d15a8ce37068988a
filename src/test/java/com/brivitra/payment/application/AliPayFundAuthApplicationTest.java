/*
 * Seeds a new pay channel bound to the fund-auth factory, ties the seeded merchant to it, and
 * calls the fund-auth application directly, checking order, authorisation, transaction and refund
 * rows afterwards. Two tests start from the freeze helper, whose refused freeze leaves one order
 * on the channel; the pay test then moves that order's statuses by SQL before paying. The refund
 * test skips the application and saves a refund transaction straight through its repository.
 */
package com.brivitra.payment.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.AliPayFundAuthRefundTransaction;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.AliPayFundAuthRefundTransactionRepository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.controller.pay.PaySeed;
import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.payment.application.command.AliPayFundAuthPayCommand;
import com.brivitra.payment.application.command.FreezeAliPayFundAuthCommand;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Alipay fund authorisation through a channel configured with the fund-auth factory: the freeze and the pay from a
 * freeze go through the factory's transactions to the channel stand-in, which answers not done.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"callback.api.domain=http://localhost:${server.port}", "wxPay.returnUrl=${callback.api.domain}/api/wx-pay/callback"})
class AliPayFundAuthApplicationTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private AliPayFundAuthApplication application;
    @Autowired
    private AliPayFundAuthRefundTransactionRepository refundRepository;

    // Rebuilt before every test; its tag is appended to the channel name, the signing number and
    // the user name.
    private PaySeed seed;
    private long channel;
    private long merchantUser;

    @BeforeEach
    void seed() {
        seed = new PaySeed(jdbc, rest);
        // A new channel per test, so the order lookup by merchant and channel in freeze finds only
        // this test's order.
        channel = seed.insert("INSERT INTO in_pay_channel (name, clazz) VALUES (?, 'aliPayFundAuthTransactionFactory')", "预授权" + seed.tag);
        jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, ?, 1, 5)", seed.merchantId, channel);
        jdbc.update("INSERT INTO in_sign_ali_auth_merchant (merchant_id, merchant_num, sign_status, create_time) VALUES (?, ?, 4, NOW())",
                seed.merchantId, "AUTH" + seed.tag);
        // The user is found by the name 'm' plus the seed tag; queryForObject throws if no row or
        // several rows match.
        merchantUser = jdbc.queryForObject("SELECT id FROM in_merchant_user WHERE username = ?", Long.class, "m" + seed.tag);
    }

    // Table and column are spliced into the SQL and only the id is bound; a null status fails on
    // unboxing to int.
    private int status(String table, String column, long id) {
        return jdbc.queryForObject("SELECT status FROM " + table + " WHERE " + column + " = ?", Integer.class, id);
    }

    /** Freezes through the application; the channel stand-in refuses, which the test asserts. Answers the order id. */
    private long freeze() {
        FreezeAliPayFundAuthCommand command = new FreezeAliPayFundAuthCommand();
        command.setMerchantUserId(merchantUser);
        command.setTotalFee(new BigDecimal("100.00"));
        command.setAuthCode("286123456789012345");
        command.setChannel(1);
        command.setWebSocketId("ws" + seed.tag);
        // The freeze throws, so no id comes back from the call; the order id is read from
        // in_order_pay instead, and that query throws unless exactly one order exists on this
        // merchant and channel.
        assertThatThrownBy(() -> application.aliPayFundAuthFreeze(command)).isInstanceOf(BaseException.class).hasMessageContaining("未成功");
        return jdbc.queryForObject("SELECT id FROM in_order_pay WHERE merchant_id = ? AND pay_channel_id = ?", Long.class, seed.merchantId, channel);
    }

    @Test
    void freezeRefusedByTheChannelFailsTheOrderAndLeavesTheAuthorisationUnfrozen() {
        long order = freeze();
        assertThat(status("in_order_pay", "id", order)).isEqualTo(4);
        assertThat(status("in_order_authorization_pay", "order_id", order)).isZero();
        assertThat(status("in_order_transaction", "order_id", order)).isZero();
    }

    @Test
    void payFromAFreezeIsRefusedByTheChannelAndAboveTheFrozenAmountByTheRule() {
        long order = freeze();
        // Set by SQL so both pay attempts start from 7 on the order and 1 on the authorisation
        // instead of what the refused freeze left.
        jdbc.update("UPDATE in_order_pay SET status = 7 WHERE id = ?", order);
        jdbc.update("UPDATE in_order_authorization_pay SET status = 1 WHERE order_id = ?", order);

        // With 100.00 frozen, 100.01 is one cent over and is refused by the amount rule; 60 is
        // within it, so it goes on to the channel and fails with the not-succeeded message.
        assertThatThrownBy(() -> application.aliPayFundAuthPayCommand(new AliPayFundAuthPayCommand(new BigDecimal("100.01"), order, "ws")))
                .hasMessageContaining("支付金额不能大于冻结金额");
        assertThatThrownBy(() -> application.aliPayFundAuthPayCommand(new AliPayFundAuthPayCommand(new BigDecimal("60"), order, "ws")))
                .isInstanceOf(BaseException.class).hasMessageContaining("未成功");
        // Neither refusal moves the statuses set above.
        assertThat(status("in_order_pay", "id", order)).isEqualTo(7);
        assertThat(status("in_order_authorization_pay", "order_id", order)).isEqualTo(1);
    }

    /** The channel stand-in accepts no refund, so the test sets the channel's "still processing" answer on the transaction. */
    @Test
    void aRefundTheChannelReportsProcessingIsStoredAsProcessingInItsTransactionToo() {
        AliPayFundAuthRefundTransaction refund = new AliPayFundAuthRefundTransaction(new PayOrderId(seed.storeOneOrder), new PayChannelId(channel),
                PayEntry.ALIPAY, new Money(0.5), null);
        // The field is set by name through reflection, so renaming tradeState breaks this only at
        // run time.
        ReflectionTestUtils.setField(refund, "tradeState", "PROCESSING");
        refundRepository.save(refund);
        assertThat(status("agent_order_refund", "order_id", seed.storeOneOrder)).isEqualTo(2);
        assertThat(status("in_order_transaction", "order_id", seed.storeOneOrder)).isEqualTo(1);
    }
}
