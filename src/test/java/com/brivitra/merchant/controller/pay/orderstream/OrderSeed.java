/*
 * Builds a merchant dataset in the database for the order stream tests and wraps logged-in HTTP
 * calls against it. The constructor inserts, in order: the merchant, two stores, a manager and a
 * cashier, a QR code, six orders and one refund record. It then adds a role holding one component
 * per given right, and two merchant users bound to that role. Each row's id comes back through
 * insert. Names and order numbers carry the nanoTime-based tag, so rows of separate runs stay
 * apart. login, post, get and sheet then act as either user through its session cookie.
 */
package com.brivitra.merchant.controller.pay.orderstream;

import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.Sessions;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Orders of one merchant of its own: store one (a manager, a QR code, a paid, a refunded, an unpaid and an
 * old order), store two (one paid order) and the merchant's main account (store 0, one paid order); a merchant
 * user and store one's manager, both with the given rights.
 */
public class OrderSeed {
    /**
     * Q plus the current nanoTime; order numbers are this tag followed by 1 to 6.
     */
    public final String tag = "Q" + System.nanoTime();
    public final JdbcTemplate jdbc;
    public final TestRestTemplate rest;
    /**
     * Ids of the seeded rows that tests refer to; the other inserted rows keep no field.
     */
    public long merchantId, store1, store2, manager, cashier2, qrcode, paidOrder, refundedOrder, otherStoreOrder;

    public OrderSeed(JdbcTemplate jdbc, TestRestTemplate rest, String... rights) {
        this.jdbc = jdbc;
        this.rest = rest;
        merchantId = insert("INSERT INTO in_merchant (name) VALUES (?)", "查询商户" + tag);
        store1 = insert("INSERT INTO in_store (merchant_id, store_name) VALUES (?, ?)", merchantId, "一店" + tag);
        store2 = insert("INSERT INTO in_store (merchant_id, store_name) VALUES (?, ?)", merchantId, "二店" + tag);
        manager = insert("INSERT INTO in_store_user (merchant_id, store_id, realname, type, enable, sex) VALUES (?, ?, ?, 1, 0, 0)", merchantId, store1, "店长" + tag);
        cashier2 = insert("INSERT INTO in_store_user (merchant_id, store_id, realname, type, enable, sex) VALUES (?, ?, ?, 2, 0, 0)", merchantId, store2, "店员" + tag);
        qrcode = insert("INSERT INTO agent_qrcode (merchant_id, store_id, store_user_id, qrcode_name, enable) VALUES (?, ?, ?, ?, 0)", merchantId, store1, manager, "码" + tag);
        // Both stores point at the one QR code.
        jdbc.update("UPDATE in_store SET qrcode_id = ? WHERE id IN (?, ?)", qrcode, store1, store2);
        // Order 1, store one: amount 100, discount 10, 90 settled, status 1, paid a minute ago
        // through the QR code.
        paidOrder = order(store1, manager, qrcode, "1", "100", "10", "90", 1, "0", "DATE_SUB(NOW(), INTERVAL 1 MINUTE)");
        // Order 2: 50 fully refunded with status 3, which gives it refund_count 1 in order(); its
        // refund_time is then set to its create_time, and a matching agent_order_refund row
        // follows.
        refundedOrder = order(store1, manager, null, "2", "50", "0", "50", 3, "50", "DATE_SUB(NOW(), INTERVAL 1 MINUTE)");
        jdbc.update("UPDATE in_order_pay SET refund_time = create_time WHERE id = ?", refundedOrder);
        // Order 3 is unpaid (status 0, 999); order 4 is paid but ten days old.
        order(store1, manager, null, "3", "999", "0", "999", 0, "0", "DATE_SUB(NOW(), INTERVAL 1 MINUTE)");
        order(store1, manager, null, "4", "7", "0", "7", 1, "0", "DATE_SUB(NOW(), INTERVAL 10 DAY)");
        // Order 5 belongs to store two's cashier; order 6 has store 0 and no store user.
        otherStoreOrder = order(store2, cashier2, null, "5", "30", "0", "30", 1, "0", "DATE_SUB(NOW(), INTERVAL 1 MINUTE)");
        order(0, null, null, "6", "20", "0", "20", 1, "0", "DATE_SUB(NOW(), INTERVAL 1 MINUTE)");
        jdbc.update("INSERT INTO agent_order_refund (order_id, merchant_id, store_id, refund_order_number, refund_amount, settlement_refund_fee, pay_entry, status, refund_time, create_time)"
                + " VALUES (?, ?, ?, ?, 50, 50, 0, 1, NOW(), NOW())", refundedOrder, merchantId, store1, "R" + tag);
        // The role's code is the tag itself; each right becomes a component whose code and name
        // are the right and whose state is q plus the right.
        long role = insert("INSERT INTO in_merchant_role (name, code) VALUES (?, ?)", "角色" + tag, tag);
        for (String right : rights) {
            long component = insert("INSERT INTO in_merchant_component (code, name, plat, is_index, state) VALUES (?, ?, 1, 0, ?)", right, right, "q" + right);
            jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_role_id, merchant_component_id) VALUES (?, ?)", role, component);
        }
        // User m has no store user; user s points to store one's manager. Both share the role and
        // the password Passw0rd1, stored as the Password model's value.
        for (Object[] user : new Object[][]{{"m", null}, {"s", manager}}) {
            long id = insert("INSERT INTO in_merchant_user (username, password, enable, merchant_id, store_user_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                    user[0] + tag, new Password("Passw0rd1").getPassword(), merchantId, user[1]);
            jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", role, id);
        }
    }

