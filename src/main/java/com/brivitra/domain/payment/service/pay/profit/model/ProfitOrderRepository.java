/*
 * Stores and loads ProfitOrder entities through a generated mapper over InProfitOrder rows.
 * transform turns a row into a domain object, and convertToInEntity flattens the wrapped ids and
 * the status enum into raw values. The two list queries build example criteria on status codes,
 * together with either the profit time or the merchant and store. Each returns a new list, never
 * null. save stamps the create and update times before a selective insert, while update stamps
 * only the update time and then updates by primary key.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.profit.model.ProfitOrderId;
import com.brivitra.partner.platform.dao.InProfitOrderMapper;
import com.brivitra.partner.platform.model.InProfitOrder;
import com.brivitra.partner.platform.model.InProfitOrderExample;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfitOrderRepository implements Repository<ProfitOrder, ProfitOrderId> {

    @Autowired
    private InProfitOrderMapper inProfitOrderMapper;

    @Override
    public ProfitOrder fromId(ProfitOrderId profitOrderId) {
        // Returns null when no row exists. A null profitOrderId fails with a NullPointerException
        // when its id is read.
        InProfitOrder inProfitOrder = inProfitOrderMapper.selectByPrimaryKey(profitOrderId.getId());
        return inProfitOrder == null ? null : this.transform(inProfitOrder);
    }


    /**
     * 查询到期的待分账订单列表
     */
    public List<ProfitOrder> queryProfitingOrderList() {
        InProfitOrderExample example = new InProfitOrderExample();
        // Due means status PROFITING (code 1) and a profit time at or before now. An order
        // scheduled for 10:00 is excluded from a query run at 09:59 and included from 10:00 on.
        example.createCriteria().andProfitStatusEqualTo(ProfitOrder.ProfitStatus.PROFITING.getCode())
                .andProfitTimeLessThanOrEqualTo(new Date());

        List<InProfitOrder> inOrderList = inProfitOrderMapper.selectByExample(example);

        List<ProfitOrder> profitOrderList = new ArrayList<>();
        // A null or empty mapper result yields an empty list, so callers can iterate without
        // checks.
        if (inOrderList != null && !inOrderList.isEmpty()) {
            for (InProfitOrder inProfitOrder : inOrderList) {
                ProfitOrder profitOrder = this.transform(inProfitOrder);
                profitOrderList.add(profitOrder);
            }
        }
        return profitOrderList;
    }

    /**
     * 查询商户门店下待分账及分账失败的订单列表
     */
    public List<ProfitOrder> findProfitingOrderList(MerchantId merchantId, StoreId storeId) {
        // Matches codes 1 and 3, so orders that failed to split are picked up again alongside
        // pending ones.
        List<Integer> statusList = new ArrayList<>();
        statusList.add(ProfitOrder.ProfitStatus.PROFITING.getCode());
        statusList.add(ProfitOrder.ProfitStatus.PROFIT_FAIL.getCode());

        InProfitOrderExample example = new InProfitOrderExample();
        // Both ids are dereferenced here, so a null merchantId or storeId throws before any query
        // runs.
        example.createCriteria().andProfitStatusIn(statusList)
                .andMerchantIdEqualTo(merchantId.getId()).andStoreIdEqualTo(storeId.getId());

        List<InProfitOrder> inOrderList = inProfitOrderMapper.selectByExample(example);
        List<ProfitOrder> profitOrderList = new ArrayList<>();
        if (inOrderList != null && !inOrderList.isEmpty()) {
            for (InProfitOrder inProfitOrder : inOrderList) {
                ProfitOrder profitOrder = this.transform(inProfitOrder);
                profitOrderList.add(profitOrder);
            }
        }
        return profitOrderList;
    }


    @Override
    public void update(ProfitOrder profitOrder) {
        Objects.requireNonNull(profitOrder);

        InProfitOrder inProfitOrder = convertToInEntity(profitOrder);
        // The selective update writes only non-null columns, so fields left null on the entity
        // keep their stored values. The entity must carry an id, because the row is matched by
        // primary key.
        inProfitOrder.setUpdateTime(new Date());

        inProfitOrderMapper.updateByPrimaryKeySelective(inProfitOrder);
    }

    @Override
    public void save(ProfitOrder profitOrder) {
        Objects.requireNonNull(profitOrder);

        InProfitOrder inProfitOrder = convertToInEntity(profitOrder);
        // These stamps overwrite whatever create and update times the entity carried through the
        // conversion.
        inProfitOrder.setCreateTime(new Date());
        inProfitOrder.setUpdateTime(new Date());

        // The selective insert leaves out columns whose values are null, such as a null id or a
        // null status.
        inProfitOrderMapper.insertSelective(inProfitOrder);
    }


    /**
     * 外部实体转业务实体
     */
    private ProfitOrder transform(InProfitOrder inProfitOrder) {
        if (inProfitOrder != null) {
            // A stored status code with no matching enum constant makes getStatus throw. One such
            // row therefore makes a whole list query fail.
            ProfitOrder profitOrder = new ProfitOrder(
                    new ProfitOrderId(inProfitOrder.getId()),
                    new PayOrderId(inProfitOrder.getOrderId()),
                    new MerchantId(inProfitOrder.getMerchantId()),
                    new StoreId(inProfitOrder.getStoreId()),
                    inProfitOrder.getTransactionId(),
                    inProfitOrder.getOutRequestNo(),
                    inProfitOrder.getGuideFlag(),
                    inProfitOrder.getGuideRatio(),
                    inProfitOrder.getGuideAmount(),
                    inProfitOrder.getGuideName(),
                    inProfitOrder.getManageRatio(),
                    inProfitOrder.getManageAmount(),
                    inProfitOrder.getProfitTotalAmount(),
                    ProfitOrder.ProfitStatus.getStatus(inProfitOrder.getProfitStatus()),
                    inProfitOrder.getProfitResult(),
                    inProfitOrder.getProfitTime(),
                    inProfitOrder.getPayEntry()
            );
            return profitOrder;
        }
        return null;
    }

    /**
     * 业务实体转外部实体
     */
    public InProfitOrder convertToInEntity(ProfitOrder profitOrder) {
        InProfitOrder inProfitOrder = new InProfitOrder();
        // Copies properties that match by name and type. The wrapped ids and the status enum are
        // unwrapped explicitly below.
        BeanUtils.copyProperties(profitOrder, inProfitOrder);

        // The plain fields are assigned again directly, so they carry over whatever copyProperties
        // matched.
        inProfitOrder.setTransactionId(profitOrder.getTransactionId());
        inProfitOrder.setOutRequestNo(profitOrder.getOutRequestNo());
        inProfitOrder.setGuideFlag(profitOrder.getGuideFlag());
        inProfitOrder.setGuideRatio(profitOrder.getGuideRatio());
        inProfitOrder.setGuideAmount(profitOrder.getGuideAmount());
        inProfitOrder.setGuideName(profitOrder.getGuideName());
        inProfitOrder.setManageRatio(profitOrder.getManageRatio());
        inProfitOrder.setManageAmount(profitOrder.getManageAmount());
        inProfitOrder.setProfitTotalAmount(profitOrder.getProfitTotalAmount());
        inProfitOrder.setProfitResult(profitOrder.getProfitResult());
        inProfitOrder.setProfitTime(profitOrder.getProfitTime());
        inProfitOrder.setPayEntry(profitOrder.getPayEntry());

        // An entity without an id, such as one built by the shorter constructors before saving,
        // leaves the row id unset.
        Optional.ofNullable(profitOrder.getId()).ifPresent(id -> inProfitOrder.setId(id.getId()));

        Optional.ofNullable(profitOrder.getOrderId()).ifPresent(orderId -> inProfitOrder.setOrderId(orderId.getId()));
        Optional.ofNullable(profitOrder.getMerchantId()).ifPresent(merchantId -> inProfitOrder.setMerchantId(merchantId.getId()));
        Optional.ofNullable(profitOrder.getStoreId()).ifPresent(storeId -> inProfitOrder.setStoreId(storeId.getId()));
        // The status is stored as its code, so PROFIT_FAIL becomes 3. A null status leaves the
        // column null, and the selective insert and update skip it.
        Optional.ofNullable(profitOrder.getProfitStatus()).ifPresent(status -> inProfitOrder.setProfitStatus(status.getCode()));

        return inProfitOrder;
    }
}
