/*
 * Signs in a merchant and seeds one product type with one product through jdbc, then checks the
 * product endpoints' JSON answers together with the audit and use rows they write.
 */
package com.brivitra.merchant.controller.product;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Products of each type with the merchant's audit status; applying for one, once.
 */
class ProductControllerTest extends MerchantSession {

    private Long productId;

    @BeforeEach
    void seed() {
        login("test-product", "90001", "90002");
        jdbc.update("INSERT INTO in_product_type (name, sort) VALUES ('test-类型', 1)");
        Long typeId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_product (product_type_id, name, description, sort) VALUES (?, 'test-产品', '说明', 1)", typeId);
        // The product's generated id, used in every request below.
        productId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    @Test
    void listShowsTheProductThenItsAuditAfterApplying() {
        assertThat(post("/product/core", null)).contains("\"success\":true").contains("test-类型").contains("test-产品");
        assertThat(post("/product/apply?id={id}", null, productId)).contains("\"success\":true");
        // Applying creates the merchant's audit row for the product with status 1.
        assertThat(jdbc.queryForObject("SELECT status FROM in_product_audit WHERE merchant_id = ? AND product_id = ?", Integer.class, merchantId, productId))
                .isEqualTo(1);
        // A second apply for the same product is refused with code 018001 instead of success.
        assertThat(post("/product/apply?id={id}", null, productId)).contains("018001");
    }

    @Test
    void invoiceApplyRecordsTheMerchantsUseOfTheProduct() {
        assertThat(post("/product/invoice-apply?productId={id}", null, productId)).contains("\"success\":true");
        // The invoice apply writes a use row for this merchant and product, with agent_id expected
        // to be 2.
        assertThat(jdbc.queryForObject("SELECT agent_id FROM in_merchant_use_product WHERE merchant_id = ? AND product_id = ?", Long.class, merchantId, productId))
                .isEqualTo(2L);
    }
}
