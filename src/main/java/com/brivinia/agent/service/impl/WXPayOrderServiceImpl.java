/*
 * Builds WeChat-pay order reports for the calling manager: paged agent and sub-agent summaries, a
 * per-order business listing with totals, Excel exports of the same data, and a list of ISV
 * records. Each report method first resolves the caller through UserService.getMyInfo and writes
 * that manager's agentId into the filter, so the caller's own agent always scopes the queries. The
 * prepared VO then goes to the mappers. The search methods return a Page carrying the total count
 * plus a summary row. The export methods write an HSSF workbook to the caller's stream and close
 * it.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCountOrder;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentWXIsvVO;
import com.brivinia.agent.VO.AgentWXPayCountCommonVO;
import com.brivinia.agent.VO.AgentWXPayOrderCommon;
import com.brivinia.agent.VO.AgentWXPayOrderCommonVO;
import com.brivinia.agent.VO.Dictionary;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentOrderPayCommonMapper;
import com.brivinia.agent.dao.AgentWXPayOrderComMapper;
import com.brivinia.agent.service.UserService;
import com.brivinia.agent.service.WXPayOrderService;
import com.brivinia.partner.platform.dao.AgentWXIsvMapper;
import com.brivinia.partner.platform.model.AgentWXIsv;
import com.brivinia.partner.platform.model.AgentWXIsvCriteria;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信订单服务
 */
@Service
public class WXPayOrderServiceImpl implements WXPayOrderService{
	/** 权限验证 */
	@Autowired
	private UserService userService;
	/**
	 * Runs the agent and sub-agent summary queries (list, count, totals), shared by the search
	 * methods and the two summary exports.
	 */
	@Autowired
	private AgentWXPayOrderComMapper agentWXPayOrderComMapper;
	/**
	 * Source of the ISV rows returned by isvList.
	 */
	@Autowired
	private AgentWXIsvMapper wxIsvMapper;
	/**
	 * Runs the per-order business count, list, statistics and export queries used by
	 * searchBusiness and businessExport.
	 */
	@Autowired
	private AgentOrderPayCommonMapper agentOrderPayCommonMapper;
	
