package com.brivitra.domain.mobilepay.signed.pufa.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayTypeOpenException;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Opening a pay type of a merchant signed with Pufa bank: the channel (a billing service, here its stand-in) does not open it.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class PufaSigningServicesTest {

    @Autowired
    private PufaMerchantPayTypeDomainService payTypeService;

    @Autowired
    private JdbcTemplate jdbc;

    private long seedPayType(int status) {
        long merchantId = 9_300_000L + (System.nanoTime() % 100_000);
        jdbc.update("INSERT INTO in_xingye_pay_type (pay_type_id, pay_type_name) VALUES ('10000', '浦发测试微信')");
        long typeId = jdbc.queryForObject("SELECT MAX(id) FROM in_xingye_pay_type WHERE pay_type_name = '浦发测试微信'", Long.class);
        jdbc.update("INSERT INTO in_sign_xing_ye_merchant (merchant_id, mch_id, is_have_wx_public) VALUES (?, 'PUFA-TEST', 0)", merchantId);
        jdbc.update("INSERT INTO in_xingye_merchant_pay_type (merchant_id, xy_pay_type_id, status, bill_rate) VALUES (?, ?, ?, 0.6)",
                merchantId, typeId, status);
        return jdbc.queryForObject("SELECT id FROM in_xingye_merchant_pay_type WHERE merchant_id = ?", Long.class, merchantId);
    }

    @Test
    void payTypeStaysClosedWhenTheChannelDoesNotOpenIt() {
        long id = seedPayType(1);
        assertThatThrownBy(() -> payTypeService.addPayType(id, "0.38", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeOpenException.class);
        Map<String, Object> row = jdbc.queryForMap("SELECT status, api_code FROM in_xingye_merchant_pay_type WHERE id = ?", id);
        assertThat(((Number) row.get("status")).intValue()).isEqualTo(1);
        assertThat(row.get("api_code")).isNull();
    }

    @Test
    void openingIsRefusedOutsideTheRateBoundsForAnOpenTypeOrAnUnknownOne() {
        long id = seedPayType(0);
        assertThatThrownBy(() -> payTypeService.addPayType(id, "0.7", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeBillRateOutOfBoundsException.class);
        assertThatThrownBy(() -> payTypeService.addPayType(id, "0.38", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeOpenException.class).hasMessageContaining("已开通");
        assertThatThrownBy(() -> payTypeService.addPayType(-1L, "0.38", "app", "key", "partner"))
                .isInstanceOf(PufaMerchantPayTypeNotExistException.class);
    }
}
