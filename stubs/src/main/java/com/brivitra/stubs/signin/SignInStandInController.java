// Stand-in for the WeChat and Alipay web sign-in (OAuth) servers that the QR code pay pages call, Alipay's app authorisation
// page and its open-platform gateway (app authorisation token, shop query, cash red packets), answering signed with the key
// ali.gateway.privateKey; reached through the settings wx.oauth.domain, wx.api.domain, ali.oauth.domain and ali.gateway.url.
package com.brivitra.stubs.signin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 网页授权替身：授权页直接带一次性 code 跳回 redirect_uri，code 只能换取一次付款人标识
 */
@Controller
@RequestMapping("/stub")
public class SignInStandInController {

    /** 已发出、尚未换取的 code */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    /** 已发出的应用授权令牌 -> 授权商户的支付宝用户号 */
    private final Map<String, String> appTokens = new ConcurrentHashMap<>();

    /** 已领过的红包：活动号/账号 */
    private final Set<String> triggered = ConcurrentHashMap.newKeySet();

    @Value("${ali.gateway.privateKey:}")
    private String privateKey;

    private String issue(String redirectUri, String codeName, String state) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, "u" + code.substring(0, 16));
        String sep = redirectUri.contains("?") ? "&" : "?";
        return "redirect:" + redirectUri + sep + codeName + "=" + code + (state == null ? "" : "&state=" + state);
    }

    /**
     * Both appid and scope are ignored in this stub, which redirects at once; WeChat rejects an
     * unknown appid and shows the user a consent page for the snsapi_userinfo scope.
     */
    @RequestMapping("/wx/connect/oauth2/authorize")
    public String wxAuthorize(@RequestParam("redirect_uri") String redirectUri, @RequestParam(required = false) String state) {
        return issue(redirectUri, "code", state);
    }

    @RequestMapping(value = "/wx/sns/oauth2/access_token", produces = "application/json")
    @ResponseBody
    public Map<String, Object> wxAccessToken(@RequestParam(required = false) String code) {
        Map<String, Object> result = new HashMap<>();
        // A code issued here stays valid until it is exchanged, with no time limit; WeChat's codes
        // also lapse after five minutes.
        String user = code == null ? null : codes.remove(code);
        if (user == null) {
            result.put("errcode", 40029);
            result.put("errmsg", "invalid code");
            return result;
        }
        result.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        result.put("expires_in", 7200);
        result.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        result.put("openid", "o" + user);
        result.put("scope", "snsapi_base");
        return result;
    }

    @RequestMapping("/ali/oauth2/publicAppAuthorize.htm")
    public String aliAuthorize(@RequestParam("redirect_uri") String redirectUri, @RequestParam(required = false) String state) {
        return issue(redirectUri, "auth_code", state);
    }

    /** 第三方应用授权页：带一次性 app_auth_code 跳回 redirect_uri，请求的其余参数（如 state、times）原样带回 */
    @RequestMapping("/ali/oauth2/appToAppAuth.htm")
    public String aliAppAuthorize(@RequestParam Map<String, String> params) {
        StringBuilder rest = new StringBuilder();
        params.forEach((name, value) -> rest.append(name.equals("redirect_uri") ? "" : "&" + name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8)));
        return issue(params.get("redirect_uri"), "app_auth_code", null) + rest;
    }

    private static String userOf(String user) {
        return "2088" + Math.abs((long) user.hashCode());
    }

    @RequestMapping("/ali/gateway")
    @ResponseBody
    public String aliGateway(@RequestParam Map<String, String> params) throws Exception {
        // Neither app_id nor the request's sign parameter is checked in this stub, whereas the
        // Alipay gateway refuses a request whose signature does not verify.
        String method = String.valueOf(params.get("method"));
        JSONObject biz = JSON.parseObject(params.getOrDefault("biz_content", "{}"));
        Map<String, Object> body = new HashMap<>();
        String code = "alipay.open.auth.token.app".equals(method) ? biz.getString("code") : params.get("code");
        String user = code != null ? codes.remove(code) : appTokens.get(String.valueOf(params.get("app_auth_token")));
        if ("alipay.system.oauth.token".equals(method) && user != null) {
            body.put("user_id", userOf(user));
            body.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            body.put("expires_in", 1296000);
        } else if ("alipay.open.auth.token.app".equals(method) && user != null) {
            String token = UUID.randomUUID().toString().replace("-", "");
            appTokens.put(token, userOf(user));
            body.put("user_id", userOf(user));
            body.put("auth_app_id", params.get("app_id"));
            body.put("app_auth_token", token);
            body.put("app_refresh_token", UUID.randomUUID().toString().replace("-", ""));
            body.put("expires_in", "31536000");
            body.put("re_expires_in", "32140800");
        } else if ("alipay.offline.market.shop.batchquery".equals(method) && user != null) {
            // 授权商户只有一家门店，门店号由其支付宝用户号得出
            body.put("shop_ids", new String[] {user + "01"});
            body.put("total_page_no", "1");
            body.put("current_page_no", "1");
        } else if ("alipay.offline.market.shop.querydetail".equals(method) && user != null && (user + "01").equals(biz.getString("shop_id"))) {
            body.put("shop_id", biz.getString("shop_id"));
            body.put("audit_status", "AUDIT_SUCCESS");
        } else if ("alipay.marketing.campaign.cash.trigger".equals(method) && StringUtils.hasText(biz.getString("login_id"))
                && StringUtils.hasText(biz.getString("crowd_no"))) {
            boolean first = triggered.add(biz.getString("crowd_no") + "/" + biz.getString("login_id"));
            body.put("trigger_result", String.valueOf(first));
            body.put("repeat_trigger_flag", first ? "N" : "Y");
            body.put("coupon_name", biz.getString("crowd_no") + " 现金红包");
            // 随机金额：由活动号与账号得出，0.01 至 1.00 元
            body.put("prize_amount", String.format("%.2f", (1 + Math.abs((long) (biz.getString("crowd_no") + biz.getString("login_id")).hashCode()) % 100) / 100.0));
        } else {
            body.put("code", "40002");
            body.put("msg", "Invalid Arguments");
            body.put("sub_code", "isv.invalid-arguments");
            body.put("sub_msg", "参数无效：" + method);
            return signed("error_response", body, params.get("sign_type"));
        }
        body.put("code", "10000");
        body.put("msg", "Success");
        return signed(method.replace('.', '_') + "_response", body, params.get("sign_type"));
    }

    /** 应答节点按请求的签名方式（RSA2 即 SHA256withRSA，否则 SHA1withRSA）用网关私钥签名 */
    private String signed(String node, Map<String, Object> body, String signType) throws Exception {
        String content = JSON.toJSONString(body);
        Signature signature = Signature.getInstance("RSA2".equals(signType) ? "SHA256withRSA" : "SHA1withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return "{\"" + node + "\":" + content + ",\"sign\":\"" + Base64.getEncoder().encodeToString(signature.sign()) + "\"}";
    }
}
