/*
 * Runs the agent lifecycle and the agent queries behind several staff roles. An agent record
 * starts as a draft (`Dictionary.AGENT_SAVE`), is submitted as waiting for audit
 * (`AGENT_WAIT_AUDIT`), and is then either approved (`AGENT_SUCCESS`) or sent back to draft.
 * Creating an agent also inserts exactly one disabled head `AgentManager` row; approval enables
 * that head, creates its login user and role link, and pushes the random password by SMS. Each
 * "All" method acts on any agent, while each "Self" method also requires the caller's `managerId`
 * to equal the agent's stored `managerId`. Most list methods count first and load rows only when
 * the count is positive; two methods build Excel sheets with POI.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentReportsCommon;
import com.brivinia.agent.VO.AgentReportsVO;
import com.brivinia.agent.VO.AgentVO;
import com.brivinia.agent.VO.AgnetMessageCommon;
import com.brivinia.agent.VO.AgnetMessageCommonVO;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivinia.agent.VO.Dictionary;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.DateUtils;
import com.brivinia.agent.common.ExcelSavePath;
import com.brivinia.agent.common.MyException;
import com.brivitra.commons.RandomDigital;
import com.brivinia.agent.common.UploadAndDownloadUtil;
import com.brivinia.agent.dao.AgentCommercialMapper;
import com.brivinia.agent.dao.AgentCommonMapper;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.service.AgentService;
import com.brivinia.agent.service.MessageService;
import com.brivinia.agent.service.RedisService;
import com.brivinia.agent.service.UserService;
import com.brivinia.partner.platform.dao.AgentManagerMapper;
import com.brivinia.partner.platform.dao.AgentMapper;
import com.brivinia.partner.platform.dao.AgentUserHasRoleMapper;
import com.brivinia.partner.platform.dao.AgentUserMapper;
import com.brivinia.partner.platform.model.Agent;
import com.brivinia.partner.platform.model.AgentManager;
import com.brivinia.partner.platform.model.AgentManagerCriteria;
import com.brivinia.partner.platform.model.AgentUser;
import com.brivinia.partner.platform.model.AgentUserCriteria;
import com.brivinia.partner.platform.model.AgentUserHasRoleKey;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean behind `AgentService`. Nearly every method wraps its work in try/catch
 * blocks that rethrow the very same exception, so callers still see the original `MyException`
 * with its message; the catches only decide whether a stack trace is printed first.
 */
@Service
public class AgentServiceImpl implements AgentService {

    /**
     * Writes and reads the plain agent table: inserts, selective updates, deletes and the
     * existence checks done before the detail searches.
     */
    @Autowired
    protected AgentMapper agentMapper;
    /**
     * Delivers the audit notices built in `save` and the two `saveToAudit` methods; the message
     * goes to the role `Dictionary.ROLE_CODE_SRH` rather than to one person.
     */
    @Autowired
    protected MessageService messageServiceImpl;// 消息服务

    /**
     * Source of the joined `AgentCommon` views. It serves the "head" and plain list queries,
     * sub-agent lists, the customer-service lists, report rows and the company/phone uniqueness
     * count used by `check`.
     */
    @Autowired
    protected AgentCommonMapper agentComMapper;
    /**
     * Writes the head manager rows. It also serves `getRecommendId`, which looks managers up by
     * mobile phone.
     */
    @Autowired
    protected AgentManagerMapper agentManagerMapper;
    /**
     * Used only by `getAgentHead` to list the managers of one agent. `agentSalesmanMapper` below
     * has the same type and backs the manager detail searches.
     */
    @Autowired
    protected AgentSalesmanMapper agentSaleMapper;

    /**
     * Receives the login account inserted when an agent passes audit, and is also queried in a
     * loop to keep the generated username unique.
     */
    @Autowired
    protected AgentUserMapper agentUserMapper;
    /**
     * Stores the user-to-role link that gives a newly approved agent's user the role
     * `Dictionary.ROLE_CODE_FH`.
     */
    @Autowired
    protected AgentUserHasRoleMapper agentUserHasRoleMapper;
    /**
     * Used only to push the SMS that carries a new agent user's credentials after approval.
     */
    @Autowired
    private RedisService redisService;
    /**
     * Backs `managerSearchAll` and `managerSearchSelf`, which count and then list an agent's
     * managers.
     */
    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;
    /**
     * Backs the merchant count and merchant list queries shown on an agent's detail page.
     */
    @Autowired
    private AgentCommercialMapper agentCommercialMapper;
    /**
     * Resolves the caller's profile through `getMyInfo`. Its id becomes the search filter, and its
     * agent name and personal name go into audit notices.
     */
    @Autowired
    private UserService userService;

//-----------------------------------管理-------------------------------------

