/*
 * Serves merchant records for several login roles: paged listing, single-record detail, editing,
 * creation, status toggling, spreadsheet export and password reset. The paged queries follow one
 * pattern. They default an empty filter and Page, run a count query and a list query through
 * agentCommercialMapper, and return both in a fresh AgentMerchantVO. Agent and manager edits and
 * detail reads go through isForDoThis, which loads the caller via userService and the merchant by
 * primary key, then compares agentId or managerId. add writes the merchant, then its generated
 * number, then a user and role link, then queues an SMS; each public method catches, prints and
 * rethrows any exception.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivinia.agent.VO.Dictionary;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.ExcelSavePath;
import com.brivinia.agent.common.Md5Tool;
import com.brivinia.agent.common.MyException;
import com.brivitra.commons.RandomDigital;
import com.brivinia.agent.common.UploadAndDownloadUtil;
import com.brivinia.agent.dao.AgentCommercialMapper;
import com.brivinia.agent.dao.AgentMerchantUserCommonMapper;
import com.brivinia.agent.service.MerchantService;
import com.brivinia.agent.service.RedisService;
import com.brivinia.agent.service.UserService;
import com.brivinia.partner.platform.dao.AgentMerchantMapper;
import com.brivinia.partner.platform.dao.AgentMerchantUserHasMerchantRoleMapper;
import com.brivinia.partner.platform.dao.AgentMerchantUserMapper;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentMerchantUser;
import com.brivinia.partner.platform.model.AgentMerchantUserCriteria;
import com.brivinia.partner.platform.model.AgentMerchantUserHasMerchantRoleKey;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring-managed service whose collaborators are all field-injected mappers and services; it
 * keeps no state of its own between calls.
 */
@Service
public class MerchantServiceImpl  implements  MerchantService{
	
	@Autowired
	private AgentCommercialMapper agentCommercialMapper;
	@Autowired
	private AgentMerchantMapper agentMerchantMapper;
	@Autowired
	private UserService userService;
	@Autowired
	private RedisService redisService;
	@Autowired
	private AgentMerchantUserMapper agentMerchantUserMapper;
	@Autowired
	private AgentMerchantUserHasMerchantRoleMapper agentMerchantUserHasMerchantRoleMapper;
	@Autowired
	private AgentMerchantUserCommonMapper agentMerchantUserCommonMapper;
	
	
	
