/*
 * Seeds a fresh agent tree before every test and checks the dashboard figures that the three index
 * services compute from it. The seed method stores a nanoTime tag and the salesman's id in fields.
 * Each test passes that id to the services, and assertions on shared tables pick out this run's
 * rows by the tag prefix. The insert helper binds positional arguments and returns the generated
 * key, so each seeded row can reference the ones before it. Platform-wide figures also count rows
 * from other runs, so those assertions use lower bounds or filter by name.
 */
package com.brivinia.agent.dao;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

import com.brivinia.agent.VO.AgentLatitudeAndLongitudeVo;
import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;
import com.brivinia.agent.VO.RelationPigLinks;
import com.brivinia.agent.VO.RelationPigNodes;
import com.brivinia.agent.service.IndexAgentService;
import com.brivinia.agent.service.IndexService;
import com.brivinia.agent.service.IndexSubAgentService;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;

/**
 * The index dashboards' statements (IndexMapper, IndexAgentMapper, IndexSubAgentMapper) through the services that call
 * them, on a top agent of its own: salesman S recruited a channel (level 0) and an operator (level 1) under it; one
 * merchant under the channel, one under the top agent, both S's; one paid and one unpaid order today.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AgentIndexStatementsTest {

    @Autowired
    private IndexService indexService;
    @Autowired
    private IndexAgentService indexAgentService;
    @Autowired
    private IndexSubAgentService indexSubAgentService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Unique per test because it is built from System.nanoTime(). Every seeded name starts with
     * it, so city, company and manager names can be told apart from other rows in the same tables.
     */
    private String tag;
    /**
     * Id of the in_agent_manager row for salesman S. Every service call in the tests passes this
     * id.
     */
    private long salesman;

    /**
     * Runs one INSERT through JdbcTemplate and returns the generated key as a long. The seed
     * relies on this to chain rows, for example using the top agent's id as the channel's p_id.
     */
    private long insert(String sql, Object... args) {
        GeneratedKeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are 1-based, so args[0] binds to the first placeholder.
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        return key.getKey().longValue();
    }

    @BeforeEach
    void seed() {
        tag = "ix" + System.nanoTime();
        // The coordinates 120.5 and 30.25 are checked later through latitudeAndLongitude, and the
        // tag + "-city" name is the key the map charts group by.
        long region = insert("INSERT INTO agent_merchant_region_info (name, longitude, latitude) VALUES (?, 120.5, 30.25)", tag + "-city");
        // Type 2 manager that the top agent points to through customer_service_id, which gives the
        // customer-service chart a count of 1 for tag + "-cs".
        long service = insert("INSERT INTO in_agent_manager (name, type, create_time) VALUES (?, 2, NOW())", tag + "-cs");
        // Level 2 top agent. The same region id serves as both its city and its province.
        long top = insert("INSERT INTO in_agent (company_name, level, city, province, customer_service_id, join_time, create_time) VALUES (?, 2, ?, ?, ?, NOW(), NOW())",
                tag + "-top", region, region, service);
        // Type 1, status 0 manager belonging to the top agent. This is the salesman S that the
        // dashboards are queried for.
        salesman = insert("INSERT INTO in_agent_manager (agent_id, name, type, status, create_time) VALUES (?, ?, 1, 0, NOW())", top, tag + "-S");
        String agent = "INSERT INTO in_agent (company_name, level, p_id, manager_id, province, join_time, create_time) VALUES (?, ?, ?, ?, ?, NOW(), NOW())";
        // Level 0 under the top agent (p_id = top). The regional pies label level 0 as 渠道商.
        long channel = insert(agent, tag + "-channel", 0, top, salesman, region);
        // Level 1 under the top agent, labelled 运营商 in the regional pies, and also recruited by S.
        insert(agent, tag + "-operator", 1, top, salesman, region);
        String merchant = "INSERT INTO in_merchant (name, agent_id, p_agent_id, manager_id, province, create_time) VALUES (?, ?, ?, ?, ?, NOW())";
        // Merchant m1 sits under the channel, with the top agent as p_agent_id. Both seeded orders
        // belong to it.
        long underChannel = insert(merchant, tag + "-m1", channel, top, salesman, region);
        // Merchant m2 sits directly under the top agent with no p_agent_id, so it counts toward
        // S's merchants but falls in neither level slice of the merchant pie.
        insert(merchant, tag + "-m2", top, null, salesman, region);
        // Every order carries sub_prorata 0.003. On the paid 100 this yields the sub-agent share
        // 100 × 0.003 = 0.3 checked in the last test.
        String order = "INSERT INTO in_order_pay (merchant_id, amount, sub_prorata, status, pay_time, create_time) VALUES (?, ?, 0.003, ?, NOW(), NOW())";
        // Status 1 is the paid order. It alone gives todayOrderCount 1 and todayAmount 100.
        insert(order, underChannel, 100, 1);
        // Status 0, amount 50: unpaid, so it is left out of today's count and amount.
        insert(order, underChannel, 50, 0);
    }

    /**
     * Returns the newest point of a series. An empty list throws IndexOutOfBoundsException rather
     * than returning a value.
     */
    private static int last(List<Integer> values) {
        return values.get(values.size() - 1);
    }

    @Test
    void agentDashboardCountsSubAgentsMerchantsAndTodaysPaidOrders() throws Exception {
        // The by-agent and self views are expected to give identical figures for this seed, so one
        // loop checks both.
        IndexStatistics byAgent = indexAgentService.agentStatistics(salesman);
        IndexStatistics bySalesman = indexAgentService.agentStatisticsSelf(salesman);
        for (IndexStatistics s : Arrays.asList(byAgent, bySalesman)) {
            // The two sub-agents are the channel and the operator. The two merchants are m1 and
            // m2. Figures come back as strings.
            assertThat(s.getTotalSubAgentCount()).isEqualTo("2");
            assertThat(s.getTotalMerchantCount()).isEqualTo("2");
            assertThat(s.getTodayOrderCount()).isEqualTo("1");
            assertThat(new BigDecimal(s.getTodayAmount())).isEqualByComparingTo("100");
        }
        IndexStatistics totals = indexAgentService.statistics(salesman);
        assertThat(totals.getTodayAgentCount()).isEqualTo("2");
        assertThat(totals.getTodayMerchantCount()).isEqualTo("2");

        // Both series of the sub-agent line end at 2 for the current period.
        IndexCommonVO line = indexAgentService.subAgentLine(salesman);
        assertThat(last(line.getNumber())).isEqualTo(2);
        assertThat(last(line.getSun())).isEqualTo(2);
        assertThat(last(indexAgentService.merchantLineSelf(salesman).getNumber())).isEqualTo(2);
        assertThat(last(indexAgentService.subAgentLineSelf(salesman).getSun())).isEqualTo(2);
        assertThat(last(indexAgentService.merchantLine(salesman).getSun())).isEqualTo(2);

        // An empty start day with a null second argument leaves the pie unbounded. The single
        // slice is named after S and holds S's two agents.
        assertThat(indexAgentService.aAgentPieSelf(salesman, "", null)).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple(tag + "-S", 2));
        // Only m1 is attributed to a sub-agent (the channel). m2, which hangs directly under the
        // top agent, gets no slice here.
        assertThat(indexAgentService.aMerchantPieSelf(salesman, "", null)).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple(tag + "-channel", 1));
        assertThat(indexAgentService.subAgentMap(salesman)).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple(tag + "-city", 2));
        assertThat(indexAgentService.subMerchantMap(salesman)).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple(tag + "-city", 2));
        // a pie bounded by a start day after today holds nothing
        assertThat(indexAgentService.merchantPieSelf(salesman, "2999-01-01", 1)).isEmpty();
        // Unbounded, the same pie returns two entries, which shows the emptiness above comes from
        // the date bound alone.
        assertThat(indexAgentService.merchantPieSelf(salesman, "", null)).hasSize(2);

        // A manager id that matches nothing makes agentStatistics throw NullPointerException
        // instead of returning zeros.
        assertThatThrownBy(() -> indexAgentService.agentStatistics(-1L)).isInstanceOf(NullPointerException.class);
    }

    @Test
    void regionalAndPlatformChartsMapLevelsCitiesAndCustomerService() throws Exception {
        IndexStatistics self = indexService.statisticsSelf(salesman);
        // The regional self view counts one merchant, unlike the agent dashboard's two for the
        // same seed.
        assertThat(self.getTotalAgentCount()).isEqualTo("2");
        assertThat(self.getTotalMerchantCount()).isEqualTo("1");

        assertThat(indexService.agentPieSelf(salesman, new IndexCommonVO(), "", null)).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple("渠道商", 1), tuple("运营商", 1));
        assertThat(indexService.merchantPieSelf(salesman, "", null)).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple("渠道商", 1), tuple("运营商", 0));
        // The manager pie adds a third slice, 终端客户, after the two level slices.
        assertThat(indexService.index_managerPie(salesman).getBiscuitMaps()).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple("渠道商", 1), tuple("运营商", 1), tuple("终端客户", 1));
        assertThat(last(indexService.agentLineSelf(salesman).getNumber())).isEqualTo(2);

        // only the top agent's own merchant (m2) has no paid order
        IndexStatistics sub = indexService.subAgentStatistics(salesman);
        // Counts one merchant and no paid orders today, matching the comment above about m2.
        assertThat(sub.getTotalMerchantCount()).isEqualTo("1");
        assertThat(sub.getTodayOrderCount()).isEqualTo("0");

        IndexCommonVO ordinary = indexService.ordinary_nget(salesman, null);
        assertThat(last(ordinary.getNumber())).isEqualTo(2);
        assertThat(last(ordinary.getSun())).isEqualTo(2);
        assertThat(last(indexService.merchantLineSelf(salesman).getSun())).isEqualTo(2);
        // Links are filtered to those pointing at the top agent. Their sources come back as
        // channel then operator, in that order.
        assertThat(indexService.relationPig(new IndexCommonVO()).getLinks()).filteredOn(l -> (tag + "-top").equals(l.getTarget()))
                .extracting(RelationPigLinks::getSource).containsExactly(tag + "-channel", tag + "-operator");
        // platform: the month series end with this month, which holds the rows seeded here
        assertThat(last(indexService.agent_broke_line().getNumber())).isGreaterThanOrEqualTo(3);
        assertThat(last(indexService.managerCount().getNumber())).isGreaterThanOrEqualTo(1);
        // m1 and m2 were created today, so the platform's today count is at least 2 whatever else
        // exists.
        assertThat(Integer.valueOf(indexService.statistics().getTodayMerchantCount())).isGreaterThanOrEqualTo(2);
        // Three values come back, one per agent kind, each at least 1, since the seed adds agents
        // at levels 0, 1 and 2.
        assertThat(indexService.getAgentNum(null, "", null)).extracting(BiscuitMap::getValue).hasSize(3).allMatch(v -> v >= 1);
        // Unlike merchantPieSelf, a start day after today keeps all three slices and zeroes them
        // instead of returning an empty list.
        assertThat(indexService.getAgentNum(null, "2999-01-01", 1)).extracting(BiscuitMap::getValue).containsExactly(0, 0, 0);
        // Only the first and third entries are bounded here. The middle entry is not checked.
        List<BiscuitMap> byCreator = indexService.getMerchantNumByAgent("", null);
        assertThat(byCreator.get(0).getValue()).isGreaterThanOrEqualTo(1);
        assertThat(byCreator.get(2).getValue()).isGreaterThanOrEqualTo(1);
        // The platform map covers every city, so the result is filtered to this run's city before
        // its count is compared.
        assertThat(indexService.agentMap(null)).filteredOn(b -> (tag + "-city").equals(b.getName()))
                .extracting(BiscuitMap::getValue).containsExactly(2);
        assertThat(indexService.merchantMap()).filteredOn(b -> (tag + "-city").equals(b.getName()))
                .extracting(BiscuitMap::getValue).containsExactly(2);

        assertThat(indexService.latitudeAndLongitude()).filteredOn(v -> (tag + "-city").equals(v.getCity()))
                .extracting(AgentLatitudeAndLongitudeVo::getEn).containsExactly(Arrays.asList(120.5, 30.25));
        assertThat(indexService.customerServiceAgent().getBiscuitMaps()).filteredOn(b -> (tag + "-cs").equals(b.getName()))
                .extracting(BiscuitMap::getValue).containsExactly(1);
    }

    @Test
    void relationChartHasOneNodePerCompanyItsLinksName() throws Exception {
        // The null check is needed because nodes from other rows may carry no name. startsWith on
        // a null name would throw.
        assertThat(indexService.relationPig(new IndexCommonVO()).getNodes()).filteredOn(n -> n.getName() != null && n.getName().startsWith(tag + "-"))
                .extracting(RelationPigNodes::getName, RelationPigNodes::getValue)
                .containsExactlyInAnyOrder(tuple(tag + "-top", 1), tuple(tag + "-channel", 0), tuple(tag + "-operator", 0));
    }

    @Test
    void subAgentDashboardEarnsTheSubShareOfPaidOrders() throws Exception {
        IndexStatistics s = indexSubAgentService.subAgentStatistics(salesman);
        assertThat(s.getTotalMerchantCount()).isEqualTo("2");
        assertThat(s.getTodayOrderCount()).isEqualTo("1");
        // The earnings string keeps six decimals, so it must equal "0.300000", not "0.3": 100 ×
        // 0.003 from the single paid order.
        assertThat(s.getTodaySubAgentEarnings()).isEqualTo("0.300000");

        assertThat(last(indexSubAgentService.subAgentIndexMerchantLineZi(salesman, null).getNumber())).isEqualTo(2);
        // The second series of this line ends at 1 while the first ends at 2, so the two series
        // count the merchants differently.
        assertThat(last(indexSubAgentService.subAgentIndexMerchantLine(salesman, null).getSun())).isEqualTo(1);
        // The single slice carries S's name with one merchant.
        assertThat(indexSubAgentService.getMerchantNumBySubAgent(salesman, "", null)).extracting(BiscuitMap::getName, BiscuitMap::getValue)
                .containsExactly(tuple(tag + "-S", 1));
    }
}
