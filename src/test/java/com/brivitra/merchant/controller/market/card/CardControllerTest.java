/*
 * Tests the card coupon endpoints as a merchant with an authorised official account. It runs on
 * the port of KnownPortMerchantSession, so the WeChat calls the program builds from server.port
 * reach its own /api/stub/wx endpoints. Before each test a new user is logged in with component
 * codes 23001 to 23016, and a public-account row with an access token is inserted for its
 * merchant. The tests create cards through the controller, then read and change the
 * in_discount_card rows directly with SQL. Some of them also put the merchant's access token into
 * Redis before the code lookups.
 */
package com.brivitra.merchant.controller.market.card;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.KnownPortMerchantSession;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.apache.commons.codec.digest.DigestUtils;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * WeChat card coupons of the session merchant's official account, through the program and the WeChat stand-in.
 */
class CardControllerTest extends KnownPortMerchantSession {

    /**
     * Unix seconds, taken when JUnit builds the instance for each test method; validity ranges run
     * from now to now + 864000, which is ten days.
     */
    private final long now = System.currentTimeMillis() / 1000;

    private String user;

    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void merchantWithOfficialAccount() {
        // nanoTime in the user name keeps each test's user, merchant and account names apart.
        user = "test-card-" + System.nanoTime();
        login(user, "23001", "23002", "23003", "23004", "23005", "23006", "23007", "23008", "23009", "23010", "23011", "23012", "23013", "23014", "23015", "23016");
        // State '1' here; cardRulesRefuseBadRequests sets it to '0' to get the refusal of an
        // account that is no longer authorised.
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, state, user_name, authorizer_appid, authorizer_access_token) VALUES (?, '1', ?, ?, ?)",
                merchantId, "gh_" + user, "wx" + user, "at-" + user);
    }

    /**
     * Builds the create body for a card with a fixed time range, quantity 100, least cost 1000 and
     * reduce cost 100; passing an end before the begin gives the refused case.
     */
    private String card(String title, long begin, long end) {
        return "{\"codeType\":4,\"logoUrl\":\"http://logo\",\"color\":\"Color010\",\"title\":\"" + title + "\",\"notice\":\"出示\","
                + "\"description\":\"说明\",\"dateType\":\"DATE_TYPE_FIX_TIME_RANGE\",\"beginTimestamp\":" + begin + ",\"endTimestamp\":" + end
                + ",\"getLimit\":1,\"canShare\":0,\"canGiveFriend\":1,\"brandName\":\"品牌\",\"quantity\":100,\"leastCost\":1000,"
                + "\"reduceCost\":100,\"businessService\":\"BIZ_SERVICE_FREE_WIFI\",\"canUseWithOtherDiscount\":1}";
    }

    @Test
    void createdCardIsPutOnListedShownStockedShelvedAndDeleted() {
        assertThat(post("/card/create-submit", card("满10减1-" + user, now, now + 864000))).contains("\"success\":true");
        // queryForMap needs exactly one row, which holds because the merchant is new.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM in_discount_card WHERE merchant_id = ?", merchantId);
        Object id = row.get("id");
        // The number starting with "p" and the QR code URL containing /q/ both come back from the
        // WeChat calls made by create-submit.
        assertThat(row.get("discount_number")).asString().startsWith("p");
        assertThat(row.get("qrcode_url")).asString().contains("/q/");
        assertThat(row.get("status")).hasToString("1");

        assertThat(post("/card/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}")).contains("满10减1-" + user);
        assertThat(post("/card/info?codeId={id}", null, id)).contains("\"reduceCost\":100").contains("DATE_TYPE_FIX_TIME_RANGE").contains("BIZ_SERVICE_FREE_WIFI");
        assertThat(post("/card/add-quantity?codeId={id}&type=0&number=5", null, id)).contains("\"success\":true");
        // Type 0 adds: 100 from card() plus 5 gives 105; type 1 takes stock away, as
        // cardRulesRefuseBadRequests shows.
        assertThat(jdbc.queryForObject("SELECT quantity FROM in_discount_card WHERE id = ?", Integer.class, id)).isEqualTo(105);

        String update = "{\"id\":" + id + ",\"codeType\":4,\"baseCodeType\":\"CODE_TYPE_BARCODE\",\"color\":\"Color020\",\"notice\":\"请出示券码\","
                + "\"description\":\"说明\",\"dateType\":\"DATE_TYPE_FIX_TIME_RANGE\",\"beginTimestamp\":" + now + ",\"endTimestamp\":" + (now + 864000)
                + ",\"getLimit\":2,\"canShare\":0,\"canGiveFriend\":1}";
        // The update body refers to the card by its local id.
        assertThat(post("/card/update-code", update)).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT notice FROM in_discount_card WHERE id = ?", String.class, id)).isEqualTo("请出示券码");
        // the WeChat stand-in lists the card again: synchronising keeps the one local row
        assertThat(post("/card/refresh-code", null)).contains("\"success\":true");
        // After synchronising, the merchant still has one row, not a second copy of the listed
        // card.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM in_discount_card WHERE merchant_id = ?", Integer.class, merchantId)).isEqualTo(1);

        assertThat(post("/card/save-code?discountCardId={id}&announcement=本店卡券&backgroundImg=http://bg", null, id)).contains("\"success\":true");
        assertThat(post("/card/code-shelves", null)).contains("本店卡券").contains("满10减1-" + user);
        assertThat(post("/card/code-all-name", null)).contains("满10减1-" + user);

        assertThat(post("/card/delete?codeId={id}", null, id)).contains("\"success\":true");
        // Delete keeps the row and sets its status to 3.
        assertThat(jdbc.queryForObject("SELECT status FROM in_discount_card WHERE id = ?", Integer.class, id)).isEqualTo(3);
    }

    @Test
    void aCardWithoutBusinessServicesIsShown() {
        assertThat(post("/card/create-submit", card("无服务-" + user, now, now + 864000))).contains("\"success\":true");
        Long id = jdbc.queryForObject("SELECT id FROM in_discount_card WHERE merchant_id = ?", Long.class, merchantId);
        // Clears business_service past the controller, so info has to render a card that has no
        // services.
        jdbc.update("UPDATE in_discount_card SET business_service = NULL WHERE id = ?", id);
        assertThat(post("/card/info?codeId={id}", null, id)).contains("\"success\":true").contains("无服务-" + user);
    }

    @Test
    void draftCardIsSubmittedAndAPresentedCodeIsConsumedOnce() {
        assertThat(post("/card/create", card("草稿-" + user, now, now + 864000))).contains("\"success\":true");
        // Status 0 picks the draft left by /card/create.
        Long id = jdbc.queryForObject("SELECT id FROM in_discount_card WHERE merchant_id = ? AND status = 0", Long.class, merchantId);
        assertThat(post("/card/submit-code?codeId={id}", null, id)).contains("\"success\":true");
        // the WeChat stand-in names the card of a code after the code itself
        String code = "test" + System.nanoTime();
        // Removing the dashes from the 36-character name-based UUID leaves 32 hex digits, so the
        // number is "p" plus 32 characters.
        String cardNumber = "p" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        // Replaces the stored number so that the code's lookup lands on this card.
        jdbc.update("UPDATE in_discount_card SET discount_number = ? WHERE id = ?", cardNumber, id);

        // the merchant's access token as cached by the member module
        redis.opsForValue().set(merchantId + "_merchant_access_token", "at-" + user);
        assertThat(post("/card/search-card?code={c}", null, code)).contains("草稿-" + user).contains("\"canConsume\":0");
        assertThat(post("/card/cancel-card?code={c}&note=到店", null, code)).contains("\"success\":true");
        // The second cancel of the same code also answers success, yet verify_cnt below is 1, so
        // the count rises only once for a code.
        assertThat(post("/card/cancel-card?code={c}&note=到店", null, code)).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT verify_cnt FROM in_discount_card WHERE id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT status FROM in_decrypt_discount_card WHERE discount_number = ?", String.class, code)).isEqualTo("CONSUMED");
        assertThat(post("/card/cancel-code-list", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}")).contains(code).contains("到店");
        // Formatted with the test JVM's default time zone, the same day on which the consume above
        // took place.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertThat(post("/card/statistical-code?time={t}", null, today)).contains("\"verifyCnt\":1");
    }

    @Test
    void receivePagesCarryTheJsSdkSignature() {
        assertThat(post("/card/create-submit", card("领取-" + user, now, now + 864000))).contains("\"success\":true");
        Long id = jdbc.queryForObject("SELECT id FROM in_discount_card WHERE merchant_id = ?", Long.class, merchantId);
        Long publicUserId = jdbc.queryForObject("SELECT id FROM in_wx_public_user_info WHERE merchant_id = ?", Long.class, merchantId);
        // The jsapi ticket is the value that the signature checked below must be built from.
        jdbc.update("INSERT INTO in_wx_refresh_jsapi_ticket (public_user_id, jsapi_ticket) VALUES (?, 'jsapi-t1')", publicUserId);
        jdbc.update("INSERT INTO in_wx_refresh_api_ticket (public_user_id, api_ticket) VALUES (?, 'api-t1')", publicUserId);

        JSONObject config = JSON.parseObject(post("/card/code-sign?discountCardId={id}", null, id)).getJSONObject("data").getJSONObject("configCard");
        // Recomputes the JS-SDK signature: SHA-1 hex of jsapi_ticket, noncestr, timestamp and url
        // joined by & in that order, with the values the page returned.
        assertThat(config.getString("signature")).isEqualTo(DigestUtils.sha1Hex("jsapi_ticket=jsapi-t1&noncestr=" + config.getString("noncestr")
                + "&timestamp=" + config.getString("timestamp") + "&url=" + config.getString("url")));
        // Sent without a cookie, so the redirect page works outside a merchant session.
        assertThat(rest.getForObject("/card/redirect-code?discountCardId={id}", String.class, id)).contains("wx.addCard");
        // Id -1 has no card, and the page says so instead of failing.
        assertThat(rest.getForObject("/card/redirect-code?discountCardId=-1", String.class)).contains("卡券不存在");
        // The answer is not checked; the call only puts the card on the shelf for the page below.
        post("/card/save-code?discountCardId={id}&announcement=本店&backgroundImg=http://bg", null, id);
        // The shelf page takes the merchant id from the query string and needs no session.
        assertThat(rest.getForObject("/card/shelves?identifyId={m}", String.class, merchantId)).contains("领取-" + user);
    }

    @Test
    void cardRulesRefuseBadRequests() {
        // the end of the validity range lies before its start
        assertThat(post("/card/create-submit", card("倒序-" + user, now + 864000, now))).contains("012010");
        // A valid card made after the refused one, so the query below finds exactly one row.
        assertThat(post("/card/create-submit", card("库存-" + user, now, now + 864000))).contains("\"success\":true");
        Object id = jdbc.queryForObject("SELECT id FROM in_discount_card WHERE merchant_id = ?", Long.class, merchantId);
        // stock cannot go below zero
        assertThat(post("/card/add-quantity?codeId={id}&type=1&number=101", null, id)).contains("012008");
        // a code of another merchant's card is not consumed
        String code = "test" + System.nanoTime();
        // The card under merchantId + 1 carries the number derived from code, so the code resolves
        // to a card that is not the session merchant's.
        jdbc.update("INSERT INTO in_discount_card (merchant_id, discount_number, verify_cnt) VALUES (?, ?, 0)", merchantId + 1,
                "p" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        // The same token entry the draft test sets before its code lookups.
        redis.opsForValue().set(merchantId + "_merchant_access_token", "at-" + user);
        assertThat(post("/card/cancel-card?code={c}&note=到店", null, code)).contains("012005");
        // an official account whose authorisation was withdrawn
        jdbc.update("UPDATE in_wx_public_user_info SET state = '0' WHERE merchant_id = ?", merchantId);
        // check-code is refused once the account's state is '0'.
        assertThat(post("/card/check-code", null)).contains("012015");
    }
}
