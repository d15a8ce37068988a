/*
 * Runs scenic rental orders through their lifecycle. preCreateOrder checks goods, merchant and
 * store before saving a pre-order. The scan methods mark goods lent or returned and price the
 * return, and the payment callbacks load the order by number with a lock and record pay rows.
 * Cancel, annul, finish, buy-instead-of-return and the overdue and wait-pay jobs each build a
 * ZhimaMerchantOrderCreditPayModel, send it through AlipayClientDomainService with the merchant's
 * app auth token, then save the order, writing a transaction flow after a finish. Order state
 * lives in the ScenicAppletsOrder aggregate: it is changed in memory first and saved through the
 * repository afterwards, and the service keeps nothing between calls except its injected
 * collaborators.
 */
package com.brivitra.domain.applets.service;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayApiException;
import com.alipay.api.domain.AlipayOpenAppMiniTemplatemessageSendModel;
import com.alipay.api.domain.ZhimaMerchantOrderCreditPayModel;
import com.alipay.api.response.ZhimaMerchantOrderCreditPayResponse;
import com.brivitra.applets.dal.mapper.OrderPayDalMapper;
import com.brivitra.applets.dal.mapper.ScenicConfigInfoDalMapper;
import com.brivitra.applets.dal.mapper.ScenicMerchantConfigDalMapper;
import com.brivitra.applets.dal.mapper.ScenicOrderDalMapper;
import com.brivitra.applets.dal.model.AppletsOrderPay;
import com.brivitra.applets.dal.model.ScenicGoodsConfig;
import com.brivitra.applets.dal.model.ScenicMerchantConfig;
import com.brivitra.applets.dal.model.ScenicMessageDetail;
import com.brivitra.applets.dal.model.ScenicOrderDetail;
import com.brivitra.applets.dal.model.ScenicOrderGoods;
import com.brivitra.applets.dal.model.ScenicOrderMessageDetail;
import com.brivitra.applets.dal.model.ScenicUserTemplateId;
import com.brivitra.applets.dal.model.StoreInfo;
import com.brivitra.applets.dao.model.InScenicAppletsOrderGoods;
import com.brivitra.commons.JacksonUtils;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.UniqueNoUtils;
import com.brivitra.domain.applets.exception.AlipayRequestException;
import com.brivitra.domain.applets.exception.ScenicAlipayRequestException;
import com.brivitra.domain.applets.exception.ScenicAppletsMerchantBussinessCloseException;
import com.brivitra.domain.applets.exception.ScenicAppletsOrderGoodsNotNullException;
import com.brivitra.domain.applets.exception.ScenicAppletsOrderNotExistException;
import com.brivitra.domain.applets.exception.ScenicAppletsOrderStatusException;
import com.brivitra.domain.applets.exception.ScenicAppletsStoreInfoBussinessCloseException;
import com.brivitra.domain.applets.exception.ScenicAppletsStoreInfoBussinessTimeErrorException;
import com.brivitra.domain.applets.exception.ScenicAppletsStoreInfoNotExistException;
import com.brivitra.domain.applets.exception.ScenicOrderAnnulException;
import com.brivitra.domain.applets.exception.ScenicOrderConfirmRentAmountException;
import com.brivitra.domain.applets.exception.ScenicOrderRentAmountBigException;
import com.brivitra.domain.applets.exception.ScenicStoreGoodsNotExistsException;
import com.brivitra.domain.applets.exception.ScenicUserTemplateNotExistException;
import com.brivitra.domain.applets.model.AliFinishType;
import com.brivitra.domain.applets.model.AliPayStatus;
import com.brivitra.domain.applets.model.AlipayFinishErrorCode;
import com.brivitra.domain.applets.model.CancelType;
import com.brivitra.domain.applets.model.ConfirmType;
import com.brivitra.domain.applets.model.GoodsRentStatus;
import com.brivitra.domain.applets.model.GoodsRounding;
import com.brivitra.domain.applets.model.ProductType;
import com.brivitra.domain.applets.model.ScenicAppletsOrder;
import com.brivitra.domain.applets.model.ScenicAppletsOrderGoods;
import com.brivitra.domain.applets.model.ScenicAppletsOrderGoodsRepository;
import com.brivitra.domain.applets.model.ScenicAppletsOrderId;
import com.brivitra.domain.applets.model.ScenicAppletsOrderRepository;
import com.brivitra.domain.applets.model.ScenicAppletsOrderSecStatus;
import com.brivitra.domain.applets.model.ScenicAppletsOrderStatus;
import com.brivitra.domain.applets.model.ScenicAppletsOrderTransaction;
import com.brivitra.domain.applets.model.ScenicAppletsPayStatus;
import com.brivitra.domain.applets.model.ScenicGoodsLimitType;
import com.brivitra.domain.applets.model.ScenicMerchantConfigRepository;
import com.brivitra.domain.applets.model.ScenicOrderMessageType;
import com.brivitra.domain.applets.model.ScenicOrderfinished;
import com.brivitra.domain.applets.model.ScenicStoreStatus;
import com.brivitra.domain.applets.model.TemplateMsgType;
import com.brivitra.domain.applets.model.constant.OrderPayConstant;
import com.brivitra.domain.applets.service.dto.ScenicOrderCreateDto;
import com.brivitra.domain.applets.service.model.GoodsIdAndNumPair;
import com.brivitra.domain.applets.service.model.ScenicOrderCreateData;
import com.brivitra.domain.applets.service.model.ScenicOrderTransData;
import com.brivitra.domain.applets.service.model.ScenicTemplateData;
import com.brivitra.domain.applets.util.CurrencyUtils;
import com.brivitra.domain.applets.util.DateUtil;
import com.brivitra.domain.applets.util.LocalClientUtil;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Domain service for scenic applet rental orders: creation, lending and return scans, payment
 * callbacks, cancel and annul, Alipay finish, scheduled jobs and message pushes.
 */
@Component
public class ScenicAppletsOrderDomainService {


    private static final Logger log = LoggerFactory.getLogger(ScenicAppletsOrderDomainService.class);

    /**
     * Appended to the detail page path before the order id, e.g.
     * "pages/list-detail/index?currentOrderId=42".
     */
    private static final String DETAIL_PARAM = "?currentOrderId=";

    /**
     * Message payload shape: {"keyword1": {"value": "..."}}.
     */
    private static final String MESSAGE_VALUE = "value";
    /**
     * Unit suffixes for the rental-duration text built by timeToString in return messages. Days,
     * hours and minutes are printed in that order, each followed by its suffix.
     */
    private static final String DAY_TEXT = "天";
    private static final String MINUTE_TEXT = "分";
    private static final String HOUR_TEXT = "时";
    /**
     * Not a unit suffix: timeToString returns this text on its own when the duration has no whole
     * minute, for example a 40-second rental.
     */
    private static final String SECOND_TEXT = "刚刚";

    /**
     * Loads orders by number, by id, with an update lock and for each scheduled selection, and
     * saves them after each state change through update or updateOrderOnly.
     */
    private final ScenicAppletsOrderRepository orderRepository;

    /**
     * Read only when building template message data, to list the goods names of one order.
     */
    private final ScenicAppletsOrderGoodsRepository orderGoodsRepository;

    /**
     * Source of store goods config, store, merchant and agent info, the product item id, the
     * merchant app auth token and the merchant's message template ids.
     */
    private final ScenicConfigInfoDalMapper scenicConfigInfoDalMapper;

    /**
     * Merchant-level settings read here: opening and closing times, the annul switch and its time
     * window, and the rent-confirmation switch and password.
     */
    private final ScenicMerchantConfigDalMapper scenicMerchantConfigDalMapper;

    /**
     * Inserts applet pay records and marks them paid after a successful payment callback.
     */
    private final OrderPayDalMapper orderPayDalMapper;

    /**
     * Reads order goods rows for detail views and the joined order details used in message texts.
     */
    private final ScenicOrderDalMapper scenicOrderDalMapper;

    /**
     * Sends the Zhima credit pay requests (CANCEL and FINISH) and the mini-app template messages.
     */
    private final AlipayClientDomainService alipayClientDomainService;

    /**
     * Looks up and writes transaction flows keyed by order number.
     */
    private final ScenicAppletsOrderTransDomainService transDomainService;


    private final ScenicMerchantConfigRepository scenicMerchantConfigRepository;


    /**
     * All collaborators arrive through this constructor and are kept in final fields, so the same
     * instance can serve concurrent calls without sharing order state.
     */
    @Autowired
    public ScenicAppletsOrderDomainService(ScenicAppletsOrderRepository orderRepository, ScenicAppletsOrderGoodsRepository orderGoodsRepository, ScenicConfigInfoDalMapper scenicConfigInfoDalMapper, ScenicMerchantConfigDalMapper scenicMerchantConfigDalMapper, ScenicOrderDalMapper scenicOrderDalMapper, OrderPayDalMapper orderPayDalMapper, AlipayClientDomainService alipayClientDomainService, ScenicAppletsOrderTransDomainService transDomainService, ScenicMerchantConfigRepository scenicMerchantConfigRepository) {
        this.orderRepository = orderRepository;
        this.orderGoodsRepository = orderGoodsRepository;
        this.scenicConfigInfoDalMapper = scenicConfigInfoDalMapper;
        this.scenicMerchantConfigDalMapper = scenicMerchantConfigDalMapper;
        this.scenicOrderDalMapper = scenicOrderDalMapper;
        this.orderPayDalMapper = orderPayDalMapper;
        this.alipayClientDomainService = alipayClientDomainService;
        this.transDomainService = transDomainService;
        this.scenicMerchantConfigRepository = scenicMerchantConfigRepository;
    }


