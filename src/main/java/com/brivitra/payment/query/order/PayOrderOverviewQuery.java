/*
 * Builds merchant and store dashboard figures: today's and month-to-date takings and refunds,
 * rankings, and daily chart series. Every public method first resolves the logged-in user through
 * merchantUser, which throws MerchantNotExistsException for an unknown id. It then narrows the
 * query to that user's merchant id or, on store methods, to the store id from the user's store
 * user record. Chart methods share chartRange, which turns a day count or custom bounds into
 * Dates, and days, which builds the day map; they hand the mapper rows to the result builder
 * inherited from QuerySupport. Amount maps keep insertion order and never hold null.
 */
package com.brivitra.payment.query.order;

import com.brivitra.commons.DateUtils;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.payment.query.order.dal.mapper.MerchantOrderPayCommonMapper;
import com.brivitra.payment.query.order.dal.mapper.MerchantOrderPayOverviewMapper;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommon;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommonVO;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderAmountChart;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderChannelChart;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderTypeChart;
import com.brivitra.payment.query.orderstream.TimeUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 商户/门店 订单概览:今日与本月金额、排行、折线图
 * 折线图时间:自定义开始结束优先,否则最近 time 天(默认7天)
 */
@Component
public class PayOrderOverviewQuery extends QuerySupport {

    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private StoreUserRepository storeUserRepository;
    @Autowired
    private MerchantOrderPayOverviewMapper merchantOrderPayOverviewMapper;
    @Autowired
    private MerchantOrderPayCommonMapper merchantOrderPayCommonMapper;

    /**
     * 商户 今日、本月 收款与退款
     */
    public Map<String, BigDecimal> orderOfDayAndMonth(Long userId) {
        Long merchantId = merchantUser(userId).getMerchantId().getId();
        String[] day = dayRange(), month = monthRange();
        // LinkedHashMap keeps the keys in the order dayAmount, dayRefund, monthAmount,
        // monthRefund; the same mapper methods serve both periods and only the bounds differ.
        Map<String, BigDecimal> result = new LinkedHashMap<>();
        result.put("dayAmount", zero(merchantOrderPayOverviewMapper.getOrderAmountDayOrMonth(merchantId, day[0], day[1])));
        result.put("dayRefund", zero(merchantOrderPayOverviewMapper.getRefundOrderDayOrMonth(merchantId, day[0], day[1])));
        result.put("monthAmount", zero(merchantOrderPayOverviewMapper.getOrderAmountDayOrMonth(merchantId, month[0], month[1])));
        result.put("monthRefund", zero(merchantOrderPayOverviewMapper.getRefundOrderDayOrMonth(merchantId, month[0], month[1])));
        return result;
    }

    /**
     * 门店 今日、本月 收款与退款
     */
    public Map<String, BigDecimal> getDtoForOrderAmountForStore(Long userId) {
        // The store comes from the user's own store user record, not from a parameter, so a store
        // user sees only its own store.
        Long storeId = storeId(merchantUser(userId));
        String[] day = dayRange(), month = monthRange();
        Map<String, BigDecimal> result = new LinkedHashMap<>();
        result.put("dayAmount", zero(merchantOrderPayOverviewMapper.getOrderAmountToDayOrForToMonthForStoreId(storeId, day[0], day[1])));
        result.put("dayRefund", zero(merchantOrderPayOverviewMapper.getRefundOrderToDayOrForToMonthForStoreId(storeId, day[0], day[1])));
        result.put("monthAmount", zero(merchantOrderPayOverviewMapper.getOrderAmountToDayOrForToMonthForStoreId(storeId, month[0], month[1])));
        result.put("monthRefund", zero(merchantOrderPayOverviewMapper.getRefundOrderToDayOrForToMonthForStoreId(storeId, month[0], month[1])));
        return result;
    }

    /**
     * 门店 收银员收款排行
     */
    public List<MerchantOrderPayCommon> getStoreOrderForStoreUser(Long userId, MerchantOrderPayCommonVO vo) {
        // With store=true, scope overwrites merchantId and storeId in the caller's vo; all other
        // filter fields pass through unchanged.
        return merchantOrderPayOverviewMapper.getRankingByStoreUserForStoreId(scope(userId, vo, true));
    }

    /**
     * 门店 二维码收款排行
     */
    public List<MerchantOrderPayCommon> getStoreOrderForQrcodeId(Long userId, MerchantOrderPayCommonVO vo) {
        return merchantOrderPayOverviewMapper.getRankingByStoreUserForQRcodeId(scope(userId, vo, true));
    }

    /**
     * 商户 各门店收款汇总
     */
    public List<MerchantOrderPayCommon> orderOverviewSearch(Long userId, MerchantOrderPayCommonVO vo) {
        // On the merchant side only merchantId is forced, and storeId is left as the caller sent
        // it.
        return merchantOrderPayCommonMapper.getOrderOverviewForMerchantId(scope(userId, vo, false));
    }

    public OrderAmountChart statisticsOrderForMerchant(Long userId, Integer time, String startTime, String endTime) throws Exception {
        // The range is validated and resolved before the user lookup, so a bad time range fails
        // before any repository is read.
        Date[] range = chartRange(time, startTime, endTime);
        return orderAmountResult(merchantOrderPayOverviewMapper.statisticsOrderForMerchant(merchantUser(userId).getMerchantId().getId(), range[0], range[1]), days(range));
    }

