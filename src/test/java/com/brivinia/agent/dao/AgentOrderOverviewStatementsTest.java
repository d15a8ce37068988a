/*
 * Seeds, before each test, a small agent tree with four orders from the current day, inserted
 * through JDBC. It then checks the figures that the overview, pro-rata, water view and business
 * services read back for that tree. Every seeded name starts with a fresh nanoTime tag, so the
 * name filters and the asserted counts see only this test's rows. The services take either the top
 * agent's id or the salesman's id. Each expected total follows from the seeded orders: 170 paid or
 * refunded, and 30 unpaid.
 */
package com.brivinia.agent.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.agent.VO.AgentCountOrder;
import com.brivinia.agent.VO.AgentWXPayCountCommonVO;
import com.brivinia.agent.VO.AgentWXPayOrderCommonVO;
import com.brivinia.agent.VO.AgentWaterViewCommon;
import com.brivinia.agent.VO.AgentWaterViewForm;
import com.brivinia.agent.VO.PayOrderOverView;
import com.brivinia.agent.VO.PayOrderOverViewVo;
import com.brivinia.agent.service.AgentProraraService;
import com.brivinia.agent.service.AgentWaterViewService;
import com.brivinia.agent.service.PayOrderOverViewService;
import com.brivinia.agent.service.WXPayOrderService;
import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.merchant.request.Page;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;

