package com.brivitra.merchant.controller.product.invoice;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.merchant.common.StartConfigUtils;
import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The merchant's invoices from MariaDB; the invoice service calls refused while its address is not set.
 */
class InvoiceControllerTest extends MerchantSession {

    @Autowired
    private StartConfigUtils startConfig;

    @BeforeEach
    void seed() {
        login("t2-invoice");
        jdbc.update("INSERT INTO in_invoice (serial_no, merchant_id, invoice_title, amount, status, apply_date, invoice_date) VALUES ('t2-inv-1', ?, 't2-抬头', 12.50, 1, NOW(), NOW())", merchantId);
    }

    @Test
    void merchantListsAndReadsItsOwnInvoices() {
        String page = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";
        assertThat(post("/invoices/merchant-list", page)).contains("\"success\":true").contains("invoiceMerchantList").contains("t2-抬头");
        assertThat(post("/invoices/store-list", page)).contains("invoiceStoreList").contains("t2-抬头");
        assertThat(post("/invoices/merchant-info?serialNo=t2-inv-1", null)).contains("\"success\":true").contains("t2-抬头");
    }

    @Test
    void invoiceServiceCallsNeedItsAddress() {
        assertThat(post("/invoices/invoice-set", "{\"minNum\":\"1\",\"maxNum\":\"2\",\"enable\":1}")).contains("500000");
        assertThat(post("/invoices/select-array", null)).contains("500000");
    }

    @Test
    void invoiceBoundsAreCheckedBeforeTheServiceIsAsked() {
        String saved = startConfig.invoiceApi;
        startConfig.invoiceApi = "http://localhost:1";
        try {
            assertThat(post("/invoices/invoice-set", "{\"minNum\":\"-1\",\"maxNum\":\"2\",\"enable\":1}")).contains("500002");
            assertThat(post("/invoices/invoice-set", "{\"minNum\":\"500\",\"maxNum\":\"200\",\"enable\":1}")).contains("500006");
            // within bounds the invoice service (its stand-in) is asked, and does not accept
            assertThat(post("/invoices/invoice-set", "{\"minNum\":\"500\",\"maxNum\":\"0\",\"enable\":1}")).contains("500001");
        } finally {
            startConfig.invoiceApi = saved;
        }
    }
}
