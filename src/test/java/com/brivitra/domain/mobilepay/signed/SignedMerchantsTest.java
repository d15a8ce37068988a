/*
 * Loads signed-merchant, rate and audit-message rows through the running program's beans after
 * writing them with plain SQL. It checks that the LBF submit refuses a merchant whose sign status
 * does not allow it, and that each repository maps stored columns onto its domain object. Merchant
 * ids are taken from the nanosecond clock modulo 100,000,000, so they stay within eight digits and
 * differ between runs. Each test reads back the id its own insert produced through LAST_INSERT_ID.
 */
package com.brivitra.domain.mobilepay.signed;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.domain.mobilepay.audit.model.SignAuditMSg;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgId;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgRepository;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantId;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantSignStatusNotSupportException;
import com.brivitra.domain.mobilepay.signed.lbf.service.SignLBFMerchantDomainService;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchantId;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchantRepository;
import com.brivitra.domain.mobilepay.signed.wx.model.Prorata;
import com.brivitra.domain.mobilepay.signed.wx.model.ProrataId;
import com.brivitra.domain.mobilepay.signed.wx.model.ProrataRepository;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Signed merchants of the instalment (LBF) and Lakala channels: what is sent to the channel, and what is loaded back.
 * A signing's rate row and its audit message are loaded back as stored.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class SignedMerchantsTest {

    @Autowired
    private SignLBFMerchantDomainService signLBFMerchantDomainService;

    @Autowired
    private LklPolyMerchantRepository lklPolyMerchantRepository;

    @Autowired
    private ProrataRepository prorataRepository;

    @Autowired
    private SignAuditMSgRepository signAuditMSgRepository;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void anLbfMerchantStillWaitingForReviewIsNotSentAndKeepsItsStatus() {
        // Sign status 1 is the waiting-for-review state this test is about, and encrypted is 0.
        jdbc.update("INSERT INTO in_sign_lbf_merchant (merchant_id, sign_status, encrypted) VALUES (?, 1, 0)", System.nanoTime() % 100_000_000L);
        long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // Submitting is refused with the not-supported exception for this status.
        assertThatThrownBy(() -> signLBFMerchantDomainService.submitToLbf(new LBFMerchantId(id)))
                .isInstanceOf(LBFMerchantSignStatusNotSupportException.class);
        // The refused submit did not change the stored status, which is still 1.
        assertThat(jdbc.queryForObject("SELECT sign_status FROM in_sign_lbf_merchant WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void aLakalaMerchantIsLoadedWithItsStoredDebitRate() {
        jdbc.update("INSERT INTO in_sign_lkl_poly_merchant (merchant_id, debit_rate) VALUES (?, 0.06)", System.nanoTime() % 100_000_000L);
        long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The debit_rate column comes back inside the settle info, compared by value so scale does
        // not matter.
        assertThat(lklPolyMerchantRepository.fromId(new LklPolyMerchantId(id)).getSettleInfo().getDebitRate()).isEqualByComparingTo(new BigDecimal("0.06"));
    }

    @Test
    void aRateRowIsLoadedWithItsIdAndRates() {
        jdbc.update("INSERT INTO in_prorata (old_prorata, new_prorata, effect_time) VALUES (0.38, 0.25, NOW())");
        long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        Prorata prorata = prorataRepository.fromId(new ProrataId(id));
        assertThat(prorata.getId().getId()).isEqualTo(id);
        // The rates come back as doubles, so the stored 0.38 and 0.25 are compared as those double
        // values.
        assertThat(prorata.getOldProrata()).isEqualTo(0.38);
        assertThat(prorata.getNewProrata()).isEqualTo(0.25);
        assertThat(prorata.getEffectTime()).isNotNull();
    }

    @Test
    void anAuditMessageIsLoadedWithItsIdMerchantAndText() {
        long merchantId = System.nanoTime() % 100_000_000L;
        jdbc.update("INSERT INTO in_sign_audit_msg (merchant_id, pay_channel_id, message, creator, create_time) VALUES (?, 13, '资料不全', 0, '2020-01-02 03:04:05')", merchantId);
        long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        SignAuditMSg msg = signAuditMSgRepository.fromId(new SignAuditMSgId(id));
        assertThat(msg.getId().getId()).isEqualTo(id);
        // The merchant id is wrapped in its own id type, and its inner value must match what was
        // inserted.
        assertThat(msg.getMerchantId().getId()).isEqualTo(merchantId);
        assertThat(msg.getMessage()).isEqualTo("资料不全");
        // The expected time is given as ISO text, which AssertJ parses before comparing it with
        // the stored 2020-01-02 03:04:05.
        assertThat(msg.getCreateTime()).isEqualTo("2020-01-02T03:04:05");
    }
}
