/*
 * Manages sub-agent records beneath a parent agent: paged searches, draft create/edit/delete,
 * submission for audit, audit decisions, profit-ratio updates and an Excel export. Most methods
 * first resolve the caller through userService.getMyInfo and write the resolved id into the query
 * VO before any mapper call. Searches count first and, in most methods, fetch a page only when the
 * count is positive. Each Agent row is paired with one AgentManager head row, which save inserts,
 * getAgentHead finds, and edit, audit and delete update or remove. Status moves from draft to
 * waiting-audit (save with flag 1, or the saveToAudit methods), then auditAll moves it to success
 * or back to draft.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;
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
import com.brivinia.agent.service.MessageService;
import com.brivinia.agent.service.RedisService;
import com.brivinia.agent.service.SubAgentService;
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
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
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

@Service
public class SubAgentServiceImpl implements SubAgentService {
    
    @Autowired
    protected AgentMapper agentMapper;
    
    @Autowired
    private MessageService messageServiceImpl;
    
    @Autowired
    protected AgentCommonMapper agentComMapper;
	
	@Autowired
	protected AgentManagerMapper agentManagerMapper;
	
	@Autowired
	protected AgentSalesmanMapper agentSaleMapper;
	
	@Autowired
	protected AgentUserMapper agentUserMapper;
	
	@Autowired
	protected AgentUserHasRoleMapper agentUserHasRoleMapper;
	
	@Autowired
	private RedisService redisService;
	
	@Autowired
	private AgentSalesmanMapper agentSalesmanMapper;
	
	@Autowired
	private AgentCommercialMapper agentCommercialMapper;
	
	@Autowired
	private UserService userService;
	
	/**
	 * Properties skipped when an edit form is copied onto a fresh Agent, so status, profit ratios,
	 * owner, parent and lifecycle dates stay null on that object. With
	 * updateByPrimaryKeySelective, null properties are left out of the update, so edits cannot
	 * change those columns.
	 */
	private static final String[] EDIT_IGNORED_PROPERTIES = { "status", "prorata", "prorataAlipay", "managerId", "pId", "joinTime", "endTime", "createTime" };
	
	
	/**
	 * Lists sub-agents through the head-scoped count/select pair, with vo.managerId replaced by
	 * the caller's resolved id. When the count is zero, the returned AgentVO has neither page nor
	 * list set.
	 */
	@Override
	public AgentVO searchSelfAgentAll(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			int count = agentComMapper.countSubAgentByHeadExample(vo);
			if( count > 0 ){
				// The caller's Page is reused when present, so its paging settings stay in vo for
				// the select below; otherwise a new one is made, and it is only attached to the
				// result.
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentByHeadExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns one sub-agent only if its parent agent id equals the caller's agent id. A missing
	 * record and a foreign record both raise the same MyException, so callers cannot tell them
	 * apart.
	 */
	@Override
	public AgentCommon findSelfAgentAll(Long managerId, Long id, AgentVO vo) throws MyException,Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(id);
			if( null == entey ){
				throw new MyException( "非法访问" );
			}
			
			if( !entey.getParAgentId().equals( myInfo.getAgentId() ) ){
				throw new MyException( "非法访问" );
			}
			 
			return entey;
		} catch (MyException e ) { 
			throw e;
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Creates a sub-agent and its head manager. Flag 0 stores a draft and flag 1 submits it for
	 * audit at once; any other flag is rejected before anything is written. A non-empty referrer
	 * phone must match an active manager, or getRecommendId throws.
	 */
	@Transactional
	@Override
	public void save(Long managerId, AgentVO vo) throws MyException,Exception {
		try {
			AgentCommon source = vo.getAgentCommon();
			
			String perPhone = source.getPerPhone();
			// Zero means no referrer; it is stored as is when perPhone is null or empty.
			Long recommendId = 0l;
			if( null != perPhone && !perPhone.isEmpty() ){
				recommendId = getRecommendId(perPhone);
			}
			
			Integer flag   = source.getFlag();
			if( flag == 0 ){ //保存
				source.setStatus( Dictionary.AGENT_SAVE );
			}else if( flag == 1 ){ //保存并提交
				source.setStatus( Dictionary.AGENT_WAIT_AUDIT );
			}else{
				throw new MyException( "非法访问" );
			}
			
			Date nowDate = new Date();
			
			Agent agent = new Agent();
			// id is excluded, so the insert creates a new row instead of taking a key from the
			// form; ratios and dates are also left unset until audit or setProrataAll.
			BeanUtils.copyProperties( source, agent, "id", "prorata", "prorataAlipay", "joinTime", "endTime" );
			String phone = source.getContactPhone();
			
			// Rejects the form when the company name or contact phone is already taken, before any
			// row is written.
			boolean chech = check(source);
			
			if( !chech ){
				throw new MyException( "公司名称或者手机号已被占用" );
			}
			
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			
			// The owner is the raw managerId argument, which the manager-id ownership checks in
			// editSelf, findSelf and the other "Self" methods compare against; the parent is the
			// caller's agent id, which the parent-id checks compare against.
			agent.setManagerId(managerId); 
			agent.setCreateTime(nowDate);
			agent.setUpdateTime(nowDate); 
			agent.setRecommendId(recommendId);	
			agent.setpId(myInfo.getAgentId());
			// Term starts at 0; auditAll later uses term+1 as the year count for the end time, so
			// a fresh record gets a one-year period.
			agent.setTerm(0);
			agentMapper.insertSelective( agent );
			
			
			// The head row is linked through agent.getId(). Because id was excluded from the copy,
			// that link depends on the insert filling in the generated key.
			AgentManager manager = new AgentManager();  
			manager.setCreateTime(nowDate);  
			manager.setName(source.getContact()); 
			manager.setMobilePhone(phone); 
			manager.setAgentId(agent.getId());  
			// The head stays disabled until auditAll approves the agent; approval also creates its
			// login.
			manager.setStatus(Dictionary.DISABLE);
			manager.setType(Dictionary.MANAGER_TYPE_SALES);   //业务类别
			agentManagerMapper.insertSelective(manager);  
			
			// Only a direct submit (flag 1) notifies the auditing role; a draft sends nothing
			// until saveToAudit is called.
			if( Objects.equals( agent.getStatus() , Dictionary.AGENT_WAIT_AUDIT) ){ //提交审核，通知角色 0001
				// Level maps to a label: 0 gives the first, 1 the second, and any other value,
				// including 2, gives the third. For example, level 1 produces a message reading
				// "...提交了运营商: <company> 需要审核".
				String agentLevel = (source.getLevel()).intValue() == 0 ? "渠道商" : (source.getLevel()).intValue() == 1 ? "运营商" : "顶级运营商" ;
				
				AgnetMessageCommonVO amcVO = new AgnetMessageCommonVO();    
				AgnetMessageCommon  amc    = new AgnetMessageCommon();
				
				amc.setRole(Dictionary.ROLE_CODE_SRH);
				amc.setCreator(managerId);
				amc.setContent("【" + myInfo.getAgentName() +"】"+ myInfo.getName() + " 提交了" + agentLevel + ": " + agent.getCompanyName() + " 需要审核");
				amc.setEnable((byte) 0);
				amcVO.setAgnetMessageCommon(amc);
				messageServiceImpl.send(amcVO);
			}
		}   catch (MyException e){
			throw e;
		} catch (Exception e) {
			throw e; 
		}
	}

	/**
	 * Edits a sub-agent of the caller's agent. Only drafts and approved records may be edited, and
	 * the parent agent id must match the caller's agent id. The head manager is synced only for
	 * records that are not yet approved.
	 */
	@Transactional
	@Override
	public void editSelfAgentAll(Long managerId, AgentVO vo) throws MyException,Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon source = vo.getAgentCommon();
			String perPhone = source.getPerPhone(); 
			// Recomputed on every edit. An empty referrer phone sets 0, and because 0 is not null
			// the selective update writes it, clearing any earlier referrer.
			Long recommendId = 0l;
			if( null != perPhone && !perPhone.isEmpty() ){
				recommendId = getRecommendId(perPhone);
			}
			
			Long agentId = source.getId();
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(agentId);
			if( entey == null || (!entey.getStatus().equals(Dictionary.AGENT_SAVE) && !entey.getStatus().equals( Dictionary.AGENT_SUCCESS)) ){
				throw new MyException("非法访问");
			}
			if( !entey.getParAgentId().equals( myInfo.getAgentId() ) ){
				throw new MyException( "非法访问" );
			}
			
			Date nowDate = new Date();
			
			Agent agent = new Agent();
			// The edit copy keeps the form's id, which becomes the key for
			// updateByPrimaryKeySelective, and skips the protected fields.
			BeanUtils.copyProperties( source, agent, EDIT_IGNORED_PROPERTIES );
			String phone = source.getContactPhone();
			
			boolean check = check(source);
			if( !check ){
				throw new MyException( "公司名称或者手机号已被占用" );
			}
			agent.setUpdateTime(nowDate); 
			agent.setRecommendId(recommendId);
			// Term is reset to 0 on every edit, so a later audit again gives a one-year period.
			agent.setTerm(0);
			agentMapper.updateByPrimaryKeySelective( agent );
			
			// For an approved record, the head's name and phone are not changed here, even though
			// the agent's contact fields were just updated.
			if( !entey.getStatus().equals( Dictionary.AGENT_SUCCESS) ){
				AgentManager manager = getAgentHead(agentId);
				manager.setName(agent.getContact()); 
				manager.setMobilePhone(phone);
				manager.setUpdateTime(nowDate);
				
				agentManagerMapper.updateByPrimaryKeySelective(manager);
			}
		}  catch (MyException e){
			throw e; 
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}

	/**
	 * Moves a draft of the caller's agent to waiting-audit and notifies the auditing role with the
	 * same message format as save. Any status other than draft is rejected, so a record cannot be
	 * submitted twice.
	 */
	@Transactional
	@Override
	public void saveToAuditSelfAgentAll(Long managerId, Long id, AgentVO vo)throws MyException, Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(id);
			if( entey ==null || !entey.getStatus().equals(Dictionary.AGENT_SAVE)  ){
				throw new MyException("非法访问");
			}
			if( !entey.getParAgentId().equals( myInfo.getAgentId() ) ){
				throw new MyException( "非法访问" );
			}
			// The loaded record is written back in full through the selective update, so only its
			// non-null fields are sent.
			entey.setUpdateTime(new Date());
			entey.setStatus(Dictionary.AGENT_WAIT_AUDIT);
			agentMapper.updateByPrimaryKeySelective(entey);
			
			String agentLevel = (entey.getLevel()).intValue() == 0 ? "渠道商" : (entey.getLevel()).intValue() == 1 ? "运营商" : "顶级运营商" ;
			AgnetMessageCommonVO amcVO = new AgnetMessageCommonVO();    
			AgnetMessageCommon  amc    = new AgnetMessageCommon();
			
			amc.setRole(Dictionary.ROLE_CODE_SRH);
			amc.setCreator(managerId);
			amc.setContent("【" + myInfo.getAgentName() +"】"+ myInfo.getName() + " 提交了" + agentLevel + ": " + entey.getCompanyName() + " 需要审核");
			amc.setEnable((byte) 0);
			amcVO.setAgnetMessageCommon(amc);
			messageServiceImpl.send(amcVO);
		}  catch (MyException e){
			throw e; 
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}

	/**
	 * Applies an audit decision: flag 0 approves and flag 1 sends the record back to draft. Only
	 * records currently waiting for audit are accepted. Approval also sets the membership dates,
	 * enables the head manager, creates a login with a random username and password, grants it a
	 * role and sends the credentials by SMS.
	 */
	@Transactional
	@Override
	public void auditAll(Long managerId, AgentCommon source) throws MyException, Exception {
		try {
			Long id = source.getId();
			// A null or zero id is rejected before any lookup.
			if( null == id || id == 0 ) {
				throw new MyException("非法访问");
			}
			Integer isPass = source.getFlag();
			if ( isPass == 0 ) { //审核通过
				source.setStatus(Dictionary.AGENT_SUCCESS);
			} else if ( isPass == 1 ) {  //审核不通过
				source.setStatus(Dictionary.AGENT_SAVE);
			} else {
				throw new MyException( "非法访问" );
			}
			
            Agent entey = agentMapper.selectByPrimaryKey(id); 
			// The waiting-audit check runs after the target status is chosen, so a bad flag is
			// rejected even for records that do not exist.
			if( entey == null || !Objects.equals( entey.getStatus(), Dictionary.AGENT_WAIT_AUDIT ) ){
				throw new MyException( "非法访问" );
			}
			
			entey.setStatus(source.getStatus());
			
			Date nowDate = new Date();
			entey.setUpdateTime(nowDate);
			
			if( isPass == 0 ) { //审核通过
				Integer term = entey.getTerm();
				entey.setJoinTime(nowDate);
				// End time comes from DateUtils.dateOperation with term+1 and unit "year", counted
				// from now. With term 0, as save and edit leave it, the amount is 1.
				entey.setEndTime(DateUtils.dateOperation(term+1, "year", nowDate) ); 
				
				AgentManager manager = getAgentHead(id);
				
				manager.setUpdateTime(nowDate);
				manager.setStatus(Dictionary.ENABLE);
				agentManagerMapper.updateByPrimaryKeySelective(manager); 
				
				AgentUser user = new AgentUser();    
				
				String username = null;
				int count       = 0;
				// New random usernames are drawn until one has no existing AgentUser row; a
				// collision simply loops again.
				do {
					username = RandomDigital.createUsername();
					AgentUserCriteria criteria = new AgentUserCriteria(); 
					criteria.createCriteria().andUsernameEqualTo(username); 
					count = agentUserMapper.countByExample(criteria);
				} while (count != 0);
				
				user.setUsername(username);
				
				
				String password = RandomDigital.createPassword();
				// Only the MD5 hex digest is stored. The plain password lives only in this method
				// and goes out through the SMS call below.
				user.setPassword( DigestUtils.md5Hex(password ) );
				
			    user.setCreateTime(nowDate);
			    user.setUpdateTime(nowDate);
			    // The login belongs to the head manager, and its creator is the manager who owns
			    // the agent record.
			    user.setManagerId(manager.getId());
			    user.setCreator(entey.getManagerId());
			    user.setEnable( Dictionary.ENABLE );
			    agentUserMapper.insertSelective(user);
			    
			    AgentUserHasRoleKey ur = new AgentUserHasRoleKey();
			    ur.setUserId(user.getId());
			    // The role id comes from the Dictionary.AGENT_ROLE map under ROLE_CODE_SFH.
			    ur.setRoleId( Dictionary.AGENT_ROLE.get(Dictionary.ROLE_CODE_SFH) );
			    agentUserHasRoleMapper.insert(ur);
			    
			    //使用容联云通讯发送账号密码短信
			    CodeMsg codeMsg = new CodeMsg(entey.getCompanyName(), manager.getMobilePhone(), password);
				// The SMS push gets the head's mobile phone, the company name and the plain
				// password, both inside the CodeMsg and as separate arguments.
				redisService.pushRongLianSMS(manager.getMobilePhone(), 0, codeMsg, entey.getCompanyName(), manager.getMobilePhone(), password);
			}
			// Runs for both decisions, so a rejection still saves the draft status and update
			// time.
			agentMapper.updateByPrimaryKeySelective(entey);
			
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}
	
	/**
	 * Deletes a draft sub-agent of the caller's agent together with its head manager. Non-draft
	 * records are rejected, so approved agents with logins cannot be removed here.
	 */
	@Transactional
	@Override
	public void deleteSelfAgentAll(Long managerId, Long id, AgentVO vo) throws MyException,Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(id);
			if( entey == null || !entey.getStatus().equals(Dictionary.AGENT_SAVE) ){
				throw new MyException("非法访问");
			} 
			if( !entey.getParAgentId().equals( myInfo.getAgentId() ) ){
				throw new MyException( "非法访问" );
			}
			
			agentMapper.deleteByPrimaryKey(id);  
			
			// The head is looked up by agent id, a value the manager row still holds after the
			// agent row is deleted. If there is not exactly one head, getAgentHead throws.
			AgentManager manager = getAgentHead(id);
			
			agentManagerMapper.deleteByPrimaryKey( manager.getId() );  
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}

	/**
	 * Lists merchants for one sub-agent, named by vo.agentMchCommon.agentId. The listing runs only
	 * after that sub-agent's parent is found to equal the caller's agent.
	 */
	@Override
	public AgentMerchantVO merchantSearchSelfAgentAll(Long managerId, AgentMerchantVO vo) throws MyException, Exception {
		AgentMerchantVO result = new AgentMerchantVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey( vo.getAgentMchCommon().getAgentId() );
			if( !entey.getParAgentId().equals( myInfo.getAgentId()) ){
				throw new MyException( "非法访问" );
			}
			
			int count = agentCommercialMapper.agentDetailSearchMerchantCount(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentMerchantCommon> sources = agentCommercialMapper.agentDetailSearchMerchant(vo);
				result.setAgentMerchantCommons(sources);
				
			}
			return result;
		} catch (MyException e ) { 
			throw e;
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Lists salesmen for one sub-agent, named by vo.agentManagerCommon.agentId, after the same
	 * parent-agent check as the merchant search.
	 */
	@Override
	public AgentManagerVO managerSearchSelfAgentAll(Long managerId, AgentManagerVO vo) throws MyException, Exception {
		AgentManagerVO result = new AgentManagerVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey( vo.getAgentManagerCommon().getAgentId() );
			if( !entey.getParAgentId().equals( myInfo.getAgentId()) ){
				throw new MyException( "非法访问" );
			}
			
			int count = agentSalesmanMapper.agentDetailSearchCount(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentManagerCommon> sources = agentSalesmanMapper.agentDetailSearch(vo);
				result.setAgentManagerCommons(sources);
			}
			return result;
		} catch  (MyException e )   { 
			throw e;
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds an .xls sheet of sub-agents, saves it under ExcelSavePath and passes the path to
	 * UploadAndDownloadUtil. It returns 1 when done; any failure is printed and rethrown.
	 */
	@Override
	public int export(AgentVO vo) throws Exception {
		try {
			List<AgentCommon> export = vo.getAgentCommons();
			
			// The role code chooses the query. When no listed code matches, the list already in
			// vo.getAgentCommons() is exported as given.
			if( Dictionary.ROLE_CODE_SRH.equals( vo.getRoleCode() ) || Dictionary.ROLE_CODE_SRP.equals( vo.getRoleCode() ) ){
				export = agentComMapper.selectSubAgentBySRExample(vo);
			} else if( Dictionary.ROLE_CODE_FH.equals( vo.getRoleCode() ) ){
				export = agentComMapper.selectSubAgentByHeadExample(vo);
			} else if( Dictionary.ROLE_CODE_FP.equals( vo.getRoleCode() ) ){
				export = agentComMapper.selectSubAgentByExample(vo);
			}
			
			// Nine header cells; each data row below fills the same nine column indexes in this
			// order.
			String cArrayName[] = { "序号", "公司", "联系人", "联系电话", "合作级别","加盟时间","到期时间", "归属业务员" ,"状态"};
			// The file name is the current time in this pattern, with SS padding milliseconds to
			// at least two digits. The same Date sj is formatted for both the stream and the
			// download path, so they name the same file.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
			SimpleDateFormat mb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date sj = new Date();
		    // 创建 HSSFWorkbook对象(excel的文档对象) 
		    HSSFWorkbook wb = new HSSFWorkbook(); 
		    // 建立新的sheet对象（excel的表单） 
		    HSSFSheet sheet = wb.createSheet("根据条件查询子服务商信息"); 
		    // 设置默认的列宽：
		    sheet.setDefaultColumnWidth(15); 
		    // 创建单元格样式对象 
		    HSSFCellStyle style = wb.createCellStyle(); 
		    // 在索引0的位置创建行（最顶端的行）
		    HSSFRow row = sheet.createRow(0); 
		    // 设置对齐方式
		    style.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
		    // 写入表头
		    for (int i=0; i< cArrayName.length;i++) {
				// 在row行上创建一个单元格对象 
		    	HSSFCell cell = row.createCell(i); 
			    	cell.setCellValue(cArrayName[i]); 
			    // 把样式对象放到单元格
			    cell.setCellStyle(style); 
			}
		    
		    // Data rows start at index 1 because row 0 holds the header; column 0 holds the record
		    // id.
		    for (int i = 0; i < export.size(); i++) {
		    	//建立新行
		    	row = sheet.createRow(i + 1); 
		    	row.createCell(0).setCellValue(export.get(i).getId());
		    	row.createCell(1).setCellValue(export.get(i).getCompanyName());
		    	row.createCell(2).setCellValue(export.get(i).getContact());
		    	row.createCell(3).setCellValue(export.get(i).getContactPhone());
		    	row.createCell(4).setCellValue(export.get(i).getLevelText());
		    	
		    	// A missing join time or end time is written as the "not joined" text instead of a
		    	// date.
		    	if( export.get(i).getJoinTime() == null){
	    		  row.createCell(5).setCellValue("未加盟");
	    	    }else{
	    		  row.createCell(5).setCellValue(mb.format(export.get(i).getJoinTime()));
	    	    }
	    	    
	    	    if(export.get(i).getEndTime() == null){
	    		  row.createCell(6).setCellValue("未加盟");
	    	    }else{
	    		  row.createCell(6).setCellValue(mb.format(export.get(i).getEndTime()));
	    	    }
		    	row.createCell(7).setCellValue(export.get(i).getManagerName());
		    	row.createCell(8).setCellValue(export.get(i).getStatusText());
			}
		  
			String site = ExcelSavePath.grtExcelSavePath();
			FileOutputStream out = new FileOutputStream(site+"//"+format.format(sj)+".xls");
			site = site+"/"+format.format(sj)+".xls";
			// The stream is closed in finally even if writing the workbook fails; the download
			// step runs only after a successful write.
			try {
				wb.write(out);
			} finally {
				out.close();
			}
			
			UploadAndDownloadUtil.downLoadFile(site);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}	

	
	/**
	 * Same flow as searchSelfAgentAll, but uses the plain example count/select pair instead of the
	 * head-scoped one.
	 */
	@Override
	public AgentVO searchSelf(Long managerId, AgentVO vo) throws MyException,Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			int count = agentComMapper.countSubAgentByExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentByExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}
	

	/**
	 * Edits a draft sub-agent whose stored managerId equals the raw managerId argument. Apart from
	 * the stricter status and owner checks, the steps match editSelfAgentAll.
	 */
	@Transactional
	@Override
	public void editSelf(Long managerId, AgentVO vo) throws MyException,Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon source = vo.getAgentCommon();
			String perPhone = source.getPerPhone();
			Long recommendId = 0l;
			if( null != perPhone && !perPhone.isEmpty() ){
				recommendId = getRecommendId(perPhone);
			}
			
			Long agentId = source.getId();
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(agentId);
			if( entey == null || !entey.getStatus().equals(Dictionary.AGENT_SAVE) ){
				throw new MyException("非法访问");
			}
			if( !entey.getManagerId().equals(managerId) ){
				throw new MyException( "非法访问" );
			}
			
			Date nowDate = new Date();
			
			Agent agent = new Agent();
			BeanUtils.copyProperties( source, agent, EDIT_IGNORED_PROPERTIES );
			String phone = source.getContactPhone();
			
			boolean check = check(source);
			if( !check ){
				throw new MyException( "公司名称或者手机号已被占用" );
			}
			agent.setUpdateTime(nowDate);
			agent.setRecommendId(recommendId);
			agent.setTerm(0);
			agentMapper.updateByPrimaryKeySelective( agent );
			
			// Only drafts get past the guard above, so on every successful edit here the head
			// manager is synced with the new contact and phone.
			if( !entey.getStatus().equals( Dictionary.AGENT_SUCCESS) ){
				AgentManager manager = getAgentHead(agentId);
				manager.setName(agent.getContact());
				manager.setMobilePhone(phone);
				manager.setUpdateTime(nowDate);
				
				agentManagerMapper.updateByPrimaryKeySelective(manager);
			}
		} catch (MyException e){
			throw e; 
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}

	/**
	 * Returns a record only when its stored managerId equals the raw managerId argument; otherwise
	 * it throws the same MyException as for a missing record.
	 */
	@Override
	public AgentCommon findSelf(Long managerId, Long id, AgentVO vo) throws MyException,Exception {
		AgentCommon entey = null;
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			
			 entey = agentComMapper.selectByPrimaryKey(id);
			if( null == entey ){
				throw new MyException( "非法访问" );
			}
			
			if( !entey.getManagerId().equals(managerId) ){
				throw new MyException( "非法访问" );
			}
			 
			return entey;
		} catch (MyException e ) { 
			throw e;
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}
	

	/**
	 * Submits a draft for audit under the manager-id ownership rule; the status change and
	 * notification match saveToAuditSelfAgentAll.
	 */
	@Transactional
	@Override
	public void saveToAuditSelf(Long managerId, Long id, AgentVO vo)throws MyException, Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(id);
			if( entey ==null || !entey.getStatus().equals(Dictionary.AGENT_SAVE)  ){
				throw new MyException("非法访问");
			}
			if( !entey.getManagerId().equals( managerId ) ){
				throw new MyException( "非法访问" );
			}
			entey.setUpdateTime(new Date());
			entey.setStatus(Dictionary.AGENT_WAIT_AUDIT);
			agentMapper.updateByPrimaryKeySelective(entey);
			
			String agentLevel = (entey.getLevel()).intValue() == 0 ? "渠道商" : (entey.getLevel()).intValue() == 1 ? "运营商" : "顶级运营商" ;
			AgnetMessageCommonVO amcVO = new AgnetMessageCommonVO();    
			AgnetMessageCommon  amc    = new AgnetMessageCommon();
			
			amc.setRole(Dictionary.ROLE_CODE_SRH);
			amc.setCreator(managerId);
			amc.setContent("【" + myInfo.getAgentName() +"】"+ myInfo.getName() + " 提交了" + agentLevel + ": " + entey.getCompanyName() + " 需要审核");
			amc.setEnable((byte) 0);
			amcVO.setAgnetMessageCommon(amc);
			messageServiceImpl.send(amcVO);
		}    catch (MyException e){
			throw e; 
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}
	
	/**
	 * Deletes a draft and its head manager under the manager-id ownership rule; otherwise the
	 * steps match deleteSelfAgentAll.
	 */
	@Transactional
	@Override
	public void deleteSelf(Long managerId, Long id, AgentVO vo) throws MyException,Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(id);
			if( entey == null || !entey.getStatus().equals(Dictionary.AGENT_SAVE) ){
				throw new MyException("非法访问");
			} 
			if( !entey.getManagerId().equals( managerId ) ){
				throw new MyException( "非法访问" );
			}
			
			agentMapper.deleteByPrimaryKey(id);  
			
			AgentManager manager = getAgentHead(id);
			
			agentManagerMapper.deleteByPrimaryKey( manager.getId() );  
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}

	/**
	 * Merchant listing for one sub-agent, allowed only when that sub-agent's stored managerId
	 * equals the caller's raw id.
	 */
	@Override
	public AgentMerchantVO merchantSearchSelf(Long managerId, AgentMerchantVO vo) throws MyException, Exception {
		AgentMerchantVO result = new AgentMerchantVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey( vo.getAgentMchCommon().getAgentId() );
			if( !entey.getManagerId().equals(managerId) ){
				throw new MyException( "非法访问" );
			}
			
			int count = agentCommercialMapper.agentDetailSearchMerchantCount(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentMerchantCommon> sources = agentCommercialMapper.agentDetailSearchMerchant(vo);
				result.setAgentMerchantCommons(sources);
				
			}
			return result;
		} catch (MyException e ) { 
			throw e;
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}
	

	/**
	 * Salesman listing for one sub-agent, under the same manager-id ownership rule as
	 * merchantSearchSelf.
	 */
	@Override
	public AgentManagerVO managerSearchSelf(Long managerId, AgentManagerVO vo) throws MyException, Exception {
		AgentManagerVO result = new AgentManagerVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey( vo.getAgentManagerCommon().getAgentId() );
			if( !entey.getManagerId().equals(managerId) ){
				throw new MyException( "非法访问" );
			}
			
			int count = agentSalesmanMapper.agentDetailSearchCount(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentManagerCommon> sources = agentSalesmanMapper.agentDetailSearch(vo);
				result.setAgentManagerCommons(sources);
			}
			return result;
		} catch (MyException e )   { 
			throw e;
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}
	

	/**
	 * Returns any existing sub-agent by id with no parent or owner comparison; only a missing
	 * record is rejected.
	 */
	@Override
	public AgentCommon findAll(Long managerId, Long id, AgentVO vo)throws MyException, Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			AgentCommon entey = agentComMapper.selectByPrimaryKey(id);
			if( null == entey ){
				throw new MyException( "非法访问" );
			}
			 
			return entey;
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	

	/**
	 * Merchant search with no per-agent ownership check; only vo.managerId is set before the
	 * count/select pair runs.
	 */
	@Override
	public AgentMerchantVO merchantSearchAll(Long managerId, AgentMerchantVO vo)throws MyException, Exception {
		AgentMerchantVO result = new AgentMerchantVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			int count = agentCommercialMapper.agentDetailSearchMerchantCount(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentMerchantCommon> sources = agentCommercialMapper.agentDetailSearchMerchant(vo);
				result.setAgentMerchantCommons(sources);
			}
			return result;
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}
	

	/**
	 * Salesman search with no per-agent ownership check; only vo.managerId is set.
	 */
	@Override
	public AgentManagerVO managerSearchAll(Long managerId, AgentManagerVO vo)throws MyException, Exception {
		AgentManagerVO result = new AgentManagerVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			int count = agentSalesmanMapper.agentDetailSearchCount(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentManagerCommon> sources = agentSalesmanMapper.agentDetailSearch(vo);
				result.setAgentManagerCommons(sources);
			}
			return result;
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}
	

	/**
	 * Lists sub-agents through the SR-scoped count/select pair, the same pair export uses for the
	 * SR role codes.
	 */
	@Override
	public AgentVO searchAll(Long managerId, AgentVO vo)throws MyException, Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			
			int count = agentComMapper.countSubAgentBySRExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentBySRExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) {
			e.printStackTrace();
			throw e;
		}
	}	
	
	/**
	 * Finds the single head manager of an agent. If zero or several managers come back, for
	 * example two rows left by a duplicate insert, it throws instead of picking one, so every
	 * caller that edits, approves or deletes depends on exactly one head per agent.
	 */
	protected AgentManager getAgentHead(Long agentId) throws Exception {
		AgentManager manager = null;
		try {
			List<AgentManager> managers = agentSaleMapper.selectByAgentId(agentId);
			if( null == managers || managers.size() != 1 ){
				throw new MyException("该数据异常,请联系管理员!");
			}
			manager = managers.get(0);
			return manager;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns true when the uniqueness query finds no conflicting rows, that is, only when the
	 * count is exactly 0.
	 */
	protected boolean check(AgentCommon source) throws Exception {  
		int count = 1;
		try {
			// The map is an anonymous HashMap subclass filled in its instance initializer; the
			// record's own id goes in with the company name and the contact phone, which is sent
			// under the key mobilePhone.
			Map<String, Object> map = new HashMap<String, Object>(){  
			    //添加元素
			    {
			        put("id", source.getId());
	                put("companyName", source.getCompanyName());
	                put("mobilePhone", source.getContactPhone());
			    }
			};
			 
			count = agentComMapper.checkCompanyAndMobilePhone(map);
			return count == 0;
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}
	/**
	 * Resolves a referrer phone to a manager id, matching on mobile phone and status 0. When
	 * several managers match, the first returned is used; when none match, a MyException asks the
	 * user to re-enter the phone.
	 */
	private Long getRecommendId(String perPhone)throws MyException,Exception {
		long recommendId = 0;
		try{
			AgentManagerCriteria criteria = new AgentManagerCriteria();
			criteria.createCriteria().andMobilePhoneEqualTo(perPhone).andStatusEqualTo(0);
			List<AgentManager> list = agentManagerMapper.selectByExample(criteria);
			if( null == list || list.size() == 0 ){
				throw new MyException( "推荐人手机错误,请重新输入!" );
			}
			AgentManager manager = list.get(0);
			recommendId = manager.getId();
		}catch (MyException e) {
			throw e;
		} catch(Exception e) {
			throw e;
		}
		return recommendId;
	}
/////////////////////////////////////////以下是子服务商
	//子客服管理
	@Override
	public AgentVO subCustomerServiceManager(Long managerId, AgentVO vo) throws Exception {
		// Lists sub-agent customer-service records with null-safe defaults: a missing vo, page or
		// agentCommon is replaced by a new one and written back into vo for the mapper. Unlike the
		// searches above, the total and the list are set on the result even when the count is
		// zero.
		AgentVO result = new AgentVO();
		try {
			vo = (vo == null ? new AgentVO() : vo);
			Page page = (vo.getPage() == null ? new Page() : vo.getPage());
			AgentCommon csc = (vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon());
			vo.setPage(page);
			vo.setAgentCommon(csc);
			//查询子客服总数
			int searchAllCount = agentComMapper.subCustomerServiceManagerSearchAllCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			//查询子客服列表
			List<AgentCommon> searchAll = agentComMapper.subCustomerServiceManagerSearchAll(vo);
			result.setAgentCommons(searchAll);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Direct lookup by id with no ownership check; the mapper result is returned as is, null
	 * included.
	 */
	@Override
	public AgentCommon subCustomerServiceManagerInfoAll(Long managerId, Long id) throws Exception {
		try {
			AgentCommon result = agentComMapper.subCustomerServiceManagerInfoAll(id);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	//自建子客服
	@Override
	public AgentVO subCustomerService(Long managerId, AgentVO vo) throws Exception {
		// Same flow as subCustomerServiceManager, but vo.managerId is set to the raw argument so
		// the "Self" count/select pair uses it.
		AgentVO result = new AgentVO();
		try {
			vo = (vo == null ? new AgentVO() : vo);
			Page page = (vo.getPage() == null ? new Page() : vo.getPage());
			AgentCommon csc = (vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon());
			vo.setPage(page);
			vo.setAgentCommon(csc);
			vo.setManagerId(managerId);
			//查询子客服总数
			int searchAllCount = agentComMapper.subCustomerServiceSearchSelfCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			//查询子客服列表
			List<AgentCommon> searchAll = agentComMapper.subCustomerServiceSearchSelf(vo);
			result.setAgentCommons(searchAll);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Direct lookup through the self-scoped info query; no ownership check, and any mapper result
	 * is returned as is.
	 */
	@Override
	public AgentCommon subCustomerServiceInfoAll(Long managerId, Long id) throws Exception {
		try {
			AgentCommon result = agentComMapper.subCustomerServicenfoSelf(id);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	//设置子服务商分润比例，prorata 取值 0 到 0.6
	@Override
	public void setProrataAll(Long managerId, Long id, BigDecimal prorata,BigDecimal prorataAlipay) throws MyException, Exception {
		// Validates both ratios before any database access, then updates only a sub-agent whose
		// parent is the caller's agent.
		try {
			// compareTo ignores scale, so 0.60 passes like 0.6 while 0.61 and -0.01 are rejected;
			// a null prorata is also rejected.
			if( prorata == null || prorata.compareTo( BigDecimal.ZERO ) < 0 || prorata.compareTo( BigDecimal.valueOf(0.6) ) > 0 ){
				throw new MyException( "非法访问" );
			}
			// The Alipay ratio may be null; if given, it must meet the same range.
			if( prorataAlipay != null && ( prorataAlipay.compareTo( BigDecimal.ZERO ) < 0 || prorataAlipay.compareTo( BigDecimal.valueOf(0.6) ) > 0 ) ){
				throw new MyException( "非法访问" );
			}
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);   
			
			Agent agent = agentMapper.selectByPrimaryKey(id);
			if( agent == null || !agent.getpId().equals( myInfo.getAgentId() ) ){
				throw new MyException( "非法访问" );
			}
			agent.setProrata( prorata );
			// A null prorataAlipay is skipped by the selective update, so the stored Alipay ratio
			// is kept.
			agent.setProrataAlipay(prorataAlipay);
			
			agentMapper.updateByPrimaryKeySelective(agent);
		} catch (MyException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Waiting-audit listing scoped by head: when the filter has no status it defaults to
	 * waiting-audit, and an explicit status is kept. vo.getAgentCommon() must be non-null, since
	 * it is read before any default.
	 */
	@Override
	public AgentVO getSubAgentAuditList(Long managerId, AgentVO vo) throws Exception {
		
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			//默认待审核 1
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
			
			int count = agentComMapper.countSubAgentByHeadExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentByHeadExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Same as getSubAgentAuditList, but the default status is success.
	 */
	@Override
	public AgentVO getSubAgentSignedList(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
			
			int count = agentComMapper.countSubAgentByHeadExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentByHeadExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Plain-example listing whose default status filter is waiting-audit; vo.getAgentCommon() must
	 * be non-null.
	 */
	@Override
	public AgentVO selectSubAgentManageAudit(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
			
			int count = agentComMapper.countSubAgentByExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentByExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Plain-example listing whose default status filter is success.
	 */
	@Override
	public AgentVO selectSubAgentManageSigned(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
			
			int count = agentComMapper.countSubAgentByExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentByExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * SR-scoped listing whose default status filter is waiting-audit; vo.getAgentCommon() must be
	 * non-null.
	 */
	@Override
	public AgentVO searchAllAudit(Long managerId, AgentVO vo) throws MyException, Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
			
			int count = agentComMapper.countSubAgentBySRExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentBySRExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * SR-scoped listing whose default status filter is success.
	 */
	@Override
	public AgentVO searchAllSinged(Long managerId, AgentVO vo) throws MyException, Exception {
		AgentVO result = new AgentVO();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			vo.setManagerId( myInfo.getId() );
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
			
			int count = agentComMapper.countSubAgentBySRExample(vo);
			if( count > 0 ){
				Page page = null == vo.getPage() ? new Page() : vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				List<AgentCommon> sources = agentComMapper.selectSubAgentBySRExample(vo);
				result.setAgentCommons(sources);
			}
			return result;
			
		} catch (Exception e ) { 
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Customer-service listing like subCustomerServiceManager; because agentCommon is created when
	 * missing, the waiting-audit default can always be applied.
	 */
	@Override
	public AgentVO sugAgentCustomerServiceAudit(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			vo = (vo == null ? new AgentVO() : vo);
			Page page = (vo.getPage() == null ? new Page() : vo.getPage());
			AgentCommon csc = (vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon());
			vo.setPage(page);
			vo.setAgentCommon(csc);
			//默认待审核 1
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
			//查询子客服总数
			int searchAllCount = agentComMapper.subCustomerServiceManagerSearchAllCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			//查询子客服列表
			List<AgentCommon> searchAll = agentComMapper.subCustomerServiceManagerSearchAll(vo);
			result.setAgentCommons(searchAll);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Customer-service listing like sugAgentCustomerServiceAudit, but the default status is
	 * success.
	 */
	@Override
	public AgentVO sugAgentCustomerServiceSigned(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			vo = (vo == null ? new AgentVO() : vo);
			Page page = (vo.getPage() == null ? new Page() : vo.getPage());
			AgentCommon csc = (vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon());
			vo.setPage(page);
			vo.setAgentCommon(csc);
			//默认已签约 2
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
			//查询子客服总数
			int searchAllCount = agentComMapper.subCustomerServiceManagerSearchAllCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			//查询子客服列表
			List<AgentCommon> searchAll = agentComMapper.subCustomerServiceManagerSearchAll(vo);
			result.setAgentCommons(searchAll);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Self-scoped customer-service listing with vo.managerId set to the raw argument and a default
	 * status of success.
	 */
	@Override
	public AgentVO subCustomerServiceSigned(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			vo = (vo == null ? new AgentVO() : vo);
			Page page = (vo.getPage() == null ? new Page() : vo.getPage());
			AgentCommon csc = (vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon());
			vo.setPage(page);
			vo.setAgentCommon(csc);
			vo.setManagerId(managerId);
			//默认已签约 2
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_SUCCESS);
			//查询子客服总数
			int searchAllCount = agentComMapper.subCustomerServiceSearchSelfCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			//查询子客服列表
			List<AgentCommon> searchAll = agentComMapper.subCustomerServiceSearchSelf(vo);
			result.setAgentCommons(searchAll);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Self-scoped customer-service listing with vo.managerId set to the raw argument and a default
	 * status of waiting-audit.
	 */
	@Override
	public AgentVO subCustomerServiceAudit(Long managerId, AgentVO vo) throws Exception {
		AgentVO result = new AgentVO();
		try {
			vo = (vo == null ? new AgentVO() : vo);
			Page page = (vo.getPage() == null ? new Page() : vo.getPage());
			AgentCommon csc = (vo.getAgentCommon() == null ? new AgentCommon() : vo.getAgentCommon());
			vo.setPage(page);
			vo.setAgentCommon(csc);
			vo.setManagerId(managerId);
			//默认待审核 1
			if(vo.getAgentCommon().getStatus() == null)
			vo.getAgentCommon().setStatus(Dictionary.AGENT_WAIT_AUDIT);
			//查询子客服总数
			int searchAllCount = agentComMapper.subCustomerServiceSearchSelfCount(vo);
			page.setTotalCount(searchAllCount);
			result.setPage(page);
			//查询子客服列表
			List<AgentCommon> searchAll = agentComMapper.subCustomerServiceSearchSelf(vo);
			result.setAgentCommons(searchAll);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
