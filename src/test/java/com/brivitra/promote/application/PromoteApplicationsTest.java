/*
 * Calls the agent-side application services directly in the Spring context; each test inserts the
 * merchant or agent rows it needs, then reads the tables the service writes. Rows are found again
 * by a fixed name and MAX(id), so each test picks the newest row of its own name. Fixed manager
 * and ISV ids keep one test's rows apart from another's.
 */
package com.brivitra.promote.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.promote.application.command.CreateManagerCommand;
import com.brivitra.promote.application.command.UpdateIsvFeeRateCommand;
import com.brivitra.promote.application.command.UpdateMerchantFeeRateCommand;
import com.brivitra.promote.domain.agent.exception.AgentAuthorityException;
import com.brivitra.promote.domain.manager.exception.ManagerMobilePhoneExistException;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The agents' applications: a merchant's fee-rate setting, a salesman's account and an agent's review, on rows in MariaDB.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class PromoteApplicationsTest {

    @Autowired
    private MerchantFeeRateApplication merchantFeeRateApplication;

    @Autowired
    private ManagerApplication managerApplication;

    @Autowired
    private AgentApplication agentApplication;

    @Autowired
    private IsvFeeRateApplication isvFeeRateApplication;

    @Autowired
    private SubAgentApplication subAgentApplication;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Returns the newest merchant with the test name, which is the row just inserted only if no
     * other insert of that name lands between the two statements.
     */
    private long seedMerchant(long managerId) {
        jdbc.update("INSERT INTO in_merchant (name, agent_id, manager_id, p_agent_id, customer_service_id, status, province, city, create_time)"
                + " VALUES ('费率测试商户', 1, ?, 1, 1, 0, 1, 1, NOW())", managerId);
        return jdbc.queryForObject("SELECT MAX(id) FROM in_merchant WHERE name = '费率测试商户'", Long.class);
    }

    /**
     * Channel 1, entry 0 and the pay and commission rates are fixed; a null managerId goes with
     * the ForAll call, a set one with the ForSelf call.
     */
    private UpdateMerchantFeeRateCommand feeRate(long merchantId, Long managerId, String rate) {
        UpdateMerchantFeeRateCommand command = new UpdateMerchantFeeRateCommand();
        command.setMerchantId(merchantId);
        command.setManagerId(managerId);
        command.setPayChannelId(1);
        command.setPayEntry(0);
        command.setFeeRate(new BigDecimal(rate));
        command.setPayFeeRate(new BigDecimal("0.2"));
        command.setCommissionRate(new BigDecimal("0.1"));
        return command;
    }

    @Test
    void merchantFeeRateIsSetThenChangedForTheNextDayInTheSameRow() {
        long merchantId = seedMerchant(9101);
        // The second save for the same merchant, channel and entry adds no row: the first rate
        // stays in fee_rate and 0.38 goes to new_fee_rate, as the query below checks.
        merchantFeeRateApplication.saveBasicFeeRateSettingForAll(feeRate(merchantId, null, "0.6"));
        merchantFeeRateApplication.saveBasicFeeRateSettingForAll(feeRate(merchantId, null, "0.38"));

        Map<String, Object> row = jdbc.queryForMap(
                "SELECT COUNT(*) n, MAX(fee_rate) fee, MAX(new_fee_rate) newFee FROM in_merchant_fee_rate_setting WHERE merchant_id = ?", merchantId);
        assertThat(((Number) row.get("n")).intValue()).isEqualTo(1);
        // With one row, MAX returns that row's values; isEqualByComparingTo ignores scale, so 0.60
        // would pass as 0.6.
        assertThat((BigDecimal) row.get("fee")).isEqualByComparingTo("0.6");
        assertThat((BigDecimal) row.get("newFee")).isEqualByComparingTo("0.38");
    }

    @Test
    void isvFeeRateChangeTakesEffectTheNextDay() throws Exception {
        UpdateIsvFeeRateCommand command = new UpdateIsvFeeRateCommand();
        command.setIsvId(9301L);
        command.setPayChannelId(1);
        command.setPayEntry(0);
        command.setFeeRate(new BigDecimal("0.6"));
        command.setPayFeeRate(new BigDecimal("0.2"));
        command.setCommissionRate(new BigDecimal("0.1"));
        isvFeeRateApplication.saveBasicFeeRateSetting(command);
        command.setFeeRate(new BigDecimal("0.38"));
        isvFeeRateApplication.saveBasicFeeRateSetting(command);

        // Run on any day D, the newest effective_time must be midnight at the start of D+1 in the
        // JVM's default zone.
        Timestamp effective = jdbc.queryForObject("SELECT MAX(effective_time) FROM in_isv_fee_rate_setting WHERE isv_id = 9301", Timestamp.class);
        assertThat(effective.toLocalDateTime()).isEqualTo(LocalDate.now().plusDays(1).atStartOfDay());
    }

    @Test
    void channelAgentsBonusRateIsStored() {
        jdbc.update("INSERT INTO in_agent (company_name, manager_id, recommend_id, customer_service_id, p_id, status, level, term, province, city, create_time)"
                + " VALUES ('抽成测试渠道商', 1, 1, 1, 1, 2, 0, 0, 1, 1, NOW())");
        long subAgentId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent WHERE company_name = '抽成测试渠道商'", Long.class);

        // The rate is read back from the same in_agent row, so the call must write bonus_rate
        // there.
        subAgentApplication.saveSubAgentBonusRateForAll(subAgentId, new BigDecimal("0.15"));

        assertThat(jdbc.queryForObject("SELECT bonus_rate FROM in_agent WHERE id = ?", BigDecimal.class, subAgentId)).isEqualByComparingTo("0.15");
    }

    @Test
    void salesmanMayNotSetTheFeeRateOfAnotherSalesmansMerchant() {
        long merchantId = seedMerchant(9102);
        // The merchant was seeded under manager 9102, so salesman 9103 is refused; merchant id -1
        // has no row and gives the not-exists message.
        assertThatThrownBy(() -> merchantFeeRateApplication.saveBasicFeeRateSettingForSelf(feeRate(merchantId, 9103L, "0.6")))
                .hasMessageContaining("该商户不属于当前业务员");
        assertThatThrownBy(() -> merchantFeeRateApplication.saveBasicFeeRateSettingForAll(feeRate(-1, null, "0.6")))
                .hasMessageContaining("商户不存在");
        // Neither refused call may leave a setting row for the merchant.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_merchant_fee_rate_setting WHERE merchant_id = ?", Integer.class, merchantId)).isZero();
    }

    @Test
    void agentCreatesASalesmanWithAnAccountAndAPhoneServesOnce() {
        // For a positive nanoTime ending in 1234567 this is 1234567 + 10000000 = 11234567, giving
        // 139011234567; the time part keeps the number new between runs.
        String phone = "1390" + (System.nanoTime() % 10_000_000L + 10_000_000L);
        jdbc.update("INSERT INTO in_agent (company_name, manager_id, recommend_id, customer_service_id, p_id, status, level, term, province, city, create_time)"
                + " VALUES ('业务员测试服务商', 1, 1, 1, 0, 2, 1, 0, 1, 1, NOW())");
        long agentId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent WHERE company_name = '业务员测试服务商'", Long.class);
        CreateManagerCommand command = new CreateManagerCommand();
        command.setName("测试业务员");
        command.setMobilePhone(phone);
        command.setEmail("salesman@example.com");
        command.setSex(0);
        command.setStatus(0);
        command.setPosition(1L);

        managerApplication.createManager(command, agentId, 1L);

        // The manager row is found by phone and agent, and exactly one in_user row must point at
        // it.
        Long managerId = jdbc.queryForObject("SELECT id FROM in_agent_manager WHERE mobile_phone = ? AND agent_id = ?", Long.class, phone, agentId);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_user WHERE manager_id = ?", Integer.class, managerId)).isEqualTo(1);
        // The same command again reuses the phone and is refused with the phone-exists exception.
        assertThatThrownBy(() -> managerApplication.createManager(command, agentId, 1L)).isInstanceOf(ManagerMobilePhoneExistException.class);
    }

    @Test
    void onlyTheAgentsOwnSalesmanSubmitsItForReviewAndOnlyOnce() {
        jdbc.update("INSERT INTO in_agent (company_name, manager_id, recommend_id, customer_service_id, p_id, status, level, term, province, city, create_time)"
                + " VALUES ('审核测试服务商', 9201, 1, 1, 0, 0, 1, 0, 1, 1, NOW())");
        long agentId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent WHERE company_name = '审核测试服务商'", Long.class);

        // The agent was inserted with manager_id 9201 and status 0, so manager 9202 is refused
        // before anything changes.
        assertThatThrownBy(() -> agentApplication.checkingAgentForSelf(9202, agentId)).isInstanceOf(AgentAuthorityException.class);
        agentApplication.checkingAgentForSelf(9201, agentId);
        assertThat(jdbc.queryForObject("SELECT status FROM in_agent WHERE id = ?", Integer.class, agentId)).isEqualTo(1);
        // Once at status 1, a second submit by the owner is refused with the under-review message.
        assertThatThrownBy(() -> agentApplication.checkingAgentForSelf(9201, agentId)).hasMessageContaining("审核中");
    }
}
