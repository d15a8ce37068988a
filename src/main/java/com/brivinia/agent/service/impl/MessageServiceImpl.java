/*
 * Sends, counts, lists and clears agent messages through AgentMessageCommonMapper, and writes
 * expiry reminder messages for accounts found by AgentCommonMapper. Each public method delegates
 * to mapper queries, prints any exception's stack trace and rethrows it, so callers see every
 * failure. send and the two expiry jobs are transactional. send inserts one message per recipient,
 * and the expiry jobs insert one per matching account through AgentMessageMapper rather than the
 * common mapper.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgnetMessageCommon;
import com.brivinia.agent.VO.AgnetMessageCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentCommonMapper;
import com.brivinia.agent.dao.AgentMessageCommonMapper;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.service.MessageService;
import com.brivinia.partner.platform.dao.AgentMessageMapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MessageServiceImpl implements MessageService {

	/**
	 * Mapper behind recipient lookup, sending, counting, listing, clearing and initialization of
	 * messages.
	 */
	@Autowired
	protected AgentMessageCommonMapper agentMessageCommonMapper;
	@Autowired
	protected AgentCommonMapper agentCommonMapper;
	@Autowired
	protected AgentSalesmanMapper agentSalesmanMapper;
	/**
	 * Used only by monthExpire and dayExpire to insert the reminder rows they build.
	 */
	@Autowired
	protected AgentMessageMapper agentMessageMapper;
	
	@Override
	@Transactional
	public int send(AgnetMessageCommonVO vo) throws MyException, Exception {
		try {
			//查询所有收件人
			AgnetMessageCommon amc=vo.getAgnetMessageCommon()==null?new AgnetMessageCommon():vo.getAgnetMessageCommon();
			// Recipients are chosen by the role on the request's message. A request without a
			// message gets a fresh AgnetMessageCommon, and its role is passed as it stands.
			List<AgnetMessageCommon> addressees=this.agentMessageCommonMapper.addressee(amc.getRole());
			//将所有收件人格式化函数参数，调用函数
			for(int i=0;i<addressees.size();i++){
				// The same amc is reused: each pass overwrites managerId and sends vo again. Three
				// addressees give three send calls, and after the loop vo carries the last
				// addressee's id. An empty recipient list sends nothing, and the method returns 0
				// either way.
				amc.setManagerId(addressees.get(i).getManagerId());
				vo.setAgnetMessageCommon(amc);
				this.agentMessageCommonMapper.send(vo);
			}
			return 0;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public int quantity(AgnetMessageCommonVO vo) throws MyException, Exception {
		try {
			return this.agentMessageCommonMapper.quantity(vo);
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public int emptyRecord(AgnetMessageCommonVO vo) throws MyException, Exception {
		try {
			this.agentMessageCommonMapper.emptyRecord(vo);
			return 0;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public AgnetMessageCommonVO inquire(AgnetMessageCommonVO vo) throws MyException, Exception {
		
		try {
			// The request's page object is reused so its paging settings stay. Its total comes
			// from quantityAll while the rows come from inquire, and both are given the same vo.
			Page page=vo.getPage()==null?new Page():vo.getPage();
			page.setTotalCount(this.agentMessageCommonMapper.quantityAll(vo));
			List<AgnetMessageCommon> amc=this.agentMessageCommonMapper.inquire(vo);
			// The request object itself is filled and returned, not a new one.
			vo.setPage(page);
			vo.setAgnetMessageCommonss(amc);
			return vo;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	@Override
	public AgnetMessageCommonVO detailedQuantity(Long manager) throws MyException, Exception {
		AgnetMessageCommonVO vo=new AgnetMessageCommonVO();
		try {
			// Holds two counts, agents and sub-agents, each from its own mapper query called
			// without arguments.
			AgnetMessageCommon amc=new AgnetMessageCommon();
			amc.setAgent(this.agentMessageCommonMapper.agentQuantity());
			amc.setSubAgent(this.agentMessageCommonMapper.subAgentQuantity());
			vo.setAgnetMessageCommon(amc);
			return vo;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public int initialize(Long managerId) throws MyException, Exception {
		try {
			// A missing id is rejected before the mapper call. The separate MyException catch
			// rethrows it without printing a stack trace.
			if(managerId==null){
				throw new MyException("参数缺失");
			}
			this.agentMessageCommonMapper.initialize(managerId);
			return 0;
		}catch (MyException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 月到期运营商,账户到期前1周~4周每隔一周
	 */
	@Override
	@Transactional
	public void monthExpire() throws Exception {
		
		//查询所有账户到期前1周~4周每隔一周运营商
		AgnetMessageCommon amc=new AgnetMessageCommon();
		try {
			List<AgentCommon> ac=this.agentCommonMapper.monthExpire();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			// "yyyyMMdd" keeps the whole calendar date, so parsing it back gives midnight of that day.
			SimpleDateFormat time=new SimpleDateFormat("yyyyMMdd");
			String name="";
			Date sj=new Date();
			// Today is cut to midnight through the same format and parse round trip, so both ends
			// of the difference are day starts.
			long sjTime=time.parse(time.format(sj)).getTime();
			for (int i=0; i<ac.size(); i++) {
				long ent=time.parse(time.format(ac.get(i).getEndTime())).getTime();
				// Dividing by the milliseconds in a day and rounding absorbs days an hour short or
				// long across a daylight-saving change. For example, 7 days minus one hour is
				// 601,200,000 ms, which gives 6.958 and rounds to 7.
				long days=Math.round((ent-sjTime)/86400000.0);
				// Whole calendar days until the end date are compared, so reminders fall 7, 14, 21
				// and 28 days before it.
				if(days==7||days==14||days==21||days==28){
					// One amc instance serves every account, and each field that varies is set
					// again before each insert.
					amc.setCreator(0L);
					amc.setEnable((byte)0);
					//信息所属账户，运营商ID
					amc.setManagerId(ac.get(i).getManagerId());
					// Levels 0, 1 and 2 each pick their own account-type label for the message
					// text.
					if(ac.get(i).getLevel().equals(0)){
						name="渠道商";
					}else if(ac.get(i).getLevel().equals(1)){
						name="运营商";
					}else if(ac.get(i).getLevel().equals(2)){
						name="顶级运营商";
					}
					amc.setContent(name+"【"+ac.get(i).getCompanyName()+"】"+"将于"+sdf.format(ac.get(i).getEndTime())+"到期,请及时跟进续费");
					// The account owner is both the message's manager and its recipient.
					amc.setAcceptId(ac.get(i).getManagerId());
					this.agentMessageMapper.insertSelective(amc);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * 日到期运营商
	 */
	@Override
	@Transactional
	public void dayExpire() throws Exception {
		
		//查询到期运营商
		AgnetMessageCommon amc=new AgnetMessageCommon();
		try {
			// Here the mapper alone selects the accounts, and each row it returns gets an
			// already-expired message with no further date check.
			List<AgentCommon> ac=this.agentCommonMapper.dayExpire();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			String name="";
			for (int i=0; i<ac.size(); i++) {
				amc.setCreator(0L);
				amc.setEnable((byte)0);
				//信息所属账户，运营商ID
				amc.setManagerId(ac.get(i).getManagerId());
				if(ac.get(i).getLevel().equals(0)){
					name="渠道商";
				}else if(ac.get(i).getLevel().equals(1)){
					name="运营商";
				}else if(ac.get(i).getLevel().equals(2)){
					name="顶级运营商";
				}
				amc.setContent(name+"【"+ac.get(i).getCompanyName()+"】"+"已于"+sdf.format(ac.get(i).getEndTime())+"到期");
				amc.setAcceptId(ac.get(i).getManagerId());
				this.agentMessageMapper.insertSelective(amc);
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


}