/**
 * Order overview, pro-rata, water view and business statements through the services that call them, on a top agent
 * of its own: salesman S, a channel (level 0) under it; merchant m1 under the channel, m2 directly under the top
 * agent. Today: m1 paid 100 by WeChat on PC; m2 paid 50 by Alipay, refunded 20 of a paid 20, and left 30 unpaid.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AgentOrderOverviewStatementsTest {

    @Autowired
    private PayOrderOverViewService overViewService;
    @Autowired
    private AgentProraraService proraraService;
    @Autowired
    private AgentWaterViewService waterViewService;
    @Autowired
    private WXPayOrderService wxPayOrderService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Prefix of every seeded name, new for each test, so rows left by earlier runs or other tests
     * never match the names asserted.
     */
    private String tag;
    private long top;
    private long salesman;

    /**
     * Runs one parameterised INSERT and returns the id the database generated for it; arguments
     * bind in order to placeholders 1..n, and GeneratedKeyHolder.getKey expects exactly one
     * generated key, so it suits single-row inserts only.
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
    void seed() {
        tag = "ov" + System.nanoTime();
        // Level 2 marks the top agent; the channel below uses level 0 and points back to it
        // through p_id.
        top = insert("INSERT INTO in_agent (company_name, level, join_time, create_time) VALUES (?, 2, NOW(), NOW())", tag + "-top");
        salesman = insert("INSERT INTO in_agent_manager (agent_id, name, type, status, create_time) VALUES (?, ?, 1, 0, NOW())", top, tag + "-S");
        long channel = insert("INSERT INTO in_agent (company_name, level, p_id, join_time, create_time) VALUES (?, 0, ?, NOW(), NOW())", tag + "-channel", top);
        String merchant = "INSERT INTO in_merchant (name, agent_id, p_agent_id, manager_id, create_time) VALUES (?, ?, ?, ?, NOW())";
        // m1's agent is the channel and its parent agent is the top, which is what puts its orders
        // in the sub-agent and channel figures.
        long m1 = insert(merchant, tag + "-m1", channel, top, salesman);
        // m2 belongs to the top agent directly with no parent agent, so its orders land in the
        // direct-merchant figures.
        long m2 = insert(merchant, tag + "-m2", top, null, salesman);
        // Every order carries prorata 0.006 and sub_prorata 0.003, the rates the earnings checks
        // below are multiplied from.
        String order = "INSERT INTO in_order_pay (merchant_id, amount, refund_amount, refund_time, prorata, sub_prorata, status, pay_entry, pay_terminal, "
                + "pay_time, create_time) VALUES (?, ?, ?, ?, 0.006, 0.003, ?, ?, ?, NOW(), NOW())";
        insert(order, m1, 100, 0, null, 1, 0, 1);
        insert(order, m2, 50, 0, null, 1, 1, 5);
        // The refunded order (status 3) keeps its amount of 20 and is still counted in the day's
        // totals below, unlike the unpaid one.
        insert(order, m2, 20, 20, new java.util.Date(), 3, 1, 5);
        // Status 0 leaves this 30 unpaid; it stays out of every paid total, and only the full
        // business listing counts it.
        insert(order, m2, 30, 0, null, 0, 1, 5);
    }

    /**
     * Turns a service value of any type into a BigDecimal through its string form, so the
     * comparisons ignore scale.
     */
    private static BigDecimal dec(Object v) {
        return new BigDecimal(v.toString());
    }

    @Test
    void overviewRanksAndTotalsTheAgentsPaidOrders() throws Exception {
        // m1 has 100 in one order and m2 has 70 in two, so sort key "0" puts m1 first and key "1"
        // puts m2 first; the exact order is checked both ways.
        assertThat(overViewService.OrderByMerchantAgent("0", top)).extracting(PayOrderOverView::getName)
                .containsExactly(tag + "-m1", tag + "-m2");
        assertThat(overViewService.OrderByMerchantAgent("1", top)).extracting(PayOrderOverView::getName)
                .containsExactly(tag + "-m2", tag + "-m1");
        // Only m1 sits under the channel, so the channel row counts its one paid order.
        assertThat(overViewService.OrderByChannelAgent("0", top)).extracting(PayOrderOverView::getName, PayOrderOverView::getTotalOrderPay)
                .containsExactly(org.assertj.core.groups.Tuple.tuple(tag + "-channel", 1));
        // 100 + 50 + 20 = 170: the paid and refunded orders of the salesman's merchants, without
        // the unpaid 30.
        assertThat(overViewService.OrderBySalesmanAgent("0", top).get(0).getSumOrderAmount()).isEqualByComparingTo("170");
        assertThat(overViewService.orderByMerchantAgentMore(null, top).getPage().getTotalCount()).isEqualTo(2);

        PayOrderOverView day = overViewService.OrderDayAgent(top);
        assertThat(day.getDayOrderAmount()).isEqualByComparingTo("170");
        assertThat(day.getDayOrderAmountNum()).isEqualTo(3);
        assertThat(day.getDayOrderRefund()).isEqualByComparingTo("20");
        // Only m1's 100 comes through the channel, so it is the whole sub-agent amount.
        assertThat(day.getDaySubAgentOrderAmount()).isEqualByComparingTo("100");
        // 0.51 is 170 × 0.003, the sub_prorata of the seeded orders applied to the day's 170.
        assertThat(day.getDayChannelProrata()).isEqualByComparingTo("0.51");
        assertThat(overViewService.OrderMonAgent(top).getMonthOrderAmount()).isEqualByComparingTo("170");

        PayOrderOverViewVo vo = new PayOrderOverViewVo();
        // With days set to 1 the chart has a single point, checked as 170 in total and one WeChat
        // order, m1's.
        vo.setDays(1);
        PayOrderOverViewVo pic = overViewService.picOfAgent(top, vo);
        assertThat(pic.getPayOrderOverViewCommon().getTotalAmount()).usingElementComparator(BigDecimal::compareTo)
                .containsExactly(new BigDecimal("170"));
        assertThat(pic.getPayOrderOverViewCommon().getTotalWXNumber()).containsExactly(1);
    }

    @Test
    void proRataListsSplitDirectMerchantsFromChannelMerchants() throws Exception {
        // Called with the salesman's id; only m2 is a direct merchant, with two counted orders (50
        // and the refunded 20), a refund of 20 and an amount of 70; the unpaid 30 is left out.
        AgentWXPayCountCommonVO agent = proraraService.searchAgent(salesman, new AgentWXPayCountCommonVO());
        assertThat(agent.getPage().getTotalCount()).isEqualTo(1);
        AgentCountOrder row = agent.getAgentCountOrders().get(0).getAgentCountOrder();
        assertThat(row.getMerchantName()).isEqualTo(tag + "-m2");
        assertThat(row.getCount()).isEqualTo(2);
        assertThat(row.getRefundPrice()).isEqualByComparingTo("20");
        assertThat(dec(agent.getAgentCountOrder().getAmount())).isEqualByComparingTo("70");

        AgentWXPayCountCommonVO sub = proraraService.searchSubAgent(salesman, new AgentWXPayCountCommonVO());
        // The sub-agent list names only the channel, the one agent under the top.
        assertThat(sub.getAgentCountOrders()).extracting(v -> v.getAgentCountOrder().getAgentName()).containsExactly(tag + "-channel");
        // 0.3 is m1's 100 × 0.003 sub_prorata.
        assertThat(dec(sub.getAgentCountOrder().getSubAgentEarnings())).isEqualByComparingTo("0.3");
    }

    @Test
    void waterViewSumsTodayByTypeAndTerminal() throws Exception {
        AgentWaterViewCommon today = waterViewService.search(top).getAgentWaterView();
        // 170 over three orders, the same day totals the overview reports.
        assertThat(today.getTodayPrice()).isEqualByComparingTo("170");
        assertThat(today.getTodayCount()).isEqualByComparingTo("3");

        AgentWaterViewForm form = new AgentWaterViewForm();
        // Type 2 reads the split by channel and terminal: m1's 100 was paid on PC (terminal 1),
        // and m2's two counted orders share terminal 5.
        form.setType(2);
        AgentWaterViewCommon channel = waterViewService.formSearch(top, form).getWaterViewCommon().getChannelCommon();
        assertThat(channel.getChannelPC()).isEqualByComparingTo("100");
        assertThat(channel.getChannelCodeCount()).isEqualTo(2L);

        AgentWaterViewForm byAgent = new AgentWaterViewForm();
        byAgent.setType(0);
        // Type 0 lists the agents under the top, so only the channel appears.
        assertThat(waterViewService.searchAgent(top, byAgent).getAgentOrMerchantWaterViewCommon())
                .extracting(AgentWaterViewCommon::getName).containsExactly(tag + "-channel");
        assertThat(waterViewService.payOrderSearch(top).getWaterOverview()).hasSize(3);
    }

    @Test
    void businessListsCountOrdersOfTheManagersAgent() throws Exception {
        // Only m2 is the top agent's direct merchant; its total count of 2 comes back as a string.
        AgentWXPayCountCommonVO agent = wxPayOrderService.searchAgentBusiness(salesman, new AgentWXPayOrderCommonVO());
        assertThat(agent.getAgentCountOrderCommons()).extracting(AgentCountOrder::getMerchantName, AgentCountOrder::getTotalCount)
                .containsExactly(org.assertj.core.groups.Tuple.tuple(tag + "-m2", "2"));
        assertThat(dec(agent.getAgentCountOrder().getTotalOrderCount())).isEqualByComparingTo("2");

        AgentWXPayOrderCommonVO all = wxPayOrderService.searchBusiness(salesman, new AgentWXPayOrderCommonVO());
        // The full listing counts all four orders, the unpaid one included, and sums 100 + 50 + 20
        // + 30 = 200, formatted with two decimals.
        assertThat(all.getPage().getTotalCount()).isEqualTo(4);
        // The status texts of unpaid, refunded and paid orders must all appear among the rows.
        assertThat(all.getAgentWXPayOrderCommons().stream().map(o -> o.getStatusText()).collect(Collectors.toSet()))
                .contains("未支付", "已退款", "支付成功");
        assertThat(all.getAgentWXPayOrderCommon().getAmount()).isEqualTo("200.00");
    }

    @Test
    void businessPageTotalCountsEveryRowNotOnlyTheRowsShown() throws Exception {
        // m2's id is looked up by its tagged name because seed keeps it only in a local variable.
        long m2 = jdbc.queryForObject("SELECT id FROM in_merchant WHERE name = ?", Long.class, tag + "-m2");
        // This extra paid order for m2 gives the agent business list a second row; with one row
        // per page only one is shown, while the page total still counts both.
        insert("INSERT INTO in_order_pay (merchant_id, amount, refund_amount, status, pay_entry, pay_terminal, pay_time, create_time) "
                + "VALUES (?, 10, 0, 1, 0, 5, NOW(), NOW())", m2);
        Page page = new Page();
        page.setEveryPageCount(1);
        AgentWXPayOrderCommonVO vo = new AgentWXPayOrderCommonVO();
        vo.setPage(page);

        AgentWXPayCountCommonVO agent = wxPayOrderService.searchAgentBusiness(salesman, vo);
        assertThat(agent.getAgentCountOrderCommons()).hasSize(1);
        assertThat(agent.getPage().getTotalCount()).isEqualTo(2);
    }
}
