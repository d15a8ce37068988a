package com.brivitra.merchant.controller.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The merchant's staff accounts: create, search, show, edit, reset, picture; and who may touch them.
 */
class MerchantUserControllerTest extends StoreStaffSession {

    @BeforeEach
    void seedMerchant() {
        seed("mu", "1201", "1202", "1203", "1204", "1205");
    }

    @Test
    void ownerCreatesSearchesEditsAndResetsACashier() {
        String session = login(owner);
        String username = owner.substring(0, Math.min(owner.length(), 12)) + "c1";
        assertThat(call(session, "/user/create", "{\"username\":\"" + username + "\",\"password\":\"Passw0rd1\",\"realname\":\"收银乙\","
                + "\"mobilePhone\":\"13900000003\",\"sex\":1,\"type\":2,\"storeId\":" + storeId + ",\"merchantEnable\":0}")).contains("\"success\":true");
        Long cashier = jdbc.queryForObject("SELECT store_user_id FROM in_merchant_user WHERE username = ?", Long.class, username);

        assertThat(call(session, "/user/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10},\"merchantStoreUserCommon\":{\"realname\":\"收银\"}}"))
                .contains("\"id\":" + cashier).contains(username).contains("店员").doesNotContain("店长甲");

        assertThat(call(session, "/user/edit", "{\"id\":" + cashier + ",\"username\":\"" + username + "\",\"realname\":\"收银丙\","
                + "\"mobilePhone\":\"13900000004\",\"sex\":0,\"type\":2,\"storeId\":" + storeId + ",\"merchantEnable\":1}")).contains("\"success\":true");
        assertThat(call(session, "/user/info?id=" + cashier)).contains("收银丙").contains("\"merchantEnable\":1").contains("注销");

        assertThat(call(session, "/user/reset?id=" + cashier + "&password=Passw0rd2")).contains("\"success\":true");
        assertThat(call(session, "/user/edit-img?id=" + cashier + "&portrait=g/face.png")).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT CONCAT(mu.password = MD5('Passw0rd2'), su.portrait) FROM in_merchant_user mu "
                + "JOIN in_store_user su ON su.id = mu.store_user_id WHERE su.id = ?", String.class, cashier)).isEqualTo("1g/face.png");
    }

    @Test
    void userListsTheEnabledStoresOfItsMerchant() {
        assertThat(call(login(owner), "/user/search-store")).contains("\"storeId\":" + storeId).contains("\"merchantId\":" + merchantId);
    }

    @Test
    void anotherMerchantsStaffIsNeitherShownNorReset() {
        long otherManager = managerStoreUserId;
        seed("mu", "1202");
        String session = login(owner);
        assertThat(call(session, "/user/info?id=" + otherManager)).doesNotContain("\"success\":true");
        assertThat(call(session, "/user/reset?id=" + otherManager + "&password=Passw0rd2")).doesNotContain("\"success\":true");
    }

    @Test
    void withoutTheCreateRightNoUserIsCreated() {
        seed("mu", "1201");
        assertThat(call(login(owner), "/user/create", "{\"username\":\"nobody1\",\"password\":\"Passw0rd1\",\"type\":2,\"storeId\":1,\"merchantEnable\":0}"))
                .contains("000002");
    }
}
