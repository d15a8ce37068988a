package com.brivitra.domain.member.service;

import com.brivitra.domain.member.model.MbrAccount;
import com.brivitra.domain.member.model.MbrAccountRepository;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRule;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleId;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleRepository;
import com.brivitra.domain.member.model.MbrScoreStream;
import com.brivitra.domain.member.model.MbrScoreStreamRepository;
import com.brivitra.domain.member.model.MbrStoredStream;
import com.brivitra.domain.member.model.MbrStoredStreamId;
import com.brivitra.domain.member.model.MbrStoredStreamRepository;
import com.brivitra.domain.member.model.MbrUserMappingRepository;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.scoregrandtotalrule.amountscoregrandtotal.AmountScoreGrandTotalCalc;
import com.brivitra.domain.member.model.scoregrandtotalrule.amountscoregrandtotal.AmountScoreGrandTotalGrandTotalContext;
import com.brivitra.domain.member.msg.MemberMsgDomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.rechargerule.model.MbrGiftType;
import com.brivitra.domain.rechargerule.model.MbrRechargeRule;
import com.brivitra.domain.rechargerule.model.MbrRechargeRuleId;
import com.brivitra.domain.rechargerule.model.MbrStoredType;
import com.brivitra.domain.rechargerule.model.RechargeRuleRepository;
import com.brivitra.domain.scoregift.model.MbrScoreType;
import com.brivitra.domain.shared.event.MemberInfo;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayFinishEvent;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.shared.event.StoredRulesInfo;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;

/**
 * Applies paid orders to member accounts. It credits recharges with any rule gift, records card
 * consumption and awards score. Each order and stream type is handled at most once.
 */
