// Stand-in for the outside invoice (tax) service at invoice.api.domain, which can't be had here: a plain stand-in, no invoicing.
package com.brivitra.stubs.invoice;

import com.alibaba.fastjson.JSONObject;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers {success, data} as the callers parse it. No application or setting reaches it (both go through the signing
 * SDK's stand-in, which refuses), so a merchant is known by its number only: nothing applied, nothing set, no invoices.
 * A request that names no merchant number is refused (success false).
 */
@RestController
@RequestMapping("/stub/invoice")
public class InvoiceServiceStubController {

    private static Map<String, Object> answer(boolean success, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("success", success);
        map.put("data", data);
        if (!success) {
            map.put("errMsg", "merchantNum missing");
        }
        return map;
    }

    /** the merchant number from the query string, else from the JSON body */
    private static String merchantNum(String param, String body) {
        if (StringUtils.hasText(param)) {
            return param;
        }
        JSONObject json = StringUtils.hasText(body) ? JSONObject.parseObject(body) : null;
        return json == null ? null : json.getString("merchantNum");
    }

    private static Map<String, Object> forMerchant(String merchantNum, Object data) {
        return StringUtils.hasText(merchantNum) ? answer(true, data) : answer(false, null);
    }

    /** the connection test asks the base address */
    @GetMapping
    public Map<String, Object> alive() {
        return answer(true, null);
    }

    /** the form (organisation) tree: none held */
    @PostMapping("/api/form/list")
    public Map<String, Object> formList() {
        return answer(true, Collections.emptyList());
    }

    /** the merchant's application: only its number, not applied */
    @PostMapping("/api/invoice-apply/info")
    public Map<String, Object> applyInfo(@RequestParam(required = false) String merchantNum, @RequestBody(required = false) String body) {
        String num = merchantNum(merchantNum, body);
        return forMerchant(num, Collections.singletonMap("merchantNum", num));
    }

    /** the merchant's invoice setting: none set */
    @PostMapping({"/api/invoice-setting-query", "/api/invoice-query-set"})
    public Map<String, Object> settingQuery(@RequestParam(required = false) String merchantNum, @RequestBody(required = false) String body) {
        String num = merchantNum(merchantNum, body);
        return forMerchant(num, Collections.singletonMap("merchantNum", num));
    }

    /** the merchant's invoices: none issued */
    @PostMapping("/api/invoice-query/list")
    public Map<String, Object> invoiceList(@RequestBody(required = false) String body) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", 0);
        page.put("items", Collections.emptyList());
        return forMerchant(merchantNum(null, body), page);
    }
}
