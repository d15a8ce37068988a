/*
 * Serves an agent's salesman (manager) records: paged listing, creation with a generated login
 * account and SMS, editing, moving assigned agents and merchants to other managers, deactivation
 * and re-enabling, password resets and Excel export. Most methods first resolve the caller through
 * getMyInfo(managerId) and compare its agentId with the target manager's, throwing MyException on
 * a mismatch so work stays inside the caller's agent. Each manager row is paired with an AgentUser
 * login row (linked by managerId and userId), and status changes are written to both. Most methods
 * print and rethrow any exception so the caller sees the original failure.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentVO;
import com.brivinia.agent.VO.CancelManagerVo;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivinia.agent.VO.Dictionary;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.ExcelSavePath;
import com.brivinia.agent.common.MyException;
import com.brivitra.commons.RandomDigital;
import com.brivinia.agent.common.UploadAndDownloadUtil;
import com.brivinia.agent.dao.AgentCommercialMapper;
import com.brivinia.agent.dao.AgentCommonMapper;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.service.ManagerService;
import com.brivinia.agent.service.RedisService;
import com.brivinia.partner.platform.dao.AgentManagerMapper;
import com.brivinia.partner.platform.dao.AgentUserMapper;
import com.brivinia.partner.platform.model.AgentManager;
import com.brivinia.partner.platform.model.AgentUser;
import com.brivinia.partner.platform.model.AgentUserCriteria;
import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ManagerServiceImpl implements ManagerService {
	/**
	 * Reads and reassigns agents attached to a manager; used by move, cancel, the cancel*Info
	 * lookups and managerIdSearch.
	 */
	@Autowired
	protected AgentCommonMapper agentComMapper;

	/**
	 * Reads and reassigns merchants attached to a manager.
	 */
	@Autowired
	private AgentCommercialMapper agentCommercialMapper;

	/**
	 * Joined manager views; getMyInfo turns a manager id into its agentId, agentName and userId,
	 * which most methods use for scoping and for locating the login row.
	 */
	@Autowired
	private AgentSalesmanMapper agentSalesmanMapper;
	
	/**
	 * Manager table rows; selective updates here write only the non-null fields of the object
	 * passed.
	 */
	@Autowired
	private AgentManagerMapper agentManagerMapper;
	
	/**
	 * Login accounts that pair one-to-one with manager rows.
	 */
	@Autowired
	private AgentUserMapper agentUserMapper;
	
	/**
	 * Used only to queue the welcome SMS carrying the generated credentials.
	 */
	@Autowired
	private RedisService redisService;

	/**
	 * Null vo, page and filter are replaced with empty ones, and the filter's agentId is
	 * overwritten with the caller's agent whatever the client sent.
	 */
	@Override
	public AgentManagerVO search(Long managerId, AgentManagerVO vo) throws Exception {
		AgentManagerVO result = new AgentManagerVO();
		try {
			vo = vo == null ? new AgentManagerVO() : vo;
			Page page = vo.getPage() == null ? new Page() : vo.getPage();
			AgentManagerCommon amc = vo.getAgentManagerCommon() == null ? new AgentManagerCommon()
					: vo.getAgentManagerCommon();

			// A caller id with no record makes asm null, so the next line throws and the exception
			// is rethrown.
			AgentManagerCommon asm = agentSalesmanMapper.getMyInfo(managerId);
			amc.setAgentId(asm.getAgentId());
			
			// Defaults are written back into vo so the count query and the row query see the same
			// page and filter.
			vo.setPage(page);
			vo.setAgentManagerCommon(amc);

			// 根据查询条件查询出来的行数
			int searchCount = agentSalesmanMapper.searchCount(vo);

			// The count goes onto the same Page object that is returned, so the caller gets the
			// total alongside its own paging values.
			page.setTotalCount(searchCount);
			result.setPage(page);
			// 返回
			List<AgentManagerCommon> sources = agentSalesmanMapper.search(vo);
			result.setAgentManagerCommons(sources);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns 0 when the phone number is taken, 1 after creating the manager row, the login row
	 * and the role link and queuing the SMS.
	 */
	@Override
	@Transactional
	public int add(Long managerId, AgentManagerVO vo) throws Exception {
		try {
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManagerCommon amc = vo.getAgentManagerCommon();
			// check takes a phone and an id; -1 is passed here, then the id is reset to null
			// before insert so the database supplies the key.
			amc.setId(-1L);
			amc.setAgentId(myInfo.getAgentId());
			// 根据手机号查询是否有相同的,有则添加失败
			List<AgentManagerCommon> check = agentSalesmanMapper.check(amc.getMobilePhone(), amc.getId());
			// Any match means the phone is in use; nothing has been written yet, so returning 0
			// leaves no partial data.
			if (check.size() != 0) {
				return 0;
			}
			amc.setCreateTime(new Date());
            amc.setUpdateTime(new Date());
            amc.setType(Dictionary.MANAGER_TYPE_SALES);
            amc.setId(null);

            agentManagerMapper.insertSelective(amc);

			AgentUser user = new AgentUser();
            String username = null;
            int count;
            // Draws usernames until one is not already stored; a count of 0 ends the loop.
            do {
                username = RandomDigital.createUsername();
                
                AgentUserCriteria criteria = new AgentUserCriteria();
                criteria.createCriteria().andUsernameEqualTo(username);

                count = agentUserMapper.countByExample(criteria);
            } while (count != 0);
            
            user.setUsername(username);
            
			// The plain password lives only in this local for the SMS; the stored value is its MD5
			// hex digest.
			String password = RandomDigital.createPassword();
            user.setPassword(DigestUtils.md5Hex(password));
            user.setUpdateTime(new Date());
            user.setCreateTime(new Date());
            // The login's enable flag starts equal to the manager's status.
            user.setEnable(amc.getStatus());
            user.setManagerId(amc.getId());
            user.setCreator(managerId);
            agentUserMapper.insertSelective(user);
            
            // user.getId() is the key generated by the insert above; addUserHasRole uses it to
            // link the new login to its role.
            amc.setUserId(user.getId());
            agentSalesmanMapper.addUserHasRole(amc);

			// 注册成功发送短信
			CodeMsg codeMsg = new CodeMsg(myInfo.getAgentName(), amc.getMobilePhone(), password);
			// Sent only after all inserts have succeeded, with the agent name, phone and plain
			// password.
			redisService.pushRongLianSMS(amc.getMobilePhone(), 0, codeMsg, myInfo.getAgentName(), amc.getMobilePhone(),
					password);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Wraps whatever getManager returns for this id; no paging or count is applied.
	 */
	@Override
	public AgentManagerVO getManager(Long managerId) throws Exception {
		AgentManagerVO result = new AgentManagerVO();
		try {
			result.setAgentManagerCommons(agentSalesmanMapper.getManager(managerId));
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns 0 if another manager already uses the phone, otherwise updates the manager and syncs
	 * its login's enable flag, returning 1.
	 */
	@Override
	@Transactional
	public int modification(Long managerId, AgentManagerVO vo) throws Exception {
		try {
			AgentManagerCommon amc = vo.getAgentManagerCommon();
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManager target = agentManagerMapper.selectByPrimaryKey(amc.getId());
			// The agent check runs only when both the caller and the target are found.
			if (myInfo != null && target != null) {
				if (!myInfo.getAgentId().equals(target.getAgentId())) {
					throw new MyException("非法访问");
				}
			}

			// The target's own id is passed so its current phone does not count as a clash.
			List<AgentManagerCommon> check = agentSalesmanMapper.check(amc.getMobilePhone(), amc.getId());
			if (check.size() != 0) {
				return 0;
			}
            
			AgentUser user = new AgentUser();
			amc.setUpdateTime(new Date());
			agentManagerMapper.updateByPrimaryKeySelective(amc);
			// Looks up the edited manager's own record to find its userId.
			AgentManagerCommon asm = agentSalesmanMapper.getMyInfo(amc.getId());
			user.setId(asm.getUserId());
            user.setUpdateTime(new Date());
            user.setEnable(amc.getStatus());
            agentUserMapper.updateByPrimaryKeySelective(user);
            
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * json is an array of objects, each with manager.id as the receiving manager and optional
	 * comps and merchants arrays of objects with an id, all moved away from manager id; returns an
	 * empty VO.
	 */
	@Override
	@Transactional(rollbackFor = { MyException.class, Exception.class })
	public AgentManagerVO move(Long managerId, Long id, String json) throws MyException, Exception {
		AgentManagerVO result = new AgentManagerVO();
		try {
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if (myInfo != null && agentManager != null) {
				if (!myInfo.getAgentId().equals(agentManager.getAgentId())) {
					throw new MyException("非法访问");
				}
			}

			// Parsing into a raw List gives Gson maps whose numbers are Double, hence the casts;
			// an id of 42 arrives as 42.0 and becomes 42L.
			Gson gson = new Gson();
			List<Map> managers = gson.fromJson(json, List.class);
			for (int i = 0; i < managers.size(); i++) {
				Map map = managers.get(i);
				Map manager = (Map) map.get("manager");
				Long toManagerId = ((Double) manager.get("id")).longValue();

				AgentManager toManager = agentManagerMapper.selectByPrimaryKey(toManagerId);
				// Every receiving manager must exist and belong to the same agent as the source,
				// otherwise the whole move is rolled back by the rollbackFor setting.
				if (toManager == null || !toManager.getAgentId().equals(agentManager.getAgentId())) {
					throw new MyException("非法访问");
				}
				
				// 转移代理商
				List<Map> companys = (List<Map>) map.get("comps");
				if (companys != null && companys.size() > 0) {
					List<Long> agentIds = new ArrayList<>();
					for (int j = 0; j < companys.size(); j++) {
						Map company = companys.get(j);
						agentIds.add(((Double) company.get("id")).longValue());
					}
					// The mapper receives the receiving manager, the agent ids to move and the
					// source manager under these keys.
					HashMap<String, Object> agentMap = new HashMap<>();
					agentMap.put("toManagerId", toManagerId);
					agentMap.put("agentIds", agentIds);
					agentMap.put("managerId", id);

					agentComMapper.updateManagerOfAgentByCancel(agentMap);
				}
				
				// 转移商户
				List<Map> merchants = (List<Map>) map.get("merchants");
				if (merchants != null && merchants.size() > 0) {
					List<Long> merchantIds = new ArrayList<>();
					for (int j = 0; j < merchants.size(); j++) {
						Map merchant = merchants.get(j);
						merchantIds.add(((Double) merchant.get("id")).longValue());
					}
					// Same key layout as the agent move, with merchantIds in place of agentIds.
					HashMap<String, Object> merchantMap = new HashMap<>();
					merchantMap.put("toManagerId", toManagerId);
					merchantMap.put("merchantIds", merchantIds);
					merchantMap.put("managerId", id);

					agentCommercialMapper.updateManagerOfMerchantByCancel(merchantMap);
				}
			}

			return result;
		}  catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Deactivates manager id and its login, but only once no agents or merchants remain assigned;
	 * move must empty it first.
	 */
	@Override
	@Transactional(rollbackFor = { MyException.class, Exception.class })
	public void cancel(Long managerId, Long id) throws MyException, Exception {
		try {
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if (myInfo != null && agentManager != null) {
				if (!myInfo.getAgentId().equals(agentManager.getAgentId())) {
					throw new MyException("非法访问");
				}
			}

			List<AgentCommon> agents = agentComMapper.selectAgentListByManagerId(id);

			List<AgentMerchantCommon> merchants = agentCommercialMapper.selectMerchantListByManager(id);
			
			// Any remaining agent or merchant aborts with MyException before anything is written.
			if (agents.size() + merchants.size() != 0) {
				throw new MyException("注销失败,请先转移业务员");
			} else {
				agentManager.setStatus(Dictionary.DISABLE);
				agentManagerMapper.updateByPrimaryKeySelective(agentManager);
				
				// getMyInfo on the target id yields the userId of the login to disable.
				AgentManagerCommon manager = agentSalesmanMapper.getMyInfo(id);
				AgentUser user = agentUserMapper.selectByPrimaryKey(manager.getUserId());
				user.setEnable(Dictionary.DISABLE);
				agentUserMapper.updateByPrimaryKeySelective(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Gathers the merchants still on manager id and the managers listed for the same agent, the
	 * inputs a move away from id needs.
	 */
	@Override
	public CancelManagerVo cancelSubAgentInfo(Long managerId, Long id) throws MyException, Exception {
		CancelManagerVo result = new CancelManagerVo();
		try {
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if (myInfo != null && agentManager != null) {
				if (!myInfo.getAgentId().equals(agentManager.getAgentId())) {
					throw new MyException("非法访问");
				}
			}
			
			List<AgentMerchantCommon> merchants = agentCommercialMapper.selectMerchantListByManager(id);
			result.setMerchants(merchants);
			
			// The filter carries both the manager being cancelled and its agent.
			AgentManagerCommon manager = new AgentManagerCommon();
			manager.setId(id);
			manager.setAgentId(agentManager.getAgentId());
			List<AgentManagerCommon> managers = agentSalesmanMapper.selectManagerListByAgentId(manager);
			result.setManagers(managers);

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Like cancelSubAgentInfo but also returns the agents assigned to id.
	 */
	@Override
	public CancelManagerVo cancelAgentInfo(Long managerId, Long id) throws MyException, Exception {
		CancelManagerVo result = new CancelManagerVo();
		try {
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if (myInfo != null && agentManager != null) {
				if (!myInfo.getAgentId().equals(agentManager.getAgentId())) {
					throw new MyException("非法访问");
				}
			}

			List<AgentCommon> agents = agentComMapper.selectAgentListByManagerId(id);
			result.setAgents(agents);
			
			List<AgentMerchantCommon> merchants = agentCommercialMapper.selectMerchantListByManager(id);
			result.setMerchants(merchants);
			
			AgentManagerCommon manager = new AgentManagerCommon();
			manager.setId(id);
			manager.setAgentId(agentManager.getAgentId());
			List<AgentManagerCommon> managers = agentSalesmanMapper.selectManagerListByAgentId(manager);
			result.setManagers(managers);

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Returns the agents assigned to id and the agent's manager list, without merchants.
	 */
	@Override
	public CancelManagerVo cancelInfo(Long managerId, Long id) throws MyException, Exception {
		CancelManagerVo result = new CancelManagerVo();
		try {
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if (myInfo != null && agentManager != null) {
				if (!myInfo.getAgentId().equals(agentManager.getAgentId())) {
					throw new MyException("非法访问");
				}
			}

			List<AgentCommon> agents = agentComMapper.selectAgentListByManagerId(id);
			result.setAgents(agents);
			
			AgentManagerCommon manager = new AgentManagerCommon();
			manager.setId(id);
			manager.setAgentId(agentManager.getAgentId());
			List<AgentManagerCommon> managers = agentSalesmanMapper.selectManagerListByAgentId(manager);
			result.setManagers(managers);

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * The filter comes entirely from vo; the count is stored on the page before the rows are
	 * fetched with that same vo.
	 */
	@Override
	public AgentVO managerIdSearch(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		// 分页
		Page page = vo.getPage() == null ? new Page() : vo.getPage();
		try {
			page.setTotalCount(agentComMapper.managerIdSearchCount(vo));
			vo.setPage(page);
			result.setAgentCommons(agentComMapper.managerIdSearch(vo));
			result.setPage(page);

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Merchant counterpart of search: the count and the rows come from vo as given, and the page
	 * is returned with the total set.
	 */
	@Override
	public AgentMerchantVO searchManager(Long managerId, AgentMerchantVO vo) throws Exception {
		AgentMerchantVO result = new AgentMerchantVO();
		try {
			Page page = vo.getPage() == null ? new Page() : vo.getPage();
			
			// 根据查询条件查询出来的行数
			int searchCount = agentCommercialMapper.searchManagerCount(vo);

			page.setTotalCount(searchCount);
			result.setPage(page);
			// 返回
			List<AgentMerchantCommon> sources = agentCommercialMapper.searchManager(vo);
			result.setAgentMerchantCommons(sources);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * reset(id) supplies the target's agentId and userId; the new password is stored as an MD5 hex
	 * digest only when both managers share an agent.
	 */
	@Override
	@Transactional
	public int resetPassword(Long managerId, Long id, String password) throws MyException, Exception {
		try {
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			AgentManagerCommon asm = agentSalesmanMapper.reset(id);
			
			if(myInfo.getAgentId().equals(asm.getAgentId())) {
				AgentUser user = new AgentUser();
	            user.setId(asm.getUserId());
	            user.setUpdateTime(new Date());
	            user.setPassword(DigestUtils.md5Hex(password));
	            agentUserMapper.updateByPrimaryKeySelective(user);
			} else {
				throw new MyException("非法访问");
			}
			return 1;
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Same update as resetPassword, with no comparison against the caller's agent.
	 */
	@Override
	@Transactional
	public void resetPasswordMax(Long managerId, Long id, String password) throws Exception {
		try {
			AgentManagerCommon asm = agentSalesmanMapper.reset(id);
			
			AgentUser user = new AgentUser();
            user.setId(asm.getUserId());
            user.setUpdateTime(new Date());
            user.setPassword(DigestUtils.md5Hex(password));
            agentUserMapper.updateByPrimaryKeySelective(user);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Reverses cancel: the target must exist, and when the caller's record is found it must share
	 * the target's agent.
	 */
	@Override
	@Transactional
	public void enable(Long managerId, Long id) throws MyException, Exception {
		try {
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if (agentManager == null) {
				throw new MyException("非法访问");
			}
			AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
			if (myInfo != null && !myInfo.getAgentId().equals(agentManager.getAgentId())) {
				throw new MyException("非法访问");
			}
			
			// The target's own record gives the userId of the login to re-enable.
			AgentManagerCommon manager = agentSalesmanMapper.getMyInfo(id);
			AgentUser user = agentUserMapper.selectByPrimaryKey(manager.getUserId());
			user.setEnable(Dictionary.ENABLE);
			agentUserMapper.updateByPrimaryKeySelective(user);
			
			// A fresh object carrying only id and status makes the selective update change the
			// status alone.
			AgentManagerCommon amc = new AgentManagerCommon();
			amc.setId(id);
			amc.setStatus(Dictionary.ENABLE);
			agentManagerMapper.updateByPrimaryKeySelective(amc);
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Uses the same filter defaults and agent scoping as search, writes every row from export into
	 * one .xls sheet on disk, and returns the saved file through downLoadFile.
	 */
	@Override
	public ResponseEntity<byte[]> export(Long managerId, AgentManagerVO vo) throws Exception {
		try {
			vo = vo == null ? new AgentManagerVO() : vo;
			Page page = vo.getPage() == null ? new Page() : vo.getPage();
			AgentManagerCommon amc = vo.getAgentManagerCommon() == null ? new AgentManagerCommon()
					: vo.getAgentManagerCommon();

			AgentManagerCommon asm = agentSalesmanMapper.getMyInfo(managerId);
			amc.setAgentId(asm.getAgentId());
			
			vo.setPage(page);
			vo.setAgentManagerCommon(amc);

			List<AgentManagerCommon> export = agentSalesmanMapper.export(vo);

			String[] cArrayName = { "序号", "姓名", "性别", "手机", "Email", "服务商", "创建时间", "状态" };

			// Two S letters pad milliseconds to at least two digits: 7 ms prints as 07, 345 ms as
			// 345, giving names like yyyyMMddHHmmss followed by 07.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
			SimpleDateFormat mb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 创建日期转换格式

			Date sj = new java.util.Date();// 创建获取当前日期对象

			// （1）创建workbook对象
			HSSFWorkbook wb = new HSSFWorkbook();
			// （2）创建表单
			HSSFSheet sheet = wb.createSheet("根据条件查询业务员信息");
			// （3）设置宽度
			sheet.setDefaultColumnWidth(15);
			// 创建样式
			HSSFCellStyle style = wb.createCellStyle();// 创建样式对象
			// （4）创建行 从0行开始
			HSSFRow row = sheet.createRow(0);

			// This centred style is applied only to the header cells.
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			// （5）创建单元格 渲染表头字段名
			for (int i = 0; i < cArrayName.length; i++) {
				// 创建单元格
				HSSFCell cell = row.createCell(i);
				cell.setCellValue(cArrayName[i]); // 数组字段名
				cell.setCellStyle(style);

			}
			// （6）渲染内容，从1行开始
			for (int i = 0; i < export.size(); i++) {
				// Row 0 holds the header, so record i goes to row i + 1; the third record (i = 2)
				// lands on row 3.
				row = sheet.createRow(i + 1);

				row.createCell(0).setCellValue(export.get(i).getId());
				row.createCell(1).setCellValue(export.get(i).getName());
				row.createCell(2).setCellValue(export.get(i).getSex());
				row.createCell(3).setCellValue(export.get(i).getMobilePhone());
				row.createCell(4).setCellValue(export.get(i).getEmail());
				row.createCell(5).setCellValue(export.get(i).getAgentName());
				// A missing creation time is shown as fixed text instead of a formatted date.
				if (export.get(i).getCreateTime() == null) {
					row.createCell(6).setCellValue("未加盟");
				} else {
					row.createCell(6).setCellValue(mb.format(export.get(i).getCreateTime()));
				}
				row.createCell(7).setCellValue(export.get(i).getStatusText());

			}
			// （7）输出文件 存到硬盘
			// 查找文件路径
			String site = ExcelSavePath.grtExcelSavePath();

			// The file is written with a double separator, then site is rebuilt with a single one
			// for download; both name the same file.
			FileOutputStream out = new FileOutputStream(site + "//" + format.format(sj) + ".xls");// 创建FileOutputStream对象
			site = site + "/" + format.format(sj) + ".xls";
			// The finally block closes the stream even when writing the workbook fails.
			try {
				wb.write(out);// 将文件写出
			} finally {
				// （8）关闭文件流
				out.close();
			}
			// Reads the saved file back from site to build the download response.
			return UploadAndDownloadUtil.downLoadFile(site);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