    /**
     * 创建预订单
     *
     * @param orderData 预订单创建信息
     * @return 预订单创建返回信息
     */
    public ScenicOrderCreateDto preCreateOrder(ScenicOrderCreateData orderData) {
        //检查商品信息，校验门店和商户营业状态，创建订单

        //生成唯一订单号
        String orderNum = UniqueNoUtils.generateUniqueNo("0000", "yyyyMMddHHmmss");
        // A null or empty goods list is rejected before any lookup or save.
        List<GoodsIdAndNumPair> pairs = orderData.getOrderGoods();
        if (pairs == null || pairs.size() == 0) {
            throw new ScenicAppletsOrderGoodsNotNullException();
        }
        // Gets one entry per input pair, in input order. Two pairs with the same goods id are not
        // merged and produce two separate order goods.
        List<ScenicAppletsOrderGoods> orderGoodsList = new ArrayList<>();

        // Accumulators across all goods. autoClose takes the last good's value. allowDays takes
        // the last non-null value. totalLimitTimePoint keeps the latest same-day point and starts
        // at now. goodsLimitMinutes keeps the largest multi-day limit.
        double autoClose = 0D;
        Integer allowDays = 0;
        // Stays 0 when no good has the MORE_DAYS limit type, for example when every good is TODAY.
        Integer goodsLimitMinutes = 0;
        Date totalLimitTimePoint = new Date();

        //遍历订单商品，判断商品是否可用，可用则获取配置信息，用于创建订单
        for (GoodsIdAndNumPair pair : pairs) {
            // The lookup is scoped to the store, so a goods id from another store yields null and
            // throws.
            ScenicGoodsConfig goodsConfig = scenicConfigInfoDalMapper.getStoreGoodsConfigByStoreGoodsId(orderData.getStoreId(),
                    pair.getScenicGoodsId());
            if (goodsConfig == null) {
                throw new ScenicStoreGoodsNotExistsException();
            }

            //自动关单时间
            autoClose = goodsConfig.getAutoCloseTime();
            //允许还的天数
            allowDays = goodsConfig.getAllowDays() == null ? allowDays : goodsConfig.getAllowDays();

            //商品限制类型
            switch (ScenicGoodsLimitType.getType(goodsConfig.getLimitType().byteValue())) {
                // The config's limitTimePoint is turned into a date by DateUtil.time2Today and
                // then compared. With now at 10:00 and points of 18:00 and 20:00, the result ends
                // at 20:00. With a single point of 09:00, the result stays at 10:00.
                case TODAY:
                    //限制时间类型是当天，取最晚的限制时间点
                    Date point = DateUtil.time2Today(goodsConfig.getLimitTimePoint());
                    // Because the start value is now, a same-day point that has already passed
                    // never replaces it.
                    if (point.after(totalLimitTimePoint)) {
                        totalLimitTimePoint = point;
                    }
                    break;
                // If getLimitTime returns null, the multiplication below throws
                // NullPointerException when it unboxes the value.
                case MORE_DAYS:
                    //限制类型时几天内，拿几天配置，但是如果多个商品均是这个类型，以最大的那个
                    if (goodsConfig.getLimitTime() * 24 * 60 > goodsLimitMinutes) {
                        // Days are converted to minutes, e.g. a limitTime of 2 gives 2 * 24 * 60 =
                        // 2880. The larger of two goods wins: 2 days and 3 days give 4320.
                        goodsLimitMinutes = goodsConfig.getLimitTime() * 24 * 60;
                    }
                    break;
                // Other limit types change neither totalLimitTimePoint nor goodsLimitMinutes.
                default:
                    break;
            }

            //保存订单时商品信息查询
            //商品出租状态可以为空
            GoodsRentStatus rentStatus = null;
            // A null rent status or compute rule is passed on to the order goods as null and is
            // not replaced by a default.
            if (goodsConfig.getRentStatus() != null) {
                rentStatus = GoodsRentStatus.getRentStatus(goodsConfig.getRentStatus().byteValue());
            }
            //商品计费规则可以为空
            GoodsRounding rounding = null;
            // Only the byte value of the compute rule code is used to pick the GoodsRounding
            // constant.
            if (goodsConfig.getComputeRule() != null) {
                rounding = GoodsRounding.getComputeRule(goodsConfig.getComputeRule().byteValue());
            }

            // Records each good's config values together with the requested quantity.
            ScenicAppletsOrderGoods orderGoods = new ScenicAppletsOrderGoods(goodsConfig.getScenicGoodsId(),
                    goodsConfig.getGoodsName(), goodsConfig.getGoodsDesc(), goodsConfig.getGoodsPic(),
                    goodsConfig.getDepositAmount(), pair.getGoodsNum(), goodsConfig.getRentAmount(),
                    goodsConfig.getRentUnit(), rentStatus, rounding,
                    ScenicGoodsLimitType.getType(goodsConfig.getLimitType().byteValue())
                    , goodsConfig.getLimitTimePoint(),
                    goodsConfig.getLimitTime(), goodsConfig.getUnitType(), goodsConfig.getPeriodNum());
            orderGoodsList.add(orderGoods);
        }

        //校验门店信息
        StoreInfo storeInfo = scenicConfigInfoDalMapper.getStoreMerchantAndAgentInfo(orderData.getStoreId());
        // The store is checked only after every good resolved, so a missing good is reported
        // before a missing store.
        if (storeInfo == null) {
            // No order is saved before this point, so every check failure in this method leaves
            // nothing stored.
            throw new ScenicAppletsStoreInfoNotExistException();
        }
        // The merchant config must exist. Checks run in order: merchant hours, store status, then
        // store hours.
        ScenicMerchantConfig scenicMerchantConfig =
                scenicMerchantConfigDalMapper.getScenicMerchantConfigByMerchantId(storeInfo.getMerchantId());
        //判断当前支付在营业时间段内
        boolean op = DateUtil.compTime(scenicMerchantConfig.getOpeningTime(), scenicMerchantConfig.getClosingTime());
        if (!op) {
            throw new ScenicAppletsMerchantBussinessCloseException();
        }
        //判断门店不在歇业状态
        if (!storeInfo.getStoreBusinessStatus().equals(ScenicStoreStatus.NORMAL_BUSS.getStatus())) {
            throw new ScenicAppletsStoreInfoBussinessCloseException();
        }
        //判断门店在营业状态时，当前时间在营业时间段内
        if (storeInfo.getStoreBusinessStatus().equals(ScenicStoreStatus.NORMAL_BUSS.getStatus())) {
            // This condition is true whenever the code reaches it, because the previous check has
            // already thrown for any other status. The store-hours check therefore runs for every
            // order that gets this far.
            boolean oper = DateUtil.compTime(storeInfo.getOpeningTime(), storeInfo.getClosingTime());
            if (!oper) {
                throw new ScenicAppletsStoreInfoBussinessTimeErrorException();
            }
        }

        // The pay id starts as null and is filled in when payment succeeds.
        ScenicAppletsOrder appletsOrder = new ScenicAppletsOrder(autoClose, allowDays,
                totalLimitTimePoint, goodsLimitMinutes, storeInfo.getMerchantId(), null,
                orderNum, orderData.getStoreId(), orderData.getAliUserId(), orderGoodsList);
        //保存订单信息

        orderRepository.save(appletsOrder);
        ScenicOrderCreateDto dto = new ScenicOrderCreateDto();
        dto.setOrderNum(orderNum);
        dto.setMaxLimitTime(appletsOrder.getMaxLimitTime());
        // The item id is looked up by store and by the scenic applet product type. The DTO carries
        // whatever the mapper returns, including null.
        Long itemId = scenicConfigInfoDalMapper.getItemIdByStoreId(orderData.getStoreId(), (long) ProductType.SCENIC_APPLET.getApplet());
        dto.setItemId(itemId);
        // The new id is read back by order number after the save, which relies on orderNum being
        // unique.
        dto.setOrderId(orderRepository.fromOrderNum(orderNum).getId().getId());
        // The caller gets the order number, the order's max limit time as computed by the
        // aggregate, the item id and the saved order id.
        return dto;

    }


