/*
 * Serves order-flow endpoints under /manager-order: JSON search, order detail, note saving, CSV
 * export and an app search bound from form parameters. Search and detail go through PayOrderQuery,
 * and the controller then enriches the results. Every listed order gets an exception flag from
 * orderIsException. Detail also converts the refund records, looks up their score streams through
 * MbrScoreStreamQuery, and attaches per-refund and total refund scores. Note saving and app search
 * hand straight off to MerchantManagerOrderCommonService, and export streams CSV into the servlet
 * response.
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
import com.brivinia.merchant.VO.MerchantPayOrderNoteVO;
import com.brivinia.merchant.service.MerchantManagerOrderCommonService;
import com.brivinia.partner.platform.model.AgentOrderRefund;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description: 门店经理-流水
 */
@Controller
@RequestMapping("/manager-order")
public class MerchantManagerOrderCommonController extends BaseController {

    /**
     * This service is used only by saveOrderNote and the app search.
     */
    @Autowired
    private MerchantManagerOrderCommonService merchantManagerOrderCommonService;
    /**
     * Used for the JSON search, detail, the exception flag and CSV export.
     */
    @Autowired
    private PayOrderQuery payOrderQuery;

    /**
     * Used only by orderInfo to look up score streams by refund order number.
     */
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
    @Permissions("0301")
    public Response orderSearch(
    		HttpSession session,
            @RequestBody MerchantOrderPayCommonVO form) throws Exception {
        Response response = new Response(false);
        // The list in this result is rebuilt below instead of being returned as is, so that each
        // row can carry an exception flag.
        MerchantOrderPayCommonVO merchantOrderPayCommonVO = payOrderQuery.managerOrderSearch(this.getUserId(session), form);
        List<MerchantOrderPayCommon> merchantOrderPayCommons = new ArrayList<>();
        // A null list becomes an empty one at the setList below, so clients always receive a list;
        // for example, a search with no matches yields [] rather than null.
        if (merchantOrderPayCommonVO.getList() != null){
            merchantOrderPayCommonVO.getList().forEach(item -> {
                MerchantOrderPayCommon merchantOrderPayCommon = new MerchantOrderPayCommon();
                // copyProperties copies same-named properties from the query row into a fresh
                // MerchantOrderPayCommon, which then gets the flag.
                BeanUtils.copyProperties(item,merchantOrderPayCommon);
                // There is one orderIsException call per row, so a page of 20 orders makes 20
                // extra lookups.
                merchantOrderPayCommon.setOrderException(payOrderQuery.orderIsException(new PayOrderId(item.getId())));
                merchantOrderPayCommons.add(merchantOrderPayCommon);
            });
        }
        merchantOrderPayCommonVO.setList(merchantOrderPayCommons);
        response.setData(merchantOrderPayCommonVO);
        response.setSuccess(true);
        return response;
    }

    /**
     * 订单信息
     *
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/info", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0302")
    public Response orderInfo(HttpSession session,
    		Long id) throws Exception {
        Response response = new Response(false);
        // The detail uses orderInfoCommon with the session user id. The DTO and refund list it
        // returns are adjusted in place below.
        MerchantOrderPayCommonVO result = payOrderQuery.orderInfoCommon(this.getUserId(session), id);
        MerchantOrderPayCommon merchantPayOrderCommon = result.getDto();
        // The exception flag is computed the same way as in the search list, from the order's own
        // id.
        merchantPayOrderCommon.setOrderException(payOrderQuery.orderIsException(new PayOrderId(merchantPayOrderCommon.getId())));
        List<AgentOrderRefund> orderRefunds = result.getRefundOrderList();
        // Refund enrichment runs only when refund records exist. With none, the refund score and
        // the sub-list stay as the query returned them.
        if (!CollectionUtils.isEmpty(orderRefunds)) {
            // The refunds are converted into AgentOrderRefundSub objects so they can carry a
            // score. The inner emptiness check skips the work if the conversion yields nothing.
            List<AgentOrderRefundSub> orderRefundSubs = CJBeanUtils.convertCollection(orderRefunds, AgentOrderRefundSub.class);
            if (!CollectionUtils.isEmpty(orderRefundSubs)){
                List<String> orderRefundNumberList = orderRefundSubs.stream().map(s -> s.getRefundOrderNumber()).collect(Collectors.toList());
                // All refund numbers are fetched in one batched lookup instead of one query per
                // refund.
                List<ScoreStreamDTO> scoreStreamDTOS = mbrScoreStreamQuery.queryScoreStreamWithRefundNumberList(orderRefundNumberList);
                // Streams are indexed by refund number. HashMap.put keeps only the last stream
                // when two streams share a number, and 8 is just the starting capacity.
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
                // The total is summed over every returned stream, not over the map, so every
                // stream counts even where two share a refund number. For example, streams R1→5
                // and R2→3 give 8.
                long totalRefundScore = scoreStreamDTOS.stream().mapToLong(s -> s.getScore()).sum();
                merchantPayOrderCommon.setRefundScore(totalRefundScore);
                // The scored sub-list is set next to the original refund list, which is left
                // untouched.
                result.setRefundOrderListSub(orderRefundSubs);
            }
        }
        // This re-attaches the same object taken from getDto, which now carries the flag and the
        // total refund score.
        result.setDto(merchantPayOrderCommon);
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 流水备注保存
     *
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/saveOrderNote", produces = "application/json")
    @Login
    @ResponseBody
    public Response saveOrderNote(
            @RequestBody MerchantPayOrderNoteVO form) throws Exception {
        Response response = new Response(false);
        // No session is read and only the form is passed, so no user id reaches the service from
        // this endpoint. It has @Login but no @Permissions.
        merchantManagerOrderCommonService.saveOrderNote(form);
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
	@Permissions("0309")
    public void businessExport(
    		HttpSession session,
            HttpServletResponse response,
            MerchantOrderPayCommonVO form) throws Exception {
        // The stream is obtained first, but nothing is written until businessExport runs, so the
        // headers set below still take effect.
        OutputStream out = response.getOutputStream();
        String fileName = "流水";
        // The non-ASCII file name is percent-encoded as UTF-8 so that it can sit inside the
        // Content-disposition header.
        fileName = URLEncoder.encode(fileName, "UTF-8");
        response.setHeader("Content-Type", "application/force-download");
        response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
        // setContentType replaces the Content-Type header set two lines above, so the response
        // goes out as application/csv with UTF-8.
        response.setContentType("application/csv;charset=utf-8");
        // The CSV is written straight into the response body. The method is void and lacks
        // @ResponseBody, so nothing else is rendered.
        payOrderQuery.businessExport(getUserId(session),out, form);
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
    @Permissions("0301")
    public Response orderSearchByAPP(
            HttpSession session,MerchantPayOrderCommonVO form) throws Exception {
        Response response = new Response(false);
        // The form is bound from request parameters, not from a JSON body. This search goes
        // through the service rather than through PayOrderQuery, so rows get no exception flag
        // here.
        response.setData(merchantManagerOrderCommonService.managerOrderSearch(this.getUserId(session), form));
        response.setSuccess(true);
        return response;
    }
}
