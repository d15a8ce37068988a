/*
 * Posts an advice as the store owner seeded by StoreStaffSession and counts the
 * agent_customer_advice rows joined to that owner's merchant user, expecting one.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import org.junit.jupiter.api.Test;

/**
 * A logged-in user leaves an advice; it is kept under the user.
 */
class CustomerAdviceControllerTest extends StoreStaffSession {

    @Test
    void adviceIsKeptUnderTheSessionUser() {
        seed("ad");
        assertThat(call(login(owner), "/advice/add")).contains("\"success\":true");
        // No body is sent, so the merchant user the row is joined to must come from the session.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM agent_customer_advice a JOIN in_merchant_user mu ON mu.id = a.merchant_user_id "
                + "WHERE mu.username = ?", Integer.class, owner)).isEqualTo(1);
    }
}
