/*
 * Maps installment payment records between the domain OrderLBFPay entity and the InOrderLBFPay
 * database row through an injected MyBatis-style mapper, under the shared Repository contract.
 * Reads go through warpTo or warpInfo, which wrap each numeric id column in its typed id class and
 * turn each text code column into an enum through that enum's lookup. Writes go through warp,
 * which does the reverse and stores each enum as the decimal text of its code. The lookups treat
 * absence differently: fromId and the two info methods return null, while fromPayOrderId throws.
 * All database access goes through the mapper, and the class keeps no other state.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.execption.LBFOrderErrException;
import com.brivitra.domain.payment.execption.LBFOrderNotExistsException;
import com.brivitra.domain.payment.installment.model.OrderLBFPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.partner.platform.dao.InOrderLBFPayMapper;
import com.brivitra.partner.platform.model.InOrderLBFPay;
import com.brivitra.partner.platform.model.InOrderLBFPayExample;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.promote.domain.agent.model.AgentId;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so the mapper field is injected. An instance made with new has
 * a null mapper, and every method would then throw NullPointerException.
 */
@Component
public class OrderLBFPayRepository implements Repository<OrderLBFPay, OrderLBFPayId> {
    @Autowired
    private InOrderLBFPayMapper inOrderLBFPayMapper;
    @Override
    public OrderLBFPay fromId(OrderLBFPayId orderLBFPayId) {

        // Looks up the row by the raw long inside the id wrapper.
        InOrderLBFPay inOrderLBFPay = inOrderLBFPayMapper.selectByPrimaryKey(orderLBFPayId.getId());
        if(inOrderLBFPay != null){
            return warpTo(inOrderLBFPay);
        }
        // A missing row gives null here rather than an exception, unlike fromPayOrderId.
        return null;
    }

    @Override
    public void update(OrderLBFPay orderLBFPay) {
        // warp never sets the row id, so it is copied from the entity here. Without it the
        // primary-key update would have no key to match.
        InOrderLBFPay inOrderLBFPay = warp(orderLBFPay);
        inOrderLBFPay.setId(orderLBFPay.getId().getId());
        // The selective update writes only non-null fields. Any field warp left null, such as an
        // enum field whose entity value is null, keeps its stored value instead of being cleared.
        inOrderLBFPayMapper.updateByPrimaryKeySelective(inOrderLBFPay);
    }

    @Override
    public void save(OrderLBFPay orderLBFPay) {
        // The entity has no id yet and warp sets none, so the database assigns one on insert.
        InOrderLBFPay inOrderLBFPay = warp(orderLBFPay);
        inOrderLBFPayMapper.insertSelective(inOrderLBFPay);
        // Reads the new key back from the row object after the insert, so this depends on the
        // mapper writing the generated id into it. The entity has its id only once this call
        // returns.
        orderLBFPay.setId(new OrderLBFPayId(inOrderLBFPay.getId()));
    }

    public OrderLBFPay fromPayOrderId(PayOrderId payOrderId){
        InOrderLBFPayExample inOrderLBFPayExample = new InOrderLBFPayExample();
        // Matches on the pay order id column.
        inOrderLBFPayExample.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<InOrderLBFPay> inOrderLBFPays = inOrderLBFPayMapper.selectByExample(inOrderLBFPayExample);
        // Exactly one row per pay order is accepted. No row raises LBFOrderNotExistsException, and
        // two or more raise LBFOrderErrException.
        if(inOrderLBFPays.size() == 0){
            throw new LBFOrderNotExistsException();
        }
        if(inOrderLBFPays.size() != 1){
            throw new LBFOrderErrException();
        }
        InOrderLBFPay inOrderLBFPay = inOrderLBFPays.get(0);
        // Uses warpTo, so blank code columns are looked up as -1 here, not 0 as in the two info
        // methods.
        return warpTo(inOrderLBFPay);
    }
    //根据乐百分流水号获取
    public OrderLBFPay infoByLBFOrderNumber(String lbfOrderNumber){
        InOrderLBFPayExample inOrderLBFPayExample = new InOrderLBFPayExample();
        inOrderLBFPayExample.createCriteria().andLbfOrderNumberEqualTo(lbfOrderNumber);
        List<InOrderLBFPay> inOrderLBFPays = inOrderLBFPayMapper.selectByExample(inOrderLBFPayExample);
        // The list is null-checked. If several rows share the number, the first one the query
        // yields is used, since the example sets no ordering. No match gives null.
        if(inOrderLBFPays != null && inOrderLBFPays.size() > 0){
            InOrderLBFPay inOrderLBFPay = inOrderLBFPays.get(0);

            // warpInfo differs from warpTo only in looking up blank enum columns as code 0 instead
            // of -1.
            return warpInfo(inOrderLBFPay);
        }
        return null;
    }

