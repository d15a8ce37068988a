/*
 * Handles agent user accounts and seeds the role and permission data they depend on. login and
 * changePassword compare MD5 hex digests of passwords through the salesman mapper. getCode sends a
 * random code by SMS through RedisService and returns it, and updatePwd later checks that code
 * against the user's input before writing a new digest. createTestData, in one transaction,
 * creates nine roles, a tree of menu and component rows linked by parent id, the grants that join
 * them, and one agent with its manager, user and role. Its helpers look each row up by code first,
 * so a rerun adds only what is missing.
 */
package com.brivinia.agent.service.impl;
import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentUserCommon;
import com.brivinia.agent.VO.AgentUserCommonVO;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.commons.Check;
import com.brivinia.agent.common.MyException;
import com.brivitra.commons.RandomDigital;
import com.brivinia.partner.platform.model.AgentComponentCriteria;
import com.brivinia.partner.platform.model.AgentCriteria;
import com.brivinia.partner.platform.model.AgentManager;
import com.brivinia.partner.platform.model.AgentManagerCriteria;
import com.brivinia.partner.platform.model.AgentRoleCriteria;
import com.brivinia.partner.platform.model.AgentRoleHasComponentCriteria;
import com.brivinia.partner.platform.model.AgentRoleHasComponentKey;
import com.brivinia.partner.platform.model.AgentUserHasRoleKey;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.dao.AgentComponentCommonMapper;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.AgentUserComMapper;
import com.brivinia.agent.service.RedisService;
import com.brivinia.agent.service.UserService;
import com.brivinia.partner.platform.dao.AgentComponentMapper;
import com.brivinia.partner.platform.dao.AgentManagerMapper;
import com.brivinia.partner.platform.dao.AgentMapper;
import com.brivinia.partner.platform.dao.AgentRoleHasComponentMapper;
import com.brivinia.partner.platform.dao.AgentRoleMapper;
import com.brivinia.partner.platform.dao.AgentUserHasRoleMapper;
import com.brivinia.partner.platform.dao.AgentUserMapper;
import com.brivinia.partner.platform.model.Agent;
import com.brivinia.partner.platform.model.AgentComponent;
import com.brivinia.partner.platform.model.AgentRole;
import com.brivinia.partner.platform.model.AgentUser;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("oldUserServiceImpl")
public class UserServiceImpl implements UserService {

    /**
     * Finds a user and their phone by username for getPhoneByUsername and updatePwd.
     */
    @Autowired
    private AgentUserComMapper agentUserComMapper;

    @Autowired
    private AgentMapper agentMapper;

    @Autowired
    private AgentManagerMapper managerMapper;

    @Autowired
    private AgentUserMapper userMapper;

    @Autowired
    private AgentRoleMapper roleMapper;

    @Autowired
    private AgentComponentMapper componentMapper;

    @Autowired
    private AgentUserHasRoleMapper userHasRoleMapper;

    @Autowired
    private AgentRoleHasComponentMapper roleHasComponentMapper;
    
    /**
     * Serves login, the old-password check and update in changePassword, and the profile reads in
     * getMyInfo and information.
     */
    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;

    @Autowired
    private AgentComponentCommonMapper agentComponentCommonMapper;

    /**
     * Queues the SMS that getCode sends.
     */
    @Autowired
    private RedisService redisService;

    /**
     * The password is hashed to lowercase MD5 hex before the lookup, so it can only match rows
     * stored in that same form, which is how createAgent, changePassword and updatePwd write
     * passwords. The match itself is done by the mapper's login query.
     */
    @Override
    public AgentManagerCommon login(String username, String password) {
    	AgentUser source = new AgentUser();
    	source.setUsername(username);
    	source.setPassword(DigestUtils.md5Hex(password));
    	AgentManagerCommon entey = agentSalesmanMapper.login(source);
        return entey;
    }
    
    @Override
    public List<AgentComponent> getComponents(long userId) {
        return null;
    }
    