	@Override
	public AgentWXPayCountCommonVO searchAgentBusiness(Long managerId,AgentWXPayOrderCommonVO vo) throws MyException, Exception {
		AgentWXPayCountCommonVO result = new AgentWXPayCountCommonVO();
		/** 权限验证 */
		try {
			// Looking up the caller first means an unknown manager fails here, before any report
			// query runs.
			AgentManagerCommon myInfo = this.userService.getMyInfo(managerId);
			// A null request becomes an empty VO, so only the agent and manager filters set below
			// apply.
			vo = vo == null ? new AgentWXPayOrderCommonVO() : vo;
			AgentWXPayOrderCommon agentWXPayOrderCommon = vo.getAgentWXPayOrderCommon()==null
					? new AgentWXPayOrderCommon()
					: vo.getAgentWXPayOrderCommon();
			// Overwrites any agentId the request carried, so a caller cannot widen the query to
			// another agent.
			agentWXPayOrderCommon.setAgentId(myInfo.getAgentId());
			vo.setAgentWXPayOrderCommon(agentWXPayOrderCommon);
			vo.setManagerId(managerId);
			// The same Page object is put on the result before setTotalCount runs, so the count
			// set afterwards still reaches the response; a missing page gets a default Page.
			Page page = vo.getPage()==null?new Page() : vo.getPage();
			result.setPage(page);
			// Here the list runs before the count, while searchSubAgentBusiness and
			// searchAgentInfo count first; each query receives the same prepared vo.
			List<AgentCountOrder> list = this.agentWXPayOrderComMapper.searchAgentBusiness(vo);
			
			page.setTotalCount(this.agentWXPayOrderComMapper.countAgentBusiness(vo));
			// The summary row comes from its own query on the same filter, separate from the paged
			// list.
			AgentCountOrder agentCountOrder = this.agentWXPayOrderComMapper.getAgentBusinessProrataCount(vo);
			result.setAgentCountOrder(agentCountOrder);
			result.setAgentCountOrderCommons(list);
		} catch (Exception e) {
			// The exception is printed and rethrown as is, so callers see the original type.
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**
	 * Same flow as searchAgentBusiness, but every query is the sub-agent variant and the count is
	 * taken before the list.
	 */
	@Override
	public AgentWXPayCountCommonVO searchSubAgentBusiness(Long managerId,AgentWXPayOrderCommonVO vo) throws MyException, Exception {
		AgentWXPayCountCommonVO result = new AgentWXPayCountCommonVO();
		/** 权限验证 */
		try {
			AgentManagerCommon myInfo = this.userService.getMyInfo(managerId);
			vo = vo == null ? new AgentWXPayOrderCommonVO() : vo;
			AgentWXPayOrderCommon agentWXPayOrderCommon = vo.getAgentWXPayOrderCommon()==null
					? new AgentWXPayOrderCommon()
					: vo.getAgentWXPayOrderCommon();
			agentWXPayOrderCommon.setAgentId(myInfo.getAgentId());
			vo.setAgentWXPayOrderCommon(agentWXPayOrderCommon);
			vo.setManagerId(managerId);
			// Counting before building the page lets the total be set as soon as the Page exists.
			int count = this.agentWXPayOrderComMapper.countsubAgentBusiness(vo);
			Page page = vo.getPage()==null?new Page():vo.getPage();
			page.setTotalCount(count);
			result.setPage(page);
			List<AgentCountOrder> list = this.agentWXPayOrderComMapper.searchSubAgentBusiness(vo);
			AgentCountOrder agentCountOrder = this.agentWXPayOrderComMapper.getSubAgentBusinessProrataCount(vo);
			result.setAgentCountOrder(agentCountOrder);
			result.setAgentCountOrderCommons(list);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**
	 * Unlike the summary searches, this lists individual orders from agentOrderPayCommonMapper and
	 * returns their totals in the result's AgentWXPayOrderCommon.
	 */
	@Override
	public AgentWXPayOrderCommonVO searchBusiness(Long managerId,
			AgentWXPayOrderCommonVO vo) throws MyException, Exception {
		AgentWXPayOrderCommonVO result = new AgentWXPayOrderCommonVO();
		/** 权限验证 */
		try {
			AgentManagerCommon myInfo = this.userService.getMyInfo(managerId);
			vo = vo == null ? new AgentWXPayOrderCommonVO() : vo;
			AgentWXPayOrderCommon agentWXPayOrderCommon = vo.getAgentWXPayOrderCommon()==null
					? new AgentWXPayOrderCommon()
					: vo.getAgentWXPayOrderCommon();
			agentWXPayOrderCommon.setAgentId(myInfo.getAgentId());
			vo.setAgentWXPayOrderCommon(agentWXPayOrderCommon);
			vo.setManagerId(managerId);
			// The count gates the rest: with zero matches, no list or statistics query runs and
			// the result has no page or list.
			int count = this.agentOrderPayCommonMapper.searchBusinessCount(vo);
			AgentWXPayOrderCommon statistics = new AgentWXPayOrderCommon();
			if(count > 0){
				Page page = vo.getPage()==null?new Page():vo.getPage();
				page.setTotalCount(count);
				result.setPage(page);
				// The rate value is set only after a non-zero count, so the count query runs
				// without it while the list and statistics queries both receive it.
				vo.setRata(Dictionary.WX_PAY_PRORATA);
				List<AgentWXPayOrderCommon> list = this.agentOrderPayCommonMapper.searchBusiness(vo);
				result.setAgentWXPayOrderCommons(list);
				//合计
				statistics = this.agentOrderPayCommonMapper.statisticsBusiness(vo);
			}
			// Set on every path, so with zero matches the caller gets an empty
			// AgentWXPayOrderCommon rather than a missing statistics object.
			result.setAgentWXPayOrderCommon(statistics);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**
	 * Exports the sub-agent summary; unlike the search methods it does not set managerId on the
	 * VO, but it does set the rate before both queries.
	 */
	@Override
	public void subAgentBusinessExport(Long managerId,OutputStream out,AgentWXPayOrderCommonVO vo) throws Exception {
		HSSFWorkbook wb  = null;
		try {
			AgentManagerCommon myInfo = this.userService.getMyInfo(managerId);
			vo = vo == null ? new AgentWXPayOrderCommonVO() : vo;
			AgentWXPayOrderCommon agentWXPayOrderCommon = vo.getAgentWXPayOrderCommon()==null
					? new AgentWXPayOrderCommon()
					: vo.getAgentWXPayOrderCommon();
			agentWXPayOrderCommon.setAgentId(myInfo.getAgentId());
			vo.setAgentWXPayOrderCommon(agentWXPayOrderCommon);
			vo.setRata(Dictionary.WX_PAY_PRORATA);
			AgentCountOrder statistics = this.agentWXPayOrderComMapper.getSubAgentBusinessProrataCount(vo);
			List<AgentCountOrder> list = this.agentWXPayOrderComMapper.subAgentBusinessExport(vo);
			
			// line is the next row index: row 0 holds the totals, row 1 the headers, and data
			// starts at row 2.
			int line = 0;
			wb = new HSSFWorkbook();
			HSSFSheet sheet  = wb.createSheet("流水");
			sheet.setDefaultColumnWidth(15);
			HSSFCellStyle style  = wb.createCellStyle();
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			// Row 0 is created even when statistics is null, so the headers always sit in row 1.
			HSSFRow row = sheet.createRow(line);
			HSSFCell cell ;
			if(statistics != null){
				row.createCell(0).setCellValue("订单总数:"+statistics.getTotalOrderCount());
				row.createCell(1).setCellValue("总额(￥):"+statistics.getAmount());
				row.createCell(2).setCellValue("返佣(￥):"+statistics.getEarnings());
			}
			line++;
			row = sheet.createRow(line);
			line++;
			// These seven headers match cells 0 to 6 in the data loop below; a column added to one
			// must be added to the other.
			String[] array = {"序号","商户","订单笔数","订单金额(￥)","返佣(￥)","支付方式","支付时间"};
			for (int i = 0; i < array.length; i++) {
				cell = row.createCell(i);
				cell.setCellValue(array[i]);
				cell.setCellStyle(style);
			} 
			
			for(int i =0 ; i < list.size() ; i++){
				AgentCountOrder data = list.get(i);
				row = sheet.createRow(line);
				line++;
				// The serial number is 1-based, so the record at list index 0 shows 1 in sheet row
				// 2.
				row.createCell(0).setCellValue(i + 1);
				row.createCell(1).setCellValue(data.getMerchantName());
				row.createCell(2).setCellValue(data.getTotalCount());
				row.createCell(3).setCellValue(data.getTotalPrice());
				row.createCell(4).setCellValue(data.getSubProrata());
				row.createCell(5).setCellValue(data.getTypeText());
				// A null countTime leaves the time cell absent rather than empty text; a new
				// formatter is made for each such row.
				if(data.getCountTime()!=null)
					row.createCell(6).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getCountTime()));
			}
			// The whole workbook is built in memory and written to out in one call at the end.
			wb.write(out);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			// out is closed in finally on success and on failure, so the caller must not use it
			// afterwards; an IOException from close replaces any exception thrown in the try.
			try {
				out.close();
			} catch (IOException e) {
				throw e;
			}
		}
	
	}

	/**
	 * Exports the agent summary with channel-agent columns; neither managerId nor the rate is set
	 * on the VO here.
	 */
	@Override
	public void agentBusinessExport(Long managerId,OutputStream out,AgentWXPayOrderCommonVO vo) throws Exception {
		HSSFWorkbook wb  = null;
		try {

			AgentManagerCommon myInfo = this.userService.getMyInfo(managerId);
			vo = vo == null ? new AgentWXPayOrderCommonVO() : vo;
			AgentWXPayOrderCommon agentWXPayOrderCommon = vo.getAgentWXPayOrderCommon()==null
					? new AgentWXPayOrderCommon()
					: vo.getAgentWXPayOrderCommon();
			agentWXPayOrderCommon.setAgentId(myInfo.getAgentId());
			vo.setAgentWXPayOrderCommon(agentWXPayOrderCommon);
			AgentCountOrder statistics = this.agentWXPayOrderComMapper.getAgentBusinessProrataCount(vo);
			List<AgentCountOrder> list = this.agentWXPayOrderComMapper.agentBusinessExport(vo);
			
			int line = 0;
			wb = new HSSFWorkbook();
			HSSFSheet sheet  = wb.createSheet("流水");
			sheet.setDefaultColumnWidth(15);
			HSSFCellStyle style  = wb.createCellStyle();
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			HSSFRow row = sheet.createRow(line);
			HSSFCell cell ;
			if(statistics != null){
				row.createCell(0).setCellValue("订单总数:"+statistics.getTotalOrderCount());
				row.createCell(1).setCellValue("总额(￥):"+statistics.getAmount());
				row.createCell(2).setCellValue("返佣(￥):"+statistics.getEarnings());
			}
			line++;
			row = sheet.createRow(line);
			line++;
			// Ten headers match cells 0 to 9 in the data loop below.
			String[] array = {"序号","商户","订单总数","订单金额(￥)","返佣(￥)","渠道商","渠道商返佣(￥)","退款金额","支付方式","支付时间"};
			for (int i = 0; i < array.length; i++) {
				cell = row.createCell(i);
				cell.setCellValue(array[i]);
				cell.setCellStyle(style);
			} 
			
			for(int i =0 ; i < list.size() ; i++){
				AgentCountOrder data = list.get(i);
				row = sheet.createRow(line);
				line++;
				row.createCell(0).setCellValue(i + 1);
				row.createCell(1).setCellValue(data.getMerchantName());
				row.createCell(2).setCellValue(data.getTotalCount());
				row.createCell(3).setCellValue(data.getTotalPrice());
				// Cell 4 takes prorata and cell 6 takes subProrata, while the sub-agent export
				// puts subProrata under its rebate column.
				row.createCell(4).setCellValue(data.getProrata());
				row.createCell(5).setCellValue(data.getAgentName());
				row.createCell(6).setCellValue(data.getSubProrata());
				// The refund is written as text through toString, so each row's refund price must
				// be non-null.
				row.createCell(7).setCellValue(data.getRefundPrice().toString());
				row.createCell(8).setCellValue(data.getTypeText());
				if(data.getCountTime()!=null)
					row.createCell(9).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getCountTime()));
			}
			wb.write(out);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				out.close();
			} catch (IOException e) {
				throw e;
			}
		}
	
	}

	/**
	 * Exports the per-order listing that searchBusiness pages, with the same rate set before the
	 * statistics and list queries; here no count gates them.
	 */
	@Override
	public void businessExport(Long managerId,OutputStream out,AgentWXPayOrderCommonVO vo) throws Exception {
		HSSFWorkbook wb  = null;
		try {

			AgentManagerCommon myInfo = this.userService.getMyInfo(managerId);
			vo = vo == null ? new AgentWXPayOrderCommonVO() : vo;
			AgentWXPayOrderCommon agentWXPayOrderCommon = vo.getAgentWXPayOrderCommon()==null
					? new AgentWXPayOrderCommon()
					: vo.getAgentWXPayOrderCommon();
			agentWXPayOrderCommon.setAgentId(myInfo.getAgentId());
			vo.setAgentWXPayOrderCommon(agentWXPayOrderCommon);
			vo.setRata(Dictionary.WX_PAY_PRORATA);
			AgentWXPayOrderCommon statistics = this.agentOrderPayCommonMapper.statisticsBusiness(vo);
			List<AgentWXPayOrderCommon> list = this.agentOrderPayCommonMapper.businessExport(vo);
			
			int line = 0;
			wb = new HSSFWorkbook();
			HSSFSheet sheet  = wb.createSheet("流水明细");
			sheet.setDefaultColumnWidth(15);
			HSSFCellStyle style  = wb.createCellStyle();
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			HSSFRow row = sheet.createRow(line);
			HSSFCell cell ;
			// The totals row spreads seven labelled figures over cells 0 to 6, each written as
			// text with its value appended.
			if(statistics != null){
				row.createCell(0).setCellValue("订单总数:"+statistics.getTotalOrderCount());
				row.createCell(1).setCellValue("订单总额(￥):"+statistics.getAmount());
				row.createCell(2).setCellValue("退单总额(￥):"+statistics.getRefundAmount());
				row.createCell(3).setCellValue("优惠总额（￥）:"+statistics.getTotalDiscountAmount());
				row.createCell(4).setCellValue("用户实付总额（￥）:"+statistics.getTotalRealPayAmount());
				row.createCell(5).setCellValue("商户实收总额（￥）:"+statistics.getTotalPaidInAmount());
				row.createCell(6).setCellValue("返佣(￥):"+statistics.getEarnings());
			}
			line++;
			row = sheet.createRow(line);
			line++;
			// Thirteen headers match cells 0 to 12 in the data loop below.
			String[] array = {"序号","服务商","商户名称","归属业务员","订单金额(￥)","退单金额(￥)","优惠金额(￥)","用户实付金额(￥)","商户实收金额(￥)","返佣(￥)","支付方式","支付时间","状态"};
			for (int i = 0; i < array.length; i++) {
				cell = row.createCell(i);
				cell.setCellValue(array[i]);
				cell.setCellStyle(style);
			} 
			
			for(int i =0 ; i < list.size() ; i++){
				AgentWXPayOrderCommon data = list.get(i);
				row = sheet.createRow(line);
				line++;
				row.createCell(0).setCellValue(i + 1);
				row.createCell(1).setCellValue(data.getAgentName());
				row.createCell(2).setCellValue(data.getMerchantName());
				row.createCell(3).setCellValue(data.getManagerName());
				row.createCell(4).setCellValue(data.getAmount());
				row.createCell(5).setCellValue(data.getRefundAmount());
				// Discount, real-pay and paid-in amounts are written as text through toString, so
				// each must be non-null for every row.
				row.createCell(6).setCellValue(data.getDiscountAmount().toString());
				row.createCell(7).setCellValue(data.getRealPayAmount().toString());
				row.createCell(8).setCellValue(data.getPaidInAmount().toString());
				row.createCell(9).setCellValue(data.getEarnings());
				row.createCell(10).setCellValue(data.getTypeText());
				// Without a pay time, cell 11 stays absent, but the status in cell 12 is still
				// written.
				if(data.getPayTime() != null)
					row.createCell(11).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getPayTime()));
				row.createCell(12).setCellValue(data.getStatusText());
			}
			wb.write(out);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				out.close();
			} catch (IOException e) {
				throw e;
			}
		}
	
	}

	/**
	 * Returns every ISV row, since the criteria carry no conditions, copying only id and name; an
	 * empty table gives an empty list.
	 */
	@Override
	public List<AgentWXIsvVO> isvList() {
		List<AgentWXIsvVO> voList = new ArrayList<>();
		List<AgentWXIsv> agentWXIsvList = this.wxIsvMapper.selectByExample(new AgentWXIsvCriteria());
		for (AgentWXIsv isv : agentWXIsvList) {
			AgentWXIsvVO vo = new AgentWXIsvVO();
			vo.setId(isv.getId());
			vo.setName(isv.getName());
			voList.add(vo);
		}
		return voList;
	}

	/**
	 * Runs the same queries as searchAgentBusiness on the same prepared filter, but takes the
	 * count before the list.
	 */
	@Override
	public AgentWXPayCountCommonVO searchAgentInfo(Long managerId,AgentWXPayOrderCommonVO vo) throws MyException, Exception {
		AgentWXPayCountCommonVO result = new AgentWXPayCountCommonVO();
		/** 权限验证 */
		try {
			AgentManagerCommon myInfo = this.userService.getMyInfo(managerId);
			vo = vo == null ? new AgentWXPayOrderCommonVO() : vo;
			AgentWXPayOrderCommon agentWXPayOrderCommon = vo.getAgentWXPayOrderCommon()==null
					? new AgentWXPayOrderCommon()
					: vo.getAgentWXPayOrderCommon();
			agentWXPayOrderCommon.setAgentId(myInfo.getAgentId());
			vo.setAgentWXPayOrderCommon(agentWXPayOrderCommon);
			vo.setManagerId(managerId);
			int count = this.agentWXPayOrderComMapper.countAgentBusiness(vo);
			Page page = vo.getPage()==null?new Page():vo.getPage();
			page.setTotalCount(count);
			result.setPage(page);
			List<AgentCountOrder> list = this.agentWXPayOrderComMapper.searchAgentBusiness(vo);
			AgentCountOrder agentCountOrder = this.agentWXPayOrderComMapper.getAgentBusinessProrataCount(vo);
			result.setAgentCountOrder(agentCountOrder);
			result.setAgentCountOrderCommons(list);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
}
