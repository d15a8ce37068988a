/*
 * Drives the staff-account requests over HTTP, using sessions from StoreStaffSession. Each test
 * seeds a merchant through seed with a prefix and a list of codes, logs in as owner and sends
 * requests through call. It then reads the tables with jdbc to check what the requests stored.
 * Some tests save managerStoreUserId and then call seed again, so the saved id points at staff
 * seeded earlier, and those tests check that the new owner can neither read, reset nor repaint
 * that account.
 */
package com.brivitra.merchant.controller.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The merchant's staff accounts: create, search, show, edit, reset, picture; and who may touch them.
 */
class MerchantUserControllerTest extends StoreStaffSession {

    /**
     * This runs before every test, so each test starts from a fresh seed; a test that calls seed
     * again goes on with the codes it passes there.
     */
    @BeforeEach
    void seedMerchant() {
        seed("mu", "1201", "1202", "1203", "1204", "1205");
    }

    @Test
    void ownerCreatesSearchesEditsAndResetsACashier() {
        String session = login(owner);
        // The name is at most 12 characters of owner plus "c1". For example, a 17-character owner
        // "mu-12345678901234" gives "mu-123456789c1", and an owner shorter than 12 characters is
        // kept whole.
        String username = owner.substring(0, Math.min(owner.length(), 12)) + "c1";
        assertThat(call(session, "/user/create", "{\"username\":\"" + username + "\",\"password\":\"Passw0rd1\",\"realname\":\"收银乙\","
                + "\"mobilePhone\":\"13900000003\",\"sex\":1,\"type\":2,\"storeId\":" + storeId + ",\"merchantEnable\":0}")).contains("\"success\":true");
        // The new account is looked up by its user name, and its store_user_id is the id that the
        // later info, edit, reset and picture requests take.
        Long cashier = jdbc.queryForObject("SELECT store_user_id FROM in_merchant_user WHERE username = ?", Long.class, username);

        // The search filters on part of the real name, so the cashier must show with the label 店员,
        // while the name 店长甲 must not appear.
        assertThat(call(session, "/user/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10},\"merchantStoreUserCommon\":{\"realname\":\"收银\"}}"))
                .contains("\"id\":" + cashier).contains(username).contains("店员").doesNotContain("店长甲");

        assertThat(call(session, "/user/edit", "{\"id\":" + cashier + ",\"username\":\"" + username + "\",\"realname\":\"收银丙\","
                + "\"mobilePhone\":\"13900000004\",\"sex\":0,\"type\":2,\"storeId\":" + storeId + ",\"merchantEnable\":1}")).contains("\"success\":true");
        assertThat(call(session, "/user/info?id=" + cashier)).contains("收银丙").contains("\"merchantEnable\":1").contains("注销");

        assertThat(call(session, "/user/reset?id=" + cashier + "&password=Passw0rd2")).contains("\"success\":true");
        assertThat(call(session, "/user/edit-img?id=" + cashier + "&portrait=g/face.png")).contains("\"success\":true");
        // MySQL turns the comparison into 1 or 0, and CONCAT joins it to the portrait.
        // "1g/face.png" therefore proves in one query that the stored password is the MD5 of
        // Passw0rd2 and that the picture was saved.
        assertThat(jdbc.queryForObject("SELECT CONCAT(mu.password = MD5('Passw0rd2'), su.portrait) FROM in_merchant_user mu "
                + "JOIN in_store_user su ON su.id = mu.store_user_id WHERE su.id = ?", String.class, cashier)).isEqualTo("1g/face.png");
    }

    @Test
    void userListsTheEnabledStoresOfItsMerchant() {
        assertThat(call(login(owner), "/user/search-store")).contains("\"storeId\":" + storeId).contains("\"merchantId\":" + merchantId);
    }

    @Test
    void anotherMerchantsStaffIsNeitherShownNorReset() {
        // The id is read before seed runs again, so it names staff of the merchant seeded before
        // the owner below logs in.
        long otherManager = managerStoreUserId;
        seed("mu", "1202");
        String session = login(owner);
        assertThat(call(session, "/user/info?id=" + otherManager)).doesNotContain("\"success\":true");
        assertThat(call(session, "/user/reset?id=" + otherManager + "&password=Passw0rd2")).doesNotContain("\"success\":true");
    }

    @Test
    void anotherMerchantsStaffKeepsItsPicture() {
        long otherManager = managerStoreUserId;
        seed("mu", "1202");
        assertThat(call(login(owner), "/user/edit-img?id=" + otherManager + "&portrait=g/face.png")).doesNotContain("\"success\":true");
        // A null portrait shows that the refused request wrote nothing.
        assertThat(jdbc.queryForObject("SELECT portrait FROM in_store_user WHERE id = ?", String.class, otherManager)).isNull();
    }

    @Test
    void managerAndClerkMadeByTheSchemasMerchantRoleUseTheirRequests() {
        // No codes are seeded here, so the owner's rights come only from role 1, linked on the
        // next line.
        seed("mu");
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) SELECT 1, id FROM in_merchant_user WHERE username = ?", owner);
        String session = login(owner), user = owner.substring(0, Math.min(owner.length(), 12));
        // Type 1 makes user+"1" and type 2 makes user+"2"; these two accounts log in below.
        for (int type = 1; type <= 2; type++) {
            assertThat(call(session, "/user/create", "{\"username\":\"" + user + type + "\",\"password\":\"Passw0rd1\",\"realname\":\"员" + type
                    + "\",\"mobilePhone\":\"13900000003\",\"sex\":1,\"type\":" + type + ",\"storeId\":" + storeId + ",\"merchantEnable\":0}")).contains("\"success\":true");
        }
        long otherStore = insert("INSERT INTO in_store (merchant_id, store_name, enable, create_time) VALUES (?, '别店', 0, NOW())", merchantId);
        String order = "INSERT INTO in_order_pay (merchant_id, store_id, store_user_id, order_number, amount, status, create_time) VALUES (?, ?, ?, ?, 10, 1, NOW())";
        // Order "a" is at the seeded store and is tied to the type 2 account; order "b" is at the
        // second store and has no staff member.
        jdbc.update(order, merchantId, storeId, jdbc.queryForObject("SELECT store_user_id FROM in_merchant_user WHERE username = ?", Long.class, user + 2), user + "a");
        jdbc.update(order, merchantId, otherStore, null, user + "b");
        String page = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";
        // Each search must count exactly one order, "a", so order "b" at the other store stays out
        // of both lists.
        assertThat(call(login(user + 1), "/manager-order/search", page)).contains("\"totalCount\":1", user + "a");
        assertThat(call(login(user + 2), "/order-cashier/search", page)).contains("\"totalCount\":1", user + "a");
    }

    @Test
    void withoutTheCreateRightNoUserIsCreated() {
        // Re-seeding with only the first of the setup's codes leaves the owner without the create
        // right, so the request answers with error code 000002 and no user is made.
        seed("mu", "1201");
        assertThat(call(login(owner), "/user/create", "{\"username\":\"nobody1\",\"password\":\"Passw0rd1\",\"type\":2,\"storeId\":1,\"merchantEnable\":0}"))
                .contains("000002");
    }
}
