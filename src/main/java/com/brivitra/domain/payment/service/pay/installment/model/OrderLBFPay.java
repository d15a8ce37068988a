/*
 * Holds one installment payment record linked to a pay order, keeping references to the agent,
 * merchant, store, both user accounts and QR code, plus many string fields that the edit methods
 * copy in unchanged. A new record comes from the short constructor, and a stored one is rebuilt
 * from the full constructor. After that, each edit method overwrites its own group of fields,
 * including with nulls, and stamps updateTime. The four nested enums map integer codes to labelled
 * states; their lookups return null for an unknown code. contractsState, receipt and status change
 * only in certain edit methods, and doRefresh guards status so a refund state is not replaced.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.installment.model.OrderLBFPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.promote.domain.agent.model.AgentId;

import java.util.Date;

/**
 * 分期实体原型
 */
public class OrderLBFPay extends Entity<OrderLBFPayId> {
    /**
     * 交易单ID
     */
    private PayOrderId orderId;
    /**
     * 代理商
     */
    private AgentId agentId;
    /**
     * 商接ID
     */
    private MerchantId merchantId;
    /**
     * 商户ID
     */
    private StoreId storeId;
    /**
     * 商接账号ID
     */
    private MerchantUserId merchantUserId;
    /**
     * 商户账号ID
     */
    private StoreUserId storeUserId;
    /**
     * 二维码ID
     */
    private QrcodeId qrcodeId;
    /**
     * 乐百分平台订单号
     */
    private String lbfOrderNumber;
    /**
     * 交易类型
     */
    private TxnType txnType;
    /**
     * 合同状态
     */
    private ContractsState contractsState;
    /**
     * 收货状态
     */
    private Receipt receipt;
    /**
     * 订单状态
     */
    private Status status;
    /**
     * 商户号 （分期商户号）
     */
    private String merId;
    /**
     * 联金签密
     */
    private String merPwd;
    /**
     * 商户名称 （下单商户名字）
     */
    private String merName;
    /**
     * 商户简称
     */
    private String merAbbr;
    /**
     * 交易参考号
     */
    private String queryId;
    /**
     * 合同号
     */
    private String contractsCode;
    /**
     * 保留域
     */
    private String reserved;
    /**
     * 标识域
     */
    private String reqReserved;
    /**
     * 交易时间
     */
    private String txnTime;
    /**
     * 分期期数
     */
    private String txnTerms;
    /**
     * 交易总额
     */
    private String txnAmt;
    /**
     * 客户号
     */
    private String customerCode;
    /**
     * 总金额
     */
    private String amount;
    /**
     * 优惠金额
     */
    private String discount;
    /**
     * 手续费
     */
    private String poundage;
    /**
     * 全局响应码
     */
    private String respCode;
    /**
     * 全局响应信息
     */
    private String respMsg;
    /**
     * 系统时间
     */
    private String respTime;
    /**
     * 拆分支持月份(典当期数)
     */
    private String pawnTerms;
    /**
     * 拆分金额
     */
    private String pawnAmount;
    /**
     * 典当期数的月租(典当期数的金额)
     */
    private String rentAmount;
    /**
     * 月供
     */
    private String monthAmount;
    /**
     * 首付款
     */
    private String firstPay;
    /**
     * 尾款
     */
    private String lastPay;
    /**
     * 总期数
     */
    private String sumTerms;
    /**
     * 总额
     */
    private String sumAmount;
    /**
     * 剩余待还金额
     */
    private String remainAmount;
    /**
     * 增值服务费
     */
    private String valueAdded;
    /**
     * 原全局响应码
     */
    private String origRespCode;
    /**
     * 原全局响应消息
     */
    private String origRespMsg;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 收货时间
     */
    private Date receiptTime;
    /**
     * 退款时间
     */
    private Date refundTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 手续费率
     */
    private String rate;

