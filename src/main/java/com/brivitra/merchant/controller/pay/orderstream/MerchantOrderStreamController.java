/*
 * Serves the merchant side of payment stream reporting: per-store totals, a paged per-order
 * listing, one order's full detail, and two CSV downloads. Each handler copies request fields into
 * a query condition, then sets the merchant user id from the session, so the session value, not a
 * request field, sets the merchant scope. Listing handlers turn result DTOs into responses through
 * a callback that adds display text and uses the session user's merchant name when a store or
 * employee name is missing. Download handlers set file headers on the servlet response and pass
 * its output stream to a query object that writes the rows.
 */
package com.brivitra.merchant.controller.pay.orderstream;

import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.domain.payment.model.orderPay.model.OrderPay;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.request.pay.orderstream.MerchantDetailsRequest;
import com.brivitra.merchant.request.pay.orderstream.MerchantStreamExportRequest;
import com.brivitra.merchant.request.pay.orderstream.OrderCountTime;
import com.brivitra.merchant.request.pay.orderstream.OrderRequest;
import com.brivitra.merchant.request.pay.orderstream.OrderStreamUserCountRequest;
import com.brivitra.merchant.response.pay.orderstream.AliOrderResponse;
import com.brivitra.merchant.response.pay.orderstream.BestPayOrderResponse;
import com.brivitra.merchant.response.pay.orderstream.MerchantOrderDetailsResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderDetailResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderPayDetailResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderStreamByStoreResponse;
import com.brivitra.merchant.response.pay.orderstream.RefundOrderResponse;
import com.brivitra.merchant.response.pay.orderstream.WxOrderResponse;
import com.brivitra.payment.query.order.PayOrderQuery;
import com.brivitra.payment.query.orderstream.ManagerOrderStreamQuery;
import com.brivitra.payment.query.orderstream.MerchantOrderStreamQuery;
import com.brivitra.payment.query.orderstream.OrderStreamQuery;
import com.brivitra.payment.query.orderstream.condition.ManagerStreamDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.MerchantExportCondition;
import com.brivitra.payment.query.orderstream.condition.OrderDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.OrderStreamConversionCondition;
import com.brivitra.payment.query.orderstream.dto.MerchantOrderDTO;
import com.brivitra.payment.query.orderstream.dto.MerchantStoreCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderDetailDTO;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:   商户管理员流水明细
 */
@RestController
@RequestMapping("/order-stream")
public class MerchantOrderStreamController extends BaseController {

    /**
     * Used by storeDetails and by both download handlers; the store-count handler uses
     * orderStreamQuery instead.
     */
    @Autowired
    private MerchantOrderStreamQuery merchantOrderStreamQuery;

    /**
     * Used only by orderDetails, to load one order together with its refund and channel records.
     */
    @Autowired
    private ManagerOrderStreamQuery managerOrderStreamQuery;

    /**
     * Used only by storeCount.
     */
    @Autowired
    private OrderStreamQuery orderStreamQuery;

    /**
     * Asked once per order whether that order counts as an exception, from storeDetails for each
     * listed row and from orderDetails for the single order.
     */
    @Autowired
    private PayOrderQuery payOrderQuery;