    //根据乐百分分期编号获取
    public OrderLBFPay infoByContractsCode(String contractsCode){
        InOrderLBFPayExample inOrderLBFPayExample = new InOrderLBFPayExample();
        inOrderLBFPayExample.createCriteria().andContractsCodeEqualTo(contractsCode);
        List<InOrderLBFPay> inOrderLBFPays = inOrderLBFPayMapper.selectByExample(inOrderLBFPayExample);
        // Same first-row-or-null rule as the lookup by order number, keyed on the contracts code
        // column instead.
        if(inOrderLBFPays != null && inOrderLBFPays.size() > 0){
            InOrderLBFPay inOrderLBFPay = inOrderLBFPays.get(0);

            return warpInfo(inOrderLBFPay);
        }
        return null;
    }

    /**
     * Builds the entity from a row with the same argument order as warpTo. Each of the eight id
     * columns must be non-null, because longValue on a null throws NullPointerException.
     */
    private OrderLBFPay warpInfo(InOrderLBFPay inOrderLBFPay){
        // Each enum column is text: non-blank text is parsed as an int and passed to that enum's
        // lookup, so "2" becomes code 2. Null, empty or whitespace-only text becomes 0. Text that
        // is not a whole number, such as "2a", makes Integer.parseInt throw NumberFormatException.
        return new OrderLBFPay(
                new OrderLBFPayId(inOrderLBFPay.getId().longValue()),
                new PayOrderId(inOrderLBFPay.getOrderId().longValue()),
                new AgentId(inOrderLBFPay.getAgentId().longValue()),
                new MerchantId(inOrderLBFPay.getMerchantId().longValue()),
                new StoreId(inOrderLBFPay.getStoreId().longValue()),
                new MerchantUserId(inOrderLBFPay.getMerchantUserId().longValue()),
                new StoreUserId(inOrderLBFPay.getStoreUserId().longValue()),
                new QrcodeId(inOrderLBFPay.getQrcodeId().longValue()),
                inOrderLBFPay.getLbfOrderNumber(),
                OrderLBFPay.TxnType.getTxnType(!StringUtils.isBlank(inOrderLBFPay.getTxnType())?Integer.parseInt(inOrderLBFPay.getTxnType()):0),
                OrderLBFPay.ContractsState.getContractsState(!StringUtils.isBlank(inOrderLBFPay.getContractsState())?Integer.parseInt(inOrderLBFPay.getContractsState()):0),
                OrderLBFPay.Receipt.getReceipt(!StringUtils.isBlank(inOrderLBFPay.getReceipt())?Integer.parseInt(inOrderLBFPay.getReceipt()):0),
                OrderLBFPay.Status.getStatus(!StringUtils.isBlank(inOrderLBFPay.getStatus())?Integer.parseInt(inOrderLBFPay.getStatus()):0),
                inOrderLBFPay.getMerId(),
                inOrderLBFPay.getMerPwd(),
                inOrderLBFPay.getMerName(),
                inOrderLBFPay.getMerAbbr(),
                inOrderLBFPay.getQueryId(),
                inOrderLBFPay.getContractsCode(),
                inOrderLBFPay.getReserved(),
                inOrderLBFPay.getReqReserved(),
                inOrderLBFPay.getTxnTime(),
                inOrderLBFPay.getTxnTerms(),
                inOrderLBFPay.getTxnAmt(),
                inOrderLBFPay.getCustomerCode(),
                inOrderLBFPay.getAmount(),
                inOrderLBFPay.getDiscount(),
                inOrderLBFPay.getPoundage(),
                inOrderLBFPay.getRespCode(),
                inOrderLBFPay.getRespMsg(),
                inOrderLBFPay.getRespTime(),
                inOrderLBFPay.getPawnTerms(),
                inOrderLBFPay.getPawnAmount(),
                inOrderLBFPay.getRentAmount(),
                inOrderLBFPay.getMonthAmount(),
                inOrderLBFPay.getFirstPay(),
                inOrderLBFPay.getLastPay(),
                inOrderLBFPay.getSumTerms(),
                inOrderLBFPay.getSumAmount(),
                inOrderLBFPay.getRemainAmount(),
                inOrderLBFPay.getValueAdded(),
                inOrderLBFPay.getOrigRespCode(),
                inOrderLBFPay.getOrigRespMsg(),
                inOrderLBFPay.getCreateTime(),
                inOrderLBFPay.getReceiptTime(),
                inOrderLBFPay.getRefundTime(),
                inOrderLBFPay.getUpdateTime(),
                inOrderLBFPay.getRate());
    }

