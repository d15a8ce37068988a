/*
 * Seeds a separate merchant for pay tests in its constructor, and logs its users in on demand. The
 * merchant gets two stores, a store-one manager with a QR code, one order in each store, and one
 * role holding the given rights. Two merchant users share that role: "m" with no store user, and
 * "s" bound to store one's manager. Every name and order number carries the nanoTime tag, so seeds
 * from several tests can sit in one database. The public fields give tests the generated ids to
 * compare with what the endpoints return.
 */
package com.brivitra.merchant.controller.pay;

import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.Sessions;

import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A merchant of its own: store one (a manager, a QR code, an order) and store two (a cashier, an order); a merchant
 * user ("m") and store one's manager ("s"), both with the given rights.
 */
public class PaySeed {
    /**
     * Example: "P" plus nanoTime; the orders are numbered tag + "1" and tag + "5", and the users
     * are "m" + tag and "s" + tag.
     */
    public final String tag = "P" + System.nanoTime();
    public final JdbcTemplate jdbc;
    public final TestRestTemplate rest;
    /**
     * Generated keys, filled in by the constructor in the order the rows are inserted.
     */
    public long merchantId, store1, store2, manager, qrcode, storeOneOrder, storeTwoOrder;

    public PaySeed(JdbcTemplate jdbc, TestRestTemplate rest, String... rights) {
        this.jdbc = jdbc;
        this.rest = rest;
        merchantId = insert("INSERT INTO in_merchant (name, agent_id, p_agent_id, manager_id, customer_service_id, status, create_time)"
                + " VALUES (?, 0, 0, 0, 0, 0, NOW())", "支付商户" + tag);
        store1 = insert("INSERT INTO in_store (merchant_id, store_name) VALUES (?, ?)", merchantId, "一店" + tag);
        store2 = insert("INSERT INTO in_store (merchant_id, store_name) VALUES (?, ?)", merchantId, "二店" + tag);
        // Type 1 store user of store one; it is the store user that both the QR code and the "s"
        // account point to.
        manager = insert("INSERT INTO in_store_user (merchant_id, store_id, realname, type, enable, sex) VALUES (?, ?, ?, 1, 0, 0)", merchantId, store1, "店长" + tag);
        qrcode = insert("INSERT INTO agent_qrcode (merchant_id, store_id, store_user_id, qrcode_name, enable) VALUES (?, ?, ?, ?, 0)", merchantId, store1, manager, "码" + tag);
        storeOneOrder = insert("INSERT INTO in_order_pay (merchant_id, store_id, order_number, amount, status, create_time) VALUES (?, ?, ?, 1, 1, NOW())", merchantId, store1, tag + "1");
        // The two orders share the tag prefix but differ in their last character.
        storeTwoOrder = insert("INSERT INTO in_order_pay (merchant_id, store_id, order_number, amount, status, create_time) VALUES (?, ?, ?, 1, 1, NOW())", merchantId, store2, tag + "5");
        long role = insert("INSERT INTO in_merchant_role (name, code) VALUES (?, ?)", "角色" + tag, tag);
        for (String right : rights) {
            // The state column takes "p" followed by the right's code.
            long component = insert("INSERT INTO in_merchant_component (code, name, plat, is_index, state) VALUES (?, ?, 1, 0, ?)", right, right, "p" + right);
            jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_role_id, merchant_component_id) VALUES (?, ?)", role, component);
        }
        // Each pair is a name prefix and a store_user_id; the null for "m" is inserted as SQL
        // NULL.
        for (Object[] user : new Object[][]{{"m", null}, {"s", manager}}) {
            // Both users get the value of Password("Passw0rd1").getPassword(), which login checks
            // against the clear text.
            long id = insert("INSERT INTO in_merchant_user (username, password, enable, merchant_id, store_user_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                    user[0] + tag, new Password("Passw0rd1").getPassword(), merchantId, user[1]);
            jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", role, id);
        }
    }

    /**
     * Runs the insert and returns the key it generated, for the rows that later inserts refer to.
     */
    public long insert(String sql, Object... args) {
        jdbc.update(sql, args);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /** Logs in the merchant user ("m") or store one's manager ("s"); answers the session cookie. */
    public String login(String who) {
        // Adds the tag to "m" or "s" to form the seeded user name.
        return Sessions.login(rest, who + tag, "Passw0rd1");
    }

    /** Posts JSON (or nothing) with the session cookie, if any. */
    public String post(String cookie, String url, String json) {
        return Sessions.post(rest, cookie, url, json);
    }

    /** Gets the raw body with the session cookie. */
    public byte[] get(String cookie, String url) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, cookie);
        // Asks for byte[] rather than String, so a binary body comes back byte for byte.
        return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
    }
}
