/*
 * Writes an audit row for product 77001 of the logged-in merchant, then reads the audit progress
 * of that product and of one that has no row.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.Test;

/**
 * The audit record of one of the merchant's products.
 */
class AgentProductAuditControllerTest extends MerchantSession {

    @Test
    void auditProgressIsTheMerchantsOwnRecord() {
        login("test-audit");
        jdbc.update("INSERT INTO in_product_audit (merchant_id, product_id, status, enable) VALUES (?, 77001, 3, 1)", merchantId);
        assertThat(post("/product-audit/query-audit-progress/77001", null)).contains("\"success\":true").contains("\"status\":3");
        // A product with no audit row still answers success, only without a status.
        assertThat(post("/product-audit/query-audit-progress/77002", null)).contains("\"success\":true").doesNotContain("\"status\"");
    }
}
