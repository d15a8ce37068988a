/*
 * Exercises the LBF instalment order endpoints and the merchant web socket against the application
 * on a random port. Before each test a fresh PaySeed is made, plus an LBF sign row, a pay channel
 * with clazz LBFPayTransactionFactory and a merchant pay configuration joining them. Orders are
 * created without a session from the seed's QR code and become paid only through the
 * unauthenticated create callback. Logged-in users then act on them, while the database is read
 * directly for the LBF order number, order status, refund rows and receipt time. The socket test
 * captures console output to check the listener after a push to a closed socket.
 */
package com.brivitra.merchant.controller.pay.lfb;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.controller.pay.PaySeed;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * LBF instalment orders: created from a QR code, paid by LBF's callback, refreshed, refunded and confirmed through
 * the channel's stand-in (which answers not done), and searched, shown and exported by the merchant and a store manager;
 * the paid order's result reaches the web socket connected under the order's id.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class LBFControllersTest {

    @LocalServerPort
    private int port;
    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Rebuilt before each test, so each test has its own tag-suffixed merchant and rows.
     */
    private PaySeed seed;

    @BeforeEach
    void seed() {
        // Hands the template connections and the listed codes to PaySeed; the merchant, QR code,
        // stores, manager and orders used below come from its fields.
        seed = new PaySeed(jdbc, rest, "016002", "016003", "016004", "016005", "016006", "016007", "016008", "016012", "016013");
        jdbc.update("INSERT INTO in_sign_lbf_merchant (merchant_id, installment_number, lbf_merchant_name, sign_status) VALUES (?, ?, ?, 1)",
                seed.merchantId, "LBF" + seed.tag, "分期商户" + seed.tag);
        jdbc.update("INSERT INTO in_pay_channel (name, clazz) VALUES (?, 'LBFPayTransactionFactory')", "乐百分" + seed.tag);
        // The new channel's id is read back with LAST_INSERT_ID and used as pay_channel_id of the
        // configuration.
        long channel = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // With pay entry and pay type both 4, this row ties the seeded merchant to the LBF channel
        // that the create call below uses.
        jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, ?, 4, 4)", seed.merchantId, channel);
    }

    /**
     * Reads in_order_pay.status directly; the tests expect 0 after creation and 1 after a
     * successful callback.
     */
    private int orderStatus(long orderId) {
        return jdbc.queryForObject("SELECT status FROM in_order_pay WHERE id = ?", Integer.class, orderId);
    }

    @Test
    void orderIsCreatedPaidByTheCallbackAndTheChannelRefusesRefreshRefundAndReceipt() {
        // No cookie is sent, so only the QR code identifies the merchant; the amount 100.50 comes
        // back as 10050, alongside the merchant's installment number.
        String created = rest.postForObject("/lbf/order/create?qrcodeId={q}&totalAmount=100.50&note=分期", null, String.class, seed.qrcode);
        assertThat(created).contains("\"success\":true").contains("10050").contains("LBF" + seed.tag);
        // queryForObject fails on more than one row, so this relies on the create call having made
        // exactly one LBF order for the merchant.
        long lbfId = jdbc.queryForObject("SELECT id FROM in_order_lbf_pay WHERE merchant_id = ?", Long.class, seed.merchantId);
        long orderId = jdbc.queryForObject("SELECT order_id FROM in_order_lbf_pay WHERE id = ?", Long.class, lbfId);
        String lbfNumber = jdbc.queryForObject("SELECT lbf_order_number FROM in_order_lbf_pay WHERE id = ?", String.class, lbfId);
        assertThat(orderStatus(orderId)).isZero();

        String cookie = seed.login("m");
        // Before payment the channel refuses the refresh and the order stays unpaid.
        assertThat(seed.post(cookie, "/lbf/order/refresh", "{\"id\":" + lbfId + "}")).contains("\"success\":false");
        assertThat(orderStatus(orderId)).isZero();

        // A callback whose respCode is not 0000 shows its refusal text and leaves status 0; the
        // next callback, with 0000 and the same order number, sets status 1.
        String failed = rest.getForObject("/lbf/create/callback?isSuccess=T&respCode=9999&respMsg=拒绝&orderId={o}", String.class, lbfNumber);
        assertThat(failed).contains("拒绝");
        assertThat(orderStatus(orderId)).isZero();
        rest.getForObject("/lbf/create/callback?isSuccess=T&respCode=0000&orderId={o}&txnAmt=10050&respTime=20261217100000", String.class, lbfNumber);
        assertThat(orderStatus(orderId)).isEqualTo(1);

        // A wrong refund password gets its own error text, which the correct-password attempt
        // below must not show.
        assertThat(seed.post(cookie, "/lbf/order/refund", "{\"id\":" + lbfId + ",\"password\":\"wrong-pass\"}")).contains("退款密码错误");
        // another merchant's user, with its own password, neither refunds nor confirms this merchant's order
        PaySeed other = new PaySeed(jdbc, rest, "016007", "016008");
        String otherCookie = other.login("m");
        assertThat(other.post(otherCookie, "/lbf/order/refund", "{\"id\":" + lbfId + ",\"password\":\"Passw0rd1\"}")).contains("000005");
        assertThat(other.post(otherCookie, "/lbf/order/receipt", "{\"id\":" + lbfId + ",\"carriersNote\":\"SF1\"}")).contains("000005");
        // With the right password the refund still fails, so the order stays paid and no
        // in_order_lbf_refund row is written.
        assertThat(seed.post(cookie, "/lbf/order/refund", "{\"id\":" + lbfId + ",\"password\":\"Passw0rd1\"}")).contains("\"success\":false").doesNotContain("退款密码");
        assertThat(orderStatus(orderId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_order_lbf_refund WHERE order_id = ?", Integer.class, orderId)).isZero();

        // Receipt confirmation fails too; the confirm endpoint below answers respCode 0000 with a
        // fixed value, yet the order's receipt_time stays null.
        assertThat(seed.post(cookie, "/lbf/order/receipt", "{\"id\":" + lbfId + ",\"carriersNote\":\"SF1\"}")).contains("\"success\":false");
        assertThat(rest.getForObject("/lebaifen/order/confirm", String.class)).contains("\"respCode\":\"0000\"").contains("CJKJ110110110110");
        assertThat(jdbc.queryForObject("SELECT receipt_time FROM in_order_lbf_pay WHERE id = ?", java.util.Date.class, lbfId)).isNull();
    }

    /**
     * Opens a client socket to /api/merchantWebSocketServer under the given id and adds each text
     * payload it receives to the queue; the handshake is awaited for up to 10 seconds.
     */
    private WebSocketSession connect(String id, BlockingQueue<String> received) throws Exception {
        return new StandardWebSocketClient().doHandshake(new TextWebSocketHandler() {
            @Override
            protected void handleTextMessage(WebSocketSession session, TextMessage message) {
                received.add(message.getPayload());
            }
        }, "ws://localhost:" + port + "/api/merchantWebSocketServer?id=" + id).get(10, TimeUnit.SECONDS);
    }

    /**
     * Creates a one-unit order carrying the socket id and pays it through a successful callback
     * with the same id; ordering by id descending picks the order just created.
     */
    private void payWithSocketId(String id) {
        rest.postForObject("/lbf/order/create?qrcodeId={q}&totalAmount=1&webSocketId={id}", null, String.class, seed.qrcode, id);
        String lbfNumber = jdbc.queryForObject("SELECT lbf_order_number FROM in_order_lbf_pay WHERE merchant_id = ? ORDER BY id DESC LIMIT 1", String.class, seed.merchantId);
        rest.getForObject("/lbf/create/callback?isSuccess=T&respCode=0000&orderId={o}&webSocketId={id}", String.class, lbfNumber, id);
    }

    @Test
    void paidResultReachesOnlyTheSocketOfItsIdAndAClosedSocketIsDropped(CapturedOutput output) throws Exception {
        // Three sockets: a should get the result, b should get nothing, and c is closed right
        // after connecting.
        BlockingQueue<String> mine = new LinkedBlockingQueue<>(), other = new LinkedBlockingQueue<>(), closed = new LinkedBlockingQueue<>();
        WebSocketSession socket = connect(seed.tag + "a", mine);
        connect(seed.tag + "b", other);
        connect(seed.tag + "c", closed).close();
        // Gives the server time to register the connections and the close before any result is
        // pushed.
        Thread.sleep(500);

        // Paying for the closed socket's id first means the push to a must still arrive, and the
        // captured output must show no listener failure.
        payWithSocketId(seed.tag + "c");
        payWithSocketId(seed.tag + "a");
        assertThat(mine.poll(10, TimeUnit.SECONDS)).contains("\"id\":\"" + seed.tag + "a\"").contains("\"data\"").contains("\"success\":\"true\"");
        // b is polled for a second after a has already received its message, so any leak to b
        // would show here.
        assertThat(other.poll(1, TimeUnit.SECONDS)).isNull();
        // a must have received exactly one message, since the first poll took it.
        assertThat(mine).isEmpty();
        assertThat(closed).isEmpty();
        assertThat(output).doesNotContain("Listener execution failed");
        socket.close();
    }

    /**
     * Inserts an LBF order directly for an existing in_order_pay row and store. It uses txn_amt
     * 12345, rate 2, 12 terms, status and contracts_state 0, and the order number lbf followed by
     * the order id. It returns the new id.
     */
    private long lbfOrder(long orderId, long store) {
        jdbc.update("INSERT INTO in_order_lbf_pay (order_id, merchant_id, store_id, store_user_id, qrcode_id, lbf_order_number, txn_amt, rate, txn_terms,"
                        + " status, contracts_state, create_time) VALUES (?, ?, ?, ?, ?, ?, '12345', '2', '12', '0', '0', NOW())",
                orderId, seed.merchantId, store, seed.manager, seed.qrcode, "lbf" + orderId);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    @Test
    void merchantSeesAllStoresAndTheManagerOnlyItsOwn() {
        long own = lbfOrder(seed.storeOneOrder, seed.store1);
        long other = lbfOrder(seed.storeTwoOrder, seed.store2);
        String page = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";

        String merchant = seed.login("m");
        // The merchant's search spans both stores; the txn_amt 12345 shows as 123.45.
        assertThat(seed.post(merchant, "/lbf/order/search", page)).contains(seed.tag + "1").contains(seed.tag + "5").contains("123.45");
        // The seeded order, with status and contracts_state 0, shows as 待收货.
        assertThat(seed.post(merchant, "/lbf/order/info?id=" + other, null)).contains("lbf" + seed.storeTwoOrder).contains("待收货");
        byte[] csv = seed.get(merchant, "/lbf/order/export");
        // The export is decoded as GBK; it holds the QR code name, the status text and the rate 2
        // written as 2%.
        assertThat(new String(csv, Charset.forName("GBK"))).contains(seed.tag + "1").contains("码" + seed.tag).contains("待收货").contains(",2%,");

        String manager = seed.login("s");
        // Manager endpoints are scoped to the manager's store: search and export leave out the
        // tag-5 text the merchant saw, and info on the store two order fails.
        assertThat(seed.post(manager, "/lbf/order/manager/search", page)).contains(seed.tag + "1").doesNotContain(seed.tag + "5");
        assertThat(seed.post(manager, "/lbf/order/manager/info?id=" + own, null)).contains("lbf" + seed.storeOneOrder);
        assertThat(seed.post(manager, "/lbf/order/manager/info?id=" + other, null)).contains("\"success\":false");
        byte[] managerCsv = seed.get(manager, "/lbf/order/manager/export");
        assertThat(new String(managerCsv, Charset.forName("GBK"))).contains(seed.tag + "1").doesNotContain(seed.tag + "5");
    }
}
