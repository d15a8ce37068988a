/*
 * Checks three agent platform services against rows seeded through JDBC. A salesman logs in
 * against a stored password hash. A pay configuration change is refused for another agent's
 * merchant. Scheduled jobs are listed a page at a time. Plain updates return no generated keys, so
 * each test reads back the ids it needs with MAX(id) or LAST_INSERT_ID.
 */
package com.brivinia.agent.service.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.ScheduleJobVO;
import com.brivinia.agent.applyPay.payConfiguration.ModifyPayMerchantConf;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.service.PayConfigurationService;
import com.brivinia.agent.service.ScheduleJobService;
import com.brivinia.agent.service.UserService;
import com.brivitra.merchant.request.Page;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The agent platform's services, joined to the program as beans: a salesman's log-in, a merchant's pay configuration, a page of
 * scheduled jobs.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AgentPlatformServicesTest {

    @Autowired
    private UserService userService;

    @Autowired
    private ScheduleJobService scheduleJobService;

    @Autowired
    private PayConfigurationService payConfigurationService;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void salesmanLogsInWithTheRightPasswordOnly() {
        // nanoTime makes the username new on each run, so login finds only this user.
        String username = "agent-login-" + System.nanoTime();
        jdbc.update("INSERT INTO in_agent (company_name, level, create_time) VALUES ('登录测试服务商', 1, NOW())");
        // MAX(id) picks the agent just added, even if earlier runs left agents with the same
        // company name.
        long agentId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent WHERE company_name = '登录测试服务商'", Long.class);
        jdbc.update("INSERT INTO in_agent_manager (agent_id, name, mobile_phone, status, create_time) VALUES (?, '登录业务员', '13900000001', 0, NOW())", agentId);
        long managerId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent_manager WHERE agent_id = ?", Long.class, agentId);
        // The password is stored as the MD5 hex of the plain text; login with the plain text must
        // match it, and a wrong one returns null. The user links to the manager, from which login
        // fills in the manager and agent names.
        jdbc.update("INSERT INTO in_user (username, password, enable, manager_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                username, DigestUtils.md5Hex("Passw0rd1"), managerId);

        AgentManagerCommon manager = userService.login(username, "Passw0rd1");
        assertThat(manager.getName()).isEqualTo("登录业务员");
        assertThat(manager.getAgentName()).isEqualTo("登录测试服务商");
        assertThat(manager.getUsername()).isEqualTo(username);
        assertThat(userService.login(username, "wrong")).isNull();
    }

    @Test
    void payConfigurationOfAnotherAgentsMerchantIsNotReplaced() {
        jdbc.update("INSERT INTO in_agent (company_name, level, create_time) VALUES ('配置测试服务商', 1, NOW())");
        long agentId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent WHERE company_name = '配置测试服务商'", Long.class);
        jdbc.update("INSERT INTO in_agent_manager (agent_id, name, status, create_time) VALUES (?, '配置业务员', 0, NOW())", agentId);
        long managerId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent_manager WHERE agent_id = ?", Long.class, agentId);
        // The merchant belongs to agent agentId + 1, not to the salesman's agent, so the change
        // below is expected to fail with MyException.
        jdbc.update("INSERT INTO in_merchant (name, agent_id, p_agent_id, create_time) VALUES ('别家商户', ?, ?, NOW())", agentId + 1, agentId + 1);
        long merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, 1, 1, 1)", merchantId);
        ModifyPayMerchantConf conf = new ModifyPayMerchantConf();
        conf.setPayChannelId(2);
        conf.setPayEntry((byte) 2);
        conf.setPayType((byte) 2);

        assertThatThrownBy(() -> payConfigurationService.modifyPayMerchantConfAgent(managerId, List.of(conf), merchantId)).isInstanceOf(MyException.class);
        // The stored channel stays 1 rather than the requested 2, so the refused call leaves the
        // existing row as it was.
        assertThat(jdbc.queryForObject("SELECT pay_channel_id FROM in_pay_merchant_conf WHERE merchant_id = ?", Long.class, merchantId)).isEqualTo(1L);
    }

    @Test
    void scheduledJobsArePagedAsAsked() {
        // Three jobs in a group of their own, all with the same cron expression and disable 0.
        for (int i = 0; i < 3; i++) {
            jdbc.update("INSERT INTO in_schedule_job (job_name, job_group, cron_expression, disable, create_time) VALUES (?, 'agent-page-test', '0 0 * * * ?', 0, NOW())",
                    "job-" + i);
        }
        Page page = new Page();
        page.setPageNO(1);
        page.setEveryPageCount(2);
        ScheduleJobVO vo = new ScheduleJobVO();
        vo.setPage(page);

        ScheduleJobVO result = scheduleJobService.findAll(vo);
        assertThat(result.getRecords()).hasSize(2);
        // Other jobs may already exist, so the total is only bounded below by the three added
        // here, while the page must hold exactly two.
        assertThat(result.getPage().getTotalCount()).isGreaterThanOrEqualTo(3);
    }
}
