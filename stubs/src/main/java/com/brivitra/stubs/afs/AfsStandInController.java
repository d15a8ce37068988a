// Stand-in for Aliyun's AFS slide verification: the slide that the log-in page's widget passes (it hands out a session id and
// a signature for the page's token) and the AuthenticateSig call of the AFS SDK; reached through the setting aliyun.afs.domain.
package com.brivitra.stubs.afs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 滑动验证替身：滑过一次得到的会话号与签名，只能通过一次与同一 token、场景的验签
 */
@Controller
@RequestMapping("/stub/afs")
public class AfsStandInController {

    /** 已滑过、尚未验签的会话号 -> token|场景|签名 */
    private final Map<String, String> passed = new ConcurrentHashMap<>();

    @RequestMapping(value = "/slide", produces = "application/json")
    @ResponseBody
    public Map<String, Object> slide(@RequestParam String token, @RequestParam String scene) {
        Map<String, Object> result = new HashMap<>();
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        String sig = UUID.randomUUID().toString().replace("-", "");
        passed.put(sessionId, token + "|" + scene + "|" + sig);
        result.put("token", token);
        result.put("csessionid", sessionId);
        result.put("sig", sig);
        return result;
    }

    @RequestMapping(produces = "application/json")
    @ResponseBody
    public Map<String, Object> authenticateSig(@RequestParam(name = "SessionId", required = false) String sessionId, @RequestParam(name = "Token", required = false) String token,
            @RequestParam(name = "Scene", required = false) String scene, @RequestParam(name = "Sig", required = false) String sig) {
        Map<String, Object> result = new HashMap<>();
        String slid = sessionId == null ? null : passed.remove(sessionId);
        boolean pass = slid != null && slid.equals(token + "|" + scene + "|" + sig);
        result.put("RequestId", UUID.randomUUID().toString());
        result.put("Code", pass ? 100 : 900);
        result.put("Msg", pass ? "pass" : "sig check failed");
        result.put("RiskLevel", "");
        result.put("Detail", "");
        return result;
    }
}
