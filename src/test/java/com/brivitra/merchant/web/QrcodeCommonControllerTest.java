/*
 * Drives the merchant QR-code endpoints over HTTP and checks their answers against rows read
 * straight from agent_qrcode and in_qrcode_unactivated. The seeding step runs before every test.
 * Codes are then saved through the API or inserted with SQL, and their ids are read back by name
 * through qrcode(). Management calls use call() with a logged-in session. Payer scans use
 * rest.exchange with a WeChat User-Agent and check either the redirect target or the page body.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * The merchant's collection QR codes, and a payer scanning one.
 */
class QrcodeCommonControllerTest extends StoreStaffSession {

    @BeforeEach
    void seedMerchant() {
        seed("qr", "1306", "1307", "1308", "1311", "1312");
    }

    /**
     * Finds the id by merchant and name. queryForObject throws when no row or more than one row
     * matches, so each test relies on a name being unique within the merchant.
     */
    private long qrcode(String name) {
        return jdbc.queryForObject("SELECT id FROM agent_qrcode WHERE merchant_id = ? AND qrcode_name = ?", Long.class, merchantId, name);
    }

    @Test
    void ownerSavesSearchesEditsDisablesAndEnablesACode() {
        String session = login(owner);
        // The saved code carries an amount and a staff member. The later edit sends neither, and
        // the info call then shows amount as null.
        assertThat(call(session, "/qrcode/save", "{\"qrcodeName\":\"前台\",\"storeId\":" + storeId + ",\"storeUserId\":" + managerStoreUserId
                + ",\"amount\":12.5}")).contains("\"success\":true");
        long id = qrcode("前台");
        // The search term is only the first character of the saved name. Finding the code, with a
        // totalCount of 1, shows that the name filter matches part of a name.
        assertThat(call(session, "/qrcode/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10},\"merchantQrcodeCommon\":{\"qrcodeName\":\"前\"}}"))
                .contains("\"id\":" + id).contains("店长甲").contains("\"totalCount\":1");

        assertThat(call(session, "/qrcode/edit", "{\"id\":" + id + ",\"qrcodeName\":\"后台\",\"storeId\":" + storeId + "}")).contains("\"success\":true");
        assertThat(call(session, "/qrcode/disable?id=" + id)).contains("\"success\":true");
        // Read after disable: the code shows enable 1. The next two lines show that enable writes
        // 0 to the column, so 0 marks an active code and 1 a disabled one.
        assertThat(call(session, "/qrcode/info?id=" + id)).contains("后台").contains("\"enable\":1").contains("\"amount\":null");
        assertThat(call(session, "/qrcode/enable?id=" + id)).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT enable FROM agent_qrcode WHERE id = ?", Integer.class, id)).isZero();

        assertThat(call(session, "/qrcode/qrcodeName")).contains("后台");
        assertThat(call(session, "/qrcode/allUsers")).contains("店长甲");
        assertThat(call(session, "/qrcode/managerAllUsersInfo?id=" + id)).contains("\"storeUserId\":" + managerStoreUserId);
    }

    @Test
    void aNameTakenInTheMerchantIsRefused() {
        String session = login(owner);
        String code = "{\"qrcodeName\":\"收银台\",\"storeId\":" + storeId + "}";
        assertThat(call(session, "/qrcode/save", code)).contains("\"success\":true");
        // Saving the same name a second time for the same merchant does not succeed and answers
        // with the code 000011.
        assertThat(call(session, "/qrcode/save", code)).contains("000011");
    }

    @Test
    void anotherMerchantsCodeIsNeitherShownNorDisabled() {
        // The row is inserted before seed runs again on the next line. The session logged in after
        // that seed is expected not to see or change it.
        jdbc.update("INSERT INTO agent_qrcode (merchant_id, store_id, qrcode_name, enable, create_time) VALUES (?, ?, '别家', 0, NOW())", merchantId, storeId);
        long foreign = qrcode("别家");
        seed("qr", "1312");
        String session = login(owner);
        assertThat(call(session, "/qrcode/info?id=" + foreign)).doesNotContain("\"success\":true");
        assertThat(call(session, "/qrcode/disable?id=" + foreign)).doesNotContain("\"success\":true");
        // enable is still 0, so the disable call left the row unchanged instead of only hiding it
        // from the response.
        assertThat(jdbc.queryForObject("SELECT enable FROM agent_qrcode WHERE id = ?", Integer.class, foreign)).isZero();
    }

    @Test
    void scanningInWeChatGoesToItsSignInAndADisabledCodeToTheErrorPage() {
        // One active code (enable 0) and one disabled code (enable 1) under the same merchant and
        // store.
        jdbc.update("INSERT INTO agent_qrcode (merchant_id, store_id, qrcode_name, enable, create_time) VALUES (?, ?, '扫码', 0, NOW()), (?, ?, '停用', 1, NOW())",
                merchantId, storeId, merchantId, storeId);
        HttpHeaders wechat = new HttpHeaders();
        // The MicroMessenger token in the User-Agent is what makes the scan look like it comes
        // from inside WeChat.
        wechat.add(HttpHeaders.USER_AGENT, "Mozilla/5.0 MicroMessenger/8.0");
        ResponseEntity<String> scan = rest.exchange("/qrcode/commit?id=" + qrcode("扫码"), HttpMethod.GET, new HttpEntity<>(wechat), String.class);
        assertThat(scan.getStatusCodeValue()).isEqualTo(302);
        // The redirect goes to the authorize path, with the scanned code's id carried URL-encoded
        // inside it ("id=" becomes "id%3D").
        assertThat(scan.getHeaders().getLocation().toString()).contains("/api/stub/wx/connect/oauth2/authorize").contains("id%3D" + qrcode("扫码"));

        // The disabled code gets a page body with this message instead of a redirect.
        assertThat(rest.exchange("/qrcode/commit?id=" + qrcode("停用"), HttpMethod.GET, new HttpEntity<>(wechat), String.class).getBody())
                .contains("二维码不存在");
    }

    @Test
    void aPrintedCodeScansOnlyOnceBoundToACode() {
        jdbc.update("INSERT INTO agent_qrcode (merchant_id, store_id, qrcode_name, enable, create_time) VALUES (?, ?, '印刷', 0, NOW())", merchantId, storeId);
        // bound points at the active code through qrcode_id, while unbound has no qrcode_id.
        long bound = insert("INSERT INTO in_qrcode_unactivated (qrcode_id, create_time) VALUES (?, NOW())", qrcode("印刷"));
        long unbound = insert("INSERT INTO in_qrcode_unactivated (create_time) VALUES (NOW())");
        HttpHeaders wechat = new HttpHeaders();
        wechat.add(HttpHeaders.USER_AGENT, "Mozilla/5.0 MicroMessenger/8.0");
        // A printed id with no bound code answers with the not-activated message.
        assertThat(rest.exchange("/qrcode/activated-commit?id=" + unbound, HttpMethod.GET, new HttpEntity<>(wechat), String.class).getBody())
                .contains("二维码未激活");
        // A bound printed id redirects with the id of its agent_qrcode row, not the printed id.
        assertThat(rest.exchange("/qrcode/activated-commit?id=" + bound, HttpMethod.GET, new HttpEntity<>(wechat), String.class)
                .getHeaders().getLocation().toString()).contains("id%3D" + qrcode("印刷"));
    }
}
