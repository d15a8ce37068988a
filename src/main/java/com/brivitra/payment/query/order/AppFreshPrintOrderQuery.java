/*
 * Answers receipt queries and order statistics over a time window for app users at three account
 * levels: merchant, store and store user. Every public method first loads the MerchantUser for
 * userId and throws UnauthorizedAccessException when there is none. It then takes the merchant,
 * store or store-user scope from that account. Search methods pass the window through checkTime,
 * parse it, count the matching rows, store the count on the caller's Page, and fetch rows only
 * when the count is nonzero. Statistics methods build an AppStatisticsForm through
 * transformAppStatistics, run orderStatistics, and let transform add refund figures and the window
 * bounds.
 */
package com.brivitra.payment.query.order;

import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.DateUtils;
import com.brivitra.merchant.request.Page;
import com.brivitra.domain.payment.execption.AppOrderException;
import com.brivitra.domain.payment.execption.UnauthorizedAccessException;
import com.brivitra.payment.query.order.condition.app.AppStatisticsForm;
import com.brivitra.payment.query.order.dal.mapper.AppFreshPrintMapper;
import com.brivitra.payment.query.order.dto.app.print.AppPrintRefundStatisticsDto;
import com.brivitra.payment.query.order.dto.app.print.AppResultPrintSearchVO;
import com.brivitra.payment.query.order.dto.app.print.AppResultStatistics;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 打印
 */
@Service
public class AppFreshPrintOrderQuery {

    /**
     * Turns userId into the account that each public method starts from.
     */
    @Autowired
    private MerchantUserRepository merchantUserRepository;
    /**
     * Used by the store and store-user methods to find the account's store. Its result is
     * dereferenced without a null check.
     */
    @Autowired
    private StoreUserRepository storeUserRepository;
    /**
     * Runs every count, list, order-statistics and refund-statistics query. The three statistics
     * methods share orderStatistics and refundStatistics and differ only in which ids the form
     * carries.
     */
    @Autowired
    private AppFreshPrintMapper appFreshPrintMapper;


