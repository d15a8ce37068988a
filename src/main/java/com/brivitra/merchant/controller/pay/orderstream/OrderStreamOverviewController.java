/*
 * Serves the order-stream overview endpoints: count summaries, line charts and pie charts, each in
 * a merchant variant and a store variant. Every handler copies same-named request fields into a
 * new OrderStreamConversionCondition, then overwrites the merchant user id with the session user
 * and calls the matching OrderStreamQuery method. Counts are property-copied into a response
 * object that is always created, line charts pass through conversion, and pie charts are converted
 * item by item. The merchant and store variants differ only in path prefix, permission code and
 * query method, and no handler keeps state between calls.
 */
package com.brivitra.merchant.controller.pay.orderstream;

import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.request.pay.orderstream.LineChartRequest;
import com.brivitra.merchant.request.pay.orderstream.OrderStreamCountRequest;
import com.brivitra.merchant.request.pay.orderstream.PieChartRequest;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.response.pay.orderstream.LineChartResponse;
import com.brivitra.merchant.response.pay.orderstream.OrderStreamCountResponse;
import com.brivitra.merchant.response.pay.orderstream.PieChartResponse;
import com.brivitra.payment.query.orderstream.OrderStreamQuery;
import com.brivitra.payment.query.orderstream.condition.OrderStreamConversionCondition;
import com.brivitra.payment.query.orderstream.dto.LineChartDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamCountDTO;
import com.brivitra.payment.query.orderstream.dto.PieChartDTO;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 流水概览
 */
@RestController
@RequestMapping("/order-stream")
public class OrderStreamOverviewController extends BaseController {
    /**
     * The only collaborator; each of the six handlers calls exactly one of its methods.
     */
    @Autowired
    private OrderStreamQuery orderStreamQuery;

