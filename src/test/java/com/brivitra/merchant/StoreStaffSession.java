/*
 * Base for tests that act either as a merchant's owner or as a store manager of the same merchant.
 * seed inserts a merchant, one store and a store user of type 1 for it. It then adds two merchant
 * users, the manager's one bound to that store user, and one role carrying the given component
 * codes that both users hold. No cookie is kept: login returns one and each call takes it, so a
 * test can hold both sessions at once. Every name comes from a unique string made on each seed
 * call, so repeated seeds do not collide.
 */
package com.brivitra.merchant;

import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Seeds a merchant with one store, its owner account and the store manager's account, both holding the given
 * component codes, and calls the program as one of them.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class StoreStaffSession {

    /**
     * Clear-text password of both seeded users; it is stored through MySQL's MD5 at insert and
     * sent as it is to /main/login.
     */
    protected static final String PASSWORD = "Passw0rd1";

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    protected long merchantId;
    protected long storeId;
    protected long managerStoreUserId;
    protected String owner;
    protected String manager;

    protected void seed(String tag, String... codes) {
        // Keeping nanoTime below 2,000,000,000 caps the base-36 suffix at six digits, since 36^6
        // is 2,176,782,336.
        String unique = tag + Long.toString(System.nanoTime() % 2_000_000_000L, 36);
        // The owner and manager names differ only in their last letter.
        owner = unique + "o";
        manager = unique + "m";
        // insert returns the generated key, which the store, store user and merchant users below
        // all refer to.
        merchantId = insert("INSERT INTO in_merchant (name, contact, mobile_phone, address, agent_id, manager_id, p_agent_id, customer_service_id, status, create_time) "
                + "VALUES (?, '张三', '13900000001', '一号路', 1, 1, 1, 1, 0, NOW())", unique + "商户");
        storeId = insert("INSERT INTO in_store (merchant_id, store_name, enable, create_time) VALUES (?, ?, 0, NOW())", merchantId, unique + "门店");
        managerStoreUserId = insert("INSERT INTO in_store_user (merchant_id, store_id, realname, mobile_phone, sex, type, enable, create_time) "
                + "VALUES (?, ?, '店长甲', '13900000002', 0, 1, 0, NOW())", merchantId, storeId);
        long ownerId = insert("INSERT INTO in_merchant_user (merchant_id, username, password, enable, create_time) VALUES (?, ?, MD5(?), 0, NOW())",
                merchantId, owner, PASSWORD);
        // Unlike the owner, the manager account is bound to the store user, which ties it to
        // storeId.
        long managerId = insert("INSERT INTO in_merchant_user (merchant_id, store_user_id, username, password, enable, create_time) VALUES (?, ?, ?, MD5(?), 0, NOW())",
                merchantId, managerStoreUserId, manager, PASSWORD);
        long roleId = insert("INSERT INTO in_merchant_role (name, code) VALUES (?, ?)", unique, unique);
        for (String code : codes) {
            // The name takes the unique prefix while the code stays as given, so several seeds can
            // add components with the same code.
            long componentId = insert("INSERT INTO in_merchant_component (code, name, plat, is_index) VALUES (?, ?, 1, 0)", code, unique + code);
            jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_component_id, merchant_role_id) VALUES (?, ?)", componentId, roleId);
        }
        // One statement links the role to both users, so owner and manager hold exactly the same
        // rights.
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?), (?, ?)", roleId, ownerId, roleId, managerId);
    }

    /**
     * Runs the insert and then reads the key it generated, for the rows that the next inserts
     * point to.
     */
    protected long insert(String sql, Object... args) {
        jdbc.update(sql, args);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /** logs in through /main/login and returns the session cookie */
    protected String login(String username, String password) {
        return Sessions.login(rest, username, password);
    }

    protected String login(String username) {
        // Logs in with the shared seed password.
        return login(username, PASSWORD);
    }

    /** POSTs the JSON body (or none) in the session of the cookie and returns the answer */
    protected String call(String cookie, String path, String json) {
        return Sessions.post(rest, cookie, path, json);
    }

    protected String call(String cookie, String path) {
        // Posts with no body.
        return call(cookie, path, null);
    }
}