    /**
     * 商户账户-查询某一个时间段内小票数据
     * @param userId                        用户id
     * @param startTime                     开始时间
     * @param endTime                       结束时间
     * @param page                          分页
     * @param storeId                       店铺id
     * @param qrcodeId                      码牌id
     * @param storeUserId                   店员id
     * @return                              小票数据
     */
    public AppResultPrintSearchVO orderSearch(Long userId, String startTime, String endTime, Page page, Long storeId,
                                              Long qrcodeId, Long storeUserId) throws Exception {

        //查询用户信息
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));

        if(merchantUser == null) {
            throw new UnauthorizedAccessException();
        }

        // The merchant id always comes from the account, while storeId, qrcodeId and storeUserId
        // come from the caller as filters.
        Long merchantId = merchantUser.getMerchantId().getId();
        AppResultPrintSearchVO appResultPrintSearchVO = new AppResultPrintSearchVO();

        //时间格式检测，判断是否为空，时间间隔不超过一个月
        startTime = checkTime( startTime,  endTime);

        //处理时间，为空，则获取当前时间
        SimpleDateFormat time=  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // checkTime has already replaced a blank start with local midnight, so start is parsed
        // from that value. A blank end falls back to the current time, the same default checkTime
        // validated the span against.
        Date start = startTime == null ? null : time.parse(startTime);
        Date end = null;
        if (StringUtils.isNotBlank(endTime)){
            end = time.parse(endTime);
        } else {
            Calendar c = Calendar.getInstance();
            end = c.getTime();
        }

        // 查询总个数
        int totalcount = appFreshPrintMapper.orderSearchCount(start, end, merchantId, storeId, qrcodeId, storeUserId);
        // The total is set on the caller's Page before any listing, so the returned page carries
        // it even when no rows are fetched.
        page.setTotalCount(totalcount);
        appResultPrintSearchVO.setPage(page);
        // With zero matches the list query is skipped and the VO's result list is never set.
        if (totalcount != 0) {

            appResultPrintSearchVO.setResultPrintSearch(appFreshPrintMapper.orderSearch(page, start, end,
                    merchantId, storeId, qrcodeId, storeUserId));
        }

        return appResultPrintSearchVO;

    }

    /**
     * 商户账户-统计某一时间段内的订单总笔数、总金额、总优惠、总实收、总退款等数据
     * @param userId                        用户id
     * @param startTime                     开始时间
     * @param endTime                       结束时间
     * @param storeId                       店铺id
     * @param qrcodeId                      码牌id
     * @param storeUserId                   店员id
     * @return                              统计的数据
     */
    public AppResultStatistics orderStatistics(Long userId, String startTime, String endTime, Long storeId, Long qrcodeId,
                                               Long storeUserId) throws Exception {

        //查询用户信息
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null) {
            throw new UnauthorizedAccessException();
        }

        Long merchantId = merchantUser.getMerchantId().getId();
        //创建一个实体类
        AppStatisticsForm appStatisticsForm = transformAppStatistics(startTime,endTime,merchantId, storeId, storeUserId, qrcodeId);
        // The same mapper query serves the merchant, store and store-user statistics; only the ids
        // filled into the form change the scope.
        AppResultStatistics appResultStatistics = appFreshPrintMapper.orderStatistics(appStatisticsForm);

        // transform runs a second query for refunds with the same form, so both figures cover one
        // window and scope.
        return transform(appResultStatistics,appStatisticsForm);
    }


    /**
     * 门店账户-查询某一个时间段内小票数据
     * @param userId                    用户id
     * @param startTime                 开始时间
     * @param endTime                   结束时间
     * @param page                      分页
     * @return                          小票数据
     */
    public AppResultPrintSearchVO storeSearch(Long userId, String startTime, String endTime, Page page, Long qrcodeId, Long storeUserId) throws Exception {

        //查询用户信息
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null) {
            throw new UnauthorizedAccessException();
        }
        // Here the store comes from the account's StoreUser rather than from a parameter, so a
        // store login searches only its own store, narrowed by the optional qrcodeId and
        // storeUserId.
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        Long storeId = storeUser.getStoreId().getId();
        Long merchantId = merchantUser.getMerchantId().getId();

        AppResultPrintSearchVO appResultPrintSearchVO = new AppResultPrintSearchVO();

        //进行时间是否合法判断
        startTime = checkTime( startTime,  endTime);

        //处理时间
        SimpleDateFormat time=  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date start = startTime == null ? null : time.parse(startTime);
        Date end = null;
        if (StringUtils.isNotBlank(endTime)){
            end = time.parse(endTime);
        } else {
            Calendar c = Calendar.getInstance();
            end = c.getTime();
        }

        // 查询总个数
        int totalcount = appFreshPrintMapper.storeSearchCount(start, end, merchantId, storeId, qrcodeId, storeUserId);
        page.setTotalCount(totalcount);
        appResultPrintSearchVO.setPage(page);
        if (totalcount != 0) {
            appResultPrintSearchVO.setResultPrintSearch(appFreshPrintMapper.storeSearch(page, start, end,
                    merchantId, storeId, qrcodeId, storeUserId));
        }
        return  appResultPrintSearchVO;
    }

    /**
     * 门店账户-统计某一时间段内的订单总笔数、总金额、总优惠、总实收、总退款等数据
     * @param userId                        用户id
     * @param startTime                     开始时间
     * @param endTime                       结束时间
     * @param qrcodeId                      码牌id
     * @param storeUserId                   店员id
     * @return                              统计的数据
     */
    public AppResultStatistics storeStatistics(Long userId, String startTime, String endTime, Long qrcodeId,
                                               Long storeUserId) throws Exception {

        //查询用户信息
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null) {
            throw new UnauthorizedAccessException();
        }
        // The store is derived the same way as in storeSearch, and the merchant id is read inline
        // from the account.
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        Long storeId = storeUser.getStoreId().getId();

        //创建一个实体类
        AppStatisticsForm appStatisticsForm = transformAppStatistics(startTime,endTime,merchantUser.getMerchantId().getId(),storeId,
                storeUserId, qrcodeId);

        AppResultStatistics appResultStatistics = appFreshPrintMapper.orderStatistics(appStatisticsForm);

        return transform(appResultStatistics,appStatisticsForm);
    }



    /**
     * 店员账户-查询某一个时间段内小票数据
     * @param userId                    用户Id
     * @param startTime                 开始时间
     * @param endTime                   结束时间
     * @param page                      分页
     * @return                          小票数据
     */
    public AppResultPrintSearchVO storeUserSearch(Long userId, String startTime, String endTime, Page page, Long qrcodeId) throws Exception {

        //查询用户信息
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null) {
            throw new UnauthorizedAccessException();
        }
        // The clerk id comes from the account itself. The count and list queries below filter on
        // clerk and optional qrcode only, with no merchant or store id.
        Long storeUserId = merchantUser.getStoreUserId().getId();
        AppResultPrintSearchVO appResultPrintSearchVO = new AppResultPrintSearchVO();

        startTime = checkTime( startTime,  endTime);

        SimpleDateFormat time=  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date start = startTime == null ? null : time.parse(startTime);
        Date end = null;
        if (StringUtils.isNotBlank(endTime)){
            end = time.parse(endTime);
        } else {
            Calendar c = Calendar.getInstance();
            end = c.getTime();
        }

        // 查询总个数
        Integer totalcount = appFreshPrintMapper.storeUserSearchCount(start, end, storeUserId, qrcodeId);
        page.setTotalCount(totalcount);
        appResultPrintSearchVO.setPage(page);
        if (totalcount != 0) {
            appResultPrintSearchVO.setResultPrintSearch(appFreshPrintMapper.storeUserSearch(page, start, end,
                    storeUserId, qrcodeId));
        }
        return  appResultPrintSearchVO;
    }


    /**
     * 店员账户-统计某一时间段内的订单总笔数、总金额、总优惠、总实收、总退款等数据
     * @param userId                        用户Id
     * @param startTime                     开始时间
     * @param endTime                       结束时间
     * @param qrcodeId                      码牌id
     * @return                              统计的数据
     */
    public AppResultStatistics storeUserStatistics(Long userId, String startTime, String endTime, Long qrcodeId)
            throws Exception {

        //查询用户信息
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null) {
            throw new UnauthorizedAccessException();
        }
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        Long storeId = storeUser.getStoreId().getId();
        // Unlike storeUserSearch, statistics for a clerk fill merchant, store and clerk ids into
        // the form.
        Long storeUserId = merchantUser.getStoreUserId().getId();
        //创建一个实体类
        AppStatisticsForm appStatisticsForm = transformAppStatistics(startTime,endTime,merchantUser.getMerchantId().getId(),storeId,
                storeUserId,qrcodeId);

        AppResultStatistics appResultStatistics = appFreshPrintMapper.orderStatistics(appStatisticsForm);
        return transform(appResultStatistics,appStatisticsForm);
    }


    //查看时间是否合格，并赋值
    private static String checkTime(String startTime,String endTime) throws Exception{

        // A start without an end is allowed, with the end defaulting to now. An end without a
        // start is rejected.
        if (StringUtils.isBlank(startTime) && StringUtils.isNotBlank(endTime)){
            throw new AppOrderException("开始时间不能为空");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (StringUtils.isBlank(startTime)) {
            long current=System.currentTimeMillis();
            // 当天本地时间零点
            long offset = TimeZone.getDefault().getRawOffset();
            // Shifts by the raw offset, floors to whole days and shifts back. Example: with
            // current 100,000,000 and offset 28,800,000, the sum 128,800,000 floors to 86,400,000,
            // and subtracting the offset gives 57,600,000, which is midnight in that zone.
            long zero=(current + offset)/(1000*3600*24)*(1000*3600*24) - offset;
            startTime = sdf.format(zero);
        }

        // After the block above startTime is never blank, so the span is validated on every call.
        if (StringUtils.isNotBlank(startTime)) {

            // Both strings must follow the pattern yyyy-MM-dd HH:mm:ss. Otherwise ParseException
            // propagates to the caller.
            Date start= sdf.parse(startTime);
            Date end = StringUtils.isNotBlank(endTime) ? sdf.parse(endTime) : new Date();
            // The span is checked against the given end, or the current time when the end is
            // blank, and 0 to 30 is accepted.
            int time = DateUtils.daysBetween(start, end);
            if(time < 0){
                throw new AppOrderException("结束时间不能小于开始时间");
            }

            if(time > 30){
                throw new AppOrderException("时间间隔不能超过30天");
            }
        }

        // Only the start is returned, possibly replaced, so each caller applies its own
        // now-default to a blank end.
        return startTime;
    }

    //修改数据
    private AppResultStatistics transform (AppResultStatistics result, AppStatisticsForm appStatisticsForm){

        // The refund query takes the same form that produced result, so it covers the identical
        // window and ids.
        AppPrintRefundStatisticsDto appPrintRefundStatisticsDto = appFreshPrintMapper.refundStatistics(appStatisticsForm);

        // The refund DTO is copied onto the order-statistics object, so this must run after
        // orderStatistics has produced result.
        BeanUtils.convertBean(appPrintRefundStatisticsDto,result);

        // The paid-in count mirrors the order count.
        result.setPaidInNumber(result.getNumber());

        try {
            // The form holds the window as strings in the same pattern they were written with. A
            // parse failure is printed and leaves both times unset instead of failing the call.
            result.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(appStatisticsForm.getStartTime()));
            result.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(appStatisticsForm.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    //创建一个实体类
    private AppStatisticsForm transformAppStatistics(String startTime,String endTime,Long merchantId,Long storeId,
                                                     Long storeUserId,Long qrcodeId) throws Exception{
        AppStatisticsForm appStatisticsForm = new AppStatisticsForm();

        // Validation runs here, so statistics get the same blank-start, end-without-start and
        // 30-day rules as the searches.
        startTime = checkTime(startTime, endTime);

        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String end = null;
        // The end is kept as a string because the form carries strings. checkTime has already
        // parsed a non-blank end, and a blank one becomes the current time in the same pattern.
        if (StringUtils.isNotBlank(endTime)) {
            end = endTime;
        } else {
            Calendar c = Calendar.getInstance();
            end = time.format(c.getTime());
        }

        appStatisticsForm.setStartTime(startTime);
        appStatisticsForm.setEndTime(end);
        // Null ids are not set, which leaves those form fields untouched.
        if(Objects.nonNull(merchantId)) {
            appStatisticsForm.setMerchantId(merchantId);
        }
        if(Objects.nonNull(storeId)) {
            appStatisticsForm.setStoreId(storeId);
        }
        if(Objects.nonNull(storeUserId)) {
            appStatisticsForm.setStoreUserId(storeUserId);
        }
        if(Objects.nonNull(qrcodeId)) {
            appStatisticsForm.setQrcodeId(qrcodeId);
        }

        return appStatisticsForm;

    }

}