    @Override
    public AgentVO searchAll(Long managerId, AgentVO vo) throws MyException, Exception {
        // Lists agents through the "head" queries, filtered by the caller's id as returned by
        // `getMyInfo`. When the count is 0 the result keeps a null page and a null list instead of
        // an empty page. A `Page` created here because `vo` had none is placed only on the result,
        // so `vo` itself still carries no page when it is passed to the select.
        AgentVO result = new AgentVO();
        try {
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);
            vo.setManagerId(myInfo.getId());

            int count = agentComMapper.countByHeadExample(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectByHeadExample(vo);
                result.setAgentCommons(sources);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentCommon findAll(Long managerId, Long id, AgentVO vo) throws MyException, Exception {
        // Returns the joined view for any id and does no ownership check, unlike `findSelf`. An
        // unknown id ends in `MyException`, never a null result.
        AgentCommon entey = null;
        try {
            entey = agentComMapper.selectByPrimaryKey(id);
            if (entey == null) {
                throw new MyException("非法访问");
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return entey;
    }

    @Override
    @Transactional
    public void save(Long managerId, AgentVO vo) throws MyException, Exception {
        try {
            // Creates an agent together with its single head manager in one transaction. The flag
            // decides whether it stays a draft or goes straight to audit; the second case also
            // sends the audit notice. Uniqueness is checked before anything is inserted.
            AgentCommon source = vo.getAgentCommon();

            String perPhone = source.getPerPhone();
            Long recommendId = 0l;
            // A recommender phone is optional. When it is null or empty the recommend id stays 0;
            // otherwise `getRecommendId` must find a matching manager, or the whole save fails
            // with its message.
            if (perPhone != null && !perPhone.isEmpty()) {
                recommendId = getRecommendId(perPhone);
            }

            // Flag 0 keeps the agent as a draft and flag 1 submits it for audit at once; any other
            // value is rejected. A null flag fails while unboxing, before any row is written.
            Integer flag = source.getFlag();
            if (flag == 0) {
                source.setStatus(Dictionary.AGENT_SAVE);
            } else if (flag == 1) {
                source.setStatus(Dictionary.AGENT_WAIT_AUDIT);
            } else {
                throw new MyException("非法访问");
            }

            Date nowDate = new Date();
            Agent agent = new Agent();
            // Copies the same-named properties from the view into a fresh `Agent`. The id, company
            // name, contact, level and status set just above therefore all come from the request.
            BeanUtils.copyProperties(source, agent);
            String phone = source.getContactPhone();
            // Checks the company name and contact phone against existing rows (see `check`);
            // either value being taken stops the save before any insert.
            boolean chech = check(source);

            if (!chech) {
                throw new MyException("公司名称或者手机号已被占用");
            }

            // Profile lookup done ahead of the insert. Its result is only used in the notice text,
            // while the row itself stores the raw `managerId` argument.
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);
            agent.setManagerId(managerId);
            agent.setCreateTime(nowDate);
            agent.setUpdateTime(nowDate);
            agent.setRecommendId(recommendId);
            // `auditAll` sets the end time to term + 1 years after approval, so term 0 gives one
            // year: an agent approved today expires one year from today.
            agent.setTerm(0); // 默认1年
            // The head record below reads `agent.getId()` right after this call, so this insert
            // has to fill in the generated key on the object.
            agentMapper.insertSelective(agent);


            // The head manager takes the contact's name and phone and starts disabled with sales
            // type; `auditAll` enables it. `getAgentHead` later expects exactly one such row per
            // agent.
            AgentManager manager = new AgentManager();
            manager.setCreateTime(nowDate);
            manager.setName(source.getContact());
            manager.setMobilePhone(phone);
            manager.setAgentId(agent.getId());
            manager.setStatus(Dictionary.DISABLE);
            manager.setType(Dictionary.MANAGER_TYPE_SALES);
            agentManagerMapper.insertSelective(manager);

            // Level 0 reads as channel dealer and 1 as operator; every other value reads as
            // top-level operator in the notice text.
            String agentLevel = source.getLevel() == 0 ? "渠道商" : source.getLevel() == 1 ? "运营商" : "顶级运营商";
            // Only a direct submission sends a notice here. A draft gets its notice later, when
            // one of the `saveToAudit` methods submits it.
            if (Objects.equals(agent.getStatus(), Dictionary.AGENT_WAIT_AUDIT)) { // 消息提醒

                AgnetMessageCommonVO amcVO = new AgnetMessageCommonVO();
                AgnetMessageCommon amc = new AgnetMessageCommon();
                amc.setRole(Dictionary.ROLE_CODE_SRH);
                amc.setCreator(managerId);
                amc.setContent("【" + myInfo.getAgentName() + "】" + myInfo.getName() + " 提交了" + agentLevel + ": " + agent.getCompanyName() + " 需要审核");
                amc.setEnable((byte) 0);

                amcVO.setAgnetMessageCommon(amc);
                messageServiceImpl.send(amcVO);

            }
        } catch (MyException e) {
            // Both branches rethrow unchanged, so this method prints nothing itself.
            throw e;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    @Transactional
    public void editAll(Long managerId, AgentVO vo) throws MyException, Exception {
        try {
            // Edits any agent that is a draft or already approved; one waiting for audit is
            // rejected. The recommender is resolved again and the term is reset to 0 on every
            // edit.
            AgentCommon source = vo.getAgentCommon();
            String perPhone = source.getPerPhone();
            Long recommendId = 0l;
            if (perPhone != null && !perPhone.isEmpty()) {
                recommendId = getRecommendId(perPhone);
            }
            Long agentId = source.getId();

            Agent entey = agentMapper.selectByPrimaryKey(agentId);
            // A status of `AGENT_WAIT_AUDIT`, or any other status than draft or approved, ends in
            // `MyException`, as does an unknown id.
            if (entey == null ||
                    !(entey.getStatus().equals(Dictionary.AGENT_SAVE) || entey.getStatus().equals(Dictionary.AGENT_SUCCESS))) {
                throw new MyException("非法访问");
            }

            Date nowDate = new Date();
            Agent agent = new Agent();
            // The update below is selective, so only non-null fields of the copied view overwrite
            // stored values; fields left null in the request keep what the row already had.
            BeanUtils.copyProperties(source, agent);
            String phone = source.getContactPhone();

            // The id copied into the check map lets the uniqueness query tell an edit from a new
            // record, per the comment in `check`.
            boolean check = check(source);

            if (!check) {
                throw new MyException("公司名称或者手机号已被占用");
            }

            agent.setUpdateTime(nowDate);
            agent.setRecommendId(recommendId);
            agent.setTerm(0); // 默认1年
            agentMapper.updateByPrimaryKeySelective(agent);
            // The head manager's name and phone follow the agent's contact only while the agent is
            // not yet approved; after approval the head row is left as it is.
            if (!entey.getStatus().equals(Dictionary.AGENT_SUCCESS)) {
                AgentManager manager = getAgentHead(agentId);
                manager.setName(agent.getContact());
                manager.setMobilePhone(phone);
                manager.setUpdateTime(nowDate);
                agentManagerMapper.updateByPrimaryKeySelective(manager);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    @Transactional
    public void saveToAuditAll(Long managerId, Long id, AgentVO vo) throws MyException, Exception {
        try {
            Agent entey = agentMapper.selectByPrimaryKey(id);
            if (entey == null || !entey.getStatus().equals(Dictionary.AGENT_SAVE)) {
                throw new MyException("非法访问");
            }

            AgnetMessageCommonVO amcVO = new AgnetMessageCommonVO();
            AgnetMessageCommon amc = new AgnetMessageCommon();
            amc.setRole(Dictionary.ROLE_CODE_SRH);
            amc.setCreator(managerId);
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);

            // Same level wording as in `save`: 0 channel dealer, 1 operator, anything else
            // top-level operator.
            String agentLevel = entey.getLevel() == 0 ? "渠道商" : entey.getLevel() == 1 ? "运营商" : "顶级运营商";
            amc.setContent("【" + myInfo.getAgentName() + "】" + myInfo.getName() + " 提交了" + agentLevel + ": " + entey.getCompanyName() + " 需要审核");
            amc.setEnable((byte) 0);

            amcVO.setAgnetMessageCommon(amc);
            messageServiceImpl.send(amcVO);
            entey.setUpdateTime(new Date());
            entey.setStatus(Dictionary.AGENT_WAIT_AUDIT);
            agentMapper.updateByPrimaryKeySelective(entey);
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    @Transactional
    public void auditAll(Long managerId, AgentCommon source) throws MyException, Exception {
        Agent entey = null;
        try {
            Long id = source.getId();
            if (id == null || id == 0l) {
                throw new MyException("非法访问");
            }

            Integer isPass = source.getFlag();
            // The requested status is staged on `source` first and copied onto the loaded row only
            // after the row passes its own status check.
            if (isPass == 0) { //通过
                source.setStatus(Dictionary.AGENT_SUCCESS);
            } else if (isPass == 1) { // 拒绝
                source.setStatus(Dictionary.AGENT_SAVE);
            } else {
                throw new MyException("非法访问");
            }

            entey = agentMapper.selectByPrimaryKey(id);
            if (entey == null || !entey.getStatus().equals(Dictionary.AGENT_WAIT_AUDIT)) {
                throw new MyException("非法访问");
            }
            entey.setStatus(source.getStatus());
            Date nowDate = new Date();
            entey.setUpdateTime(nowDate);

            // A rejection skips all of this block and only updates the status and update time.
            if (isPass == 0) {
                Integer term = entey.getTerm();
                entey.setJoinTime(nowDate);
                // End time = now + (term + 1) years through `DateUtils.dateOperation`. Term 0, as
                // `save` and the edit methods always store, gives one year; term 2 would give
                // three.
                entey.setEndTime(DateUtils.dateOperation(term + 1, "year", nowDate));

                AgentManager manager = getAgentHead(id);
                manager.setUpdateTime(nowDate);

                manager.setStatus(Dictionary.ENABLE);
                agentManagerMapper.updateByPrimaryKeySelective(manager);

                AgentUser user = new AgentUser();
                String username = null;
                int count;
                // Draws random usernames until a count query finds no user with that name. Each
                // attempt costs one query, and the loop ends only on a free name.
                do {
                    username = RandomDigital.createUsername();
                    AgentUserCriteria criteria = new AgentUserCriteria();
                    criteria.createCriteria().andUsernameEqualTo(username);
                    count = agentUserMapper.countByExample(criteria);
                } while (count != 0);
                user.setUsername(username);//保存用户名

                //加密保存 随机密码
                String password = RandomDigital.createPassword();
                // Only the MD5 hex of the random password is stored. The plain value stays in a
                // local variable so it can be sent in the SMS below.
                user.setPassword(DigestUtils.md5Hex(password));
                user.setCreateTime(nowDate);
                user.setUpdateTime(nowDate);
                // The login belongs to the head manager, and its creator is the manager who owns
                // the agent rather than the auditor who approved it.
                user.setManagerId(manager.getId());
                user.setCreator(entey.getManagerId());
                user.setEnable(Dictionary.ENABLE);//账户状态：启用
                //id为系统自动生成
                agentUserMapper.insertSelective(user);

                AgentUserHasRoleKey ur = new AgentUserHasRoleKey();
                ur.setUserId(user.getId());
                // The role id is looked up in the `Dictionary.AGENT_ROLE` map by role code; the
                // user id comes from the insert just above.
                ur.setRoleId(Dictionary.AGENT_ROLE.get(Dictionary.ROLE_CODE_FH));
                agentUserHasRoleMapper.insert(ur);

                CodeMsg codeMsg = new CodeMsg(entey.getCompanyName(), manager.getMobilePhone(), password);
                // Sends the company name, the head's phone and the plain password to the head's
                // phone through the Redis service; the same values are also packed into the
                // `CodeMsg`.
                redisService.pushRongLianSMS(manager.getMobilePhone(), 0, codeMsg, entey.getCompanyName(), manager.getMobilePhone(), password);
            }
            // The agent row is written last, after any head, user, role and SMS steps, so its new
            // status is stored only once those steps have returned without error.
            agentMapper.updateByPrimaryKeySelective(entey);
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    @Transactional
    public void deleteAll(Long managerId, Long id, AgentVO vo) throws MyException, Exception {
        // Deletes a draft agent and its head manager, with no ownership check. Any other status
        // ends in `MyException`. If the agent does not have exactly one head, `getAgentHead`
        // throws a bare `Exception` after the agent delete has already run inside the transaction.
        AgentCommon entey = null;
        try {
            entey = agentComMapper.selectByPrimaryKey(id);
            if (entey == null || !entey.getStatus().equals(Dictionary.AGENT_SAVE)) {
                throw new MyException("非法访问");
            }
            agentMapper.deleteByPrimaryKey(id);
            AgentManager manager = getAgentHead(id);
            agentManagerMapper.deleteByPrimaryKey(manager.getId());
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public AgentVO subAgentSearchAll(Long managerId, AgentVO vo) throws MyException, Exception {
        // Lists the sub-agents of the agent whose id is in `vo.getAgentCommon()`. An unknown
        // parent id is rejected before counting, and a count of 0 leaves the page and list null.
        AgentVO result = new AgentVO();
        try {
            Agent entey = agentMapper.selectByPrimaryKey(vo.getAgentCommon().getId());
            if (entey == null) {
                throw new MyException("非法访问");
            }
            int count = agentComMapper.countSubAgent(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);

                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectSubAgent(vo);

                result.setAgentCommons(sources);
            }
        } catch (MyException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentMerchantVO merchantSearchAll(Long managerId, AgentMerchantVO vo) throws MyException, Exception {
        // Lists merchants of the agent named by `vo.getAgentMchCommon().getAgentId()`, with any
        // manager allowed. Existence is checked first, then count, then rows.
        AgentMerchantVO result = new AgentMerchantVO();
        try {
            Agent entey = agentMapper.selectByPrimaryKey(vo.getAgentMchCommon().getAgentId());
            if (entey == null) {
                throw new MyException("非法访问");
            }
            int count = agentCommercialMapper.agentDetailSearchMerchantCount(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentMerchantCommon> sources = agentCommercialMapper.agentDetailSearchMerchant(vo);
                result.setAgentMerchantCommons(sources);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentManagerVO managerSearchAll(Long managerId, AgentManagerVO vo) throws MyException, Exception {
        // Lists the managers of the agent named by `vo.getAgentManagerCommon().getAgentId()`, with
        // any manager allowed, using the same count-then-select pattern as the other searches.
        AgentManagerVO result = new AgentManagerVO();
        try {

            Agent entey = agentMapper.selectByPrimaryKey(vo.getAgentManagerCommon().getAgentId());
            if (entey == null) {
                throw new MyException("非法访问");
            }
            int count = agentSalesmanMapper.agentDetailSearchCount(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentManagerCommon> sources = agentSalesmanMapper.agentDetailSearch(vo);
                result.setAgentManagerCommons(sources);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public int export(AgentVO vo) throws Exception {
        // Exports an agent list to an `.xls` file and hands its path to
        // `UploadAndDownloadUtil.downLoadFile`. The list from `vo.getAgentCommons()` is always
        // replaced by a fresh query: role `ROLE_CODE_SRH` uses the head query and every other role
        // uses the plain one. It returns 1 whenever no exception is thrown.
        try {
            List<AgentCommon> export = vo.getAgentCommons();
            if (Dictionary.ROLE_CODE_SRH.equals(vo.getRoleCode())) {
                //管理员
                export = agentComMapper.selectByHeadExample(vo);
            } else {
                //业务
                export = agentComMapper.selectByExample(vo);
            }
            String[] cArrayName = {"序号", "公司", "联系人", "联系电话", "合作级别", "加盟时间", "到期时间", "归属业务员", "状态"};

            // This pattern names the file by timestamp. The other one formats the join and end
            // times shown in the cells.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
            SimpleDateFormat mb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // The timestamp is taken once, so the file opened for writing and the path passed to
            // download are built from the same formatted name.
            Date sj = new Date();
            //创建一个Excel
            HSSFWorkbook wb = new HSSFWorkbook();
            //创建一个页
            HSSFSheet sheet = wb.createSheet("根据条件查询服务商信息");
            //定义列宽
            sheet.setDefaultColumnWidth((short) 15);
            //创建表头样式 居中
            HSSFCellStyle style = wb.createCellStyle();
            //创建一行
            HSSFRow row = sheet.createRow(0);
            style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

            for (int i = 0; i < cArrayName.length; i++) {
                //创建一列
                HSSFCell cell = row.createCell(i);
                //设置列头
                cell.setCellValue(cArrayName[i]);
                cell.setCellStyle(style);
            }

            // Data starts at row 1 because row 0 holds the nine headers. Column 0 holds the agent
            // id, not a running number as in `reportExport`.
            for (int i = 0; i < export.size(); i++) {
                //依次循环把数据插入表中
                row = sheet.createRow(i + 1);
                //设置数值类型
                row.createCell(0).setCellValue(export.get(i).getId());
                //设置字符类型
                row.createCell(1).setCellValue(export.get(i).getCompanyName());
                row.createCell(2).setCellValue(export.get(i).getContact());
                row.createCell(3).setCellValue(export.get(i).getContactPhone());
                row.createCell(4).setCellValue(export.get(i).getLevelText());
                // A missing join or end time is written as the "not joined" text instead of a
                // date, so a draft agent still gets a full row.
                if (export.get(i).getJoinTime() == null) {
                    row.createCell(5).setCellValue("未加盟");
                } else {
                    row.createCell(5).setCellValue(mb.format(export.get(i).getJoinTime()));
                }

                if (export.get(i).getEndTime() == null) {
                    row.createCell(6).setCellValue("未加盟");
                } else {
                    row.createCell(6).setCellValue(mb.format(export.get(i).getEndTime()));
                }
                row.createCell(7).setCellValue(export.get(i).getManagerName());
                row.createCell(8).setCellValue(export.get(i).getStatusText());

            }

            // The file is written under the path from `ExcelSavePath`. The download path is
            // rebuilt with a single-slash separator and the same file name.
            String site = ExcelSavePath.grtExcelSavePath();
            // Try-with-resources closes the stream after the workbook is written and before the
            // download helper reads the file.
            try (FileOutputStream out = new FileOutputStream(site + "//" + format.format(sj) + ".xls")) {
                site = site + "/" + format.format(sj) + ".xls";
                wb.write(out);
            }
            UploadAndDownloadUtil.downLoadFile(site);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return 1;
    }


//-----------------------------------本人---------------------------------------

    @Override
    public AgentVO searchSelf(Long managerId, AgentVO vo) throws MyException, Exception {

        // Like `searchAll`, but it uses the plain count and select instead of the head variants,
        // with the caller's id from `getMyInfo` as the filter. A count of 0 leaves the page and
        // list null.
        AgentVO result = new AgentVO();
        try {
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);
            vo.setManagerId(myInfo.getId());

            int count = agentComMapper.countByExample(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectByExample(vo);
                result.setAgentCommons(sources);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;

    }

    @Override
    @Transactional
    public void editSelf(Long managerId, AgentVO vo) throws MyException, Exception {
        try {
            // Owner-only edit of a draft: the agent must be in `AGENT_SAVE` and its `managerId`
            // must equal the caller's. Recommender, uniqueness and head handling follow `editAll`.
            AgentCommon source = vo.getAgentCommon();

            String perPhone = source.getPerPhone();
            Long recommendId = 0l;
            if (perPhone != null && !perPhone.isEmpty()) {
                recommendId = getRecommendId(perPhone);
            }

            Long agentId = source.getId();
            Agent entey = agentMapper.selectByPrimaryKey(agentId);
            if (entey == null ||
                    !entey.getStatus().equals(Dictionary.AGENT_SAVE) ||
                    !managerId.equals(entey.getManagerId())) {
                throw new MyException("非法访问");
            }

            Date nowDate = new Date();
            Agent agent = new Agent();
            BeanUtils.copyProperties(source, agent);
            String phone = source.getContactPhone();
            boolean check = check(source);

            if (!check) {
                throw new MyException("公司名称或者手机号已被占用");
            }

            // Status and owner are taken from the stored row rather than from the request, so this
            // edit cannot move the agent to another state or owner.
            agent.setStatus(entey.getStatus());
            agent.setManagerId(entey.getManagerId());
            agent.setUpdateTime(nowDate);
            agent.setRecommendId(recommendId);
            agent.setTerm(0); // 默认1年
            agentMapper.updateByPrimaryKeySelective(agent);

            if (!entey.getStatus().equals(Dictionary.AGENT_SUCCESS)) {
                AgentManager manager = getAgentHead(agentId);
                manager.setName(agent.getContact());
                manager.setMobilePhone(phone);
                manager.setUpdateTime(nowDate);
                agentManagerMapper.updateByPrimaryKeySelective(manager);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public AgentCommon findSelf(Long managerId, Long id, AgentVO vo) throws MyException, Exception {
        // Returns the joined view only when it exists and its `managerId` equals the caller's;
        // both failures give the same `MyException`.
        AgentCommon entey = null;
        try {
            entey = agentComMapper.selectByPrimaryKey(id);
            if (entey == null || !managerId.equals(entey.getManagerId())) {
                throw new MyException("非法访问");
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return entey;
    }

    @Override
    @Transactional
    public void deleteSelf(Long managerId, Long id, AgentVO vo) throws MyException, Exception {
        // Owner-only version of `deleteAll`. The agent must be a draft owned by the caller, and
        // then its row and its single head row are deleted.
        AgentCommon entey = null;
        try {
            entey = agentComMapper.selectByPrimaryKey(id);
            if (entey == null ||
                    !entey.getStatus().equals(Dictionary.AGENT_SAVE) ||
                    !managerId.equals(entey.getManagerId())) {
                throw new MyException("非法访问");
            }
            agentMapper.deleteByPrimaryKey(id);
            AgentManager manager = getAgentHead(id);
            agentManagerMapper.deleteByPrimaryKey(manager.getId());
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    @Transactional
    public void saveToAuditSelf(Long managerId, Long id, AgentVO vo) throws MyException, Exception {
        try {
            // Owner-only version of `saveToAuditAll`. The draft must belong to the caller; the
            // notice is sent, then the status becomes `AGENT_WAIT_AUDIT`.
            Agent entey = agentMapper.selectByPrimaryKey(id);
            if (entey == null
                    || !entey.getStatus().equals(Dictionary.AGENT_SAVE)
                    || !managerId.equals(entey.getManagerId())) {
                throw new MyException("非法访问");
            }

            AgnetMessageCommonVO amcVO = new AgnetMessageCommonVO();
            AgnetMessageCommon amc = new AgnetMessageCommon();
            amc.setRole(Dictionary.ROLE_CODE_SRH);
            amc.setCreator(managerId);
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);

            String agentLevel = entey.getLevel() == 0 ? "渠道商" : entey.getLevel() == 1 ? "运营商" : "顶级运营商";
            amc.setContent("【" + myInfo.getAgentName() + "】" + myInfo.getName() + " 提交了" + agentLevel + ": " + entey.getCompanyName() + " 需要审核");
            amc.setEnable((byte) 0);

            amcVO.setAgnetMessageCommon(amc);
            messageServiceImpl.send(amcVO);
            entey.setUpdateTime(new Date());
            entey.setStatus(Dictionary.AGENT_WAIT_AUDIT);
            agentMapper.updateByPrimaryKeySelective(entey);
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public AgentVO subAgentSearchSelf(Long managerId, AgentVO vo) throws MyException, Exception {
        // Owner-only version of `subAgentSearchAll`. The parent agent must exist and belong to the
        // caller before its sub-agents are counted and listed.
        AgentVO result = new AgentVO();

        try {
            Agent entey = agentMapper.selectByPrimaryKey(vo.getAgentCommon().getId());
            if (entey == null || !managerId.equals(entey.getManagerId())) {
                throw new MyException("非法访问");
            }
            int count = agentComMapper.countSubAgent(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);

                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectSubAgent(vo);

                result.setAgentCommons(sources);
            }
        } catch (MyException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentMerchantVO merchantSearchSelf(Long managerId, AgentMerchantVO vo) throws MyException, Exception {
        // Owner-only merchant list. The agent named in `vo.getAgentMchCommon()` must belong to the
        // caller.
        AgentMerchantVO result = new AgentMerchantVO();
        try {
            Agent entey = agentMapper.selectByPrimaryKey(vo.getAgentMchCommon().getAgentId());
            if (entey == null || !managerId.equals(entey.getManagerId())) {
                throw new MyException("非法访问");
            }

            int count = agentCommercialMapper.agentDetailSearchMerchantCount(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentMerchantCommon> sources = agentCommercialMapper.agentDetailSearchMerchant(vo);
                result.setAgentMerchantCommons(sources);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentManagerVO managerSearchSelf(Long managerId, AgentManagerVO vo) throws MyException, Exception {
        // Owner-only manager list. The agent named in `vo.getAgentManagerCommon()` must belong to
        // the caller.
        AgentManagerVO result = new AgentManagerVO();
        try {
            Agent entey = agentMapper.selectByPrimaryKey(vo.getAgentManagerCommon().getAgentId());
            if (entey == null || !managerId.equals(entey.getManagerId())) {
                throw new MyException("非法访问");
            }
            int count = agentSalesmanMapper.agentDetailSearchCount(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentManagerCommon> sources = agentSalesmanMapper.agentDetailSearch(vo);
                result.setAgentManagerCommons(sources);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

//--------------------------------------共同模块-------------------------------------------------

    private Long getRecommendId(String perPhone) throws MyException, Exception {
        // Resolves a recommender phone to a manager id. It picks managers with that mobile phone
        // and status 0, and takes the first when several match. No match throws `MyException` with
        // a message asking for the phone again, so 0 is never returned from here.
        long recommendId = 0l;
        try {
            AgentManagerCriteria criteria = new AgentManagerCriteria();
            criteria.createCriteria()
                    .andMobilePhoneEqualTo(perPhone)
                    .andStatusEqualTo(0);
            List<AgentManager> list = agentManagerMapper.selectByExample(criteria);
            if (list == null || list.size() == 0) {
                throw new MyException("推荐人手机错误,请重新输入!");
            }
            AgentManager manager = list.get(0);
            recommendId = manager.getId();
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }

        return recommendId;
    }

    /**
     * Returns the single manager row of an agent. Zero rows, several rows or a null list all throw
     * a bare `Exception` with no message. The edit, audit and delete methods depend on this
     * one-head-per-agent rule.
     */
    protected AgentManager getAgentHead(Long agentId) throws Exception {
        AgentManager manager = null;
        try {
            List<AgentManager> managers = agentSaleMapper.selectByAgentId(agentId);
            if (managers == null || managers.size() != 1) {
                throw new Exception();
            }
            manager = managers.get(0);
        } catch (Exception e) {
            throw e;
        }

        return manager;
    }

    protected boolean check(AgentCommon source) throws Exception {
        //校验公司名称/手机号是否存在
        int count = 1;
        try {
            // Double-brace map: an anonymous `HashMap` subclass whose initializer reads `source`
            // and fills the three keys the uniqueness query expects.
            Map<String, Object> map = new HashMap<String, Object>() {
                {
                    put("id", source.getId()); //如果是添加 id没有，如果是 更新 id就会有
                    put("companyName", source.getCompanyName());
                    put("mobilePhone", source.getContactPhone());
                }
            };
            count = agentComMapper.checkCompanyAndMobilePhone(map);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        // True only when no conflicting row is counted. Count 0 lets the caller go on; count 1 or
        // more makes it throw the "name or phone taken" `MyException`.
        return count == 0;
    }

//---------------------------------客服经理---------------------------------

    @Override
    public AgentVO customerServiceManager(Long managerId, AgentVO vo) throws Exception {
        // Lists every agent for a customer service manager, with no owner filter. A null `vo`,
        // page or `AgentCommon` is replaced with an empty one so the mapper always gets non-null
        // objects. Unlike the count-first searches, the page and the list are set even when the
        // count is 0.
        AgentVO result = new AgentVO();
        try {
            vo = vo == null ? new AgentVO() : vo;
            Page page = vo.getPage() == null ? new Page() : vo.getPage();
            AgentCommon csc = vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon();
            vo.setPage(page);
            vo.setAgentCommon(csc);

            int searchAllCount = agentComMapper.customerServiceManagerSearchAllCount(vo);
            page.setTotalCount(searchAllCount);
            result.setPage(page);
            List<AgentCommon> searchAll = agentComMapper.customerServiceManagerSearchAll(vo);
            result.setAgentCommons(searchAll);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentCommon customerServiceManagerInfoAll(Long managerId, Long id) throws Exception {
        // Returns the mapper result as it is; an unknown id gives null rather than `MyException`.
        AgentCommon result = null;
        try {
            result = agentComMapper.customerServiceManagerInfoAll(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return result;
    }


//---------------------------------客服人员---------------------------------

    @Override
    public AgentVO customerService(Long managerId, AgentVO vo) throws Exception {
        // Same normalizing as `customerServiceManager`, but the caller's raw `managerId` is
        // written into `vo`, without going through `getMyInfo`, so the self queries return only
        // that person's agents.
        AgentVO result = new AgentVO();
        try {
            vo = vo == null ? new AgentVO() : vo;
            Page page = vo.getPage() == null ? new Page() : vo.getPage();
            AgentCommon csc = vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon();
            vo.setPage(page);
            vo.setAgentCommon(csc);
            vo.setManagerId(managerId); //本人

            int searchAllCount = agentComMapper.customerServiceSearchSelfCount(vo);
            page.setTotalCount(searchAllCount);
            result.setPage(page);
            List<AgentCommon> searchAll = agentComMapper.customerServiceSearchSelf(vo);
            result.setAgentCommons(searchAll);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentCommon customerServiceInfoAll(Long managerId, Long id) throws Exception {
        // Reads through the self detail query with only the id, and no ownership comparison is
        // made in this method; an unknown id gives whatever the mapper returns.
        AgentCommon result = null;
        try {
            result = agentComMapper.customerServicenfoSelf(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return result;
    }

    @Override
    @Transactional
    public void bindAgent(Long managerId, Long id, Long customerServiceId) throws MyException, Exception {
        try {
            Agent agent = agentMapper.selectByPrimaryKey(id);
            if (agent == null) {
                throw new MyException("非法访问");
            }
            agent.setCustomerServiceId(customerServiceId);

            agentMapper.updateByPrimaryKeySelective(agent);

        } catch (MyException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    @Override
    public AgentReportsVO getAgentReportsList(Long managerId, AgentReportsVO vo) throws Exception {
        // Builds one page of the performance report. All matching ids are fetched first to get the
        // total, then full report rows are loaded one query per id, for the current page only. The
        // page size is fixed at 20, and `vo.getPage()` must be non-null. Each id is written into
        // `vo.getAgentReportsCommon()`, so that object ends up holding the last id loaded.
        AgentReportsVO result = new AgentReportsVO();
        try {
            List<AgentReportsCommon> agent = new ArrayList<AgentReportsCommon>();
            List<AgentReportsCommon> agentId = agentComMapper.selectReportById(vo);
            vo.getPage().setTotalCount(agentId.size());//设置总条数
            result.setPage(vo.getPage());//拼装分页

            // 当前页的起止下标，每页20条
            int countValue = ((vo.getPage().getPageNO() - 1) * 20) + 20;
            int iValue = ((vo.getPage().getPageNO() - 1) * 20);

            int shuValue = countValue - 1;
            int agentIdValue = agentId.size();

            // With no ids the list is returned empty (not null) and the total is 0.
            if (agentId.size() != 0) {
                for (int i = iValue; i < countValue; i++) {
                    if (i <= shuValue && i < agentIdValue) {
                        vo.getAgentReportsCommon().setId(agentId.get(i).getId());
                        AgentReportsCommon common = agentComMapper.getAgentReportsList(vo);
                        agent.add(common);
                    }
                }
            }
            result.setAgentReportsCommons(agent);//拼装list
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return result;
    }


    @Override
    public void reportExport(OutputStream out, AgentReportsVO vo) throws Exception {
        HSSFWorkbook wb = null;//建立新excel文件
        try {
            vo = vo == null ? new AgentReportsVO() : vo;
            AgentReportsCommon agentReportsCommon = vo.getAgentReportsCommon() == null ? new AgentReportsCommon() : vo.getAgentReportsCommon();
            vo.setAgentReportsCommon(agentReportsCommon);

            List<AgentReportsCommon> list = agentComMapper.getAgentReportsExport(vo);

            // Running row index: 0 holds the eight headers, and data rows start at 1.
            int line = 0;
            wb = new HSSFWorkbook();//建立新excel文件
            HSSFSheet sheet = wb.createSheet("业绩报表");//建立新工作表

            sheet.setDefaultColumnWidth((short) 15);//默认列宽
            HSSFCellStyle style = wb.createCellStyle();//生成表头样式
            style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

            HSSFRow row = sheet.createRow(line);//创建第一个对象
            String[] array = {"序号", "运营商", "总商户数（含渠道商）", "渠道商数", "微信有效订单金额", "支付宝有效订单金额", "微信奖励金额", "支付宝奖励金额"};
            for (int i = 0; i < array.length; i++) { // 写入标题列
                HSSFCell cell = row.createCell(i);
                cell.setCellValue(array[i]);
                cell.setCellStyle(style);// 设置样式
            }
            line++;
            row = sheet.createRow(line);

            for (int i = 0; i < list.size(); i++) {
                AgentReportsCommon data = list.get(i);

                row = sheet.createRow(line);

                line++;

                // Column 0 is a 1-based running number, not an id; the remaining cells copy names,
                // counts, order amounts and reward amounts.
                row.createCell(0).setCellValue(i + 1);//序号
                row.createCell(1).setCellValue(data.getAgentName());//运营商
                row.createCell(2).setCellValue(data.getAllNnmberMerchant());//总商户数
                row.createCell(3).setCellValue(data.getNumberMerchant());//渠道商数
                row.createCell(4).setCellValue(data.getWxOrderAmount());//微信有效订单金额
                row.createCell(5).setCellValue(data.getAliOrderAmount());//支付宝有效订单金额
                row.createCell(6).setCellValue(data.getWxprorata());//微信奖励
                row.createCell(7).setCellValue(data.getAliprorata());//支付宝奖励
            }

            wb.write(out);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                throw e;
            }
        }
    }


    @Override
    public AgentVO searchAgentManagerAuditList(Long managerId, AgentVO vo) throws Exception {
        // Lists the caller's agents that are waiting for audit, unless the request already names a
        // status. `vo.getAgentCommon()` must be non-null. It uses the plain queries filtered by
        // the id from `getMyInfo`.
        AgentVO result = new AgentVO();
        try {
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);
            vo.setManagerId(myInfo.getId());

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
            }

            int count = agentComMapper.countByExample(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectByExample(vo);
                result.setAgentCommons(sources);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }


    @Override
    public AgentVO searchAgentManagerSignedList(Long managerId, AgentVO vo) throws Exception {
        // Same as the audit list above, but the default status is `AGENT_SUCCESS`, so an
        // unfiltered call shows signed agents.
        AgentVO result = new AgentVO();
        try {
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);
            vo.setManagerId(myInfo.getId());

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
            }

            int count = agentComMapper.countByExample(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectByExample(vo);
                result.setAgentCommons(sources);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }


//-----------------------------------客服经理---------------------------------------

    @Override
    public AgentVO customerSupervisorAgentAudit(Long managerId, AgentVO vo) throws Exception {
        // Customer service manager view of agents waiting for audit. It normalizes `vo` like
        // `customerServiceManager`, and a status already given in the request is kept.
        AgentVO result = new AgentVO();
        try {
            vo = vo == null ? new AgentVO() : vo;
            Page page = vo.getPage() == null ? new Page() : vo.getPage();
            AgentCommon csc = vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon();
            vo.setPage(page);
            vo.setAgentCommon(csc);

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
            }

            int searchAllCount = agentComMapper.customerServiceManagerSearchAllCount(vo);
            page.setTotalCount(searchAllCount);
            result.setPage(page);
            List<AgentCommon> searchAll = agentComMapper.customerServiceManagerSearchAll(vo);
            result.setAgentCommons(searchAll);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }


    @Override
    public AgentVO customerSupervisorAgentSigned(Long managerId, AgentVO vo) throws Exception {
        // Customer service manager view of signed agents; the default status is `AGENT_SUCCESS`
        // when none is given.
        AgentVO result = new AgentVO();
        try {
            vo = vo == null ? new AgentVO() : vo;
            Page page = vo.getPage() == null ? new Page() : vo.getPage();
            AgentCommon csc = vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon();
            vo.setPage(page);
            vo.setAgentCommon(csc);

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
            }

            int searchAllCount = agentComMapper.customerServiceManagerSearchAllCount(vo);
            page.setTotalCount(searchAllCount);
            result.setPage(page);
            List<AgentCommon> searchAll = agentComMapper.customerServiceManagerSearchAll(vo);
            result.setAgentCommons(searchAll);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    //------------------------------------客服人员------------------------------------

    @Override
    public AgentVO customerServiceAudit(Long managerId, AgentVO vo) throws Exception {
        // Customer service person view of their own agents that are waiting for audit, filtered by
        // the raw `managerId`. Page and filter are defaulted when absent.
        AgentVO result = new AgentVO();
        try {
            vo = vo == null ? new AgentVO() : vo;
            Page page = vo.getPage() == null ? new Page() : vo.getPage();
            AgentCommon csc = vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon();
            vo.setPage(page);
            vo.setAgentCommon(csc);
            vo.setManagerId(managerId); //本人查询 位置

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
            }

            int searchAllCount = agentComMapper.customerServiceSearchSelfCount(vo);
            page.setTotalCount(searchAllCount);
            result.setPage(page);
            List<AgentCommon> searchAll = agentComMapper.customerServiceSearchSelf(vo);
            result.setAgentCommons(searchAll);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentVO customerServiceSigned(Long managerId, AgentVO vo) throws Exception {
        // Customer service person view of their own signed agents; the default status is
        // `AGENT_SUCCESS`.
        AgentVO result = new AgentVO();
        try {
            vo = vo == null ? new AgentVO() : vo;
            Page page = vo.getPage() == null ? new Page() : vo.getPage();
            AgentCommon csc = vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon();
            vo.setPage(page);
            vo.setAgentCommon(csc);
            vo.setManagerId(managerId); //本人查询 位置

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
            }

            int searchAllCount = agentComMapper.customerServiceSearchSelfCount(vo);
            page.setTotalCount(searchAllCount);
            result.setPage(page);
            List<AgentCommon> searchAll = agentComMapper.customerServiceSearchSelf(vo);
            result.setAgentCommons(searchAll);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentVO searchAllAudit(Long managerId, AgentVO vo) throws MyException, Exception {
        // Head-query version of the audit list. It filters by the caller's id from `getMyInfo` and
        // defaults the status to `AGENT_WAIT_AUDIT`. A count of 0 leaves the page and list null.
        AgentVO result = new AgentVO();
        try {
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);
            vo.setManagerId(myInfo.getId());

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
            }

            int count = agentComMapper.countByHeadExample(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectByHeadExample(vo);
                result.setAgentCommons(sources);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }

    @Override
    public AgentVO searchAllSigned(Long managerId, AgentVO vo) throws MyException, Exception {
        // Head-query version of the signed list. It defaults the status to `AGENT_SUCCESS` and
        // needs a non-null `vo.getAgentCommon()`.
        AgentVO result = new AgentVO();
        try {
            AgentManagerCommon myInfo = userService.getMyInfo(managerId);
            vo.setManagerId(myInfo.getId());

            if (vo.getAgentCommon().getStatus() == null) {
                vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
            }

            int count = agentComMapper.countByHeadExample(vo);
            if (count > 0) {
                Page page = vo.getPage() == null ? new Page() : vo.getPage();
                page.setTotalCount(count);
                result.setPage(page);
                List<AgentCommon> sources = agentComMapper.selectByHeadExample(vo);
                result.setAgentCommons(sources);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result;
    }
}
