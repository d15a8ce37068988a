/*
 * Builds order stream statistics for the merchant and store sides: overview totals, a per-day line
 * chart, pie charts, and paged store, cashier and QR code tables. Each public method first turns
 * the request into an OrderStreamCondition through the merchant or store variant of
 * OrderStreamConditionUtils. It then hands that condition to a private builder or a mapper query.
 * Line charts first pass the request through lineChartTime, which adjusts the day count, so both
 * the converted condition and the day keys use the adjusted values. Pay and refund figures come
 * from separate queries and are merged in memory, per result or per day.
 */
package com.brivitra.payment.query.orderstream;

import com.brivitra.commons.DateUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.domain.payment.model.orderPay.model.OrderPay;
import com.brivitra.payment.query.orderstream.condition.OrderStreamCondition;
import com.brivitra.payment.query.orderstream.condition.OrderStreamConversionCondition;
import com.brivitra.payment.query.orderstream.dal.mapper.OrderStreamDalMapper;
import com.brivitra.payment.query.orderstream.dto.LineChartDTO;
import com.brivitra.payment.query.orderstream.dto.MerchantStoreCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamQrcodeDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamRefundCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamUserCountDTO;
import com.brivitra.payment.query.orderstream.dto.PieChartDTO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 订单流水 概览/门店/收银员/二维码 统计(商户端与门店端)
 */
@Component
public class OrderStreamQuery {

    @Autowired
    private OrderStreamConditionUtils orderStreamConditionUtils;
    @Autowired
    private OrderStreamDalMapper orderStreamDalMapper;

    /**
     * 商户端 概览
     */
    public OrderStreamCountDTO merchantOrderCount(OrderStreamConversionCondition condition) throws Exception {
        // merchantOrderCount and storeOrderCount differ only in which conversion sets the scope.
        return orderCount(orderStreamConditionUtils.merchantConversionCondition(condition));
    }

    /**
     * 门店端 概览
     */
    public OrderStreamCountDTO storeOrderCount(OrderStreamConversionCondition condition) throws Exception {
        return orderCount(orderStreamConditionUtils.storeConversionCondition(condition));
    }

    /**
     * 商户端 折线图
     */
    public LineChartDTO merchantLineChart(OrderStreamConversionCondition condition) throws Exception {
        // lineChartTime must run before the conversion. It changes time, and may blank startTime,
        // on the same object that lineChart later reads the day count from.
        return lineChart(condition, orderStreamConditionUtils.merchantConversionCondition(lineChartTime(condition)));
    }

    /**
     * 门店端 折线图
     */
    public LineChartDTO storeLineChart(OrderStreamConversionCondition condition) throws Exception {
        return lineChart(condition, orderStreamConditionUtils.storeConversionCondition(lineChartTime(condition)));
    }

    /**
     * 商户端 饼状图
     */
    public List<PieChartDTO> merchantPieChart(OrderStreamConversionCondition condition) throws Exception {
        return pieChart(orderStreamConditionUtils.merchantConversionCondition(condition));
    }

    /**
     * 门店端 饼状图
     */
    public List<PieChartDTO> storePieChart(OrderStreamConversionCondition condition) throws Exception {
        return pieChart(orderStreamConditionUtils.storeConversionCondition(condition));
    }

    /**
     * 商户端 门店统计(分页)
     */
    public PagingResult<MerchantStoreCountDTO> storeCount(OrderStreamConversionCondition condition) throws Exception {
        // The same converted condition drives both the count and the list. Here the list comes
        // from OrderStreamConditionUtils rather than directly from the mapper.
        OrderStreamCondition orderStreamCondition = orderStreamConditionUtils.merchantConversionCondition(condition);
        PagingResult<MerchantStoreCountDTO> pagingResult = new PagingResult<>();
        // The count runs first, and the list query runs only when the count is above 0.
        Integer total = orderStreamDalMapper.storeCount(orderStreamCondition);
        pagingResult.setTotal(total);
        pagingResult.setItems(total > 0 ? orderStreamConditionUtils.merchantStoreCount(orderStreamCondition) : new ArrayList<>());
        return pagingResult;
    }

