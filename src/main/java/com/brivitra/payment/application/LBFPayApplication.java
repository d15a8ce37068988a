/*
 * Installment payment operations for merchants: lbfPay builds a not-paid PayOrder either from a QR
 * code or from a merchant user, saves it and asks the order for the payment link and its
 * parameters. The remaining operations start from an OrderLBFPay id, load the PayOrder it refers
 * to and let that order make the change: refresh queries and confirms, refund returns money, and
 * receipt records the logistics note. Refresh and refund write the order back with update
 * afterwards. Refund and receipt both check that the acting merchant user belongs to the order's
 * merchant, and refund also matches an MD5 hash of the refund password.
 */
package com.brivitra.payment.application;

import com.brivinia.agent.common.Md5Tool;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.execption.IllegalAccessErrorException;
import com.brivitra.domain.payment.execption.LBFOrderNotExistsException;
import com.brivitra.domain.payment.execption.MerchantUserNotExistsException;
import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.domain.payment.execption.PayParameterException;
import com.brivitra.domain.payment.execption.QrcodeNotExistsException;
import com.brivitra.domain.payment.installment.model.LBFPay;
import com.brivitra.domain.payment.installment.model.OrderLBFPayId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.Refund;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFPay;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFPayRepository;
import com.brivitra.domain.payment.service.pay.merchant.model.Qrcode;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeRepository;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannelRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Payment;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.payment.application.command.CreateLBFPayCommand;
import com.brivitra.payment.application.command.ReceiptLBFPayCommand;
import com.brivitra.payment.application.command.RefreshLBFPayCommand;
import com.brivitra.payment.application.command.RefundLBFPayCommand;
import com.brivitra.payment.application.result.LBFPayResult;
import com.brivitra.payment.application.result.RefundResult;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 卡卡分期支付Application
 */
@Service
public class LBFPayApplication {

    @Autowired
    private AgentRepository agentRepository;

    @Autowired
    private QrcodeRepository qrcodeRepository;

    @Autowired
    private StoreRepository storeRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    @Autowired
    private MerchantRepository merchantRepository;

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private PayChannelRepository payChannelRepository;

    @Autowired
    private PayOrderRepository payOrderRepository;

    /**
     * Maps an installment record id to the id of the PayOrder it belongs to, which is how refresh,
     * refund and receipt reach the order.
     */
    @Autowired
    private OrderLBFPayRepository orderLBFPayRepository;

    /**
     * 卡卡支付
     * @param createLBFPayCommand 生成卡卡支付链接（被扫）
     * @return 卡卡的链接地址等信息
     */
    public LBFPayResult lbfPay(CreateLBFPayCommand createLBFPayCommand) {

        PayOrder payOrder;

        // A QR code id takes precedence, so a command with both a non-zero qrcodeId and a non-zero
        // userId goes down the QR path. A value of 0 counts the same as null, so qrcodeId 0 with
        // userId 7 uses the user path.
        if (createLBFPayCommand.getQrcodeId() != null && createLBFPayCommand.getQrcodeId() != 0) {
            payOrder = lbfPayByQrcode(createLBFPayCommand);
        } else if (createLBFPayCommand.getUserId() != null  && createLBFPayCommand.getUserId() != 0){
            payOrder = lbfPayByUserId(createLBFPayCommand);
        }else {
            // With neither id set, no order is built and the call fails with code 080000.
            throw new BaseException("080000","创建订单失败，未指定支付方式");
        }

        // The order is stored before lbfPay is called on it, so it already exists when the link is
        // produced from it.
        payOrderRepository.save(payOrder);

        // The websocket id from the command goes along with the link request, and only polyUrl and
        // paramsJson of the resulting LBFPay reach the caller.
        LBFPay lbfPay = payOrder.lbfPay(createLBFPayCommand.getWebSocketId());

        return new LBFPayResult(lbfPay.getPolyUrl(), lbfPay.getParamsJson());
    }