    /**
     * 商户端条件框
     */
    @RequestMapping(value = "/merchant/order-count", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22101")
    public Response merchantOrderCount(HttpSession httpSession, @RequestBody OrderStreamCountRequest orderCountRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        // Spring's copy only moves properties whose names match and whose types are assignable, so
        // a request field with no counterpart in the condition is dropped silently and condition
        // fields with no source keep their defaults.
        BeanUtils.copyProperties(orderCountRequest, orderStreamConversionCondition);
        // Set after the copy so the session user overrides any same-named request field and the
        // counts stay limited to that user.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        // The result may be null, which the check below handles.
        OrderStreamCountDTO orderStreamCountDTO = orderStreamQuery.merchantOrderCount(orderStreamConversionCondition);
        // A null count DTO yields an empty response object, never a null body.
        OrderStreamCountResponse orderStreamCountResponse = new OrderStreamCountResponse();
        if (orderStreamCountDTO != null) {
            // Copies in the other direction, from DTO to response, under the same name and type
            // matching, so response fields the DTO lacks stay at their defaults.
            BeanUtils.copyProperties(orderStreamCountDTO, orderStreamCountResponse);
        }
        // Response and ResponseUtils here come from the merchant.response and merchant.common
        // packages, not the commons packages used by MerchantOrderStreamController.
        return ResponseUtils.success(orderStreamCountResponse);
    }

    /**
     * 门店端条件框
     */
    @RequestMapping(value = "/store/order-count", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22201")
    public Response storeOrderCount(HttpSession httpSession, @RequestBody OrderStreamCountRequest orderCountRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        // Same copy as in merchantOrderCount; the request type is shared, so both endpoints accept
        // the same filters.
        BeanUtils.copyProperties(orderCountRequest, orderStreamConversionCondition);
        // The store endpoint passes the same session user id. The store-level scope comes from
        // calling storeOrderCount instead of merchantOrderCount.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        OrderStreamCountDTO orderStreamCountDTO = orderStreamQuery.storeOrderCount(orderStreamConversionCondition);
        // Created before the null check so a missing count still returns an empty object rather
        // than a null payload.
        OrderStreamCountResponse orderStreamCountResponse = new OrderStreamCountResponse();
        if (orderStreamCountDTO != null) {
            BeanUtils.copyProperties(orderStreamCountDTO, orderStreamCountResponse);
        }
        return ResponseUtils.success(orderStreamCountResponse);
    }

    /**
     * 商户端折线图
     */
    @RequestMapping(value = "/merchant/line-chart", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22102")
    public Response merchantLineChart(HttpSession httpSession, @RequestBody LineChartRequest lineChartRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        BeanUtils.copyProperties(lineChartRequest, orderStreamConversionCondition);
        // Must stay after the copy on the line above; moved before it, a same-named request field
        // could replace the session user.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        // Not checked here because conversion handles a null DTO itself.
        LineChartDTO lineChartDTO = orderStreamQuery.merchantLineChart(orderStreamConversionCondition);
        // conversion accepts null and then returns a chart with every field null.
        LineChartResponse lineChartResponse = conversion(lineChartDTO);
        // The merchant and store line charts return the same response shape.
        return ResponseUtils.success(lineChartResponse);
    }


    /**
     * 门店端折线图
     */
    @RequestMapping(value = "/store/line-chart", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22202")
    public Response storeLineChart(HttpSession httpSession, @RequestBody LineChartRequest lineChartRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        BeanUtils.copyProperties(lineChartRequest, orderStreamConversionCondition);
        // Same ordering rule as the merchant line chart: copy first, then set the session user id.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        // As with the counts, only the query method differs from the merchant line chart.
        LineChartDTO lineChartDTO = orderStreamQuery.storeLineChart(orderStreamConversionCondition);
        // Reuses the public conversion method, so any change there affects both line-chart
        // endpoints.
        LineChartResponse lineChartResponse = conversion(lineChartDTO);
        return ResponseUtils.success(lineChartResponse);
    }

    /**
     * 商户端饼状图
     */
    @RequestMapping(value = "/merchant/pie-chart", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22103")
    public Response merchantPieChart(HttpSession httpSession, @RequestBody PieChartRequest pieChartRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        BeanUtils.copyProperties(pieChartRequest, orderStreamConversionCondition);
        // Set after the copy for the same reason as in the count handlers.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        // Unlike the count and line-chart queries, this one returns a list of slices rather than a
        // single DTO.
        List<PieChartDTO> pieChartDTO = orderStreamQuery.merchantPieChart(orderStreamConversionCondition);
        // Empty callback: each item is a plain property copy with nothing added.
        List<PieChartResponse> respList = com.brivitra.commons.BeanUtils.convertCollection(pieChartDTO, PieChartResponse.class, (dto, response) -> {
        });
        // The list itself becomes the success payload, with no paging wrapper.
        return ResponseUtils.success(respList);
    }

    /**
     * 门店端饼状图
     */
    @RequestMapping(value = "/store/pie-chart", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("22203")
    public Response storePieChart(HttpSession httpSession, @RequestBody PieChartRequest pieChartRequest) throws Exception {
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        BeanUtils.copyProperties(pieChartRequest, orderStreamConversionCondition);
        // Overrides any request value so the store pie chart is scoped to the logged-in user.
        orderStreamConversionCondition.setMerchantUserId(getUserId(httpSession));
        // Only the query method differs from merchantPieChart; the condition is built the same
        // way.
        List<PieChartDTO> pieChartDTO = orderStreamQuery.storePieChart(orderStreamConversionCondition);
        // Each item is a plain property copy with the same name and type matching as the
        // single-object copies.
        List<PieChartResponse> respList = com.brivitra.commons.BeanUtils.convertCollection(pieChartDTO, PieChartResponse.class, (dto, response) -> {

        });
        return ResponseUtils.success(respList);
    }

    /*
    转换
     */
    public LineChartResponse conversion(LineChartDTO lineChartDTO) {
        // Fields are copied one by one, so a field added to both LineChartDTO and
        // LineChartResponse stays empty until it is also copied here. A null DTO gives a response
        // with all fields null.
        LineChartResponse lineChartResponse = new LineChartResponse();
        // Skipping the copies on null keeps the handlers from needing their own null checks.
        if (lineChartDTO != null) {

            // Each value goes straight from getter to setter with no arithmetic, rounding or
            // formatting in between, so an amount arrives in the response exactly as the query
            // produced it.
            lineChartResponse.setIncomeAmount(lineChartDTO.getIncomeAmount());
            lineChartResponse.setOrderAmount(lineChartDTO.getOrderAmount());
            lineChartResponse.setCustomerPay(lineChartDTO.getCustomerPay());
            lineChartResponse.setOrderTotal(lineChartDTO.getOrderTotal());
            lineChartResponse.setDiscountedPrice(lineChartDTO.getDiscountedPrice());
            // Refund values are copied alongside the income and order values but kept in separate
            // fields; nothing here nets them against each other.
            lineChartResponse.setRefundAmount(lineChartDTO.getRefundAmount());
            lineChartResponse.setRefundOrderTotal(lineChartDTO.getRefundOrderTotal());
            // The date value is passed through unchanged.
            lineChartResponse.setDateTime(lineChartDTO.getDateTime());
        }
        // Never null, so both line-chart handlers can pass it straight to ResponseUtils.success.
        return lineChartResponse;
    }

}
