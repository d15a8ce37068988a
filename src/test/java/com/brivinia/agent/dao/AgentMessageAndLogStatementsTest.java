/*
 * Exercises message, operation-log, application, ISV, category, region, schedule-log and Alipay
 * signing statements through their services. A tag built from nanoTime is set before every test
 * and used to name the rows each test inserts. Assertions on shared tables either filter by that
 * tag or use anySatisfy/contains so rows from other runs do no harm. Writes are checked either
 * through the same service or by reading rows back with JdbcTemplate.
 */
package com.brivinia.agent.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.agent.VO.AgentMerchantApplicationVo;
import com.brivinia.agent.VO.AgentOperationLog;
import com.brivinia.agent.VO.AgentOperationLogVO;
import com.brivinia.agent.VO.AgnetMessageCommonVO;
import com.brivinia.agent.VO.ScheduleJobLogCommon;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantList;
import com.brivinia.agent.service.AgentAliIsvService;
import com.brivinia.agent.service.AgentLogService;
import com.brivinia.agent.service.AgentWXIsvService;
import com.brivinia.agent.service.AliMerchantIndependentContractService;
import com.brivinia.agent.service.AliPayApplyService;
import com.brivinia.agent.service.ApplicationService;
import com.brivinia.agent.service.MessageService;
import com.brivinia.agent.service.ScheduleJobLogService;
import com.brivinia.agent.VO.ScheduleJobLogVO;
import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.merchant.request.Page;

import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;

