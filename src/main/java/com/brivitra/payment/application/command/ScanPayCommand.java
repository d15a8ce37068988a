/*
 * Carries the input of one scan-to-pay order request to its handler as a Command, exposing each
 * field through Lombok-generated getters with no setters. Five constructors each fill a different
 * subset of fields, and whatever a constructor does not take stays null, except note, which starts
 * as an empty string. No constructor sets memberId; it can only be filled afterwards through
 * modifyMemberId, so a handler reading it before that call sees null.
 */
package com.brivitra.payment.application.command;

import com.brivitra.dddbase.application.Command;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.Getter;

/**
 * 扫码支付订单命令.
 */
@Getter
public class ScanPayCommand  implements Command{

    /**
     * merchantUserId:商家用户id.
     */
    private MerchantUserId merchantUserId;

    /**
     * storeId:门店id
     */
    private StoreId storeId;

    /**
     * merchantId:商家id
     */
    private MerchantId merchantId;

    /**
     * authCode:用户悬浮码.
     */
    private String authCode;

    /**
     * amount:金额.
     */
    private Money amount;

    /**
     * discountableAmount:可优化金额.
     */
    private Money discountableAmount;

    /**
     * good:商品.
     */
    private Good good;

    /**
     * payEntry:支付方式.
     */
    private PayEntry payEntry;

    /**
     * payTerminal:支付终端.
     */
    private PayTerminal payTerminal;

    /**
     * attach:附加参数.
     */
    private String attach;

    /**
     * note:订单备注.
     */
    private String note="";

    /**
     * searchIndex:会员搜索 条件.
     */
    private SearchIndex searchIndex;

    /**
     * memberId:会员id.
     */
    private Long memberId;

    /**
     * terminalNum:终端编号.
     */
    private String terminalNum;

    /**
     * Identifies the payer by merchant user and auth code. merchantId, storeId, discountableAmount
     * and terminalNum stay null, and the raw Long is wrapped in a new SearchIndex.
     */
    public ScanPayCommand(MerchantUserId merchantUserId,String authCode,Money amount,Good good,PayEntry payEntry,
                          PayTerminal payTerminal,String attach,String note,final Long searchIndex) {
        this.merchantUserId = merchantUserId;
        this.authCode = authCode;
        this.amount = amount;
        this.good = good;
        this.payEntry = payEntry;
        this.payTerminal = payTerminal;
        this.attach = attach;
        // A null argument here overwrites the empty-string default, so note can end up null after
        // these constructors.
        this.note = note;
        // The field holds a new SearchIndex object even when the Long passed in is null; how a
        // null value inside it is treated is left to SearchIndex.
        this.searchIndex = new SearchIndex(searchIndex);
    }

    /**
     * Same fields as the first constructor, plus discountableAmount, which every other constructor
     * leaves null.
     */
    public ScanPayCommand(MerchantUserId merchantUserId,String authCode,Money amount,Money discountableAmount,Good good,PayEntry payEntry,
                          PayTerminal payTerminal,String attach,String note,final Long searchIndex) {
        this.merchantUserId = merchantUserId;
        this.authCode = authCode;
        this.amount = amount;
        this.discountableAmount = discountableAmount;
        this.good = good;
        this.payEntry = payEntry;
        this.payTerminal = payTerminal;
        this.attach = attach;
        this.note = note;
        this.searchIndex = new SearchIndex(searchIndex);
    }

    /**
     * Takes no auth code, so authCode stays null. It sets terminalNum in place of note and search
     * index, leaving note as the empty string and searchIndex null.
     */
    public ScanPayCommand(MerchantUserId merchantUserId,Money amount,Good good,PayEntry payEntry,
                          PayTerminal payTerminal,String attach,String terminalNum) {
        this.merchantUserId = merchantUserId;
        this.amount = amount;
        this.good = good;
        this.payEntry = payEntry;
        this.payTerminal = payTerminal;
        this.attach = attach;
        this.terminalNum = terminalNum;
    }


    /**
     * Like the previous constructor but also sets authCode; note keeps its empty default and
     * searchIndex stays null.
     */
    public ScanPayCommand(MerchantUserId merchantUserId,String authCode,Money amount,Good good,PayEntry payEntry,
                          PayTerminal payTerminal,String attach,String terminalNum) {
        this.merchantUserId = merchantUserId;
        this.authCode = authCode;
        this.amount = amount;
        this.good = good;
        this.payEntry = payEntry;
        this.payTerminal = payTerminal;
        this.attach = attach;
        this.terminalNum = terminalNum;
    }
    /**
     * Identifies the payer by merchant and store instead of merchant user, so merchantUserId stays
     * null; the remaining fields are filled as in the first constructor.
     */
    public ScanPayCommand(MerchantId merchantId,StoreId storeId,String authCode,Money amount,Good good,PayEntry payEntry,
                          PayTerminal payTerminal,String attach,String note,final Long searchIndex) {
        this.merchantId= merchantId;
        this.storeId=storeId;
        this.authCode = authCode;
        this.amount = amount;
        this.good = good;
        this.payEntry = payEntry;
        this.payTerminal = payTerminal;
        this.attach = attach;
        this.note = note;
        this.searchIndex = new SearchIndex(searchIndex);
    }

    /**
     * This is the only method that changes state after construction. It replaces any earlier
     * memberId, and passing null clears it.
     */
    public void modifyMemberId(Long memberId){
        this.memberId = memberId;
    }
}