    /**
     * Copies every entity field into a fresh row except the id. update sets the id afterwards, and
     * save leaves it to the database.
     */
    private InOrderLBFPay warp(OrderLBFPay orderLBFPay){
        InOrderLBFPay inOrderLBFPay = new InOrderLBFPay();
        // Each id wrapper is unwrapped with getId, so all seven id fields on the entity must be
        // non-null.
        inOrderLBFPay.setOrderId(orderLBFPay.getOrderId().getId());
        inOrderLBFPay.setAgentId(orderLBFPay.getAgentId().getId());
        inOrderLBFPay.setMerchantId(orderLBFPay.getMerchantId().getId());
        inOrderLBFPay.setStoreId(orderLBFPay.getStoreId().getId());
        inOrderLBFPay.setMerchantUserId(orderLBFPay.getMerchantUserId().getId());
        inOrderLBFPay.setStoreUserId(orderLBFPay.getStoreUserId().getId());
        inOrderLBFPay.setQrcodeId(orderLBFPay.getQrcodeId().getId());
        // Enums are stored as the decimal text of their code, so code 3 is written as "3". A null
        // enum stays a null column, which the selective insert and update then skip.
        inOrderLBFPay.setTxnType(orderLBFPay.getTxnType()==null?null:String.valueOf(orderLBFPay.getTxnType().getCode()));
        inOrderLBFPay.setMerId(orderLBFPay.getMerId());
        inOrderLBFPay.setMerPwd(orderLBFPay.getMerPwd());
        inOrderLBFPay.setMerName(orderLBFPay.getMerName());
        inOrderLBFPay.setMerAbbr(orderLBFPay.getMerAbbr());
        inOrderLBFPay.setQueryId(orderLBFPay.getQueryId());
        inOrderLBFPay.setContractsCode(orderLBFPay.getContractsCode());
        inOrderLBFPay.setReserved(orderLBFPay.getReserved());
        inOrderLBFPay.setReqReserved(orderLBFPay.getReqReserved());
        inOrderLBFPay.setTxnTime(orderLBFPay.getTxnTime());
        inOrderLBFPay.setTxnTerms(orderLBFPay.getTxnTerms());
        inOrderLBFPay.setTxnAmt(orderLBFPay.getTxnAmt());
        inOrderLBFPay.setCustomerCode(orderLBFPay.getCustomerCode());
        inOrderLBFPay.setAmount(orderLBFPay.getAmount());
        inOrderLBFPay.setDiscount(orderLBFPay.getDiscount());
        inOrderLBFPay.setPoundage(orderLBFPay.getPoundage());
        inOrderLBFPay.setRespCode(orderLBFPay.getRespCode());
        inOrderLBFPay.setRespMsg(orderLBFPay.getRespMsg());
        inOrderLBFPay.setRespTime(orderLBFPay.getRespTime());
        inOrderLBFPay.setPawnTerms(orderLBFPay.getPawnTerms());
        inOrderLBFPay.setPawnAmount(orderLBFPay.getPawnAmount());
        inOrderLBFPay.setRentAmount(orderLBFPay.getRentAmount());
        inOrderLBFPay.setMonthAmount(orderLBFPay.getMonthAmount());
        inOrderLBFPay.setFirstPay(orderLBFPay.getFirstPay());
        inOrderLBFPay.setLastPay(orderLBFPay.getLastPay());
        inOrderLBFPay.setContractsState(orderLBFPay.getContractsState()==null?null:String.valueOf(orderLBFPay.getContractsState().getCode()));
        inOrderLBFPay.setSumTerms(orderLBFPay.getSumTerms());
        inOrderLBFPay.setSumAmount(orderLBFPay.getSumAmount());
        inOrderLBFPay.setRemainAmount(orderLBFPay.getRemainAmount());
        inOrderLBFPay.setValueAdded(orderLBFPay.getValueAdded());
        inOrderLBFPay.setReceipt(orderLBFPay.getReceipt()==null?null:String.valueOf(orderLBFPay.getReceipt().getCode()));
        inOrderLBFPay.setOrigRespCode(orderLBFPay.getOrigRespCode());
        inOrderLBFPay.setOrigRespMsg(orderLBFPay.getOrigRespMsg());
        inOrderLBFPay.setLbfOrderNumber(orderLBFPay.getLbfOrderNumber());
        inOrderLBFPay.setCreateTime(orderLBFPay.getCreateTime());
        inOrderLBFPay.setReceiptTime(orderLBFPay.getReceiptTime());
        inOrderLBFPay.setRefundTime(orderLBFPay.getRefundTime());
        // The same null-to-null, code-to-text rule applies here as to the three other enum fields.
        inOrderLBFPay.setStatus(orderLBFPay.getStatus() == null? null : String.valueOf(orderLBFPay.getStatus().getCode()));
        inOrderLBFPay.setUpdateTime(orderLBFPay.getUpdateTime());
        inOrderLBFPay.setRate(orderLBFPay.getRate());

        return inOrderLBFPay;
    }