	/*
	 * 分页查询的商户信息
	 */
	@Override
	public AgentMerchantVO getMerchantForAll(Long managerId, AgentMerchantVO vo) throws Exception {
		// Lists across all merchants with no caller-based filter, and managerId is never read. The
		// count and the list run with the same vo, so both see the same filters.
		AgentMerchantVO result = new AgentMerchantVO();
		//判断查询参数是否为空，为空新建对象
		if(vo.getAgentMchCommon()==null) {
			vo.setAgentMchCommon(new AgentMerchantCommon());
		}
		try {
			/**获取分页信息**/
			Page page=vo.getPage()==null?new Page():vo.getPage();
			//查询总数
			int searchCount=agentCommercialMapper.searchCountForAll(vo);
			// When vo carried no Page, the new Page goes only into the result, so both mapper
			// calls receive vo as the client sent it.
			page.setTotalCount(searchCount);
			result.setPage(page);
			List<AgentMerchantCommon> sources=agentCommercialMapper.searchForAll(vo);
			result.setAgentMerchantCommons(sources);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	
	/*
	 * 分页查询的商户信息
	 */
	@Override
	public AgentMerchantVO getMerchantForAgrnt(Long managerId, AgentMerchantVO vo) throws Exception {
		AgentMerchantVO result=new AgentMerchantVO();
		// getMyInfo runs before the try, so a failure there propagates without the stack-trace
		// print.
		AgentManagerCommon myInfo=userService.getMyInfo(managerId);
		//判断查询参数是否为空，为空新建对象
		if(vo.getAgentMchCommon()==null) {
			vo.setAgentMchCommon(new AgentMerchantCommon());
		}
		// The caller's agentId overwrites any agentId the client put in the filter, so both agent
		// queries always receive the caller's own agent.
		try {
			//注意：设置查询参数
			vo.getAgentMchCommon().setAgentId(myInfo.getAgentId());
			/**获取分页信息**/
			Page page=vo.getPage()==null?new Page():vo.getPage();
			//查询总数
			int searchCount=agentCommercialMapper.searchCountForAgent(vo);
			page.setTotalCount(searchCount);
			result.setPage(page);
			List<AgentMerchantCommon> sources=agentCommercialMapper.searchForAgent(vo);
			result.setAgentMerchantCommons(sources);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	/*
	 * 分页查询的商户信息
	 */
	@Override
	public AgentMerchantVO getMerchantForManager(Long managerId, AgentMerchantVO vo) throws Exception {
		AgentMerchantVO result=new AgentMerchantVO();
		// Same flow as getMerchantForAgrnt, but the filter's managerId is overwritten with the id
		// from getMyInfo rather than the raw managerId argument.
		AgentManagerCommon myInfo=userService.getMyInfo(managerId);
		//判断查询参数是否为空，为空新建对象
		if(vo.getAgentMchCommon()==null) {
			vo.setAgentMchCommon(new AgentMerchantCommon());
		}
		try {
			//注意：设置查询参数
			vo.getAgentMchCommon().setManagerId(myInfo.getId());
			/**获取分页信息**/
			Page page=vo.getPage()==null?new Page():vo.getPage();
			//查询总数
			int searchCount=agentCommercialMapper.searchCountForManager(vo);
			page.setTotalCount(searchCount);
			result.setPage(page);
			List<AgentMerchantCommon> sources=agentCommercialMapper.searchForManager(vo);
			result.setAgentMerchantCommons(sources);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	
	
	/*
	 * 代理商修改商户信息
	 */
	@Override
	@Transactional
	public void setMerchantForAgent(Long managerId, AgentMerchantVO vo) throws Exception {
		// Checks run in a fixed order: null merchant, then category and address shape, then
		// ownership with select 1. Only when all three pass is updateTime stamped and
		// updateByPrimaryKeySelective run, writing just the non-null fields for the id the client
		// supplied.
		AgentMerchant agentMerchant=vo.getAgentMerchant();
		try {
			if(agentMerchant==null) {
				throw new MyException("参数为空，修改失败");
			}
			//校验商户的地址及经营类目
			boolean flagCategoryAndCity =checkCategoryAndCity(vo);
			if(flagCategoryAndCity==false) {
				throw new MyException("省市或者经营类目校验不通过，修改失败");
			}
			//校验参数
			boolean flag=isForDoThis(managerId,agentMerchant.getId(),1);
			if(flag==false) {
				throw new MyException("参数校验不通过，修改失败");
			}
			
			//更新数据
			agentMerchant.setUpdateTime(new Date());
			agentMerchantMapper.updateByPrimaryKeySelective(agentMerchant);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		
	}

	/*
	 * 管理员修改商户信息
	 */
	@Override
	@Transactional
	public void setMerchantByManager(Long managerId, AgentMerchantVO vo) throws Exception {
		// Identical to setMerchantForAgent except that ownership uses select 2, matching the
		// merchant's managerId against the caller's id.
		AgentMerchant agentMerchant=vo.getAgentMerchant();
		try {
			if(agentMerchant==null) {
				throw new MyException("参数为空，修改失败");
			}
			//校验商户的地址及经营类目
			boolean flagCategoryAndCity =checkCategoryAndCity(vo);
			if(flagCategoryAndCity==false) {
				throw new MyException("省市或者经营类目校验不通过，修改失败");
			}
			//校验参数
			boolean flag=isForDoThis(managerId,agentMerchant.getId(),2);
			if(flag==false) {
				throw new MyException("参数校验不通过，修改失败");
			}
			//更新数据
			agentMerchant.setUpdateTime(new Date());
			agentMerchantMapper.updateByPrimaryKeySelective(agentMerchant);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		
	}
	/**
	 * Precondition: vo.getAgentMerchant() must be non-null, and both callers check this first. The
	 * result is true only when category and address are non-empty, category splits on commas into
	 * exactly three non-empty parts, and city and province are non-null. For example, "a,b,c"
	 * passes, while "a,,c" fails on its empty middle part. "a,b," also fails, because split drops
	 * trailing empty strings and leaves length 2.
	 */
	private boolean checkCategoryAndCity(AgentMerchantVO vo) {
		if(vo==null) {
			return false;
		}
		String category=vo.getAgentMerchant().getCategory();
		String city=vo.getAgentMerchant().getAddress();
		boolean fillStatus=(category!=null && !category.equals("")) && (city!=null &&!city.equals(""));
		boolean flag=false;
		if(fillStatus) {
			String[] a = category.split(",");
			boolean aStatus= a.length==3 && a[0]!=null &&!a[0].equals("")&&a[1]!=null &&!a[1].equals("")&&a[2]!=null &&!a[2].equals("") ;
			// address is tested again here, while city and province are only checked for null, so
			// empty strings pass.
			boolean bStatus=vo.getAgentMerchant().getAddress()!=null&&vo.getAgentMerchant().getCity()!=null&&vo.getAgentMerchant().getProvince()!=null;
			flag=aStatus&&bStatus;
		}
		return flag;
	}
	/*
	 * 查询一条商户信息
	 */
	@Override
	public AgentMerchantVO getDataForAll(Long managerId, Long id) throws Exception {
		// No ownership check: any caller gets the detail for id, and managerId is not read.
		AgentMerchantVO result=new AgentMerchantVO();
		try {
			AgentMerchantCommon sources=agentCommercialMapper.detailed(id);
			result.setAgentMchCommon(sources);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	@Override
	public AgentMerchantVO getDataForAgent(Long managerId, Long id) throws Exception {
		AgentMerchantVO result=new AgentMerchantVO();
		try {
			// When the caller does not own the merchant, the VO comes back with a null
			// agentMchCommon instead of an exception, so callers must handle a missing detail.
			boolean flag=isForDoThis(managerId,id,1);
			if(flag) {
				AgentMerchantCommon sources=agentCommercialMapper.detailed(id);
				result.setAgentMchCommon(sources);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	@Override
	public AgentMerchantVO getDataByManager(Long managerId, Long id) throws Exception {
		AgentMerchantVO result=new AgentMerchantVO();
		try {
			// Same as getDataForAgent, with ownership judged by managerId through select 2.
			boolean flag=isForDoThis(managerId,id,2);
			if(flag) {
				AgentMerchantCommon sources=agentCommercialMapper.detailed(id);
				result.setAgentMchCommon(sources);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	
	/**
	 * 判断管理员或者代理商权限
	 * @param managerId
	 * @param id 商户id
	 * @param select 1：代理商，2：服务商管理员
	 * @return
	 */
	private boolean isForDoThis(Long managerId, Long id, int select) {
		//查询当前用户
		boolean mainFlag =false;//主flag，总方向
		// Both lookups run before any check. A null caller or a null merchant yields false rather
		// than an exception, and minorFlag requires both id and agentId even for select 2.
		// Example: caller agentId 7 and merchant agentId 7 give true for select 1, while select 3
		// falls to default and gives false.
		AgentManagerCommon myInfo = userService.getMyInfo(managerId);
		//获取商户信息
		AgentMerchant parameter = agentMerchantMapper.selectByPrimaryKey(id);
		//参数层级。防止空指针
		boolean minorFlag=myInfo!=null&&myInfo.getId()!=null&&myInfo.getAgentId()!=null && parameter!=null;
		if(minorFlag) {//参数没有错误（没有空指针）
			switch (select) {
			case 1://代理商登陆
				// Long.equals compares values, so a merchant with a null agentId never matches.
				boolean flag1=myInfo.getAgentId().equals(parameter.getAgentId());
				if(flag1) {
					mainFlag=true;
				}
				break;
			case 2:	//服务商管理员登陆
				boolean flag2=myInfo.getId().equals(parameter.getManagerId());
				// Prints both ids to standard output on every manager check.
				System.out.println(myInfo.getId() +"//"+ parameter.getManagerId());
				if(flag2) {
					mainFlag=true;
				}
				break;
			default:
				mainFlag=false;
				break;
			}
		}
		return mainFlag;
	}

	
	
	
	
	@Override
	@Transactional
	public void add(Long managerId, AgentMerchantVO vo) throws Exception {
		
		// vo.getAgentMerchant() and getMyInfo run outside the try, so a null vo or a lookup
		// failure skips the print.
		AgentMerchant agentMerchant=vo.getAgentMerchant();
		AgentManagerCommon myInfo=userService.getMyInfo(managerId);
		try {
			
			if(agentMerchant==null) {
				throw new MyException("参数为空，增加失败");
			}
			// managerId and agentId come from the caller and overwrite client values, so the null
			// check below really tests the managerId argument.
			agentMerchant.setManagerId(managerId);
			agentMerchant.setAgentId(myInfo.getAgentId());
			//关联数据，假如自己这条关联数据有误，则增加失败
			if(agentMerchant.getManagerId()==null) {
				throw new MyException("关联数据发生错误，增加失败");
			}
			//获取代理商的父id
			long pAgentId=agentCommercialMapper.pAgentId(agentMerchant.getManagerId());
			// The parent agent id is looked up by the caller's managerId and stored on the
			// merchant.
			agentMerchant.setpAgentId(pAgentId);
			Date date=new Date();
			agentMerchant.setCreateTime(date);
			agentMerchant.setUpdateTime(date);
			// ENABLE is later copied into the new user's enable flag, so merchant and user start
			// with the same value.
			agentMerchant.setStatus(Dictionary.ENABLE);
			
			/**一：增加商户表**/
			agentMerchantMapper.insertSelective(agentMerchant);
			
			/**生成商户的唯一标示数字*/
			String merchantNum =RandomDigital.getMerchantRandomNum(agentMerchant.getId());//获取商户ID
			// The number is derived from the id read back after insertSelective, so that insert
			// must have filled the id. Generation repeats until isMerchantNumOnly returns zero,
			// and the update below then stores the number.
			while(agentCommercialMapper.isMerchantNumOnly(merchantNum)!=0) {//判断是否有重复
				merchantNum =RandomDigital.getMerchantRandomNum(agentMerchant.getId());
				System.out.println("商户号生成出现了重复！重复号码为："+merchantNum+"/***重新生成中...");
			}
			agentMerchant.setFlagId(merchantNum);
			
			/**更新刚才的商户数据（商户号）**/
			agentMerchantMapper.updateByPrimaryKeySelective(agentMerchant);
			
			/**二：添加一个超级用户到商户用户表、用户与角色关联表**/
			AgentMerchantUser merchantUser =new AgentMerchantUser();
			// The plain password stays in memory only: the user row stores its MD5 hex and the SMS
			// carries the plain value.
			String username=RandomDigital.createUsername();
			String password=RandomDigital.createPassword();
			merchantUser.setUsername(username);
			merchantUser.setPassword(DigestUtils.md5Hex(password));//设置密码
			// byteValue narrows the Integer status to fit the byte enable field.
			merchantUser.setEnable(agentMerchant.getStatus().byteValue());
			merchantUser.setMerchantId(agentMerchant.getId());
			//该微信账号的openid，必须得随机生成
			int randomNum=32;
			// Generates a 32-digit openid and keeps drawing again until checkOpenId finds no
			// existing row with it.
			String randomOpenid=RandomDigital.randomDigital(randomNum);
			while(agentMerchantUserCommonMapper.checkOpenId(randomOpenid)!=0) {
				randomOpenid=RandomDigital.randomDigital(randomNum);
				System.out.println("openid有重复,再次生成");
			}
			merchantUser.setOpenid(randomOpenid);
			agentMerchantUserMapper.insertSelective(merchantUser);
			//关联角色（增加超级管理员）
			AgentMerchantUserHasMerchantRoleKey keys=new AgentMerchantUserHasMerchantRoleKey();
			// Reads the user id after insertSelective, so the user insert must come first; the
			// role id is the fixed value 1.
			keys.setMerchantUserId(merchantUser.getId());
			keys.setMerchantRoleId(1L);
			agentMerchantUserHasMerchantRoleMapper.insert(keys);
			
			/**三：发送一条短信到指定手机号**/
			CodeMsg codeMsg=new CodeMsg(agentMerchant.getName(),username,password);
			// Queued last, after every insert and update, so a failing database step throws before
			// any message is pushed.
			redisService.pushRongLianSMS(
					agentMerchant.getMobilePhone(), 
					1,
					codeMsg,
					agentMerchant.getName(),
					username,
					password);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		
	}
	/**
	 * 注销
	 */
	@Override
	@Transactional
	public void logout(Long managerId, Long id) throws Exception {
		// Loads the merchant, sets status 1, and updateByPrimaryKey writes back every column of
		// the loaded row; managerId is not read and there is no ownership check.
		try {
			/**注销商户**/
			AgentMerchant agentMerchant=agentMerchantMapper.selectByPrimaryKey(id);
			if(agentMerchant==null) {
				throw new MyException("未找到该条数据");
			}
			agentMerchant.setStatus(1);
			agentMerchant.setUpdateTime(new Date());
			//更新该商户
			agentMerchantMapper.updateByPrimaryKey(agentMerchant);
			/**注销与商户有关的商户用户**/
			AgentMerchantUser merchantUser=new AgentMerchantUser();
			// updateByExampleSelective writes only the non-null fields of merchantUser, so only
			// enable changes. It applies to every user with this merchantId, whatever their
			// storeUserId.
			merchantUser.setEnable((byte) 1);
			AgentMerchantUserCriteria merchantUserCriteria=new AgentMerchantUserCriteria();
			merchantUserCriteria.createCriteria().andMerchantIdEqualTo(id);
			agentMerchantUserMapper.updateByExampleSelective(merchantUser, merchantUserCriteria);//针对该商户下的用户进行注销
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	/**
	 * 取消注销
	 */
	@Override
	@Transactional
	public void unLogout(Long managerId, Long id) throws Exception {
		// Mirror of logout: status 0 on the merchant and enable 0 on all of its users, again with
		// no ownership check.
		try {
			/**取消注销商户**/
			AgentMerchant agentMerchant=agentMerchantMapper.selectByPrimaryKey(id);
			if(agentMerchant==null) {
				throw new MyException("未找到该条数据");
			}
			agentMerchant.setStatus(0);
			agentMerchant.setUpdateTime(new Date());
			//更新该商户
			agentMerchantMapper.updateByPrimaryKey(agentMerchant);
			/**恢复与商户有关的商户用户**/
			AgentMerchantUser merchantUser=new AgentMerchantUser();
			merchantUser.setEnable((byte) 0);
			AgentMerchantUserCriteria merchantUserCriteria=new AgentMerchantUserCriteria();
			merchantUserCriteria.createCriteria().andMerchantIdEqualTo(id);
			agentMerchantUserMapper.updateByExampleSelective(merchantUser, merchantUserCriteria);//针对该商户下的用户取消注销
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	//多个导出
	@Override
	public void export(Long managerId, AgentMerchantVO vo) throws Exception {
		// vo goes to the mapper unchanged, with no defaults. Row 0 holds the eight headers, and
		// each record fills row i+1 with eight cells in the same order; the first column, headed
		// 序号, receives the record id.
		try {
			//数据处理
			List<AgentMerchantCommon> export = agentCommercialMapper.export(vo);
			//设置表头数据
			String[] cArrayName= {"序号","商户名","联系人","手机","Email","经营类别","服务商","归属业务员"};
			//文件保存格式
			SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmssSS");
			// The file is written and later downloaded under paths built from this one Date, so
			// both format to the same file name.
			Date sj=new Date();//获得系统时间.
			// 第一步，创建一个webbook
			HSSFWorkbook wb = new HSSFWorkbook();
			// 第二步，在webbook中添加一个sheet
			HSSFSheet sheet = wb.createSheet("根据添加查询商户信息");
			// Only the header cells are given the centered style.
			sheet.setDefaultColumnWidth(15);// 设置列宽
			HSSFCellStyle style = wb.createCellStyle();
			HSSFRow row = sheet.createRow(0);
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			for (int i = 0; i < cArrayName.length; i++) {
				HSSFCell cell = row.createCell(i);
				cell.setCellValue(cArrayName[i]);
				cell.setCellStyle(style);
			}
			for (int i = 0; i < export.size(); i++) {
				row = sheet.createRow(i + 1);
				row.createCell(0).setCellValue(export.get(i).getId());
				row.createCell(1).setCellValue(export.get(i).getName());
				row.createCell(2).setCellValue(export.get(i).getContact());
				row.createCell(3).setCellValue(export.get(i).getMobilePhone());
				row.createCell(4).setCellValue(export.get(i).getEmail());
				row.createCell(5).setCellValue(export.get(i).getCategory());
				row.createCell(6).setCellValue(export.get(i).getAgentName());
				row.createCell(7).setCellValue(export.get(i).getManagerName());
			}
			// The stream is closed in finally even if write fails, and that happens before
			// downLoadFile reads the file at the "/"-joined path.
			String site=ExcelSavePath.grtExcelSavePath();
			//文件生成的路径
			FileOutputStream out = new FileOutputStream(site + "//" + format.format(sj)  + ".xls");
			site=site+"/"+format.format(sj)  + ".xls";
			try {
				wb.write(out);
			} finally {
				out.close();
			}
			UploadAndDownloadUtil.downLoadFile(site);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}

	/**客户类目经理登录全部商户**/
	@Override
	public AgentMerchantVO customerServiceManager(Long managerId, AgentMerchantVO vo) throws Exception {
		// Unlike the first three listing methods, this one defaults a null vo, Page and filter and
		// writes them back into vo, so the mapper sees them. It applies no caller filter, and
		// managerId is unused.
		AgentMerchantVO result=new AgentMerchantVO();
		try {
			vo=vo==null?new AgentMerchantVO():vo;
			Page page=vo.getPage()==null?new Page():vo.getPage();
			AgentMerchantCommon csc = vo.getAgentMchCommon()==null?new AgentMerchantCommon():vo.getAgentMchCommon();
			vo.setPage(page);
			vo.setAgentMchCommon(csc);
			int searchAllCount=agentCommercialMapper.customerServiceManagerSearchAllCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			List<AgentMerchantCommon> searchAll =agentCommercialMapper.customerServiceManagerSearchAll(vo);
			result.setAgentMerchantCommons(searchAll);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**客户经理详情**/
	@Override
	public AgentMerchantCommon customerServiceManagerInfoAll(Long managerId, Long id) throws Exception {
		try {
			// No ownership check; the mapper result is returned as is, possibly null.
			AgentMerchantCommon result =agentCommercialMapper.customerServiceManagerInfoAll(id);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}

	/**客户经理登录查询自己所属商户**/
	@Override
	public AgentMerchantVO customerService(Long managerId, AgentMerchantVO vo) throws Exception {
		// Same defaulting as customerServiceManager, but the caller's managerId is set on vo
		// itself rather than on the filter before the count and list queries.
		AgentMerchantVO result=new AgentMerchantVO();
		try {
			vo=vo==null?new AgentMerchantVO():vo;
			Page page=vo.getPage()==null?new Page():vo.getPage();
			AgentMerchantCommon csc = vo.getAgentMchCommon()==null?new AgentMerchantCommon():vo.getAgentMchCommon();
			vo.setPage(page);
			vo.setAgentMchCommon(csc);
			vo.setManagerId(managerId);
			int searchAllCount=agentCommercialMapper.customerServiceSearchSelfCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			List<AgentMerchantCommon> searchAll =agentCommercialMapper.customerServiceSearchSelf(vo);
			result.setAgentMerchantCommons(searchAll);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/*
    	客户经理登录查询自己所属商户详情
     */
	@Override
	public AgentMerchantCommon customerServiceInfoAll(Long managerId, Long id) throws Exception {
		try {
			// Returns only when the record exists and its customerServiceId equals managerId. A
			// missing record and one belonging to someone else throw the same MyException, so
			// callers cannot tell the two apart.
			AgentMerchantCommon result =agentCommercialMapper.customerServicenfoSelf(id);
			if(result==null || managerId==null || !managerId.equals(result.getCustomerServiceId())) {
				throw new MyException("数据为空");
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	
	
	/**
	 * 重置密码
	 */
	@Override
	@Transactional
	public void resetMerchantPassword(Long managerId, Long id, String password) throws Exception {
		try {
			// Rejects a null id and a null or empty password before any query.
			if(id==null || password==null || "".equals(password)) {
				throw new MyException("参数错误，修改失败");
			}
			//获取这条数据
			AgentMerchantUserCriteria merchantUserCriteria=new AgentMerchantUserCriteria();
			// Matches this merchant's users that have no storeUserId, and exactly one must match:
			// zero or several both fail. updateByPrimaryKey then rewrites that whole row with the
			// new hash and updateTime.
			merchantUserCriteria.createCriteria().andMerchantIdEqualTo(id).andStoreUserIdIsNull();
			List<AgentMerchantUser> merchantUsers = agentMerchantUserMapper.selectByExample(merchantUserCriteria);
			if(merchantUsers.size()!=1) {
				throw new MyException("未找到该条数据，修改失败");
			}
			//重置该用户密码
			AgentMerchantUser merchantUser=merchantUsers.get(0);
			merchantUser.setUpdateTime(new Date());
			merchantUser.setPassword(Md5Tool.getMD5Hex(password));
			agentMerchantUserMapper.updateByPrimaryKey(merchantUser);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	
	
}