    /**
     * Builds a new record from the fields known before any reply comes back. It never calls setId,
     * so it assigns no id. Fields it does not take, such as merId, queryId, amount, sumTerms,
     * receiptTime and refundTime, stay null until an edit method sets them. createTime and
     * updateTime come from two separate new Date() calls, so they can differ by a millisecond.
     */
    public OrderLBFPay(PayOrderId orderId,AgentId agentId,MerchantId merchantId,StoreId storeId,MerchantUserId merchantUserId,StoreUserId storeUserId,QrcodeId qrcodeId,
    TxnType txnType,ContractsState contractsState,Receipt receipt,Status status,String lbfOrderNumber,String merName,String merAbbr,String txnTerms,String txnAmt,String rate){
        this.orderId = orderId;
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.qrcodeId = qrcodeId;
        this.txnType = txnType;
        this.contractsState = contractsState;
        this.receipt = receipt;
        this.status = status;
        this.lbfOrderNumber = lbfOrderNumber;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.txnTerms = txnTerms;
        this.txnAmt = txnAmt;
        this.rate = rate;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Rebuilds a record with every field supplied, timestamps included, without checking any
     * value. Many parameters are adjacent Strings, so a caller that swaps two of them still
     * compiles but stores values in the wrong fields. The order here must match the field list
     * that callers pass.
     */
    public OrderLBFPay(OrderLBFPayId orderLBFPayId, PayOrderId orderId, AgentId agentId, MerchantId merchantId, StoreId storeId,
                       MerchantUserId merchantUserId, StoreUserId storeUserId, QrcodeId qrcodeId, String lbfOrderNumber, TxnType txnType,
                       ContractsState contractsState, Receipt receipt, Status status, String merId, String merPwd,
                       String merName, String merAbbr, String queryId, String contractsCode, String reserved, String reqReserved,
                       String txnTime, String txnTerms, String txnAmt, String customerCode, String amount, String discount,
                       String poundage, String respCode, String respMsg, String respTime, String pawnTerms, String pawnAmount,
                       String rentAmount, String monthAmount, String firstPay, String lastPay, String sumTerms, String sumAmount,
                       String remainAmount, String valueAdded, String origRespCode, String origRespMsg, Date createTime,
                       Date receiptTime, Date refundTime, Date updateTime,String rate) {
        // The id goes through the Entity setter because the id is held by the base class, not by a
        // field declared here.
        this.setId(orderLBFPayId);
        this.orderId = orderId;
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.qrcodeId = qrcodeId;
        this.lbfOrderNumber = lbfOrderNumber;
        this.txnType = txnType;
        this.contractsState = contractsState;
        this.receipt = receipt;
        this.status = status;
        this.merId = merId;
        this.merPwd = merPwd;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.queryId = queryId;
        this.contractsCode = contractsCode;
        this.reserved = reserved;
        this.reqReserved = reqReserved;
        this.txnTime = txnTime;
        this.txnTerms = txnTerms;
        this.txnAmt = txnAmt;
        this.customerCode = customerCode;
        this.amount = amount;
        this.discount = discount;
        this.poundage = poundage;
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.respTime = respTime;
        this.pawnTerms = pawnTerms;
        this.pawnAmount = pawnAmount;
        this.rentAmount = rentAmount;
        this.monthAmount = monthAmount;
        this.firstPay = firstPay;
        this.lastPay = lastPay;
        this.sumTerms = sumTerms;
        this.sumAmount = sumAmount;
        this.remainAmount = remainAmount;
        this.valueAdded = valueAdded;
        this.origRespCode = origRespCode;
        this.origRespMsg = origRespMsg;
        this.createTime = createTime;
        this.receiptTime = receiptTime;
        this.refundTime = refundTime;
        this.updateTime = updateTime;
        this.rate = rate;
    }


    /**
     * Overwrites the identity, amount, installment-plan and response fields, with a null argument
     * clearing the stored value. Unlike editByCreateCallback, it sets sumAmount but not rate, and
     * it leaves contractsState, receipt and status unchanged. sumTerms is not touched here,
     * although sumAmount is.
     */
    public void editByPayCallback(String lbfOrderNumber,TxnType txnType,String merId,String merPwd,String merName,String merAbbr,String queryId,
                                  String contractsCode,String reserved,String reqReserved,String txnTime,String txnTerms,String txnAmt,
                                  String customerCode,String amount,String discount,String poundage,String respCode,String respMsg,String respTime,
                                  String pawnTerms,String pawnAmount,String rentAmount,String monthAmount,String firstPay,String lastPay,String sumAmount){
        this.lbfOrderNumber = lbfOrderNumber;
        this.txnType = txnType;
        this.merId = merId;
        this.merPwd = merPwd;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.queryId = queryId;
        this.contractsCode = contractsCode;
        this.reserved = reserved;
        this.reqReserved = reqReserved;
        this.txnTime = txnTime;
        this.txnTerms = txnTerms;
        this.txnAmt = txnAmt;
        this.customerCode = customerCode;
        this.amount = amount;
        this.discount = discount;
        this.poundage = poundage;
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.respTime = respTime;
        this.pawnTerms = pawnTerms;
        this.pawnAmount = pawnAmount;
        this.rentAmount = rentAmount;
        this.monthAmount = monthAmount;
        this.firstPay = firstPay;
        this.lastPay = lastPay;
        this.sumAmount = sumAmount;
        this.updateTime = new Date();
    }

    /**
     * Takes the same leading parameters as editByPayCallback, but its last parameter is rate
     * instead of sumAmount. Callers that switch between the two methods must pass that last value
     * to the right field.
     */
    public void editByCreateCallback(String lbfOrderNumber,TxnType txnType,String merId,String merPwd,String merName,String merAbbr,String queryId,
                                  String contractsCode,String reserved,String reqReserved,String txnTime,String txnTerms,String txnAmt,
                                  String customerCode,String amount,String discount,String poundage,String respCode,String respMsg,String respTime,
                                  String pawnTerms,String pawnAmount,String rentAmount,String monthAmount,String firstPay,String lastPay,String rate){
        this.lbfOrderNumber = lbfOrderNumber;
        this.txnType = txnType;
        this.merId = merId;
        this.merPwd = merPwd;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.queryId = queryId;
        this.contractsCode = contractsCode;
        this.reserved = reserved;
        this.reqReserved = reqReserved;
        this.txnTime = txnTime;
        this.txnTerms = txnTerms;
        this.txnAmt = txnAmt;
        this.customerCode = customerCode;
        this.amount = amount;
        this.discount = discount;
        this.poundage = poundage;
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.respTime = respTime;
        this.pawnTerms = pawnTerms;
        this.pawnAmount = pawnAmount;
        this.rentAmount = rentAmount;
        this.monthAmount = monthAmount;
        this.firstPay = firstPay;
        this.lastPay = lastPay;
        this.updateTime = new Date();
        this.rate = rate;
        // The contract becomes EFFECTIVE whatever respCode and respMsg were passed. A reply whose
        // respCode reports an error still marks the contract as in force.
        this.contractsState = ContractsState.EFFECTIVE;
    }
    /**
     * Applies a state refresh in which every value arrives as a String. The parameter named
     * orderId goes into lbfOrderNumber, not into the PayOrderId field, so the link to the pay
     * order stays unchanged. Fields are assigned in order, so if a parse throws, the assignments
     * made before it remain.
     */
    public void doRefresh(String merId, String merName, String merAbbr, String orderId, String contractsCode,
                          String contractsState, String sumTerms, String sumAmount, String remainAmount,
                          String valueAdded, String receipt, String origRespCode, String origRespMsg,String respCode,String respMsg,String respTime,String queryId,String rate){
        this.merId = merId;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.lbfOrderNumber = orderId;
        this.contractsCode = contractsCode;
        // A null or empty string maps to -1, and no ContractsState has code -1, so contractsState
        // becomes null. For example, "2" parses to 2 and gives NORMALREPAYMENT. A non-numeric
        // value such as "x" makes Integer.parseInt throw NumberFormatException, which leaves merId
        // through contractsCode already overwritten.
        this.contractsState = ContractsState.getContractsState((contractsState != null && !contractsState.isEmpty()) ? Integer.parseInt(contractsState):-1);
        this.sumTerms = sumTerms;
        this.sumAmount = sumAmount;
        this.remainAmount = remainAmount;
        this.valueAdded = valueAdded;
        // Parsed the same way as the contract state: "1" gives RECEIVED, "0" gives NOTRECEIVED,
        // and null, "" or an unmatched number such as "5" gives a null receipt. A non-numeric
        // string throws here, after contractsState and the fields before it are already set.
        this.receipt = Receipt.getReceipt((receipt != null && !receipt.isEmpty()) ? Integer.parseInt(receipt):-1);
        this.origRespCode = origRespCode;
        this.origRespMsg = origRespMsg;
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.respTime = respTime;
        this.queryId = queryId;
        this.rate = rate;
        // The new status comes from the receipt string, which is parsed a second time, not from
        // any separate status value. Codes shared by the two enums line up: "0" gives WAITRECEIVED
        // and "1" gives RECEIVED. A receipt string of "2" or "3" would give WAITREFUND or RREFUND
        // even though Receipt has no such codes.
        Status refreshedStatus = Status.getStatus((receipt != null && !receipt.isEmpty()) ? Integer.parseInt(receipt):-1);
        // Status changes only when the lookup found a match and the record is not already
        // WAITREFUND or RREFUND, so a refresh cannot move a refunding order back to a receipt
        // state. For example, with status WAITREFUND and receipt "1", the receipt field becomes
        // RECEIVED but status stays WAITREFUND. A null status can be replaced.
        if (refreshedStatus != null && this.status != Status.WAITREFUND && this.status != Status.RREFUND) {
            this.status = refreshedStatus;
        }
        this.updateTime = new Date();
    }

    /**
     * Marks the goods as received by setting both receipt and status to RECEIVED with no check of
     * the current status. Unlike doRefresh, this overwrites WAITREFUND or RREFUND as well.
     * receiptTime is not set here.
     */
    public void doReceipt(String merId,String merName,String merAbbr,String contractsCode,String respCode,String respMsg,String respTime,String queryId){
        this.merId = merId;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.contractsCode = contractsCode;
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.respTime = respTime;
        this.queryId = queryId;
        this.receipt = Receipt.RECEIVED;
        this.updateTime = new Date();
        this.status = Status.RECEIVED;
    }

    /**
     * Sets status to RECEIVED but leaves the receipt field as it was, so afterwards status can say
     * RECEIVED while receipt still says NOTRECEIVED. It does not touch lbfOrderNumber, amounts or
     * contractsState, unlike the other callback editors.
     */
    public void editByPayConfirmCallback(TxnType txnType,String merId,String merPwd,String merName,String merAbbr,
                                         String txnTime,String queryId,String contractsCode,String reserved,String reqReserved,
                                         String respCode,String respMsg,String respTime){
        this.txnType = txnType;
        this.merId = merId;
        this.merPwd = merPwd;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.txnTime = txnTime;
        this.queryId = queryId;
        this.contractsCode = contractsCode;
        this.reserved = reserved;
        this.reqReserved = reqReserved;
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.respTime = respTime;
        this.status = Status.RECEIVED;
        this.updateTime = new Date();
    }

    /**
     * Records the refund reply. Its parameter order differs from the other editors: respMsg and
     * respTime come before respCode, and amount is the only amount taken. status, contractsState
     * and receipt are left unchanged, so a refund recorded here does not move status to RREFUND.
     */
    public void editByRefundsCallback(String lbfOrderNumber,TxnType txnType,String merId,String merPwd,String merName,String merAbbr,String queryId,
                                     String contractsCode,String reserved,String reqReserved,String txnTime,String amount,String respMsg,String respTime,String respCode){
        this.lbfOrderNumber = lbfOrderNumber;
        this.txnType = txnType;
        this.merId = merId;
        this.merPwd = merPwd;
        this.merName = merName;
        this.merAbbr = merAbbr;
        this.queryId = queryId;
        this.contractsCode = contractsCode;
        this.reserved = reserved;
        this.reqReserved = reqReserved;
        this.txnTime = txnTime;
        this.amount = amount;
        this.respMsg = respMsg;
        this.respTime = respTime;
        this.respCode = respCode;
        this.updateTime = new Date();
        // refundTime is stamped with the time of this call, not taken from txnTime or respTime. It
        // comes from a different new Date() than updateTime, so the two can differ slightly.
        this.refundTime = new Date();
    }
    public PayOrderId getOrderId() {
        return orderId;
    }

    public AgentId getAgentId() {
        return agentId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }

    public StoreUserId getStoreUserId() {
        return storeUserId;
    }

    public QrcodeId getQrcodeId() {
        return qrcodeId;
    }

    public String getLbfOrderNumber() {
        return lbfOrderNumber;
    }

    public TxnType getTxnType() {
        return txnType;
    }

    /**
     * Can be null after doRefresh receives an empty, null or unmatched contract state, or if a
     * constructor was given null.
     */
    public ContractsState getContractsState() {
        return contractsState;
    }

    /**
     * Can be null after doRefresh receives an empty, null or unmatched receipt string.
     */
    public Receipt getReceipt() {
        return receipt;
    }

    /**
     * Changed only by doRefresh, doReceipt, editByPayConfirmCallback and the constructors. The
     * refund editor never changes it.
     */
    public Status getStatus() {
        return status;
    }

    public String getMerId() {
        return merId;
    }

    /**
     * Returns the stored value exactly as the constructor or an editor last set it.
     */
    public String getMerPwd() {
        return merPwd;
    }

    public String getMerName() {
        return merName;
    }

    public String getMerAbbr() {
        return merAbbr;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getContractsCode() {
        return contractsCode;
    }

    public String getReserved() {
        return reserved;
    }

    public String getReqReserved() {
        return reqReserved;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public String getTxnTerms() {
        return txnTerms;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getRespTime() {
        return respTime;
    }

    public String getPawnTerms() {
        return pawnTerms;
    }

    public String getPawnAmount() {
        return pawnAmount;
    }

    public String getRentAmount() {
        return rentAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public String getLastPay() {
        return lastPay;
    }

    /**
     * Set only by the full constructor and doRefresh. Both constructors and the callback editors
     * otherwise leave it as it was.
     */
    public String getSumTerms() {
        return sumTerms;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public String getValueAdded() {
        return valueAdded;
    }

    public String getOrigRespCode() {
        return origRespCode;
    }

    public String getOrigRespMsg() {
        return origRespMsg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * No method in this class assigns it, so it stays null unless the full constructor was given a
     * value.
     */
    public Date getReceiptTime() {
        return receiptTime;
    }

    /**
     * Set to the current time by editByRefundsCallback, or restored by the full constructor.
     * Otherwise it is null.
     */
    public Date getRefundTime() {
        return refundTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
    public String getRate() {
        return rate;
    }


    /**
     * The codes are not contiguous (1, 2, 4, 11, 12, 33, 41, 42, 73, 91), so a code cannot be used
     * as an index into values().
     */
    public enum TxnType{
        PAYORREPAYMENT("交易/还款",1),
        VALUEADDEDSERVICEFEE("增值服务费",2),
        REFUND("订单退款",4),
        FEECALCULATION("手续费计算",11),
        INTERESTINTHEMACHINE("还机利息",12),
        CONFIRMTHEMACHINE("确认还机",33),
        LBFOFTHENUMBEROFYEARS("月数转乐百分期数",41),
        SHORTLINK("短链接",42),
        QUERY("订单查询",73),
        CONFIRMRECEIPT("确认收货",91);

        private String name;
        private int code;

        TxnType(String name, int code) {
            this.name = name;
            this.code = code;
        }
        /**
         * Scans values() in declaration order and returns the first code that matches. For
         * example, 33 gives CONFIRMTHEMACHINE, while 3, which lies in a gap, gives null. Callers
         * must handle the null.
         */
        public static TxnType getTxnType(int code) {
            for (TxnType txnType : TxnType.values()) {
                if (txnType.code == code) {
                    return txnType;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }
        public int getCode() {
            return code;
        }
    }

    /**
     * Code 0 means not yet effective and 1 means effective. Codes 2 to 5 are the ended variants,
     * so a contract counts as ended when its code is 2 or higher.
     */
    public enum ContractsState{
        NOTEFFECTIVE("未生效",0),
        EFFECTIVE("已生效",1),
        NORMALREPAYMENT("已结束(正常还款)",2),
        CUTOFF("已结束(断供)",3),
        PREPAYMENT("已结束(提前还款)",4),
        REFUND("已结束(退款)",5);

        private String name;
        private int code;

        ContractsState(String name, int code) {
            this.name = name;
            this.code = code;
        }
        /**
         * A linear scan like the one in TxnType. In this class it is called only from doRefresh,
         * which passes -1 for a missing value so that the result is null.
         */
        public static ContractsState getContractsState(int code) {
            for (ContractsState contractsState : ContractsState.values()) {
                if (contractsState.code == code) {
                    return contractsState;
                }
            }
            return null;
        }
        public String getName() {
            return name;
        }
        public int getCode() {
            return code;
        }
    }

    /**
     * Only two codes exist, 0 and 1, so any other parsed number gives null from getReceipt.
     */
    public enum Receipt{
        NOTRECEIVED("未收货",0),
        RECEIVED("已收货",1);

        private String name;
        private int code;

        Receipt(String name, int code) {
            this.name = name;
            this.code = code;
        }
        /**
         * Returns null for a code other than 0 or 1. doRefresh stores that null directly in the
         * receipt field.
         */
        public static Receipt getReceipt(int code) {
            for (Receipt receipt : Receipt.values()) {
                if (receipt.code == code) {
                    return receipt;
                }
            }
            return null;
        }
        public String getName() {
            return name;
        }
        public int getCode() {
            return code;
        }
    }

    /**
     * Codes 0 and 1 match Receipt's codes, so doRefresh can derive a status from the receipt
     * string. Codes 2 and 3 are the refund states that doRefresh will not overwrite.
     */
    public enum Status{
        WAITRECEIVED("待收货",0),
        RECEIVED("已收货",1),
        WAITREFUND("待退款",2),
        RREFUND("已退款",3);

        private String name;
        private int code;

        Status(String name, int code) {
            this.name = name;
            this.code = code;
        }
        /**
         * Returns null for a code outside 0 to 3. doRefresh keeps the current status in that case,
         * unlike contractsState and receipt, which take the null.
         */
        public static Status getStatus(int code) {
            for (Status status : Status.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }
        public String getName() {
            return name;
        }
        public int getCode() {
            return code;
        }
    }

}
