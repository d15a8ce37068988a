/*
 * Seeds a merchant with its owner and a first store through StoreStaffSession before each test. It
 * then calls the store endpoints in the owner's session and checks the JSON answers and the
 * in_store rows. Shows and edits use the store ids read back from the database.
 */
package com.brivitra.merchant.controller.store;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The merchant's stores: create, search, show, edit, Alipay shop id, names and QR code names.
 */
class StoreControllerTest extends StoreStaffSession {

    @BeforeEach
    void seedMerchant() {
        seed("st", "1101", "1102", "1103", "1104", "1106", "1314");
    }

    @Test
    void ownerCreatesSearchesEditsAndShowsAStore() {
        String session = login(owner);
        assertThat(call(session, "/store/create", "{\"storeName\":\"" + owner + "新店\",\"storeNo\":\"NO-1\",\"enable\":0,\"address\":\"二号路\","
                + "\"province\":11,\"city\":1101,\"phone\":\"13900000007\"}")).contains("\"success\":true");
        // The new store's id is read back by its store number, NO-1.
        Long store = jdbc.queryForObject("SELECT id FROM in_store WHERE merchant_id = ? AND store_no = 'NO-1'", Long.class, merchantId);

        // Searching by part of the name matches only the new store, so totalCount is 1.
        assertThat(call(session, "/store/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10},\"merchantStoreCommon\":{\"storeName\":\"新店\"}}"))
                .contains("\"id\":" + store).contains("二号路").contains("\"totalCount\":1");

        assertThat(call(session, "/store/edit", "{\"id\":" + store + ",\"storeName\":\"" + owner + "改店\",\"storeNo\":\"NO-1\",\"enable\":0,"
                + "\"address\":\"三号路\",\"phone\":\"13900000008\"}")).contains("\"success\":true");
        assertThat(call(session, "/store/edit-shopId?storeId=" + store + "&shopId=2088-" + store)).contains("\"success\":true");
        assertThat(call(session, "/store/info?id=" + store)).contains("改店").contains("三号路").contains("\"shopId\":\"2088-" + store + "\"");
        // The merchant's store list holds both the new store and the seeded storeId.
        assertThat(call(session, "/store/merchant/store")).contains("\"id\":" + store).contains("\"id\":" + storeId);
    }

    @Test
    void storeQrcodeNamesListTheCodesOfTheStore() {
        String code = owner + "码";
        // Copied before seed runs again, so it keeps the first seeded store's id.
        long store = storeId;
        jdbc.update("INSERT INTO agent_qrcode (merchant_id, store_id, qrcode_name, enable, create_time) VALUES (?, ?, ?, 0, NOW())",
                merchantId, store, code);
        assertThat(call(login(owner), "/store/search-qrcode-name?storeId=" + store)).contains(code);
        seed("st", "1314");
        // After re-seeding, the new login no longer lists the first store's code.
        assertThat(call(login(owner), "/store/search-qrcode-name?storeId=" + store)).doesNotContain(code);
    }

    @Test
    void aSecondStoreUnderTheSameNumberIsRefused() {
        String session = login(owner);
        String store = "{\"storeName\":\"%s\",\"storeNo\":\"NO-2\",\"enable\":0,\"address\":\"路\",\"phone\":\"13900000009\"}";
        assertThat(call(session, "/store/create", String.format(store, owner + "甲"))).contains("\"success\":true");
        // The same NO-2 under a different name is refused.
        assertThat(call(session, "/store/create", String.format(store, owner + "乙"))).doesNotContain("\"success\":true");
    }

    @Test
    void shopIdWithoutItsStoreIsRefusedWithTheMessage() {
        // storeId is left out of the request, so only the error message comes back.
        assertThat(call(login(owner), "/store/edit-shopId?shopId=2088")).contains("门店ID不能为空");
    }

    @Test
    void anotherMerchantsStoreIsNotShown() {
        // Copied before re-seeding, so it names a store of the earlier merchant.
        long otherStore = storeId;
        seed("st", "1102");
        // Showing that store from the new login must not succeed.
        assertThat(call(login(owner), "/store/info?id=" + otherStore)).doesNotContain("\"success\":true");
    }
}
