/*
 * Base for controller tests that need a logged-in merchant user. login seeds a merchant, a user
 * with the fixed password, and one role. For each given code it adds a component and links it to
 * that role, then it logs in and keeps the session cookie. post sends requests in that session, so
 * each test calls login before post, and it reads merchantId and userId for its own SQL checks.
 */
package com.brivitra.merchant;

import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A merchant, its user with the given component rights, logged in through /main/login.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class MerchantSession {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Set by login from the generated key; null until login has run.
     */
    protected Long merchantId;

    protected Long userId;

    /**
     * The name=value part of the Set-Cookie header from the last login; while it is null, post
     * sends no Cookie header.
     */
    private String cookie;

    protected void login(String username, String... componentCodes) {
        // Removes a user left by an earlier run under the same name; the merchant, role and
        // components of that run remain.
        jdbc.update("DELETE FROM in_merchant_user WHERE username = ?", username);
        jdbc.update("INSERT INTO in_merchant (name, flag_id, manager_id, agent_id, p_agent_id, customer_service_id, status) VALUES (?, ?, 1, 2, 3, 4, 0)", username, "M-" + username);
        merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_user (username, password, enable, merchant_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                username, new Password("Passw0rd1").getPassword(), merchantId);
        userId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The role's code and name both reuse the user name.
        jdbc.update("INSERT INTO in_merchant_role (code, name) VALUES (?, ?)", username, username);
        Long roleId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", roleId, userId);
        for (String code : componentCodes) {
            // Every code gets a new component row, even when an earlier run already inserted one
            // with that code.
            jdbc.update("INSERT INTO in_merchant_component (code, name, plat, is_index, state) VALUES (?, ?, 1, 0, 'test')", code, code);
            Long componentId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
            jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_role_id, merchant_component_id) VALUES (?, ?)", roleId, componentId);
        }
        cookie = Sessions.login(rest, username, "Passw0rd1");
    }

    protected String post(String url, String json, Object... vars) {
        return Sessions.post(rest, cookie, url, json, vars);
    }
}
