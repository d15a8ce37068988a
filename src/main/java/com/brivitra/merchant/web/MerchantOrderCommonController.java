/*
 * Handles brand and store order-flow requests under /order: search, detail, CSV export and an app
 * search. Search and export go through MerchantOrderCommonService. Detail comes from
 * PayOrderQuery.orderInfo and is enriched here with an exception flag, a store-name fallback from
 * the logged-in user, per-refund and total refund scores from MbrScoreStreamQuery, and a summed
 * refund amount. Every handler takes the user id from the session, and no state is held between
 * requests.
 */
package com.brivitra.merchant.web;

import com.brivitra.commons.CJBeanUtils;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.member.query.MbrScoreStreamQuery;
import com.brivitra.member.query.dto.ScoreStreamDTO;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.payment.query.order.PayOrderQuery;
import com.brivitra.payment.query.order.dto.merchant.order.AgentOrderRefundSub;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommon;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommonVO;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.service.MerchantOrderCommonService;
import com.brivinia.partner.platform.model.AgentOrderRefund;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description: 品牌商-门店-流水
 */

@Controller
@RequestMapping("/order")
public class MerchantOrderCommonController extends BaseController {

	@Autowired
	private MerchantOrderCommonService merchantOrderCommonService;

	@Autowired
	private PayOrderQuery payOrderQuery;

	@Autowired
	private MbrScoreStreamQuery mbrScoreStreamQuery;


	/**
	 * 流水搜索列表
	 *
	 * @throws Exception
	 */
	@RequestMapping(value = "/search", produces = "application/json")
	@ResponseBody
	@Login
	@Permissions("1301")
	public Response orderSearch(
			HttpSession session,
			@RequestBody MerchantPayOrderCommonVO form) throws Exception {
		Response response = new Response(false);
		// The result is returned as the service builds it, so rows here get no exception flag from
		// the controller.
		response.setData(merchantOrderCommonService.orderSearch(this.getUserId(session), form));
		response.setSuccess(true);
		return response;
	}

	/**
	 * 查看订单信息
	 *
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/info", produces = "application/json")
	@ResponseBody
	@Login
	@Permissions("1302")
	public Response orderInfo(HttpSession session, Long id) throws Exception {
		Response response = new Response(false);
		// The detail comes from orderInfo, not from the orderInfoCommon call used by the manager
		// controller, and it is adjusted in place below.
		MerchantOrderPayCommonVO result = payOrderQuery.orderInfo(this.getUserId(session), id);
		MerchantOrderPayCommon merchantOrderPayCommon = result.getDto();
		merchantOrderPayCommon.setOrderException(payOrderQuery.orderIsException(new PayOrderId(merchantOrderPayCommon.getId())));
		// A missing store name falls back to the session user's merchant name, so the detail never
		// shows a null store for the caller.
		if (result.getDto().getStoreName() == null) {
			merchantOrderPayCommon.setStoreName(getUser(session).getMerchantName());
		}
		List<AgentOrderRefund> orderRefunds = result.getRefundOrderList();
		if (!CollectionUtils.isEmpty(orderRefunds)) {
			// The refunds are converted into AgentOrderRefundSub so that each can carry its own
			// score. If the conversion yields nothing, the whole block is skipped.
			List<AgentOrderRefundSub> orderRefundSubs = CJBeanUtils.convertCollection(orderRefunds, AgentOrderRefundSub.class);
			if (!CollectionUtils.isEmpty(orderRefundSubs)){
				List<String> orderRefundNumberList = orderRefundSubs.stream().map(s -> s.getRefundOrderNumber()).collect(Collectors.toList());
				List<ScoreStreamDTO> scoreStreamDTOS = mbrScoreStreamQuery.queryScoreStreamWithRefundNumberList(orderRefundNumberList);
				// Streams are indexed by refund number, and with HashMap.put a later stream
				// replaces an earlier one that has the same number.
				Map<String,ScoreStreamDTO> map = new HashMap<>(8);
				scoreStreamDTOS.forEach(s -> {
					ScoreStreamDTO dto =  map.put(s.getOrderRefundNum(),s);
				});
				orderRefundSubs.forEach(r ->{
					// refunds without a score stream keep no refund score
					ScoreStreamDTO scoreStream = map.get(r.getRefundOrderNumber());
					if (scoreStream != null) {
						r.setRefundScore(scoreStream.getScore());
					}
				});
				// The sum runs over all returned streams, so streams R1→5 and R2→3 give a total of
				// 8.
				long totalRefundScore = scoreStreamDTOS.stream().mapToLong(s -> s.getScore()).sum();
				merchantOrderPayCommon.setRefundScore(totalRefundScore);
				result.setRefundOrderListSub(orderRefundSubs);
				// The amount is summed over the original refund records starting from
				// BigDecimal.ZERO, so 10.00 and 2.50 give 12.50. It is set only in this branch, so
				// an order without refunds keeps the amount the query returned.
				merchantOrderPayCommon.setRefundAmount(orderRefunds.stream().map(AgentOrderRefund::getRefundAmount).reduce(BigDecimal.ZERO,BigDecimal::add));
			}
		}
		result.setDto(merchantOrderPayCommon);
		response.setData(result);
		response.setSuccess(true);
		return response;
	}

	/**
	 * 下载订单记录
	 *
	 * @throws Exception
	 */
	@RequestMapping(value = "/business/export", produces = "application/json")
	@Login
	@Permissions("1309")
	public void businessExport(HttpSession session, HttpServletResponse response,
			MerchantPayOrderCommonVO form) throws Exception {
		// The stream is obtained before the headers, which is fine because nothing is written to
		// it until the service call.
		OutputStream out = response.getOutputStream();
		String fileName = "流水";
		// The non-ASCII name is percent-encoded as UTF-8 so that it fits in the
		// Content-disposition header.
		fileName = URLEncoder.encode(fileName, "UTF-8");
		response.setHeader("Content-Type", "application/force-download");
		response.setHeader("Content-disposition",
				String.format("attachment; filename=\"%s\"", fileName + ".csv"));
		response.setContentType("application/csv;charset=utf-8");
		// The service writes the CSV straight into the response body. The method is void and lacks
		// @ResponseBody, so no JSON follows.
		merchantOrderCommonService.businessExport(getUserId(session), out, form);
	}

	/**
	 * App移动端条件查询流水
	 * 
	 * @param session
	 * @param form
	 * @throws Exception
	 */
	@RequestMapping(value = "/app/search", produces = "application/json")
	@ResponseBody
	@Login
	@Permissions("1310")
	public Response orderSearchByAPP(HttpSession session, MerchantPayOrderCommonVO form) throws Exception {
		Response response = new Response(false);
		// This is the same call as the JSON search, but the form is bound from request parameters
		// and guarded by a different permission code.
		response.setData(merchantOrderCommonService.orderSearch(this.getUserId(session), form));
		response.setSuccess(true);
		return response;
	}
}
