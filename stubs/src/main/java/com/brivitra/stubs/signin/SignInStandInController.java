// Stand-in for the WeChat and Alipay web sign-in (OAuth) servers that the QR code pay pages call; reached through the settings wx.oauth.domain, wx.api.domain, ali.oauth.domain and ali.gateway.url.
package com.brivitra.stubs.signin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Controller;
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

    private String issue(String redirectUri, String codeName, String state) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, "u" + code.substring(0, 16));
        String sep = redirectUri.contains("?") ? "&" : "?";
        return "redirect:" + redirectUri + sep + codeName + "=" + code + (state == null ? "" : "&state=" + state);
    }

    @RequestMapping("/wx/connect/oauth2/authorize")
    public String wxAuthorize(@RequestParam("redirect_uri") String redirectUri, @RequestParam(required = false) String state) {
        return issue(redirectUri, "code", state);
    }

    @RequestMapping(value = "/wx/sns/oauth2/access_token", produces = "application/json")
    @ResponseBody
    public Map<String, Object> wxAccessToken(@RequestParam(required = false) String code) {
        Map<String, Object> result = new HashMap<>();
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

    @RequestMapping(value = "/ali/gateway", produces = "application/json")
    @ResponseBody
    public Map<String, Object> aliGateway(@RequestParam(required = false) String method, @RequestParam(required = false) String code) {
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> result = new HashMap<>();
        String user = "alipay.system.oauth.token".equals(method) && code != null ? codes.remove(code) : null;
        if (user == null) {
            body.put("code", "40002");
            body.put("msg", "Invalid Arguments");
            body.put("sub_code", "isv.code-invalid");
            result.put("error_response", body);
            return result;
        }
        body.put("user_id", "2088" + Math.abs((long) user.hashCode()));
        body.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        body.put("expires_in", 1296000);
        result.put("alipay_system_oauth_token_response", body);
        return result;
    }
}
