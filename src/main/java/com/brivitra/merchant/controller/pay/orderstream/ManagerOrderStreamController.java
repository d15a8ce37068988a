/*
 * JSON and CSV endpoints for a store manager's order-stream reports. Each endpoint copies request
 * fields into a query condition and stamps it with the merchant user id taken from the session. It
 * then runs ManagerOrderStreamQuery or OrderStreamQuery with that condition. The paged endpoints
 * convert the returned DTO page into response objects and wrap them with the caller's page info.
 * The order-detail endpoint assembles one response from whichever per-channel parts are present.
 * The two export endpoints set download headers and let the query write CSV straight into the
 * servlet output stream.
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
import com.brivitra.merchant.request.pay.orderstream.MerchantStreamExportRequest;
import com.brivitra.merchant.request.pay.orderstream.OrderCountTime;
import com.brivitra.merchant.request.pay.orderstream.OrderRequest;
import com.brivitra.merchant.request.pay.orderstream.OrderStreamDetailsRequest;
import com.brivitra.merchant.request.pay.orderstream.OrderStreamUserCountRequest;
import com.brivitra.merchant.response.pay.orderstream.AliOrderResponse;
import com.brivitra.merchant.response.pay.orderstream.BestPayOrderResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderDetailResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderPayDetailResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderStreamByQrcodeResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderStreamByStoreUserResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderStreamDetailsResponse;
import com.brivitra.merchant.response.pay.orderstream.RefundOrderResponse;
import com.brivitra.merchant.response.pay.orderstream.WxOrderResponse;
import com.brivitra.payment.query.order.PayOrderQuery;
import com.brivitra.payment.query.orderstream.ManagerOrderStreamQuery;
import com.brivitra.payment.query.orderstream.OrderStreamQuery;
import com.brivitra.payment.query.orderstream.condition.ManagerOrderStreamCountCondition;
import com.brivitra.payment.query.orderstream.condition.ManagerStreamDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.OrderDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.OrderStreamConversionCondition;
import com.brivitra.payment.query.orderstream.dto.OrderDetailDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamDetailsDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamQrcodeDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamUserCountDTO;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/order-stream")
public class ManagerOrderStreamController extends BaseController {
    /**
     * Backs the manager detail list, single-order detail and both CSV exports.
     */
    @Autowired
    private ManagerOrderStreamQuery managerOrderStreamQuery;
    /**
     * Backs the per-cashier and per-QR-code statistics.
     */
    @Autowired
    private OrderStreamQuery orderStreamQuery;
    /**
     * Used only to flag whether an order is in an exception state, once per listed or detailed
     * order.
     */
    @Autowired
    private PayOrderQuery payOrderQuery;

    /**
     * Per-cashier statistics for the caller's store, paged.
     */
    @RequestMapping(value = "/store/cashier-count", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("22204")
    public Response storeCashier(HttpSession httpSession, @RequestBody OrderStreamUserCountRequest orderStreamUserCountRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        // Copying runs before setMerchantUserId below, so a same-named field in the request body
        // cannot override the session user.
        BeanUtils.copyProperties(orderStreamUserCountRequest, orderStreamConversionCondition);
        PageUtils.copyPage(orderStreamConversionCondition, orderStreamUserCountRequest.getPage());
        // Scopes the query to the logged-in merchant user regardless of what the body contains.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        PagingResult<OrderStreamUserCountDTO> pagingResult = orderStreamQuery.storeCashier(orderStreamConversionCondition);
        // The callback is empty, so each response carries only what convertCollection copies from
        // the DTO.
        List<OrderStreamByStoreUserResponse> repList = com.brivitra.commons.BeanUtils.convertCollection(pagingResult.getItems(), OrderStreamByStoreUserResponse.class, (dto, response) -> {

        });
        // The converted list is placed in the page response under the key cashier, paired with the
        // request's page and the result's paging data.
        return ResponseUtils.successPage(orderStreamUserCountRequest.getPage(), pagingResult, "cashier", repList);
    }

    /**
     * 店员详情统计二维码
     */
    @RequestMapping(value = "/store/qrcode-count", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("22205")
    public Response storeQrcodeCount(HttpSession httpSession, @RequestBody OrderStreamUserCountRequest orderStreamUserCountRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        // Paging is copied before the properties here, the reverse of storeCashier. Any same-named
        // paging field in the request is therefore copied over what copyPage set.
        PageUtils.copyPage(orderStreamConversionCondition, orderStreamUserCountRequest.getPage());
        BeanUtils.copyProperties(orderStreamUserCountRequest, orderStreamConversionCondition);
        // Set last so the session user always wins over copied fields.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        PagingResult<OrderStreamQrcodeDTO> result = orderStreamQuery.storeQrcodeCount(orderStreamConversionCondition);
        List<OrderStreamByQrcodeResponse> repList = com.brivitra.commons.BeanUtils.convertCollection(result.getItems(), OrderStreamByQrcodeResponse.class, (dto, response) -> {

        });
        // Returned under the key qrCode.
        return ResponseUtils.successPage(orderStreamUserCountRequest.getPage(), result, "qrCode", repList);
    }

    /**
     * 店长详情
     */
    @RequestMapping(value = "/store/details", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("22206")
    public Response storeOrderSteamDetails(HttpSession httpSession, @RequestBody OrderStreamDetailsRequest orderStreamDetailsRequest) throws Exception {
        ManagerStreamDetailsCondition managerStreamDetailsCondition = new ManagerStreamDetailsCondition();
        PageUtils.copyPage(managerStreamDetailsCondition, orderStreamDetailsRequest.getPage());
        BeanUtils.copyProperties(orderStreamDetailsRequest, managerStreamDetailsCondition);
        managerStreamDetailsCondition.setMerchantUserId(getUserId(httpSession));
        // Returns a page of order-stream rows; each row is enriched below.
        PagingResult<OrderStreamDetailsDTO> pagingResult = managerOrderStreamQuery.findOrderStreamDetails(managerStreamDetailsCondition);
        List<OrderStreamDetailsResponse> repList = com.brivitra.commons.BeanUtils.convertCollection(pagingResult.getItems(), OrderStreamDetailsResponse.class, (orderStreamDetailsDTO, orderStreamDetailsResponse) -> {
            // Status code is resolved to its display name through OrderPay.Status.
            orderStreamDetailsResponse.setStatusText(OrderPay.Status.getStatus(orderStreamDetailsDTO.getStatus()).getName());
            // The pay entry is unboxed with intValue, so every row must carry a non-null pay entry
            // for this lookup to run.
            orderStreamDetailsResponse.setPayEntryText(PayEntry.getPayEntry(orderStreamDetailsDTO.getPayEntry().intValue()).name);
            // Calls payOrderQuery once per row, so a page of 20 rows makes 20 extra exception
            // checks.
            orderStreamDetailsResponse.setOrderException(payOrderQuery.orderIsException(new PayOrderId(orderStreamDetailsDTO.getOrderId())));
        });
        return ResponseUtils.successPage(orderStreamDetailsRequest.getPage(), pagingResult, "orderStreamDetails", repList);
    }

    /**
     * 订单流水详情
     */
    @RequestMapping(value = "/store/order-details", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("22207")
    public Response orderStreamOrderDetails(HttpSession httpSession,@RequestBody OrderRequest orderRequest) throws Exception {
        OrderDetailsCondition orderDetailsCondition = new OrderDetailsCondition();
        // Looks the order up by its number, limited to the logged-in merchant user.
        orderDetailsCondition.setOrderNumber(orderRequest.getOrderNumber());
        orderDetailsCondition.setMerchantUserId(getUserId(httpSession));
        OrderDetailDTO orderDetailDTO = managerOrderStreamQuery.orderDetails(orderDetailsCondition);
        OrderDetailResponse orderDetailResponse = new OrderDetailResponse();
        // When no order matches, an empty OrderDetailResponse is still returned as success rather
        // than an error.
        if (orderDetailDTO != null) {
            // Each part is optional and filled only when the DTO carries it, so a response may
            // hold refunds and just the channel record that applies.
            if (!Objects.equals(orderDetailDTO.getRefundOrderDTOS(), null)) {
                List<RefundOrderResponse> repList = com.brivitra.commons.BeanUtils.convertCollection(orderDetailDTO.getRefundOrderDTOS(), RefundOrderResponse.class, (refundOrderDto, response) -> {

                });
                orderDetailResponse.setRefundOrder(repList);
            }
            if (!Objects.equals(orderDetailDTO.getALiOrderDTO(), null)) {
                AliOrderResponse aliOrderResponse = new AliOrderResponse();
                // Spring BeanUtils copies only properties whose names and types match between the
                // DTO and the response.
                BeanUtils.copyProperties(orderDetailDTO.getALiOrderDTO(), aliOrderResponse);
                orderDetailResponse.setAliOrder(aliOrderResponse);
            }
            if (!Objects.equals(orderDetailDTO.getWxOrderDTO(), null)) {
                WxOrderResponse wxOrderResponse = new WxOrderResponse();
                BeanUtils.copyProperties(orderDetailDTO.getWxOrderDTO(), wxOrderResponse);
                orderDetailResponse.setWxOrder(wxOrderResponse);
            }
            if (!Objects.equals(orderDetailDTO.getOrderPayDetailDTO(), null)) {
                OrderPayDetailResponse orderPayDetailResponse = new OrderPayDetailResponse();
                BeanUtils.copyProperties(orderDetailDTO.getOrderPayDetailDTO(), orderPayDetailResponse);
                // Uses the id just copied onto the response, so the exception check depends on
                // OrderPayDetailResponse having an id property that matches the DTO.
                orderPayDetailResponse.setOrderException(payOrderQuery.orderIsException(new PayOrderId(orderPayDetailResponse.getId())));
                orderDetailResponse.setOrderPayDetail(orderPayDetailResponse);
            }
            if (!Objects.equals(orderDetailDTO.getBestPayDTO(), null)) {
                BestPayOrderResponse bestPayOrderResponse = new BestPayOrderResponse();
                BeanUtils.copyProperties(orderDetailDTO.getBestPayDTO(), bestPayOrderResponse);
                orderDetailResponse.setBestPayOrder(bestPayOrderResponse);
            }
        }
        // Sections that were absent stay unset in the response.
        return ResponseUtils.success(orderDetailResponse);
    }

    /**
     * 商户端店长流水明细统计导出csv
     */
    @RequestMapping(value = "/store/details-export", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("22208")
    public void orderStreamDetailsExport(HttpSession httpSession, HttpServletResponse response, MerchantStreamExportRequest merchantStreamExportRequest) throws Exception {
        // Unlike the paged list, no page is copied, and the request is bound from request
        // parameters rather than a JSON body, which suits a plain download link.
        ManagerStreamDetailsCondition managerStreamDetailsCondition = new ManagerStreamDetailsCondition();
        BeanUtils.copyProperties(merchantStreamExportRequest, managerStreamDetailsCondition);
        managerStreamDetailsCondition.setMerchantUserId(getUserId(httpSession));
        // The query writes directly into this stream; the method returns nothing, so the response
        // body is only what the export writes.
        OutputStream out = response.getOutputStream();
        //输出名称
        String fileName = "店长流水明细统计";
        // Percent-encodes the Chinese file name as UTF-8 so the header value stays ASCII.
        fileName = URLEncoder.encode(fileName, "UTF-8");
        // The download headers are set before the export writes any bytes, because headers cannot
        // change once the body is committed.
        response.setHeader("Content-Type", "application/force-download");
        response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
        response.setContentType("application/csv;charset=utf-8");
        // Writes the CSV rows for every order matching the condition into the response stream.
        managerOrderStreamQuery.orderDetailsExport(managerStreamDetailsCondition, out);
    }

    /**
     * 导出店长流水概览csv
     */
    @RequestMapping(value = "/store/manager-export", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("22209")
    public void orderStreamManagerExport(HttpSession httpSession, HttpServletResponse response, OrderCountTime orderCountTime) throws Exception {
        // Copies the time range fields from the request into the count condition, then scopes it
        // to the session user.
        ManagerOrderStreamCountCondition managerOrderStreamCountCondition = new ManagerOrderStreamCountCondition();
        BeanUtils.copyProperties(orderCountTime, managerOrderStreamCountCondition);
        managerOrderStreamCountCondition.setMerchantUserId(getUserId(httpSession));
        // As in the detail export, headers are set before managerExport writes to this stream.
        OutputStream outputStream = response.getOutputStream();
        String fileName = "店长流水概览";
        fileName = URLEncoder.encode(fileName, "UTF-8");
        response.setHeader("Content-Type", "application/force-download");
        response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
        response.setContentType("application/csv;charset=utf-8");
        // Writes the overview CSV for the caller's stores into the response.
        managerOrderStreamQuery.managerExport(managerOrderStreamCountCondition, outputStream);
    }

}