/**
 * Statements of the message, operation log, merchant application, ISV, category/region, schedule log and Alipay
 * signing list mappers, through the services that call them, on rows of its own tagged with a unique name.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AgentMessageAndLogStatementsTest {

    @Autowired
    private MessageService messageService;
    @Autowired
    private AgentLogService logService;
    @Autowired
    private ApplicationService applicationService;
    @Autowired
    private AgentAliIsvService aliIsvService;
    @Autowired
    private AgentWXIsvService wxIsvService;
    @Autowired
    private AliPayApplyService aliPayApplyService;
    @Autowired
    private ScheduleJobLogService scheduleJobLogService;
    @Autowired
    private AliMerchantIndependentContractService aliMerchantService;
    @Autowired
    private JdbcTemplate jdbc;

    private String tag;

    /**
     * Binds args in order to the placeholders and returns the generated key, which later inserts
     * use as a foreign key.
     */
    private long insert(String sql, Object... args) {
        GeneratedKeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        return key.getKey().longValue();
    }

    @BeforeEach
    void tag() {
        tag = "log-" + System.nanoTime();
    }

    @Test
    void messagesAreMarkedReadThenEmptied() throws Exception {
        // Gives an id in the range 7,000,000,000 to 7,999,999,999 that changes with every run. It
        // is used as both accept_id and manager_id.
        long manager = System.nanoTime() % 1_000_000_000L + 7_000_000_000L;
        // Two unread (enable 0) messages for that manager, so quantity starts at 2.
        jdbc.update("insert into agent_message (accept_id, content, creator, enable, manager_id) values (?, ?, 1, 0, ?), (?, ?, 1, 0, ?)",
                manager, tag, manager, manager, tag, manager);
        AgnetMessageCommonVO vo = new AgnetMessageCommonVO();
        vo.setManagerId(manager);
        assertThat(messageService.quantity(vo)).isEqualTo(2);

        messageService.initialize(manager);
        // After initialize the unread count is 0, but the rows remain until emptyRecord deletes
        // every row for the manager.
        assertThat(messageService.quantity(vo)).isZero();

        messageService.emptyRecord(vo);
        assertThat(jdbc.queryForObject("select count(*) from agent_message where manager_id = ?", Integer.class, manager)).isZero();
    }

    @Test
    void operationLogIsWrittenAndSearchedByAccount() throws Exception {
        AgentOperationLogVO in = new AgentOperationLogVO();
        in.setUsername(tag);
        in.setIp("127.0.0.9");
        in.setStatus(1L);
        in.setChannel(2L);
        // The username given to insertUser is what searchAll later matches as the account name.
        logService.insertUser(in);

        AgentOperationLog q = new AgentOperationLog();
        q.setAccountName(tag);
        AgentOperationLog r = logService.searchAll(q);
        // Exactly one log carries this run's tag, so the total is 1 and its IP comes back
        // unchanged.
        assertThat(r.getPage().getTotalCount()).isEqualTo(1);
        assertThat(r.getAgentOperationLogs()).singleElement()
                .satisfies(l -> assertThat(l.getIp()).isEqualTo("127.0.0.9"));
    }

    @Test
    void applicationsAreListedByMerchantNameAndAudited() {
        // Status 1 on the application shows as 审核中 in the list.
        long merchant = insert("insert into in_merchant (name, status) values (?, 1)", tag);
        long app = insert("insert into in_merchant_application (merchant_id, status) values (?, 1)", merchant);

        AgentMerchantApplicationVo filter = new AgentMerchantApplicationVo();
        filter.setMerName(tag);
        AgentMerchantApplicationVo vo = new AgentMerchantApplicationVo();
        vo.setAgentMerchantApplicationVo(filter);
        AgentMerchantApplicationVo r = applicationService.agentApplication(vo);
        assertThat(r.getPage().getTotalCount()).isEqualTo(1);
        assertThat(r.getAgentMerchantApplicationVos()).singleElement()
                .satisfies(a -> assertThat(a.getStatusValue()).isEqualTo("审核中"));

        // Status 5 updates no row and returns 0, while status 2 updates the one application, and
        // the detail then reads status 2.
        assertThat(applicationService.auditApplication(app, 5)).isZero();
        assertThat(applicationService.auditApplication(app, 2)).isEqualTo(1);
        AgentMerchantApplicationVo detail = applicationService.getDetail(app);
        assertThat(detail.getStatus()).isEqualTo((byte) 2);
        assertThat(detail.getMerName()).isEqualTo(tag);
    }

    @Test
    void isvCategoryRegionAndScheduleLogListsCarryOwnRows() throws Exception {
        long ali = insert("insert into in_ali_isv (pid, name) values (?, ?)", tag, tag);
        long wx = insert("insert into in_wx_isv (name) values (?)", tag);
        // Other ISV rows may exist, so anySatisfy only requires that one entry matches this run's
        // id and pid.
        assertThat(aliIsvService.getAgentInfoList(1L).getAgentAliIsvCommons()).anySatisfy(i -> {
            assertThat(i.getId()).isEqualTo(ali);
            assertThat(i.getPid()).isEqualTo(tag);
        });
        assertThat(wxIsvService.getAgentInfoList().getAgentWXIsvCommons()).anySatisfy(i -> {
            assertThat(i.getId()).isEqualTo(wx);
            assertThat(i.getName()).isEqualTo(tag);
        });

        long cat = insert("insert into agent_ali_category_detail (name) values (?)", tag);
        long sub = insert("insert into agent_ali_category_detail (name, p_id) values (?, ?)", tag + "-sub", cat);
        // Ids are passed as strings. The parent category's id returns its one child, and the
        // child's detail points back to the parent.
        assertThat(aliPayApplyService.getShopType(String.valueOf(cat))).extracting("id").containsExactly(sub);
        assertThat(aliPayApplyService.getCateDetail(String.valueOf(sub)).getpId()).isEqualTo(cat);

        long region = insert("insert into agent_merchant_region_info (name) values (?)", tag);
        insert("insert into agent_merchant_region_info (name, p_id) values (?, ?)", tag + "-city", region);
        // A province id returns its child regions, here the one city inserted under it.
        assertThat(aliPayApplyService.getCityCode((int) region)).extracting("name").containsExactly(tag + "-city");

        // The log row has only a create_time. The unfiltered findAll must include its id, compared
        // as an int.
        long log = insert("insert into schedule_job_log (create_time) values ('2099-12-31 23:59:59')");
        ScheduleJobLogVO logs = scheduleJobLogService.findAll(new ScheduleJobLogVO());
        assertThat(logs.getRecords()).extracting(ScheduleJobLogCommon::getId).contains((int) log);
    }

    @Test
    void aliSigningListFiltersByMerchantName() throws Exception {
        long manager = insert("insert into in_agent_manager (name, status) values (?, 1)", tag + "-m");
        long merchant = insert("insert into in_merchant (name, status, manager_id) values (?, 1, ?)", tag, manager);
        // Only the merchant id is stored in the signing row. The manager's name reaches the list
        // through the merchant's manager_id.
        jdbc.update("insert into agent_sign_ali_merchant (merchant_id) values (?)", merchant);

        // Filters by manager and merchant name with no store name. The single match carries the
        // manager's name.
        var r = aliMerchantService.selectAliMerchantList(manager, null, tag, new Page());
        assertThat(r.getPage().getTotalCount()).isEqualTo(1);
        assertThat(r.getApplyAliMerchantLists()).extracting(ApplyAliMerchantList::getManagerName)
                .containsExactly(tag + "-m");
    }

    @Test
    void aliSigningListFiltersByStoreName() throws Exception {
        long manager = insert("insert into in_agent_manager (name, status) values (?, 1)", tag + "-m");
        long withStore = insert("insert into in_merchant (name, status) values (?, 1)", tag + "-a");
        long other = insert("insert into in_merchant (name, status) values (?, 1)", tag + "-b");
        // Only merchant -a gets a store, but both merchants get signing rows, so the store filter
        // alone must drop -b.
        jdbc.update("insert into in_store (merchant_id, store_name) values (?, ?)", withStore, tag + "-店");
        jdbc.update("insert into agent_sign_ali_merchant (merchant_id) values (?), (?)", withStore, other);

        var r = aliMerchantService.selectAliMerchantList(manager, tag + "-店", tag, new Page());
        assertThat(r.getApplyAliMerchantLists()).extracting(ApplyAliMerchantList::getMerchantName).containsExactly(tag + "-a");
    }
}