    /**
     * 门店端 收银员统计(分页)
     */
    public PagingResult<OrderStreamUserCountDTO> storeCashier(OrderStreamConversionCondition condition) throws Exception {
        OrderStreamCondition orderStreamCondition = orderStreamConditionUtils.storeConversionCondition(condition);
        PagingResult<OrderStreamUserCountDTO> pagingResult = new PagingResult<>();
        Integer total = orderStreamDalMapper.storeCashierCount(orderStreamCondition);
        pagingResult.setTotal(total);
        pagingResult.setItems(total > 0 ? orderStreamDalMapper.findStoreCashier(orderStreamCondition) : new ArrayList<>());
        return pagingResult;
    }

    /**
     * 门店端 二维码统计(分页)
     */
    public PagingResult<OrderStreamQrcodeDTO> storeQrcodeCount(OrderStreamConversionCondition condition) throws Exception {
        OrderStreamCondition orderStreamCondition = orderStreamConditionUtils.storeConversionCondition(condition);
        PagingResult<OrderStreamQrcodeDTO> pagingResult = new PagingResult<>();
        Integer total = orderStreamDalMapper.storeQrcodeCount(orderStreamCondition);
        pagingResult.setTotal(total);
        pagingResult.setItems(total > 0 ? orderStreamDalMapper.findStoreQrcode(orderStreamCondition) : new ArrayList<>());
        return pagingResult;
    }

    /**
     * 概览:支付统计加上退款统计
     */
    private OrderStreamCountDTO orderCount(OrderStreamCondition condition) {
        // Both queries run before the null check, so a null pay result returns null even when
        // refunds exist.
        OrderStreamCountDTO orderStreamCountDTO = orderStreamDalMapper.orderCount(condition);
        OrderStreamRefundCountDTO refund = orderStreamDalMapper.orderRefundCount(condition);
        if (orderStreamCountDTO == null) {
            return null;
        }
        if (refund != null) {
            orderStreamCountDTO.setRefundCount(refund.getRefundCount());
            orderStreamCountDTO.setRefundAmount(refund.getRefundAmount());
            // settlementRefundFee takes the same value as refundAmount.
            orderStreamCountDTO.setSettlementRefundFee(refund.getRefundAmount());
        }
        // actualRevenue stays null when settlement and refund are both null. Otherwise
        // CountUtils.incomeAmount derives it from the two.
        if (orderStreamCountDTO.getSettlementTotalFee() != null || orderStreamCountDTO.getRefundAmount() != null) {
            orderStreamCountDTO.setActualRevenue(CountUtils.incomeAmount(orderStreamCountDTO.getSettlementTotalFee(), orderStreamCountDTO.getRefundAmount()));
        }
        return orderStreamCountDTO;
    }

    /**
     * 折线图至少7天;自定义时间超过7天时按其天数
     */
    private OrderStreamConversionCondition lineChartTime(OrderStreamConversionCondition condition) throws Exception {
        TimeUtils.checkOrderStreamTime(condition.getStartTime(), condition.getEndTime());
        // The day count is the requested time when it is above 7, and 7 otherwise. For example,
        // time 3 or null gives 7, and time 30 keeps 30.
        int time = condition.getTime() != null && condition.getTime() > 7 ? condition.getTime() : 7;
        // Only a full custom range can change the count. If daysBetween gives 10, time becomes 10.
        // If it gives 5, time keeps the value set above and startTime is blanked, so only endTime
        // and the day count go on to the conversion.
        if (condition.getStartTime() != null && !condition.getStartTime().isEmpty()
                && condition.getEndTime() != null && !condition.getEndTime().isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing with yyyy-MM-dd reads only the leading date part, so full date-time strings
            // work here too. checkOrderStreamTime above has already rejected malformed or reversed
            // ranges.
            int day = DateUtils.daysBetween(sdf.parse(condition.getStartTime()), sdf.parse(condition.getEndTime()));
            if (day > 7) {
                time = day;
            } else {
                condition.setStartTime("");
            }
        }
        condition.setTime(time);
        return condition;
    }