    /**
     * Builds the order when a merchant user starts the payment rather than a QR code. Related
     * records are resolved along two chains, merchant user to store user to store, and merchant
     * user to merchant to agent, and each step runs only when the previous record and its id are
     * present. Any record not found is written into the order as id 0, and the QR code id is
     * always 0 on this path. The payment carries the command's total amount, converted through
     * double, and uses PayTerminal.QR_CODE just as the QR path does.
     */
    private PayOrder lbfPayByUserId(CreateLBFPayCommand createLBFPayCommand) {

        Long userId = createLBFPayCommand.getUserId();

        // A missing user is allowed here; the checks below then skip the store user, store and
        // merchant lookups.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            //1.1 商户员工
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            //1.2 有门店  获取门店信息
            store = storeRepository.fromId(storeUser.getStoreId());
        }

        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            //1.3 商户
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }

        //2.1 获取供应商信息
        Agent agent = null;
        // The agent comes from the merchant record, not from the user, so a merchant without an
        // agent id gives AgentId 0 in the order.
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        //3.获取支付通道配置
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(
                PayEntry.LBFPAY, PayType.INSTALLMENT_PAY, merchant.getId()).getId();

        //4.创建支付金额
        Payment payment = new Payment(
                new Money(createLBFPayCommand.getTotalAmount().doubleValue()),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                PayEntry.LBFPAY,
                PayType.INSTALLMENT_PAY,
                payChannelId,
                PayTerminal.QR_CODE
        );

        //5.创建支付订单
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() :  new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() :  new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant, store),//描述商户和门店
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                createLBFPayCommand.getNote()   //订单备注
        );

        // The order is returned unsaved, and lbfPay persists it.
        return payOrder;
    }

    /**
     * Builds the order for a payment started from a stored QR code. Store, merchant and store user
     * are read from the ids saved on the QR code, each only when that id is non-null, and the
     * merchant user is then found from the store user together with the merchant. Unlike the user
     * path, the order records the real QR code id.
     */
    private PayOrder lbfPayByQrcode(CreateLBFPayCommand createLBFPayCommand) {

        Long qrcodeId = createLBFPayCommand.getQrcodeId();

        Qrcode qrcode = qrcodeRepository.fromId(new QrcodeId(qrcodeId));
        // An unknown QR code id stops the call with QrcodeNotExistsException before anything is
        // created.
        if(qrcode == null){
            throw new QrcodeNotExistsException();
        }

        Store store = null;
        if (qrcode.getStoreId() != null) {
            store = storeRepository.fromId(new StoreId(qrcode.getStoreId()));
        }

        Merchant merchant = null;
        if (qrcode.getMerchantId() != null) {
            merchant = merchantRepository.fromId(new MerchantId(qrcode.getMerchantId()));
        }

        StoreUser storeUser = null;
        if (qrcode.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(new StoreUserId(qrcode.getStoreUserId()));
        }

        MerchantUser merchantUser = null;
        // The merchant user is looked up only when a store user was found, so a QR code without a
        // store user gives MerchantUserId 0.
        if (storeUser != null && storeUser.getId()  != null) {
            merchantUser = merchantUserRepository.fromStoreUserIdAndMerchantId(storeUser.getId(), merchant.getId());
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        // The channel is selected by the LBFPAY entry, the INSTALLMENT_PAY type and the merchant,
        // and its id goes into the Payment, the same way as on the user path.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(
                PayEntry.LBFPAY, PayType.INSTALLMENT_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                new Money(createLBFPayCommand.getTotalAmount().doubleValue()),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                PayEntry.LBFPAY,
                PayType.INSTALLMENT_PAY,
                payChannelId,
                PayTerminal.QR_CODE
        );

        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() :  new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() :  new StoreId(0L),
                new QrcodeId(qrcodeId),
                new Good().setGoodsDescription(merchant, store),//描述商户和门店
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                createLBFPayCommand.getNote()   //订单备注
        );

        // As on the user path, the order is returned unsaved for lbfPay to persist.
        return payOrder;
    }

    /**
     * 卡卡查单及确认付款
     * @param userId 商户人员ID
     * @param refreshLBFPayCommand 卡卡支付Id
     */
    public void refreshLBFOrder(Long userId, RefreshLBFPayCommand refreshLBFPayCommand){

        // The command id names an OrderLBFPay, not a PayOrder; the PayOrder is reached through
        // that record's order id.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.fromId(new OrderLBFPayId(refreshLBFPayCommand.getId()));
        // An unknown installment record throws LBFOrderNotExistsException before any order is
        // touched.
        if(orderLBFPay == null){
            throw new LBFOrderNotExistsException();
        }
        PayOrder payOrder = payOrderRepository.fromId(orderLBFPay.getOrderId());

        // PayOrder.refresh carries out the query and confirmation, and this method only loads the
        // order before it and persists it after.
        payOrder.refresh();

        // update persists whatever state refresh left on the order.
        payOrderRepository.update(payOrder);

    }

    /**
     * 退款
     * @param userId 商户人员ID
     * @param refundLBFPayCommand 卡卡订单Id，退款密码
     */
    public RefundResult refundLBFOrder(Long userId, RefundLBFPayCommand refundLBFPayCommand) {

        // The checks run in a fixed order before any refund: the installment record exists, its
        // PayOrder exists, the merchant user exists, the user belongs to the order's merchant, and
        // finally the password is present and matches. Each failure throws its own exception and
        // leaves the order unchanged.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.fromId(new OrderLBFPayId(refundLBFPayCommand.getId()));
        if(orderLBFPay == null){ // 卡卡分期支付不存在
            throw new LBFOrderNotExistsException();
        }

        PayOrder payOrder = payOrderRepository.fromId(orderLBFPay.getOrderId());
        if(payOrder == null){ // 订单不存在
            throw new PayParameterException("订单信息有误");
        }

        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if(merchantUser == null){   //商户人员不存在
            throw new MerchantUserNotExistsException();
        }
        // A user of another merchant is refused with IllegalAccessErrorException even when the
        // password would match, because this check comes first.
        if(merchantUser.getMerchantId().getId() != payOrder.getMerchantId().getId()){
            throw new IllegalAccessErrorException();
        }
        //验证密码
        if(refundLBFPayCommand.getPassword() == null || refundLBFPayCommand.getPassword().isEmpty()){
            // A null or empty password is rejected before hashing, so the MD5 comparison only ever
            // receives a non-empty string.
            throw new OtherException("请输入退款密码");
        }
        // The stored password is compared with the MD5 hex of the entered one, so it must be held
        // in that same hex form to match.
        if(!merchantUser.getPassword().getPassword().equals(Md5Tool.getMD5Hex(refundLBFPayCommand.getPassword()))){
            throw new OtherException("退款密码错误!");
        }

        // The refund is requested with new Money(), and the amount actually refunded is read from
        // the returned Refund. For the result, that amount is turned into a BigDecimal through
        // double and rounded half-up to two places, so 12.5 becomes "12.50". It is returned with
        // the refund number.
        Refund refund = payOrder.refund(new Money());

        // The changed order is written back before the result is built.
        payOrderRepository.update(payOrder);

        //返回退款金额
        return new RefundResult(
                new BigDecimal(refund.getAmount().getValue().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
                refund.getRefundNumber());

    }


    /**
     * 确认收货
     * @param userId 商户人员ID
     * @param receiptLBFPayCommand 卡卡订单Id，物流单号
     */
    public void receiptLBFOrder(Long userId, ReceiptLBFPayCommand receiptLBFPayCommand){
        // The lookup matches refund: first the installment record, then its PayOrder, each with
        // its own not-found exception.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.fromId(new OrderLBFPayId(receiptLBFPayCommand.getId()));
        if(orderLBFPay == null){ //卡卡分期支付不存在
            throw new LBFOrderNotExistsException();
        }

        PayOrder payOrder = payOrderRepository.fromId(orderLBFPay.getOrderId());
        if(payOrder == null){ // 订单不存在
            throw new PayParameterException("订单信息有误");
        }
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        // A missing user and a user of another merchant both give IllegalAccessErrorException
        // here, while refund reports a missing user with a separate exception.
        if(merchantUser == null || merchantUser.getMerchantId().getId() != payOrder.getMerchantId().getId()){
            throw new IllegalAccessErrorException();
        }

        // The carriers note from the command, described as the logistics number in the doc
        // comment, is handed to the order's lbfReceipt.
        payOrder.lbfReceipt(receiptLBFPayCommand.getCarriersNote());
    }

}