    /**
     * Builds the permission seed in dependency order: roles first, then each component before the
     * grants that name it, and each parent before the children that read its id. Each helper looks
     * its row up by code and inserts only when none exists, so a rerun only adds rows. An existing
     * row keeps its stored fields, and for components its stored parent id as well, whatever
     * values this method sets. Everything runs in one transaction, so a runtime exception partway
     * through rolls back the whole seed.
     */
    @Override
    @Transactional
    public void createTestData() {
        // Creates nine roles, codes 0001 to 0009: official senior and ordinary salesmen, operator
        // senior and ordinary salesmen, channel senior and ordinary salesmen, customer service
        // supervisor, customer service, and signing auditor. The grant calls below refer to them
        // only by these codes, so the roles must exist before the first grant.
        AgentRole role = new AgentRole();
        role.setName("官方高级业务员"); role.setCode("0001");
        // createRole fills the id and timestamps onto the object either way, but the variable is
        // replaced right after, so only the stored row matters from here on.
        createRole(role);
        role = new AgentRole(); role.setName("官方普通业务员"); role.setCode("0002");
        createRole(role);
        role = new AgentRole(); role.setName("运营商高级业务员"); role.setCode("0003");
        createRole(role);
        role = new AgentRole(); role.setName("运营商普通业务员"); role.setCode("0004");
        createRole(role);
        role = new AgentRole(); role.setName("渠道商高级业务员"); role.setCode("0005");
        createRole(role);
        role = new AgentRole(); role.setName("渠道商普通业务员"); role.setCode("0006");
        createRole(role);
        role = new AgentRole(); role.setName("客服主管"); role.setCode("0007");
        createRole(role);
        role = new AgentRole(); role.setName("客服"); role.setCode("0008");
        createRole(role);
        role = new AgentRole(); role.setName("签约审核员"); role.setCode("0009");
        createRole(role);

        //官方首页
        AgentComponent component = new AgentComponent();
        // Official homepage menu, code 000, top-level and granted to role 0001. Codes are compared
        // as strings, so 000 here and 0000 for operator management are different rows. isIndex 1
        // is set only on the six homepage menus: 000, 001, 002, 021, 027 and 033.
        component.setName("首页");
        component.setCode("000");
        component.setType("menu");
        component.setUrl("/index");
        component.setState("main.index");
        component.setDescription("官方首页");
        component.setIsIndex((byte) 1);
        component.setMenuSort(1);
        createComponent(component);
        // parentComponent is the same object just passed to createComponent, so getId() on it
        // below reads whatever id createComponent left there: the stored id if the row already
        // existed, otherwise the id the insert leaves on the object. Calling createComponent again
        // finds the row by its code and copies the stored id, parent id and timestamps back onto
        // the object.
        AgentComponent parentComponent = component;
        createComponent(component);
        // The grant helper resolves role 0001 and component 000 by code; if either is missing it
        // does nothing, and an existing link is not inserted twice.
        createRoleHasComponent("0001", "000");

        // Operator line chart on the official homepage, code 003, a component with state -1 like
        // the other homepage widgets. It hangs under 000 through parentComponent and is granted to
        // 0001.
        component = new AgentComponent();
        component.setName("首页官方查询运营商折线图");
        component.setCode("003");
        component.setType("component");
        component.setUrl("/index/agent-line");
        component.setState("-1");
        component.setDescription("首页官方查询运营商折线图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "003");

        // Operator pie chart, code 004, another child of 000 for role 0001. Each widget block
        // follows the same order: set the fields, take the parent id, create the row, then grant
        // it.
        component = new AgentComponent();
        component.setName("首页官方查询运营商饼图");
        component.setCode("004");
        component.setType("component");
        component.setUrl("/index/agent-pie");
        component.setState("-1");
        component.setDescription("首页官方查询运营商饼图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "004");

        // Merchant line chart for the official homepage, code 005. Its grant, like every grant in
        // this section, goes only to role 0001.
        component = new AgentComponent();
        component.setName("首页官方查询商户折线图");
        component.setCode("005");
        component.setType("component");
        component.setUrl("/index/merchant-line");
        component.setState("-1");
        component.setDescription("首页官方查询商户折线图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "005");

        // Merchant pie chart, code 006. Rows are found by code, so its url only has to differ from
        // other rows for the front end, not for the seed.
        component = new AgentComponent();
        component.setName("首页官方查询商户饼图");
        component.setCode("006");
        component.setType("component");
        component.setUrl("/index/merchant-pie");
        component.setState("-1");
        component.setDescription("首页官方查询商户饼图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "006");

        // Regional distribution map of merchants, code 007, a child of 000 for 0001.
        component = new AgentComponent();
        component.setName("首页官方查询商户区域分布图");
        component.setCode("007");
        component.setType("component");
        component.setUrl("/index/merchant-map");
        component.setState("-1");
        component.setDescription("首页官方查询商户区域分布图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "007");

        // Operator relationship graph, code 008, a child of 000 granted to 0001.
        component = new AgentComponent();
        component.setName("首页官方查询运营商关系图");
        component.setCode("008");
        component.setType("component");
        component.setUrl("/index/agent-relation");
        component.setState("-1");
        component.setDescription("首页官方查询运营商关系图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "008");

        // Salesman pie chart, code 013. Codes here jump from 008 to 013 because 009 to 012 are
        // used by the operator and channel homepages below.
        component = new AgentComponent();
        component.setName("首页官方查询业务员饼图");
        component.setCode("013");
        component.setType("component");
        component.setUrl("/index/manager-pie");
        component.setState("-1");
        component.setDescription("首页官方查询业务员饼图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "013");

        // Official statistics panel, code 014, the last widget before the service-provider map.
        component = new AgentComponent();
        component.setName("首页官方统计数据");
        component.setCode("014");
        component.setType("component");
        component.setUrl("/index/statistics");
        component.setState("-1");
        component.setDescription("首页官方统计数据");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "014");


        // Service-provider map, code 037. getComponentByCode matches on code alone, so a code
        // reused in another section would resolve to this same row.
        component = new AgentComponent();
        component.setName("首页官方统计服务商地图");
        component.setCode("037");
        component.setType("component");
        component.setUrl("/index/agent-map");
        component.setState("-1");
        component.setDescription("首页官方统计服务商地图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "037");

        //运营商首页
        component = new AgentComponent();
        // Operator homepage menu, code 001, top-level like 000 and granted to operator senior role
        // 0003. It shares menuSort 1 with the other homepage menus.
        component.setName("首页");
        component.setCode("001");
        component.setType("menu");
        component.setUrl("/agent-index");
        component.setState("main.agent-index");
        component.setDescription("运营商首页");
        component.setMenuSort(1);
        component.setIsIndex((byte) 1);
        createComponent(component);
        // parentComponent moves from 000 to 001, so the operator widgets that follow hang under
        // this row.
        parentComponent = component;
        createComponent(component);
        createRoleHasComponent("0003", "001");

        // Channel line chart on the operator homepage, code 009, granted to 0003 only.
        component = new AgentComponent();
        component.setName("首页运营商查询渠道商折线图");
        component.setCode("009");
        component.setType("component");
        component.setUrl("/agent-index/agent-line");
        component.setState("-1");
        component.setDescription("首页运营商查询渠道商折线图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "009");

        // Channel pie chart, code 010, a child of 001 for 0003.
        component = new AgentComponent();
        component.setName("首页运营商查询渠道商饼图");
        component.setCode("010");
        component.setType("component");
        component.setUrl("/agent-index/agent-pie");
        component.setState("-1");
        component.setDescription("首页运营商查询渠道商饼图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "010");

        // Merchant line chart, code 011. The operator homepage gets line and pie charts for
        // channels but only a line chart for merchants, plus the two maps further down.
        component = new AgentComponent();
        component.setName("首页运营商查询商户折线图");
        component.setCode("011");
        component.setType("component");
        component.setUrl("/agent-index/merchant-line");
        component.setState("-1");
        component.setDescription("首页运营商查询商户折线图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "011");

        // Salesman pie chart, code 018, called before 015. Call order here only changes insertion
        // order, not the tree, because parent ids come from parentComponent.
        component = new AgentComponent();
        component.setName("首页运营商查询业务员饼图");
        component.setCode("018");
        component.setType("component");
        component.setUrl("/agent-index/manager-pie");
        component.setState("-1");
        component.setDescription("首页运营商查询业务员饼图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "018");

        // Operator statistics panel, code 015. Its description text is the same as the official
        // panel 014, while its name, code and url are its own.
        component = new AgentComponent();
        component.setName("首页运营商统计数据");
        component.setCode("015");
        component.setType("component");
        component.setUrl("/agent-index/statistics");
        component.setState("-1");
        component.setDescription("首页官方统计数据");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "015");

        // Channel map on the service provider's homepage, code 038, under 001 for 0003.
        component = new AgentComponent();
        component.setName("首页服务商统计渠道商地图");
        component.setCode("038");
        component.setType("component");
        component.setUrl("/agent-index/sub-agent-map");
        component.setState("-1");
        component.setDescription("首页服务商统计渠道商地图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "038");

        // Merchant map, code 039, the last operator-homepage widget. Grants here go only to 0003;
        // the operator ordinary role 0004 gets its own -self set under 027.
        component = new AgentComponent();
        component.setName("首页服务商统计商户地图");
        component.setCode("039");
        component.setType("component");
        component.setUrl("/agent-index/sub-merchant-map");
        component.setState("-1");
        component.setDescription("首页服务商统计商户地图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "039");


        //渠道商首页
        component = new AgentComponent();
        // Channel homepage menu, code 002, granted to channel senior role 0005. Its widgets follow
        // the same pattern as the operator homepage.
        component.setName("首页");
        component.setCode("002");
        component.setType("menu");
        component.setUrl("/sub-agent-index");
        component.setState("main.sub-agent-index");
        component.setDescription("渠道商首页");
        component.setMenuSort(1);
        component.setIsIndex((byte) 1);
        createComponent(component);
        // Parent switches to 002 for the four channel widgets 012, 019, 020 and 016.
        parentComponent = component;
        createComponent(component);
        createRoleHasComponent("0005", "002");

        // Merchant line chart for the channel homepage, code 012, granted to 0005.
        component = new AgentComponent();
        component.setName("首页渠道商查询商户折线图");
        component.setCode("012");
        component.setType("component");
        component.setUrl("/sub-agent-index/merchant-line");
        component.setState("-1");
        component.setDescription("首页渠道商查询商户折线图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0005", "012");

        // Merchant pie chart, code 019, a child of 002 for 0005.
        component = new AgentComponent();
        component.setName("首页渠道商查询商户饼图");
        component.setCode("019");
        component.setType("component");
        component.setUrl("/sub-agent-index/merchant-pie");
        component.setState("-1");
        component.setDescription("首页渠道商查询商户饼图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0005", "019");

        // Salesman pie chart, code 020. Its url is the same string as operator widget 018, which
        // causes no clash in the seed because rows are keyed by code.
        component = new AgentComponent();
        component.setName("首页渠道商查询业务员饼图");
        component.setCode("020");
        component.setType("component");
        component.setUrl("/agent-index/manager-pie");
        component.setState("-1");
        component.setDescription("首页渠道商查询业务员饼图");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0005", "020");

        // Channel statistics panel, code 016, the last child of 002.
        component = new AgentComponent();
        component.setName("首页渠道商统计数据");
        component.setCode("016");
        component.setType("component");
        component.setUrl("/sub-agent-index/statistics");
        component.setState("-1");
        component.setDescription("首页官方统计数据");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0005", "016");

        //官方首页-普通业务员
        component = new AgentComponent();
        // Official homepage for ordinary salesmen, code 021, granted to 0002. It reuses url /index
        // from 000 but has its own code and state, so it is a separate row. The widgets below
        // mirror five of the official ones with urls ending in -self.
        component.setName("首页");
        component.setCode("021");
        component.setType("menu");
        component.setUrl("/index");
        component.setState("main.index-self");
        component.setDescription("官方首页-普通业务员,查询自己相关的数据");
        component.setMenuSort(1);
        component.setIsIndex((byte) 1);
        createComponent(component);
        // Parent becomes 021 for widgets 022 to 026.
        parentComponent = component;
        createComponent(component);
        createRoleHasComponent("0002", "021");

        // Operator line chart limited to operators the salesman developed, code 022, granted to
        // 0002.
        component = new AgentComponent();
        component.setName("首页官方查询运营商折线图");
        component.setCode("022");
        component.setType("component");
        component.setUrl("/index/agent-line-self");
        component.setState("-1");
        component.setDescription("首页官方查询运营商折线图-查看自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "022");

        // Self-scoped operator pie chart, code 023, under 021 for 0002.
        component = new AgentComponent();
        component.setName("首页官方查询运营商饼图");
        component.setCode("023");
        component.setType("component");
        component.setUrl("/index/agent-pie-self");
        component.setState("-1");
        component.setDescription("首页官方查询运营商饼图-查看自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "023");

        // Merchant line chart over merchants of the operators the salesman developed, code 024.
        component = new AgentComponent();
        component.setName("首页官方查询商户折线图");
        component.setCode("024");
        component.setType("component");
        component.setUrl("/index/merchant-line-self");
        component.setState("-1");
        component.setDescription("首页官方查询商户折线图-查看自己发展运营商发展商户的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "024");

        // Merchant pie chart with the same scope, code 025.
        component = new AgentComponent();
        component.setName("首页官方查询商户饼图");
        component.setCode("025");
        component.setType("component");
        component.setUrl("/index/merchant-pie-self");
        component.setState("-1");
        component.setDescription("首页官方查询商户饼图-查看自己发展运营商发展商户的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "025");

        // Statistics panel for the salesman's operators and merchants, each with its count added
        // today, code 026, the last child of 021.
        component = new AgentComponent();
        component.setName("首页官方统计数据");
        component.setCode("026");
        component.setType("component");
        component.setUrl("/index/statistics-self");
        component.setState("-1");
        component.setDescription("首页官方统计数据-查询自己相关的数据-运营商/今日新增/商户/今日新增");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "026");

        //运营商首页-普通业务员
        component = new AgentComponent();
        // Operator homepage for ordinary salesmen, code 027, granted to 0004. It reuses url
        // /agent-index from 001 and differs from it by code and state.
        component.setName("首页");
        component.setCode("027");
        component.setType("menu");
        component.setUrl("/agent-index");
        component.setState("main.agent-index-self");
        component.setDescription("运营商首页-普通业务员,查询自己相关的数据");
        component.setMenuSort(1);
        component.setIsIndex((byte) 1);
        createComponent(component);
        // Parent becomes 027 for widgets 028 to 032.
        parentComponent = component;
        createComponent(component);
        createRoleHasComponent("0004", "027");

        // Self-scoped channel line chart, code 028, granted to 0004.
        component = new AgentComponent();
        component.setName("首页运营商查询渠道商折线图");
        component.setCode("028");
        component.setType("component");
        component.setUrl("/agent-index/agent-line-self");
        component.setState("-1");
        component.setDescription("首页运营商查询渠道商折线图-查看自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "028");

        // Self-scoped channel pie chart, code 029, under 027.
        component = new AgentComponent();
        component.setName("首页运营商查询渠道商饼图");
        component.setCode("029");
        component.setType("component");
        component.setUrl("/agent-index/agent-pie-self");
        component.setState("-1");
        component.setDescription("首页运营商查询渠道商饼图-查看自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "029");

        // Merchant line chart covering the salesman's own merchants and those of the channels they
        // developed, code 030.
        component = new AgentComponent();
        component.setName("首页运营商查询商户折线图");
        component.setCode("030");
        component.setType("component");
        component.setUrl("/agent-index/merchant-line-self");
        component.setState("-1");
        component.setDescription("首页运营商查询商户折线图-查看自己发展渠道商的商户和自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "030");

        // Merchant pie chart with that scope, code 031.
        component = new AgentComponent();
        component.setName("首页运营商查询商户饼图");
        component.setCode("031");
        component.setType("component");
        component.setUrl("/agent-index/merchant-pie-self");
        component.setState("-1");
        component.setDescription("首页运营商查询商户饼图-查看自己发展渠道商的商户和自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "031");

        // Statistics panel of merchants, channels, transaction flow and order count, code 032, the
        // last child of 027.
        component = new AgentComponent();
        component.setName("首页运营商统计数据");
        component.setCode("032");
        component.setType("component");
        component.setUrl("/agent-index/statistics-self");
        component.setState("-1");
        component.setDescription("首页官方统计数据-查询自己相关的数据-商户/渠道商/流水/订单数");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "032");


        //渠道商首页-普通业务员
        component = new AgentComponent();
        // Channel homepage for ordinary salesmen, code 033, granted to 0006; children 034 to 036
        // follow once parentComponent moves to it.
        component.setName("首页");
        component.setCode("033");
        component.setType("menu");
        component.setUrl("/sub-agent-index");
        component.setState("main.sub-agent-index-self");
        component.setDescription("渠道商首页-普通业务员,查询自己相关的数据");
        component.setMenuSort(1);
        component.setIsIndex((byte) 1);
        createComponent(component);
        parentComponent = component;
        createComponent(component);
        createRoleHasComponent("0006", "033");

        // Self-scoped merchant line chart, code 034, under 033 for 0006.
        component = new AgentComponent();
        component.setName("首页渠道商查询商户折线图");
        component.setCode("034");
        component.setType("component");
        component.setUrl("/sub-agent-index/merchant-line-self");
        component.setState("-1");
        component.setDescription("首页渠道商查询商户折线图-查看自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0006", "034");

        // Self-scoped merchant pie chart, code 035.
        component = new AgentComponent();
        component.setName("首页渠道商查询商户饼图");
        component.setCode("035");
        component.setType("component");
        component.setUrl("/sub-agent-index/merchant-pie-self");
        component.setState("-1");
        component.setDescription("首页渠道商查询商户饼图-查看自己发展的总数,增长量");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0006", "035");

        // Statistics of merchants, flow, order count and commission, code 036. This closes the
        // homepage widgets; the management menus that follow use four-digit codes.
        component = new AgentComponent();
        component.setName("首页渠道商统计数据");
        component.setCode("036");
        component.setType("component");
        component.setUrl("/sub-agent-index/statistics-self");
        component.setState("-1");
        component.setDescription("首页官方统计数据-查询自己相关的数据-商户/流水/订单数/返佣");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0006", "036");



        //运营商菜单
        component = new AgentComponent();
        // Operator management menu, code 0000, top-level with no parent id and menuSort 2. The
        // four grants below give it to 0001, 0002, 0007 and 0008, and each of those roles gets its
        // own list menu underneath.
        component.setName("运营商管理");
        component.setCode("0000");
        component.setType("menu");
        component.setUrl("/agent");
        component.setState("-1");
        component.setDescription("运营商管理");
        component.setMenuSort(2);
        createComponent(component);
        parentComponent = component;//设置父组件，后面的菜单共同拥有的前置组件
        createComponent(component);

        // Each child below gets its own grant calls; linking a role to this menu creates no links
        // to the rows under it.
        createRoleHasComponent("0001", "0000");
        createRoleHasComponent("0002", "0000");
        createRoleHasComponent("0007", "0000");
        createRoleHasComponent("0008", "0000");


        component = new AgentComponent();
        // List of all operators, code 0001, a child of 0000 because setParentId runs before
        // parentComponent is moved. Moving parentComponent before createComponent works because it
        // is the same object, so its id is in place when the next block calls getId().
        component.setName("运营商列表");
        component.setCode("0001");
        component.setType("menu");
        component.setUrl("/agent/search-all");
        component.setState("main.agent_all_list");
        component.setMenuSort(2);
        component.setDescription("显示所有运营商");
        component.setParentId(parentComponent.getId());
        parentComponent = component;//升级目前的父组件
        createComponent(component);
        // Role 0001 and component 0001 share the string 0001 but live in different tables, so this
        // links the official senior role to this list menu.
        createRoleHasComponent("0001", "0001");

        component = new AgentComponent();
        // Create operator, code 0002, a child of list 0001 granted to both official roles. It is
        // the only row under 0001 that 0002 receives; that role's own operator rows hang under
        // 0016.
        component.setName("新增运营商");
        component.setCode("0002");
        component.setType("component");
        component.setUrl("/agent/create");
        component.setState("-1");
        component.setDescription("新增运营商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0002");
        createRoleHasComponent("0002", "0002");


        component = new AgentComponent();
        // Edit any operator, code 0003, for 0001 only. The -all rows in this group go to 0001 and
        // the -self rows under 0016 go to 0002.
        component.setName("修改运营商信息");
        component.setCode("0003");
        component.setType("component");
        component.setUrl("/agent/edit-all");
        component.setState("-1");
        component.setDescription("可以修改所有运营商信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0003");

        component = new AgentComponent();
        // View any operator's details, code 0004, under 0001 for 0001.
        component.setName("查看运营商详细信息");
        component.setCode("0004");
        component.setType("component");
        component.setUrl("/agent/info-all");
        component.setState("-1");
        component.setDescription("可以查看所有运营商信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0004");

        component = new AgentComponent();
        // Audit any operator, code 0005, granted to 0001.
        component.setName("审核运营商");
        component.setCode("0005");
        component.setType("component");
        component.setUrl("/agent/audit-all");
        component.setState("-1");
        component.setDescription("可以审核所有运营商信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0005");

        component = new AgentComponent();
        // Delete any operator, code 0008, under 0001 for 0001.
        component.setName("删除运营商");
        component.setCode("0008");
        component.setType("component");
        component.setUrl("/agent/delete-all");
        component.setState("-1");
        component.setDescription("可以删除所有运营商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0008");

        component = new AgentComponent();
        // Submit any operator for audit, code 0011, granted to 0001.
        component.setName("提交审核运营商");
        component.setCode("0011");
        component.setType("component");
        component.setUrl("/agent/submit-to-audit-all");
        component.setState("-1");
        component.setDescription("可以提交所有运营商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0011");

        component = new AgentComponent();
        // Renew any operator's term, code 0012, granted to 0001.
        component.setName("运营商续费");
        component.setCode("0012");
        component.setType("component");
        component.setUrl("/agent/renew-all");
        component.setState("-1");
        component.setDescription("可以给所有运营商续费");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0012");

        component = new AgentComponent();
        // Channel list tab on the operator detail page, code 0013. It and the two tabs after it
        // are components under list 0001, not separate menus.
        component.setName("运营商详情-渠道商列表列表");
        component.setCode("0013");
        component.setType("component");
        component.setUrl("/agent/sub-agent/search-all");
        component.setState("-1");
        component.setDescription("运营商详情页可以查看所有运营商的渠道商列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0013");
        
        component = new AgentComponent();
        // Merchant list tab on the operator detail page, code 0014, for 0001.
        component.setName("运营商详情-商户列表");
        component.setCode("0014");
        component.setType("component");
        component.setUrl("/agent/merchant/search-all");
        component.setState("-1");
        component.setDescription("运营商详情页可以查看所有运营商的商户列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0014");

        component = new AgentComponent();
        // Salesman list tab on the operator detail page, code 0015, the last child of 0001.
        component.setName("运营商详情-业务员列表");
        component.setCode("0015");
        component.setType("component");
        component.setUrl("/agent/manager/search-all");
        component.setState("-1");
        component.setDescription("运营商详情页可以查看所有运营商的业务员列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0015");




        component = new AgentComponent();
        // List of the salesman's own operators, code 0016. Its parent is 0001, not 0000, because
        // parentComponent still points at 0001 here. It then becomes the parent of every row up to
        // the channel section, including the customer service rows 0026 to 0030.
        component.setName("运营商列表");
        component.setCode("0016");
        component.setType("menu");
        component.setUrl("/agent/search-self");
        component.setState("main.agent_self_list");
        component.setDescription("只可查询自己发展的运营商列表");
        component.setMenuSort(2);
        component.setParentId(parentComponent.getId());
        parentComponent = component;//升级目前的父组件
        createComponent(component);
        createRoleHasComponent("0002", "0016");


        component = new AgentComponent();
        // Edit own operators, code 0017, under 0016 and granted to 0002.
        component.setName("修改运营商信息");
        component.setCode("0017");
        component.setType("component");
        component.setUrl("/agent/edit-self");
        component.setState("-1");
        component.setDescription("只可修改自己发展的运营商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "0017");

        component = new AgentComponent();
        // View own operator details, code 0018, for 0002.
        component.setName("查看运营商详细信息");
        component.setCode("0018");
        component.setType("component");
        component.setUrl("/agent/info-self");
        component.setState("-1");
        component.setDescription("只可查看自己发展的运营商详情信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "0018");

        component = new AgentComponent();
        // Delete own operators that have not been submitted, code 0019, for 0002.
        component.setName("删除运营商");
        component.setCode("0019");
        component.setType("component");
        component.setUrl("/agent/delete-self");
        component.setState("-1");
        component.setDescription("只可删除自己发展的未提交的运营商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "0019");

        component = new AgentComponent();
        // Submit own operators for audit, code 0022, under 0016 for 0002.
        component.setName("提交审核运营商");
        component.setCode("0022");
        component.setType("component");
        component.setUrl("/agent/submit-to-audit-self");
        component.setState("-1");
        component.setDescription("只可提交自己发展的运营商");
        component.setMenuSort(2);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "0022");

        component = new AgentComponent();
        // Channel list tab on the detail page of an own operator, code 0023.
        component.setName("渠道商列表");
        component.setCode("0023");
        component.setType("component");
        component.setUrl("/agent/sub-agent/search-self");
        component.setState("-1");
        component.setDescription("运营商详情页只可查看自己发展的运营商的渠道商列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "0023");

        component = new AgentComponent();
        // Merchant list tab for own operators' detail pages, code 0024.
        component.setName("商户列表");
        component.setCode("0024");
        component.setType("component");
        component.setUrl("/agent/merchant/search-self");
        component.setState("-1");
        component.setDescription("运营商详情页只可查看自己发展的运营商的商户列表");
        component.setMenuSort(2);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "0024");
        
        component=new AgentComponent();
        // Salesman list tab for own operators' detail pages, code 0025, the last 0002 row in this
        // section.
        component.setName("业务员列表");
        component.setCode("0025");
        component.setType("component");
        component.setUrl("/agent/manager/search-self");
        component.setState("-1");
        component.setDescription("运营商详情页只可查看自己发展的运营商的业务员列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0002", "0025");
        
        
        component = new AgentComponent();
        // Supervisor's list of all operators, code 0026, granted to 0007. parentComponent is not
        // reassigned, so this row and 0027, 0030, 0028 and 0029 are all children of 0016.
        component.setName("运营商列表");
        component.setCode("0026");
        component.setType("menu");
        component.setUrl("/agent/customer-service/search-all");
        component.setState("main.agent_customer_service_all_list");
        component.setMenuSort(2);
        component.setDescription("客服可查询所有运营商列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0026");

        component = new AgentComponent();
        // Operator detail for the supervisor, code 0027, granted to 0007.
        component.setName("运营商详情");
        component.setCode("0027");
        component.setType("component");
        component.setUrl("/agent/customer-service/info-all");
        component.setState("-1");
        component.setDescription("可查询所有运营商详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0027");

        component = new AgentComponent();
        // Bind customer service staff to operators, code 0030, for the supervisor role only.
        component.setName("绑定客服");
        component.setCode("0030");
        component.setType("component");
        component.setUrl("/agent/customer-service/bind");
        component.setState("-1");
        component.setDescription("给客服绑定运营商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0030");
        
        component = new AgentComponent();
        // Customer service list of operators linked to the current member, code 0028, granted to
        // 0008.
        component.setName("运营商列表");
        component.setCode("0028");
        component.setType("menu");
        component.setUrl("/agent/customer-service/search-self");
        component.setState("main.agent_customer_service_self_list");
        component.setDescription("客服只可查询与自己相关的运营商列表");
        component.setMenuSort(2);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0028");
        
        component = new AgentComponent();
        // Detail of a linked operator for role 0008, code 0029.
        component.setName("运营商详情");
        component.setCode("0029");
        component.setType("component");
        component.setUrl("/agent/customer-service/info-self");
        component.setState("-1");
        component.setDescription("只可查询与自己相关的运营商详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0029");



        //渠道商管理
        component = new AgentComponent();
        // Channel management menu, code 0100, top-level with menuSort 3 and no description. The
        // grants below give it to 0001, 0003, 0004, 0007 and 0008; 0002, 0005 and 0006 are not
        // among them.
        component.setName("渠道商管理");
        component.setCode("0100");
        component.setType("menu");
        component.setMenuSort(3);
        component.setUrl("/sub-agent");
        component.setState("-1");
        createComponent(component);
        parentComponent = component;//菜单共同的前置组件
        //设置具有权限的资源
        createRoleHasComponent("0001", "0100");
        createRoleHasComponent("0003", "0100");
        createRoleHasComponent("0004", "0100");

        createRoleHasComponent("0007", "0100");
        createRoleHasComponent("0008", "0100");

        component = new AgentComponent();
        // List of all channels of the current operator, code 0101, under 0100. It becomes the
        // parent of every later row in this section, including the official, ordinary and customer
        // service lists, because parentComponent is not moved again before 0200.
        component.setName("渠道商列表");
        component.setCode("0101");
        component.setType("menu");
        component.setUrl("/sub-agent/search-self-agent-all");
        component.setState("main.sub_agent_self_agent_list");
        component.setDescription("可以查看本运营商发展的所有渠道商列表");
        component.setMenuSort(3);
        component.setParentId(parentComponent.getId());
        parentComponent = component;//升级目前的父组件
        createComponent(component);
        // Only operator senior 0003 gets this list; 0004 gets list 0113 below.
        createRoleHasComponent("0003", "0101");

        component = new AgentComponent();
        // Create channel, code 0102, granted to both operator roles 0003 and 0004.
        component.setName("新增渠道商");
        component.setCode("0102");
        component.setType("component");
        component.setUrl("/sub-agent/create");
        component.setState("-1");
        component.setDescription("新增渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0102");
        createRoleHasComponent("0004", "0102");

        component = new AgentComponent();
        // Edit any channel of the current operator, code 0103, for 0003.
        component.setName("修改渠道商");
        component.setCode("0103");
        component.setType("component");
        component.setUrl("/sub-agent/edit-self-agent-all");
        component.setState("-1");
        component.setDescription("可以修改本运营商发展的所有渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0103");

        component = new AgentComponent();
        // View details of the current operator's channels, code 0104, for 0003.
        component.setName("查看渠道商详细信息");
        component.setCode("0104");
        component.setType("component");
        component.setUrl("/sub-agent/info-self-agent-all");
        component.setState("-1");
        component.setDescription("可以查看本运营商发展的所有渠道商列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0104");

        component = new AgentComponent();
        // Submit a channel for audit, code 0105, granted to 0003.
        component.setName("提交审核渠道商");
        component.setCode("0105");
        component.setType("component");
        component.setUrl("/sub-agent/submit-to-audit-self-agent-all");
        component.setState("-1");
        component.setDescription("可以提交本运营商发展的所有渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0105");

        component = new AgentComponent();
        // Delete channels not yet submitted, code 0107, for 0003.
        component.setName("删除渠道商");
        component.setCode("0107");
        component.setType("component");
        component.setUrl("/sub-agent/delete-self-agent-all");
        component.setState("-1");
        component.setDescription("可以删除本运营商发展的所有未提交的渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0107");

        component = new AgentComponent();
        // Cancel a channel, code 0109, granted to 0003 only; 0004 has no cancel action in this
        // section.
        component.setName("注销渠道商");
        component.setCode("0109");
        component.setType("component");
        component.setUrl("/sub-agent/cancel-self-agent-all");
        component.setState("-1");
        component.setDescription("可以注销本运营商发展的所有渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0109");

        component = new AgentComponent();
        // Submit a channel renewal request, code 0110, for 0003.
        component.setName("提交渠道商续费申请");
        component.setCode("0110");
        component.setType("component");
        component.setUrl("/sub-agent/submit-to-renew-self-agent-all");
        component.setState("-1");
        component.setDescription("可以申请本运营商发展的所有渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0110");

        component = new AgentComponent();
        // Set the revenue-share ratio of channels, code 0133, under 0101 for 0003.
        component.setName("设置分成比例");
        component.setCode("0133");
        component.setType("component");
        component.setUrl("/sub-agent/set-prorata-all");
        component.setState("-1");
        component.setDescription("可以设置所有渠道商的分成比例");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0133");



        component = new AgentComponent();
        // Merchant list tab on the channel detail page, code 0111, for 0003.
        component.setName("渠道商详情页商户列表");
        component.setCode("0111");
        component.setType("component");
        component.setUrl("/sub-agent/merchant/search-self-agent-all");
        component.setState("-1");
        component.setDescription("渠道商详情页可以查看本运营商发展的所有渠道商的商户列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0111");

        component = new AgentComponent();
        // Salesman list tab on the channel detail page, code 0112, for 0003.
        component.setName("渠道商详情页业务员列表");
        component.setCode("0112");
        component.setType("component");
        component.setUrl("/sub-agent/manager/search-self-agent-all");
        component.setState("-1");
        component.setDescription("渠道商详情页可以查看本运营商发展的所有渠道商业务员列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0112");





        component = new AgentComponent();
        // List of own channels for operator ordinary salesmen, code 0113, granted to 0004 and,
        // like the rest of the section, a child of 0101.
        component.setName("渠道商列表");
        component.setCode("0113");
        component.setType("menu");
        component.setUrl("/sub-agent/search-self");
        component.setState("main.sub_agent_self_list");
        component.setDescription("只可查看自己发展的渠道商列表");
        component.setMenuSort(3);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0113");


        component = new AgentComponent();
        // Edit own channels, code 0114, for 0004.
        component.setName("修改渠道商");
        component.setCode("0114");
        component.setType("component");
        component.setUrl("/sub-agent/edit-self");
        component.setState("-1");
        component.setDescription("只可修改自己发展的渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0114");

        component = new AgentComponent();
        // View own channel details, code 0115, for 0004.
        component.setName("查看渠道商详细信息");
        component.setCode("0115");
        component.setType("component");
        component.setUrl("/sub-agent/info-self");
        component.setState("-1");
        component.setDescription("只可查看自己发展的渠道商详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0115");

        component = new AgentComponent();
        // Submit an own channel for audit, code 0116.
        component.setName("提交审核渠道商");
        component.setCode("0116");
        component.setType("component");
        component.setUrl("/sub-agent/submit-to-audit-self");
        component.setState("-1");
        component.setDescription("只可提交自己发展的渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0116");

        component = new AgentComponent();
        // Delete own channels not yet submitted, code 0117.
        component.setName("删除渠道商");
        component.setCode("0117");
        component.setType("component");
        component.setUrl("/sub-agent/delete-self");
        component.setState("-1");
        component.setDescription("只可删除自己发展的为提交的渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0117");

        component = new AgentComponent();
        // Submit renewal for own channels, code 0118, for 0004.
        component.setName("提交渠道商续费申请");
        component.setCode("0118");
        component.setType("component");
        component.setUrl("/sub-agent/submit-to-renew-self");
        component.setState("-1");
        component.setDescription("只可申请自己发展的渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0118");

        component = new AgentComponent();
        // Merchant list tab on own channels' detail pages, code 0119.
        component.setName("商户列表");
        component.setCode("0119");
        component.setType("component");
        component.setUrl("/sub-agent/merchant/search-self");
        component.setState("-1");
        component.setDescription("渠道商详情页只可查看自己发展的渠道商的商户列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0119");

        component = new AgentComponent();
        // Salesman list tab on own channels' detail pages, code 0120, the last 0004 row here.
        component.setName("业务员列表");
        component.setCode("0120");
        component.setType("component");
        component.setUrl("/sub-agent/manager/search-self");
        component.setState("-1");
        component.setDescription("渠道商详情页只可查看自己发展的渠道商的业务员列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0120");


        //官方的查询数据
        component = new AgentComponent();
        // Official views of any channel start here: detail 0121 and the two detail-page tabs after
        // it go only to 0001.
        component.setName("查看渠道商详细信息");
        component.setCode("0121");
        component.setType("component");
        component.setUrl("/sub-agent/info-all");
        component.setState("-1");
        component.setDescription("可以查看所有渠道商详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0121");

        component = new AgentComponent();
        // Merchant list tab on any channel's detail page, code 0122, for 0001.
        component.setName("商户列表");
        component.setCode("0122");
        component.setType("component");
        component.setUrl("/sub-agent/merchant/search-all");
        component.setState("-1");
        component.setDescription("渠道商详情页可以查看所有渠道商的商户列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0122");

        component = new AgentComponent();
        // Salesman list tab on any channel's detail page, code 0123, for 0001.
        component.setName("业务员列表");
        component.setCode("0123");
        component.setType("component");
        component.setUrl("/sub-agent/manager/search-all");
        component.setState("-1");
        component.setDescription("渠道商详情页可以查看所有渠道商的业务员列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0123");


        component = new AgentComponent();
        // Official list of all channels, code 0124, a menu row created after its related actions
        // 0121 to 0123. Every row here takes 0101 as parent, so creation order does not change the
        // tree.
        component.setName("渠道商列表");
        component.setCode("0124");
        component.setType("menu");
        component.setUrl("/sub-agent/search-all");
        component.setState("main.sub_agent_all_list");
        component.setDescription("可以查看所有渠道商列表");
        component.setMenuSort(3);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0124");

        component = new AgentComponent();
        // Audit any channel, code 0125, for 0001.
        component.setName("审核渠道商");
        component.setCode("0125");
        component.setType("component");
        component.setUrl("/sub-agent/audit-all");
        component.setState("-1");
        component.setDescription("可以审核所有渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0125");

        component = new AgentComponent();
        // Renew any channel, code 0126, for 0001.
        component.setName("渠道商续费");
        component.setCode("0126");
        component.setType("component");
        component.setUrl("/sub-agent/renew-all");
        component.setState("-1");
        component.setDescription("可以给所有渠道商续费");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0126");


        component = new AgentComponent();
        // Supervisor's list of all channels, code 0128, granted to 0007.
        component.setName("渠道商列表");
        component.setCode("0128");
        component.setType("menu");
        component.setUrl("/sub-agent/customer-service/search-all");
        component.setState("main.sub_agent_customer_service_all_list");
        component.setMenuSort(3);
        component.setDescription("客服可查询所有渠道商列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0128");

        component = new AgentComponent();
        // Channel detail for the supervisor, code 0129.
        component.setName("渠道商详情");
        component.setCode("0129");
        component.setType("component");
        component.setUrl("/sub-agent/customer-service/info-all");
        component.setState("-1");
        component.setDescription("可查询所有渠道商详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0129");

        component = new AgentComponent();
        // Bind customer service staff to channels, code 0132, for 0007.
        component.setName("绑定客服");
        component.setCode("0132");
        component.setType("component");
        component.setUrl("/sub-agent/customer-service/bind");
        component.setState("-1");
        component.setDescription("给客服绑定渠道商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0132");



        component = new AgentComponent();
        // Customer service list of linked channels, code 0130, granted to 0008.
        component.setName("渠道商列表");
        component.setCode("0130");
        component.setType("menu");
        component.setUrl("/sub-agent/customer-service/search-self");
        component.setState("main.sub_agent_customer_service_self_list");
        component.setDescription("客服只可查询与自己相关的渠道商列表");
        component.setMenuSort(3);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0130");

        component = new AgentComponent();
        // Detail of a linked channel, code 0131, the last row under 0101.
        component.setName("渠道商详情");
        component.setCode("0131");
        component.setType("component");
        component.setUrl("/sub-agent/customer-service/info-self");
        component.setState("-1");
        component.setDescription("只可查询与自己相关的渠道商详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0131");




        //商户管理
        component = new AgentComponent();
        // Merchant management menu, code 0200, top-level with menuSort 4. Seven roles get it, all
        // but 0002 and 0009, and parentComponent stays on it for the whole section, so every row
        // up to 0300 is its direct child.
        component.setName("商户管理");
        component.setCode("0200");
        component.setType("menu");
        component.setUrl("/merchant");
        component.setMenuSort(4);
        component.setState("-1");
        createComponent(component);
        parentComponent = component;//菜单共同的前置组件
        //设置具有权限的资源
        createRoleHasComponent("0001", "0200");
        createRoleHasComponent("0003", "0200");
        createRoleHasComponent("0004", "0200");
        createRoleHasComponent("0005", "0200");
        createRoleHasComponent("0006", "0200");
        createRoleHasComponent("0007", "0200");
        createRoleHasComponent("0008", "0200");

        component = new AgentComponent();
        // List of all merchants under the current operator, code 0201, for the senior roles 0003
        // and 0005.
        component.setName("商户列表");
        component.setCode("0201");
        component.setType("menu");
        component.setUrl("/merchant/search-self-agent-all");
        component.setState("main.merchant_self_agent_list");
        component.setDescription("可以查询本运营商发展的所有商户列表");
        component.setMenuSort(4);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0201");
        createRoleHasComponent("0005", "0201");

        component = new AgentComponent();
        // Create merchant, code 0202, for the four operator and channel roles 0003 to 0006.
        component.setName("新增商户");
        component.setCode("0202");
        component.setType("component");
        component.setUrl("/merchant/create");
        component.setState("-1");
        component.setDescription("新增商户");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0202");
        createRoleHasComponent("0004", "0202");
        createRoleHasComponent("0005", "0202");
        createRoleHasComponent("0006", "0202");

        component = new AgentComponent();
        // Edit merchants under the current operator, code 0203, for 0003 and 0005.
        component.setName("修改商户信息");
        component.setCode("0203");
        component.setType("component");
        component.setUrl("/merchant/edit-self-agent-all");
        component.setState("-1");
        component.setDescription("可以修改本运营商发展的商户");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0203");
        createRoleHasComponent("0005", "0203");

        component = new AgentComponent();
        // Merchant details for the senior roles 0003 and 0005, code 0204.
        component.setName("商户详情");
        component.setCode("0204");
        component.setType("component");
        component.setUrl("/merchant/info-self-agent-all");
        component.setState("-1");
        component.setDescription("可以查看本运营商发展的所有商户信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0204");
        createRoleHasComponent("0005", "0204");

        component = new AgentComponent();
        // List of own merchants, code 0205, for the ordinary roles 0004 and 0006.
        component.setName("商户列表");
        component.setCode("0205");
        component.setType("menu");
        component.setUrl("/merchant/search-self");
        component.setState("main.merchant_self_list");
        component.setDescription("只可查看自己发展的商户列表");
        component.setMenuSort(4);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0205");
        createRoleHasComponent("0006", "0205");

        component = new AgentComponent();
        // Edit own merchants, code 0206, for 0004 and 0006.
        component.setName("修改商户信息");
        component.setCode("0206");
        component.setType("component");
        component.setUrl("/merchant/edit-self");
        component.setState("-1");
        component.setDescription("只可修改自己发展的商户");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0206");
        createRoleHasComponent("0006", "0206");


        component = new AgentComponent();
        // Details of own merchants, code 0207, for 0004 and 0006.
        component.setName("商户详情");
        component.setCode("0207");
        component.setType("component");
        component.setUrl("/merchant/info-self");
        component.setState("-1");
        component.setDescription("只可查看自己发展的商户信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0207");
        createRoleHasComponent("0006", "0207");

        component = new AgentComponent();
        // Details of any merchant, code 0208, for 0001. Its name matches 0204 and 0207; the rows
        // stay separate because lookup is by code.
        component.setName("商户详情");
        component.setCode("0208");
        component.setType("component");
        component.setUrl("/merchant/info-all");
        component.setState("-1");
        component.setDescription("可以查看所有商户的详细信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0208");


        component = new AgentComponent();
        // Official list of all merchants, code 0209, for 0001.
        component.setName("商户列表");
        component.setCode("0209");
        component.setType("menu");
        component.setUrl("/merchant/search-all");
        component.setState("main.merchant_all_list");
        component.setDescription("可以查看所有商户列表");
        component.setMenuSort(4);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0209");

        component = new AgentComponent();
        // Cancel any merchant, code 0210, for 0001. Its state is set to the list's state value
        // rather than -1.
        component.setName("注销商户");
        component.setCode("0210");
        component.setType("component");
        component.setUrl("/merchant/cancel-all");
        component.setState("main.merchant_all_list");
        component.setDescription("可以注销所有商户");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0210");

        component = new AgentComponent();
        // Re-enable a merchant, code 0217, for 0001.
        component.setName("启用商户");
        component.setCode("0217");
        component.setType("component");
        component.setUrl("/merchant/uncancel-all");
        component.setState("-1");
        component.setDescription("启用商户");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0217");


        component = new AgentComponent();
        // Set a merchant's commission upper limit, code 0218, for 0001.
        component.setName("设置返佣上限");
        component.setCode("0218");
        component.setType("component");
        component.setUrl("/merchant/edit-prorata-limit");
        component.setState("-1");
        component.setDescription("设置返佣上限");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0218");

        component = new AgentComponent();
        // Supervisor's list of all merchants, code 0212, granted to 0007.
        component.setName("商户列表");
        component.setCode("0212");
        component.setType("menu");
        component.setUrl("/merchant/customer-service/search-all");
        component.setState("main.merchant_customer_service_all_list");
        component.setMenuSort(4);
        component.setDescription("客服可查询所有商户列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0212");

        component = new AgentComponent();
        // Merchant detail for the supervisor, code 0213.
        component.setName("商户详情");
        component.setCode("0213");
        component.setType("component");
        component.setUrl("/merchant/customer-service/info-all");
        component.setState("-1");
        component.setDescription("可查询所有商户详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0213");


        component = new AgentComponent();
        // Bind customer service staff to sub-merchants, code 0216, for 0007.
        component.setName("绑定客服");
        component.setCode("0216");
        component.setType("component");
        component.setUrl("/merchant/customer-service/bind");
        component.setState("-1");
        component.setDescription("给客服绑定子商户");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0216");

        component = new AgentComponent();
        // Customer service list of linked merchants, code 0214, granted to 0008.
        component.setName("商户列表");
        component.setCode("0214");
        component.setType("menu");
        component.setUrl("/merchant/customer-service/search-self");
        component.setState("main.merchant_customer_service_self_list");
        component.setDescription("客服只可查询与自己相关的商户列表");
        component.setMenuSort(4);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0214");

        component = new AgentComponent();
        // Detail of a linked merchant, code 0215, for 0008.
        component.setName("商户详情");
        component.setCode("0215");
        component.setType("component");
        component.setUrl("/merchant/customer-service/info-self");
        component.setState("-1");
        component.setDescription("只可查询与自己相关的商户列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0215");


        component = new AgentComponent();
        // Reset a merchant's password, code 0219, shared by both customer service roles 0007 and
        // 0008.
        component.setName("重置密码");
        component.setCode("0219");
        component.setType("component");
        component.setUrl("/merchant/reset-pass-mch");
        component.setState("-1");
        component.setDescription("重置密码");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0007", "0219");
        createRoleHasComponent("0008", "0219");

        //业务员管理
        component = new AgentComponent();
        // Salesman management menu, code 0300, menuSort 5, granted to the three senior roles 0001,
        // 0003 and 0005. Every row of the section is a direct child of 0300.
        component.setName("业务员管理");
        component.setCode("0300");
        component.setType("menu");
        component.setUrl("/manager");
        component.setMenuSort(5);
        component.setState("-1");
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "0300");
        createRoleHasComponent("0003", "0300");
        createRoleHasComponent("0005", "0300");


        component = new AgentComponent();
        // Salesman list, code 0301, granted to 0001 only; the operator and channel roles get their
        // own lists 0310 and 0313 further down.
        component.setName("业务员列表");
        component.setCode("0301");
        component.setType("menu");
        component.setUrl("/manager/search-self-agent-all");
        component.setState("main.manager_self_agent_all_list");
        component.setDescription("查询本运营商的业务员列表");
        component.setMenuSort(5);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0301");


        component = new AgentComponent();
        // Create salesman, code 0302. This and the next five actions go to all three senior roles.
        component.setName("新增业务员");
        component.setCode("0302");
        component.setType("component");
        component.setUrl("/manager/create");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0302");
        createRoleHasComponent("0003", "0302");
        createRoleHasComponent("0005", "0302");


        component = new AgentComponent();
        // Edit salesman, code 0303, with no description set.
        component.setName("修改业务员");
        component.setCode("0303");
        component.setType("component");
        component.setUrl("/manager/edit");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0303");
        createRoleHasComponent("0003", "0303");
        createRoleHasComponent("0005", "0303");


        component = new AgentComponent();
        // Cancel salesman, code 0304, for 0001, 0003 and 0005.
        component.setName("注销业务员");
        component.setCode("0304");
        component.setType("component");
        component.setUrl("/manager/cancel");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0304");
        createRoleHasComponent("0003", "0304");
        createRoleHasComponent("0005", "0304");


        component = new AgentComponent();
        // Transfer a salesman's data, code 0306, for the three senior roles.
        component.setName("转移业务员数据");
        component.setCode("0306");
        component.setType("component");
        component.setUrl("/manager/move");
        component.setState("-1");
        component.setDescription("转移业务员数据");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0306");
        createRoleHasComponent("0003", "0306");
        createRoleHasComponent("0005", "0306");


        component = new AgentComponent();
        // Reset a salesman's password, code 0316, for the three senior roles.
        component.setName("重置业务员密码");
        component.setCode("0316");
        component.setType("component");
        component.setUrl("/manager/reset");
        component.setState("-1");
        component.setDescription("重置业务员密码");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0316");
        createRoleHasComponent("0003", "0316");
        createRoleHasComponent("0005", "0316");


        component = new AgentComponent();
        // Re-enable a salesman, code 0317, the last action shared by all three senior roles.
        component.setName("启用业务员");
        component.setCode("0317");
        component.setType("component");
        component.setUrl("/manager/enable");
        component.setState("-1");
        component.setDescription("启用业务员");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0317");
        createRoleHasComponent("0003", "0317");
        createRoleHasComponent("0005", "0317");

        component = new AgentComponent();
        // Reset the password of any operator or channel salesman, code 0319, granted only to 0001.
        // It has the same name as 0316 but its own url and code.
        component.setName("重置业务员密码");
        component.setCode("0319");
        component.setType("component");
        component.setUrl("/manager/reset-manager-password");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        component.setDescription("可重置所有运营商/渠道商业务员密码");
        createComponent(component);
        createRoleHasComponent("0001", "0319");



        component = new AgentComponent();
        // Salesman detail, code 0305, for all three senior roles.
        component.setName("业务员详情");
        component.setCode("0305");
        component.setType("component");
        component.setUrl("/manager/info");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0305");
        createRoleHasComponent("0003", "0305");
        createRoleHasComponent("0005", "0305");


        component = new AgentComponent();
        // Operator list tab on the salesman detail page, code 0307, for 0001 and 0003 only.
        component.setName("运营商列表");
        component.setCode("0307");
        component.setType("component");
        component.setUrl("/manager/agent/info-self-agent-all");
        component.setState("-1");
        component.setDescription("业务员详情页查看本运营商的业务员发展的运营商列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0307");
        createRoleHasComponent("0003", "0307");


        component = new AgentComponent();
        // Data check before the official role cancels a salesman, code 0308, listing the operators
        // that salesman developed.
        component.setName("官方注销业务员前查询数据");
        component.setCode("0308");
        component.setType("component");
        component.setUrl("/manager/cancel/info");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        component.setDescription("注销前查询本运营商的业务员发展的运营商列表");
        createComponent(component);
        createRoleHasComponent("0001", "0308");



        component = new AgentComponent();
        // Merchant list tab on the salesman detail page, code 0309, for 0003 and 0005.
        component.setName("商户列表");
        component.setCode("0309");
        component.setType("component");
        component.setUrl("/manager/merchant/info-self-agent-all");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        component.setDescription("业务员详情页查询本运营商的业务员发展的商户列表");
        createComponent(component);
        createRoleHasComponent("0003", "0309");
        createRoleHasComponent("0005", "0309");

        component = new AgentComponent();
        // The operator's salesman list, code 0310, granted to 0003, a menu row in the same 0300
        // group.
        component.setName("业务员列表");
        component.setCode("0310");
        component.setType("menu");
        component.setUrl("/manager/search-self-agent-all-f");
        component.setState("main.manager_self_agent_all_list_f");
        component.setMenuSort(5);
        component.setParentId(parentComponent.getId());
        component.setDescription("查询本运营商的业务员列表");
        createComponent(component);
        createRoleHasComponent("0003", "0310");


        component = new AgentComponent();
        // Data check before an operator cancels a salesman, code 0312, listing channels and
        // merchants.
        component.setName("运营商注销业务员前查询数据");
        component.setCode("0312");
        component.setType("component");
        component.setUrl("/manager/cancel/agent-info");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        component.setDescription("注销前查询本运营商的业务员发展的渠道商/商户列表");
        createComponent(component);
        createRoleHasComponent("0003", "0312");

        component = new AgentComponent();
        // The channel's salesman list, code 0313, granted to 0005.
        component.setName("业务员列表");
        component.setCode("0313");
        component.setType("menu");
        component.setUrl("/manager/search-self-agent-all-sf");
        component.setState("main.manager_self_agent_all_list_sf");
        component.setParentId(parentComponent.getId());
        component.setDescription("查询本运营商的业务员列表");
        component.setMenuSort(5);
        createComponent(component);
        createRoleHasComponent("0005", "0313");

        component = new AgentComponent();
        // Data check before a channel cancels a salesman, code 0314, listing merchants.
        component.setName("渠道商注销业务员前查询数据");
        component.setCode("0314");
        component.setType("component");
        component.setUrl("/manager/cancel/sub-agent-info");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        component.setDescription("注销前查询本运营商的业务员发展的商户列表");
        createComponent(component);
        createRoleHasComponent("0005", "0314");


        //---公告管理
        component = new AgentComponent();
        // Notice management menu, code 0400, menuSort 6. This section and material management are
        // granted only to 0001, with each row directly under its top menu.
        component.setName("公告管理");
        component.setCode("0400");
        component.setType("menu");
        component.setUrl("/notice");
        component.setMenuSort(6);
        component.setState("-1");
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "0400");

        component = new AgentComponent();
        // Notice list, code 0401, the menu row under 0400.
        component.setName("公告列表");
        component.setCode("0401");
        component.setType("menu");
        component.setUrl("/notice/search");
        component.setState("main.notice_list");
        component.setParentId(parentComponent.getId());
        component.setMenuSort(6);
        createComponent(component);
        createRoleHasComponent("0001", "0401");

        component = new AgentComponent();
        // Create a notice, code 0402, under 0400.
        component.setName("新增公告");
        component.setCode("0402");
        component.setType("component");
        component.setUrl("/notice/create");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0402");

        component = new AgentComponent();
        // Edit a notice, code 0403.
        component.setName("修改公告");
        component.setCode("0403");
        component.setType("component");
        component.setUrl("/notice/edit");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0403");

        component = new AgentComponent();
        // Delete a notice, code 0404.
        component.setName("删除公告");
        component.setCode("0404");
        component.setType("component");
        component.setUrl("/notice/delete");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0404");

        component = new AgentComponent();
        // Notice detail, code 0405.
        component.setName("公告详情");
        component.setCode("0405");
        component.setType("component");
        component.setUrl("/notice/info");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0405");


        component = new AgentComponent();
        // Publish a notice, code 0406.
        component.setName("发布公告");
        component.setCode("0406");
        component.setType("component");
        component.setUrl("/notice/issue");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0406");


        component = new AgentComponent();
        // Withdraw a published notice, code 0407.
        component.setName("取消公告");
        component.setCode("0407");
        component.setType("component");
        component.setUrl("/notice/unissue");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0407");


        component = new AgentComponent();
        // Upload a notice file, code 0408, the last row under 0400.
        component.setName("公告文件上传");
        component.setCode("0408");
        component.setType("component");
        component.setUrl("/notice/upload");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0408");



        //---物料管理
        component = new AgentComponent();
        // Material management menu, code 0500, menuSort 7, granted to 0001.
        component.setName("物料管理");
        component.setCode("0500");
        component.setType("menu");
        component.setUrl("/material");
        component.setMenuSort(7);
        component.setState("-1");
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "0500");

        component = new AgentComponent();
        // Material list, code 0501, under 0500.
        component.setName("物料列表");
        component.setCode("0501");
        component.setType("menu");
        component.setUrl("/material/search");
        component.setState("main.material_list");
        component.setMenuSort(7);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0501");

        component = new AgentComponent();
        // Create material, code 0502.
        component.setName("新增物料");
        component.setCode("0502");
        component.setType("component");
        component.setUrl("/material/create");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0502");

        component = new AgentComponent();
        // Edit material, code 0503.
        component.setName("修改物料");
        component.setCode("0503");
        component.setType("component");
        component.setUrl("/material/edit");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0503");

        component = new AgentComponent();
        // Delete material, code 0504.
        component.setName("删除物料");
        component.setCode("0504");
        component.setType("component");
        component.setUrl("/material/delete");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0504");


        component = new AgentComponent();
        // Upload a material file, code 0505, the last row under 0500.
        component.setName("物料文件上传");
        component.setCode("0505");
        component.setType("component");
        component.setUrl("/material/upload");
        component.setState("-1");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0505");


        //---微信支付信息管理
        component = new AgentComponent();
        // WeChat Pay menu, code 0600, menuSort 8, granted to 0001, 0003 to 0006 and 0009.
        // parentComponent stays on it, so every later row in the section up to 0700 is its direct
        // child.
        component.setName("微信支付");
        component.setCode("0600");
        component.setType("menu");
        component.setMenuSort(8);
        component.setUrl("/wx-pay");
        component.setState("-1");
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "0600");
        createRoleHasComponent("0003", "0600");
        createRoleHasComponent("0004", "0600");
        createRoleHasComponent("0005", "0600");
        createRoleHasComponent("0006", "0600");
        createRoleHasComponent("0009", "0600");


        component = new AgentComponent();
        // Official list of merchants that submitted a signing, code 0601, for 0001 and the signing
        // auditor 0009. The actions that follow up to 0644 go to the same pair.
        component.setName("支付签约");
        component.setCode("0601");
        component.setType("menu");
        component.setUrl("/material/search");
        component.setState("main.wx_pay");
        component.setDescription("官方菜单-查询已提交签约的商户列表");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0601");
        createRoleHasComponent("0009", "0601");

        component = new AgentComponent();
        // Official signing detail, code 0602, for 0001 and 0009.
        component.setName("详细信息");
        component.setCode("0602");
        component.setType("component");
        component.setUrl("/wx-pay/info");
        component.setState("-1");
        component.setDescription("官方查看签约信息详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0602");
        createRoleHasComponent("0009", "0602");


        component = new AgentComponent();
        // Audit a signing, code 0603.
        component.setName("审核");
        component.setCode("0603");
        component.setType("component");
        component.setUrl("/wx-pay/audit");
        component.setState("-1");
        component.setDescription("审核支付签约");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0603");
        createRoleHasComponent("0009", "0603");

        component = new AgentComponent();
        // Approve a signing, code 0616.
        component.setName("审核通过");
        component.setCode("0616");
        component.setType("component");
        component.setUrl("/wx-pay/audit-pass");
        component.setState("-1");
        component.setDescription("审核支付签约通过");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0616");
        createRoleHasComponent("0009", "0616");

        component = new AgentComponent();
        // Reject a signing, code 0617.
        component.setName("审核驳回");
        component.setCode("0617");
        component.setType("component");
        component.setUrl("/wx-pay/audit-faild");
        component.setState("-1");
        component.setDescription("审核支付签约驳回");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0617");
        createRoleHasComponent("0009", "0617");

        component = new AgentComponent();
        // Mark a signing as under review, code 0618.
        component.setName("审核审核中");
        component.setCode("0618");
        component.setType("component");
        component.setUrl("/wx-pay/audit-auditing");
        component.setState("-1");
        component.setDescription("审核支付签约审核中");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0618");
        createRoleHasComponent("0009", "0618");


        component = new AgentComponent();
        // Query the official account linked to a sub-merchant number, code 0624.
        component.setName("子商户号公众号查询");
        component.setCode("0624");
        component.setType("component");
        component.setUrl("/wx-pay/openid-search");
        component.setState("-1");
        component.setDescription("子商户号公众号查询");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0624");
        createRoleHasComponent("0009", "0624");


        component = new AgentComponent();
        // Set the official account for a sub-merchant number, code 0625.
        component.setName("子商户号公众号设置");
        component.setCode("0625");
        component.setType("component");
        component.setUrl("/wx-pay/openid-save");
        component.setState("-1");
        component.setDescription("子商户号公众号设置");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0625");
        createRoleHasComponent("0009", "0625");


        component = new AgentComponent();
        // Update the three signing statuses, code 0643, for 0001 and 0009.
        component.setName("修改微信签约的3个状态");
        component.setCode("0643");
        component.setType("component");
        component.setUrl("/wx-pay/update-status");
        component.setState("-1");
        component.setDescription("修改微信签约的3个状态");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0643");
        createRoleHasComponent("0009", "0643");


        component = new AgentComponent();
        // Update the official account's review status, code 0644, the last row for the official
        // pair.
        component.setName("修改微信工众号审核状态");
        component.setCode("0644");
        component.setType("component");
        component.setUrl("/wx-pay/update-appid-status");
        component.setState("-1");
        component.setDescription("修改微信工众号审核状态");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0644");
        createRoleHasComponent("0009", "0644");




        component = new AgentComponent();
        // Download refund application attachments, code 0626, granted to seven roles: 0001 to 0006
        // and 0009.
        component.setName("退款申请附件下载");
        component.setCode("0626");
        component.setType("component");
        component.setUrl("/wx-pay/download-refund-apply");
        component.setState("-1");
        component.setDescription("退款申请附件下载");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0626");
        createRoleHasComponent("0002", "0626");
        createRoleHasComponent("0003", "0626");
        createRoleHasComponent("0004", "0626");
        createRoleHasComponent("0005", "0626");
        createRoleHasComponent("0006", "0626");
        createRoleHasComponent("0009", "0626");


        component = new AgentComponent();
        // Signing menu for the operator and channel seniors, code 0604, listing merchants under
        // the current operator. The actions that follow up to 0636 go to 0003 and 0005, except
        // save 0606, which also goes to 0004 and 0006.
        component.setName("支付签约");
        component.setCode("0604");
        component.setType("menu");
        component.setUrl("/wx-pay/agent-merchant-all");
        component.setState(" main.wx_pay_agent_all");
        component.setDescription("运营商/渠道商菜单-查询本运营商下商户列表");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0604");
        createRoleHasComponent("0005", "0604");

        component = new AgentComponent();
        // Signing detail under the current operator, code 0605.
        component.setName("详细信息");
        component.setCode("0605");
        component.setType("component");
        component.setUrl("/wx-pay/info-to-agent-all");
        component.setState("-1");
        component.setDescription("运营商查看本运营商下签约信息详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0605");
        createRoleHasComponent("0005", "0605");

        component = new AgentComponent();
        // Save signing information, code 0606, shared by all four operator and channel roles.
        component.setName("保存签约信息");
        component.setCode("0606");
        component.setType("component");
        component.setUrl("/wx-pay/create");
        component.setState("-1");
        component.setDescription("运营商保存签约信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0606");
        createRoleHasComponent("0004", "0606");
        createRoleHasComponent("0005", "0606");
        createRoleHasComponent("0006", "0606");



        component = new AgentComponent();
        // Edit signing information, code 0607, for 0003 and 0005.
        component.setName("修改签约信息");
        component.setCode("0607");
        component.setType("component");
        component.setUrl("/wx-pay/edit-all");
        component.setState("-1");
        component.setDescription("运营商修改签约信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0607");
        createRoleHasComponent("0005", "0607");

        component = new AgentComponent();
        // Save and submit for audit, code 0608.
        component.setName("保存并提交审核");
        component.setCode("0608");
        component.setType("component");
        component.setUrl("/wx-pay/submit-to-audit-all");
        component.setState("-1");
        component.setDescription("运营商保存签约信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0608");
        createRoleHasComponent("0005", "0608");


        component = new AgentComponent();
        // Query the official account of merchants under the provider, code 0627.
        component.setName("公众号查询");
        component.setCode("0627");
        component.setType("component");
        component.setUrl("/wx-pay/openid-search-agent");
        component.setState("-1");
        component.setDescription("公众号查询-服务商下的");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0627");
        createRoleHasComponent("0005", "0627");

        component = new AgentComponent();
        // Set the official account under the provider, code 0628.
        component.setName("公众号设置");
        component.setCode("0628");
        component.setType("component");
        component.setUrl("/wx-pay/openid-save-agent");
        component.setState("-1");
        component.setDescription("公众号设置-服务商下的");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0628");
        createRoleHasComponent("0005", "0628");

        component = new AgentComponent();
        // Upload a refund application attachment, code 0629.
        component.setName("退款申请附件上传");
        component.setCode("0629");
        component.setType("component");
        component.setUrl("/wx-pay/upload-refund-apply-agent");
        component.setState("-1");
        component.setDescription("退款申请附件上传-服务商下的");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0629");
        createRoleHasComponent("0005", "0629");

        component = new AgentComponent();
        // Submit a signing for review as an operator, code 0633.
        component.setName("支付审核提交签约审核(运营商)");
        component.setCode("0633");
        component.setType("component");
        component.setUrl("/wx-pay/submit-wxpaymerchant");
        component.setState("-1");
        component.setDescription("支付审核提交签约审核(运营商)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0633");
        createRoleHasComponent("0005", "0633");

        component = new AgentComponent();
        // Edit step three of a signing, code 0634.
        component.setName("修改支付审核签约第三步(运营商)");
        component.setCode("0634");
        component.setType("component");
        component.setUrl("/wx-pay/edit-wxpaymer-chant3");
        component.setState("-1");
        component.setDescription("修改支付审核签约第三步(运营商)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0634");
        createRoleHasComponent("0005", "0634");

        component = new AgentComponent();
        // Edit step two of a signing, code 0635, created after step three; call order only changes
        // insertion order.
        component.setName("修改支付审核签约第二步(运营商)");
        component.setCode("0635");
        component.setType("component");
        component.setUrl("/wx-pay/edit-wxpaymerchant2");
        component.setState("-1");
        component.setDescription("修改支付审核签约第二步(运营商)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0635");
        createRoleHasComponent("0005", "0635");


        component = new AgentComponent();
        // Create or edit a signing after checking whether one already exists, code 0636, the last
        // row for 0003 and 0005 here.
        component.setName("建立或修改支付签约审核,需检验之前是否存在建立信息(运营商)");
        component.setCode("0636");
        component.setType("component");
        component.setUrl("/wx-pay/save-edit-wxpaymerchant");
        component.setState("-1");
        component.setDescription("建立或修改支付签约审核,需检验之前是否存在建立信息(运营商)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0636");
        createRoleHasComponent("0005", "0636");





        component = new AgentComponent();
        // Signing menu for the ordinary roles 0004 and 0006, code 0612. Each action after it up to
        // 0640 goes to the same pair.
        component.setName("支付签约");
        component.setCode("0612");
        component.setType("menu");
        component.setUrl("/wx-pay/agent-merchant-self");
        component.setState("main.wx_pay_agent_self");
        component.setDescription("运营商/渠道商菜单-查询本运营商下商户列表");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0612");
        createRoleHasComponent("0006", "0612");

        component = new AgentComponent();
        // Signing detail, code 0613, for 0004 and 0006.
        component.setName("详细信息");
        component.setCode("0613");
        component.setType("component");
        component.setUrl("/wx-pay/info-to-agent-self");
        component.setState("-1");
        component.setDescription("运营商查看本运营商下签约信息详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0613");
        createRoleHasComponent("0006", "0613");


        component = new AgentComponent();
        // Edit signing information, code 0614.
        component.setName("修改签约信息");
        component.setCode("0614");
        component.setType("component");
        component.setUrl("/wx-pay/edit-self");
        component.setState("-1");
        component.setDescription("运营商修改签约信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0614");
        createRoleHasComponent("0006", "0614");

        component = new AgentComponent();
        // Save and submit for audit, code 0615.
        component.setName("保存并提交审核");
        component.setCode("0615");
        component.setType("component");
        component.setUrl("/wx-pay/submit-to-audit-self");
        component.setState("-1");
        component.setDescription("运营商保存签约信息");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0615");
        createRoleHasComponent("0006", "0615");


        component = new AgentComponent();
        // Query own official account, code 0630.
        component.setName("公众号查询");
        component.setCode("0630");
        component.setType("component");
        component.setUrl("/wx-pay/openid-search-self");
        component.setState("-1");
        component.setDescription("公众号查询-自己的");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0630");
        createRoleHasComponent("0006", "0630");

        component = new AgentComponent();
        // Set own official account, code 0631.
        component.setName("公众号设置");
        component.setCode("0631");
        component.setType("component");
        component.setUrl("/wx-pay/openid-save-self");
        component.setState("-1");
        component.setDescription("公众号设置-自己的");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0631");
        createRoleHasComponent("0006", "0631");

        component = new AgentComponent();
        // Upload own refund attachment, code 0632.
        component.setName("退款申请附件上传");
        component.setCode("0632");
        component.setType("component");
        component.setUrl("/wx-pay/upload-refund-apply-self");
        component.setState("-1");
        component.setDescription("退款申请附件上传-自己的");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0632");
        createRoleHasComponent("0006", "0632");


        component = new AgentComponent();
        // Submit for review, acting on the role's own merchants, code 0637.
        component.setName("支付审核提交签约审核(操作自己底下的)");
        component.setCode("0637");
        component.setType("component");
        component.setUrl("/wx-pay/submit-wxpaymerchant-self");
        component.setState("-1");
        component.setDescription("支付审核提交签约审核(操作自己底下的)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0637");
        createRoleHasComponent("0006", "0637");

        component = new AgentComponent();
        // Edit signing step three for own merchants, code 0638.
        component.setName("修改支付审核签约第三步(操作自己底下的)");
        component.setCode("0638");
        component.setType("component");
        component.setUrl("/wx-pay/edit-wxpaymerchant-self3");
        component.setState("-1");
        component.setDescription("修改支付审核签约第三步(操作自己底下的)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0638");
        createRoleHasComponent("0006", "0638");

        component = new AgentComponent();
        // Edit signing step two for own merchants, code 0639.
        component.setName("修改支付审核签约第二步(操作自己底下的)");
        component.setCode("0639");
        component.setType("component");
        component.setUrl("/wx-pay/edit-wxpaymerchant-self2");
        component.setState("-1");
        component.setDescription("修改支付审核签约第二步(操作自己底下的)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0639");
        createRoleHasComponent("0006", "0639");


        component = new AgentComponent();
        // Create or edit a signing for own merchants after checking for an existing one, code
        // 0640.
        component.setName("建立或修改支付签约审核,需检验之前是否存在建立信息(操作自己底下的)");
        component.setCode("0640");
        component.setType("component");
        component.setUrl("/wx-pay/save-edit-wxpaymerchant-self1");
        component.setState("-1");
        component.setDescription("建立或修改支付签约审核,需检验之前是否存在建立信息(操作自己底下的)");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0004", "0640");
        createRoleHasComponent("0006", "0640");



        component = new AgentComponent();
        // Signing menu over merchants of channels the operator developed, code 0641, for 0003
        // only. The second setDescription replaces the first, so the stored description is the one
        // about flow queries.
        component.setName("渠道商支付签约");
        component.setCode("0641");
        component.setType("menu");
        component.setUrl("/wx-pay/sub-agent-merchant-all");
        component.setState("main.wx_pay_sub_agent_all");
        component.setDescription("服务商-查询本服务商发展的渠道商下商户列表");
        component.setDescription("运营商查询流水,查询渠道商和商户");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0641");


        component = new AgentComponent();
        // Signing detail for those channel merchants, code 0642, for 0003.
        component.setName("详细信息");
        component.setCode("0642");
        component.setType("component");
        component.setUrl("/wx-pay/info-to-sub-agent-all");
        component.setState("-1");
        component.setDescription("服务商查看本服务商下发展的渠道商的商户签约信息详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0642");



        component = new AgentComponent();
        // Operator transaction flow menu, code 0609, covering its channels and merchants, for
        // 0003.
        component.setName("流水");
        component.setCode("0609");
        component.setType("menu");
        component.setUrl("/wx-pay/agent-business/search");
        component.setState("main.wx_pay_agent_business_list");
        component.setDescription("运营商查询流水,查询渠道商和商户");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0609");
        
        component = new AgentComponent();
        // Export the operator flow, code 0619, for 0003.
        component.setName("导出");
        component.setCode("0619");
        component.setType("component");
        component.setUrl("/wx-pay/agent-business/export");
        component.setState("-1");
        component.setDescription("运营商导出");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "0619");


        component = new AgentComponent();
        // Channel transaction flow menu, code 0610, for 0005.
        component.setName("流水");
        component.setCode("0610");
        component.setType("menu");
        component.setUrl("/wx-pay/sub-agent-business/search");
        component.setState("main.wx_pay_sub_agent_business_list");
        component.setDescription("渠道商查询流水,查询商户");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0005", "0610");

        component = new AgentComponent();
        // Export the channel flow, code 0620, for 0005.
        component.setName("导出");
        component.setCode("0620");
        component.setType("component");
        component.setUrl("/wx-pay/sub-agent-business/export");
        component.setState("-1");
        component.setDescription("渠道商导出");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0005", "0620");


        component = new AgentComponent();
        // Official transaction flow menu, code 0611, over merchants of operators and channels, for
        // 0001.
        component.setName("流水");
        component.setCode("0611");
        component.setType("menu");
        component.setUrl("/wx-pay/business/search");
        component.setState("main.wx_pay_business_list");
        component.setDescription("官方查询流水,运营商和渠道商的商户");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0611");


        component = new AgentComponent();
        // Official export, code 0621, for 0001.
        component.setName("导出");
        component.setCode("0621");
        component.setType("component");
        component.setUrl("/wx-pay/business/export");
        component.setState("-1");
        component.setDescription("官方导出");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0621");


        component = new AgentComponent();
        // Official commission settings showing the current rate, code 0622.
        component.setName("返佣设置");
        component.setCode("0622");
        component.setType("menu");
        component.setUrl("/wx-pay/prorata/info");
        component.setState("main.wx_pay_prorata_info");
        component.setDescription("官方返佣设置查询当前返佣");
        component.setMenuSort(8);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0622");


        component = new AgentComponent();
        // Edit the commission value, code 0623, the last row under 0600.
        component.setName("修改返佣值");
        component.setCode("0623");
        component.setType("component");
        component.setUrl("/wx-pay/prorata/edit");
        component.setState("-1");
        component.setDescription("修改返佣值");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0623");






        //客服管理
        component = new AgentComponent();
        // Customer service management menu, code 0700, menuSort 9, granted to 0001 and 0007. Every
        // row in the section goes to the same two roles and sits directly under 0700.
        component.setName("客服管理");
        component.setCode("0700");
        component.setType("menu");
        component.setUrl("/customer-service");
        component.setMenuSort(9);
        component.setState("-1");
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "0700");
        createRoleHasComponent("0007", "0700");


        component = new AgentComponent();
        // List all customer service members, code 0701.
        component.setName("客服列表");
        component.setCode("0701");
        component.setType("menu");
        component.setUrl("/customer-service/search");
        component.setState("main.customer_service_list");
        component.setDescription("查询所有客服列表");
        component.setMenuSort(9);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0701");
        createRoleHasComponent("0007", "0701");

        component = new AgentComponent();
        // Add a customer service member, code 0702.
        component.setName("添加客服");
        component.setCode("0702");
        component.setType("component");
        component.setUrl("/customer-service/create");
        component.setState("-1");
        component.setDescription("添加客服");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0702");
        createRoleHasComponent("0007", "0702");

        component = new AgentComponent();
        // Edit a member, code 0703.
        component.setName("修改客服");
        component.setCode("0703");
        component.setType("component");
        component.setUrl("/customer-service/edit");
        component.setState("-1");
        component.setDescription("修改客服");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0703");
        createRoleHasComponent("0007", "0703");

        component = new AgentComponent();
        // Check the bound operators and merchants before cancelling a member, code 0705.
        component.setName("注销客服前查询数据");
        component.setCode("0705");
        component.setType("component");
        component.setUrl("/customer-service/cancel/info");
        component.setState("-1");
        component.setDescription("注销客服前查询绑定的数据,运营商/商户");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0705");
        createRoleHasComponent("0007", "0705");

        component = new AgentComponent();
        // Cancel a member, code 0706.
        component.setName("注销客服");
        component.setCode("0706");
        component.setType("component");
        component.setUrl("/customer-service/cancel");
        component.setState("-1");
        component.setDescription("注销客服");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0706");
        createRoleHasComponent("0007", "0706");

        component = new AgentComponent();
        // Member detail, code 0707.
        component.setName("详情");
        component.setCode("0707");
        component.setType("component");
        component.setUrl("/customer-service/info");
        component.setState("-1");
        component.setDescription("详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0707");
        createRoleHasComponent("0007", "0707");


        component = new AgentComponent();
        // Query all members, code 0708, a component alongside list menu 0701.
        component.setName("查询所有客服");
        component.setCode("0708");
        component.setType("component");
        component.setUrl("/customer-service/all/search");
        component.setState("-1");
        component.setDescription("查询所有客服");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0708");
        createRoleHasComponent("0007", "0708");

        component = new AgentComponent();
        // Transfer the service providers under a member, code 0709.
        component.setName("转移客服下服务商");
        component.setCode("0709");
        component.setType("component");
        component.setUrl("/customer-service/move");
        component.setState("-1");
        component.setDescription("转移客服下服务商");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0709");
        createRoleHasComponent("0007", "0709");

        component = new AgentComponent();
        // Reset a member's password, code 0710.
        component.setName("重置客服密码");
        component.setCode("0710");
        component.setType("component");
        component.setUrl("/customer-service/reset-pass");
        component.setState("-1");
        component.setDescription("重置客服密码");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0710");
        createRoleHasComponent("0007", "0710");

        component = new AgentComponent();
        // Enable a member, code 0711. Its stored name and description are the same salesman-enable
        // text used for 0317.
        component.setName("启用业务员");
        component.setCode("0711");
        component.setType("component");
        component.setUrl("/customer-service/enable");
        component.setState("-1");
        component.setDescription("启用业务员");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0711");
        createRoleHasComponent("0007", "0711");

        //工作记录管理
        component = new AgentComponent();
        // Work record management menu, code 0800, menuSort 9 like 0700, granted to 0001, 0007 and
        // 0008.
        component.setName("工作记录管理");
        component.setCode("0800");
        component.setType("menu");
        component.setUrl("/record");
        component.setMenuSort(9);
        component.setState("-1");
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "0800");
        createRoleHasComponent("0007", "0800");
        createRoleHasComponent("0008", "0800");


        component = new AgentComponent();
        // List of all work records, code 0801, for 0001 and 0007; its menuSort is 10 while the
        // parent's is 9.
        component.setName("工作记录列表");
        component.setCode("0801");
        component.setType("menu");
        component.setUrl("/record/search-all");
        component.setState("main.record_all_list");
        component.setDescription("查询全部工作记录列表");
        component.setMenuSort(10);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0801");
        createRoleHasComponent("0007", "0801");

        component = new AgentComponent();
        // List of the member's own work records, code 0802, for 0008.
        component.setName("工作记录列表");
        component.setCode("0802");
        component.setType("menu");
        component.setUrl("/record/search-self");
        component.setState("main.record_self_list");
        component.setDescription("只可查询与自己相关的工作记录列表");
        component.setMenuSort(10);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0802");

        component = new AgentComponent();
        // Add a work record, code 0803, for 0008 only.
        component.setName("添加工作记录");
        component.setCode("0803");
        component.setType("component");
        component.setUrl("/record/create");
        component.setState("-1");
        component.setDescription("添加工作记录");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0803");

        component = new AgentComponent();
        // Edit a work record, code 0804, for 0008.
        component.setName("修改工作记录");
        component.setCode("0804");
        component.setType("component");
        component.setUrl("/record/edit");
        component.setState("-1");
        component.setDescription("修改工作记录");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0804");

        component = new AgentComponent();
        // Supervisor view of a work record, code 0805, for 0001 and 0007.
        component.setName("工作记录详情");
        component.setCode("0805");
        component.setType("component");
        component.setUrl("/record/info");
        component.setState("-1");
        component.setDescription("主管-查看工作记录详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0805");
        createRoleHasComponent("0007", "0805");


        component = new AgentComponent();
        // List operator names under the current customer service member, code 0806, for all three
        // roles of this section.
        component.setName("查询当前客服下的运营商名字列表");
        component.setCode("0806");
        component.setType("component");
        component.setUrl("/record/list-info");
        component.setState("-1");
        component.setDescription("查询当前客服下的运营商名字列表");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0806");
        createRoleHasComponent("0007", "0806");
        createRoleHasComponent("0008", "0806");

        component = new AgentComponent();
        // Work record detail for 0008, code 0807, with the same name as 0805 but the -self url.
        component.setName("工作记录详情");
        component.setCode("0807");
        component.setType("component");
        component.setUrl("/record/info-self");
        component.setState("-1");
        component.setDescription("修改工作记录详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0008", "0807");

        //反馈建议管理
        component = new AgentComponent();
        // Feedback and suggestion menu, code 0900, menuSort 11. It and its four children are
        // granted only to 0001.
        component.setName("反馈建议管理");
        component.setCode("0900");
        component.setType("menu");
        component.setUrl("/advice");
        component.setState("-1");
        component.setDescription("反馈建议");
        component.setMenuSort(11);
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "0900");


        component = new AgentComponent();
        // Feedback list, code 0901, under 0900.
        component.setName("反馈建议列表");
        component.setCode("0901");
        component.setType("menu");
        component.setUrl("/advice/search");
        component.setState("main.advice_list");
        component.setDescription("反馈建议列表");
        component.setMenuSort(11);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0901");

        component = new AgentComponent();
        // Feedback detail, code 0902.
        component.setName("反馈建议详情");
        component.setCode("0902");
        component.setType("component");
        component.setUrl("/advice/info");
        component.setState("-1");
        component.setDescription("反馈建议详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0902");

        component = new AgentComponent();
        // Delete feedback, code 0903.
        component.setName("反馈建议删除");
        component.setCode("0903");
        component.setType("component");
        component.setUrl("/advice/delete");
        component.setState("-1");
        component.setDescription("反馈建议删除");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0903");

        component = new AgentComponent();
        // Reply to feedback, code 0904, the last row under 0900.
        component.setName("反馈意见回复");
        component.setCode("0904");
        component.setType("component");
        component.setUrl("/advice/reply");
        component.setState("-1");
        component.setDescription("反馈意见回复");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "0904");


        //版本管理
        component = new AgentComponent();
        // Version management menu, code 1000, menuSort 12, with list, add, edit, detail and delete
        // children, all for 0001.
        component.setName("版本管理");
        component.setCode("1000");
        component.setType("menu");
        component.setUrl("/version");
        component.setState("-1");
        component.setDescription("版本管理");
        component.setMenuSort(12);
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "1000");


        component = new AgentComponent();
        // Version list, code 1001, under 1000.
        component.setName("版本列表");
        component.setCode("1001");
        component.setType("menu");
        component.setUrl("/version/search");
        component.setState("main.version_list");
        component.setDescription("版本列表");
        component.setMenuSort(12);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1001");


        component = new AgentComponent();
        // Add a version, code 1002.
        component.setName("版本新增");
        component.setCode("1002");
        component.setType("component");
        component.setUrl("/version/save");
        component.setState("-1");
        component.setDescription("版本新增");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1002");

        component = new AgentComponent();
        // Edit a version, code 1003.
        component.setName("版本修改");
        component.setCode("1003");
        component.setType("component");
        component.setUrl("/version/edit");
        component.setState("-1");
        component.setDescription("版本修改");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1003");

        component = new AgentComponent();
        // Version detail, code 1004.
        component.setName("版本详情");
        component.setCode("1004");
        component.setType("component");
        component.setUrl("/version/info");
        component.setState("-1");
        component.setDescription("版本详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1004");

        component = new AgentComponent();
        // Delete a version, code 1005.
        component.setName("版本删除");
        component.setCode("1005");
        component.setType("component");
        component.setUrl("/version/delete");
        component.setState("-1");
        component.setDescription("版本删除");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1005");

        // 1200角色权限管理
        component = new AgentComponent();
        // Role and permission menu, code 1200, menuSort 14. This section, like the later Alipay
        // and service-provider ones, moves parentComponent after some rows, so the tree goes
        // deeper than one level.
        component.setName("角色权限管理");
        component.setCode("1200");
        component.setType("menu");
        component.setUrl("/role");
        component.setState("-1");
        component.setDescription("角色权限管理");
        component.setMenuSort(14);
        createComponent(component);
        parentComponent = component;
        //设置具有权限的资源
        createRoleHasComponent("0001", "1200");

        component = new AgentComponent();
        // Role list, code 1201, under 1200; it then becomes the parent of the three role actions.
        component.setName("角色列表");
        component.setCode("1201");
        component.setType("menu");
        component.setUrl("/role/search-all");
        component.setState("main.agent_role_search_all");
        component.setDescription("角色列表");
        component.setMenuSort(14);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1201");


        component = new AgentComponent();
        // Add a role, code 1202, under 1201. menuSort -1 is set on each component of this section.
        component.setName("新增角色");
        component.setCode("1202");
        component.setType("component");
        component.setUrl("/role/add");
        component.setState("-1");
        component.setDescription("新增角色");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1202");

        component = new AgentComponent();
        // Edit a role, code 1203, under 1201.
        component.setName("修改角色");
        component.setCode("1203");
        component.setType("component");
        component.setUrl("/role/edit");
        component.setState("-1");
        component.setDescription("修改角色");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1203");

        component = new AgentComponent();
        // Role detail, code 1204, under 1201.
        component.setName("获取角色详情");
        component.setCode("1204");
        component.setType("component");
        component.setUrl("/role/detail");
        component.setState("-1");
        component.setDescription("获取角色详情");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1204");

        component = new AgentComponent();
        // Component list, code 1205. Its parent is parentComponent.getParentId(), the parent of
        // 1201, so it sits beside the role list under 1200. For example, if 1200 has id 40 and
        // 1201 has id 41, this row's parent id is 40, not 41. On a rerun it is 1201's stored
        // parent id.
        component.setName("资源列表");
        component.setCode("1205");
        component.setType("menu");
        component.setUrl("/component/search-all");
        component.setState("main.component_search_all");
        component.setDescription("资源列表");
        component.setMenuSort(14);
        component.setParentId(parentComponent.getParentId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1205");


        component = new AgentComponent();
        // Add a component, code 1206, under 1205.
        component.setName("资源新增");
        component.setCode("1206");
        component.setType("component");
        component.setUrl("/component/add");
        component.setState("-1");
        component.setDescription("资源新增");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1206");

        component = new AgentComponent();
        // Edit a component, code 1207, under 1205.
        component.setName("资源修改");
        component.setCode("1207");
        component.setType("component");
        component.setUrl("/component/edit");
        component.setState("-1");
        component.setDescription("资源修改");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1207");

        component = new AgentComponent();
        // Delete a component, code 1208, under 1205.
        component.setName("资源删除");
        component.setCode("1208");
        component.setType("component");
        component.setUrl("/component/delete");
        component.setState("-1");
        component.setDescription("资源删除");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1208");

        // 1300支付宝
        component = new AgentComponent();
        // Alipay menu, code 1300, menuSort 15. The parent moves several times in this section:
        // 1301 and 1302 hang under 1300, 1303 and 1304 under 1302, 1305 under 1304, and 1306 to
        // 1310 under 1305.
        component.setName("支付宝");
        component.setCode("1300");
        component.setType("menu");
        component.setUrl("/alipay");
        component.setState("-1");
        component.setDescription("支付宝");
        component.setMenuSort(15);
        createComponent(component);
        parentComponent = component;
        
        createRoleHasComponent("0001", "1300");
        
        component = new AgentComponent();
        // Official Alipay commission settings, code 1301, under 1300 for 0001.
        component.setName("返佣设置");
        component.setCode("1301");
        component.setType("menu");
        component.setUrl("/alipay/prorata/info");
        component.setState("main.alipay_prorata_info");
        component.setDescription("官方返佣设置查询当前返佣");
        component.setMenuSort(15);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1301");
        
        component = new AgentComponent();
        // Edit the Alipay commission value, code 1302; once it is created, parentComponent moves
        // to it.
        component.setName("修改返佣值");
        component.setCode("1302");
        component.setType("component");
        component.setUrl("/alipay/prorata/edit");
        component.setState("-1");
        component.setDescription("修改返佣值");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1302");
        
        component = new AgentComponent();
        // Official Alipay signing list, code 1303, a menu row under 1302.
        component.setName("支付签约");
        component.setCode("1303");
        component.setType("menu");
        component.setUrl("/alipay-apply/search");
        component.setState("main.alipay_apply_list");
        component.setDescription("官方-支付签约");
        component.setMenuSort(15);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1303");
        
        component = new AgentComponent();
        // Approve an Alipay activation, code 1304, also under 1302; it then becomes
        // parentComponent.
        component.setName("开通审核");
        component.setCode("1304");
        component.setType("component");
        component.setUrl("/alipay-apply/audit");
        component.setState("-1");
        component.setDescription("官方-开通审核");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1304");
        
        component = new AgentComponent();
        // Official Alipay signing detail, code 1305, under 1304 and the parent of every row after
        // it in this section.
        component.setName("查看详情");
        component.setCode("1305");
        component.setType("component");
        component.setUrl("/alipay-apply/info");
        component.setState("-1");
        component.setDescription("官方-查看详情");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1305");
        
        component = new AgentComponent();
        // Alipay signing menu for the operator and channel seniors, code 1306. It and 1307 to 1310
        // are granted to 0003 and 0005.
        component.setName("支付签约");
        component.setCode("1306");
        component.setType("menu");
        component.setUrl("/alipay-apply/agent-search");
        component.setState("main.alipay_apply_agent_list");
        component.setDescription("运营商/渠道商-支付签约");
        component.setMenuSort(15);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "1306");
        createRoleHasComponent("0005", "1306");
        
        component = new AgentComponent();
        // Submit an activation, code 1307.
        component.setName("提交开通");
        component.setCode("1307");
        component.setType("component");
        component.setUrl("/alipay-apply/submit");
        component.setState("-1");
        component.setDescription("运营商/渠道商-提交开通");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "1307");
        createRoleHasComponent("0005", "1307");
        
        component = new AgentComponent();
        // Detail for operators and channels, code 1308. It shares url /alipay-apply/info with 1305
        // and stays a separate row because lookup is by code.
        component.setName("查看详情");
        component.setCode("1308");
        component.setType("component");
        component.setUrl("/alipay-apply/info");
        component.setState("-1");
        component.setDescription("运营商/渠道商-查看详情");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "1308");
        createRoleHasComponent("0005", "1308");
        
        component = new AgentComponent();
        // Save, code 1309, for 0003 and 0005.
        component.setName("保存");
        component.setCode("1309");
        component.setType("component");
        component.setUrl("/alipay-apply/save");
        component.setState("-1");
        component.setDescription("运营商/渠道商-保存");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "1309");
        createRoleHasComponent("0005", "1309");
        
        component = new AgentComponent();
        // Submit for review, code 1310, the last Alipay row.
        component.setName("提交审核");
        component.setCode("1310");
        component.setType("component");
        component.setUrl("/alipay-apply/submit-ali");
        component.setState("-1");
        component.setDescription("运营商/渠道商-提交审核");
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0003", "1310");
        createRoleHasComponent("0005", "1310");
        
        
        // 1400服务商管理
        component = new AgentComponent();
        // Service-provider management menu, code 1400, menuSort 16, granted with all its children
        // only to 0001.
        component.setName("服务商管理");
        component.setCode("1400");
        component.setType("menu");
        component.setUrl("/isv");
        component.setState("-1");
        component.setDescription("服务商管理");
        component.setMenuSort(16);
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1400");
        
        component = new AgentComponent();
        // WeChat service-provider list, code 1401, under 1400.
        component.setName("微信服务商列表");
        component.setCode("1401");
        component.setType("menu");
        component.setUrl("/isv/weixin/search");
        component.setState("main.isv_weixin_list");
        component.setDescription("查询服务商列表");
        component.setMenuSort(16);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        createRoleHasComponent("0001", "1401");
        
        component = new AgentComponent();
        // Commission setting for WeChat providers, code 1402, under 1400; it becomes the parent of
        // the next row.
        component.setName("返佣设置");
        component.setCode("1402");
        component.setType("component");
        component.setUrl("/isv/weixin/edit-prorata");
        component.setState("-1");
        component.setDescription("返佣设置");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1402");
        
        component = new AgentComponent();
        // Alipay service-provider list, code 1403, under 1402, with menuSort -1 even though its
        // type is menu.
        component.setName("支付宝服务商列表");
        component.setCode("1403");
        component.setType("menu");
        component.setUrl("/isv/alipay/search");
        component.setState("main.isv_alipay_list");
        component.setDescription("支付宝服务商列表");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1403");
        
        component = new AgentComponent();
        // Commission setting for Alipay providers, code 1404, under 1403; the parentComponent
        // assignment after it is the last one in the method.
        component.setName("返佣设置");
        component.setCode("1404");
        component.setType("component");
        component.setUrl("/isv/alipay/edit-prorata");
        component.setState("-1");
        component.setDescription("返佣设置");
        component.setMenuSort(-1);
        component.setParentId(parentComponent.getId());
        createComponent(component);
        parentComponent = component;
        createRoleHasComponent("0001", "1404");

        // Seed agent with company name top, which createAgent treats specially: it skips the
        // manager lookup and gets role 0001. Term 2 sets the end date three years after the join
        // time.
        Agent agent = new Agent();
        agent.setCompanyName("top");
        agent.setContact("Hello");
        agent.setContactPhone("17777777777");
        agent.setTerm(2);
        agent.setLevel(2);
        agent.setStatus(2);
        
        // createAgent runs last so that role 0001 already exists when it is looked up. If an agent
        // named top is already stored, the call does nothing.
        createAgent(agent);
    }

   
    @Override
    public List<AgentComponentCommon> getPriorities(AgentManagerCommon source) {
        return agentComponentCommonMapper.getPriorities(source);
    }

    @Override
    @Transactional
    public int changePassword(AgentUserCommonVO vo) throws Exception{
        try {
            // A null VO or a missing nested user becomes an empty object. When vo is not null, au
            // and vo are the same object, so both reads of the nested user return the same
            // instance.
            AgentUserCommonVO au = vo == null ? new AgentUserCommonVO() : vo;
            AgentUserCommon auc = au.getAgentUserCommon() == null ? new AgentUserCommon() : vo.getAgentUserCommon();
            // MyException is thrown here only when both the new and the confirmation password fail
            // Check.checkString. If either passes, the null and equality checks below still apply.
            if (!Check.checkString(auc.getNewPassword()) && !Check.checkString(auc.getVailPassword())) {
                throw new MyException("密码必须是6-16位字母+数字组合!");
            }
            if (auc.getNewPassword() == null || auc.getVailPassword() == null) {
                throw new MyException("新密码或确认密码为空,密码修改失败!");
            }
            // Runs after the null check, so equals is never called on null. For example, new
            // password abc123 with confirmation abc124 fails here, and two empty strings fail too
            // even though they are equal.
            if (!auc.getNewPassword().equals(auc.getVailPassword()) || Objects.equals("", auc.getNewPassword()) || Objects.equals("", auc.getVailPassword())) {
                throw new MyException("新密码与确认密码不相同,密码修改失败!");
            }
            // All three values are replaced in place by their MD5 hex digests, so the mapper calls
            // below compare and write digests in the same form that login hashes to.
            auc.setOldPassword(DigestUtils.md5Hex(auc.getOldPassword()));
            auc.setNewPassword(DigestUtils.md5Hex(auc.getNewPassword()));
            auc.setVailPassword(DigestUtils.md5Hex(auc.getVailPassword()));
            au.setAgentUserCommon(auc);
            // An empty result means no row matched the hashed old password. In that case the
            // update is skipped and MyException is thrown.
            if (agentSalesmanMapper.changeOldPassword(au).size() <= 0) {
                throw new MyException("原密码错误,密码修改失败!");
            }
            // Reached only after the old-password query found a match; the method then returns 1.
            agentSalesmanMapper.changePassword(au);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    @Override
    public AgentManagerCommon getMyInfo(Long id) {
        return agentSalesmanMapper.getMyInfo(id);
    }

    /**
     * Returns the first manager with exactly this mobile phone, or null when none match. With
     * several matches, the mapper's result order decides which one is returned.
     */
    private AgentManager getManagerByMobilePhone(String mobilePhone) {
        AgentManagerCriteria criteria = new AgentManagerCriteria();
        criteria.createCriteria().andMobilePhoneEqualTo(mobilePhone);
        List<AgentManager> managers = managerMapper.selectByExample(criteria);
        if (managers != null && managers.size() > 0) {
            return managers.get(0);
        } else {
            return null;
        }
    }

    /**
     * Creates the agent, then its first manager, user account and role link, in that order,
     * because each row needs the id of the one before it. Nothing happens when an agent with the
     * same company name already exists.
     */
    private void createAgent(Agent agent) {
        Agent exist = getAgentByName(agent.getCompanyName());
        if (exist == null ) {
            agent.setCreateTime(new Date());
            agent.setUpdateTime(new Date());
            //管理员信息
            if (!agent.getCompanyName().equals("top")) {
                AgentManager manager = getManagerByMobilePhone("17777777777");
                agent.setManagerId(manager.getId());
            }
            agent.setJoinTime(new Date());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Term sets the length of validity: 0 gives one year, 1 two years, 2 three years, and
            // any other value one year. For example, term 2 with a join date D gives an end date
            // of D plus three years.
            switch (agent.getTerm()) {
                case 0:
                    calendar.add(Calendar.YEAR, 1);
                    break;
                case 1:
                    calendar.add(Calendar.YEAR, 2);
                    break;
                case 2:
                    calendar.add(Calendar.YEAR, 3);
                    break;
                default:
                    calendar.add(Calendar.YEAR, 1);
            }
            agent.setEndTime(calendar.getTime());
            // The agent id read below comes from this insert, so the manager insert must follow
            // it.
            agentMapper.insertSelective(agent);
            //基础信息
            AgentManager manager = new AgentManager();
            // The first manager takes the agent's contact name and phone. That phone then becomes
            // the username of the account created next.
            manager.setName(agent.getContact());
            manager.setMobilePhone(agent.getContactPhone());
            manager.setAgentId(agent.getId());
            manager.setCreateTime(new Date());
            manager.setUpdateTime(new Date());
            managerMapper.insertSelective(manager);
            //账户信息
            AgentUser user = new AgentUser();
            user.setUsername(manager.getMobilePhone());
            user.setManagerId(manager.getId());
            user.setCreator(0L);
            // The password column gets an MD5 hex digest, the same form that login and
            // changePassword compare against.
            user.setPassword(DigestUtils.md5Hex("61"));
            user.setCreateTime(new Date());
            user.setUpdateTime(new Date());
            userMapper.insertSelective(user);
            //角色信息
            AgentRole role;
            // Role choice: the company top gets 0001, an agent with a recommender id gets 0005,
            // and any other agent gets 0003. The role must already exist, because a null result is
            // dereferenced below.
            if (agent.getCompanyName().equals("top")) {
                role = getRoleByCode("0001");
            } else if (agent.getRecommendId() != null) {
                role = getRoleByCode("0005");
            } else {
                role = getRoleByCode("0003");
            }
            AgentUserHasRoleKey userHasRoleKey = new AgentUserHasRoleKey();
            userHasRoleKey.setUserId(user.getId());
            userHasRoleKey.setRoleId(role.getId());
            userHasRoleMapper.insertSelective(userHasRoleKey);
        }
    }

    /**
     * Matches the company name exactly and returns the first hit or null; createAgent uses null to
     * decide whether to insert.
     */
    private Agent getAgentByName(String name) {
        AgentCriteria criteria = new AgentCriteria();
        criteria.createCriteria().andCompanyNameEqualTo(name);
        List<Agent> agents = agentMapper.selectByExample(criteria);
        if (agents != null && agents.size() > 0) {
            return agents.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first role with this code, or null. createRole and createRoleHasComponent treat
     * null as absent.
     */
    private AgentRole getRoleByCode(String code) {
        AgentRoleCriteria criteria = new AgentRoleCriteria();
        criteria.createCriteria().andCodeEqualTo(code);
        List<AgentRole> roles = roleMapper.selectByExample(criteria);
        if (roles != null && roles.size() > 0) {
            return roles.get(0);
        } else {
            return null;
        }
    }

    /**
     * Looks components up by code alone, so the code is the identity of a seed row whatever its
     * name or url. Returns the first match or null.
     */
    private AgentComponent getComponentByCode(String code) {
        AgentComponentCriteria componentCriteria = new AgentComponentCriteria();
        componentCriteria.createCriteria().andCodeEqualTo(code);
        List<AgentComponent> components = componentMapper.selectByExample(componentCriteria);
        if (components != null && components.size() > 0) {
            return components.get(0);
        } else {
            return null;
        }
    }

    /**
     * Both role id and component id must match. A null return tells createRoleHasComponent that
     * the link is absent.
     */
    private AgentRoleHasComponentKey getRoleHasComponentKey(Long roleId, Long componentId) {
        AgentRoleHasComponentCriteria criteria = new AgentRoleHasComponentCriteria();
        criteria.createCriteria().andRoleIdEqualTo(roleId).andComponentIdEqualTo(componentId);
        List<AgentRoleHasComponentKey> componentKeys = roleHasComponentMapper.selectByExample(criteria);
        if (componentKeys != null && componentKeys.size() > 0) {
            return componentKeys.get(0);
        } else {
            return null;
        }
    }

    /**
     * Inserts a role with fresh timestamps when its code is new. Otherwise it copies the stored id
     * and timestamps onto the object without writing anything, so a changed name here does not
     * reach an existing row.
     */
    private void createRole(AgentRole role) {
        AgentRole exist = getRoleByCode(role.getCode());
        if (exist == null) {
            role.setCreateTime(new Date());
            role.setUpdateTime(new Date());
            roleMapper.insertSelective(role);
        } else {
            role.setId(exist.getId());
            role.setCreateTime(exist.getCreateTime());
            role.setUpdateTime(exist.getUpdateTime());
        }
    }

    /**
     * Same pattern as createRole, but the existing-row branch also copies the stored parent id
     * over whatever the caller set. For example, a component first seeded under parent id 10 stays
     * under 10 on a rerun even if the caller now sets 12.
     */
    private void createComponent(AgentComponent component) {
        AgentComponent exist = getComponentByCode(component.getCode());
        if (exist == null) {
            component.setCreateTime(new Date());
            component.setUpdateTime(new Date());
            componentMapper.insertSelective(component);
        } else {
            component.setId(exist.getId());
            component.setParentId(exist.getParentId());
            component.setCreateTime(exist.getCreateTime());
            component.setUpdateTime(exist.getUpdateTime());
        }
    }

    /**
     * Resolves both codes to rows and inserts the link only when both exist and no link is stored
     * yet. A missing role or component, such as a grant placed before its createComponent call, is
     * skipped without error.
     */
    private void createRoleHasComponent(String roleCode, String componentCode) {
        AgentRole agentRole = getRoleByCode(roleCode);
        AgentComponent agentComponent = getComponentByCode(componentCode);
        if (agentRole != null && agentComponent != null) {
            AgentRoleHasComponentKey componentKey = getRoleHasComponentKey(agentRole.getId(), agentComponent.getId());
            if (componentKey == null) {
                componentKey = new AgentRoleHasComponentKey();
                componentKey.setRoleId(agentRole.getId());
                componentKey.setComponentId(agentComponent.getId());
                roleHasComponentMapper.insertSelective(componentKey);
            }
        }
    }

    /**
     * Copies a selected set of fields from the manager record into a new object. prorata is copied
     * only when level is 0, so for any other level it stays unset. A missing record makes the
     * first getter throw; the exception is printed and rethrown.
     */
    @Override
    public AgentManagerCommon information(Long id) throws Exception{
        AgentManagerCommon amc = new AgentManagerCommon();
        try {
            AgentManagerCommon result = agentSalesmanMapper.getMyInfo(id);
            amc.setName(result.getName());
            amc.setMobilePhone(result.getMobilePhone());
            amc.setEmail(result.getEmail());
            amc.setSex(result.getSex());
            amc.setStatus(result.getStatus());
            amc.setAgentName(result.getAgentName());
            amc.setJoinTime(result.getJoinTime());
            if (result.getLevel() == 0) {
                amc.setProrata(result.getProrata());
            }
            return amc;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the merchant phone of the user found by username. A missing user gives MyException,
     * rethrown without a stack trace, while other exceptions are printed first. The MyException
     * catch must come before the Exception one, because Java requires the narrower type first.
     */
    @Override
    public String getPhoneByUsername(String username)throws MyException, Exception {
        try {
            AgentUserCommon agrntUserCommon = agentUserComMapper.getPhoneByUsername(username);
            if (agrntUserCommon == null) {
                throw new MyException("该用户名不存在");
            }
            return agrntUserCommon.getMerchantPhone();
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Generates a code, sends it by SMS through pushRongLianSMS with type 3 and the code as the
     * only parameter, and returns it. This method keeps no copy, so the caller must hold the code
     * and later pass it as the local code to isCode or updatePwd.
     */
    @Override
    public String getCode(String phone)throws Exception {
        String code = RandomDigital.getCode();

        CodeMsg codeMsg = new CodeMsg(code);
        redisService.pushRongLianSMS(phone, 3, codeMsg, code);
        return code;
    }

    /**
     * Compares after trimming both sides, so surrounding spaces are ignored but every other
     * character must match; " 4821 " and "4821" match. A null argument makes trim throw.
     */
    @Override
    public boolean isCode(String localCode, String inputCode)throws Exception {
        return localCode.trim().equals(inputCode.trim());
    }

    /**
     * Looks the user up by username, checks the code, and only on a match writes the new password
     * digest using an AgentUser that carries just the user id and the digest.
     */
    @Override
    public void updatePwd(String inputCode, String locaCode, String password, String username)throws MyException, Exception {
        try {
            AgentUserCommon agrntUserCommon = agentUserComMapper.getPhoneByUsername(username);
            if (agrntUserCommon == null) {
                throw new MyException("该用户名不存在");
            }
            // The digest is set on the fetched object before the code check, but nothing is
            // written unless the codes match below.
            agrntUserCommon.setPassword(DigestUtils.md5Hex(password));
            // isCode takes the stored code first; it trims and compares both sides, so swapping
            // the arguments would not change the result.
            if (!isCode(locaCode, inputCode)) {
                throw new MyException("验证码不匹配");
            }else{
                AgentUser au = new AgentUser();
                au.setId(agrntUserCommon.getUserId());
                au.setPassword(agrntUserCommon.getPassword());
                userMapper.updateByPrimaryKeySelective(au);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