    /**
     * Builds the entity for fromId and fromPayOrderId. It is identical to warpInfo except that a
     * blank enum column is looked up as code -1, so the result for a blank column depends on how
     * each enum's lookup treats -1.
     */
    private OrderLBFPay warpTo(InOrderLBFPay inOrderLBFPay){
        // Parsing follows the same rule as in warpInfo: "1" becomes 1, blank becomes -1, and
        // non-numeric text throws NumberFormatException.
        return new OrderLBFPay(
                new OrderLBFPayId(inOrderLBFPay.getId().longValue()),
                new PayOrderId(inOrderLBFPay.getOrderId().longValue()),
                new AgentId(inOrderLBFPay.getAgentId().longValue()),
                new MerchantId(inOrderLBFPay.getMerchantId().longValue()),
                new StoreId(inOrderLBFPay.getStoreId().longValue()),
                new MerchantUserId(inOrderLBFPay.getMerchantUserId().longValue()),
                new StoreUserId(inOrderLBFPay.getStoreUserId().longValue()),
                new QrcodeId(inOrderLBFPay.getQrcodeId().longValue()),
                inOrderLBFPay.getLbfOrderNumber(),
                OrderLBFPay.TxnType.getTxnType(!StringUtils.isBlank(inOrderLBFPay.getTxnType())?Integer.parseInt(inOrderLBFPay.getTxnType()):-1),
                OrderLBFPay.ContractsState.getContractsState(!StringUtils.isBlank(inOrderLBFPay.getContractsState())?Integer.parseInt(inOrderLBFPay.getContractsState()):-1),
                OrderLBFPay.Receipt.getReceipt(!StringUtils.isBlank(inOrderLBFPay.getReceipt())?Integer.parseInt(inOrderLBFPay.getReceipt()):-1),
                OrderLBFPay.Status.getStatus(!StringUtils.isBlank(inOrderLBFPay.getStatus())?Integer.parseInt(inOrderLBFPay.getStatus()):-1),
                inOrderLBFPay.getMerId(),
                inOrderLBFPay.getMerPwd(),
                inOrderLBFPay.getMerName(),
                inOrderLBFPay.getMerAbbr(),
                inOrderLBFPay.getQueryId(),
                inOrderLBFPay.getContractsCode(),
                inOrderLBFPay.getReserved(),
                inOrderLBFPay.getReqReserved(),
                inOrderLBFPay.getTxnTime(),
                inOrderLBFPay.getTxnTerms(),
                inOrderLBFPay.getTxnAmt(),
                inOrderLBFPay.getCustomerCode(),
                inOrderLBFPay.getAmount(),
                inOrderLBFPay.getDiscount(),
                inOrderLBFPay.getPoundage(),
                inOrderLBFPay.getRespCode(),
                inOrderLBFPay.getRespMsg(),
                inOrderLBFPay.getRespTime(),
                inOrderLBFPay.getPawnTerms(),
                inOrderLBFPay.getPawnAmount(),
                inOrderLBFPay.getRentAmount(),
                inOrderLBFPay.getMonthAmount(),
                inOrderLBFPay.getFirstPay(),
                inOrderLBFPay.getLastPay(),
                inOrderLBFPay.getSumTerms(),
                inOrderLBFPay.getSumAmount(),
                inOrderLBFPay.getRemainAmount(),
                inOrderLBFPay.getValueAdded(),
                inOrderLBFPay.getOrigRespCode(),
                inOrderLBFPay.getOrigRespMsg(),
                inOrderLBFPay.getCreateTime(),
                inOrderLBFPay.getReceiptTime(),
                inOrderLBFPay.getRefundTime(),
                inOrderLBFPay.getUpdateTime(),
                inOrderLBFPay.getRate());
    }

}
