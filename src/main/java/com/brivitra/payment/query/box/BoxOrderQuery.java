/*
 * Reads box orders for three roles: merchant, store manager and clerk. Each public query loads the
 * MerchantUser named in the condition and throws MerchantNotExistsException when it is absent. It
 * then writes the merchant id back into the caller's condition, adding the store id for managers
 * and clerks and the store-user id for clerks, before passing the condition to
 * BoxOrderQueryDalMapper. Paged searches validate the date range first and run the list query only
 * when the count query finds rows. Single-order lookups compute the refundable amount and check
 * ownership before returning the order.
 */
package com.brivitra.payment.query.box;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.DateUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.payment.query.box.condition.BoxNewCondition;
import com.brivitra.payment.query.box.condition.BoxOrderCondition;
import com.brivitra.payment.query.box.dal.mapper.BoxOrderQueryDalMapper;
import com.brivitra.payment.query.box.dto.BoxNewDTO;
import com.brivitra.payment.query.box.dto.BoxOrderDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订单中心订单详情查询
 *
 */
@Component
public class BoxOrderQuery {

    private static final Logger log = LoggerFactory.getLogger(BoxOrderQuery.class);

    private final MerchantUserRepository merchantUserRepository;
    /**
     * Finds the StoreUser linked to a manager's or clerk's merchant account, which supplies the
     * store id used for filtering.
     */
    private final StoreUserRepository storeUsersRepository;
    private final BoxOrderQueryDalMapper boxOrderQueryDalMapper;

    @Autowired
    public BoxOrderQuery(MerchantUserRepository merchantUserRepository, StoreUserRepository storeUsersRepository, BoxOrderQueryDalMapper boxOrderQueryDalMapper) {
        this.merchantUserRepository = merchantUserRepository;
        this.storeUsersRepository = storeUsersRepository;
        this.boxOrderQueryDalMapper = boxOrderQueryDalMapper;
    }

