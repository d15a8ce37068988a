/*
 * Serves agent and sub-agent earnings statistics for a manager: paged searches, per-merchant
 * detail searches, spreadsheet exports, and a listing of all orders with a text export. Most
 * methods first resolve the manager through UserService and write the resulting agent id into the
 * criteria's AgentCountOrder, so the mapper queries that follow receive it. Paged searches run a
 * count query, store the total on a Page, then fetch the rows and a separate summary record.
 * Workbook exports fetch a summary and a row list, lay out a summary row, a header row and data
 * rows on one sheet, write the workbook to the caller's stream and close that stream. payOrderAll
 * and payOrderAllExport skip the agent lookup and pass the caller's criteria straight to the
 * mapper, the export writing comma-separated text in GBK.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCountOrder;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentWXPayCountCommonVO;
import com.brivinia.agent.VO.Dictionary;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentProraraPriceCommonMapper;
import com.brivinia.agent.order.PayOrderAllInfo;
import com.brivinia.agent.order.PayOrderAllSearch;
import com.brivinia.agent.order.PayOrderAllSearchResult;
import com.brivinia.agent.service.AgentProraraService;
import com.brivinia.agent.service.UserService;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentProraraServiceImpl implements AgentProraraService {

    /**
     * Runs every count, list, summary and export query in this class; no method here reaches
     * storage any other way.
     */
    @Autowired
    private AgentProraraPriceCommonMapper agentProraraPriceCommonMapper;
    
    /**
     * Used only to turn a manager id into the AgentManagerCommon whose agent id is copied into
     * each search's criteria.
     */
    @Autowired
    private UserService userService;
	
	/**
	 * Returns the total, the page of agent rows and a summary record for the manager's own agent.
	 * A null criteria object or a null AgentCountOrder inside it is replaced by a fresh one, so
	 * callers may pass null for no filters.
	 */
	@Override
	public AgentWXPayCountCommonVO searchAgent(Long manager,
			AgentWXPayCountCommonVO agentWXPayCountVO) throws Exception,
			MyException {
		AgentWXPayCountCommonVO agentcomVO = new AgentWXPayCountCommonVO();
		try {
			// A failure here, or a null info at the next getAgentId call, is caught below, printed
			// and rethrown.
			AgentManagerCommon info = userService.getMyInfo(manager);
			agentWXPayCountVO = agentWXPayCountVO == null?new AgentWXPayCountCommonVO():agentWXPayCountVO;
			AgentCountOrder agentCountOrder = agentWXPayCountVO.getAgentCountOrder()==null?new AgentCountOrder():agentWXPayCountVO.getAgentCountOrder();
			// The agent id always comes from the manager's record and overwrites any agent id the
			// caller supplied, so filters cannot widen the query to another agent.
			agentCountOrder.setAgentId(info.getAgentId());
			agentWXPayCountVO.setAgentCountOrder(agentCountOrder);
			agentWXPayCountVO.setManagerId(manager);
			// Count runs before the list query so the Page carries its total even when the list is
			// empty.
			int count = agentProraraPriceCommonMapper.countAgentPage(agentWXPayCountVO);
			// When the caller gave a Page, the same object is updated and returned. When it was
			// null, the new Page gets the total and goes only into the result, not into the
			// criteria, so the list query below sees no page.
			Page p = agentWXPayCountVO.getPage()==null?new Page():agentWXPayCountVO.getPage();
			p.setTotalCount(count);
			agentcomVO.setPage(p);
			List<AgentWXPayCountCommonVO> list = agentProraraPriceCommonMapper.getAgentList(agentWXPayCountVO);
			// The summary uses the same criteria but comes from a separate query from the list, so
			// it covers all matches rather than only the current page.
			AgentCountOrder agentproraracom = agentProraraPriceCommonMapper.getAgentProrara(agentWXPayCountVO);
			agentcomVO.setAgentCountOrder(agentproraracom);
			agentcomVO.setAgentCountOrders(list);
		} catch (Exception e) {
			// The trace is printed and the original exception still reaches the caller; nothing is
			// returned on failure.
			e.printStackTrace();
			throw e;
		}
		return agentcomVO;
	}

	/**
	 * Same flow as searchAgent, but the count and list queries target sub-agents and the summary
	 * comes from getAgentSubProrara.
	 */
	@Override
	public AgentWXPayCountCommonVO searchSubAgent(Long manager,
			AgentWXPayCountCommonVO agentWXPayCountVO) throws Exception,
			MyException {
		AgentWXPayCountCommonVO agentcomVO = new AgentWXPayCountCommonVO();
		try {
			AgentManagerCommon info = userService.getMyInfo(manager);
			agentWXPayCountVO = agentWXPayCountVO == null?new AgentWXPayCountCommonVO():agentWXPayCountVO;
			AgentCountOrder agentCountOrder = agentWXPayCountVO.getAgentCountOrder()==null?new AgentCountOrder():agentWXPayCountVO.getAgentCountOrder();
			agentCountOrder.setAgentId(info.getAgentId());
			agentWXPayCountVO.setAgentCountOrder(agentCountOrder);
			agentWXPayCountVO.setManagerId(manager);
			int count = agentProraraPriceCommonMapper.countSubAgentPage(agentWXPayCountVO);
			Page p = agentWXPayCountVO.getPage()==null?new Page():agentWXPayCountVO.getPage();
			p.setTotalCount(count);
			agentcomVO.setPage(p);
			List<AgentWXPayCountCommonVO> list = agentProraraPriceCommonMapper.getSubAgentList(agentWXPayCountVO);
			AgentCountOrder agentproraracom = agentProraraPriceCommonMapper.getAgentSubProrara(agentWXPayCountVO);
			agentcomVO.setAgentCountOrder(agentproraracom);
			agentcomVO.setAgentCountOrders(list);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return agentcomVO;
	}

	/**
	 * Same flow as searchAgent for the per-row detail view: the count and list use the detail
	 * queries while the summary still comes from getAgentProrara, matching searchAgent's totals
	 * for the same criteria.
	 */
	@Override
	public AgentWXPayCountCommonVO agentDetail(Long manager,
			AgentWXPayCountCommonVO agentWXSearch) throws Exception,
			MyException {
		AgentWXPayCountCommonVO agentcomVO = new AgentWXPayCountCommonVO();
		try {
			AgentManagerCommon info = userService.getMyInfo(manager);
			agentWXSearch = agentWXSearch==null?new AgentWXPayCountCommonVO():agentWXSearch;
			AgentCountOrder agentCountOrder = agentWXSearch.getAgentCountOrder()==null?new AgentCountOrder():agentWXSearch.getAgentCountOrder();
			// The criteria's AgentCountOrder is set both before and after the agent id is written;
			// because it is the same object, the second call changes nothing.
			agentWXSearch.setAgentCountOrder(agentCountOrder);
			agentCountOrder.setAgentId(info.getAgentId());
			agentWXSearch.setAgentCountOrder(agentCountOrder);
			agentWXSearch.setManagerId(manager);
			int count = agentProraraPriceCommonMapper.countAgentDetailPage(agentWXSearch);
			Page p = agentWXSearch.getPage()==null?new Page():agentWXSearch.getPage();
			p.setTotalCount(count);
			agentcomVO.setPage(p);
			List<AgentWXPayCountCommonVO> list = agentProraraPriceCommonMapper.getAgentDetail(agentWXSearch);
			AgentCountOrder agentproraracom = agentProraraPriceCommonMapper.getAgentProrara(agentWXSearch);
			agentcomVO.setAgentCountOrder(agentproraracom);
			agentcomVO.setAgentCountOrders(list);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return agentcomVO;
	}

	/**
	 * Sub-agent counterpart of agentDetail: detail count and list for sub-agents, summary from
	 * getAgentSubProrara.
	 */
	@Override
	public AgentWXPayCountCommonVO subAgentDetail(Long manager,
			AgentWXPayCountCommonVO agentWXSearch) throws Exception,
			MyException {
		AgentWXPayCountCommonVO agentcomVO = new AgentWXPayCountCommonVO();
		try {
			AgentManagerCommon info = userService.getMyInfo(manager);
			agentWXSearch = agentWXSearch==null?new AgentWXPayCountCommonVO():agentWXSearch;
			AgentCountOrder agentCountOrder =agentWXSearch.getAgentCountOrder()==null?new AgentCountOrder():agentWXSearch.getAgentCountOrder();
			agentWXSearch.setAgentCountOrder(agentCountOrder);
			agentCountOrder.setAgentId(info.getAgentId());
			agentWXSearch.setAgentCountOrder(agentCountOrder);
			agentWXSearch.setManagerId(manager);
			int count = agentProraraPriceCommonMapper.countSubAgentDetailPage(agentWXSearch);
			Page p = agentWXSearch.getPage()==null?new Page():agentWXSearch.getPage();
			p.setTotalCount(count);
			agentcomVO.setPage(p);
			List<AgentWXPayCountCommonVO> list = agentProraraPriceCommonMapper.getSubAgentDetail(agentWXSearch);
			AgentCountOrder agentproraracom = agentProraraPriceCommonMapper.getAgentSubProrara(agentWXSearch);
			agentcomVO.setAgentCountOrder(agentproraracom);
			agentcomVO.setAgentCountOrders(list);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return agentcomVO;
	}

	/**
	 * Writes the agent listing as a workbook to out and always closes out, even on failure. Unlike
	 * the search methods, only the agent id is written into the criteria; no manager id is set.
	 */
	@Override
	public void agentExport(Long manager, OutputStream out, AgentWXPayCountCommonVO agentWXSearch) throws Exception {
        HSSFWorkbook wb=null;
		try {
			AgentManagerCommon info = userService.getMyInfo(manager);
			 agentWXSearch = agentWXSearch==null?new AgentWXPayCountCommonVO():agentWXSearch;
			 AgentCountOrder agentCountOrder = agentWXSearch.getAgentCountOrder()==null?new AgentCountOrder():agentWXSearch.getAgentCountOrder();
				agentCountOrder.setAgentId(info.getAgentId());
				agentWXSearch.setAgentCountOrder(agentCountOrder);
	       // Summary and rows are both fetched before any workbook is built, so a query failure
	       // leaves out untouched except for the close in finally.
	       AgentCountOrder prorara = agentProraraPriceCommonMapper.getAgentProrara(agentWXSearch);
	       List<AgentCountOrder> list = agentProraraPriceCommonMapper.agentExport(agentWXSearch);
	       // line is the next free row index. Row 0 is the summary, row 1 the header, and data
	       // starts at row 2: line goes 0, 1 after the summary, 2 after the header.
	       int line=0;
	        wb = new HSSFWorkbook();
	        HSSFSheet sheet = wb.createSheet("流水");
	        sheet.setDefaultColumnWidth((short) 15);
	        HSSFCellStyle style = wb.createCellStyle();
	        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
	        HSSFRow row = sheet.createRow(line);
	        HSSFCell cell;
	        // When no summary record exists, row 0 is still created but left empty, so the header
	        // stays on row 1.
	        if(prorara != null){
	        	
	            // Each summary cell holds a label joined to the value as text; a null value
	            // appears as the word null.
	            cell = row.createCell((short) 0);cell.setCellValue("订单总数:"+prorara.getTotalOrderCount());
		        cell = row.createCell((short) 1);cell.setCellValue("订单总金额:"+prorara.getAmount());
		        cell = row.createCell((short) 2);cell.setCellValue("运营商奖励:"+prorara.getEarnings());
		        cell = row.createCell((short) 3);cell.setCellValue("渠道商奖励:"+prorara.getSubAgentEarnings());
		        cell = row.createCell((short) 4);cell.setCellValue("总退款:"+prorara.getRefundAmount());
	        }
	        line++;
	        row = sheet.createRow(line);
	        line++;
	        
	        String[] array={"序号","商户名称","渠道商","订单笔数","订单金额","退款笔数","退款金额"};
	        // The style centres only header cells; data cells keep the default alignment.
	        for(int i=0;i<array.length;i++){
	        	 cell = row.createCell(i);
	        	 cell.setCellValue(array[i]);
	        	 cell.setCellStyle(style);
	        }
	        // i+1 numbers rows from 1. A null count, price, refund count or refund price in a row
	        // throws NullPointerException, which the catch prints and rethrows.
	        for(int i=0;i<list.size();i++) {
	        	AgentCountOrder data = list.get(i);
	            row = sheet.createRow(line);
	            line++;
	            cell = row.createCell((short) 0);cell.setCellValue(i+1);
	            cell = row.createCell((short) 1);cell.setCellValue(data.getMerchantName());
	            cell = row.createCell((short) 2);cell.setCellValue(data.getAgentName());
	            cell = row.createCell((short) 3);cell.setCellValue(data.getCount().intValue());
	            cell = row.createCell((short) 4);cell.setCellValue(data.getPrice().toString());
	            cell = row.createCell((short) 5);cell.setCellValue(data.getRefundCount().intValue());
	            cell = row.createCell((short) 6);cell.setCellValue(data.getRefundPrice().toString());
	        }
	        // Writing happens only after every row is built, so a failure midway sends no partial
	        // workbook.
	        wb.write(out);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			// An IOException from close is rethrown and, if the try block already failed, replaces
			// that earlier exception.
			try {
				out.close();
			} catch (IOException e) {
				throw e;
			}
		}
		
	
	}

	/**
	 * Detailed agent export with pay type, earnings split, amount paid, discount and statistics
	 * date; the summary row has eight cells instead of five.
	 */
	@Override
	public void agentDetailExport(Long manager, OutputStream out, AgentWXPayCountCommonVO agentWXSearch)
			throws Exception {
		HSSFWorkbook wb=null;
		try {
			AgentManagerCommon info = userService.getMyInfo(manager);
			 agentWXSearch = agentWXSearch==null?new AgentWXPayCountCommonVO():agentWXSearch;
			 AgentCountOrder agentCountOrder = agentWXSearch.getAgentCountOrder()==null?new AgentCountOrder():agentWXSearch.getAgentCountOrder();
				agentCountOrder.setAgentId(info.getAgentId());
				agentWXSearch.setAgentCountOrder(agentCountOrder);
	       AgentCountOrder prorara = agentProraraPriceCommonMapper.getAgentProrara(agentWXSearch);
	       List<AgentCountOrder> list = agentProraraPriceCommonMapper.agentDetailExport(agentWXSearch);
	       int line=0;
	       wb = new HSSFWorkbook();
	        HSSFSheet sheet = wb.createSheet("流水");
	        sheet.setDefaultColumnWidth((short) 15);
	        HSSFCellStyle style = wb.createCellStyle();
	        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
	        HSSFRow row = sheet.createRow(line);
	        HSSFCell cell;
	        if(prorara != null){
	        	
	            cell = row.createCell((short) 0);cell.setCellValue("订单总数:"+prorara.getTotalOrderCount());
		        cell = row.createCell((short) 1);cell.setCellValue("订单总金额:"+prorara.getAmount());
		        cell = row.createCell((short) 2);cell.setCellValue("退单总数:"+prorara.getRefundtotalOrderCound());
		        cell = row.createCell((short) 3);cell.setCellValue("退单总金额:"+prorara.getRefundAmount());
		        cell = row.createCell((short) 4);cell.setCellValue("运营商奖励:"+prorara.getEarnings());
		        cell = row.createCell((short) 5);cell.setCellValue("渠道商奖励:"+prorara.getSubAgentEarnings());
		        cell = row.createCell((short) 6);cell.setCellValue("顾客实付:"+prorara.getRealPrice());
		        cell = row.createCell((short) 7);cell.setCellValue("优惠:"+prorara.getDisCountPrice());
	        }
	        line++;
	        row = sheet.createRow(line);
	        line++;
	        
	        String[] array={"序号","商户名称","运营商/渠道商","支付方式","订单笔数","订单金额","退款笔数","退款金额","运营商奖励","渠道商奖励","顾客实付","优惠","统计时间"};
	        for(int i=0;i<array.length;i++){
	        	 cell = row.createCell(i);
	        	 cell.setCellValue(array[i]);
	        	 cell.setCellStyle(style);
	        }
	        for(int i=0;i<list.size();i++) {
	        	AgentCountOrder data = list.get(i);
	            row = sheet.createRow(line);
	            line++;
	            cell = row.createCell((short) 0);cell.setCellValue(i+1);
	            cell = row.createCell((short) 1);cell.setCellValue(data.getMerchantName());
	            cell = row.createCell((short) 2);cell.setCellValue(data.getAgentName());
	            
	            // The pay type code is looked up in Dictionary.PAY_TYPE and the result written as
	            // text in column 3.
	            String typeText = Dictionary.PAY_TYPE.get(data.getType());
	            cell = row.createCell((short) 3);cell.setCellValue(typeText);
	            
	            cell = row.createCell((short) 4);cell.setCellValue(data.getCount().intValue());
	            cell = row.createCell((short) 5);cell.setCellValue(data.getPrice().toString());
	            cell = row.createCell((short) 6);cell.setCellValue(data.getRefundCount().intValue());
	            cell = row.createCell((short) 7);cell.setCellValue(data.getRefundPrice().toString());
	            cell = row.createCell((short) 8);cell.setCellValue(data.getParentProrataPrice().toString());
	            cell = row.createCell((short) 9);cell.setCellValue(data.getChildProrataPrice().toString());
	            // realPrice and discount are passed to setCellValue directly, unlike price and
	            // earnings, which are converted with toString.
	            cell = row.createCell((short) 10);cell.setCellValue(data.getRealPrice());
	            cell = row.createCell((short) 11);cell.setCellValue(data.getDisCountPrice());
	            
				// The date column is filled only when a statistics time exists; otherwise cell 12
				// is never created.
				if(data.getCountTime() != null){
					// A new SimpleDateFormat per row avoids sharing one across calls, since that
					// class is not thread-safe.
					String t = new SimpleDateFormat("yyyy-MM-dd").format(data.getCountTime());
					cell = row.createCell((short) 12);cell.setCellValue(t);
				}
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
	 * Sub-agent detail export: summary from getAgentSubProrara, no agent-name column, and a single
	 * earnings column taken from the child share, so every column after merchant name sits one
	 * place left of agentDetailExport's.
	 */
	@Override
	public void subAgentDetailExport(Long manager, OutputStream out, AgentWXPayCountCommonVO agentWXSearch)
			throws Exception {
		HSSFWorkbook wb=null;
		try {
			AgentManagerCommon info = userService.getMyInfo(manager);
			 agentWXSearch = agentWXSearch==null?new AgentWXPayCountCommonVO():agentWXSearch;
			 AgentCountOrder agentCountOrder = agentWXSearch.getAgentCountOrder()==null?new AgentCountOrder():agentWXSearch.getAgentCountOrder();
				agentCountOrder.setAgentId(info.getAgentId());
				agentWXSearch.setAgentCountOrder(agentCountOrder);
	       AgentCountOrder prorara = agentProraraPriceCommonMapper.getAgentSubProrara(agentWXSearch);
	       List<AgentCountOrder> list = agentProraraPriceCommonMapper.subAgentDetailExport(agentWXSearch);
	       int line=0;
	        wb = new HSSFWorkbook();
	        HSSFSheet sheet = wb.createSheet("流水");
	        sheet.setDefaultColumnWidth((short) 15);
	        HSSFCellStyle style = wb.createCellStyle();
	        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
	        HSSFRow row = sheet.createRow(line);
	        HSSFCell cell;
	        if(prorara != null){
	        	
	            cell = row.createCell((short) 0);cell.setCellValue("订单总数:"+prorara.getTotalOrderCount());
		        cell = row.createCell((short) 1);cell.setCellValue("订单总金额:"+prorara.getAmount());
		        cell = row.createCell((short) 2);cell.setCellValue("退单总数:"+prorara.getRefundtotalOrderCound());
		        cell = row.createCell((short) 3);cell.setCellValue("退单总金额:"+prorara.getRefundAmount());
		        cell = row.createCell((short) 4);cell.setCellValue("运营商奖励:"+prorara.getEarnings());
		        cell = row.createCell((short) 5);cell.setCellValue("渠道商奖励:"+prorara.getSubAgentEarnings());
		        cell = row.createCell((short) 6);cell.setCellValue("顾客实付:"+prorara.getRealPrice());
		        cell = row.createCell((short) 7);cell.setCellValue("优惠:"+prorara.getDisCountPrice());
	        }
	        line++;
	        row = sheet.createRow(line);
	        line++;
	        
	        String[] array={"序号","商户名称","支付方式","订单笔数","订单金额","退款笔数","退款金额","奖励","顾客实付","优惠","统计时间"};
	        for(int i=0;i<array.length;i++){
	        	 cell = row.createCell(i);
	        	 cell.setCellValue(array[i]);
	        	 cell.setCellStyle(style);
	        }
	        for(int i=0;i<list.size();i++) {
	        	AgentCountOrder data = list.get(i);
	            row = sheet.createRow(line);
	            line++;
	            cell = row.createCell((short) 0);cell.setCellValue(i+1);
	            cell = row.createCell((short) 1);cell.setCellValue(data.getMerchantName());
	            
	            String typeText = Dictionary.PAY_TYPE.get(data.getType());
	            cell = row.createCell((short) 2);cell.setCellValue(typeText);
	            
	            cell = row.createCell((short) 3);cell.setCellValue(data.getCount().intValue());
	            cell = row.createCell((short) 4);cell.setCellValue(data.getPrice().toString());
	            cell = row.createCell((short) 5);cell.setCellValue(data.getRefundCount().intValue());
	            cell = row.createCell((short) 6);cell.setCellValue(data.getRefundPrice().toString());
	            cell = row.createCell((short) 7);cell.setCellValue(data.getChildProrataPrice().toString());
	            cell = row.createCell((short) 8);cell.setCellValue(data.getRealPrice());
	            cell = row.createCell((short) 9);cell.setCellValue(data.getDisCountPrice());
				// The date goes in column 10, the last header; rows without a statistics time
				// leave it absent.
				if(data.getCountTime() != null){
					String t = new SimpleDateFormat("yyyy-MM-dd").format(data.getCountTime());
					cell = row.createCell((short) 10);cell.setCellValue(t);
				}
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
	 * Sub-agent listing export: like agentExport but with the sub-agent summary and export queries
	 * and no agent-name column, so six header columns.
	 */
	@Override
	public void subAgentExport(Long manager, OutputStream out, AgentWXPayCountCommonVO agentWXSearch) throws Exception {
	    HSSFWorkbook wb=null;
		try {
			AgentManagerCommon info = userService.getMyInfo(manager);
			 agentWXSearch = agentWXSearch==null?new AgentWXPayCountCommonVO():agentWXSearch;
		     AgentCountOrder agentCountOrder = agentWXSearch.getAgentCountOrder()==null?new AgentCountOrder():agentWXSearch.getAgentCountOrder();
			 agentCountOrder.setAgentId(info.getAgentId());
		     agentWXSearch.setAgentCountOrder(agentCountOrder);
		     AgentCountOrder prorara = agentProraraPriceCommonMapper.getAgentSubProrara(agentWXSearch);
		     List<AgentCountOrder> list = agentProraraPriceCommonMapper.subAgentExport(agentWXSearch);
		     int line=0;
		     wb = new HSSFWorkbook();
		     HSSFSheet sheet = wb.createSheet("流水");
		     sheet.setDefaultColumnWidth((short) 15);
		     HSSFCellStyle style = wb.createCellStyle();
		     style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		     HSSFRow row = sheet.createRow(line);
		     HSSFCell cell;
		     if(prorara != null){
		     	
		         cell = row.createCell((short) 0);cell.setCellValue("订单总数:"+prorara.getTotalOrderCount());
			     cell = row.createCell((short) 1);cell.setCellValue("订单总金额:"+prorara.getAmount());
			     cell = row.createCell((short) 2);cell.setCellValue("运营商奖励:"+prorara.getEarnings());
			     cell = row.createCell((short) 3);cell.setCellValue("渠道商奖励:"+prorara.getSubAgentEarnings());
			     cell = row.createCell((short) 4);cell.setCellValue("总退款:"+prorara.getRefundAmount());
		     }
		     // Same layout as the other exports: summary on row 0, header on row 1, data from row
		     // 2.
		     line++;
		     row = sheet.createRow(line);
		     line++;
		     String[] array={"序号","商户名称","订单笔数","订单金额","退款笔数","退款金额"};
		     for(int i=0;i<array.length;i++){
		     	 cell = row.createCell(i);
		     	 cell.setCellValue(array[i]);
		     	 cell.setCellStyle(style);
		     }
		     for(int i=0;i<list.size();i++) {
		     	AgentCountOrder data = list.get(i);
		        row = sheet.createRow(line);
		        line++;
		        cell = row.createCell((short) 0);cell.setCellValue(i+1);
		        cell = row.createCell((short) 1);cell.setCellValue(data.getMerchantName());
		        cell = row.createCell((short) 2);cell.setCellValue(data.getCount().intValue());
		        cell = row.createCell((short) 3);cell.setCellValue(data.getPrice().toString());
		        cell = row.createCell((short) 4);cell.setCellValue(data.getRefundCount().intValue());
		        cell = row.createCell((short) 5);cell.setCellValue(data.getRefundPrice().toString());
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
	 * Returns one page of all-order rows with the grand totals. A null page becomes a default
	 * Page.
	 */
	@Override
	public PayOrderAllSearchResult payOrderAll(PayOrderAllSearch payOrderAllSearch,
			Page page) throws Exception {
		Page pg = page!=null?page:new Page();
		
		// Statistics and count run against the criteria before the page is attached, so both cover
		// every matching order, not just one page.
		PayOrderAllInfo payOrderAllInfo = agentProraraPriceCommonMapper.payOrderAllStatistics(payOrderAllSearch);
		pg.setTotalCount(agentProraraPriceCommonMapper.countPayOrderAll(payOrderAllSearch));
		// The page must be on the criteria before the list query below, which reads it from there.
		payOrderAllSearch.setPage(pg);
		List<PayOrderAllInfo> payOrderAllInfos = agentProraraPriceCommonMapper.payOrderAll(payOrderAllSearch);
		return new PayOrderAllSearchResult(pg,payOrderAllInfos,payOrderAllInfo);
	}

	/**
	 * Writes totals, a header and one line per order as comma-separated text to out. No page is
	 * applied, so the export query receives the criteria as given.
	 */
	@Override
	public void payOrderAllExport(PayOrderAllSearch payOrderAllSearch, OutputStream out) throws Exception{
		
		PayOrderAllInfo payOrderAllInfo = agentProraraPriceCommonMapper.payOrderAllStatistics(payOrderAllSearch);
		List<PayOrderAllInfo> payOrderAllInfos = agentProraraPriceCommonMapper.payOrderAllExport(payOrderAllSearch);
		
		// GBK encoding keeps the Chinese labels and names readable in programs that open such
		// files with that code page.
		OutputStreamWriter osw = new OutputStreamWriter(out,"GBK");
		BufferedWriter bw = new BufferedWriter(osw);
		try {
			// Line one holds the grand totals as label-value pairs. Lines end with a comma
			// followed by a bare carriage return. Any null total throws NullPointerException
			// before anything is flushed.
			bw.append("订单总数:").append(payOrderAllInfo.getTotalCount().toString()).append(",")
				.append("订单总金额:").append(payOrderAllInfo.getTotalPrice().toString()).append(",")
				.append("总退款笔数:").append(payOrderAllInfo.getTotalRefundCount().toString()).append(",")
				.append("总退款:").append(payOrderAllInfo.getTotalRefundPrice().toString()).append(",")
				.append("实付总额").append(payOrderAllInfo.getTotalRealPayAmount().toString()).append(",")
				.append("优惠总额").append(payOrderAllInfo.getTotalDiscountAmount().toString()).append(",")
				.append("奖励:").append(payOrderAllInfo.getTotalProrata().toString()).append(",")
				.append("\r");
			// Header line with twelve column names, matching the twelve values written per order
			// below.
			bw.append("序号").append(",")
				.append("运营商").append(",")
				.append("商户名称").append(",")
				.append("订单总金额(￥)").append(",")
				.append("退单总金额(￥)").append(",")
				.append("有效交易基数(￥)").append(",")
				.append("收款笔数").append(",")
				.append("退款笔数").append(",")
				.append("顾客实付(￥)").append(",")
				.append("优惠(￥)").append(",")
				.append("奖励(￥)").append(",")
				.append("支付方式").append(",")
				.append("\r");
			
			// i is the serial number, incremented before each write so the first order is numbered
			// 1.
			int i=0;
			for(PayOrderAllInfo info:payOrderAllInfos){
				
				String typeName;
				// Byte codes 0 to 3 map to four named pay types; any other code gives an empty
				// name. A null type throws NullPointerException.
				if(info.getType().equals((byte)0)){
					typeName = "微信";
				}else if(info.getType().equals((byte)1)){
					typeName = "支付宝";
				}else if(info.getType().equals((byte)2)){
					typeName = "银行卡";
				}else if(info.getType().equals((byte)3)){
					typeName = "翼支付";
				}else{
					typeName = "";
				}
				
				i++;
				// Null agent and merchant names are written as empty fields, but the numeric
				// fields call toString and throw on null. Names are written as-is, so a comma
				// inside one shifts the remaining columns.
				bw.append(String.valueOf(i)).append(",")
					.append(info.getAgentName()==null?"":info.getAgentName()).append(",")
					.append(info.getMerchantName()==null?"":info.getMerchantName()).append(",")
					.append(info.getTotalPrice().toString()).append(",")
					.append(info.getTotalRefundPrice().toString()).append(",")
					.append(info.getEffectiveAmount().toString()).append(",")
					.append(info.getTotalCount().toString()).append(",")
					.append(info.getTotalRefundCount().toString()).append(",")
					.append(info.getRealPayAmount().toString()).append(",")
					.append(info.getDiscountAmount().toString()).append(",")
					.append(info.getTotalProrata().toString()).append(",")
					.append(typeName).append(",")
					.append("\r");
			}
		} catch (IOException e) {
			// A write failure is printed and passed on. The finally block still closes the
			// writers.
			e.printStackTrace();
			throw e;
		} finally{
			// Closing the BufferedWriter flushes the buffered text and closes the stream chain
			// down to out; the following osw.close finds it already closed.
			bw.close();
			osw.close();
		}
		
	}
}
