/*
 * Integration tests that run inside the full application context and its database. Each test seeds
 * rows with JdbcTemplate, calls one service or repository, then checks either the rows left behind
 * or the value returned. The pay-type tests go through
 * PufaMerchantPayTypeDomainService.addPayType, the round trip goes through SignPufaBankRepository,
 * and the last test compares XingYeSignRepository's result with PolyPayConfig. Seeded rows are
 * never deleted, so each test derives its merchant id from System.nanoTime to keep rows from
 * earlier runs from colliding.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivinia.agent.common.RSAUtils;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayTypeOpenException;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBank;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankId;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankRepository;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.service.config.PolyPayConfig;
import com.brivitra.domain.payment.service.pay.xingye.model.XingYeSignRepository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Opening a pay type of a merchant signed with Pufa bank: the channel (a billing service, here its stand-in) does not open it.
 * A Pufa signing written twice keeps its phones and id numbers readable; the Xingye signing signs with the platform's secret.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class PufaSigningServicesTest {

    @Autowired
    private PufaMerchantPayTypeDomainService payTypeService;

    @Autowired
    private SignPufaBankRepository signPufaBankRepository;

    @Autowired
    private XingYeSignRepository xingYeSignRepository;

    /**
     * Supplies the customer key that the Xingye signing is expected to carry in place of the
     * merchant's own secret.
     */
    @Autowired
    private PolyPayConfig polyPayConfig;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Seeds a pay type, a signing merchant and a merchant pay type row with the given status and a
     * bill rate of 0.6, then returns that last row's id, which addPayType takes. The merchant id
     * is a base plus nanoTime modulo 100,000, so a nanoTime ending in 12345 gives 9,312,345.
     */
    private long seedPayType(int status) {
        long merchantId = 9_300_000L + (System.nanoTime() % 100_000);
        jdbc.update("INSERT INTO in_xingye_pay_type (pay_type_id, pay_type_name) VALUES ('10000', '浦发测试微信')");
        // Every call inserts another pay type with the same name, so MAX(id) picks the row just
        // written.
        long typeId = jdbc.queryForObject("SELECT MAX(id) FROM in_xingye_pay_type WHERE pay_type_name = '浦发测试微信'", Long.class);
        jdbc.update("INSERT INTO in_sign_xing_ye_merchant (merchant_id, mch_id, is_have_wx_public) VALUES (?, 'PUFA-TEST', 0)", merchantId);
        jdbc.update("INSERT INTO in_xingye_merchant_pay_type (merchant_id, xy_pay_type_id, status, bill_rate) VALUES (?, ?, ?, 0.6)",
                merchantId, typeId, status);
        // queryForObject needs exactly one row, so this relies on the merchant id not having been
        // seeded before.
        return jdbc.queryForObject("SELECT id FROM in_xingye_merchant_pay_type WHERE merchant_id = ?", Long.class, merchantId);
    }

    @Test
    void payTypeStaysClosedWhenTheChannelDoesNotOpenIt() {
        long id = seedPayType(1);
        // A rate of 0.38 is not refused as out of bounds against the seeded 0.6, so the failure
        // here comes from the opening itself.
        assertThatThrownBy(() -> payTypeService.addPayType(id, "0.38", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeOpenException.class);
        // Status and api_code are read back to show that a refused opening leaves the row as it
        // was seeded.
        Map<String, Object> row = jdbc.queryForMap("SELECT status, api_code FROM in_xingye_merchant_pay_type WHERE id = ?", id);
        assertThat(((Number) row.get("status")).intValue()).isEqualTo(1);
        assertThat(row.get("api_code")).isNull();
    }

    @Test
    void openingIsRefusedOutsideTheRateBoundsForAnOpenTypeOrAnUnknownOne() {
        long id = seedPayType(0);
        // The seeded row would also be refused as already open, yet 0.7 raises the bounds
        // exception, so the rate is checked before the open state.
        assertThatThrownBy(() -> payTypeService.addPayType(id, "0.7", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeBillRateOutOfBoundsException.class);
        assertThatThrownBy(() -> payTypeService.addPayType(id, "0.38", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeOpenException.class).hasMessageContaining("已开通");
        // An id of -1 reaches the not-exist case rather than either of the checks above.
        assertThatThrownBy(() -> payTypeService.addPayType(-1L, "0.38", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeNotExistException.class);
    }

    @Test
    void aSigningWrittenTwiceIsReadBackInPlainText() throws Exception {
        long merchantId = 9_400_000L + (System.nanoTime() % 100_000);
        // The detail and account rows start with encrypted set to 0 and plain values, and the
        // detail's generated id is what SignPufaBankId wraps below.
        jdbc.update("INSERT INTO in_sign_xing_ye_merchant_detail (merchant_id, pay_channel_id, status, encrypted, tel, id_code) VALUES (?, 6, 1, 0, '13800000001', '110101199001011234')", merchantId);
        long detailId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_sign_xing_ye_merchant (merchant_id, pay_channel_id) VALUES (?, 6)", merchantId);
        jdbc.update("INSERT INTO in_sign_xing_ye_account (merchant_id, pay_channel_id, encrypted, tel, account_code) VALUES (?, 6, 0, '13800000002', '6222000011112222')", merchantId);
        // RSAUtils keeps its keys in static fields. The current keys are saved so the finally
        // block can restore them for later tests in the shared context, even when an assertion
        // fails.
        Object publicKey = ReflectionTestUtils.getField(RSAUtils.class, "publicKey");
        Object privateKey = ReflectionTestUtils.getField(RSAUtils.class, "privateKey");
        // A fresh 1024-bit RSA pair is installed, so whatever RSAUtils does during this write and
        // read uses one known pair.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        ReflectionTestUtils.setField(RSAUtils.class, "publicKey", keys.getPublic());
        ReflectionTestUtils.setField(RSAUtils.class, "privateKey", keys.getPrivate());
        try {
            SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(detailId));
            // The loaded signing is written through update and then through both save methods
            // before it is read again.
            signPufaBankRepository.update(signPufaBank);
            signPufaBankRepository.saveDetailInfo(signPufaBank.getSignPufaBankMerchantDetail());
            signPufaBankRepository.saveAccountInfo(signPufaBank.getSignPufaBankAccount());
            SignPufaBank loaded = signPufaBankRepository.fromId(new SignPufaBankId(detailId));
            assertThat(loaded.getSignPufaBankMerchantDetail().getTel()).isEqualTo("13800000001");
            assertThat(loaded.getSignPufaBankMerchantDetail().getIdCode()).isEqualTo("110101199001011234");
            assertThat(loaded.getSignPufaBankAccount().getAccountCode()).isEqualTo("6222000011112222");
        } finally {
            ReflectionTestUtils.setField(RSAUtils.class, "publicKey", publicKey);
            ReflectionTestUtils.setField(RSAUtils.class, "privateKey", privateKey);
        }
    }

    @Test
    void theXingyeSigningCarriesThePlatformSecretNotTheMerchantKey() {
        long merchantId = 9_500_000L + (System.nanoTime() % 100_000);
        // The row carries its own secret_key, yet the signing must expose the configured customer
        // key instead.
        jdbc.update("INSERT INTO in_sign_xing_ye_merchant (merchant_id, pay_channel_id, mch_id, secret_key) VALUES (?, 7, 'XY-TEST', 'merchant-secret')", merchantId);
        assertThat(xingYeSignRepository.fromMerchantId(new MerchantId(merchantId), new PayChannelId(7)).getCustomerSecret())
                .isEqualTo(polyPayConfig.getCustomerKey());
    }
}