    /**
     * 扫码 - 未领取订单，扫码领取，返回订单详情信息
     *
     * @param orderNum 订单号
     * @return ScenicOrderDetail
     */
    public ScenicOrderDetail scanUnclaimedOrderDetail(String orderNum) {

        ScenicAppletsOrder order = orderRepository.fromOrderNum(orderNum);
        if (order == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        //扫码，订单信息修改为已借出
        order.rentGoods();
        // The lent state is saved before the goods rows are read, and the detail is built from
        // this updated in-memory order.
        orderRepository.update(order);
        // Goods rows come from the DAL by order number and are kept separate from the aggregate's
        // own goods list.
        List<ScenicOrderGoods> orderGoodsList = scenicOrderDalMapper.selectOrderGoodsListByOrderNum(orderNum);
        return transformOrderDetail(order, orderGoodsList);

    }


    /**
     * 扫码 - 未归还订单， 扫码归还，返回订单详情信息
     *
     * @param orderNum 订单号
     * @return ScenicAppletsOrder
     */
    public ScenicOrderDetail scanUnreturnedOrderDetail(String orderNum) {

        ScenicAppletsOrder order = orderRepository.fromOrderNum(orderNum);
        if (order == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        //扫码，订单信息修改为已归还，实际归还就是当前时间
        order.returnGoods(new Date(), null);
        List<ScenicOrderGoods> orderGoodsList = scenicOrderDalMapper.selectOrderGoodsListByOrderNum(orderNum);

        // The detail is built after the first returnGoods call, so it already carries the new
        // return time when computeTotalRentAmount runs on it.
        ScenicOrderDetail orderDetail = transformOrderDetail(order, orderGoodsList);

        //根据订单信息和订单的商品信息，计算得出订单的归还金额总额
        BigDecimal totalRentAmount = orderDetail.computeTotalRentAmount();

        //更新订单中的归还金额总额
        order.returnGoods(null, totalRentAmount);
        // This is the only save in the method. If the rent computation throws, the stored order
        // keeps its earlier state.
        orderRepository.update(order);
        return orderDetail;
    }

    /**
     * 客户端，未归还订单，点击还按钮，返回订单详情信息
     *
     * @param orderId 订单id
     * @return ScenicOrderDetail
     */
    public ScenicOrderDetail scanUnreturnedOrderDetail(Long orderId) {

        // Follows the same steps as the order-number overload, but loads the order by id through
        // selectByOrderId and loads its goods rows by order id.
        ScenicAppletsOrder order = orderRepository.selectByOrderId(new ScenicAppletsOrderId(orderId));
        if (order == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        //扫码，订单信息修改为已归还，实际归还就是当前时间
        order.returnGoods(new Date(), null);
        // As in the other overload, returnGoods has already set the return time in memory, and the
        // computed total is added by the second returnGoods call before the single save.
        List<ScenicOrderGoods> orderGoodsList = scenicOrderDalMapper.selectOrderGoodsListByOrderId(orderId);

        ScenicOrderDetail orderDetail = transformOrderDetail(order, orderGoodsList);

        //根据订单信息和订单的商品信息，计算得出订单的归还金额总额
        BigDecimal totalRentAmount = orderDetail.computeTotalRentAmount();

        //更新订单中的归还金额总额
        order.returnGoods(null, totalRentAmount);
        orderRepository.update(order);
        return orderDetail;
    }

    /**
     * Copies order fields into a fresh ScenicOrderDetail together with the separately loaded goods
     * rows. order.getId() must be non-null because its inner id is read.
     */
    private ScenicOrderDetail transformOrderDetail(ScenicAppletsOrder order, List<ScenicOrderGoods> orderGoodsList) {
        ScenicOrderDetail orderDetail = new ScenicOrderDetail();

        orderDetail.setAutoCloseTime(order.getAutoCloseTime());
        orderDetail.setDamageAmount(order.getDamageAmount());
        orderDetail.setId(order.getId().getId());
        orderDetail.setMaxLimitTime(order.getMaxLimitTime());
        orderDetail.setOrderGoodsList(orderGoodsList);
        orderDetail.setOrderNum(order.getOrderNum());
        // Status codes are copied only when present, otherwise left unset on the detail.
        if (order.getOrderStatus() != null) {
            orderDetail.setOrderStatus(order.getOrderStatus().code);
        }
        if (order.getOrderSecStatus() != null) {
            orderDetail.setOrderSecStatus(order.getOrderSecStatus().code);
        }

        orderDetail.setPreReturnTime(order.getPreReturnTime());
        orderDetail.setRentGoodsTime(order.getRentGoodsTime());
        orderDetail.setReturnGoodsTime(order.getReturnGoodsTime());
        orderDetail.setTotalGoodsNum(order.getTotalGoodsNum());
        orderDetail.setTotalGuaranteeAmount(order.getTotalGuaranteeAmount());
        orderDetail.setTotalRentAmount(order.getTotalRentAmount());
        orderDetail.setTagLists(order.getTagLists());
        orderDetail.setRemark(order.getRemark());
        orderDetail.setConfirmType(order.getConfirmType());
        orderDetail.setConfirmRentAmount(order.getConfirmRentAmount());

        return orderDetail;
    }

    /**
     * Inserts a zero-amount, status-0 pay record. Callers read its id from the returned object.
     */
    private AppletsOrderPay createOrderPay(Long storeId) {

        // Checked before any lookup, so a null store id fails with this message and not inside the
        // mapper.
        Objects.requireNonNull(storeId, "门店id不能为空");
        AppletsOrderPay orderPay = new AppletsOrderPay();
        StoreInfo storeInfo = scenicConfigInfoDalMapper.getStoreMerchantAndAgentInfo(storeId);
        if (storeInfo == null) {
            throw new ScenicAppletsStoreInfoNotExistException();
        }
        // A 14-digit timestamp plus 10 random digits, 24 characters in all.
        String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + RandomDigital.randomOnlyNumber(10);
        orderPay.setAgentId(storeInfo.getAgentId());
        orderPay.setMerchantId(storeInfo.getMerchantId());
        orderPay.setStoreId(storeId);
        orderPay.setOrderNumber(orderNumber);
        // Channel, type, entry and terminal come from OrderPayConstant and are the same for both
        // pay-record builders in this class.
        orderPay.setPayChannelId(OrderPayConstant.payChannelId);
        orderPay.setPayType(OrderPayConstant.payType);
        orderPay.setPayEntry(OrderPayConstant.payEntry);
        orderPay.setPayTerminal(OrderPayConstant.payTerminal);
        // A new record starts as NOT_PAID. updateOrderPay later builds the PAID version, which
        // orderPaidSuccess on the mapper writes.
        orderPay.setStatus(PayOrder.Status.NOT_PAID.getCode());
        orderPay.setAmount(BigDecimal.ZERO);
        orderPay.setSubProrata(BigDecimal.ZERO);
        orderPay.setProrata(BigDecimal.ZERO);
        orderPay.setCreateTime(new Date());
        orderPay.setUpdateTime(new Date());

        // Callers read getId() on the returned object, so the insert must write the generated key
        // back into orderPay.
        orderPayDalMapper.insertOrderPayByApplets(orderPay);
        return orderPay;
    }

    /**
     * Same as createOrderPay, but stores the given amount.
     */
    public AppletsOrderPay createFinishOrderPay(Long storeId, BigDecimal amount) {

        // Builds the same record as createOrderPay, and fails in the same way for a null store id
        // or an unknown store.
        Objects.requireNonNull(storeId, "门店id不能为空");
        AppletsOrderPay orderPay = new AppletsOrderPay();
        StoreInfo storeInfo = scenicConfigInfoDalMapper.getStoreMerchantAndAgentInfo(storeId);
        if (storeInfo == null) {
            throw new ScenicAppletsStoreInfoNotExistException();
        }
        String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + RandomDigital.randomOnlyNumber(10);
        orderPay.setAgentId(storeInfo.getAgentId());
        orderPay.setMerchantId(storeInfo.getMerchantId());
        orderPay.setStoreId(storeId);
        orderPay.setOrderNumber(orderNumber);
        orderPay.setPayChannelId(OrderPayConstant.payChannelId);
        orderPay.setPayType(OrderPayConstant.payType);
        orderPay.setPayEntry(OrderPayConstant.payEntry);
        orderPay.setPayTerminal(OrderPayConstant.payTerminal);
        orderPay.setStatus(PayOrder.Status.NOT_PAID.getCode());
        // Stored as given. Every caller in this class passes the order's total guarantee amount.
        orderPay.setAmount(amount);
        orderPay.setSubProrata(BigDecimal.ZERO);
        orderPay.setProrata(BigDecimal.ZERO);
        orderPay.setCreateTime(new Date());
        orderPay.setUpdateTime(new Date());

        orderPayDalMapper.insertOrderPayByApplets(orderPay);
        return orderPay;
    }


    /**
     * 支付成功执行动作
     *
     * @param orderNum  支付宝订单号
     * @param payStatus 支付状态
     * @param payAmount 支付金额
     */
    public void executePaidResultCallback(String orderNum, ScenicAppletsPayStatus payStatus, BigDecimal payAmount) {
        //根据订单号拿到订单信息, 订单添加锁
        ScenicAppletsOrder appletsOrder = orderRepository.fromOrderNumAddUpdateLock(orderNum);
        // The order is read through the locking lookup before anything changes. A missing order
        // number throws before any pay record is touched.
        if (appletsOrder == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        // For any status other than PAY_SUCCESS the order is saved unchanged.
        if (payStatus == ScenicAppletsPayStatus.PAY_SUCCESS) {
            // Starts from the stored pay id and is replaced only when a new pay record is created
            // below. With an amount of 0, no pay record is written, and orderPaidSuccess receives
            // 0 and this stored id, which may be null. A null payAmount throws at the comparison
            // below.
            Long orderPayId = appletsOrder.getOrderPayId();
            //收款记录更新
            if (payAmount.compareTo(BigDecimal.ZERO) == 1) {
                // A pay record is created only when the order has none, so repeated success
                // callbacks reuse the same record.
                if (appletsOrder.getOrderPayId() == null) {
                    // The new record is inserted with amount 0. Its amount and status are set when
                    // updateOrderPay's partial record is written.
                    AppletsOrderPay createOrderPay = createOrderPay(appletsOrder.getRentStoreId());
                    orderPayId = createOrderPay.getId();
                }
                // The pay id is set on the order before updateOrderPay, which reads getOrderPayId;
                // swapping these two lines would send a null id.
                appletsOrder.updateOrderPayId(orderPayId);
                // Builds a partial record keyed by the order's pay id. orderPaidSuccess on the
                // mapper then writes it as paid with payAmount.
                AppletsOrderPay orderPay = updateOrderPay(payAmount, appletsOrder);
                orderPayDalMapper.orderPaidSuccess(orderPay);
            }
            //订单支付成功
            appletsOrder.orderPaidSuccess(payAmount, orderPayId);
        }
        // Runs for every pay status, so a non-success callback still saves the order as loaded.
        orderRepository.updateOrderOnly(appletsOrder);
    }

    /**
     * 支付取消执行动作
     *
     * @param orderNum 支付宝订单号
     */
    public void executePaidCancelCallback(String orderNum) {
        //根据订单号拿到订单信息, 订单添加锁
        ScenicAppletsOrder appletsOrder = orderRepository.fromOrderNumAddUpdateLock(orderNum);
        // The locked order is used only for this existence check.
        if (appletsOrder == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        // The cancel is written by the repository from the order number and PAY_CANCEL. The loaded
        // aggregate is not changed or saved.
        orderRepository.paidCancel(orderNum, ScenicAppletsPayStatus.PAY_CANCEL);
    }

    /**
     * Builds a partial record keyed by the order's pay id, with status 1, discount 0, and every
     * amount field set to payAmount.
     */
    private AppletsOrderPay updateOrderPay(BigDecimal payAmount, ScenicAppletsOrder appletsOrder) {
        AppletsOrderPay orderPay = new AppletsOrderPay();
        // Must be non-null at this point. executePaidResultCallback sets it on the order just
        // before calling.
        orderPay.setId(appletsOrder.getOrderPayId());
        orderPay.setStatus(PayOrder.Status.PAID.getCode());
        // Discount is fixed at 0, so the amount, real paid, paid-in and settlement amounts all
        // equal payAmount. For example, 25.00 paid gives 25.00 in each.
        orderPay.setDiscount(new BigDecimal("0"));
        orderPay.setAmount(payAmount);
        orderPay.setRealPayAmount(payAmount);
        orderPay.setPaidInAmount(payAmount);
        orderPay.setPayTime(new Date());
        orderPay.setSettlementTotalFee(payAmount);

        return orderPay;
    }

    /**
     * 取消订单
     *
     * @param orderId             订单id
     * @param closeMerchantUserId 操作关单的用户, 只有商户关单时才赋值
     */
    public void cancelOrder(Long orderId, Long closeMerchantUserId, CancelType cancelType) throws AlipayApiException {
        //判断订单是否存在
        ScenicAppletsOrder appletsOrder = orderRepository.fromId(new ScenicAppletsOrderId(orderId));
        // Loaded without a lock, unlike the payment callbacks.
        if (appletsOrder == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        // Cancelling an already closed order returns quietly, so repeated cancels are harmless.
        // Only BE_RENT orders may be cancelled.
        if (appletsOrder.getOrderStatus() == ScenicAppletsOrderStatus.CLOSE) {
            return;
        }

        // Any status other than CLOSE or BE_RENT throws. For example, an order already lent cannot
        // be cancelled here and must go through annulOrder.
        if (appletsOrder.getOrderStatus() != ScenicAppletsOrderStatus.BE_RENT) {
            throw new ScenicAppletsOrderStatusException();
        }
        //调用执行关单方法
        switch (cancelType) {
            // Only MERCHANT records the closing user. CUSTOMER and AUTO ignore
            // closeMerchantUserId.
            case MERCHANT:
                appletsOrder.merchantCancelOrder(closeMerchantUserId);
                break;
            case CUSTOMER:
                appletsOrder.aliUserCancelOrder();
                break;
            case AUTO:
                appletsOrder.autoCancelOrder();
                break;
            default:
                // Reached only by an unknown CancelType. A null cancelType throws
                // NullPointerException at the switch.
                throw new IllegalStateException();
        }
        log.info("订单未确认,关闭订单:{}", JSON.toJSON(appletsOrder));
        // The Alipay cancel request is sent before the local save. If it throws, the new closed
        // state is never persisted.
        ZhimaMerchantOrderCreditPayModel payModel = new ZhimaMerchantOrderCreditPayModel();
        // CANCEL is sent with the local order number and the Zhima order number stored as
        // outOrderId. No amount is set.
        payModel.setOrderOperateType(AliFinishType.CANCEL.name());
        payModel.setOutOrderNo(appletsOrder.getOrderNum());
        payModel.setZmOrderNo(appletsOrder.getOutOrderId());
        // The merchant's app auth token for the scenic applet product authorizes the request on
        // the merchant's behalf.
        String authToken = scenicConfigInfoDalMapper.findMerchantAppAuthToken(appletsOrder.getMerchantId(),
                (long) ProductType.SCENIC_APPLET.getApplet());
        // The response is not read, so any call that returns without throwing leads to the save
        // below.
        alipayClientDomainService.zhimaOrderCreditPayRequest(payModel, authToken);
        orderRepository.updateOrderOnly(appletsOrder);
        log.info("订单关闭成功:{}", JSON.toJSON(appletsOrder));
    }

    /**
     * 撤销订单
     *
     * @param orderId             订单id
     * @param closeMerchantUserId 操作关单的用户, 只有商户关单时才赋值
     */
    public void annulOrder(Long orderId, Long closeMerchantUserId) throws AlipayApiException {
        //判断订单是否存在
        ScenicAppletsOrder appletsOrder = orderRepository.fromId(new ScenicAppletsOrderId(orderId));
        // Loaded by id without a lock. An already closed order returns before the merchant config
        // is read.
        if (appletsOrder == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        // An already closed order returns quietly. Only orders in BE_RETURN can be annulled, and
        // only when the merchant config allows it.
        if (appletsOrder.getOrderStatus() == ScenicAppletsOrderStatus.CLOSE) {
            return;
        }

        if (appletsOrder.getOrderStatus() != ScenicAppletsOrderStatus.BE_RETURN) {
            throw new ScenicAppletsOrderStatusException();
        }
        //调用执行关单方法 如果商家允许撤销订单
        ScenicMerchantConfig config =
                scenicMerchantConfigDalMapper.getScenicMerchantConfigByMerchantId(appletsOrder.getMerchantId());
        // The merchant config must exist. A cancelOrder value of 1 enables annulment, and any
        // other value throws the disallowed message below.
        if (config.getCancelOrder() == 1) {
            //判断撤单时间
            Date allowMaxTime = DateUtils.addMinutes(appletsOrder.getRentGoodsTime(), config
                    .getAllowCancelOrderTime());
            // The window runs from the rent time plus allowCancelOrderTime minutes. For example,
            // goods lent at 10:00 with 30 allowed give 10:30, so an annul at 10:31 throws with the
            // minutes in the message.
            if (allowMaxTime.before(new Date())) {
                throw new ScenicOrderAnnulException("借出时间已超过" + config.getAllowCancelOrderTime() + "分钟，不可撤单");
            }
            // This method has no cancel-type switch, so an annulment is recorded as a merchant
            // action.
            appletsOrder.merchantAnnulOrder(closeMerchantUserId);
            log.info("订单未确认,关闭订单:{}", JSON.toJSON(appletsOrder));
            ZhimaMerchantOrderCreditPayModel payModel = new ZhimaMerchantOrderCreditPayModel();
            payModel.setOrderOperateType(AliFinishType.CANCEL.name());
            payModel.setOutOrderNo(appletsOrder.getOrderNum());
            payModel.setZmOrderNo(appletsOrder.getOutOrderId());
            String authToken = scenicConfigInfoDalMapper.findMerchantAppAuthToken(appletsOrder.getMerchantId(),
                    (long) ProductType.SCENIC_APPLET.getApplet());
            // As in cancelOrder, the CANCEL request goes out before the save and its response is
            // not read.
            alipayClientDomainService.zhimaOrderCreditPayRequest(payModel, authToken);
            orderRepository.updateOrderOnly(appletsOrder);
            log.info("订单关闭成功:{}", JSON.toJSON(appletsOrder));
        } else {
            throw new ScenicOrderAnnulException("商户不允许撤销订单");
        }
    }

    /**
     * 归还金额确认
     *
     * @param orderId    订单id
     * @param password   密码
     * @param rentAmount 归还金额
     */
    public void confirmRentAmount(Long orderId, String password, BigDecimal rentAmount) {
        //判断订单是否存在
        ScenicAppletsOrder appletsOrder = orderRepository.fromId(new ScenicAppletsOrderId(orderId));
        // The amount check runs before the status check, so an out-of-range amount is reported
        // even for an order in the wrong status.
        if (appletsOrder == null) {
            throw new ScenicAppletsOrderNotExistException();
        }
        //如果归还金额比押金总额还多或小于0，抛出异常
        if (rentAmount.compareTo(appletsOrder.getTotalGuaranteeAmount()) == 1 || rentAmount.compareTo(BigDecimal.ZERO) == -1) {
            // Both bounds are inclusive. With a guarantee of 100.00, amounts of 0 and 100.00 pass,
            // while 100.01 and -0.01 throw. A null rentAmount throws NullPointerException at the
            // comparison.
            throw new ScenicOrderRentAmountBigException();
        }
        // Only BE_RETURN orders, which are lent and not yet returned, accept a confirmed rent.
        if (appletsOrder.getOrderStatus() != ScenicAppletsOrderStatus.BE_RETURN) {
            throw new ScenicAppletsOrderStatusException();
        }
        //如果允许修改租金确认
        ScenicMerchantConfig config =
                scenicMerchantConfigDalMapper.getScenicMerchantConfigByMerchantId(appletsOrder.getMerchantId());
        // Changing the rent needs both the merchant switch equal to 1 and a matching password.
        // password must not be null, since equals is called on it.
        if (config.getConfirmRentAmount().byteValue() == 1) {
            //判断密码正确性
            if (password.equals(config.getConfirmPassword())) {
                // finishOrder and the wait-pay finish use getConfirmRentAmount in place of the
                // computed rent when getConfirmType matches ConfirmType.HAVE.
                appletsOrder.confirmRentAmount(rentAmount);
                orderRepository.update(appletsOrder);
            } else {
                throw new ScenicOrderConfirmRentAmountException("修改租金确认密码不对");
            }
        } else {
            throw new ScenicOrderConfirmRentAmountException("商户不允许修改租金");
        }
    }

    /**
     * 订单逾期处理方法
     */
    public void overtimeOrder() {
        // fromOvertime receives the current time, and the repository decides which orders count as
        // overdue.
        List<ScenicAppletsOrder> appletsOrders = orderRepository.fromOvertime(new Date());
        if (appletsOrders != null && appletsOrders.size() > 0) {
            log.info("逾期订单总数：{}", appletsOrders.size());
            // Each overdue order is handled on its own. A failed Alipay call is logged and the
            // loop moves on to the next order.
            for (ScenicAppletsOrder order : appletsOrders) {
                ZhimaMerchantOrderCreditPayResponse result;
                try {
                    //逾期订单完单
                    result = executeAlipayFinish(order);
                } catch (Exception e) {
                    log.error("逾期订单异常，订单id：{}", order.getId().getId(), e);
                    continue;
                }
                // Only executeAlipayFinish is inside the try. Later exceptions, such as
                // NumberFormatException for a non-numeric amount in Double.valueOf or a failure
                // while writing the flow, are not caught here and end the whole run.
                Long orderPayId = order.getOrderPayId();
                // Missing response fields are filled in. The amount defaults to the total
                // guarantee, the status to PAY_SUCCESS, the time to now, and the transaction
                // number to "0".
                if (result.getPayAmount() == null) {
                    result.setPayAmount(order.getTotalGuaranteeAmount().toString());
                }
                if (result.getPayStatus() == null) {
                    result.setPayStatus("PAY_SUCCESS");
                }
                if (result.getPayTime() == null) {
                    result.setPayTime(new Date());
                }
                if (result.getOutTransNo() == null) {
                    result.setOutTransNo("0");
                }
                // A zero amount leaves the order unchanged in this run.
                if (Double.valueOf(result.getPayAmount()) > 0) {
                    if (order.getOrderPayId() == null) {
                        // The finish pay record is made for the total guarantee, not for the
                        // amount returned in the response.
                        AppletsOrderPay orderPay = createFinishOrderPay(order.getRentStoreId(),
                                order.getTotalGuaranteeAmount());
                        orderPayId = orderPay.getId();
                    }
                    //流水生成
                    writeOrderTransactionFlow(result);
                    //订单完成
                    order.overtimeOrder(result.getPayStatus(), result.getPayTime(), new BigDecimal(result.getPayAmount())
                            , orderPayId);
                    orderRepository.updateOrderOnly(order);
                    log.info("订单逾期处理完成:{}", JSON.toJSON(order));
                }
            }
        }
    }

    /**
     * 待支付处理方法
     */
    public void orderWaitPay() {
        // Unlike the other scheduled selections, fromOrderWaitPay takes no time argument.
        List<ScenicAppletsOrder> appletsOrders = orderRepository.fromOrderWaitPay();
        if (appletsOrders != null && appletsOrders.size() > 0) {
            log.info("待支付总数：{}", appletsOrders.size());
            for (ScenicAppletsOrder order : appletsOrders) {
                ZhimaMerchantOrderCreditPayResponse result;
                try {
                    //待支付订单完单
                    result = executeWeitOrderAlipayFinish(order);
                } catch (Exception e) {
                    log.error("待支付订单异常，订单id：{}", order.getId().getId(), e);
                    continue;
                }
                // Starts from the stored pay id and is replaced only when a finish pay record is
                // created below.
                Long orderPayId = order.getOrderPayId();
                // A blank code leaves the order unchanged.
                if (StringUtils.isNotBlank(result.getCode())) {
                    // Code "40004" is routed to updateWriteScenicOrderDatil and skips the handling
                    // below.
                    if ("40004".equals(result.getCode())) {
                        //订单完成-写入景区订单详情
                        updateWriteScenicOrderDatil(result, order);
                        continue;
                    }

                    // Missing status, time and transaction number get the same defaults as in
                    // overtimeOrder, but a missing amount is not filled in.
                    if (result.getPayStatus() == null) {
                        result.setPayStatus("PAY_SUCCESS");
                    }
                    if (result.getPayTime() == null) {
                        result.setPayTime(new Date());
                    }
                    if (result.getOutTransNo() == null) {
                        result.setOutTransNo("0");
                    }
                    // A null or non-positive amount skips the order. A non-numeric amount throws
                    // NumberFormatException outside the try and ends the run.
                    if (result.getPayAmount() != null && Double.valueOf(result.getPayAmount()) > 0) {
                        if (order.getOrderPayId() == null) {
                            AppletsOrderPay orderPay = createFinishOrderPay(order.getRentStoreId(),
                                    order.getTotalGuaranteeAmount());
                            orderPayId = orderPay.getId();
                        }
                        //流水生成
                        writeOrderTransactionFlow(result);
                        //订单完成
                        order.waitePayOrder(result.getPayStatus(), result.getPayTime(), new BigDecimal(result.getPayAmount())
                                , orderPayId);
                        // The flow is written and the order is marked finished only for a positive
                        // amount. For example, an amount of 12.50 saves the order with 12.50 and
                        // the stored or newly created pay id.
                        orderRepository.updateOrderOnly(order);
                        log.info("待支付订单处理完成:{}", JSON.toJSON(order));
                    }
                }
            }
        }
    }

    /**
     * 订单完成
     *
     * @param appletsOrder 订单信息
     * @param appAuthToken 商家AuthToken
     */
    @Transactional(noRollbackFor = ScenicAlipayRequestException.class)
    public void finishOrder(ScenicAppletsOrder appletsOrder, String appAuthToken) {

        // Runs inside a transaction. The start value of zero is always overwritten by one of the
        // two branches below.
        BigDecimal rentAmount = BigDecimal.ZERO;
        // When confirmType is 1, the merchant-confirmed amount replaces the computed rent. The
        // charge is damage plus rent, e.g. 5.00 + 12.50 = 17.50.
        if (appletsOrder.getConfirmType() == ConfirmType.HAVE.getCode()) {
            // A null confirmed or total rent is treated as zero by computePayAmount, so the charge
            // becomes the damage only. For example, damage 5.00 and a null rent send 5.00.
            rentAmount = appletsOrder.getConfirmRentAmount();
        } else {
            rentAmount = appletsOrder.getTotalRentAmount();
        }
        //动作为完结
        ZhimaMerchantOrderCreditPayModel payModel = new ZhimaMerchantOrderCreditPayModel();
        // FINISH is sent with the computed amount, the local order number, a new transaction
        // number and the Zhima order number.
        payModel.setOrderOperateType(AliFinishType.FINISH.name());
        payModel.setOutOrderNo(appletsOrder.getOrderNum());
        // A fresh transaction number is created for every finish attempt.
        payModel.setOutTransNo(ScenicAppletsOrderTransaction.createTransNo());
        payModel.setPayAmount(computePayAmount(appletsOrder.getDamageAmount(), rentAmount).toString());
        payModel.setZmOrderNo(appletsOrder.getOutOrderId());
        ZhimaMerchantOrderCreditPayResponse response = null;
        try {
            response = alipayClientDomainService.zhimaOrderCreditPayRequest(payModel, appAuthToken);
            if (response == null) {
                throw new ScenicAlipayRequestException();
            }
            if (StringUtils.isNotBlank(response.getCode())) {
                // Only code "10000" continues to the transaction write. Any other non-blank code
                // throws inside this block. A blank code falls through to the isSuccess check
                // below.
                if ("10000".equals(response.getCode())) {

                } else {
                    //可以忽略，转为询问流程
                    if (StringUtils.isNotBlank(response.getSubCode()) && (ScenicOrderfinished.ORDER_IN_PROGRESS.equals(response.getSubCode()) || ScenicOrderfinished.BUYER_BALANCE_NOT_ENOUGH.equals(response.getSubCode()) || ScenicOrderfinished.CANCEL_WITHHOLD_AGREEMENT_FAILED.equals(response.getSubCode()) || ScenicOrderfinished.UNFINISHED_FUND_RECORD_EXIST.equals(response.getSubCode()) || ScenicOrderfinished.PREAUTH_UNFREEZE_FAILED.equals(response.getSubCode()) || ScenicOrderfinished.ORDER_IS_FINISHED.equals(response.getSubCode()))) {
                        // The listed sub-codes set the order's pay code flag to "T", and the log
                        // marks them as not needing a new finish. Any other sub-code sets "F" and
                        // is logged as needing one.
                        appletsOrder.updateAliPayCode("T");
                        orderRepository.updateOrderOnly(appletsOrder);
                        log.info("景区免押小程序订单完结订单号: {}" + response.getOutOrderNo() + " " +
                                "支付宝返回错误码: {}" + response.getSubCode() + " " +
                                "错误描述: {}" + AlipayFinishErrorCode.getRequestType(response.getSubCode()).getErrMessage() + "是否需重新发起完结: false");
                    } else {
                        appletsOrder.updateAliPayCode("F");
                        orderRepository.updateOrderOnly(appletsOrder);
                        log.info("景区免押小程序订单完结订单号: {}" + response.getOutOrderNo() + " " +
                                "支付宝返回错误码: {}" + response.getSubCode() + " " +
                                "错误描述: {}" + AlipayFinishErrorCode.getRequestType(response.getSubCode()).getErrMessage() + "是否需重新发起完结: true");
                    }
                    // Thrown after the flag is saved in either branch. Because of noRollbackFor,
                    // the caller gets the exception and the flag is kept.
                    throw new ScenicAlipayRequestException(response.getSubCode());
                }

            }
        } catch (AlipayApiException e) {
            log.error("请求支付宝出错" + e);
            // response is still null when the request itself threw, and that leads to the
            // exception without a sub-code below.
            if (response != null && StringUtils.isNotBlank(response.getCode()) && ("40004".equals(response.getCode()))) {
                throw new ScenicAlipayRequestException(response.getSubCode());
            }
            throw new ScenicAlipayRequestException();
        }
        // Reached after code 10000 or a blank code. Every other code has already thrown.
        ScenicOrderTransData createCommand = new ScenicOrderTransData();
        if (response.isSuccess()) {
            // A PAY_SUCCESS status with a non-blank amount marks the order paid with that amount.
            if (AliPayStatus.PAY_SUCCESS.name().equals(response.getPayStatus()) && StringUtils.isNotBlank(response.getPayAmount())) {
                appletsOrder.orderPaidSuccess(new BigDecimal(response.getPayAmount()));
                orderRepository.updateOrderOnly(appletsOrder);
            }
            // A blank status with an amount of exactly zero also counts as paid, since nothing is
            // collected.
            if ((StringUtils.isBlank(response.getPayStatus()) && StringUtils.isNotBlank(response.getPayAmount()) && BigDecimal.ZERO.compareTo(new BigDecimal(response.getPayAmount())) == 0)) {
                appletsOrder.orderPaidSuccess(new BigDecimal(response.getPayAmount()));
                orderRepository.updateOrderOnly(appletsOrder);
            }
            // The flow is written whenever isSuccess holds, whether or not the order was marked
            // paid above. Unlike the private writeOrderTransactionFlow, this path writes directly
            // without first looking for an existing flow.
            createCommand.setAlipayFundOrderNo(response.getAlipayFundOrderNo());
            createCommand.setOrderNum(appletsOrder.getOrderNum());
            createCommand.setOutOrderId(appletsOrder.getOutOrderId());
            if (StringUtils.isNotBlank(response.getPayAmount())) {
                // A blank amount leaves payAmount unset on the flow data.
                createCommand.setPayAmount(new BigDecimal(response.getPayAmount()));
            }
            if (StringUtils.isNotBlank(response.getPayStatus())) {
                createCommand.setPayStatus(response.getPayStatus());
            } else {
                // A blank status is recorded as PAY_INPROGRESS in the flow.
                createCommand.setPayStatus(AliPayStatus.PAY_INPROGRESS.name());
            }
            // The time and transaction number are copied as returned, with no defaults, unlike the
            // scheduled jobs.
            createCommand.setPayTime(response.getPayTime());
            createCommand.setTransNo(response.getOutTransNo());
            //写入交易流水
            transDomainService.writeOrderTransactionFlow(createCommand);
        } else {
            // Reached when the response has a blank code and isSuccess is false.
            throw new AlipayRequestException(response.getSubMsg());
        }

    }

    /**
     * 发送订单消息推送 - 发货和归还
     *
     * @param appletsOrder 订单信息
     * @param appAuthToken 商户auth token
     * @param messageType  消息类型
     */
    public void sendOrderMessage(ScenicAppletsOrder appletsOrder, String appAuthToken, ScenicOrderMessageType messageType) {

        // Every failure, including a missing template row, is only logged. Sending a message never
        // raises an error to the caller.
        try {
            // Built fresh for each send. The form id and user id come from the order, and the page
            // opens that order's detail view.
            AlipayOpenAppMiniTemplatemessageSendModel sendModel = new AlipayOpenAppMiniTemplatemessageSendModel();
            Map<String, Object> messageParam = null;
            // A null template row fails at the getter inside the switch and is caught and logged
            // below.
            ScenicUserTemplateId userTemplateId = scenicConfigInfoDalMapper.findMessageTemplateId(appletsOrder.getMerchantId());
            sendModel.setFormId(appletsOrder.getFormId());
            sendModel.setToUserId(appletsOrder.getAliUserId());
            sendModel.setPage("pages/list-detail/index" + DETAIL_PARAM + appletsOrder.getId().getId());
            //发货和归还推送详情参数
            String templateId = "";
            // Other message types leave the params null and the template id empty.
            switch (messageType) {
                case RENT_SUCCESS:
                    messageParam = generateRentMessage(appletsOrder);
                    templateId = userTemplateId.getSuccessUserTemplate();
                    break;
                case RETURN_SUCCESS:
                    messageParam = generateReturnMessage(appletsOrder);
                    templateId = userTemplateId.getReturnUserTemplate();
                    break;
                default:
                    break;
            }
            String messageContext = JacksonUtils.toJson(new ObjectMapper(), messageParam);
            log.info("消息文本数据:" + messageContext);
            sendModel.setData(messageContext);
            sendModel.setUserTemplateId(templateId);
            // The send result is not read. Only exceptions are logged, by the catch.
            alipayClientDomainService.sendTemplateMsg(sendModel, appAuthToken);
        } catch (Exception ex) {
            log.error("请求发送消息错误" + ex);
        }
    }

    /**
     * Builds keyword1 to keyword4 from the order's message detail: rent time, rent store name,
     * product name and a fixed reminder text. Each keyword maps to a one-entry map under
     * MESSAGE_VALUE.
     */
    private Map<String, Object> generateRentMessage(ScenicAppletsOrder appletsOrder) {
        // A null detail row fails at the first getter. sendOrderMessage catches that and only logs
        // it.
        ScenicOrderMessageDetail messageDetail = scenicOrderDalMapper.selectOrderMessageDetail(appletsOrder.getId().getId());
        Map<String, Object> messageParam = new HashMap<>();
        Map<String, String> rentGoodsTime = new HashMap<>();

        rentGoodsTime.put(MESSAGE_VALUE, DateUtil.format(messageDetail.getRentGoodsTime()));
        messageParam.put("keyword1", rentGoodsTime);

        Map<String, String> rentStoreName = new HashMap<>();
        rentStoreName.put(MESSAGE_VALUE, messageDetail.getRentStoreName());
        messageParam.put("keyword2", rentStoreName);

        Map<String, String> productName = new HashMap<>();
        productName.put(MESSAGE_VALUE, messageDetail.getProductName());
        messageParam.put("keyword3", productName);

        Map<String, String> rentRemark = new HashMap<>();
        rentRemark.put(MESSAGE_VALUE, "请按时归还物品哦");
        messageParam.put("keyword4", rentRemark);

        return messageParam;

    }

    /**
     * Builds keyword1 to keyword5: return time, return store name, rental duration text, charged
     * amount and a fixed closing text. Both the rent and return times must be present for the
     * duration.
     */
    private Map<String, Object> generateReturnMessage(ScenicAppletsOrder appletsOrder) {
        ScenicOrderMessageDetail messageDetail = scenicOrderDalMapper.selectOrderMessageDetail(appletsOrder.getId().getId());
        Map<String, Object> messageParam = new HashMap<>();
        Map<String, String> returnGoodsTime = new HashMap<>();

        returnGoodsTime.put(MESSAGE_VALUE, DateUtil.format(messageDetail.getReturnGoodsTime()));
        messageParam.put("keyword1", returnGoodsTime);

        Map<String, String> returnStoreName = new HashMap<>();
        returnStoreName.put(MESSAGE_VALUE, messageDetail.getReturnStoreName());
        messageParam.put("keyword2", returnStoreName);

        Map<String, String> rentTime = new HashMap<>();
        // The rental duration is the difference in milliseconds divided by 1000, e.g. 3,723,000 ms
        // gives 3723 seconds.
        Long millisecond = messageDetail.getReturnGoodsTime().getTime() - messageDetail.getRentGoodsTime().getTime();
        // Integer division drops any part of a second, so 3,723,999 ms also gives 3723.
        Long second = millisecond / 1000;
        // secondToTime turns the seconds into a map that timeToString reads under the day, hour
        // and minute keys.
        Map<String, Long> time = DateUtil.secondToTime(second);
        String rentTimeStr = timeToString(time);
        rentTime.put(MESSAGE_VALUE, rentTimeStr);
        messageParam.put("keyword3", rentTime);

        Map<String, String> rentAmount = new HashMap<>();
        // Shows damage plus total rent from the message detail, the same sum finishOrder charges
        // when no confirmed rent is used.
        rentAmount.put(MESSAGE_VALUE, computePayAmount(messageDetail.getDamageAmount(), messageDetail.getTotalRentAmount
                ()).toString());
        messageParam.put("keyword4", rentAmount);

        Map<String, String> returnRemark = new HashMap<>();
        returnRemark.put(MESSAGE_VALUE, "谢谢使用！");
        messageParam.put("keyword5", returnRemark);

        return messageParam;
    }

    private String timeToString(Map<String, Long> time) {

        // The map must contain day, hour and minute. A missing key fails when unboxed.
        long days = time.get("day");
        long hours = time.get("hour");
        long minute = time.get("minute");
        // 1 day, 2 hours, 5 minutes gives "1天2时5分". Zero leading units are dropped, and anything
        // under a minute gives SECOND_TEXT.
        if (days > 0) {
            // Once days are shown, zero hours and minutes are kept. For example, exactly 1 day
            // gives "1天0时0分".
            return days + DAY_TEXT + hours + HOUR_TEXT + minute + MINUTE_TEXT;
        }
        if (hours > 0) {
            return hours + HOUR_TEXT + minute + MINUTE_TEXT;
        }
        if (minute > 0) {
            return minute + MINUTE_TEXT;
        }
        return SECOND_TEXT;
    }

    //计算支付金额
    public BigDecimal computePayAmount(BigDecimal damageAmount, BigDecimal rentAmount) {
        // A null part counts as zero, so two nulls give 0. Both present are added with scale
        // argument 2, e.g. 5.00 + 12.50 = 17.50.
        if (damageAmount == null && rentAmount == null) {
            return BigDecimal.ZERO;
        } else if (damageAmount == null) {
            // Returned as given, without the scale used in the add case. For example, a rent of
            // 12.5 with null damage stays 12.5.
            return rentAmount;
        } else if (rentAmount == null) {
            return damageAmount;
        }
        return CurrencyUtils.add(damageAmount, rentAmount, 2);
    }

    /**
     * 申请购买订单
     *
     * @param orderId orderId
     */
    public void buyInsteadOfReturn(ScenicAppletsOrderId orderId) throws AlipayApiException {
        // A null id fails here, before any repository call.
        Objects.requireNonNull(orderId);
        // The order must exist. A null result is not checked and fails at the next line.
        ScenicAppletsOrder appletsOrder = orderRepository.fromId(orderId);
        //2.修改订单状态
        if (appletsOrder.getOrderSecStatus() == ScenicAppletsOrderSecStatus.FINISH_BUY) {
            // An order already in FINISH_BUY returns at once, so a repeated request does not
            // finish it a second time.
            return;
        }
        // The status change stays in memory until the final update. If the finish request throws,
        // nothing is saved.
        appletsOrder.userBuyInsteadOfReturn();
        //4.调用支付宝完结接口，并得到支付结果
        ZhimaMerchantOrderCreditPayResponse result = executeAlipayFinish(appletsOrder);
        //5.流水生成
        writeOrderTransactionFlow(result);
        //6.收款记录生成
        if (appletsOrder.getOrderPayId() == null) {
            // The pay record is created for the total guarantee, the same amount
            // executeAlipayFinish sends.
            AppletsOrderPay orderPay = createFinishOrderPay(appletsOrder.getRentStoreId(), appletsOrder.getTotalGuaranteeAmount());
            appletsOrder.updateOrderPayId(orderPay.getId());
        }
        // Status and amount are passed as strings straight from the response. Unlike the scheduled
        // jobs, no missing fields are filled in, and a null pay amount already fails in
        // writeOrderTransactionFlow before this save when no flow exists for the order number.
        appletsOrder.orderPay(result.getPayStatus(), result.getPayAmount());
        orderRepository.updateOrderOnly(appletsOrder);
    }

    /**
     * Finishes the order for the full total guarantee. Used for overdue orders and for buying
     * instead of returning.
     */
    private ZhimaMerchantOrderCreditPayResponse executeAlipayFinish(ScenicAppletsOrder order) throws AlipayApiException {
        // A new transaction number is created on every call, so each retry goes out as a separate
        // transaction.
        String transNo = ScenicAppletsOrderTransaction.createTransNo();
        ZhimaMerchantOrderCreditPayModel payModel = new ZhimaMerchantOrderCreditPayModel();
        payModel.setOrderOperateType(AliFinishType.FINISH.name());
        payModel.setOutOrderNo(order.getOrderNum());
        payModel.setZmOrderNo(order.getOutOrderId());
        payModel.setOutTransNo(transNo);
        // Only the total guarantee is sent, with no rent or damage added. For example, a 200.00
        // guarantee asks for 200.00.
        payModel.setPayAmount(order.getTotalGuaranteeAmount().toString());
        String token = scenicConfigInfoDalMapper.findMerchantAppAuthToken(order.getMerchantId(), (long) ProductType
                .SCENIC_APPLET.getApplet());
        return alipayClientDomainService.zhimaOrderCreditPayRequest(payModel, token);
    }

    /**
     * Finishes the order for damage plus rent, taking the confirmed rent when confirmType is 1.
     */
    private ZhimaMerchantOrderCreditPayResponse executeWeitOrderAlipayFinish(ScenicAppletsOrder order) throws AlipayApiException {
        // Computes the same rent choice and sum as finishOrder. For example, null damage and a
        // total rent of 8.00 send 8.00.
        BigDecimal rentAmount = BigDecimal.ZERO;
        if (order.getConfirmType() == ConfirmType.HAVE.getCode()) {
            rentAmount = order.getConfirmRentAmount();
        } else {
            rentAmount = order.getTotalRentAmount();
        }
        String transNo = ScenicAppletsOrderTransaction.createTransNo();
        ZhimaMerchantOrderCreditPayModel payModel = new ZhimaMerchantOrderCreditPayModel();
        payModel.setOrderOperateType(AliFinishType.FINISH.name());
        payModel.setOutOrderNo(order.getOrderNum());
        payModel.setZmOrderNo(order.getOutOrderId());
        payModel.setOutTransNo(transNo);
        // computePayAmount treats a null part as zero, so two nulls send "0".
        payModel.setPayAmount(computePayAmount(order.getDamageAmount(), rentAmount).toString());
        String token = scenicConfigInfoDalMapper.findMerchantAppAuthToken(order.getMerchantId(), (long) ProductType
                .SCENIC_APPLET.getApplet());
        return alipayClientDomainService.zhimaOrderCreditPayRequest(payModel, token);
    }

    /**
     * Writes a flow from the raw finish response, deduplicated by order number. Because the lookup
     * uses getOutOrderNo, a second finish for the same order writes nothing.
     */
    private void writeOrderTransactionFlow(ZhimaMerchantOrderCreditPayResponse result) {
        Objects.requireNonNull(result);

        ScenicAppletsOrderTransaction transaction = transDomainService.selectScenicAppletsOrderTransaction(result.getOutOrderNo());
        // A flow is written only when no transaction is found for the order number. The response's
        // pay amount must not be null.
        if (transaction == null) {
            ScenicOrderTransData transData = new ScenicOrderTransData();
            transData.setTransNo(result.getOutTransNo());
            transData.setOutOrderId(result.getZmOrderNo());
            transData.setOrderNum(result.getOutOrderNo());
            transData.setAlipayFundOrderNo(result.getAlipayFundOrderNo());
            // new BigDecimal needs a numeric string here. A null or non-numeric amount throws.
            transData.setPayAmount(new BigDecimal(result.getPayAmount()));
            transData.setPayStatus(result.getPayStatus());
            transData.setPayTime(result.getPayTime());
            transDomainService.writeOrderTransactionFlow(transData);
        }
    }

    //发送归还物品提醒的信息
    public void sendTemplateMsgToReturn() {
        // fromPreRetun receives the current time, and the repository decides which orders are due
        // a return reminder.
        List<ScenicAppletsOrder> orders = orderRepository.fromPreRetun(new Date());
        if (orders != null && orders.size() > 0) {
            log.info("发送归还物品提醒信息的订单总数：{}", orders.size());
            for (ScenicAppletsOrder order : orders) {
                try {
                    // remindReturn is saved only after a successful send, so a failed send leaves
                    // the order unchanged.
                    sendTemplateMsg(order, TemplateMsgType.ORDER_PROGRESS);
                    order.remindReturn();
                    orderRepository.update(order);
                } catch (Exception e) {
                    log.error("发送提醒归还信息失败,订单id:{}", order.getId().getId(), e);
                }
            }
        }
    }

    //发送模板消息
    public void sendTemplateMsg(ScenicAppletsOrder order, TemplateMsgType type) throws AlipayApiException {
        //1. 根据商户拿到推送的消息模版id
        ScenicUserTemplateId templateId = scenicConfigInfoDalMapper.findMessageTemplateId(order.getMerchantId());
        if (templateId == null) {
            throw new ScenicUserTemplateNotExistException();
        }
        AlipayOpenAppMiniTemplatemessageSendModel model = new AlipayOpenAppMiniTemplatemessageSendModel();
        // Fills the template id and formatted data by message type. If the merchant has no
        // template for that type, the id stays unset and is still passed to the send.
        ScenicTemplateData data = getUserTemplateId(templateId, type, order.getId());

        model.setUserTemplateId(data.getUserTemplateId());
        model.setToUserId(order.getAliUserId());
        model.setFormId(order.getFormId());
        model.setPage("pages/list-detail/index" + DETAIL_PARAM + order.getId().getId());
        model.setData(data.getData());
        String appAuthToken = scenicConfigInfoDalMapper.findMerchantAppAuthToken(order.getMerchantId(),
                (long) ProductType.SCENIC_APPLET.getApplet());
        // Exceptions from the lookup or the send propagate to the caller. sendTemplateMsgToReturn
        // catches them for each order.
        alipayClientDomainService.sendTemplateMsg(model, appAuthToken);

    }

    //修改到延期的订单状态
    public void delayOrder() {
        // fromDelayOrder receives the current time. Each returned order is changed by delay() and
        // saved with updateOrderPay-free updateOrderOnly.
        List<ScenicAppletsOrder> orders = orderRepository.fromDelayOrder(new Date());
        if (orders != null && orders.size() > 0) {
            log.info("修改延期的订单状态为延期的订单总数：{}", orders.size());
            for (ScenicAppletsOrder order : orders) {
                // A failure on one order is logged and the loop continues. The completion log
                // below runs in either case.
                try {
                    // Only the order row is changed here. No request is sent and no pay record is
                    // touched.
                    order.delay();
                    orderRepository.updateOrderOnly(order);
                } catch (Exception e) {
                    log.error("修改延期的订单状态失败,订单id:{}", order.getId().getId(), e);
                }
                log.info("订单id{}修改延期状态完成", order.getId().getId());
            }
        }
    }

    /**
     * Fills the format string that TemplateMsgType.getDataTemp returns for the type with times,
     * the store name, an optional duration and the joined goods names, and pairs it with the
     * merchant's template id for that type.
     */
    private ScenicTemplateData getUserTemplateId(ScenicUserTemplateId templateId, TemplateMsgType type, ScenicAppletsOrderId
            orderId) {
        Objects.requireNonNull(templateId);
        ScenicTemplateData data = new ScenicTemplateData();
        //获取订单的一些简单详情
        ScenicMessageDetail detail = scenicOrderDalMapper.selectMessageTemplateDetailInfo(orderId.getId());
        String temp = TemplateMsgType.getDataTemp(type);
        List<InScenicAppletsOrderGoods> goodsList = orderGoodsRepository.fromOrderId(orderId);
        // Goods names are joined without a separator, e.g. "A" and "B" give "AB". An empty list
        // gives "".
        Optional<String> reduce = goodsList.stream()
                .map(InScenicAppletsOrderGoods::getGoodsName)
                .reduce((v1, v2) -> v1 + v2);
        String orderDetail = reduce.orElse("");
        // Created per call because SimpleDateFormat keeps mutable state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each type fills its own number of placeholders: RENT_SUCCESS 3, RENT_RETURN 4,
        // ORDER_PROGRESS 2. The template id stays unset when the merchant has none for that type.
        switch (type) {
            case RENT_SUCCESS:
                Optional.ofNullable(templateId.getSuccessUserTemplate()).ifPresent(data::setUserTemplateId);
                // A null rent time becomes an empty string instead of failing in format.
                data.setData(String.format(temp,
                        detail.getRentTime() == null ? "" : format.format(detail.getRentTime().getTime())
                        , detail.getRentStoreName(),
                        orderDetail));
                break;
            case RENT_RETURN:
                Optional.ofNullable(templateId.getReturnUserTemplate()).ifPresent(data::setUserTemplateId);
                // The minutes between the rent and return times are turned into text by
                // getTimeString.
                Long minutes = com.brivitra.commons.DateUtils.between(detail.getRentTime()
                        , detail.getReturnTime(), com.brivitra.commons.DateUtils.TimeUnit.MINUTES);
                String timeString = getTimeString(minutes);
                data.setData(String.format(temp,
                        detail.getReturnTime() == null ? "" : format.format(detail.getReturnTime().getTime())
                        , detail.getRentStoreName(),
                        timeString,
                        orderDetail));
                break;
            case ORDER_PROGRESS:
                Optional.ofNullable(templateId.getProcessUserTemplate()).ifPresent(data::setUserTemplateId);
                data.setData(String.format(temp, detail.getRentTime() == null ? "" : format.format(detail.getRentTime().getTime())
                        , orderDetail));
                break;
            default:
                // Any other type throws IllegalStateException, so callers must pass RENT_SUCCESS,
                // RENT_RETURN or ORDER_PROGRESS.
                throw new IllegalStateException();
        }
        return data;
    }

    /**
     * 1500 minutes gives day 1, hour 25 % 24 = 1, minute 0, so "1天1小时0分". 125 minutes gives
     * "2小时5分".
     */
    private String getTimeString(Long minutes) {
        // A null minutes value throws when it is unboxed here. When day is 0, the minutes are
        // below 1440, so hour is already under 24 and needs no modulo.
        long min = minutes % 60;
        long hour = minutes / 60;
        long day = minutes / (24 * 60);
        if (day > 0) {
            return day + "天" + (hour % 24) + "小时" + min + "分";
        }
        return hour + "小时" + min + "分";
    }

    /**
     * Failures of the refresh post are only logged and never propagate.
     */
    private void autoRefreshOrder(Long id) {
        // Posts the order id as a string under the key orderId to the dynamic-task refresh
        // endpoint through LocalClientUtil.
        try {
            Map<String, String> orderId = new HashMap<>();
            orderId.put("orderId", String.valueOf(id));
            LocalClientUtil.post("http://localhost:8085/scenic_order/dynamic-task-refresh-order",orderId);
            log.info("定时任务推送自动关单刷新OK:{}" + id);
        } catch (Exception e) {
            log.error("定时任务推送自动关单刷新失败：{}", id, e);
        }
    }

    /**
     * Handles a 40004 finish response from the wait-pay job. Only the listed sub-codes lead to
     * completion, and any other sub-code leaves the order unchanged in this run.
     */
    private void updateWriteScenicOrderDatil(ZhimaMerchantOrderCreditPayResponse result, ScenicAppletsOrder order) {
        BigDecimal rentAmount = BigDecimal.ZERO;
        if (order.getConfirmType() == ConfirmType.HAVE.getCode()) {
            rentAmount = order.getConfirmRentAmount();
        } else {
            rentAmount = order.getTotalRentAmount();
        }
        // Starts from the stored pay id and is replaced only when a finish pay record is created
        // below.
        Long orderPayId = order.getOrderPayId();
        //可以忽略，转为询问流程
        if (StringUtils.isNotBlank(result.getSubCode())
                && (ScenicOrderfinished.ORDER_IN_PROGRESS.equals(result.getSubCode())
                || ScenicOrderfinished.BUYER_BALANCE_NOT_ENOUGH.equals(result.getSubCode())
                || ScenicOrderfinished.CANCEL_WITHHOLD_AGREEMENT_FAILED.equals(result.getSubCode())
                || ScenicOrderfinished.UNFINISHED_FUND_RECORD_EXIST.equals(result.getSubCode())
                || ScenicOrderfinished.PREAUTH_UNFREEZE_FAILED.equals(result.getSubCode())
                || ScenicOrderfinished.ORDER_IS_FINISHED.equals(result.getSubCode()))) {

            log.info("定时任务景区免押小程序订单完结订单号: {}" + result.getOutOrderNo() + " " +
                    "支付宝返回错误码: {}" + result.getSubCode() + " " +
                    "错误描述: {}" + AlipayFinishErrorCode.getRequestType(result.getSubCode()).getErrMessage() + "是否需重新发起完结: false");
            // A missing amount here defaults to damage plus rent (or the confirmed rent), not to
            // the guarantee as in overtimeOrder.
            if (result.getPayAmount() == null) {
                result.setPayAmount(computePayAmount(order.getDamageAmount(), rentAmount).toString());
            }
            if (result.getPayStatus() == null) {
                result.setPayStatus("PAY_SUCCESS");
            }
            if (result.getPayTime() == null) {
                result.setPayTime(new Date());
            }
            if (result.getOutTransNo() == null) {
                result.setOutTransNo("0");
            }
            // A non-numeric amount throws NumberFormatException. orderWaitPay calls this method
            // outside its try, so that ends the run. A zero amount skips the save.
            if (Double.valueOf(result.getPayAmount()) > 0) {
                if (order.getOrderPayId() == null) {
                    AppletsOrderPay orderPay = createFinishOrderPay(order.getRentStoreId(),
                            order.getTotalGuaranteeAmount());
                    orderPayId = orderPay.getId();
                }
                //流水生成
                writeOrderTransactionFlow(result);
                //订单完成
                order.waiteOrPayOrder(result.getPayStatus(), result.getPayTime(), new BigDecimal(result.getPayAmount())
                        , orderPayId);
                // The order is finished through waiteOrPayOrder, not the waitePayOrder used for
                // ordinary wait-pay responses. For example, a defaulted amount of 17.50 from
                // damage 5.00 plus rent 12.50 is saved with the order.
                orderRepository.updateOrderOnly(order);
                log.info("待支付订单处理完成:{}", JSON.toJSON(order));
            }
        }


    }


}
