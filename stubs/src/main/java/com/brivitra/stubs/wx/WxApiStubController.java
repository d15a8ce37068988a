// Stand-in for the WeChat API server (api.weixin.qq.com), which can't be reached here.
// The code reaches it through the setting wx.api.domain; every answer is derived from the request (errcode 0), and
// cards created through it are kept in memory so that later card calls find them.
package com.brivitra.stubs.wx;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import javax.servlet.http.HttpServletRequest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@RestController
@RequestMapping("/stub/wx")
public class WxApiStubController {

    private final AtomicLong msgId = new AtomicLong();

    private static Map<String, Object> ok() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", 0);
        map.put("errmsg", "ok");
        return map;
    }

    private static String derive(String prefix, Object source) {
        return prefix + UUID.nameUUIDFromBytes(String.valueOf(source).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    @PostMapping("/cgi-bin/component/api_authorizer_token")
    public Map<String, Object> authorizerToken(@RequestParam("component_access_token") String componentAccessToken,
                                               @RequestBody Map<String, Object> body) {
        Map<String, Object> map = ok();
        map.put("authorizer_access_token", derive("at-", body.get("authorizer_appid") + "/" + componentAccessToken));
        map.put("expires_in", 7200);
        map.put("authorizer_refresh_token", body.get("authorizer_refresh_token"));
        return map;
    }

    /** Component authorisation: the authorised account (appid, tokens) is derived from the authorisation code. */
    @PostMapping("/cgi-bin/component/api_query_auth")
    public Map<String, Object> queryAuth(@RequestParam("component_access_token") String componentAccessToken,
                                         @RequestBody Map<String, Object> body) {
        Object code = body.get("authorization_code");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("authorizer_appid", derive("wx", code));
        info.put("authorizer_access_token", derive("at-", code + "/" + componentAccessToken));
        info.put("expires_in", 7200);
        info.put("authorizer_refresh_token", derive("rt-", code));
        info.put("func_info", new ArrayList<>());
        Map<String, Object> map = ok();
        map.put("authorization_info", info);
        return map;
    }

    /** Details of an authorised account, derived from its appid. */
    @PostMapping("/cgi-bin/component/api_get_authorizer_info")
    public Map<String, Object> authorizerInfo(@RequestParam("component_access_token") String componentAccessToken,
                                              @RequestBody Map<String, Object> body) {
        Object appid = body.get("authorizer_appid");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nick_name", "account " + appid);
        info.put("head_img", "http://wx.qlogo.cn/" + appid);
        // Every appid gets service type 2 and verify type 0, whereas WeChat reports the account's
        // real types.
        info.put("service_type_info", Collections.singletonMap("id", 2));
        info.put("verify_type_info", Collections.singletonMap("id", 0));
        info.put("user_name", derive("gh_", appid).substring(0, 15));
        info.put("alias", "");
        info.put("business_info", new LinkedHashMap<>());
        info.put("qrcode_url", "http://mmbiz.qpic.cn/" + appid);
        Map<String, Object> map = ok();
        map.put("authorizer_info", info);
        return map;
    }

    /** Permanent materials of the account: one news material per access token. */
    @PostMapping("/cgi-bin/material/get_materialcount")
    public Map<String, Object> materialCount(@RequestParam("access_token") String accessToken) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("voice_count", 0);
        map.put("video_count", 0);
        map.put("image_count", 1);
        map.put("news_count", 1);
        return map;
    }

    /** The page of news materials: the account's one news item (derived from the token) on the first page. */
    @PostMapping("/cgi-bin/material/batchget_material")
    public Map<String, Object> batchgetMaterial(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        List<Map<String, Object>> items = new ArrayList<>();
        long time = System.currentTimeMillis() / 1000;
        // The type and count in the body are ignored: offset 0 gives the one news item for any
        // requested type, and any other offset gives an empty page.
        if (Integer.parseInt(String.valueOf(body.get("offset"))) == 0) {
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("title", "news " + accessToken);
            news.put("thumb_media_id", derive("thumb-", accessToken));
            news.put("show_cover_pic", 0);
            news.put("author", "author");
            news.put("digest", "digest");
            news.put("content", "content");
            news.put("url", "http://mp.weixin.qq.com/s/" + derive("", accessToken));
            news.put("content_source_url", "");
            news.put("thumb_url", "http://mmbiz.qpic.cn/" + derive("", accessToken));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("news_item", Collections.singletonList(news));
            content.put("create_time", time);
            content.put("update_time", time);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("media_id", derive("news-", accessToken));
            item.put("content", content);
            item.put("update_time", time);
            items.add(item);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("total_count", 1);
        map.put("item_count", items.size());
        map.put("item", items);
        return map;
    }

    /** Adding a permanent material: its media id is derived from the token and the file's bytes. */
    @PostMapping("/cgi-bin/material/add_material")
    public Map<String, Object> addMaterial(@RequestParam("access_token") String accessToken, @RequestParam("type") String type,
                                           @RequestParam("media") MultipartFile media) throws java.io.IOException {
        String mediaId = derive(type + "-", accessToken + "/" + UUID.nameUUIDFromBytes(media.getBytes()));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("media_id", mediaId);
        // A url is returned here for every material type, while WeChat returns one only for
        // images.
        map.put("url", "http://mmbiz.qpic.cn/" + mediaId);
        return map;
    }

    /** A permanent image material: its bytes are derived from the token and the request body. */
    @PostMapping("/cgi-bin/material/get_material")
    public byte[] getMaterial(HttpServletRequest request) throws java.io.IOException {
        byte[] body = request.getInputStream().readAllBytes();
        // The response is the raw query string and body text rather than a stored file, so callers
        // get no real image data.
        return (request.getQueryString() + "\n" + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
    }

    /** Official account menu publishing: accepted when the body holds a button list. */
    @PostMapping("/cgi-bin/menu/create")
    public Map<String, Object> menuCreate(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        // Only the presence of a button list is checked here; names, types and counts are not
        // validated as WeChat does.
        if (!(body.get("button") instanceof List)) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("errcode", 40016);
            map.put("errmsg", "invalid button size");
            return map;
        }
        return ok();
    }

    @GetMapping("/cgi-bin/ticket/getticket")
    public Map<String, Object> ticket(@RequestParam("access_token") String accessToken, @RequestParam("type") String type) {
        Map<String, Object> map = ok();
        map.put("ticket", derive(type + "-", accessToken));
        map.put("expires_in", 7200);
        return map;
    }

    @GetMapping("/cgi-bin/template/get_all_private_template")
    public Map<String, Object> templates(@RequestParam("access_token") String accessToken) {
        Map<String, Object> map = ok();
        // The list is always empty, even after api_add_template, because added templates are not
        // stored.
        map.put("template_list", Collections.emptyList());
        return map;
    }

    @PostMapping("/cgi-bin/template/api_add_template")
    public Map<String, Object> addTemplate(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        Map<String, Object> map = ok();
        map.put("template_id", derive("tpl-", accessToken + "/" + body.get("template_id_short")));
        return map;
    }

    @PostMapping("/cgi-bin/message/template/send")
    public Map<String, Object> sendTemplate(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        Map<String, Object> map = ok();
        // The body is not read, so any recipient and template are accepted.
        map.put("msgid", msgId.incrementAndGet());
        return map;
    }

    @PostMapping("/cgi-bin/qrcode/create")
    public Map<String, Object> createQrcode(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body,
                                            HttpServletRequest request) {
        Map<String, Object> map = ok();
        String ticket = derive("qr-", accessToken + "/" + body.get("action_info"));
        map.put("ticket", ticket);
        map.put("expire_seconds", body.get("expire_seconds"));
        map.put("url", request.getRequestURL().toString().replace("/cgi-bin/qrcode/create", "/q/" + ticket));
        return map;
    }

    @PostMapping("/card/code/get")
    public Map<String, Object> queryCode(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        Map<String, Object> map = ok();
        map.put("openid", derive("o", body.get("code")));
        // Codes are never checked against created cards or past consumption, so every code reads
        // as consumable.
        map.put("can_consume", true);
        map.put("user_card_status", "NORMAL");
        // the stand-in keeps no validity per code: begin_time and end_time come back empty
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_id", derive("p", body.get("code")));
        card.put("begin_time", "");
        card.put("end_time", "");
        map.put("card", card);
        return map;
    }

    @PostMapping("/card/code/consume")
    public Map<String, Object> consumeCode(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        // Consumption is not recorded, so the same code can be consumed again, unlike WeChat,
        // which rejects a code that has already been used.
        Map<String, Object> map = ok();
        map.put("openid", derive("o", body.get("code")));
        map.put("card", Collections.singletonMap("card_id", derive("p", body.get("code"))));
        return map;
    }

    /** Cards created through this stand-in, by access token: card_id to the card body as sent. */
    private final Map<String, Map<String, Map<String, Object>>> cards = new ConcurrentHashMap<>();

    @PostMapping("/card/code/decrypt")
    public Map<String, Object> decryptCode(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        // The stand-in does not encrypt codes: the encrypt_code it hands out is the code itself.
        Map<String, Object> map = ok();
        map.put("code", body.get("encrypt_code"));
        return map;
    }

    @SuppressWarnings("unchecked")
    @PostMapping("/card/create")
    public Map<String, Object> createCard(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        Map<String, Object> card = new LinkedHashMap<>((Map<String, Object>) body.get("card"));
        // The id depends only on the token and the card contents, so an identical card created
        // again overwrites the stored one under the same id.
        String cardId = derive("p", accessToken + "/" + card);
        cards.computeIfAbsent(accessToken, k -> new ConcurrentHashMap<>()).put(cardId, card);
        Map<String, Object> map = ok();
        map.put("card_id", cardId);
        return map;
    }

    @PostMapping("/card/qrcode/create")
    public Map<String, Object> createCardQrcode(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body,
                                                HttpServletRequest request) {
        Map<String, Object> map = ok();
        String ticket = derive("qr-", accessToken + "/" + body.get("action_info"));
        map.put("ticket", ticket);
        map.put("url", request.getRequestURL().toString().replace("/card/qrcode/create", "/q/" + ticket));
        return map;
    }

    @PostMapping({"/card/update", "/card/modifystock"})
    public Map<String, Object> changeCard(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        Map<String, Object> map = ok();
        // Only the card's existence is checked; the update or stock change is not applied to the
        // stored body.
        if (!cards.getOrDefault(accessToken, Collections.emptyMap()).containsKey(String.valueOf(body.get("card_id")))) {
            map.put("errcode", 40073);
            map.put("errmsg", "invalid card id");
        }
        return map;
    }

    @PostMapping("/card/delete")
    public Map<String, Object> deleteCard(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        Map<String, Object> map = ok();
        if (cards.getOrDefault(accessToken, Collections.emptyMap()).remove(String.valueOf(body.get("card_id"))) == null) {
            map.put("errcode", 40073);
            map.put("errmsg", "invalid card id");
        }
        return map;
    }

    @PostMapping("/card/batchget")
    public Map<String, Object> batchGetCards(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        List<String> ids = new ArrayList<>(cards.getOrDefault(accessToken, Collections.emptyMap()).keySet());
        int offset = body.get("offset") == null ? 0 : ((Number) body.get("offset")).intValue();
        int count = body.get("count") == null ? 50 : ((Number) body.get("count")).intValue();
        Map<String, Object> map = ok();
        map.put("card_id_list", ids.subList(Math.min(offset, ids.size()), Math.min(offset + count, ids.size())));
        map.put("total_num", ids.size());
        return map;
    }

    @PostMapping("/card/get")
    public Map<String, Object> getCard(@RequestParam("access_token") String accessToken, @RequestBody Map<String, Object> body) {
        Map<String, Object> card = cards.getOrDefault(accessToken, Collections.emptyMap()).get(String.valueOf(body.get("card_id")));
        Map<String, Object> map = ok();
        if (card == null) {
            map.put("errcode", 40073);
            map.put("errmsg", "invalid card id");
        } else {
            map.put("card", card);
        }
        return map;
    }
}
