/*
 * Maps scenic applets orders between the domain aggregate ScenicAppletsOrder and their stored
 * rows, and loads or saves each order together with its goods. Reads go through inOrderMapper or
 * the custom queries on scenicOrderDalMapper. convertToEntity then builds the aggregate, and for
 * single-order lookups orderGoodsRepository converts each goods row and appends it to the order's
 * goods list. Writes go the other way through convertToInEntity. save also copies rental period
 * rows for multi-stage goods once the goods are stored. The list queries serve time-driven scans
 * (auto close, overtime, return reminders, delays) and return orders without their goods.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dal.mapper.ScenicOrderDalMapper;
import com.brivitra.applets.dal.model.ScenicOrderGoods;
import com.brivitra.applets.dal.model.ScenicOrderGoodsPeriod;
import com.brivitra.applets.dao.mapper.InScenicAppletsOrderMapper;
import com.brivitra.applets.dao.model.InScenicAppletsOrder;
import com.brivitra.applets.dao.model.InScenicAppletsOrderExample;
import com.brivitra.applets.dao.model.InScenicAppletsOrderGoods;
import com.brivitra.commons.DateUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 景区小程序订单仓库
 */
@Component
public class ScenicAppletsOrderRepository implements Repository<ScenicAppletsOrder, ScenicAppletsOrderId> {

    /**
     * Mapper for the order table. It is used for key lookups, example-based queries and selective
     * insert and update.
     */
    private final InScenicAppletsOrderMapper inOrderMapper;

    /**
     * Handles the goods rows of an order: loading them by order id, converting them to entities,
     * and saving, updating or deleting them.
     */
    private final ScenicAppletsOrderGoodsRepository orderGoodsRepository;

    /**
     * Custom queries not covered by inOrderMapper: locking reads, the pay status update by order
     * number, and the lookup and insert of order-goods periods.
     */
    private final ScenicOrderDalMapper scenicOrderDalMapper;

    @Autowired
    public ScenicAppletsOrderRepository(InScenicAppletsOrderMapper inOrderMapper,
                                        ScenicAppletsOrderGoodsRepository orderGoodsRepository, ScenicOrderDalMapper scenicOrderDalMapper) {
        this.inOrderMapper = inOrderMapper;
        this.orderGoodsRepository = orderGoodsRepository;
        this.scenicOrderDalMapper = scenicOrderDalMapper;
    }

    /**
     * 通过主键ID获取订单业务对象
     * @param orderId 订单业务ID
     * @return 订单业务实体
     */
    @Override
    public ScenicAppletsOrder fromId(ScenicAppletsOrderId orderId) {
        // A null id fails at once, but an id with no row is not an error and returns null below.
        Objects.requireNonNull(orderId);
        InScenicAppletsOrder inOrder = inOrderMapper.selectByPrimaryKey(orderId.getId());
        if (inOrder != null) {
            ScenicAppletsOrder appletsOrder = this.convertToEntity(inOrder);
            // Goods are loaded by the same order id and appended to the aggregate's own goods
            // list, so that list must be non-null after convertToEntity.
            List<InScenicAppletsOrderGoods> goodsList = this.orderGoodsRepository.fromOrderId(orderId);
            if (goodsList != null && goodsList.size() > 0) {
                for (InScenicAppletsOrderGoods inGoods : goodsList) {
                    ScenicAppletsOrderGoods orderGoods = this.orderGoodsRepository.convertToEntity(inGoods);
                    appletsOrder.getOrderGoodsList().add(orderGoods);
                }
            }
            return appletsOrder;
        }
        return null;
    }

    /**
     * 通过主键ID获取订单（不含订单商品）
     * @param orderId 订单业务ID
     * @return 订单业务实体
     */
    public ScenicAppletsOrder selectByOrderId(ScenicAppletsOrderId orderId){
        Objects.requireNonNull(orderId);
        // Same key lookup as fromId but without the goods query, so the returned order carries no
        // goods loaded from storage.
        InScenicAppletsOrder inOrder = inOrderMapper.selectByPrimaryKey(orderId.getId());
        if (inOrder != null) {
            return this.convertToEntity(inOrder);
        }
        return null;
    }