    /**
     *查询新订单功能（商户查询）
     *
     * @param boxNewCondition
     * @return
     */
    public List<BoxNewDTO> getNewOrderListByMerchant(BoxNewCondition boxNewCondition){
        // Caps page size at 20 in the caller's condition, so a request for 50 rows is served 20.
        // Sizes of 20 or less pass unchanged.
        if(boxNewCondition.getPageSize() > 20){
            boxNewCondition.setPageSize(20);
        }
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxNewCondition.getMerchantUserId()));
        if ( merchantUser == null ){
            throw new MerchantNotExistsException();
        }
        // The merchant id comes from the stored MerchantUser, not from the request, so the mapper
        // filters by the account's own merchant.
        boxNewCondition.setMerchantId(merchantUser.getMerchantId().getId());
        List<BoxNewDTO> result = boxOrderQueryDalMapper.boxNewOrderList(boxNewCondition);
        return result;
    }

    /**
     *查询新订单功能（店长查询）
     *
     * @param boxNewCondition
     * @return
     */
    public List<BoxNewDTO> getNewOrderListByManager(BoxNewCondition boxNewCondition){
        // Same 20-row cap as the merchant query.
        if(boxNewCondition.getPageSize() > 20){
            boxNewCondition.setPageSize(20);
        }
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxNewCondition.getMerchantUserId()));
        if ( merchantUser == null ){
            throw new MerchantNotExistsException();
        }
        // The manager's store is found through the StoreUser linked to the merchant user. Its
        // store id narrows the query below.
        StoreUser storeUser = storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));

        boxNewCondition.setMerchantId(merchantUser.getMerchantId().getId());
        boxNewCondition.setStoreId(storeUser.getStoreId().getId());
        boxNewCondition.setMerchantId(merchantUser.getMerchantId().getId());

        List<BoxNewDTO> result = boxOrderQueryDalMapper.boxNewOrderList(boxNewCondition);
        return result;
    }

    /**
     *查询新订单功能（店员查询）
     *
     * @param boxNewCondition
     * @return
     */
    public List<BoxNewDTO> getNewOrderListByClerk(BoxNewCondition boxNewCondition){
        // Same 20-row cap as the other new-order queries.
        if(boxNewCondition.getPageSize() > 20){
            boxNewCondition.setPageSize(20);
        }
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxNewCondition.getMerchantUserId()));
        if ( merchantUser == null ){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));

        boxNewCondition.setMerchantId(merchantUser.getMerchantId().getId());
        boxNewCondition.setStoreId(storeUser.getStoreId().getId());
        // Clerk queries also carry the store-user id, which the manager query leaves unset.
        boxNewCondition.setStoreUserId(merchantUser.getStoreUserId().getId());
        boxNewCondition.setMerchantId(merchantUser.getMerchantId().getId());

        List<BoxNewDTO> result = boxOrderQueryDalMapper.boxNewOrderList(boxNewCondition);
        return result;
    }

    /**
     * 商户账号查询所有订单
     * @param boxOrderCondition
     * @return
     */
    public PagingResult<BoxOrderDTO> boxMerchantSearchAll(BoxOrderCondition boxOrderCondition) throws Exception {
        // Validates the date range before any repository or database call, so a bad range costs no
        // queries.
        checkOrderStreamTime(boxOrderCondition.getStartTime(), boxOrderCondition.getEndTime());
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxOrderCondition.getMerchantUserId()));
        if ( merchantUser == null ){
            throw new MerchantNotExistsException();
        }
        boxOrderCondition.setMerchantId(merchantUser.getMerchantId().getId());
        PagingResult<BoxOrderDTO> result = new PagingResult<>();
        List<BoxOrderDTO> boxOrderDTOS = new ArrayList<>();
        // Counts first. When the count is 0, the list query is skipped and the result holds total
        // 0 with an empty list.
        Integer count = boxOrderQueryDalMapper.boxOrderMerchantCount(boxOrderCondition);
        if ( count > 0){
            boxOrderDTOS = boxOrderQueryDalMapper.boxOrderMerchant(boxOrderCondition);
        }
        // Total is the full match count from the count query, not the size of the returned page.
        result.setTotal(count);
        result.setItems(boxOrderDTOS);
        return result;
    }

    /**
     * 店长查询所有订单
     * @param boxOrderCondition
     * @return
     */
    public PagingResult<BoxOrderDTO> boxManagerSearchAll(BoxOrderCondition boxOrderCondition) throws Exception {
        checkOrderStreamTime(boxOrderCondition.getStartTime(), boxOrderCondition.getEndTime());
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxOrderCondition.getMerchantUserId()));
        if ( merchantUser == null ){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));

        boxOrderCondition.setMerchantId(merchantUser.getMerchantId().getId());
        boxOrderCondition.setStoreId(storeUser.getStoreId().getId());
        PagingResult<BoxOrderDTO> result = new PagingResult<>();
        List<BoxOrderDTO> boxOrderDTOS = new ArrayList<>();
        // Uses the same count and list queries as the merchant search. The only difference in what
        // is passed is the storeId now set on the condition.
        Integer count = boxOrderQueryDalMapper.boxOrderMerchantCount(boxOrderCondition);
        if ( count > 0){
            boxOrderDTOS = boxOrderQueryDalMapper.boxOrderMerchant(boxOrderCondition);
        }
        result.setTotal(count);
        result.setItems(boxOrderDTOS);
        return result;
    }

    /**
     * 店员查询所有订单
     * @param boxOrderCondition
     * @return
     */
    public PagingResult<BoxOrderDTO> boxClerkSearchAll(BoxOrderCondition boxOrderCondition) throws Exception {
        checkOrderStreamTime(boxOrderCondition.getStartTime(), boxOrderCondition.getEndTime());
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxOrderCondition.getMerchantUserId()));
        if ( merchantUser == null ){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));

        boxOrderCondition.setMerchantId(merchantUser.getMerchantId().getId());
        boxOrderCondition.setStoreId(storeUser.getStoreId().getId());
        boxOrderCondition.setStoreUserId(merchantUser.getStoreUserId().getId());
        PagingResult<BoxOrderDTO> result = new PagingResult<>();
        List<BoxOrderDTO> boxOrderDTOS = new ArrayList<>();
        // Clerks use their own count and list queries, fed with merchant, store and store-user
        // ids.
        Integer count = boxOrderQueryDalMapper.boxOrderClerkCount(boxOrderCondition);
        if ( count > 0){
            boxOrderDTOS = boxOrderQueryDalMapper.boxOrderClerk(boxOrderCondition);
        }
        result.setTotal(count);
        result.setItems(boxOrderDTOS);
        return result;
    }

    /**
     * 查找订单详情商户用的：根据订单编号(商户号下的订单)
     * @param boxOrderCondition
     * @return
     */
    public BoxOrderDTO searchOrderNumberMerchant(BoxOrderCondition boxOrderCondition) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxOrderCondition.getMerchantUserId()));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // Set before the blank check, so the caller's condition is changed even when the call then
        // fails.
        boxOrderCondition.setMerchantId(merchantUser.getMerchantId().getId());
        // Blank means null, empty or whitespace only, per StringUtils.isBlank.
        if (StringUtils.isBlank(boxOrderCondition.getOrderNumber())) {
            throw new OtherException("订单编号不能为空");
        }
        // Looks the order up by order number, with the merchant id written above also present on
        // the condition.
        BoxOrderDTO dto = boxOrderQueryDalMapper.searchOrderNumber(boxOrderCondition);
        if (dto == null) {
            throw new OtherException("订单不存在");
        }
        // Refundable amount is the paid base minus what has already been refunded. The base is
        // orderAmount when realPayAmount is zero, otherwise realPayAmount. For example, real pay
        // 0, order 50 and refunded 20 give 30; real pay 80 and refunded 30 give 50.
        if ((dto.getRealPayAmount()).doubleValue() == 0){
            dto.setRefundableAmount((dto.getOrderAmount()).subtract(dto.getSumRefundAmount()));
        } else {
            dto.setRefundableAmount(dto.getRealPayAmount().subtract(dto.getSumRefundAmount()));
        }
        // The whole DTO is serialized to JSON for this log line.
        log.info("商户根据订单编号查询订单详情" + JSON.toJSONString(dto));
        // This check uses the same base as the refundable amount. An order of 100 with 100 already
        // refunded is rejected here.
        if (((dto.getRealPayAmount().doubleValue() == 0 ? dto.getOrderAmount() : dto.getRealPayAmount()).subtract(dto.getSumRefundAmount())).doubleValue() == 0){
            throw new OtherException("订单不能退款");
        }
        // This ownership check runs after the refund check. So a fully refunded order of another
        // merchant reports 订单不能退款 rather than 没有权限.
        if (!(dto.getMerchantId().longValue() == merchantUser.getMerchantId().getId())){
            throw new OtherException("没有权限");
        }
        return dto;
    }

    /**
     * 查找订单详情:根据订单编号（据订单编号号下的订单）
     * @param boxOrderCondition
     * @return
     */
    public BoxOrderDTO searchOrderNumber(BoxOrderCondition boxOrderCondition) {
        // Same account lookup as the merchant variant, but it also resolves the store below.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(boxOrderCondition.getMerchantUserId()));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // The store comes from the merchant user's linked StoreUser, as in the manager list
        // queries.
        StoreUser storeUser = storeUsersRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));

        boxOrderCondition.setMerchantId(merchantUser.getMerchantId().getId());
        boxOrderCondition.setStoreId(storeUser.getStoreId().getId());
        if (StringUtils.isBlank(boxOrderCondition.getOrderNumber())) {
            throw new OtherException("订单编号不能为空");
        }
        BoxOrderDTO dto = boxOrderQueryDalMapper.searchOrderNumber(boxOrderCondition);
        if (dto == null) {
            throw new OtherException("订单不存在");
        }
        // Same refundable-amount rule as the merchant lookup: zero real pay falls back to
        // orderAmount as the base.
        if ((dto.getRealPayAmount()).doubleValue() == 0){
            dto.setRefundableAmount((dto.getOrderAmount()).subtract(dto.getSumRefundAmount()));
        } else {
            dto.setRefundableAmount(dto.getRealPayAmount().subtract(dto.getSumRefundAmount()));
        }
        log.info("店长根据订单编号查询订单详情" + JSON.toJSONString(dto));
        // Zero remaining after refunds stops the lookup. For example, real pay 80 with 80 refunded
        // gives 0 and throws.
        if (((dto.getRealPayAmount().doubleValue() == 0 ? dto.getOrderAmount() : dto.getRealPayAmount()).subtract(dto.getSumRefundAmount())).doubleValue() == 0){
            throw new OtherException("订单不能退款");
        }
        // Both merchant and store must match the caller's. An order from another store of the same
        // merchant is refused by the second check.
        if (!(dto.getMerchantId().longValue() == merchantUser.getMerchantId().getId())){
            throw new OtherException("没有权限");
        }
        if (!(dto.getStoreId().longValue() == storeUser.getStoreId().getId())){
            throw new OtherException("没有权限");
        }
        return dto;
    }

    /**
     * 查询时间判断方法
     * @param startTime
     * @param endTime
     * @throws ParseException
     */
    public void checkOrderStreamTime(String startTime, String endTime) throws ParseException {
        // Dates are parsed as yyyy-MM-dd. A string that cannot be parsed raises ParseException to
        // the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The range is checked only when both ends are non-empty. A missing start or end skips all
        // validation, so open-ended searches pass.
        if (startTime != null && !"".equals(startTime) && endTime != null && !"".equals(endTime)) {
            Integer num = DateUtils.daysBetween(sdf.parse(startTime), sdf.parse(endTime));
            // A day count of 31 or more is rejected, so a span of 30 days passes.
            if(num >= 31){
                throw new OtherException("前后时间不能超过31天！");
            }
            // A negative day count is reported as the start being after the end.
            if(num < 0){
                throw new OtherException("开始时间不能大于结束时间");
            }
        }
    }
}
