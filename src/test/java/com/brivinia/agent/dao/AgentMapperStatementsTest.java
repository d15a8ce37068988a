/*
 * Calls the agent platform's mapper methods directly and checks their results, reading raw rows
 * back with JdbcTemplate where a mapper writes. Each test builds its own tree under a nanoTime tag
 * with three helpers. agent() adds a company, manager() adds a manager together with its login
 * user (password 'old-md5'), and userOf() finds that user again. The tests cover salesmen and
 * their roles, messages and passwords, moving agents and merchants between salesmen, and WeChat
 * sub-merchant and La Cara applications.
 */
package com.brivinia.agent.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentUserCommon;
import com.brivinia.agent.VO.AgentUserCommonVO;
import com.brivinia.agent.VO.AgnetMessageCommonVO;
import com.brivinia.agent.VO.AgentVO;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraFrom;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWXSubMchManageInfo;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchFrom;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageList;
import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.merchant.request.Page;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;

/**
 * The agent platform's mapper statements that its services call most, on rows seeded here.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AgentMapperStatementsTest {

    @Autowired
    private AgentSalesmanMapper salesmanMapper;
    @Autowired
    private AgentCommonMapper agentMapper;
    @Autowired
    private AgentCommercialMapper merchantMapper;
    @Autowired
    private WxSubMchManageMapper wxSubMchManageMapper;
    @Autowired
    private AgentMessageCommonMapper messageMapper;
    @Autowired
    private LaCaraMapper laCaraMapper;
    @Autowired
    private PayConfigurationMapper payConfigurationMapper;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Binds args to the placeholders in order and returns the single generated key. The helpers
     * below use it to chain rows.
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

    /**
     * Inserts a level 1 agent whose end_time is now, which is what lets dayExpire find it later.
     * Its contact phone is derived from the name.
     */
    private long agent(String name, Long parentId) {
        return insert("INSERT INTO in_agent (company_name, contact_phone, level, p_id, end_time, create_time) VALUES (?, ?, 1, ?, NOW(), NOW())",
                name, name + "-phone", parentId);
    }

    /**
     * Creates a status 0 manager and then exactly one in_user row pointing at it through
     * manager_id. The creator column takes creatorManagerId and may be null. The password
     * 'old-md5' is the value the password test checks against.
     */
    private long manager(long agentId, String name, String phone, Long creatorManagerId) {
        long id = insert("INSERT INTO in_agent_manager (agent_id, name, mobile_phone, status, create_time) VALUES (?, ?, ?, 0, NOW())",
                agentId, name, phone);
        insert("INSERT INTO in_user (username, password, enable, manager_id, creator, create_time) VALUES (?, 'old-md5', 0, ?, ?, NOW())",
                name, id, creatorManagerId);
        return id;
    }

    /**
     * queryForObject expects exactly one row. That holds here because manager() inserts one user
     * per manager.
     */
    private long userOf(long managerId) {
        return jdbc.queryForObject("SELECT id FROM in_user WHERE manager_id = ?", Long.class, managerId);
    }

    @Test
    void salesmenAreFoundPagedCheckedAndGivenTheirRole() {
        String tag = "sm" + System.nanoTime();
        long agentId = agent(tag, null);
        long head = manager(agentId, tag + "-head", tag + "-1", null);
        // Only head gets role 3 here. The salesman gets its role later through addUserHasRole.
        jdbc.update("INSERT INTO in_user_has_role (role_id, user_id) VALUES (3, ?)", userOf(head));
        long sales = manager(agentId, tag + "-sales", tag + "-2", head);

        AgentManagerCommon info = salesmanMapper.getMyInfo(sales);
        assertThat(info.getAgentId()).isEqualTo(agentId);
        assertThat(info.getAgentName()).isEqualTo(tag);
        assertThat(info.getUserId()).isEqualTo(userOf(sales));
        // An unknown manager id yields null rather than an exception.
        assertThat(salesmanMapper.getMyInfo(-1L)).isNull();

        AgentManagerVO vo = new AgentManagerVO();
        AgentManagerCommon filter = new AgentManagerCommon();
        filter.setAgentId(agentId);
        vo.setAgentManagerCommon(filter);
        Page page = new Page();
        // With a page size of 1, search returns one row even though searchCount reports both
        // managers of the agent.
        page.setEveryPageCount(1);
        vo.setPage(page);
        assertThat(salesmanMapper.searchCount(vo)).isEqualTo(2);
        assertThat(salesmanMapper.search(vo)).hasSize(1);
        // The filter object is shared with vo, so setting a name fragment narrows the next search
        // to the salesman alone.
        filter.setName("-sales");
        assertThat(salesmanMapper.search(vo)).extracting(AgentManagerCommon::getId).containsExactly(sales);

        // check looks for the phone while excluding the given manager id. Passing the owner's own
        // id finds no clash, and passing -1 finds the owner once.
        assertThat(salesmanMapper.check(tag + "-2", sales)).isEmpty();
        assertThat(salesmanMapper.check(tag + "-2", -1L)).hasSize(1);
        AgentManagerCommon others = new AgentManagerCommon();
        others.setId(sales);
        others.setAgentId(agentId);
        // Lists the agent's other managers, leaving out the id set on the filter, so only head
        // remains.
        assertThat(salesmanMapper.selectManagerListByAgentId(others)).extracting(AgentManagerCommon::getId).containsExactly(head);

        info.setUserId(userOf(sales));
        salesmanMapper.addUserHasRole(info);
        // addUserHasRole gives the user role 4, which the raw row confirms.
        assertThat(jdbc.queryForObject("SELECT role_id FROM in_user_has_role WHERE user_id = ?", Long.class, userOf(sales))).isEqualTo(4L);

        long role = 1_000_000 + System.nanoTime() % 1_000_000; // clear of the platform's role ids
        jdbc.update("INSERT INTO in_agent_role (id, code, name) VALUES (?, ?, ?)", role, tag, tag);
        jdbc.update("INSERT INTO in_user_has_role (role_id, user_id) VALUES (?, ?)", role, userOf(head));
        AgnetMessageCommonVO message = new AgnetMessageCommonVO();
        // The role created above has the code and name tag and is held only by head. The recipient
        // found for it is reused as the message to send.
        message.setAgnetMessageCommon(messageMapper.addressee(tag).get(0));
        message.getAgnetMessageCommon().setContent(tag);
        // Enable 0 marks the message as unread, which is what quantity counts.
        message.getAgnetMessageCommon().setEnable((byte) 0);
        messageMapper.send(message);
        message.setManagerId(head);
        // After the send, head has one unread message with the tag as its content.
        assertThat(messageMapper.quantity(message)).isEqualTo(1);
        assertThat(messageMapper.inquire(message)).extracting(m -> m.getContent()).containsExactly(tag);

        AgentUserCommonVO pw = new AgentUserCommonVO();
        AgentUserCommon user = new AgentUserCommon();
        user.setUserId(userOf(sales));
        user.setOldPassword("wrong");
        user.setNewPassword("new-md5");
        pw.setAgentUserCommon(user);
        // changeOldPassword returns the users whose stored password equals oldPassword: none for
        // "wrong", one for "old-md5".
        assertThat(salesmanMapper.changeOldPassword(pw)).isEmpty();
        user.setOldPassword("old-md5");
        assertThat(salesmanMapper.changeOldPassword(pw)).hasSize(1);
        // changePassword updates exactly the one user row, and the stored value becomes "new-md5".
        assertThat(salesmanMapper.changePassword(pw)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT password FROM in_user WHERE id = ?", String.class, userOf(sales))).isEqualTo("new-md5");
    }

    @Test
    void agentsAndMerchantsMoveToAnotherSalesman() {
        String tag = "am" + System.nanoTime();
        long parent = agent(tag + "-parent", null);
        long agentId = agent(tag, parent);
        long from = manager(agentId, tag + "-from", tag + "-1", null);
        long to = manager(agentId, tag + "-to", tag + "-2", null);
        // Level 2 agent recruited by the "from" salesman, with no parent of its own.
        long sub = insert("INSERT INTO in_agent (company_name, manager_id, level, create_time) VALUES (?, ?, 2, NOW())", tag + "-sub", from);
        // Status 0 merchant under agentId, also recruited by "from".
        long merchant = insert("INSERT INTO in_merchant (name, agent_id, manager_id, status, create_time) VALUES (?, ?, ?, 0, NOW())", tag, agentId, from);

        assertThat(agentMapper.selectByPrimaryKey(sub).getManagerName()).isEqualTo(tag + "-from");
        assertThat(agentMapper.selectByPrimaryKey(agentId).getParentAgentName()).isEqualTo(tag + "-parent");
        // A company name clash counts 1 without an id. Passing the agent's own id excludes that
        // row and gives 0.
        assertThat(agentMapper.checkCompanyAndMobilePhone(new HashMap<>(java.util.Map.of("companyName", tag, "mobilePhone", "none")))).isEqualTo(1);
        assertThat(agentMapper.checkCompanyAndMobilePhone(new HashMap<>(java.util.Map.of("id", agentId, "companyName", tag, "mobilePhone", "none")))).isZero();
        assertThat(agentMapper.dayExpire()).extracting(a -> a.getId()).contains(agentId);
        // pAgentId maps a manager to the parent of that manager's agent, which here is the parent
        // row. The mapper returns an int, hence the cast.
        assertThat(merchantMapper.pAgentId(from)).isEqualTo((int) parent);
        assertThat(merchantMapper.detailed(merchant).getAgentName()).isEqualTo(tag);

        AgentVO agents = new AgentVO();
        agents.setManagerId(from);
        agents.setAgentCommon(new AgentCommon());
        agents.setPage(new Page());
        // Filtering by managerId alone finds only the sub agent that "from" recruited.
        assertThat(agentMapper.countByExample(agents)).isEqualTo(1);
        assertThat(agentMapper.selectByExample(agents)).extracting(a -> a.getId()).containsExactly(sub);
        agents.getAgentCommon().setId(agentId);
        // The sub agent has no p_id, so agentId has no sub-agents and the result is empty.
        assertThat(agentMapper.selectSubAgent(agents)).isEmpty();
        AgentMerchantVO merchants = new AgentMerchantVO();
        merchants.setAgentMchCommon(new AgentMerchantCommon());
        merchants.getAgentMchCommon().setManagerId(from);
        merchants.setPage(new Page());
        assertThat(merchantMapper.searchCountForManager(merchants)).isEqualTo(1);
        assertThat(merchantMapper.searchForManager(merchants)).extracting(m -> m.getManagerName()).containsExactly(tag + "-from");
        assertThat(agentMapper.selectAgentListByManagerId(from)).extracting(a -> a.getId()).containsExactly(sub);
        assertThat(merchantMapper.selectMerchantListByManager(from)).extracting(m -> m.getId()).containsExactly(merchant);
        // One map feeds both move statements. managerId and toManagerId name the old and new
        // salesman, and the id lists say which agents and merchants move.
        HashMap<String, Object> move = new HashMap<>();
        move.put("managerId", from);
        move.put("toManagerId", to);
        move.put("agentIds", Arrays.asList(sub));
        move.put("merchantIds", Arrays.asList(merchant));
        agentMapper.updateManagerOfAgentByCancel(move);
        merchantMapper.updateManagerOfMerchantByCancel(move);
        // After the move "from" keeps no agents, and the merchant is listed under "to".
        assertThat(agentMapper.selectAgentListByManagerId(from)).isEmpty();
        assertThat(merchantMapper.selectMerchantListByManager(to)).extracting(m -> m.getId()).containsExactly(merchant);
    }

    @Test
    void wxSubMerchantApplicationsAreListedByAgentAndSigned() {
        String tag = "wx" + System.nanoTime();
        long agentId = agent(tag, null);
        long salesman = manager(agentId, tag + "-sales", tag + "-1", null);
        long merchant = insert("INSERT INTO in_merchant (name, agent_id, manager_id, status, create_time) VALUES (?, ?, ?, 0, NOW())", tag, agentId, salesman);
        // The ISV row supplies the app and merchant ids that the application detail reports.
        long isv = insert("INSERT INTO in_wx_isv (name, app_id, mch_id) VALUES (?, 'wx-app', 'wx-mch')", tag);
        // Application for pay channel 7 with wx_status 1, linked to the merchant and the ISV.
        long apply = insert("INSERT INTO in_sign_wx_sub_mch_manage (merchant_id, merchant_name, pay_channel_id, wx_isv_id, wx_status) VALUES (?, ?, 7, ?, 1)",
                merchant, tag + "-store", isv);
        // The channel row starts unsigned (0) so the signing step below can be seen to flip it.
        insert("INSERT INTO in_pay_merchant_channel (merchant_id, pay_channel_id, is_signed) VALUES (?, 7, 0)", merchant);

        ApplyWXSubMchManageInfo info = wxSubMchManageMapper.wXSubMchManageInfo(apply);
        assertThat(info.getMerchantId()).isEqualTo(merchant);
        // mchId comes from the linked ISV row, not from the application itself.
        assertThat(info.getMchId()).isEqualTo("wx-mch");
        assertThat(wxSubMchManageMapper.getMerchantBySubMchManageId(apply).getManagerId()).isEqualTo(salesman);

        ApplyWxSubMchFrom from = new ApplyWxSubMchFrom();
        from.setStoreName(tag);
        from.setPage(new Page());
        // The count can filter by agent with no manager. The list below filters by manager with no
        // agent, and both find the one application.
        assertThat(wxSubMchManageMapper.wXSubMchManageListCount(from, agentId, null)).isEqualTo(1);
        List<ApplyWxSubMchManageList> list = wxSubMchManageMapper.wXSubMchManageList(from, null, salesman);
        assertThat(list).extracting(ApplyWxSubMchManageList::getManagerName).containsExactly(tag + "-sales");
        // An agent id that matches nothing gives a count of 0.
        assertThat(wxSubMchManageMapper.wXSubMchManageListCount(from, -1L, null)).isZero();
        assertThat(wxSubMchManageMapper.selectIsvList().stream().map(i -> i.getId()).collect(Collectors.toList())).contains(isv);

        // Marks channel 7 as signed for the merchant. The raw row then reads 1, and
        // selectPayChannel reports it as byte 1.
        wxSubMchManageMapper.updatePayMerchantChannel(merchant, 7);
        assertThat(jdbc.queryForObject("SELECT is_signed FROM in_pay_merchant_channel WHERE merchant_id = ?", Integer.class, merchant)).isEqualTo(1);
        assertThat(payConfigurationMapper.selectPayChannel(merchant)).extracting(c -> c.getIsSigned()).containsExactly((byte) 1);

        long laCara = insert("INSERT INTO in_sign_la_cara (merchant_id, la_cara_status, request_id) VALUES (?, 0, ?)", merchant, tag);
        ApplyLaCaraFrom laCaraFrom = new ApplyLaCaraFrom();
        laCaraFrom.setMerchantName(tag);
        // The La Cara list is filtered by merchant name and salesman, and finds the one row
        // inserted for this merchant.
        assertThat(laCaraMapper.laCaraListCount(laCaraFrom, null, salesman)).isEqualTo(1);
        assertThat(laCaraMapper.laCaraInfo(laCara).getMerchantName()).isEqualTo(tag);
        // The request id is unique to this test through the tag, so the lookup returns this row.
        assertThat(laCaraMapper.infoByRequestId(tag).getId()).isEqualTo(laCara);
    }
}
