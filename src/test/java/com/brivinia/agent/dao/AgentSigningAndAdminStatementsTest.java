/*
 * Seeds, before each test, a top agent with a salesman, a channel and one merchant m. Each test
 * then adds its own rows for one area and drives the services that read, check and delete them.
 * Most calls pass the salesman's id; the Alipay merchant list takes the top agent's id, and the
 * role, component and version calls take neither. Names built from a fresh nanoTime tag keep name
 * and title filters on this test's rows. Several tests remove what they added, by name or through
 * a delete service, at the end.
 */
package com.brivinia.agent.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.agent.VO.AgentAliPayMerchantCommon;
import com.brivinia.agent.VO.AgentAliPayMerchantCommonVO;
import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentCustomerAdviceCommon;
import com.brivinia.agent.VO.AgentCustomerAdviceCommonVO;
import com.brivinia.agent.VO.AgentReportsCommon;
import com.brivinia.agent.VO.AgentReportsVO;
import com.brivinia.agent.VO.AgentRoleCommon;
import com.brivinia.agent.VO.RecordCommon;
import com.brivinia.agent.VO.RecordCommonVO;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfoReturn;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankReturn;
import com.brivinia.agent.service.AgentComVersionRecodeService;
import com.brivinia.agent.service.AgentComponentService;
import com.brivinia.agent.service.AgentRoleService;
import com.brivinia.agent.service.AgentService;
import com.brivinia.agent.service.AliPayApplyService;
import com.brivinia.agent.service.CustomerAdviceService;
import com.brivinia.agent.service.RecordCommonSercice;
import com.brivinia.agent.service.XYBankService;
import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.merchant.request.Page;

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
 * Statements of the XingYe signing, advice, role/component, record, Alipay merchant, report and version mappers,
 * through the services that call them, on a top agent of its own with salesman S, a channel under it and merchant m.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AgentSigningAndAdminStatementsTest {

    @Autowired
    private XYBankService xyBankService;
    @Autowired
    private CustomerAdviceService adviceService;
    @Autowired
    private AgentRoleService roleService;
    @Autowired
    private AgentComponentService componentService;
    @Autowired
    private RecordCommonSercice recordService;
    @Autowired
    private AliPayApplyService aliPayApplyService;
    @Autowired
    private AgentService agentService;
    @Autowired
    private AgentComVersionRecodeService versionService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Fresh for each test; it goes into names and area ids, so filters on it match only the rows
     * this test seeded.
     */
    private String tag;
    private long top;
    private long salesman;
    private long merchant;

    /**
     * Single-row insert helper: it binds the arguments to placeholders 1..n and returns the one
     * key the database generated.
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
        tag = "sa" + System.nanoTime();
        // Level 2 top agent; the channel added below is level 0, with p_id pointing to it.
        top = insert("INSERT INTO in_agent (company_name, level, create_time) VALUES (?, 2, NOW())", tag + "-top");
        // The salesman is a manager of the top agent (type 1, status 0); most services below are
        // called with this id.
        salesman = insert("INSERT INTO in_agent_manager (agent_id, name, mobile_phone, type, status, create_time) VALUES (?, ?, '13900000000', 1, 0, NOW())",
                top, tag + "-S");
        insert("INSERT INTO in_agent (company_name, level, p_id, create_time) VALUES (?, 0, ?, NOW())", tag + "-channel", top);
        // The merchant hangs directly on the top agent and is served by the salesman, which is why
        // the salesman-scoped lists below find it.
        merchant = insert("INSERT INTO in_merchant (name, agent_id, manager_id, create_time) VALUES (?, ?, ?, NOW())", tag + "-m", top, salesman);
    }

    @Test
    void xingYeSigningReadsDetailMerchantAccountAreasAndPayTypes() throws Exception {
        // Area ids are strings: the tagged province has no parent and the city points to it, so
        // cityByProvinceId has exactly one child to return.
        jdbc.update("INSERT INTO in_xingye_area (id, name, parent_id) VALUES (?, ?, NULL), (?, ?, ?)",
                tag + "P", tag + "-prov", tag + "C", tag + "-city", tag + "P");
        // The detail row's province and city are the area ids above; its generated id is what the
        // info and pay type lookups take.
        long detail = insert("INSERT INTO in_sign_xing_ye_merchant_detail (merchant_id, merchant_short_name, province, city, status, xy_status) "
                + "VALUES (?, 'short', ?, ?, 1, 2)", merchant, tag + "P", tag + "C");
        long xy = insert("INSERT INTO in_sign_xing_ye_merchant (merchant_id, name, mch_id, is_have_wx_public) VALUES (?, ?, ?, 0)", merchant, tag + "-xy", tag + "mch");
        // The account's city is the same area, checked separately as accountCityName.
        insert("INSERT INTO in_sign_xing_ye_account (merchant_id, account_name, city) VALUES (?, 'acct', ?)", merchant, tag + "C");
        long type = insert("INSERT INTO in_xingye_pay_type (name, pay_type_id) VALUES (?, '7')", tag + "-wx");
        // Links the merchant to the tagged pay type with status 1 and a bill rate of 0.3; this
        // row's key is the id payTypeList must return.
        long mpt = insert("INSERT INTO in_xingye_merchant_pay_type (merchant_id, xy_pay_type_id, bill_rate, status) VALUES (?, ?, 0.3, 1)", merchant, type);

        // The info combines the seeded rows: the name comes from the signing row, the account name
        // from the account, and the province and city names from the area table.
        ApplyXYBankInfoReturn info = xyBankService.xyBankIdInfoManager(salesman, detail);
        assertThat(info.getName()).isEqualTo(tag + "-xy");
        assertThat(info.getAccountName()).isEqualTo("acct");
        assertThat(info.getProvinceName()).isEqualTo(tag + "-prov");
        assertThat(info.getCityName()).isEqualTo(tag + "-city");
        assertThat(info.getAccountCityName()).isEqualTo(tag + "-city");
        assertThat(info.getXyStatus()).isEqualTo((byte) 2);

        // Filtering by the merchant's name finds one application, which carries the salesman's
        // name as manager.
        ApplyXYBankReturn list = xyBankService.selectXYBankList(salesman, tag + "-m", new Page());
        assertThat(list.getPage().getTotalCount()).isEqualTo(1);
        assertThat(list.getApplyXYBankLists().get(0).getManagerName()).isEqualTo(tag + "-S");
        assertThat(xyBankService.cityByProvinceId(salesman, tag + "P")).extracting("name").containsExactly(tag + "-city");
        assertThat(xyBankService.payTypeList(salesman, detail)).extracting("id", "payTypeName")
                .containsExactly(org.assertj.core.groups.Tuple.tuple(mpt, tag + "-wx"));
        // a pay type still disabled (status 1) cannot have its rate changed
        org.assertj.core.api.Assertions.assertThatThrownBy(() -> xyBankService.updateBillRate(salesman, mpt, "0.3")).hasMessage("未开通");
        // Only checks that the signing row was inserted and got a generated id.
        assertThat(xy).isPositive();
    }

    @Test
    void adviceSearchDetailCheckAndDelete() throws Exception {
        // merchant_user_id 1 and status 1 are fixed; the tagged title is what the search filter
        // has to match.
        long id = insert("INSERT INTO agent_customer_advice (merchant_user_id, title, content, status) VALUES (1, ?, 'c', 1)", tag + "-advice");
        AgentCustomerAdviceCommonVO vo = new AgentCustomerAdviceCommonVO();
        AgentCustomerAdviceCommon filter = new AgentCustomerAdviceCommon();
        // The filter is the bare tag, only a prefix of the seeded title, yet the search must still
        // find exactly this row.
        filter.setTitle(tag);
        vo.setAgentCustomerAdviceCommon(filter);
        AgentCustomerAdviceCommonVO found = adviceService.search(salesman, vo);
        assertThat(found.getPage().getTotalCount()).isEqualTo(1);
        assertThat(found.getAgentCustomerAdviceCommons()).extracting("id").containsExactly(id);
        assertThat(adviceService.detailed(salesman, id).getAgentCustomerAdviceCommon().getContent()).isEqualTo("c");
        // checkAdvice is true for the seeded id and false once delete has run on it.
        assertThat(adviceService.checkAdvice(id)).isTrue();
        adviceService.delete(salesman, id);
        assertThat(adviceService.checkAdvice(id)).isFalse();
    }

    @Test
    void rolesAndComponentsAreAddedAllottedAndDeletedWithChildren() throws Exception {
        AgentRoleCommon role = new AgentRoleCommon();
        role.setName(tag + "-role");
        // addRole writes the generated id back into the role object, and getRoleDetail is called
        // with that id.
        roleService.addRole(role);
        assertThat(roleService.getRoleDetail(role.getId()).getName()).isEqualTo(tag + "-role");

        AgentComponentCommon parent = new AgentComponentCommon();
        // Parent id 0 makes a top-level component; the child below takes the parent's id, which
        // addSonComponent also writes back.
        parent.setParentId(0L);
        parent.setName(tag + "-parent");
        componentService.addSonComponent(parent);
        AgentComponentCommon child = new AgentComponentCommon();
        child.setParentId(parent.getId());
        child.setName(tag + "-child");
        componentService.addSonComponent(child);
        // The child row carries its parent's name as fname.
        assertThat(componentService.getselectSon(parent.getId())).extracting("name", "fname")
                .containsExactly(org.assertj.core.groups.Tuple.tuple(tag + "-child", tag + "-parent"));

        roleService.allotRoleComponent(role.getId(), new String[] {String.valueOf(parent.getId())});
        // a second allotment replaces the first
        roleService.allotRoleComponent(role.getId(), new String[] {String.valueOf(child.getId())});
        assertThat(roleService.getHaving(role.getId())).extracting("componentId").containsExactly(child.getId());

        AgentComponentCommon menu = new AgentComponentCommon();
        menu.setName(tag + "-menu");
        // isIndex 1 must come back through isIndexValue as the display text asserted below.
        menu.setIsIndex((byte) 1);
        componentService.addRoleComponent(menu);
        AgentComponentCommon byName = new AgentComponentCommon();
        byName.setName(tag + "-menu");
        assertThat(componentService.selectComponent(byName).getAgentComponent()).extracting("isIndexValue").containsExactly("是");
        // This menu was added with no parent id and is removed through JDBC by its tagged name.
        jdbc.update("DELETE FROM in_component WHERE name = ?", tag + "-menu");

        // deleteson on the parent removes the child too, so both details then come back null.
        componentService.deleteson(parent.getId());
        assertThat(componentService.getCompentDetail(parent.getId())).isNull();
        assertThat(componentService.getCompentDetail(child.getId())).isNull();
    }

    @Test
    void anEmptyAllotmentTakesAllComponentsFromTheRole() throws Exception {
        AgentRoleCommon role = new AgentRoleCommon();
        role.setName(tag + "-role");
        roleService.addRole(role);
        AgentComponentCommon menu = new AgentComponentCommon();
        menu.setParentId(0L);
        menu.setName(tag + "-menu");
        componentService.addSonComponent(menu);
        roleService.allotRoleComponent(role.getId(), new String[] {String.valueOf(menu.getId())});
        // An empty array still replaces the earlier allotment, so the role ends with no
        // components.
        roleService.allotRoleComponent(role.getId(), new String[0]);
        assertThat(roleService.getHaving(role.getId())).isEmpty();
        // Removes the component this test added.
        componentService.deleteson(menu.getId());
    }

    @Test
    void deletingAnAliApplicationRemovesItsMerchantsChannel() throws Exception {
        // apply_id takes a nanoTime value so each inserted application differs; the application
        // and the merchant's channel row both use pay channel 4.
        long apply = insert("INSERT INTO in_ali_pay_merchant (merchant_id, status, pay_channel_id, apply_id) VALUES (?, 1, 4, ?)", merchant, System.nanoTime());
        insert("INSERT INTO in_pay_merchant_channel (is_signed, merchant_id, pay_channel_id) VALUES (1, ?, 4)", merchant);
        // Deleting the application by its id must also remove the merchant's channel row, leaving
        // none for the merchant.
        aliPayApplyService.deleteApplyAll(apply);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_pay_merchant_channel WHERE merchant_id = ?", Integer.class, merchant)).isZero();
    }

    @Test
    void recordsAliMerchantsReportAndVersion() throws Exception {
        // The work log belongs to the top agent and names the salesman as customer service;
        // searchSelf must list only the top agent's rows, carrying the salesman's name.
        insert("INSERT INTO in_work_logging (agent_id, content, customer_service_id, mobile_phone) VALUES (?, ?, ?, '138')", top, tag + "-note", salesman);
        RecordCommonVO records = recordService.searchSelf(salesman, new RecordCommonVO());
        assertThat(records.getRecordCommons()).extracting(RecordCommon::getAgentName).containsOnly(tag + "-top");
        assertThat(records.getRecordCommons().get(0).getName()).isEqualTo(tag + "-S");

        insert("INSERT INTO in_ali_pay_merchant (merchant_id, status, apply_id) VALUES (?, 1, ?)", merchant, System.nanoTime());
        // Called with the top agent's id; the merchant's one application shows the merchant's name
        // and the top agent's company name.
        AgentAliPayMerchantCommonVO ali = aliPayApplyService.searchAliMerchantAll(new AgentAliPayMerchantCommonVO(), top);
        assertThat(ali.getPage().getTotalCount()).isEqualTo(1);
        AgentAliPayMerchantCommon row = ali.getAgentAliPayMerchantCommons().get(0);
        assertThat(row.getMerName()).isEqualTo(tag + "-m");
        assertThat(row.getCompanyName()).isEqualTo(tag + "-top");

        // Every order has prorata 0.01; per the assertions below, pay_entry 0 feeds the WeChat
        // amount and pay_entry 1 the Alipay amount.
        String order = "INSERT INTO in_order_pay (merchant_id, amount, prorata, status, pay_entry, create_time) VALUES (?, ?, 0.01, ?, ?, NOW())";
        insert(order, merchant, 100, 1, 0);
        insert(order, merchant, 40, 1, 1);
        insert(order, merchant, 70, 0, 1); // unpaid: not counted
        AgentReportsVO vo = new AgentReportsVO();
        vo.setPage(new Page());
        AgentReportsCommon filter = new AgentReportsCommon();
        filter.setAgentName(tag);
        vo.setAgentReportsCommon(filter);
        // The agent name filter is the tag, so the first report row is the top agent: one
        // merchant, 100 by WeChat, 40 by Alipay, and an Alipay share of 40 × 0.01 = 0.4; the
        // unpaid 70 is in neither amount.
        AgentReportsCommon report = agentService.getAgentReportsList(salesman, vo).getAgentReportsCommons().get(0);
        assertThat(report.getAgentName()).isEqualTo(tag + "-top");
        assertThat(report.getAllNnmberMerchant()).isEqualTo(1);
        assertThat(report.getNumberMerchant()).isEqualTo(1);
        assertThat(report.getWxOrderAmount()).isEqualTo(100);
        assertThat(report.getAliOrderAmount()).isEqualTo(40);
        assertThat(report.getAliprorata()).isEqualTo(0.4);

        // The far-future create time is what lets the assertion below see this row as the current
        // version; the row is deleted right after so it does not stay current for later runs.
        insert("INSERT INTO agent_version_recode (version_number, version_content, create_time) VALUES (?, 'v', '2099-12-31')", tag);
        assertThat(versionService.getNowVersion().getVersionNumber()).isEqualTo(tag);
        jdbc.update("DELETE FROM agent_version_recode WHERE version_number = ?", tag);
    }
}