    /**
     * 持久化更新订单和订单商品信息
     *
     * @param entity 领域实体
     */
    @Override
    public void update(ScenicAppletsOrder entity) {
        Objects.requireNonNull(entity);
        InScenicAppletsOrder inOrder = this.convertToInEntity(entity);
        List<ScenicAppletsOrderGoods> orderGoodsList = entity.getOrderGoodsList();
        // Each goods entity is updated on its own. Goods are only updated here: none are inserted
        // or deleted.
        if (orderGoodsList != null && orderGoodsList.size() > 0) {
            for (ScenicAppletsOrderGoods orderGoods : orderGoodsList) {
                this.orderGoodsRepository.update(orderGoods);
            }
        }
        // A selective update writes only the non-null fields of inOrder, so a status left null by
        // convertToInEntity keeps its stored value.
        this.inOrderMapper.updateByPrimaryKeySelective(inOrder);
    }

    /**
     * 删除订单，订单商品
     * @param orderId 订单业务ID
     */
    public void delete(ScenicAppletsOrderId orderId) {
        Objects.requireNonNull(orderId);
        // The order row is removed first, then its goods. Both deletes use the same order id.
        this.inOrderMapper.deleteByPrimaryKey(orderId.getId());
        this.orderGoodsRepository.deleteByOrderId(orderId);
    }
    /**
     * 按订单编号更新订单支付状态
     * @param orderNum 订单编号
     * @param status 支付状态
     */
    public void paidCancel(String orderNum, ScenicAppletsPayStatus status) {
        Objects.requireNonNull(orderNum);
        // Writes only the pay status code, found by order number rather than id, without loading
        // the aggregate. status must be non-null because its code is read.
        scenicOrderDalMapper.updateOrderPayStatus(orderNum, status.code);
    }

    /**
     * 仅更新订单信息，不更新订单商品
     * @param order 订单业务实体
     */
    public void updateOrderOnly(ScenicAppletsOrder order) {
        Objects.requireNonNull(order);
        // Like update, but the goods list is ignored, so changes to the goods on the entity are
        // not written.
        InScenicAppletsOrder inOrder = this.convertToInEntity(order);
        this.inOrderMapper.updateByPrimaryKeySelective(inOrder);
    }

