/*
 * Answers the order-stream dashboard with one totals query, a daily line chart and a pie chart
 * broken down by a chosen method. Each public method resolves the merchant user by id and throws
 * MerchantNotExistsException when it is absent. It narrows the query to the linked store when the
 * user has a non-zero store user id. It checks the time strings with TimeUtils and turns them into
 * a start and end through TimeUtils.getStartTimeAndEndTime before calling
 * OrderStreamOverviewDalMapper. lineChart also builds a date map with DateUtils.countDays and
 * merges it with per-day rows in incomeStatistics. pieChart dispatches to one of three private
 * statistics methods.
 */
package com.brivitra.payment.query.orderstream;

import com.brivitra.commons.DateUtils;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.payment.model.orderPay.model.OrderPay;
import com.brivitra.payment.query.orderstream.condition.MerchantLineChartCondition;
import com.brivitra.payment.query.orderstream.condition.MerchantOrderStreamCountCondition;
import com.brivitra.payment.query.orderstream.condition.MerchantPieChartCondition;
import com.brivitra.payment.query.orderstream.condition.OrderStreamCondition;
import com.brivitra.payment.query.orderstream.dal.mapper.OrderStreamOverviewDalMapper;
import com.brivitra.payment.query.orderstream.dto.LineChartDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamCountDTO;
import com.brivitra.payment.query.orderstream.dto.PieChartDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 订单流水 概览
 */

@Component
public class OrderStreamOverviewQuery {

    private static final Logger log = LoggerFactory.getLogger(OrderStreamOverviewQuery.class);
    /**
     * Spring injects these fields. The repositories resolve the merchant and its store, and the
     * mapper runs every statistics query.
     */
    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private StoreUserRepository storeUsersRepository;
    @Autowired
    private OrderStreamOverviewDalMapper orderStreamOverviewDalMapper;