    /**
     * 按天汇总,没有数据的日期补0
     */
    private LineChartDTO lineChart(OrderStreamConversionCondition conversion, OrderStreamCondition condition) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // countDays builds the day keys from the adjusted count, ending at the converted end date,
        // and the series follow that map's key order. Parsing with yyyy-MM-dd keeps only the date
        // part of a full end timestamp.
        Map<String, Integer> days = DateUtils.countDays(conversion.getTime(), sdf.parse(condition.getEndTime()));
        Map<String, OrderStreamCountDTO> pay = new HashMap<>();
        // Pay and refund rows are indexed by their createTime, so each day key finds its row
        // directly. A later row with the same date replaces an earlier one.
        for (OrderStreamCountDTO dto : orderStreamDalMapper.incomeSituation(condition)) {
            pay.put(dto.getCreateTime(), dto);
        }
        Map<String, OrderStreamRefundCountDTO> refund = new HashMap<>();
        for (OrderStreamRefundCountDTO dto : orderStreamDalMapper.lineChartOrderRefundCount(condition)) {
            refund.put(dto.getCreateTime(), dto);
        }
        LineChartDTO lineChartDTO = new LineChartDTO();
        List<String> dateTime = new ArrayList<>();
        List<BigDecimal> incomeAmount = new ArrayList<>();
        List<BigDecimal> orderAmount = new ArrayList<>();
        List<BigDecimal> customerPay = new ArrayList<>();
        List<Integer> orderTotal = new ArrayList<>();
        List<BigDecimal> discountedPrice = new ArrayList<>();
        List<BigDecimal> refundAmount = new ArrayList<>();
        List<Integer> refundOrderTotal = new ArrayList<>();
        // Each day adds exactly one entry to every list, so all lists stay index-aligned with
        // dateTime. Days without rows get zeros.
        for (String day : days.keySet()) {
            OrderStreamCountDTO p = pay.get(day);
            OrderStreamRefundCountDTO r = refund.get(day);
            BigDecimal settlement = p == null || p.getSettlementTotalFee() == null ? BigDecimal.ZERO : p.getSettlementTotalFee();
            BigDecimal refunded = r == null || r.getRefundAmount() == null ? BigDecimal.ZERO : r.getRefundAmount();
            dateTime.add(day);
            // Income is the day's settlement minus its refund. For example, 100.00 settled and
            // 30.00 refunded gives 70.00, and a day with refunds but no payments gives a negative
            // value.
            incomeAmount.add(settlement.subtract(refunded));
            orderAmount.add(p == null || p.getOrderAmount() == null ? BigDecimal.ZERO : p.getOrderAmount());
            customerPay.add(p == null || p.getRealPayAmount() == null ? BigDecimal.ZERO : p.getRealPayAmount());
            orderTotal.add(p == null || p.getOrderTotal() == null ? 0 : p.getOrderTotal());
            discountedPrice.add(p == null || p.getMerchantDiscount() == null ? BigDecimal.ZERO : p.getMerchantDiscount());
            refundAmount.add(refunded);
            refundOrderTotal.add(r == null || r.getRefundCount() == null ? 0 : r.getRefundCount());
        }
        lineChartDTO.setDateTime(dateTime);
        lineChartDTO.setIncomeAmount(incomeAmount);
        lineChartDTO.setOrderAmount(orderAmount);
        lineChartDTO.setCustomerPay(customerPay);
        lineChartDTO.setOrderTotal(orderTotal);
        lineChartDTO.setDiscountedPrice(discountedPrice);
        lineChartDTO.setRefundAmount(refundAmount);
        lineChartDTO.setRefundOrderTotal(refundOrderTotal);
        return lineChartDTO;
    }

    /**
     * 饼状图 orderStatus:订单状态 paymentMethod:支付方式 terminalRatio:支付终端
     */
    private List<PieChartDTO> pieChart(OrderStreamCondition condition) {
        // A null method becomes the empty string, which falls to default and returns an empty
        // list, since switching on a null String would throw NullPointerException.
        String method = condition.getStatisticalMethod() == null ? "" : condition.getStatisticalMethod();
        switch (method) {
            case "orderStatus":
                List<PieChartDTO> list = orderStreamDalMapper.orderStatusStatistics(condition);
                for (PieChartDTO item : list) {
                    if (item.getName() != null) {
                        // The mapper returns status codes in the name field. Each code is parsed
                        // as a byte and replaced by its status name, and unknown codes keep the
                        // raw code. A non-numeric name throws NumberFormatException.
                        OrderPay.Status status = OrderPay.Status.getStatus(Byte.valueOf(item.getName()));
                        if (status != null) {
                            item.setName(status.getName());
                        }
                    }
                }
                return list;
            case "paymentMethod":
                return orderStreamDalMapper.payMethodStatistics(condition);
            case "terminalRatio":
                return orderStreamDalMapper.payTerminalStatistics(condition);
            default:
                return new ArrayList<>();
        }
    }
}