    /**
     * The time argument is spliced into the SQL, not bound, so callers pass an SQL expression such
     * as DATE_SUB(...); it sets both pay_time and create_time. settlement fills real_pay_amount,
     * paid_in_amount and settlement_total_fee, and refund fills refund_amount and
     * settlement_refund_fee.
     */
    private long order(long store, Long storeUser, Long qrcodeId, String no, String amount, String discount, String settlement, int status, String refund, String time) {
        return insert("INSERT INTO in_order_pay (merchant_id, store_id, store_user_id, qrcode_id, order_number, amount, discount, real_pay_amount, paid_in_amount,"
                + " settlement_total_fee, status, refund_amount, settlement_refund_fee, refund_count, pay_entry, pay_terminal, pay_type, pay_time, create_time)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 5, 1, " + time + ", " + time + ")",
                merchantId, store, storeUser, qrcodeId, tag + no, amount, discount, settlement, settlement, settlement, status, refund, refund, status == 3 ? 1 : 0);
    }

    /**
     * Runs the insert, then reads the new id with LAST_INSERT_ID.
     */
    private long insert(String sql, Object... args) {
        jdbc.update(sql, args);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /** Logs in the merchant user ("m") or store one's manager ("s"); answers the session cookie. */
    public String login(String who) {
        return Sessions.login(rest, who + tag, "Passw0rd1");
    }

    public String post(String cookie, String url, String json) {
        return Sessions.post(rest, cookie, url, json);
    }

    /**
     * Adds the cookie by hand and returns the raw body as bytes, as exports need.
     */
    public byte[] get(String cookie, String url) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, cookie);
        return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
    }

    /** The cells of an exported spreadsheet, row by row. */
    public String sheet(String cookie, String url) throws Exception {
        StringBuilder text = new StringBuilder();
        DataFormatter formatter = new DataFormatter();
        // Parses the body as an HSSF workbook and reads only its first sheet. Each cell is
        // formatted as displayed and followed by a | character, and each row ends with a newline,
        // so tests can match text such as tag plus 1 followed by |.
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(get(cookie, url)))) {
            for (Row row : workbook.getSheetAt(0)) {
                row.forEach(cell -> text.append(formatter.formatCellValue(cell)).append('|'));
                text.append('\n');
            }
        }
        return text.toString();
    }
}
