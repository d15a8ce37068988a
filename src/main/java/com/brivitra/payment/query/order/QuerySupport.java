/*
 * Builds chart series for overview pages by walking a map of day keys in yyyy-MM-dd form and
 * lining up query rows by their initializeTime. Each method keeps one cursor into the row list
 * that advances only on a match, so rows must come in the map's iteration order with at most one
 * row per day. A day without a row, and an empty row list, add zeros. Every series therefore has
 * one entry per map key, parallel to the returned date list. The date list is the map keys
 * themselves, and only commonResult and orderAmountResult also return the map values, as the
 * number series.
 */
package com.brivitra.payment.query.order;

import com.brivitra.payment.query.index.dto.OrderCountLineDTO;
import com.brivitra.payment.query.index.dto.OrderCountLineReturnDTO;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderAmountChart;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderAmountResult;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderChannelChart;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderChannelResult;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderTypeChart;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderTypeResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 封装共通的返回结果
 */
public class QuerySupport {


    /**
     * Pairs each map key with its count (the map value) and a money sum taken from the matching
     * row, or 0 when no row has that day.
     */
    public OrderCountLineReturnDTO commonResult(List<OrderCountLineDTO> orderCountLineDTOList, Map<String, Integer> items) {
        OrderCountLineReturnDTO orderCountLineReturnDTO = new OrderCountLineReturnDTO();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<Integer> number = new ArrayList<>();
        List<Double> sum = new ArrayList<>();
        List<String> stringDate = new ArrayList<>();
        // A one-element array holds the cursor because the lambda cannot reassign a local
        // variable.
        int[] i = {0};
        items.forEach((k, v) -> {
            number.add(v);
            if (orderCountLineDTOList.size() != 0) {
                // Example: keys day-1, day-2, day-3 and rows for day-2, day-3. Day-1 does not
                // match row 0 and gets 0. Day-2 matches and the cursor moves to 1. Day-3 matches,
                // the cursor reaches 2 and is clamped back to 1. The sums come out as 0, s2, s3.
                if (k.equals(format.format(orderCountLineDTOList.get(i[0]).getInitializeTime()))) {
                    sum.add(orderCountLineDTOList.get(i[0]).getMoneySum());
                    i[0] = i[0] + 1;
                    // Clamping to the last row keeps get in range for later keys. Map keys are
                    // unique, so those later keys no longer match it and get 0.
                    if (i[0] == orderCountLineDTOList.size()) {
                        i[0] = i[0] - 1;
                    }
                } else {
                    sum.add(0d);
                }
            } else {
                sum.add(0d);
            }
            stringDate.add(k);
        });
        orderCountLineReturnDTO.setNumber(number);
        // The sums go to setSun and the map values to setNumber.
        orderCountLineReturnDTO.setSun(sum);
        orderCountLineReturnDTO.setDateTime(stringDate);
        return orderCountLineReturnDTO;
    }

