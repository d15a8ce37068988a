/*
 * Exercises the WeChat official-account endpoints for a merchant logged in per test. The setup
 * gives that merchant one active in_wx_public_user_info row whose nick name, QR URL, appid and
 * access token all derive from a user name unique to the test. Most tests call an endpoint through
 * post() with the session, then check the response and the rows it leaves behind. The push tests
 * instead encrypt an XML message with WXBizMsgCrypt and post it with its signature, timestamp and
 * nonce. The authorisation tests first put component values into the Redis hash WXPublicId. Other
 * tests check how the endpoints behave toward another merchant's account, a paid order's success
 * page and an address that never answers.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.brivitra.merchant.KnownPortMerchantSession;
import com.brivitra.merchant.Sessions;
import com.qq.weixin.mp.aes.WXBizMsgCrypt;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSON;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The session merchant's WeChat official account: account, menus, news and statistics, through the program.
 */
class WxPublicControllerTest extends KnownPortMerchantSession {

    /**
     * Unique per test. Names, appids, tokens and card numbers are built from it so rows left by
     * other tests never match.
     */
    private String user;

    /**
     * Id of the account row written in setup. Most endpoints take it as id or publicUserId.
     */
    private Long publicUserId;

    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void merchantWithOfficialAccount() {
        // nanoTime makes the name differ between tests run against the same database.
        user = "test-wxpub-" + System.nanoTime();
        login(user, "3001", "3002", "3003", "3004", "3010", "3011", "3012", "3013", "3020", "3030", "3031", "3032", "3033", "3034", "3035", "3040", "3041", "3042");
        // The account starts with state '1'. Its appid is "wx" plus the user name and its access
        // token "at-" plus the user name; refreshing news later yields the title "news at-" plus
        // the user name.
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, state, nick_name, qrcode_url, authorizer_appid, authorizer_access_token) VALUES (?, '1', ?, ?, ?, ?)",
                merchantId, "nick-" + user, "http://qr/" + user, "wx" + user, "at-" + user);
        publicUserId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    @Test
    void unauthorisedPushSwitchesTheAccountOff() {
        // WeChat timestamps are in seconds, so the milliseconds are divided by 1000.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The token, the 43-character key and the app id must match the ones the server uses to
        // check and decrypt. encryptMsg returns an XML envelope that holds the encrypted text and
        // its MsgSignature.
        String body = new WXBizMsgCrypt("wx-public-token", "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFG", "wx-public-app")
                .encryptMsg("<xml><AppId><![CDATA[wx-public-app]]></AppId><InfoType><![CDATA[unauthorized]]></InfoType>"
                        + "<AuthorizerAppid><![CDATA[wx" + user + "]]></AuthorizerAppid></xml>", ts, "n1");
        // Pulls the signature out of the envelope's MsgSignature CDATA. (?s) lets .* run across
        // line breaks.
        String signature = body.replaceAll("(?s).*<MsgSignature><!\\[CDATA\\[(.*?)]]>.*", "$1");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_XML);
        // The signature, timestamp and nonce n1 must be the same values used to encrypt, or the
        // message is refused.
        assertThat(rest.postForObject("/wx-public/auth?msg_signature={s}&timestamp={t}&nonce=n1", new HttpEntity<>(body, headers), String.class, signature, ts))
                .isEqualTo("success");
        // An unauthorized push for this account's appid sets its state to '0'.
        assertThat(jdbc.queryForObject("SELECT state FROM in_wx_public_user_info WHERE id = ?", String.class, publicUserId)).isEqualTo("0");
    }

    @Test
    void signedCardPushChangesTheStockAndAWronglySignedOneIsRefused() {
        // The card starts with quantity 10. Its discount_number is the CardId sent in the push.
        jdbc.update("INSERT INTO in_discount_card (merchant_id, title, discount_number, status, quantity) VALUES (?, ?, ?, 1, 10)", merchantId, "券-" + user, "p" + user);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String body = new WXBizMsgCrypt("wx-public-token", "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFG", "wx-public-app")
                .encryptMsg("<xml><ToUserName><![CDATA[gh_" + user + "]]></ToUserName><FromUserName><![CDATA[o1]]></FromUserName>"
                        + "<MsgType><![CDATA[event]]></MsgType><Event><![CDATA[user_get_card]]></Event><CardId><![CDATA[p" + user + "]]></CardId></xml>", ts, "n1");
        String signature = body.replaceAll("(?s).*<MsgSignature><!\\[CDATA\\[(.*?)]]>.*", "$1");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_XML);
        String url = "/wx-public/callback?appid=/wx{u}&msg_signature={s}&timestamp={t}&nonce=n1";
        assertThat(rest.postForObject(url, new HttpEntity<>(body, headers), String.class, user, signature, ts)).isEqualTo("success");
        // The same body with a wrong signature gets no answer body. Its effect on stock is checked
        // next.
        assertThat(rest.postForObject(url, new HttpEntity<>(body, headers), String.class, user, "bad-signature", ts)).isNull();
        // 10 minus one accepted push leaves 9. The wrongly signed push did not decrement the
        // stock.
        assertThat(jdbc.queryForObject("SELECT quantity FROM in_discount_card WHERE discount_number = ?", Integer.class, "p" + user)).isEqualTo(9);
    }

    @Test
    void authorisationOfAnAccountOfAnotherMerchantShowsTheMessage() {
        // putIfAbsent keeps any token already in the hash, so this only fills it in when missing.
        redis.opsForHash().putIfAbsent("WXPublicId", "componentAccessToken", "cat");
        // the WeChat stand-in names the account of an authorisation code after the code
        String appid = "wx" + UUID.nameUUIDFromBytes(("code-" + user).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        // Moves the account to another merchant id under that appid, so the authorisation finds it
        // already held elsewhere.
        jdbc.update("UPDATE in_wx_public_user_info SET merchant_id = ?, authorizer_appid = ? WHERE id = ?", merchantId + 100000, appid, publicUserId);
        assertThat(rest.getForObject("/wx-public/auth-callBack?auth_code={c}&merchantId={m}&url=/wx", String.class, "code-" + user, merchantId))
                .contains("公众号已经在别的商户下授权过");
    }

    @Test
    void newsAreFoundByTheTitleOfTheirArticles() {
        // Two articles for the account. Only the second one's title matches the search, which is
        // why totalCount is 1 and the first title is absent.
        jdbc.update("INSERT INTO in_wx_public_material (media_id, public_user_id, is_update) VALUES (?, ?, '1'), (?, ?, '1')", "a-" + user, publicUserId, "b-" + user, publicUserId);
        jdbc.update("INSERT INTO in_wx_public_material_detail (media_id, title, url) VALUES (?, '开业', 'http://a'), (?, '新品', 'http://b')", "a-" + user, "b-" + user);
        assertThat(post("/wx-public/news", "{\"id\":" + publicUserId + ",\"title\":\"新品\",\"page\":{\"pageNO\":1,\"everyPageCount\":10}}"))
                .contains("\"title\":\"新品\"").contains("http://b").doesNotContain("开业").contains("\"totalCount\":1");
    }

    @Test
    void accountIsShown() {
        assertThat(post("/wx-public/user", null)).contains("\"success\":true").contains("nick-" + user).contains("http://qr/" + user);
    }

    @Test
    void menusAreSavedListedPublishedAndDeleted() {
        String buttons = "[{\"type\":\"view\",\"name\":\"官网\",\"url\":\"http://site/" + user + "\"},"
                + "{\"name\":\"更多\",\"sub_button\":[{\"type\":\"click\",\"name\":\"联系\",\"url\":\"k1\"}]}]";
        // The first button is a link. The second is a parent whose sub_button list holds one click
        // button, saved as a row whose p_id points at the parent.
        assertThat(post("/wx-public/diy-button?id={id}&buttons={b}", null, publicUserId, buttons)).contains("\"success\":true");
        String info = post("/wx-public/button-info?id={id}", null, publicUserId);
        assertThat(info).contains("http://site/" + user).contains("\"name\":\"更多\"").contains("\"name\":\"联系\"");
        Long parent = jdbc.queryForObject("SELECT id FROM in_wx_public_menu WHERE public_user_id = ? AND name = '更多'", Long.class, publicUserId);

        // publishing goes through the WeChat stand-in, which answers "ok": the code reports it as 发布成功
        assertThat(post("/wx-public/button-submit?id={id}&buttons={b}", null, publicUserId, buttons)).contains("发布成功");

        assertThat(post("/wx-public/delete-menu?id={id}", null, parent)).contains("\"success\":true");
        // Deleting the parent removes both its row and every row whose p_id names it.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM in_wx_public_menu WHERE id = ? OR p_id = ?", Integer.class, parent, parent)).isZero();
    }

    @Test
    void menusOfAnotherMerchantsAccountAreRefused() {
        // An account row owned by a merchant id different from the session's.
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, state, authorizer_appid) VALUES (?, '1', ?)", merchantId + 100000, "other" + user);
        Long other = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        assertThat(post("/wx-public/button-info?id={id}", null, other)).contains("\"success\":false");
    }

    @Test
    void newsAndStatisticsOfTheAccount() {
        // A material row stored directly, with no detail row.
        jdbc.update("INSERT INTO in_wx_public_material (media_id, public_user_id, is_update, update_time) VALUES (?, ?, '1', NOW())", "m-" + user, publicUserId);
        assertThat(post("/wx-public/news-without-page?id={id}", null, publicUserId)).contains("m-" + user);
        assertThat(post("/wx-public/get-news?mediaId={m}", null, "m-" + user)).contains("m-" + user);
        // the WeChat stand-in holds one news material for the account: refreshing stores it with its item
        assertThat(post("/wx-public/refresh-news?id={id}", null, publicUserId)).contains("\"success\":true");
        // queryForObject requires exactly one material with a news- media id for the account after
        // the refresh.
        String mediaId = jdbc.queryForObject("SELECT media_id FROM in_wx_public_material WHERE public_user_id = ? AND media_id LIKE 'news-%'", String.class, publicUserId);
        assertThat(jdbc.queryForObject("SELECT title FROM in_wx_public_material_detail WHERE media_id = ?", String.class, mediaId)).isEqualTo("news at-" + user);
        // With one item per page, totalCount still reports 1 news entry for the account.
        assertThat(post("/wx-public/news", "{\"id\":" + publicUserId + ",\"page\":{\"pageNO\":1,\"everyPageCount\":1}}")).contains("\"totalCount\":1");

        // Yesterday's figures: 7 new users and 2 cancelled, returned under newUser and cancleUser.
        jdbc.update("INSERT INTO in_wx_public_statistics (public_user_id, count_time, new_user, cancle_user, int_page_read_count, share_count) VALUES (?, CURDATE() - INTERVAL 1 DAY, 7, 2, 30, 4)", publicUserId);
        assertThat(post("/wx-public/statistics?id={id}", null, publicUserId)).contains("\"newUser\":7").contains("\"cancleUser\":2");
    }

    @Test
    void paySuccessPageShowsTheOrdersStore() {
        jdbc.update("INSERT INTO in_store (merchant_id, store_name) VALUES (?, ?)", merchantId, "店-" + user);
        Long storeId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // Status 1 stands for a paid order on the success page checked below.
        jdbc.update("INSERT INTO in_order_pay (order_number, merchant_id, store_id, status, create_time) VALUES (?, ?, ?, 1, NOW())", "o-" + user, merchantId, storeId);
        Long orderId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_discount_card (merchant_id, title, status, quantity) VALUES (?, ?, 1, 10)", merchantId, "券-" + user);
        Long cardId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The activity runs from a day before now to a day after, so it is current when the page
        // is requested.
        jdbc.update("INSERT INTO in_card_activities (merchant_id, public_user_id, card_id, status, start_time, end_time) VALUES (?, ?, ?, '1', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)",
                merchantId, publicUserId, cardId);
        // This page needs no session. It shows the order's store, the card of the current activity
        // and a redirect-code link carrying the card id.
        assertThat(rest.getForObject("/wx-public/pay-success?orderId={o}", String.class, orderId)).contains("支付成功").contains("店-" + user)
                .contains("券-" + user).contains("redirect-code?discountCardId=" + cardId);
        // A negated order id matches no order, and the page then lacks the paid text.
        assertThat(rest.getForObject("/wx-public/success-page?orderId={o}", String.class, -orderId)).doesNotContain("支付成功");
    }

    @Test
    void authorisationLinksAndStoresTheAccount() {
        redis.opsForHash().putIfAbsent("WXPublicId", "PreAuthCode", "pre-code");
        redis.opsForHash().putIfAbsent("WXPublicId", "componentAccessToken", "cat");
        assertThat(post("/wx-public/redirect?url=/wx", null)).contains("\"success\":true")
                .contains("pre_auth_code=" + redis.opsForHash().get("WXPublicId", "PreAuthCode"));

        // Logs in again as a second user before the callback, and the stored row is then read by
        // merchantId.
        login(user + "-b");
        rest.getForEntity("/wx-public/auth-callBack?auth_code={c}&merchantId={m}&url=/wx", String.class, "code-" + user, merchantId);
        // queryForMap needs exactly one account row for the merchant after the callback.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM in_wx_public_user_info WHERE merchant_id = ?", merchantId);
        assertThat(row.get("state")).isEqualTo("1");
        assertThat(row.get("nick_name")).asString().startsWith("account wx");
        // Storing the account also creates one jsapi ticket row for its id.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM in_wx_refresh_jsapi_ticket WHERE public_user_id = ?", Integer.class, row.get("id"))).isEqualTo(1);
    }

    @Test
    void replyMessageIsKeptOnePerAccountAndDeleted() {
        assertThat(post("/wx-public/reply-message/submit?publicUserId={p}&type=text&content=hello", null, publicUserId)).contains("\"success\":true");
        // The second submit for the same account replaces the first, so the search finds only the
        // later content.
        assertThat(post("/wx-public/reply-message/submit?publicUserId={p}&type=text&content=welcome", null, publicUserId)).contains("\"success\":true");
        String found = post("/wx-public/reply-message/search?publicUserId={p}", null, publicUserId);
        assertThat(found).contains("welcome").doesNotContain("hello");
        // queryForObject fails on more than one row, so this also proves a single reply row per
        // account.
        Long id = jdbc.queryForObject("SELECT id FROM in_wx_public_reply_message WHERE public_user_id = ?", Long.class, publicUserId);
        assertThat(post("/wx-public/reply-message/delete?id={id}", null, id)).contains("\"success\":true");
        assertThat(post("/wx-public/reply-message/search?publicUserId={p}", null, publicUserId)).doesNotContain("welcome");
    }

    @Test
    void replyWithoutContentIsRefused() {
        // Without content the submit fails with code 00004, and no reply row is written.
        assertThat(post("/wx-public/reply-message/submit?publicUserId={p}&type=text", null, publicUserId)).contains("\"success\":false").contains("00004");
        assertThat(jdbc.queryForObject("SELECT count(*) FROM in_wx_public_reply_message WHERE public_user_id = ?", Integer.class, publicUserId)).isZero();
    }

    @Test
    void replyImageIsUploadedToWeChatAndGetsADownloadLink() {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // The anonymous subclass gives the resource a file name. Without one, the multipart
        // request would not send it as a file part.
        form.add("file", new ByteArrayResource("png-bytes".getBytes()) {
            @Override
            public String getFilename() {
                return "reply.png";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        // Session cookie plus multipart content type, since the upload cannot go through post().
        headers.add(HttpHeaders.COOKIE, cookie());
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        String uploaded = rest.postForObject("/wx-public/reply-message/upload", new HttpEntity<>(form, headers), String.class);
        // fastjson reads data.mediaId from the upload answer. The stored media id starts with
        // image-.
        String mediaId = JSON.parseObject(uploaded).getJSONObject("data").getString("mediaId");
        assertThat(mediaId).startsWith("image-");

        String link = JSON.parseObject(post("/wx-public/reply-message/download-url?id={p}&mediaId={m}", null, publicUserId, mediaId)).getString("data");
        assertThat(link).isNotBlank();
        // Asking again for the same media id returns the same link.
        assertThat(post("/wx-public/reply-message/download-url?id={p}&mediaId={m}", null, publicUserId, mediaId)).contains(link);
    }

    @Test
    void activitiesAreCreatedSearchedModifiedClosedAndDeleted() {
        jdbc.update("INSERT INTO in_discount_card (merchant_id, title, discount_number, status, quantity) VALUES (?, ?, ?, 1, 10)", merchantId, "券-" + user, "p" + user);
        Long cardId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The card list for the account includes the card just inserted.
        assertThat(post("/wx-public/activity-cardList?publicUserId={p}", null, publicUserId)).contains("券-" + user);

        String activity = "{\"publicUserId\":" + publicUserId + ",\"activityName\":\"活动-" + user + "\",\"cardId\":\"" + cardId
                + "\",\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\",\"activityDescribe\":\"d\"}";
        assertThat(post("/wx-public/activity-create", activity)).contains("\"success\":true");
        Long id = jdbc.queryForObject("SELECT id FROM in_card_activities WHERE public_user_id = ?", Long.class, publicUserId);
        assertThat(post("/wx-public/activity-search", "{\"publicUserId\":" + publicUserId + ",\"activityName\":\"活动\",\"page\":{\"pageNO\":1,\"everyPageCount\":10}}"))
                .contains("活动-" + user).contains("券-" + user).contains("\"totalCount\":1");

        // The JSON has one opening brace, so the first replace only inserts the id at its start.
        // The second swaps the description "d" for the new one.
        assertThat(post("/wx-public/activity-modify", activity.replace("{", "{\"id\":" + id + ",").replace("\"d\"", "\"新说明\""))).contains("\"success\":true");
        assertThat(post("/wx-public/activity-status-set?publicActivityId={id}&publicUserId={p}&status=0", null, id, publicUserId)).contains("\"success\":true");
        // status is stored as the string "0" after the close call.
        assertThat(jdbc.queryForMap("SELECT activity_describe, status FROM in_card_activities WHERE id = ?", id)).containsEntry("activity_describe", "新说明").containsEntry("status", "0");

        // another merchant's account id does not reach this merchant's activity
        assertThat(post("/wx-public/activity-delete?publicActivityId={id}&publicUserId={p}", null, id, publicUserId + 1)).contains("\"success\":false");
        assertThat(post("/wx-public/activity-delete?publicActivityId={id}&publicUserId={p}", null, id, publicUserId)).contains("\"success\":true");
        // After the delete by the right account, the row is gone.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM in_card_activities WHERE id = ?", Integer.class, id)).isZero();
    }

    @Test
    void addressCheckOfTheSuccessPageEndsWhenTheServerNeverAnswers() throws Exception {
        // Port 0 picks any free port, and the backlog is 1. The socket accepts nothing and never
        // replies.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String address = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            // assertTimeoutPreemptively runs the check on another thread and fails it after 20
            // seconds. The test expects the call to come back within that time with 404.
            assertThat(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> WxPublicController.testWsdlConnection(address))).isEqualTo(404);
        }
    }

    /** A second session of the merchant's user, for the multipart upload. */
    private String cookie() {
        return Sessions.login(rest, user, "Passw0rd1");
    }
}
