/*
 * Turns an order-stream request into the OrderStreamCondition that the queries use. Both
 * conversion methods look up the merchant user by id, check the start and end strings with
 * TimeUtils and derive the window with TimeUtils.getStartDateAndEndDate. They then copy the
 * remaining request properties with BeanUtils and set the times and the merchant id. The store
 * variant also sets the store id of the merchant user's linked store user. merchantStoreCount runs
 * the store-count query for a condition that is already built and relabels one kind of row.
 */
package com.brivitra.payment.query.orderstream;

import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.payment.query.orderstream.condition.OrderStreamCondition;
import com.brivitra.payment.query.orderstream.condition.OrderStreamConversionCondition;
import com.brivitra.payment.query.orderstream.dal.mapper.OrderStreamDalMapper;
import com.brivitra.payment.query.orderstream.dto.MerchantStoreCountDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 订单流水 条件转换
 */
@Component
public class OrderStreamConditionUtils {

    private MerchantUserRepository  merchantUsersRepository;
    
    private StoreUserRepository storeUsersRepository;
    
    private OrderStreamDalMapper orderStreamDalMapper;

    /**
     * Receives the two repositories that resolve merchant and store users and the mapper behind
     * merchantStoreCount. The instance keeps no other state, so one shared component serves every
     * call.
     */
    @Autowired
    public OrderStreamConditionUtils(MerchantUserRepository merchantUsersRepository,
			StoreUserRepository storeUsersRepository, OrderStreamDalMapper orderStreamDalMapper) {
		super();
		this.merchantUsersRepository = merchantUsersRepository;
		this.storeUsersRepository = storeUsersRepository;
		this.orderStreamDalMapper = orderStreamDalMapper;
	}

	/**
     * 门店转换 查询条件(订单流水)
     * @param orderStreamConversionCondition
     * @return
     * @throws Exception
     */
    public OrderStreamCondition storeConversionCondition(OrderStreamConversionCondition orderStreamConversionCondition) throws Exception {
        // A missing merchant user ends in MerchantNotExistsException, and a missing linked store
        // user in IllegalStateException. Every other path returns a filled condition.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(orderStreamConversionCondition.getMerchantUserId()));
        if (merchantUser != null){
            // A null store user id skips the lookup and reaches the same exception as a lookup
            // that finds nothing, so fromId is only called with an id that is present.
            StoreUser storeUser = merchantUser.getStoreUserId() == null ? null : storeUsersRepository.fromId(merchantUser.getStoreUserId());
            if (storeUser == null){
                throw new IllegalStateException("No store user linked to merchant user " + orderStreamConversionCondition.getMerchantUserId());
            }

            // When the request has no time, 0 is passed on. The window itself is decided inside
            // TimeUtils.getStartDateAndEndDate from this value and the raw start and end strings.
            Integer time = 0;
            String startTime;
            String endTime;
            if (orderStreamConversionCondition.getTime() != null){
                time = orderStreamConversionCondition.getTime();
            }
            //检测时间格式
            TimeUtils.checkOrderStreamTime(orderStreamConversionCondition.getStartTime(), orderStreamConversionCondition.getEndTime());
            //转换时间，给出默认开始时间结束时间
            String[] date = TimeUtils.getStartDateAndEndDate(time, orderStreamConversionCondition.getStartTime(), orderStreamConversionCondition.getEndTime());
            startTime = date[0];
            endTime = date[1];
            OrderStreamCondition orderStreamCountCondition = new OrderStreamCondition();
            // copyProperties fills the new condition from same-named properties of the request.
            // The setters below run after it, so the computed window and the resolved ids
            // overwrite anything copied under those names.
            BeanUtils.copyProperties(orderStreamConversionCondition, orderStreamCountCondition);
            orderStreamCountCondition.setStartTime(startTime);
            orderStreamCountCondition.setEndTime(endTime);
            // The store id comes from the linked store user rather than from the request, which
            // limits the condition to that one store.
            orderStreamCountCondition.setStoreId(storeUser.getStoreId().getId());
            orderStreamCountCondition.setMerchantId(merchantUser.getMerchantId().getId());
            return orderStreamCountCondition;
        }
        throw new MerchantNotExistsException();
    }

    /**
     * 商户 转换条件(订单流水)
     * @param orderStreamConversionCondition
     * @return
     * @throws Exception
     */
    public OrderStreamCondition merchantConversionCondition(OrderStreamConversionCondition orderStreamConversionCondition) throws Exception {

        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(orderStreamConversionCondition.getMerchantUserId()));
        if (merchantUser != null){
            Integer time = 0;
            String startTime;
            String endTime;
            if (orderStreamConversionCondition.getTime() != null){
                time = orderStreamConversionCondition.getTime();
            }
            //检测时间格式
            TimeUtils.checkOrderStreamTime(orderStreamConversionCondition.getStartTime(), orderStreamConversionCondition.getEndTime());
            //转换时间，给出默认开始时间结束时间
            String[] date = TimeUtils.getStartDateAndEndDate(time, orderStreamConversionCondition.getStartTime(), orderStreamConversionCondition.getEndTime());
            startTime = date[0];
            endTime = date[1];
            OrderStreamCondition orderStreamCountCondition = new OrderStreamCondition();
            BeanUtils.copyProperties(orderStreamConversionCondition, orderStreamCountCondition);
            orderStreamCountCondition.setStartTime(startTime);
            orderStreamCountCondition.setEndTime(endTime);
            // Unlike storeConversionCondition, no store id is resolved here. Any store id on the
            // result is one that copyProperties carried over from the request.
            orderStreamCountCondition.setMerchantId(merchantUser.getMerchantId().getId());
            return orderStreamCountCondition;
        }
        throw new MerchantNotExistsException();
    }

    /**
     * 门店统计信息
     * @param orderStreamCondition
     * @return
     */
    public List<MerchantStoreCountDTO> merchantStoreCount(OrderStreamCondition orderStreamCondition){
        // Rows come straight from the mapper's store-count query for the given condition. The loop
        // below only rewrites names and neither adds nor removes rows.
        List<MerchantStoreCountDTO> list = orderStreamDalMapper.findStoreCount(orderStreamCondition);

        for (MerchantStoreCountDTO orderPay : list) {
            // Rows with store id 0 get the fixed label for the merchant's main account as their
            // store name. Every other row keeps the name the mapper returned.
            if(orderPay.getStoreId() == 0){
                orderPay.setStoreName("商户主账号");
            }
        }
        return list;
    }
}