    /**
     * 处理订单金额结果
     * @param orderAmountResults 结果集
     * @param map 补齐结果集
     */
    protected OrderAmountChart orderAmountResult(List<OrderAmountResult> orderAmountResults, Map<String, Integer> map) {
        // Same alignment as commonResult, written as a plain loop over the entries.
        OrderAmountChart orderAmountChart = new OrderAmountChart();
        List<Integer> number = new ArrayList<>();
        List<Double> sum = new ArrayList<>();
        List<String> stringDate = new ArrayList<>();
        int i = 0;
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            number.add(entry.getValue());
            if (orderAmountResults.size() != 0) {
                // If a row's day is missing from the map, the cursor stays on that row and every
                // later row is skipped, so the remaining days get zeros.
                if (entry.getKey().equals(format1.format(orderAmountResults.get(i).getInitializeTime()))) {
                    sum.add(orderAmountResults.get(i).getMoneySum());
                    i++;
                    if (i == orderAmountResults.size()) {
                        i--;
                    }
                } else {
                    sum.add(0d);
                }
            } else {
                sum.add(0d);
            }
            stringDate.add(entry.getKey());
        }
        orderAmountChart.setNumber(number);
        orderAmountChart.setSun(sum);
        orderAmountChart.setDateTime(stringDate);
        return orderAmountChart;
    }

    /**
     * 处理订单类型结果
     * @param orderAmountResults 结果集
     * @param map 补齐结果集
     */
    protected OrderTypeChart orderTypeResult(List<OrderTypeResult> orderAmountResults, Map<String, Integer> map) {
        // Builds four per-day series from the rows: wx, ali, lkl and best. The map values are not
        // used, only its keys and their order.
        OrderTypeChart orderAmountChart = new OrderTypeChart();
        List<Integer> wxSuns = new ArrayList<>();
        List<Integer> aliSuns = new ArrayList<>();
        List<Integer> lklSuns = new ArrayList<>();
        List<Integer> bestSuns = new ArrayList<>();
        List<String> stringDate = new ArrayList<>();
        int i = 0;
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (orderAmountResults.size() != 0) {
                // On a match all four series take the same row's values, so they stay aligned with
                // the date list.
                if (entry.getKey().equals(format1.format(orderAmountResults.get(i).getInitializeTime()))) {
                    wxSuns.add(orderAmountResults.get(i).getWxSum());
                    aliSuns.add(orderAmountResults.get(i).getAliSum());
                    lklSuns.add(orderAmountResults.get(i).getLklSum());
                    bestSuns.add(orderAmountResults.get(i).getBestSum());
                    i++;
                    if (i == orderAmountResults.size()) {
                        i--;
                    }
                } else {
                    wxSuns.add(0);
                    aliSuns.add(0);
                    lklSuns.add(0);
                    bestSuns.add(0);
                }
            } else {
                wxSuns.add(0);
                aliSuns.add(0);
                lklSuns.add(0);
                bestSuns.add(0);
            }
            stringDate.add(entry.getKey());
        }
        orderAmountChart.setWxSuns(wxSuns);
        orderAmountChart.setAliSuns(aliSuns);
        orderAmountChart.setDateTime(stringDate);
        orderAmountChart.setLklSuns(lklSuns);
        orderAmountChart.setBestSuns(bestSuns);
        return orderAmountChart;
    }

    /**
     * 处理订单通道结果
     * @param orderChannelResults 结果集
     * @param map 补齐结果集
     */
    protected OrderChannelChart orderChannelResult(List<OrderChannelResult> orderChannelResults, Map<String, Integer> map) {
        // Builds eight per-day channel series and aligns them by the same single-cursor matching.
        OrderChannelChart orderAmountChart = new OrderChannelChart();
        List<String> dateTime = new ArrayList<>();
        List<Integer> pcNumber = new ArrayList<>();
        List<Integer> appNumber = new ArrayList<>();
        List<Integer> androidNumber = new ArrayList<>();
        List<Integer> iosNumber = new ArrayList<>();
        List<Integer> apiNumber = new ArrayList<>();
        List<Integer> qrcodeNumber = new ArrayList<>();
        List<Integer> lakalaNumber = new ArrayList<>();
        List<Integer> appletNumber = new ArrayList<>();
        int i = 0;
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (orderChannelResults.size() != 0) {
                if (entry.getKey().equals(format1.format(orderChannelResults.get(i).getInitializeTime()))) {
                    pcNumber.add(orderChannelResults.get(i).getPcNumber());
                    androidNumber.add(orderChannelResults.get(i).getAndroidNumber());
                    iosNumber.add(orderChannelResults.get(i).getIosNumber());
                    // The app series is the android count plus the ios count, unboxed and summed.
                    appNumber.add(orderChannelResults.get(i).getAndroidNumber() + orderChannelResults.get(i).getIosNumber());
                    apiNumber.add(orderChannelResults.get(i).getApiNumber());
                    qrcodeNumber.add(orderChannelResults.get(i).getQrcodeNumber());
                    lakalaNumber.add(orderChannelResults.get(i).getLakalaNumber());
                    appletNumber.add(orderChannelResults.get(i).getAppletNumber());
                    i++;
                    if (i == orderChannelResults.size()) {
                        i--;
                    }
                } else {
                    // Zeros go into all eight series so each stays the same length as dateTime.
                    pcNumber.add(0);
                    androidNumber.add(0);
                    iosNumber.add(0);
                    appNumber.add(0);
                    apiNumber.add(0);
                    qrcodeNumber.add(0);
                    lakalaNumber.add(0);
                    appletNumber.add(0);
                }
            } else {
                pcNumber.add(0);
                androidNumber.add(0);
                iosNumber.add(0);
                appNumber.add(0);
                apiNumber.add(0);
                qrcodeNumber.add(0);
                lakalaNumber.add(0);
                appletNumber.add(0);
            }
            dateTime.add(entry.getKey());
        }
        orderAmountChart.setDateTime(dateTime);
        orderAmountChart.setPcNumber(pcNumber);
        orderAmountChart.setAndroidNumber(androidNumber);
        orderAmountChart.setIosNumber(iosNumber);
        orderAmountChart.setAppNumber(appNumber);
        orderAmountChart.setApiNumber(apiNumber);
        orderAmountChart.setQrcodeNumber(qrcodeNumber);
        orderAmountChart.setLakalaNumber(lakalaNumber);
        orderAmountChart.setAppletNumber(appletNumber);
        return orderAmountChart;
    }

}