    /**
     * 持久化保存订单和订单商品信息
     *
     * @param entity 领域实体
     */
    @Override
    public void save(ScenicAppletsOrder entity) {
        Objects.requireNonNull(entity);
        InScenicAppletsOrder inOrder = this.convertToInEntity(entity);
        // The order row is inserted first because each goods row below is linked through the id on
        // inOrder after this insert.
        this.inOrderMapper.insertSelective(inOrder);
        List<ScenicAppletsOrderGoods> orderGoodsList = entity.getOrderGoodsList();
        if (orderGoodsList != null && orderGoodsList.size() > 0) {
            for (ScenicAppletsOrderGoods orderGoods : orderGoodsList) {
                //设置订单id
                orderGoods.setAppletsOrderId(new ScenicAppletsOrderId(inOrder.getId()));
                // Each goods entity is saved only after its order id has been set from the
                // inserted row.
                this.orderGoodsRepository.save(orderGoods);
            }
        }

        // Reads back the stored order-goods rows of this order to find which ones need rental
        // period rows.
        List<ScenicOrderGoods> scenicOrderGoodIds  = scenicOrderDalMapper.selectOrderGoodsListIdByOrderId(inOrder.getId());
        if(scenicOrderGoodIds != null ) {
            for (ScenicOrderGoods scenicOrderGoodId : scenicOrderGoodIds) {
                // Only goods whose rent status is one of the two multi-stage statuses get periods.
                // A null rent status would throw on byteValue.
                if(GoodsRentStatus.RENT_MULTI_STAG_SUBSEC.getStatus() == scenicOrderGoodId.getRentStatus().byteValue() || GoodsRentStatus.RENT_MULTI_STAG_TIME.getStatus() == scenicOrderGoodId.getRentStatus().byteValue()) {
                    // Periods are looked up by the goods id. Each one is then pointed at this
                    // order-goods row and inserted, so every matching order-goods row gets its own
                    // copy.
                    List<ScenicOrderGoodsPeriod> scenicOrderGoodsPeriods = scenicOrderDalMapper.selectScenicOrderGoodsPeriod(scenicOrderGoodId.getGoodsId());
                    if(scenicOrderGoodsPeriods != null ) {
                        for (ScenicOrderGoodsPeriod scenicOrderGoodsPeriod : scenicOrderGoodsPeriods) {
                            // The order-goods id is a String here and is parsed to long. A
                            // non-numeric id throws NumberFormatException.
                            scenicOrderGoodsPeriod.setScenicOrderGoodsId(Long.parseLong(scenicOrderGoodId.getId()));
                            scenicOrderDalMapper.insertOrderGoodsPeriod(scenicOrderGoodsPeriod);
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过业务订单编号获取业务订单实体
     * @param orderNum 订单编号
     * @return 订单聚合根
     */
    public ScenicAppletsOrder fromOrderNum(String orderNum) {
        Objects.requireNonNull(orderNum);
        InScenicAppletsOrderExample example = new InScenicAppletsOrderExample();
        // Matches the order number by equality. If several rows share it, only the first one
        // returned is used.
        example.createCriteria().andOrderNumEqualTo(orderNum);
        List<InScenicAppletsOrder> inScenicAppletsOrders = this.inOrderMapper.selectByExample(example);
        if (inScenicAppletsOrders == null || inScenicAppletsOrders.size() == 0) {
            return null;
        }
        ScenicAppletsOrder appletsOrder = this.convertToEntity(inScenicAppletsOrders.get(0));
        List<InScenicAppletsOrderGoods> orderGoods = this.orderGoodsRepository.fromOrderId(appletsOrder.getId());
        if (orderGoods != null && orderGoods.size() > 0) {
            for (InScenicAppletsOrderGoods inGoods : orderGoods) {
                ScenicAppletsOrderGoods goods = this.orderGoodsRepository.convertToEntity(inGoods);
                appletsOrder.getOrderGoodsList().add(goods);
            }
        }
        return appletsOrder;
    }

    /**
     * 添加事务锁并通过业务订单编号获取业务订单实体
     * @param orderNum 订单编号
     * @return 订单聚合根
     */
    public ScenicAppletsOrder fromOrderNumAddUpdateLock(String orderNum) {
        Objects.requireNonNull(orderNum);
        // The read goes through the locking query named for update. Goods are then loaded the same
        // way as in fromOrderNum.
        InScenicAppletsOrder inScenicAppletsOrder = scenicOrderDalMapper.selectForUpdateByOrderNum(orderNum);
        if (inScenicAppletsOrder == null){
            return null;
        }
        ScenicAppletsOrder appletsOrder = this.convertToEntity(inScenicAppletsOrder);
        List<InScenicAppletsOrderGoods> orderGoods = this.orderGoodsRepository.fromOrderId(appletsOrder.getId());
        if (orderGoods != null && orderGoods.size() > 0) {
            for (InScenicAppletsOrderGoods inGoods : orderGoods) {
                ScenicAppletsOrderGoods goods = this.orderGoodsRepository.convertToEntity(inGoods);
                appletsOrder.getOrderGoodsList().add(goods);
            }
        }
        return appletsOrder;
    }

    /**
     * 添加事务锁并通过订单ID获取业务订单实体
     * @param id 订单ID
     * @return 订单聚合根
     */
    public ScenicAppletsOrder fromOrderIdAddUpdateLock(ScenicAppletsOrderId id) {
        // A null id throws NullPointerException here on getId.
        InScenicAppletsOrder inScenicAppletsOrder = scenicOrderDalMapper.selectForUpdateByOrderId(id.getId());
        if (inScenicAppletsOrder == null){
            return null;
        }
        ScenicAppletsOrder appletsOrder = this.convertToEntity(inScenicAppletsOrder);
        List<InScenicAppletsOrderGoods> orderGoods = this.orderGoodsRepository.fromOrderId(appletsOrder.getId());
        if (orderGoods != null && orderGoods.size() > 0) {
            for (InScenicAppletsOrderGoods inGoods : orderGoods) {
                ScenicAppletsOrderGoods goods = this.orderGoodsRepository.convertToEntity(inGoods);
                appletsOrder.getOrderGoodsList().add(goods);
            }
        }
        return appletsOrder;
    }

    /**
     *  查找自动关闭时间在某一时间之前的待租用订单
     * @param now 时间
     * @return 查询到的订单
     */
    public List<ScenicAppletsOrder> fromAfterAutoCloseTime(Date now) {
        // A null time defaults to the current time.
        now = now == null ? new Date() : now;
        InScenicAppletsOrderExample example = new InScenicAppletsOrderExample();
        // Picks orders still awaiting rent whose auto close time is at or before now. Goods are
        // not loaded for these results.
        example.createCriteria().andOrderStatusEqualTo(ScenicAppletsOrderStatus.BE_RENT.code).andAutoCloseTimeLessThanOrEqualTo(now);
        List<InScenicAppletsOrder> inScenicAppletsOrders = this.inOrderMapper.selectByExample(example);
        ArrayList<ScenicAppletsOrder> orders = new ArrayList<>();
        // A null or empty result gives an empty, modifiable list, never null.
        if (inScenicAppletsOrders == null || inScenicAppletsOrders.size() == 0){
            return orders;
        }
        inScenicAppletsOrders.forEach(order ->{
            ScenicAppletsOrder appletsOrder = this.convertToEntity(order);
            orders.add(appletsOrder);
        });

        return orders;
    }

    /**
     * 查找订单最大延时归还时间在某一时间之前订单未归还的
     * @param now 某一时间
     * @return 查找到的订单
     */
    public List<ScenicAppletsOrder> fromOvertime(Date now) {
        now = now == null ? new Date() : now;
        InScenicAppletsOrderExample example = new InScenicAppletsOrderExample();
        // Orders awaiting return whose maximum limit time is at or before now, without their
        // goods.
        example.createCriteria().andOrderStatusEqualTo(ScenicAppletsOrderStatus.BE_RETURN.code).andMaxLimitTimeLessThanOrEqualTo(now);
        List<InScenicAppletsOrder> inScenicAppletsOrders = this.inOrderMapper.selectByExample(example);
        ArrayList<ScenicAppletsOrder> orders = new ArrayList<>();
        if (inScenicAppletsOrders == null || inScenicAppletsOrders.size() == 0){
            return orders;
        }
        inScenicAppletsOrders.forEach(order ->{
            ScenicAppletsOrder appletsOrder = this.convertToEntity(order);
            orders.add(appletsOrder);
        });

        return orders;
    }

    /**
     * 查找订单状态为待支付且支付宝状态码为F的订单
     * @return 查找到的订单
     */
    public List<ScenicAppletsOrder> fromOrderWaitPay() {
        InScenicAppletsOrderExample example = new InScenicAppletsOrderExample();
        // Orders waiting for payment whose alipay code equals the literal "F".
        example.createCriteria().andOrderStatusEqualTo(ScenicAppletsOrderStatus.BE_PAID.code).andAlipayCodeEqualTo("F");
        List<InScenicAppletsOrder> inScenicAppletsOrders = this.inOrderMapper.selectByExample(example);
        ArrayList<ScenicAppletsOrder> orders = new ArrayList<>();
        if (inScenicAppletsOrders ==null || inScenicAppletsOrders.size() == 0){
            return orders;
        }
        inScenicAppletsOrders.forEach(order ->{
            ScenicAppletsOrder appletsOrder = this.convertToEntity(order);
            orders.add(appletsOrder);
        });
        return orders;
    }

    /**
     * 查找待归还、尚未提醒且提醒次数小于3次，距预计归还时间不足租用时长20%的订单
     * @param now 时间
     * @return 查找到的订单
     */
    public List<ScenicAppletsOrder> fromPreRetun(Date now) {
        InScenicAppletsOrderExample example = new InScenicAppletsOrderExample();
        // The database filter keeps orders awaiting return whose expected return time is still
        // after now, with no reminder time set and fewer than 3 reminders. The 20% rule is then
        // applied in memory. now is used as given, with no null default.
        example.createCriteria().andPreReturnTimeGreaterThan(now).andOrderStatusEqualTo(ScenicAppletsOrderStatus.BE_RETURN.code).andRemindReturnTimeIsNull().andRemindReturnCountLessThan(3);
        List<InScenicAppletsOrder> inOrders = this.inOrderMapper.selectByExample(example);
        ArrayList<ScenicAppletsOrder> orders = new ArrayList<>();
        if (inOrders != null && inOrders.size() != 0) {
            inOrders.forEach(order -> {
                Date preReturnTime = order.getPreReturnTime();
                Date rentGoodsTime = order.getRentGoodsTime();

                // 租用时长的20%（分钟）
                Long between = DateUtils.between(rentGoodsTime, preReturnTime, DateUtils.TimeUnit.MINUTES);
                // Integer arithmetic truncates the window. A 120-minute rental gives 24 minutes,
                // and a 7-minute rental gives 14/10 = 1 minute.
                long minute = between * 2 / 10;
                Date add = DateUtils.add(now, minute, ChronoUnit.MINUTES);
                // Example: rented at 10:00 and expected back at 12:00, so the window is 24
                // minutes. At 11:40, now plus 24 is 12:04, which is after 12:00, so the order is
                // included. At 11:30 the sum is 11:54, so it is not.
                if (add.after(preReturnTime)) {
                    orders.add(this.convertToEntity(order));
                }
            });
        }
        return orders;
    }

    /**
     * 查询预计归还时间之后且最大期限之前、待归还且二级状态为BE_RETURN_UN_BACK的订单
     * @param now 时间
     * @return 查询的到的订单
     */
    public List<ScenicAppletsOrder> fromDelayOrder(Date now) {
        InScenicAppletsOrderExample example = new InScenicAppletsOrderExample();
        // Orders between the expected return time (inclusive) and the maximum limit time
        // (exclusive), awaiting return, with secondary status BE_RETURN_UN_BACK.
        example.createCriteria().andPreReturnTimeLessThanOrEqualTo(now).andMaxLimitTimeGreaterThan(now).andOrderStatusEqualTo(ScenicAppletsOrderStatus.BE_RETURN.code).andOrderSecStatusEqualTo(ScenicAppletsOrderSecStatus.BE_RETURN_UN_BACK.code);
        List<InScenicAppletsOrder> inOrders = this.inOrderMapper.selectByExample(example);
        ArrayList<ScenicAppletsOrder> orders = new ArrayList<>();
        if (inOrders == null || inOrders.size() == 0){
            return orders;
        }
        inOrders.forEach(order ->{
            orders.add(this.convertToEntity(order));
        });
        return orders;
    }

    /**
     * 持久化记录转换成领域业务实体
     *
     * @param inOrder 持久化记录
     * @return 领域业务实体
     */
    public ScenicAppletsOrder convertToEntity(InScenicAppletsOrder inOrder) {
        // The four status columns are unwrapped with byteValue, so a null in any of them throws.
        // Return type and close type go to their lookups unconverted.
        ScenicAppletsGoodsStatus goodsStatus = ScenicAppletsGoodsStatus.getGoodsStatus(inOrder.getGoodsStatus().byteValue());
        ScenicAppletsPayStatus payStatus = ScenicAppletsPayStatus.getPayStatus(inOrder.getPayStatus().byteValue());
        ScenicAppletsOrderStatus orderStatus = ScenicAppletsOrderStatus.getOrderStatus(inOrder.getOrderStatus().byteValue());
        ScenicAppletsOrderSecStatus orderSecStatus = ScenicAppletsOrderSecStatus.getOrderSecStatus(inOrder.getOrderSecStatus().byteValue());
        ScenicAppletsOrderReturnType returnType = ScenicAppletsOrderReturnType.getReturnType(inOrder.getReturnType());
        ScenicAppletsOrderCloseType closeType = ScenicAppletsOrderCloseType.getCloseType(inOrder.getCloseType());
        // The creation and update times are wrapped into the shared Timestamp value.
        Timestamp timestamp = new Timestamp(inOrder.getCreateTime(), inOrder.getUpdateTime());
        return new ScenicAppletsOrder(
                new ScenicAppletsOrderId(inOrder.getId()),
                timestamp,
                inOrder.getMerchantId(),
                inOrder.getOrderPayId(),
                inOrder.getOutOrderId(),
                inOrder.getOrderNum(),
                goodsStatus,
                payStatus,
                orderStatus,
                orderSecStatus,
                returnType,
                inOrder.getAvailableDays(),
                inOrder.getAutoCloseTime(),
                inOrder.getMaxLimitTime(),
                inOrder.getPreReturnTime(),
                inOrder.getPaidTime(),
                inOrder.getFinishTime(),
                inOrder.getCloseTime(),
                inOrder.getCreateStoreId(),
                inOrder.getRentGoodsTime(),
                inOrder.getRentStoreId(),
                inOrder.getRentMerchantUserId(),
                inOrder.getReturnGoodsTime(),
                inOrder.getReturnStoreId(),
                inOrder.getReturnMerchantUserId(),
                closeType,
                inOrder.getCloseMerchantUserId(),
                inOrder.getTotalGoodsNum(),
                inOrder.getTotalGuaranteeAmount(),
                inOrder.getTotalRentAmount(),
                inOrder.getDamageAmount(),
                inOrder.getPaidAmount(),
                inOrder.getFreezeAmount(),
                inOrder.getFreeAmount(),
                inOrder.getAliUserId(),
                inOrder.getFundType(),
                inOrder.getFormId(),
                inOrder.getRemindReturnTime(),
                inOrder.getRemindReturnCount(),
                inOrder.getRemark(),
                inOrder.getTagLists(),
                inOrder.getConfirmRentAmount(),
                inOrder.getConfirmType(),
                inOrder.getAlipayCode());
    }

    /**
     * 业务实体转换为持久化实体记录类
     *
     * @param order 领域业务实体
     * @return 持久化记录类
     */
    public InScenicAppletsOrder convertToInEntity(ScenicAppletsOrder order) {
        InScenicAppletsOrder inOrder = new InScenicAppletsOrder();
        // Copies properties with matching names and assignable types. The id and the enum-typed
        // fields are then set explicitly below, from the wrapped id and from the enum codes.
        BeanUtils.copyProperties(order, inOrder);
        // The order's timestamp must be non-null because its times are read directly.
        inOrder.setCreateTime(order.getTimestamp().getCreateTime());
        inOrder.setUpdateTime(order.getTimestamp().getUpdateTime());
        // A null id or enum leaves its column null, which an insert or selective update then
        // skips.
        Optional.ofNullable(order.getId()).ifPresent(orderId -> inOrder.setId(orderId.getId()));
        Optional.ofNullable(order.getGoodsStatus()).ifPresent(status -> inOrder.setGoodsStatus(status.code));
        Optional.ofNullable(order.getPayStatus()).ifPresent(payStatus -> inOrder.setPayStatus(payStatus.code));
        Optional.ofNullable(order.getOrderStatus()).ifPresent(orderStatus -> inOrder.setOrderStatus(orderStatus.code));
        Optional.ofNullable(order.getOrderSecStatus()).ifPresent(orderSecStatus -> inOrder.setOrderSecStatus(orderSecStatus.code));
        Optional.ofNullable(order.getReturnType()).ifPresent(returnType -> inOrder.setReturnType(returnType.code));
        Optional.ofNullable(order.getCloseType()).ifPresent(closeType -> inOrder.setCloseType(closeType.code));
        return inOrder;
    }
}