    /**
     * 商户端门店统计
     */
    @RequestMapping(value = "/merchant/store-count", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22104")
    public Response storeCount(HttpSession httpSession, @RequestBody OrderStreamUserCountRequest orderStreamUserCountRequest) throws Exception {
        // Request fields are copied first and the paging values after, so copyPage takes its
        // values from the request's page object.
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        BeanUtils.copyProperties(orderStreamUserCountRequest, orderStreamConversionCondition);
        PageUtils.copyPage(orderStreamConversionCondition, orderStreamUserCountRequest.getPage());
        // Set after both copies, so a merchantUserId field carried in the request body cannot
        // replace the session value.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        PagingResult<MerchantStoreCountDTO> result = orderStreamQuery.storeCount(orderStreamConversionCondition);

        // Read once before the conversion, so every row in the page reuses the same merchant name.
        String merchantName = getUser(httpSession).getMerchantName();

        // The callback receives each DTO with its converted response; it only handles rows with no
        // store name, which are shown under the merchant's name.
        List<OrderStreamByStoreResponse> repList = com.brivitra.commons.BeanUtils.convertCollection(result.getItems(), OrderStreamByStoreResponse.class, (dto, response) -> {
            if (dto.getStoreName() == null) {
                response.setStoreName(merchantName);
            }
        });
        // The page request, the paging result and the converted rows are wrapped together under
        // the key storeCount.
        return ResponseUtils.successPage(orderStreamUserCountRequest.getPage(), result, "storeCount", repList);
    }


    /**
     * 门店明细统计
     */
    @RequestMapping(value = "/merchant/store-details", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22105")
    public Response storeDetails(HttpSession httpSession, @RequestBody MerchantDetailsRequest merchantDetailsRequest) throws Exception {
        // Here paging is copied before the request properties, the reverse of storeCount.
        ManagerStreamDetailsCondition condition = new ManagerStreamDetailsCondition();
        PageUtils.copyPage(condition, merchantDetailsRequest.getPage());
        BeanUtils.copyProperties(merchantDetailsRequest, condition);
        // Set last so the session user, not the request, limits the listing to this merchant.
        condition.setMerchantUserId(getUserId(httpSession));
        PagingResult<MerchantOrderDTO> pagingResult = merchantOrderStreamQuery.findOrderStreamDetails(condition);
        List<MerchantOrderDetailsResponse> repList = com.brivitra.commons.BeanUtils.convertCollection(pagingResult.getItems(), MerchantOrderDetailsResponse.class, (dto, response) -> {
            // The numeric status is turned into its display name through the OrderPay.Status
            // lookup.
            response.setStatusText(OrderPay.Status.getStatus(dto.getStatus()).getName());
            // The boxed pay entry code is unboxed and looked up in PayEntry to give its display
            // name.
            response.setPayEntryText(PayEntry.getPayEntry(dto.getPayEntry().intValue()).name);
            // One lookup per row, so a page of 20 rows makes 20 calls to payOrderQuery.
            response.setOrderException(payOrderQuery.orderIsException(new PayOrderId(dto.getOrderId())));
            if (dto.getStoreName() == null) {
                // Unlike storeCount, the session user is read again for each row that needs the
                // fallback.
                response.setStoreName(getUser(httpSession).getMerchantName());
            }
            // An employee name that is an empty string is shown as the merchant name.
            if (dto.getRealName().isEmpty()) {
                response.setRealName(getUser(httpSession).getMerchantName());
            }
        });
        return ResponseUtils.successPage(merchantDetailsRequest.getPage(), pagingResult, "storeDetails", repList);
    }

    /**
     * 流水详情
     */
    @RequestMapping(value = "/merchant/order-details", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22106")
    public Response orderDetails(HttpSession httpSession, @RequestBody OrderRequest orderRequest) throws Exception {
        OrderDetailsCondition condition = new OrderDetailsCondition();
        BeanUtils.copyProperties(orderRequest, condition);
        // The order number is set again explicitly after the general property copy.
        condition.setOrderNumber(orderRequest.getOrderNumber());
        // Set after the copy so the detail lookup is scoped to the session's merchant user.
        condition.setMerchantUserId(getUserId(httpSession));
        // When this returns null, the handler still answers success with an empty response object.
        OrderDetailDTO orderDetailDTO = managerOrderStreamQuery.orderDetails(condition);
        OrderDetailResponse orderDetailResponse = new OrderDetailResponse();
        //merchantName默认店铺名称
        if (orderDetailDTO != null) {
            // Each part of the detail is optional; a missing part leaves the matching response
            // field unset.
            if (!Objects.equals(orderDetailDTO.getRefundOrderDTOS(), null)) {
                // The callback is empty, so each refund response holds only the properties copied
                // from its DTO.
                List<RefundOrderResponse> repList = com.brivitra.commons.BeanUtils.convertCollection(orderDetailDTO.getRefundOrderDTOS(), RefundOrderResponse.class, (refundOrderDto, response) -> {
                });
                orderDetailResponse.setRefundOrder(repList);
            }
            if (!Objects.equals(orderDetailDTO.getALiOrderDTO(), null)) {
                AliOrderResponse aliOrderResponse = new AliOrderResponse();
                BeanUtils.copyProperties(orderDetailDTO.getALiOrderDTO(), aliOrderResponse);
                orderDetailResponse.setAliOrder(aliOrderResponse);
            }
            if (!Objects.equals(orderDetailDTO.getWxOrderDTO(), null)) {
                WxOrderResponse wxOrderResponse = new WxOrderResponse();
                BeanUtils.copyProperties(orderDetailDTO.getWxOrderDTO(), wxOrderResponse);
                orderDetailResponse.setWxOrder(wxOrderResponse);
            }
            if (!Objects.equals(orderDetailDTO.getOrderPayDetailDTO(), null)) {
                // The exception check below reads the id from this response, so the id must
                // already be copied by property name.
                OrderPayDetailResponse orderPayDetailResponse = new OrderPayDetailResponse();
                BeanUtils.copyProperties(orderDetailDTO.getOrderPayDetailDTO(), orderPayDetailResponse);
                //异常订单处理
                orderPayDetailResponse.setOrderException(payOrderQuery.orderIsException(new PayOrderId(orderPayDetailResponse.getId())));
                //门店名称问题处理
                if (orderDetailDTO.getOrderPayDetailDTO().getStoreName() == null) {
                    // A null store name falls back to the merchant name, as in the listing
                    // handlers.
                    orderPayDetailResponse.setStoreName(getUser(httpSession).getMerchantName());
                }
                //创建员工名称
                if (orderDetailDTO.getOrderPayDetailDTO().getRealName() == null) {
                    // Here only a null employee name triggers the fallback, while storeDetails
                    // tests for an empty string.
                    orderPayDetailResponse.setRealName(getUser(httpSession).getMerchantName());
                }
                orderDetailResponse.setOrderPayDetail(orderPayDetailResponse);
            }
            // The best-pay part is copied the same way as the Alipay and WeChat parts.
            if (!Objects.equals(orderDetailDTO.getBestPayDTO(), null)) {
                BestPayOrderResponse bestPayOrderResponse = new BestPayOrderResponse();
                BeanUtils.copyProperties(orderDetailDTO.getBestPayDTO(), bestPayOrderResponse);
                orderDetailResponse.setBestPayOrder(bestPayOrderResponse);
            }
        }
        // All parts found above are returned together in one success response.
        return ResponseUtils.success(orderDetailResponse);
    }

    /**
     * 门店统计导出
     */
    @RequestMapping(value = "/merchant/store-export", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22107")
    public void storeExport(HttpSession httpSession, HttpServletResponse response,
                            OrderCountTime orderCountTime) throws Exception {

        // The stream is taken before any bytes are written, and the headers are set before the
        // query writes to it.
        OutputStream out = response.getOutputStream();
        String fileName = "门店流水统计";
        // URL-encoding turns the non-ASCII name into percent-encoded UTF-8 bytes so it can sit in
        // the header.
        fileName = URLEncoder.encode(fileName, "UTF-8");
        response.setHeader("Content-Type", "application/force-download");
        // The ".csv" suffix is added after encoding, so it stays literal in the quoted filename.
        response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
        // setContentType replaces the Content-Type header set two lines above, so the response is
        // sent as application/csv with UTF-8.
        response.setContentType("application/csv;charset=utf-8");
        //转换参数
        MerchantExportCondition condition = new MerchantExportCondition();
        // OrderCountTime has no @RequestBody, so its fields are bound from request parameters
        // rather than a JSON body.
        BeanUtils.copyProperties(orderCountTime, condition);
        condition.setMerchantUserId(getUserId(httpSession));
        // The query writes the CSV straight to the response stream; the handler returns nothing
        // itself.
        merchantOrderStreamQuery.storeExport(out, condition);
    }

    /**
     * 商户流水明细导出
     */
    @RequestMapping(value = "/merchant/orderDetails-export", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22108")
    public void orderDetailsExport(HttpSession httpSession, HttpServletResponse response,
                                   MerchantStreamExportRequest merchantStreamExportRequest) throws Exception {
        // In this handler the condition is built before the download headers are set, which does
        // not change the output.
        ManagerStreamDetailsCondition condition = new ManagerStreamDetailsCondition();
        BeanUtils.copyProperties(merchantStreamExportRequest, condition);
        // Request parameters are copied first, then the session user id is set, as in the other
        // handlers.
        condition.setMerchantUserId(getUserId(httpSession));

        OutputStream out = response.getOutputStream();
        String fileName = "商户流水明细统计";
        fileName = URLEncoder.encode(fileName, "UTF-8");
        response.setHeader("Content-Type", "application/force-download");
        response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
        response.setContentType("application/csv;charset=utf-8");
        // The argument order here is condition then stream, the reverse of storeExport.
        merchantOrderStreamQuery.orderDetailsExport(condition, out);
    }

}
