/*
 * Serves merchant order search, order detail and CSV export under /lbf/order/manager, reading all
 * data through LBFQueryManager. Every query is scoped by the session user's id from getUserId,
 * which BaseController supplies. Search and export build an LBFListCondition in the same order:
 * paging first, then request properties, then the session user id, so the last step always
 * overrides the request. Export replaces the client's paging with one page of 50,000 rows and lets
 * the query write straight to the response stream, while detail reshapes a flat DTO into nested
 * contract, order and repayment sections.
 */
package com.brivitra.merchant.controller.pay.lfb;

import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.request.Page;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.request.pay.lbf.LBFListRequest;
import com.brivitra.merchant.response.pay.lbf.LBFInfoReponse;
import com.brivitra.payment.query.lebaifen.LBFQueryManager;
import com.brivitra.payment.query.lebaifen.condition.LBFListCondition;
import com.brivitra.payment.query.lebaifen.dto.LBFInfoDTO;
import com.brivitra.payment.query.lebaifen.dto.LBFListDTO;

import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/lbf")
public class LBFQueryManagerController extends BaseController {

    /**
     * Injected by Spring; the one data source for all three handlers.
     */
    @Autowired
    private LBFQueryManager lbfQueryManager;

    /**
     * The JSON body carries both the filters and the Page; that same Page is passed back into the
     * response's paging data.
     */
    @RequestMapping(value = "/order/manager/search", produces = {"application/json"})
    @ResponseBody
    @Login
    @Permissions("016004")
    public Response orderSearch(HttpSession httpSession, @RequestBody LBFListRequest lbfListRequest) throws Exception {
        LBFListCondition lbfListCondition = new LBFListCondition();
        // Paging values come from the request's Page before the filter fields are copied.
        PageUtils.copyPage(lbfListCondition, lbfListRequest.getPage());
        BeanUtils.copyProperties(lbfListRequest,lbfListCondition);
        lbfListCondition.setMerchantUserId(getUserId(httpSession));
        // The condition's paging and filters decide which slice of rows comes back.
        PagingResult<LBFListDTO> pagingResult = lbfQueryManager.lbfList(lbfListCondition);
        // Items appear in the response under "lbfListDto".
        return ResponseUtils.successPage(lbfListRequest.getPage(), pagingResult, "lbfListDto", pagingResult.getItems());
    }

    @RequestMapping(value = "/order/manager/info", produces = {"application/json"})
    @ResponseBody
    @Login
    @Permissions("016005")
    public Response orderInfo(HttpSession httpSession, Long id) throws Exception {
        // Scoped to the session user as well as the order id.
        LBFInfoDTO lbfInfoDTO = lbfQueryManager.orderInfo(getUserId(httpSession),id);
        LBFInfoReponse lbfInfoReponse = new LBFInfoReponse();
        // Copies the flat DTO into three nested sections of the response.
        lbfInfoReponse.setId(lbfInfoDTO.getId());
        LBFInfoReponse.ContractInfo contractInfo = new LBFInfoReponse.ContractInfo();
        // contractsCode becomes contractNumber and contractsStateText becomes statusText; only
        // these two fields fill the contract section.
        contractInfo.setContractNumber(lbfInfoDTO.getContractsCode());
        contractInfo.setStatusText(lbfInfoDTO.getContractsStateText());
        LBFInfoReponse.OrderInfo orderInfo = new LBFInfoReponse.OrderInfo();
        // Only the order number is renamed (lbfOrderNumber to orderNumber); the remaining order
        // fields keep their DTO names.
        orderInfo.setOrderNumber(lbfInfoDTO.getLbfOrderNumber());
        orderInfo.setOrderAmount(lbfInfoDTO.getOrderAmount());
        orderInfo.setMerchantPoundage(lbfInfoDTO.getMerchantPoundage());
        orderInfo.setMerchantSettlement(lbfInfoDTO.getMerchantSettlement());
        orderInfo.setPeriods(lbfInfoDTO.getPeriods());
        orderInfo.setStatus(lbfInfoDTO.getStatus());
        orderInfo.setStatusText(lbfInfoDTO.getStatusText());
        orderInfo.setCreateTime(lbfInfoDTO.getCreateTime());
        orderInfo.setReceiptTime(lbfInfoDTO.getReceiptTime());
        orderInfo.setRefundTime(lbfInfoDTO.getRefundTime());
        orderInfo.setRefundAmount(lbfInfoDTO.getRefundAmount());
        orderInfo.setRefundStateText(lbfInfoDTO.getRefundStateText());
        orderInfo.setRefundState(lbfInfoDTO.getRefundState());
        LBFInfoReponse.RepaymentInfo repaymentInfo = new LBFInfoReponse.RepaymentInfo();
        // Names change here: sumAmount maps to repaymentAmount, sumTerms to repaymentPeriod, and
        // remainAmount to noRepaymentAmount.
        repaymentInfo.setRepaymentAmount(lbfInfoDTO.getSumAmount());
        repaymentInfo.setRepaymentPeriod(lbfInfoDTO.getSumTerms());
        repaymentInfo.setNoRepaymentAmount(lbfInfoDTO.getRemainAmount());
        // The sections are attached after they are filled; because they are separate objects, the
        // order of these three setters does not change the result.
        lbfInfoReponse.setContractInfo(contractInfo);
        lbfInfoReponse.setRepaymentInfo(repaymentInfo);
        lbfInfoReponse.setOrderInfo(orderInfo);
        return ResponseUtils.success(lbfInfoReponse);
    }

    @RequestMapping(value = "/order/manager/export", produces = {"application/json"})
    @Login
    @Permissions("016013")
    public void orderExport(HttpSession httpSession, HttpServletResponse response,LBFListRequest lbfListRequest) throws Exception{
        // Taking the stream does not send anything yet, so the headers set below still take
        // effect.
        OutputStream os = response.getOutputStream();

        String title = "乐百分订单";

        // URL-encoding makes the non-ASCII title ASCII-only before it goes into
        // Content-disposition.
        title = URLEncoder.encode(title, "UTF-8");

        // setContentType two lines down sets this same header again, so the value sent is
        // application/csv;charset=utf-8.
        response.setHeader("Content-Type", "application/force-download");
        // The filename is the percent-encoded title followed by ".csv".
        response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", title + ".csv"));
        response.setContentType("application/csv;charset=utf-8");
        Page page = new Page();
        // A single first page holds at most 50,000 rows. Whatever page the request held is
        // discarded.
        page.setEveryPageCount(50000);
        page.setPageNO(1);
        // Put on the request so copyPage can take it from there.
        lbfListRequest.setPage(page);
        // The condition is built in the same order as in orderSearch, so paging, then filters,
        // then the session user id.
        LBFListCondition lbfListCondition = new LBFListCondition();
        PageUtils.copyPage(lbfListCondition, lbfListRequest.getPage());
        // Copies matching properties from the request into the condition after paging is set.
        BeanUtils.copyProperties(lbfListRequest,lbfListCondition);
        // Runs after copyProperties, so any merchantUserId from the request is overwritten by the
        // session user's id.
        lbfListCondition.setMerchantUserId(getUserId(httpSession));
        // The query writes the CSV rows directly to the response stream.
        lbfQueryManager.exportOrder(lbfListCondition,os);
    }
}
