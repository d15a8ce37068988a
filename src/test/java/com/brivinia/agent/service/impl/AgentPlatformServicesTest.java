package com.brivinia.agent.service.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.ScheduleJobVO;
import com.brivinia.agent.service.ScheduleJobService;
import com.brivinia.agent.service.UserService;
import com.brivitra.merchant.request.Page;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The agent platform's services, joined to the program as beans: a salesman's log-in, a page of scheduled jobs.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AgentPlatformServicesTest {

    @Autowired
    private UserService userService;

    @Autowired
    private ScheduleJobService scheduleJobService;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void salesmanLogsInWithTheRightPasswordOnly() {
        String username = "agent-login-" + System.nanoTime();
        jdbc.update("INSERT INTO in_agent (company_name, level, create_time) VALUES ('登录测试服务商', 1, NOW())");
        long agentId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent WHERE company_name = '登录测试服务商'", Long.class);
        jdbc.update("INSERT INTO in_agent_manager (agent_id, name, mobile_phone, status, create_time) VALUES (?, '登录业务员', '13900000001', 0, NOW())", agentId);
        long managerId = jdbc.queryForObject("SELECT MAX(id) FROM in_agent_manager WHERE agent_id = ?", Long.class, agentId);
        jdbc.update("INSERT INTO in_user (username, password, enable, manager_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                username, DigestUtils.md5Hex("Passw0rd1"), managerId);

        AgentManagerCommon manager = userService.login(username, "Passw0rd1");
        assertThat(manager.getName()).isEqualTo("登录业务员");
        assertThat(manager.getAgentName()).isEqualTo("登录测试服务商");
        assertThat(manager.getUsername()).isEqualTo(username);
        assertThat(userService.login(username, "wrong")).isNull();
    }

    @Test
    void scheduledJobsArePagedAsAsked() {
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
        assertThat(result.getPage().getTotalCount()).isGreaterThanOrEqualTo(3);
    }
}
