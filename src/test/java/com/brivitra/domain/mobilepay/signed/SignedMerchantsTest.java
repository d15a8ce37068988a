package com.brivitra.domain.mobilepay.signed;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantId;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantSignStatusNotSupportException;
import com.brivitra.domain.mobilepay.signed.lbf.service.SignLBFMerchantDomainService;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchantId;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchantRepository;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Signed merchants of the instalment (LBF) and Lakala channels: what is sent to the channel, and what is loaded back.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class SignedMerchantsTest {

    @Autowired
    private SignLBFMerchantDomainService signLBFMerchantDomainService;

    @Autowired
    private LklPolyMerchantRepository lklPolyMerchantRepository;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void anLbfMerchantStillWaitingForReviewIsNotSentAndKeepsItsStatus() {
        jdbc.update("INSERT INTO in_sign_lbf_merchant (merchant_id, sign_status, encrypted) VALUES (?, 1, 0)", System.nanoTime() % 100_000_000L);
        long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        assertThatThrownBy(() -> signLBFMerchantDomainService.submitToLbf(new LBFMerchantId(id)))
                .isInstanceOf(LBFMerchantSignStatusNotSupportException.class);
        assertThat(jdbc.queryForObject("SELECT sign_status FROM in_sign_lbf_merchant WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void aLakalaMerchantIsLoadedWithItsStoredDebitRate() {
        jdbc.update("INSERT INTO in_sign_lkl_poly_merchant (merchant_id, debit_rate) VALUES (?, 0.06)", System.nanoTime() % 100_000_000L);
        long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        assertThat(lklPolyMerchantRepository.fromId(new LklPolyMerchantId(id)).getSettleInfo().getDebitRate()).isEqualByComparingTo(new BigDecimal("0.06"));
    }
}
