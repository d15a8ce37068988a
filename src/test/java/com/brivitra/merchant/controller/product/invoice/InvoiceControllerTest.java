/*
 * Signs in a merchant and seeds one invoice row through jdbc, then checks the list, detail,
 * apply-info and setting endpoints. The last of these are answered by the invoice service whose
 * address StartConfigUtils holds.
 */
package com.brivitra.merchant.controller.product.invoice;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.merchant.common.StartConfigUtils;
import com.brivitra.merchant.KnownPortMerchantSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The merchant's invoices from MariaDB; the invoice service answered by its stand-in (/api/stub/invoice).
 */
class InvoiceControllerTest extends KnownPortMerchantSession {

    /**
     * Its public invoiceApi field holds the invoice service address, which one test blanks.
     */
    @Autowired
    private StartConfigUtils startConfig;

    @BeforeEach
    void seed() {
        login("test-invoice");
        jdbc.update("INSERT INTO in_invoice (serial_no, merchant_id, invoice_title, amount, status, apply_date, invoice_date) VALUES ('test-inv-1', ?, 'test-抬头', 12.50, 1, NOW(), NOW())", merchantId);
    }

    @Test
    void merchantListsAndReadsItsOwnInvoices() {
        String page = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";
        assertThat(post("/invoices/merchant-list", page)).contains("\"success\":true").contains("invoiceMerchantList").contains("test-抬头");
        assertThat(post("/invoices/store-list", page)).contains("invoiceStoreList").contains("test-抬头");
        assertThat(post("/invoices/merchant-info?serialNo=test-inv-1", null)).contains("\"success\":true").contains("test-抬头");
    }

    @Test
    void applyInfoAnswersFromTheInvoiceService() {
        assertThat(post("/invoices/apply-info", null)).contains("\"success\":true").contains("M-test-invoice");
        // The select-array call succeeds, and its answer does not carry code 500001.
        assertThat(post("/invoices/select-array", null)).contains("\"success\":true").doesNotContain("500001");
    }

    @Test
    void invoiceServiceCallsNeedItsAddress() {
        String saved = startConfig.invoiceApi;
        // With the address blanked the call answers code 500000. The finally restores it because
        // the bean is shared with later tests in the same context.
        startConfig.invoiceApi = "";
        try {
            assertThat(post("/invoices/select-array", null)).contains("500000");
        } finally {
            startConfig.invoiceApi = saved;
        }
    }

    @Test
    void invoiceBoundsAreCheckedBeforeTheServiceIsAsked() {
        // A negative minNum gets 500002 and a minNum above maxNum gets 500006, both before any
        // call to the service.
        assertThat(post("/invoices/invoice-set", "{\"minNum\":\"-1\",\"maxNum\":\"2\",\"enable\":1}")).contains("500002");
        assertThat(post("/invoices/invoice-set", "{\"minNum\":\"500\",\"maxNum\":\"200\",\"enable\":1}")).contains("500006");
        // within bounds the setting goes to the signing service (its stand-in), which does not accept it
        assertThat(post("/invoices/invoice-set", "{\"minNum\":\"500\",\"maxNum\":\"0\",\"enable\":1}")).contains("500001");
    }
}
