/*
 * Seeds a merchant with a manager and its store through StoreStaffSession, then calls the
 * manager-user endpoints in the manager's session. One test creates, edits, resets and re-images a
 * cashier, then checks the stored password hash and portrait. The other seeds staff in a second
 * store and one colleague in the manager's store, then checks that the manager's search and info
 * only show its own store.
 */
package com.brivitra.merchant.controller.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A store manager keeps the cashiers of its own store.
 */
class ManagerUserControllerTest extends StoreStaffSession {

    @BeforeEach
    void seedMerchant() {
        seed("mg", "0201", "0202", "0203", "0204");
    }

    @Test
    void managerCreatesEditsAndResetsACashierOfItsStore() {
        String session = login(manager);
        // Keeps at most 12 characters of the manager's name before the c1 suffix; e.g. a
        // 15-character name contributes only its first 12.
        String username = manager.substring(0, Math.min(manager.length(), 12)) + "c1";
        assertThat(call(session, "/manager-user/create", "{\"username\":\"" + username + "\",\"password\":\"Passw0rd1\",\"realname\":\"收银丁\","
                + "\"mobilePhone\":\"13900000005\",\"sex\":1,\"merchantEnable\":0}")).contains("\"success\":true");
        // The join on storeId finds the cashier only if it was created in the manager's store.
        Long cashier = jdbc.queryForObject("SELECT su.id FROM in_store_user su JOIN in_merchant_user mu ON mu.store_user_id = su.id "
                + "WHERE mu.username = ? AND su.store_id = ?", Long.class, username, storeId);

        assertThat(call(session, "/manager-user/edit", "{\"id\":" + cashier + ",\"username\":\"" + username + "\",\"realname\":\"收银戊\","
                + "\"mobilePhone\":\"13900000006\",\"sex\":0,\"merchantEnable\":0}")).contains("\"success\":true");
        assertThat(call(session, "/manager-user/info?id=" + cashier)).contains("收银戊").contains("13900000006");
        assertThat(call(session, "/manager-user/reset?id=" + cashier + "&password=Passw0rd3")).contains("\"success\":true");
        assertThat(call(session, "/manager-user/edit-img?id=" + cashier + "&portrait=g/m.png")).contains("\"success\":true");
        // The comparison yields 1 when the stored password is the MD5 of Passw0rd3, and CONCAT
        // appends the portrait, so 1g/m.png proves both the reset and the image edit.
        assertThat(jdbc.queryForObject("SELECT CONCAT(mu.password = MD5('Passw0rd3'), su.portrait) FROM in_merchant_user mu "
                + "JOIN in_store_user su ON su.id = mu.store_user_id WHERE su.id = ?", String.class, cashier)).isEqualTo("1g/m.png");
    }

    @Test
    void managerSeesOnlyTheStaffOfItsOwnStore() {
        // A store user and merchant user in another store of the same merchant, which the manager
        // must not see.
        long otherStore = insert("INSERT INTO in_store (merchant_id, store_name, enable, create_time) VALUES (?, '别店', 0, NOW())", merchantId);
        long stranger = insert("INSERT INTO in_store_user (merchant_id, store_id, realname, sex, type, enable, create_time) VALUES (?, ?, '别店员', 0, 2, 0, NOW())",
                merchantId, otherStore);
        jdbc.update("INSERT INTO in_merchant_user (merchant_id, store_user_id, username, enable, create_time) VALUES (?, ?, ?, 0, NOW())",
                merchantId, stranger, manager + "x");
        // A colleague in the manager's own store, the staff member the search should show.
        long colleague = insert("INSERT INTO in_store_user (merchant_id, store_id, realname, sex, type, enable, create_time) VALUES (?, ?, '同店员', 0, 2, 0, NOW())",
                merchantId, storeId);
        jdbc.update("INSERT INTO in_merchant_user (merchant_id, store_user_id, username, enable, create_time) VALUES (?, ?, ?, 0, NOW())",
                merchantId, colleague, manager + "y");

        String session = login(manager);
        assertThat(call(session, "/manager-user/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10},\"merchantStoreUserCommon\":{}}"))
                .contains("同店员").doesNotContain("别店员").doesNotContain("店长甲");
        // Info by id for the other store's staff must not return their name either.
        assertThat(call(session, "/manager-user/info?id=" + stranger)).doesNotContain("别店员");
    }
}
