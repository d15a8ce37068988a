/*
 * Tests the manager QR code endpoints as the store manager seeded by StoreStaffSession. The first
 * test walks one code through save, search, edit, disable, info, enable and the name and user
 * lists. The second adds another store with its own code and checks that the manager can neither
 * find nor disable it.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A store manager's QR codes: those of its own store only.
 */
class ManagerQrcodeCommonControllerTest extends StoreStaffSession {

    @BeforeEach
    void seedMerchant() {
        // Runs before each test, so both start from a seeded merchant, store and manager.
        seed("mq", "0306", "0307", "0308", "0312", "0313");
    }

    @Test
    void managerSavesSearchesEditsAndDisablesACodeOfItsStore() {
        String session = login(manager);
        assertThat(call(session, "/manager-qrcode/save", "{\"qrcodeName\":\"店码\",\"storeUserId\":" + managerStoreUserId + "}"))
                .contains("\"success\":true");
        // Filtering on store_id shows that the save placed the code under the manager's store.
        Long id = jdbc.queryForObject("SELECT id FROM agent_qrcode WHERE merchant_id = ? AND store_id = ? AND qrcode_name = '店码'",
                Long.class, merchantId, storeId);
        assertThat(call(session, "/manager-qrcode/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10},\"merchantQrcodeCommon\":{}}"))
                .contains("\"id\":" + id).contains("\"totalCount\":1");
        assertThat(call(session, "/manager-qrcode/edit", "{\"id\":" + id + ",\"qrcodeName\":\"店码二\",\"amount\":3}")).contains("\"success\":true");
        assertThat(call(session, "/manager-qrcode/disable?id=" + id)).contains("\"success\":true");
        // After disable the code reads enable 1, so here 1 marks a disabled code while rows
        // inserted with 0 count as enabled.
        assertThat(call(session, "/manager-qrcode/info?id=" + id)).contains("店码二").contains("\"enable\":1");
        assertThat(call(session, "/manager-qrcode/enable?id=" + id)).contains("\"success\":true");
        assertThat(call(session, "/manager-qrcode/qrcodeName")).contains("店码二");
        assertThat(call(session, "/manager-qrcode/managerAllUsers")).contains("店长甲");
    }

    @Test
    void aCodeOfAnotherStoreIsHiddenFromTheManager() {
        // Same merchant, different store, so only the store check can hide its code.
        long otherStore = insert("INSERT INTO in_store (merchant_id, store_name, enable, create_time) VALUES (?, '别店', 0, NOW())", merchantId);
        long other = insert("INSERT INTO agent_qrcode (merchant_id, store_id, qrcode_name, enable, create_time) VALUES (?, ?, '别店码', 0, NOW())",
                merchantId, otherStore);
        String session = login(manager);
        assertThat(call(session, "/manager-qrcode/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10},\"merchantQrcodeCommon\":{}}"))
                .doesNotContain("别店码");
        // Disabling another store's code is refused, and the row below keeps enable 0.
        assertThat(call(session, "/manager-qrcode/disable?id=" + other)).doesNotContain("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT enable FROM agent_qrcode WHERE id = ?", Integer.class, other)).isZero();
    }
}
