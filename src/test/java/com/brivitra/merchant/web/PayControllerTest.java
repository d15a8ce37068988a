/*
 * Runs the whole application on a random port and drives barcode payment, refund, refresh and
 * reverse over HTTP as a cashier seeded before each test, then reads in_order_pay to see what was
 * stored. useChannel binds the merchant's payments to a channel by factory bean name, pay posts a
 * payment, and order reads the merchant's newest order for its status and refunded amount. Tests
 * routed to the program's MyBank or Bestpay factories expect a refusal, while those routed to
 * PaidTestChannel expect paid, refunded or reversed orders.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.Sessions;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A cashier's barcode payment (/pay/wx-pay) and its refund, through the program: the channel stand-in
 * answers unpaid, the test's paid channel ({@link PaidTestChannel}) answers paid.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PayControllerTest {

    private static final String USERNAME = "pay-test-cashier";
    /**
     * Also sent as the refund password; any other value is refused in the refund test.
     */
    private static final String PASSWORD = "Passw0rd1";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * A new merchant each test, so order() only sees that test's orders.
     */
    private long merchantId;

    private String cookie;

    @BeforeEach
    void seedCashier() {
        // The username is fixed, so the user row of an earlier test is removed before it is
        // inserted again; earlier merchants stay and a new one is made.
        jdbc.update("DELETE FROM in_merchant_user WHERE username = ?", USERNAME);
        jdbc.update("INSERT INTO in_merchant (name, status, agent_id, p_agent_id, manager_id, customer_service_id, create_time) VALUES ('支付测试商户', 0, 0, 0, 0, 0, NOW())");
        merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The password is stored in the encoded form Password gives for the plain text, so logging
        // in with PASSWORD matches.
        jdbc.update("INSERT INTO in_merchant_user (username, password, enable, merchant_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                USERNAME, new Password(PASSWORD).getPassword(), merchantId);
        long userId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_role (name, create_time) VALUES ('支付测试角色', NOW())");
        long roleId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // Each component is inserted and joined to the role at once, since LAST_INSERT_ID in the
        // second statement must still be that component's id.
        for (String code : new String[]{"2101", "1304", "1303", "1305"}) {
            jdbc.update("INSERT INTO in_merchant_component (code, name, plat, is_index, state) VALUES (?, '支付', 1, 0, 'pay')", code);
            jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_role_id, merchant_component_id) VALUES (?, LAST_INSERT_ID())", roleId);
        }
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", roleId, userId);
        // The QR address that a successful payment answer carries, as the paid test checks.
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, qrcode_url, create_time) VALUES (?, 'http://qr.test/pay', NOW())", merchantId);
        // Logs in through the real login path and keeps the session cookie for every later
        // request.
        cookie = Sessions.login(rest, USERNAME, PASSWORD);
    }

    /** The merchant's WeChat barcode payments go to the channel whose factory bean is named clazz. */
    private long useChannel(String clazz) {
        jdbc.update("INSERT INTO in_pay_channel (name, clazz) VALUES ('支付测试通道', ?)", clazz);
        long channelId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // pay() posts payType=0, matched by pay_entry 0 here; the Alipay test adds a pay_entry 1
        // row for its payType=1.
        jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, ?, 0, 1)", merchantId, channelId);
        return channelId;
    }

    /**
     * Every call is a POST with only the cookie header and no body; parameters go in the URL,
     * filled from vars in order.
     */
    private String post(String path, Object... vars) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, cookie);
        return rest.exchange(path, HttpMethod.POST, new HttpEntity<>(headers), String.class, vars).getBody();
    }

    private String pay(String amount) {
        // The amount goes in as a URL variable, so values such as -5.00 or 12.50 are sent as
        // given.
        return post("/pay/wx-pay?totalFee={t}&authCode=134567890123456789&payType=0&channel=1&body=测试", amount);
    }

    private Map<String, Object> order() {
        // Newest order by id, so each call sees the order the last payment or insert made.
        return jdbc.queryForMap("SELECT id, status, amount, refund_amount FROM in_order_pay WHERE merchant_id = ? ORDER BY id DESC LIMIT 1", merchantId);
    }

    @Test
    void barcodePaymentWithTheChannelStandInStaysUnpaid() {
        // With a signed MyBank merchant row the payment gets as far as creating an order, which
        // stays at status 4 after the channel's refusal.
        jdbc.update("INSERT INTO in_sign_my_bank_merchant (merchant_id, merchant_num, sign_status, my_bank_status, mer_status, ylb_status, create_time, update_time) "
                + "VALUES (?, 'MB-PAY-TEST', 4, 1, 1, 0, NOW(), NOW())", merchantId);
        useChannel("mybankPayTransactionFactory");

        assertThat(pay("12.50")).contains("\"success\":false").contains("通道未开通");
        // Status 4 is the failed state; MerchantOrderControllersTest counts such orders in no
        // amount.
        assertThat(((Number) order().get("status")).intValue()).isEqualTo(4);
    }

    @Test
    void alipayBarcodePaymentAnswersAsTheWeChatOne() {
        jdbc.update("INSERT INTO in_sign_my_bank_merchant (merchant_id, merchant_num, sign_status, my_bank_status, mer_status, ylb_status, create_time, update_time) "
                + "VALUES (?, 'MB-PAY-TEST', 4, 1, 1, 0, NOW(), NOW())", merchantId);
        // useChannel adds the pay_entry 0 row; this extra row sends pay_entry 1 to the same
        // channel.
        jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, ?, 1, 1)", merchantId, useChannel("mybankPayTransactionFactory"));

        assertThat(post("/pay/wx-pay?totalFee=12.50&authCode=284567890123456789&payType=1&channel=1&body=测试")).contains("\"success\":false").contains("通道未开通");
        assertThat(((Number) order().get("status")).intValue()).isEqualTo(4);
    }

    @Test
    void bestpayBarcodePaymentWithoutTheInstitutionConfigAnswersNotSigned() {
        jdbc.update("INSERT INTO in_sign_bestpoly_merchant (merchant_id, bestpoly_mch_no) VALUES (?, 'BP-PAY-TEST')", merchantId);
        // With the config table emptied the channel answers that the merchant is not signed,
        // though a signed merchant row exists.
        jdbc.update("DELETE FROM in_bestpay_mch_config");
        useChannel("mBestPayTransactionFactory");

        assertThat(pay("12.50")).contains("\"success\":false").contains("翼支付商户未签约");
    }

    @Test
    void paidChannelPaysTheOrderAndRefundsIt() {
        useChannel(PaidTestChannel.FACTORY);

        // A paid answer carries the QR address seeded for the merchant.
        assertThat(pay("20.00")).contains("\"success\":true").contains("http://qr.test/pay");
        Map<String, Object> paid = order();
        assertThat(((Number) paid.get("status")).intValue()).isEqualTo(1);

        Object id = paid.get("id");
        // Refunding 5 of 20 leaves the order partly refunded at status 5; refunding the remaining
        // 15 brings it to status 3 with refund_amount 20.
        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=5&password={p}", id, PASSWORD)).contains("\"success\":true");
        assertThat(((Number) order().get("status")).intValue()).isEqualTo(5);
        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=15&password={p}", id, PASSWORD)).contains("\"success\":true");
        assertThat(order()).satisfies(o -> {
            assertThat(((Number) o.get("status")).intValue()).isEqualTo(3);
            assertThat(((Number) o.get("refund_amount")).doubleValue()).isEqualTo(20.0);
        });
    }

    @Test
    void reverseOfAPaidOrderRefundsItWhole() {
        useChannel(PaidTestChannel.FACTORY);
        pay("12.00");

        // Reverse needs no amount: PaidTestChannel reads the 12 paid, and the order ends at status
        // 3 with 12 refunded, as after a full refund.
        assertThat(post("/pay/wx-pay-reverse-all?id={id}", order().get("id"))).contains("\"success\":true");
        assertThat(order()).satisfies(o -> {
            assertThat(((Number) o.get("status")).intValue()).isEqualTo(3);
            assertThat(((Number) o.get("refund_amount")).doubleValue()).isEqualTo(12.0);
        });
    }

    @Test
    void refundIsRefusedForAWrongPasswordAnAmountOverTheBalanceAndAnUnpaidOrder() {
        useChannel(PaidTestChannel.FACTORY);
        pay("8.00");
        Object id = order().get("id");

        // A wrong password is refused even for an amount of 1 that would otherwise fit.
        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=1&password=wrong-pass", id)).contains("退款密码错误");
        // 9 exceeds the 8 paid, with nothing refunded yet.
        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=9&password={p}", id, PASSWORD)).contains("退款金额不可大于订单余额");
        // Setting status 0 makes the same order unrefundable without changing its amount.
        jdbc.update("UPDATE in_order_pay SET status = 0 WHERE id = ?", id);
        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=1&password={p}", id, PASSWORD)).contains("该订单不可退款");
        // None of the three refusals recorded a refund.
        assertThat(((Number) order().get("refund_amount")).doubleValue()).isZero();
    }

    /** A paid stored-card order of amount 10 of a member with 90 left on the card; returns its id. */
    private Object storedCardOrder() {
        long channelId = useChannel("storedPayTransactionFactory");
        String number = "PAY-TEST-CARD-" + merchantId;
        // Inserted already paid (status 1) for 10 on pay_entry 6 and the stored-card channel, so
        // no payment call is made.
        jdbc.update("INSERT INTO in_order_pay (agent_id, merchant_id, merchant_user_id, store_id, store_user_id, qrcode_id, order_number, status, amount, discount, "
                + "real_pay_amount, paid_in_amount, settlement_total_fee, refund_amount, pay_entry, pay_type, pay_channel_id, pay_terminal, pay_time, create_time) "
                + "VALUES (0, ?, 0, 0, 0, 0, ?, 1, 10, 0, 10, 10, 10, 0, 6, 1, ?, 1, NOW(), NOW())", merchantId, number, channelId);
        Object id = order().get("id");
        jdbc.update("INSERT INTO in_member (merchant_id, member_card_num, sex, enable, agreement, register_time) VALUES (?, ?, 0, 1, 1, NOW())", merchantId, "card-" + merchantId);
        long memberId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // A balance of 90 with 100 recharged and one consumption fits a single order of 10.
        jdbc.update("INSERT INTO in_mbr_account (member_id, available_score, available_balance, total_score, total_recharge_balance, total_give_balance, total_consume_count) VALUES (?, 0, 90, 0, 100, 0, 1)", memberId);
        // Tied to the pay order by its number in order_pay_number, with type 2 and amount 10
        // matching it.
        jdbc.update("INSERT INTO in_mbr_order (status, store_id, store_user_id, merchant_user_id, paid_time, pay_entry, pay_type, pay_terminal, order_pay_number, order_number, type, member_id, merchant_id, order_amount, discount_amount, paid_amount) "
                + "VALUES (1, 0, 0, 0, NOW(), 6, 1, 1, ?, ?, 2, ?, ?, 10, 0, 10)", number, "M" + number, memberId, merchantId);
        return id;
    }

    @Test
    void storedCardOrderRefundedInTwoPartsIsFullyRefunded() {
        Object id = storedCardOrder();

        // Refunds of 4 and then 6 add up to the full 10, after which the member order is at status
        // 3.
        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=4&password={p}", id, PASSWORD)).contains("\"success\":true");
        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=6&password={p}", id, PASSWORD)).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT status FROM in_mbr_order WHERE merchant_id = ?", Integer.class, merchantId)).isEqualTo(3);
    }

    @Test
    void storedCardRefundOfADisabledMerchantLeavesThePaidOrderPaid() {
        Object id = storedCardOrder();
        // Merchant status 1 makes the refund fail; the merchant was created with status 0.
        jdbc.update("UPDATE in_merchant SET status = 1 WHERE id = ?", merchantId);

        assertThat(post("/pay/wx-pay-refund-all?id={id}&refundFee=4&password={p}", id, PASSWORD)).contains("\"success\":false");
        assertThat(((Number) order().get("status")).intValue()).isEqualTo(1);
    }

    @Test
    void paymentWithoutAmountOrAuthCodeIsRefused() {
        // Without totalFee the request fails, and three decimals are refused by the two-decimal
        // check; neither creates an order.
        assertThat(post("/pay/wx-pay?authCode=1345&payType=0&channel=1")).contains("\"success\":false");
        assertThat(post("/pay/wx-pay?totalFee=1.234&authCode=1345&payType=0&channel=1")).contains("小数点后两位");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_order_pay WHERE merchant_id = ?", Long.class, merchantId)).isZero();
    }

    @Test
    void refreshTakesTheChannelsAnswer() {
        long channelId = useChannel(PaidTestChannel.FACTORY);
        // An unpaid order (status 0) on the paid channel; refresh takes the channel's answer of 1
        // and the order becomes paid.
        jdbc.update("INSERT INTO in_order_pay (agent_id, merchant_id, merchant_user_id, store_id, store_user_id, qrcode_id, order_number, status, amount, discount, "
                + "real_pay_amount, paid_in_amount, settlement_total_fee, pay_entry, pay_type, pay_channel_id, pay_terminal, create_time) "
                + "VALUES (0, ?, 0, 0, 0, 0, 'PAY-TEST-REFRESH', 0, 4, 0, 0, 0, 0, 0, 1, ?, 1, NOW())", merchantId, channelId);
        Object id = order().get("id");

        assertThat(post("/pay/wx-pay-refresh-all?id={id}", id)).contains("\"success\":true");
        assertThat(((Number) order().get("status")).intValue()).isEqualTo(1);
    }

    @Test
    void reverseOfAnotherMerchantsOrderIsRefused() {
        // merchant_id 0 puts this order outside the merchant seeded for this test.
        jdbc.update("INSERT INTO in_order_pay (agent_id, merchant_id, merchant_user_id, store_id, store_user_id, qrcode_id, order_number, status, amount, discount, "
                + "real_pay_amount, paid_in_amount, settlement_total_fee, pay_entry, pay_type, pay_channel_id, pay_terminal, create_time) "
                + "VALUES (0, 0, 0, 0, 0, 0, 'PAY-TEST-OTHER', 1, 3, 0, 3, 3, 3, 0, 1, 1, 1, NOW())");
        Long other = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);

        // 000005 is the refusal for another merchant's order, and the order stays paid at status
        // 1.
        assertThat(post("/pay/wx-pay-reverse-all?id={id}", other)).contains("000005");
        assertThat(jdbc.queryForObject("SELECT status FROM in_order_pay WHERE id = ?", Integer.class, other)).isEqualTo(1);
    }

    @Test
    void paymentOfANegativeAmountIsRefused() {
        useChannel(PaidTestChannel.FACTORY);

        // A negative amount is refused before any order row is written.
        assertThat(pay("-5.00")).contains("\"success\":false");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_order_pay WHERE merchant_id = ?", Long.class, merchantId)).isZero();
    }
}