    public OrderAmountChart statisticsOrderForMerchantStore(Long userId, Integer time, String startTime, String endTime) throws Exception {
        Date[] range = chartRange(time, startTime, endTime);
        return orderAmountResult(merchantOrderPayOverviewMapper.statisticsOrderForMerchantStore(storeId(merchantUser(userId)), range[0], range[1]), days(range));
    }

    public OrderAmountChart statisticsRefundOrderFor(Long userId, Integer time, String startTime, String endTime) throws Exception {
        Date[] range = chartRange(time, startTime, endTime);
        return orderAmountResult(merchantOrderPayOverviewMapper.statisticsRefundOrderFor(merchantUser(userId).getMerchantId().getId(), range[0], range[1]), days(range));
    }

    public OrderAmountChart statisticsRefundOrderForStore(Long userId, Integer time, String startTime, String endTime) throws Exception {
        Date[] range = chartRange(time, startTime, endTime);
        return orderAmountResult(merchantOrderPayOverviewMapper.statisticsRefundOrderForStore(storeId(merchantUser(userId)), range[0], range[1]), days(range));
    }

    public OrderTypeChart statisticsOrderTypeFor(Long userId, Integer time, String startTime, String endTime) throws Exception {
        Date[] range = chartRange(time, startTime, endTime);
        return orderTypeResult(merchantOrderPayOverviewMapper.statisticsOrderTypeFor(merchantUser(userId).getMerchantId().getId(), range[0], range[1]), days(range));
    }

    public OrderTypeChart statisticsOrderTypeForStore(Long userId, Integer time, String startTime, String endTime) throws Exception {
        Date[] range = chartRange(time, startTime, endTime);
        return orderTypeResult(merchantOrderPayOverviewMapper.statisticsOrderTypeForStore(storeId(merchantUser(userId)), range[0], range[1]), days(range));
    }

    public OrderChannelChart statisticsOrderChannelFor(Long userId, Integer time, String startTime, String endTime) throws Exception {
        Date[] range = chartRange(time, startTime, endTime);
        return orderChannelResult(merchantOrderPayOverviewMapper.statisticsOrderChannelFor(merchantUser(userId).getMerchantId().getId(), range[0], range[1]), days(range));
    }

    public OrderChannelChart statisticsOrderChannelForStore(Long userId, Integer time, String startTime, String endTime) throws Exception {
        Date[] range = chartRange(time, startTime, endTime);
        return orderChannelResult(merchantOrderPayOverviewMapper.statisticsOrderChannelForStore(storeId(merchantUser(userId)), range[0], range[1]), days(range));
    }

    /**
     * Acts as the shared guard: a userId with no MerchantUser aborts the query with
     * MerchantNotExistsException before any order data is read.
     */
    private MerchantUser merchantUser(Long userId) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        return merchantUser;
    }

    /**
     * Requires that the merchant user has a store user with a store; the resulting id is the only
     * store filter that the store methods apply.
     */
    private Long storeId(MerchantUser merchantUser) {
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        return storeUser.getStoreId().getId();
    }

    /**
     * 查询范围取自登录用户;门店端限其门店
     */
    private MerchantOrderPayCommonVO scope(Long userId, MerchantOrderPayCommonVO vo, boolean store) {
        MerchantUser merchantUser = merchantUser(userId);
        MerchantOrderPayCommonVO condition = vo == null ? new MerchantOrderPayCommonVO() : vo;
        condition.setMerchantId(merchantUser.getMerchantId().getId());
        if (store) {
            condition.setStoreId(storeId(merchantUser));
        }
        return condition;
    }

    /**
     * Checks the custom bounds with TimeUtils first, then lets TimeUtils choose between those
     * bounds and the last time days. A null or non-positive time falls back to 7, so time=0
     * behaves like time=7. The returned strings must be in yyyy-MM-dd HH:mm:ss form, or parse
     * throws ParseException, which propagates through throws Exception.
     */
    private Date[] chartRange(Integer time, String startTime, String endTime) throws Exception {
        TimeUtils.checkOrderStreamTime(startTime, endTime);
        String[] range = TimeUtils.getStartTimeAndEndTime(time == null || time <= 0 ? 7 : time, startTime, endTime);
        // A new formatter is made per call because SimpleDateFormat is not thread-safe and this
        // component is a shared singleton bean.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new Date[]{sdf.parse(range[0]), sdf.parse(range[1])};
    }

    /**
     * Adds one so that both end days are counted: bounds on the 1st and the 7th are 6 days apart,
     * so countDays is asked for 7 days ending at range[1].
     */
    private Map<String, Integer> days(Date[] range) {
        return DateUtils.countDays(DateUtils.daysBetween(range[0], range[1]) + 1, range[1]);
    }

    /**
     * Gives today in the JVM default time zone as strings to the second; the end of 23:59:59 makes
     * the bounds cover the whole day.
     */
    private static String[] dayRange() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return new String[]{day + " 00:00:00", day + " 23:59:59"};
    }

    /**
     * The digits 01 are not pattern letters, so they print literally and the start is the first of
     * the current month at midnight. The end is the close of today, so the range is month-to-date:
     * on the 15th it runs from the 1st 00:00:00 to the 15th 23:59:59.
     */
    private static String[] monthRange() {
        return new String[]{new SimpleDateFormat("yyyy-MM-01 00:00:00").format(new Date()), new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(new Date())};
    }

    /**
     * Keeps the returned maps free of nulls: a null total from the mapper becomes BigDecimal.ZERO.
     */
    private static BigDecimal zero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