@Service
public class MemberPayDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberPayDomainService.class);

    private static final String PAY_LOCK_PREFIX = "PK_";//支付事件锁定前缀


    @Autowired
    private MbrAccountRepository mbrAccountRepository;

    @Autowired
    private MbrScoreStreamRepository mbrScoreStreamRepository;

    @Autowired
    private RechargeRuleRepository rechargeRuleRepository;

    @Autowired
    private MemberMsgDomainService memberMsgDomainService;

    @Autowired
    private MbrScoreGrandTotalRuleRepository mbrScoreGrandTotalRuleRepository;

    @Autowired
    private MbrStoredStreamRepository mbrStoredStreamRepository;

    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    @Autowired
    private MbrUserMappingRepository mbrUserMappingRepository;

    @Autowired
    private MemberDomainService memberDomainService;

    /**
     * 会员充值卡充值成功事件处理
     *
     * @param event
     */
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.REPEATABLE_READ)
    public void rechargeSuccess(OrderPayFinishEvent event) {
        // Runs in one REPEATABLE_READ transaction that rolls back on any exception.
        log.info("***会员储值卡充值成功后***{}", event);
        Optional<MemberInfo> mp = Optional.ofNullable(event.getMemberInfo());
        Optional<StoredRulesInfo> sp = Optional.ofNullable(event.getStoredRulesInfo());
        // The event is dropped with only a warning unless both the member id and the stored rule
        // id are present.
        if (!mp.map(m -> m.getMemberId()).isPresent() || !sp.map(s -> s.getStoredRulesId()).isPresent()) {
            log.warn("!没有会员信息或储值规则信息");
            return;
        }
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();

        String payOrderNumber = orderPayInfo.getPayOrderNumber();

        OperateInfo operateInfo = event.getOperateInfo();

        MbrRechargeRule mbrRechargeRule;
        // The rule is checked before check() takes the lock, so an event with a bad rule returns
        // without holding the order's key.
        if ((mbrRechargeRule = this.checkMbrRechargeRule(event)) == null) {//校验充值规则
            return;
        }

        if (!check(payOrderNumber,//校验订单
                MbrStoredType.RECHARGE)) {
            return;
        }
        //初始化会员帐号
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(new MemberId(event.getMemberInfo().getMemberId()));
        //账户充值提款现金余额
        mbrAccount.increaseMoney(orderPayInfo.getRealPayAmount(), MbrStoredType.RECHARGE);
        //储值流水 充值
        MbrStoredStream parentStoredStream = buildStoredStream(event, mbrAccount, mbrRechargeRule,
                orderPayInfo.getRealPayAmount(), MbrStoredType.RECHARGE, null);
        // The parent stream is saved before the gift branch because the score stream and the gift
        // stream take parentStoredStream.getId() as their parent.
        mbrStoredStreamRepository.save(parentStoredStream);
        // CUSTOMIZE and any other type fall to default and give nothing. A gift of zero or less is
        // skipped in both branches.
        switch (mbrRechargeRule.getMbrGiftType()) {
            case SCROE:
                if (mbrRechargeRule.getGiftScore() <= 0) {
                    break;
                }
                //赠送积分
                mbrAccount.increaseScore(mbrRechargeRule.getGiftScore(), MbrScoreType.RECHARGE_GIFT);
                //生成积分流水
                MbrScoreStream scoreStream = new MbrScoreStream(
                        null,
                        mbrAccount.getMemberId(),
                        mbrRechargeRule.getGiftScore(),
                        MbrScoreType.RECHARGE_GIFT,
                        parentStoredStream.getId(),
                        null,
                        null,
                        orderPayInfo.getPayOrderNumber(),
                        mbrAccount.getAvailableScore(),
                        operateInfo.getStoreId() == null ? null : new StoreId(operateInfo.getStoreId()),
                        operateInfo.getStoreUserId() == null ? null : new StoreUserId(operateInfo.getStoreUserId()),
                        operateInfo.getMerchantUserId() == null ? null : new MerchantUserId(operateInfo.getMerchantUserId()),
                        mbrRechargeRule.getName()

                );
                mbrScoreStreamRepository.save(scoreStream);
                memberMsgDomainService.sendMbrScoreChangeMsg(operateInfo.getMerchantId(), mbrAccount, scoreStream, "充值赠送");//发送会员变化通知
                break;

            case AMOUNT:
                if (mbrRechargeRule.getGiftAmount().compareTo(BigDecimal.ZERO) <= 0) {
                    break;
                }
                //赠送金额
                mbrAccount.increaseMoney(mbrRechargeRule.getGiftAmount(), MbrStoredType.RECHARGE_GIFT);
                //赠送储值流水
                MbrStoredStream subStoredStream = buildStoredStream(event, mbrAccount, mbrRechargeRule, mbrRechargeRule.getGiftAmount(),
                        MbrStoredType.RECHARGE_GIFT, parentStoredStream.getId().getId()
                );
                mbrStoredStreamRepository.save(subStoredStream);
                break;

            default:

                break;

        }

        // The account is written once after all changes. Any exception rolls back the streams
        // saved above.
        mbrAccountRepository.update(mbrAccount);//更新帐号

        memberMsgDomainService.sendMbrCardMoneyChangeSuccessMsg(orderPayInfo, operateInfo, mbrAccount, parentStoredStream);//发送会员变化消息通知
    }

    /**
     * 验证充值规则
     *
     * @param event
     * @return 返回 null 不能充值
     */
    public MbrRechargeRule checkMbrRechargeRule(OrderPayFinishEvent event) {
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();

        Long rechargeRuleId = event.getStoredRulesInfo().getStoredRulesId();
        MbrRechargeRule mbrRechargeRule;
        //-1 自定义填写
        if (Objects.equals(rechargeRuleId, -1L)) {//自定义充值，没有优惠规则
            mbrRechargeRule = new MbrRechargeRule(BigDecimal.ZERO,
                    0L,
                    BigDecimal.ZERO, null, MbrGiftType.CUSTOMIZE, Enable.ENABLE);
            mbrRechargeRule.setId(new MbrRechargeRuleId(-1L));
            mbrRechargeRule.setName("自定义储值");
        } else {
            //校验充值规则
            mbrRechargeRule = rechargeRuleRepository.fromId(new MbrRechargeRuleId(rechargeRuleId));
            if (mbrRechargeRule == null) {
                log.warn("无效的储值规则id:{}", rechargeRuleId);
                mbrRechargeRule = null;
            } else {
                // The rule amount must equal the order total. compareTo ignores scale, so 100 and
                // 100.00 match. The balance is still credited with the real paid amount, not the
                // total.
                if (mbrRechargeRule.getAmount().compareTo(orderPayInfo.getTotalAmount()) != 0) {
                    log.warn("无效的储值卡充值订单,订单编号:{},储值规则id:{}", orderPayInfo.getPayOrderNumber(), mbrRechargeRule.getId().getId());
                    mbrRechargeRule = null;
                }
            }
        }
        return mbrRechargeRule;
    }

    /**
     * 构造储值流水
     *
     * @param event
     * @param mbrAccount
     * @param mbrRechargeRule
     * @param amount
     * @param type
     * @param pid
     * @return
     */
    private MbrStoredStream buildStoredStream(OrderPayFinishEvent event, MbrAccount mbrAccount, MbrRechargeRule mbrRechargeRule, BigDecimal amount, MbrStoredType type, Long pid) {
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        OperateInfo operateInfo = event.getOperateInfo();
        return new MbrStoredStream(
                mbrAccount.getMemberId(),
                amount,
                mbrAccount.getAvailableBalance(),
                type,
                orderPayInfo.getPayOrderNumber(),
                null,
                pid,
                orderPayInfo.getPayEntry(),
                orderPayInfo.getPayType(),
                orderPayInfo.getPayTerminal(),
                orderPayInfo.getPayTime() == null ? new Date() : orderPayInfo.getPayTime(),
                mbrRechargeRule.getId(),
                null,
                operateInfo.getStoreId(),
                operateInfo.getStoreUserId(),
                operateInfo.getMerchantUserId(),
                mbrRechargeRule.getName()

        );
    }

    /**
     * 会员储值卡消费成功事件处理
     *
     * @param event
     */
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.REPEATABLE_READ)
    public void consume(OrderPayFinishEvent event) throws Exception {
        log.info("***会员储值卡消费成功后***{}", event);
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        OperateInfo operateInfo = event.getOperateInfo();
        MemberInfo memberInfo = event.getMemberInfo();
        if (memberInfo == null || memberInfo.getMemberId() == null) {
            return;
        }

        String payOrderNumber = orderPayInfo.getPayOrderNumber();
        if (!check(payOrderNumber,//校验订单
                MbrStoredType.STORGE_CARD_CONSUMPTION)) {
            return;
        }
        // Only the first rule the repository returns for the merchant is used. With no rule, the
        // stream carries no rule id or name and no score is given.
        List<MbrScoreGrandTotalRule> mbrScoreGrandTotalRuleList = mbrScoreGrandTotalRuleRepository.getRuleByMerchantId(new MerchantId(operateInfo.getMerchantId()));
        MbrScoreGrandTotalRule mbrScoreGrandTotalRule = null;
        if (!CollectionUtils.isEmpty(mbrScoreGrandTotalRuleList)) {
            mbrScoreGrandTotalRule = mbrScoreGrandTotalRuleList.get(0);
        }
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(new MemberId(memberInfo.getMemberId()));
        //生成消费储值流水
        MbrStoredStream mbrStoredStream = new MbrStoredStream(
                mbrAccount.getMemberId(),
                orderPayInfo.getRealPayAmount(),
                mbrAccount.getAvailableBalance(),
                MbrStoredType.STORGE_CARD_CONSUMPTION,
                orderPayInfo.getPayOrderNumber(),
                null,
                null,
                orderPayInfo.getPayEntry(),
                orderPayInfo.getPayType(),
                orderPayInfo.getPayTerminal(),
                orderPayInfo.getPayTime() == null ? new Date() : orderPayInfo.getPayTime(),
                null,
                mbrScoreGrandTotalRule == null ? null : mbrScoreGrandTotalRule.getId(),
                operateInfo.getStoreId(),
                operateInfo.getStoreUserId(),
                operateInfo.getMerchantUserId(),
                mbrScoreGrandTotalRule == null ? null : mbrScoreGrandTotalRule.getName()
        );
        mbrStoredStreamRepository.save(mbrStoredStream);

        // grandScore links the score stream to mbrStoredStream.getId(), so the stored stream must
        // be saved first.
        if (mbrScoreGrandTotalRule != null) {//存在积分规则
            //赠送积分
            this.grandScore(orderPayInfo, operateInfo, mbrScoreGrandTotalRule, mbrAccount, mbrStoredStream);
        }

        mbrAccountRepository.update(mbrAccount);//更新帐号

        // The card message goes only for MSCARDPAY payments. Other entries still get the stream
        // and any score.
        if (Objects.equals(PayEntry.MSCARDPAY, orderPayInfo.getPayEntry())) {
            memberMsgDomainService.sendMbrCardMoneyChangeSuccessMsg(orderPayInfo, operateInfo, mbrAccount, mbrStoredStream);//储值卡消费成功信息
        }


    }

    /**
     * 赠送积分
     *
     * @param orderPayInfo
     * @param operateInfo
     * @param mbrScoreGrandTotalRule 积分规则
     * @param mbrAccount             会员帐号
     * @param mbrStoredStream        储值卡流水
     */
    private void grandScore(OrderPayInfo orderPayInfo, OperateInfo operateInfo, MbrScoreGrandTotalRule mbrScoreGrandTotalRule,
                            MbrAccount mbrAccount, MbrStoredStream mbrStoredStream) {
        // The calculator gets a list holding only this one rule.
        AmountScoreGrandTotalGrandTotalContext context = new AmountScoreGrandTotalGrandTotalContext(
                mbrAccount.getMemberId(),
                mbrStoredStream.getPayTime(),
                mbrStoredStream.getAmount(),
                mbrStoredStream.getRemark(),
                Collections.unmodifiableList(Arrays.asList(mbrScoreGrandTotalRule)));

        AmountScoreGrandTotalCalc calc = new AmountScoreGrandTotalCalc();
        Long deserveScore = calc.plusScoreCalc(context);
        // A result below 1, such as 0 for a small amount, gives no score, no stream and no
        // message.
        if (deserveScore < 1) {
            return;
        }
        //赠送积分
        mbrAccount.increaseScore(deserveScore, MbrScoreType.STORGE_CARD_CONSUMPTION);
        //生成积分流水
        MbrScoreStream scoreStream = new MbrScoreStream(
                null,
                mbrAccount.getMemberId(),
                deserveScore,
                Objects.equals(PayEntry.MSCARDPAY, orderPayInfo.getPayEntry()) ? MbrScoreType.STORGE_CARD_CONSUMPTION : MbrScoreType.OTHER_CONSUMPTION,
                mbrStoredStream.getId(),
                null,
                null,
                orderPayInfo.getPayOrderNumber(),
                mbrAccount.getAvailableScore(),
                operateInfo.getStoreId() == null ? null : new StoreId(operateInfo.getStoreId()),
                operateInfo.getStoreUserId() == null ? null : new StoreUserId(operateInfo.getStoreUserId()),
                operateInfo.getMerchantUserId() == null ? null : new MerchantUserId(operateInfo.getMerchantUserId()),
                mbrScoreGrandTotalRule.getName()
        );
        mbrScoreStreamRepository.save(scoreStream);
        memberMsgDomainService.sendMbrScoreChangeMsg(operateInfo.getMerchantId(), mbrAccount, scoreStream, "消费赠送");//发送会员变化通知

    }

    /**
     * 1. 根据订单编号和订单类型 判断是否已经处理该订单
     * 2. 获取锁
     *
     * @param payOrderNumber
     * @param mbrStoredType
     * @return
     */
    private boolean check(String payOrderNumber, MbrStoredType mbrStoredType) {
        // A saved stream with this order number and type is the lasting guard against handling the
        // same payment twice. The Redis key below only covers events that arrive while the first
        // one is still running.
        MbrStoredStream from = mbrStoredStreamRepository.from(payOrderNumber, mbrStoredType);
        if (from != null) {
            log.warn("!订单{}已处理", payOrderNumber);
            return false;
        }

        // The key joins the prefix, the order number and the type's string form, so one order
        // number can be locked once for recharge and once for card consumption without the two
        // blocking each other.
        String key = PAY_LOCK_PREFIX + payOrderNumber + mbrStoredType;

        // The value is the current time in milliseconds. Only the caller whose set-if-absent
        // succeeds goes on.
        Boolean lock = memberRedisDomainService.setIfAbsent(key, String.valueOf(System.currentTimeMillis()));

        if (!lock) {
            log.warn("!获取锁失败,订单{}正在处理...", payOrderNumber);
            return false;
        }

        // The ten-minute expiry is set in a separate call after the key is taken. The key is not
        // deleted on commit, so a repeat event for the same order and type within ten minutes is
        // turned away by the lock; on rollback it is released so the event can be handled again.
        // After the transaction commits, the stream lookup above turns it away.
        memberRedisDomainService.expire(key, TimeUnit.MINUTES, 10L);
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCompletion(int status) {
                    if (status == STATUS_ROLLED_BACK) {
                        memberRedisDomainService.expire(key, TimeUnit.MILLISECONDS, 1L);
                    }
                }
            });
        }
        return true;
    }

}