    /**
     * 概览
     * @param merchantOrderCountCondition
     * @return
     * @throws Exception
     */
    public OrderStreamCountDTO orderCount(MerchantOrderStreamCountCondition merchantOrderCountCondition) throws Exception {

        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantOrderCountCondition.getMerchantUserId()));
        if (merchantUser != null){
            OrderStreamCondition orderStreamCountCondition = new OrderStreamCondition();
            // A null or zero store user id leaves storeId unset, so the count covers the whole
            // merchant. Otherwise the linked user's store narrows it. The same rule opens
            // lineChart and pieChart.
            if ( merchantUser.getStoreUserId() !=null && merchantUser.getStoreUserId().getId() != 0L) {
                StoreUser storeUser = storeUsersRepository.fromId(merchantUser.getStoreUserId());
                orderStreamCountCondition.setStoreId(storeUser.getStoreId().getId());
            }
            // A missing time becomes 0 before it is handed to TimeUtils.getStartTimeAndEndTime
            // together with the raw start and end strings.
            Integer time = 0;
            String startTime;
            String endTime;
            if (merchantOrderCountCondition.getTime() != null){
                time = merchantOrderCountCondition.getTime();
            }
            //检测时间格式
            TimeUtils.checkOrderStreamTime(merchantOrderCountCondition.getStartTime(), merchantOrderCountCondition.getEndTime());
            //转换时间，给出默认开始时间结束时间
            String[] date = TimeUtils.getStartTimeAndEndTime(time, merchantOrderCountCondition.getStartTime(), merchantOrderCountCondition.getEndTime());
            startTime = date[0];
            endTime = date[1];
            orderStreamCountCondition.setStartTime(startTime);
            orderStreamCountCondition.setEndTime(endTime);
            orderStreamCountCondition.setMerchantId(merchantUser.getMerchantId().getId());
            // The whole overview is a single mapper call, and its result is returned as is.
            OrderStreamCountDTO orderStreamCountDTO = orderStreamOverviewDalMapper.orderCount(orderStreamCountCondition);
            return orderStreamCountDTO;
        }
        throw new MerchantNotExistsException();
    }

    /**
     * 折线图
     *
     * @param merchantLineChartCondition
     * @return
     * @throws Exception
     */
    public LineChartDTO lineChart(MerchantLineChartCondition merchantLineChartCondition) throws Exception {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantLineChartCondition.getMerchantUserId()));

        if (merchantUser != null) {

            OrderStreamCondition orderStreamCountCondition = new OrderStreamCondition();
            if ( merchantUser.getStoreUserId() !=null && merchantUser.getStoreUserId().getId() != 0L) {
                StoreUser storeUser = storeUsersRepository.fromId(merchantUser.getStoreUserId());
                orderStreamCountCondition.setStoreId(storeUser.getStoreId().getId());
            }
            String startTime;
            String endTime;
            //检测时间格式
            TimeUtils.checkOrderStreamTime(merchantLineChartCondition.getStartTime(), merchantLineChartCondition.getEndTime());

            // The day count never falls below 7. A requested 3 stays 7, and a requested 10 becomes
            // 10.
            Integer time = 7;
            if (merchantLineChartCondition.getTime() != null && merchantLineChartCondition.getTime() > 7) {
                time = merchantLineChartCondition.getTime();
            }
            // This pattern is used both to measure a custom range and to parse the computed end
            // time for the day map.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            //三个时候的优先级 最高自定义 然后是最近几天  默认是7天
            if (merchantLineChartCondition.getStartTime() != null &&
                    !Objects.equals(merchantLineChartCondition.getStartTime(), "") &&
                    merchantLineChartCondition.getEndTime() != null &&
                    !Objects.equals(merchantLineChartCondition.getEndTime(), "")) {
                // The range is measured only when both ends are non-empty. parse throws
                // ParseException when the text cannot be read with the yyyy-MM-dd pattern.
                Integer day = DateUtils.daysBetween(sdf.parse(merchantLineChartCondition.getStartTime()), sdf.parse(merchantLineChartCondition.getEndTime()));
                // A range longer than 7 days sets the day count to its length, so a 20-day range
                // gives time 20. A range of 7 days or less clears the start on the caller's own
                // condition object. getStartTimeAndEndTime then receives only the end and the day
                // count chosen above.
                if (day > 7){
                    time = day;
                }else {
                    merchantLineChartCondition.setStartTime("");
                }
            }
            //转换时间，给出默认开始时间结束时间
            String[] date = TimeUtils.getStartTimeAndEndTime(time, merchantLineChartCondition.getStartTime(), merchantLineChartCondition.getEndTime());
            startTime = date[0];
            endTime = date[1];
            orderStreamCountCondition.setStartTime(startTime);
            orderStreamCountCondition.setEndTime(endTime);
            orderStreamCountCondition.setMerchantId(merchantUser.getMerchantId().getId());
            // countDays builds the date map from the day count and the computed end date.
            // incomeStatistics turns the map into one chart point per key, in the map's iteration
            // order.
            Map<String, Integer> map = DateUtils.countDays(time, sdf.parse(endTime));
            LineChartDTO lineChartDTO = incomeStatistics(orderStreamCountCondition, map);
            return lineChartDTO;
        }
        throw new MerchantNotExistsException();
    }

    /**
     * 饼状图
     *
     * @param merchantPieChartCondition
     * @return
     */
    public List<PieChartDTO> pieChart(MerchantPieChartCondition merchantPieChartCondition) throws Exception {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantPieChartCondition.getMerchantUserId()));
        if (merchantUser != null) {
            OrderStreamCondition orderStreamCountCondition = new OrderStreamCondition();
            if ( merchantUser.getStoreUserId()!=null && merchantUser.getStoreUserId().getId() != 0L) {
                StoreUser storeUser = storeUsersRepository.fromId(merchantUser.getStoreUserId());
                orderStreamCountCondition.setStoreId(storeUser.getStoreId().getId());
            }
            TimeUtils.checkOrderStreamTime(merchantPieChartCondition.getStartTime(), merchantPieChartCondition.getEndTime());
            Integer time = 0;
            String startTime;
            String endTime;
            if (merchantPieChartCondition.getTime() != null) {
                time = merchantPieChartCondition.getTime();
            }
            //转换时间，给出默认开始时间结束时间
            String[] date = TimeUtils.getStartTimeAndEndTime(time, merchantPieChartCondition.getStartTime(), merchantPieChartCondition.getEndTime());
            startTime = date[0];
            endTime = date[1];
            orderStreamCountCondition.setStartTime(startTime);
            orderStreamCountCondition.setEndTime(endTime);
            orderStreamCountCondition.setMerchantId(merchantUser.getMerchantId().getId());

            List<PieChartDTO> pieChartDTO = new ArrayList<>();
            // A statistical method outside the three names returns an empty list without querying.
            // A null method throws NullPointerException from the String switch.
            switch (merchantPieChartCondition.getStatisticalMethod()) {
                //订单状态
                case "orderStatus":
                    pieChartDTO = orderStatusStatistics(orderStreamCountCondition);
                    break;
                //付款方式
                case "paymentMethod":
                    pieChartDTO = paymentMethodStatistics(orderStreamCountCondition);
                    break;
                //终端销售占比
                case "terminalRatio":
                    pieChartDTO = terminalRatioStatistics(orderStreamCountCondition);
                    break;
                default:
                    return pieChartDTO;
            }

            return pieChartDTO;
        }
        throw new MerchantNotExistsException();
    }

    /**
     * 收益统计
     * @param orderStreamCountCondition
     * @param map
     * @return
     */
    private LineChartDTO incomeStatistics(OrderStreamCondition orderStreamCountCondition, Map<String, Integer> map) {
        LineChartDTO lineChartDTO = new LineChartDTO();
        List<BigDecimal> orderAmount = new ArrayList<>();
        List<Integer> orderTotal = new ArrayList<>();
        List<BigDecimal> refundAmount = new ArrayList<>();
        List<Integer> refundOrderTotal = new ArrayList<>();
        List<BigDecimal> actualRevenueList = new ArrayList<>();
        List<String> dateTime = new ArrayList<>();

        List<OrderStreamCountDTO> actualRevenue = orderStreamOverviewDalMapper.payOrderStatistics(orderStreamCountCondition);
        // This one-element array is a cursor over the query rows that the lambda can advance,
        // because a plain local variable would have to be effectively final.
        int[] i = {0};
        // Each key adds exactly one entry to each of the five series and to the date list, so all
        // six lists end up the size of the map. A key is compared only with the row under the
        // cursor. A match copies that row and advances the cursor; anything else adds zeros. Rows
        // therefore need to arrive in the same date order as the keys. For example, keys d1, d2,
        // d3 with rows for d1 and d3 give row, zeros, row.
        map.forEach((k, v) -> {
            if (actualRevenue != null && actualRevenue.size() > 0) {
                if (k.equals(actualRevenue.get(i[0]).getCreateTime())) {
                    actualRevenueList.add(actualRevenue.get(i[0]).getActualRevenue());
                    orderAmount.add(actualRevenue.get(i[0]).getOrderAmount());
                    orderTotal.add(actualRevenue.get(i[0]).getOrderTotal());
                    refundAmount.add(actualRevenue.get(i[0]).getRefundAmount());
                    refundOrderTotal.add(actualRevenue.get(i[0]).getRefundCount());
                    i[0]++;
                    // After the last row is used, the cursor stays on it instead of running past
                    // the end. Later keys are compared with that row and get zeros unless they
                    // repeat its date.
                    if (i[0] == actualRevenue.size()) {
                        i[0]--;
                    }
                } else {
                    actualRevenueList.add(new BigDecimal(0.00));
                    orderAmount.add(new BigDecimal(0.00));
                    refundAmount.add(new BigDecimal(0.00));
                    orderTotal.add(0);
                    refundOrderTotal.add(0);
                }
            } else {
                // With no rows at all, every key gets zero counts and zero amounts.
                orderTotal.add(0);
                refundOrderTotal.add(0);
                actualRevenueList.add(new BigDecimal(0.00));
                orderAmount.add(new BigDecimal(0.00));
                refundAmount.add(new BigDecimal(0.00));
            }
            dateTime.add(k);

        });
        lineChartDTO.setDateTime(dateTime);
        lineChartDTO.setIncomeAmount(actualRevenueList);
        lineChartDTO.setOrderAmount(orderAmount);
        lineChartDTO.setOrderTotal(orderTotal);
        lineChartDTO.setRefundAmount(refundAmount);
        lineChartDTO.setRefundOrderTotal(refundOrderTotal);
        return lineChartDTO;
    }

    /**
     * 终端销售占比
     * @param orderStreamCountCondition
     * @return
     */
    private List<PieChartDTO> terminalRatioStatistics(OrderStreamCondition orderStreamCountCondition) {

        // The terminal and payment-method breakdowns pass mapper rows through untouched. Only the
        // order-status breakdown rewrites names.
        List<PieChartDTO> orderCount = orderStreamOverviewDalMapper.terminalRatioStatistics(orderStreamCountCondition);

        return orderCount;
    }

    /**
     * 付款方式(支付方式)
     * @param orderStreamCountCondition
     * @return
     */
    private List<PieChartDTO> paymentMethodStatistics(OrderStreamCondition orderStreamCountCondition) {
        List<PieChartDTO> orderCount = orderStreamOverviewDalMapper.paymentMethodStatistics(orderStreamCountCondition);

        return orderCount;
    }

    /**
     * 订单状态
     * @param orderStreamCountCondition
     * @return
     */
    private List<PieChartDTO> orderStatusStatistics(OrderStreamCondition orderStreamCountCondition) {

        List<PieChartDTO> orderCount = orderStreamOverviewDalMapper.orderStatusStatistics(orderStreamCountCondition);
        if (orderCount.size() != 0) {
            orderCount.forEach(item -> {
                if(item.getName() != null) {
                    // Each row's name arrives as a numeric status code in text. Byte.valueOf
                    // parses it and OrderPay.Status.getStatus maps it to a display name. Rows with
                    // a null name keep it, and a non-numeric name makes Byte.valueOf throw
                    // NumberFormatException.
                    item.setName(OrderPay.Status.getStatus(Byte.valueOf(item.getName())).getName());
                }
            });
        }

        return orderCount;
    }
}
