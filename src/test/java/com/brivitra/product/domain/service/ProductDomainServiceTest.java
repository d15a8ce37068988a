/*
 * Calls the domain service to approve an invoice audit on a newly inserted merchant and checks
 * that the invoice service's refusal throws and leaves the audit row as it was.
 */
package com.brivitra.product.domain.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.KnownPortMerchantSession;
import com.brivitra.product.domain.service.model.SubmitInvoiceAudit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The invoice product's audit, as the domain service decides it; the invoice service answered by its stand-in
 * (/api/stub/invoice), which refuses a merchant without a merchant number.
 */
class ProductDomainServiceTest extends KnownPortMerchantSession {

    @Autowired
    private ProductDomainService productDomainService;

    @Test
    void anInvoiceApprovalTheInvoiceServiceRefusesFailsAndLeavesTheAudit() {
        // The merchant row carries no merchant number, which is what the invoice service refuses.
        jdbc.update("INSERT INTO in_merchant (name, flag_id, manager_id, agent_id, p_agent_id, customer_service_id, status) VALUES ('test-invoice-audit', '', 1, 2, 3, 4, 0)");
        Long merchant = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_product_audit (merchant_id, product_id, status, enable) VALUES (?, 15, 2, 0)", merchant);
        Long audit = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);

        SubmitInvoiceAudit approve = new SubmitInvoiceAudit();
        approve.setProductAuditId(audit);
        // The audit starts at status 2 and the assertion below expects 2 again after the throw, so
        // a partial write by the service would show there.
        approve.setStatus(1L);
        approve.setManagerId(1L);
        assertThatThrownBy(() -> productDomainService.submitInvoiceAudit(approve)).isInstanceOf(BaseException.class);
        assertThat(jdbc.queryForObject("SELECT status FROM in_product_audit WHERE id = ?", Integer.class, audit)).isEqualTo(2);
    }
}
