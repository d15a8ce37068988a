/*
 * Serves a merchant's search, detail and CSV export endpoints under /lbf by building conditions
 * and delegating to LBFQuery. Every call is scoped to the user id that getUserId reads from the
 * session. Search and export build their condition the same way: copy paging, copy same-named
 * request properties, then set the merchant user id. The detail endpoint reshapes one flat DTO
 * into a response with nested contract, order and repayment sections.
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
import com.brivitra.payment.query.lebaifen.LBFQuery;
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
public class LBFQueryController extends BaseController {

    @Autowired
    private LBFQuery lbfQuery;

    @RequestMapping(value = "/order/search", produces = {"application/json"})
    @ResponseBody
    @Login
    @Permissions("016002")
    public Response orderSearch(HttpSession httpSession, @RequestBody LBFListRequest lbfListRequest) throws Exception {
        LBFListCondition lbfListCondition = new LBFListCondition();
        PageUtils.copyPage(lbfListCondition, lbfListRequest.getPage());
        // Spring's copyProperties copies every readable source property to a writable target
        // property of the same name and compatible type; properties without a match are skipped.
        BeanUtils.copyProperties(lbfListRequest,lbfListCondition);
        // Set after the bean copy, so the session user replaces any same-named value copied from
        // the request body.
        lbfListCondition.setMerchantUserId(getUserId(httpSession));
        PagingResult<LBFListDTO> pagingResult = lbfQuery.lbfList(lbfListCondition);
        // The list items go into the response under the key "lbfListDto", alongside the paging
        // data from the request page and the result.
        return ResponseUtils.successPage(lbfListRequest.getPage(), pagingResult, "lbfListDto", pagingResult.getItems());
    }

    @RequestMapping(value = "/order/info", produces = {"application/json"})
    @ResponseBody
    @Login
    @Permissions("016003")
    public Response orderInfo(HttpSession httpSession, Long id) throws Exception {
        // The session user id goes with the id, so the lookup is tied to the caller, not just the
        // order id.
        LBFInfoDTO lbfInfoDTO = lbfQuery.orderInfo(getUserId(httpSession),id);
        LBFInfoReponse lbfInfoReponse = new LBFInfoReponse();
        lbfInfoReponse.setId(lbfInfoDTO.getId());
        LBFInfoReponse.ContractInfo contractInfo = new LBFInfoReponse.ContractInfo();
        contractInfo.setContractNumber(lbfInfoDTO.getContractsCode());
        contractInfo.setStatusText(lbfInfoDTO.getContractsStateText());
        LBFInfoReponse.OrderInfo orderInfo = new LBFInfoReponse.OrderInfo();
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
        // These fields are renamed on the way out: sumAmount becomes repaymentAmount, sumTerms
        // becomes repaymentPeriod and remainAmount becomes noRepaymentAmount.
        repaymentInfo.setRepaymentAmount(lbfInfoDTO.getSumAmount());
        repaymentInfo.setRepaymentPeriod(lbfInfoDTO.getSumTerms());
        repaymentInfo.setNoRepaymentAmount(lbfInfoDTO.getRemainAmount());
        lbfInfoReponse.setContractInfo(contractInfo);
        lbfInfoReponse.setRepaymentInfo(repaymentInfo);
        lbfInfoReponse.setOrderInfo(orderInfo);
        return ResponseUtils.success(lbfInfoReponse);
    }

    @RequestMapping(value = "/order/export", produces = {"application/json"})
    @Login
    @Permissions("016012")
    public void orderExport(HttpSession httpSession, HttpServletResponse response,LBFListRequest lbfListRequest) throws Exception{
        OutputStream os = response.getOutputStream();

        String title = "乐百分订单";

        // Percent-encodes the non-ASCII title as UTF-8 so the Content-disposition header carries
        // only ASCII.
        title = URLEncoder.encode(title, "UTF-8");

        response.setHeader("Content-Type", "application/force-download");
        response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", title + ".csv"));
        // This replaces the Content-Type set two lines above, so the response is sent as
        // application/csv with UTF-8.
        response.setContentType("application/csv;charset=utf-8");
        // Any paging sent by the client is replaced: the export asks for page 1 with 50000 rows
        // per page.
        Page page = new Page();
        page.setEveryPageCount(50000);
        page.setPageNO(1);
        lbfListRequest.setPage(page);
        LBFListCondition lbfListCondition = new LBFListCondition();
        PageUtils.copyPage(lbfListCondition, lbfListRequest.getPage());
        BeanUtils.copyProperties(lbfListRequest,lbfListCondition);
        lbfListCondition.setMerchantUserId(getUserId(httpSession));
        // Headers are all set before this call writes the CSV, since they cannot change once
        // output is committed.
        lbfQuery.exportOrder(lbfListCondition,os);
    }
}
