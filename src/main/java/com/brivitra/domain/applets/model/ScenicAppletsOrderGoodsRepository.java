/*
 * Moves order goods lines between the domain entity and the generated persistence row, handing
 * every query and write to the injected mapper. Reads go from row to entity through
 * convertToEntity. Writes go from entity to row through converToInEntity, which copies matching
 * properties and then fills the id, order id and enum-coded columns by hand. Lookups and deletes
 * by order build an example whose criteria match the order id column, and fromOrderId returns raw
 * rows rather than entities.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicAppletsOrderGoodsMapper;
import com.brivitra.applets.dao.model.InScenicAppletsOrderGoods;
import com.brivitra.applets.dao.model.InScenicAppletsOrderGoodsExample;
import com.brivitra.dddbase.Repository;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicAppletsOrderGoodsRepository implements Repository<ScenicAppletsOrderGoods, ScenicAppletsOrderGoodsId> {

    private final InScenicAppletsOrderGoodsMapper orderGoodsMapper;

    @Autowired
    public ScenicAppletsOrderGoodsRepository(InScenicAppletsOrderGoodsMapper orderGoodsMapper) {
        this.orderGoodsMapper = orderGoodsMapper;
    }

    @Override
    public ScenicAppletsOrderGoods fromId(ScenicAppletsOrderGoodsId goodsId) {
        Objects.requireNonNull(goodsId);

        // When no row has this key the mapper yields null, and convertToEntity's null check then
        // throws a NullPointerException instead of returning null.
        InScenicAppletsOrderGoods inGoods = orderGoodsMapper.selectByPrimaryKey(goodsId.getId());

        return convertToEntity(inGoods);
    }

    @Override
    public void update(ScenicAppletsOrderGoods entity) {
        Objects.requireNonNull(entity);

        InScenicAppletsOrderGoods inGoods = converToInEntity(entity);

        // A selective update writes only the row's non-null properties, so fields left null on the
        // entity keep their stored values.
        orderGoodsMapper.updateByPrimaryKeySelective(inGoods);
    }

    @Override
    public void save(ScenicAppletsOrderGoods entity) {
        Objects.requireNonNull(entity);
        // Inserting needs the order link, so a line built by the id-less constructor must be
        // attached to its order first.
        Objects.requireNonNull(entity.getAppletsOrderId());
        InScenicAppletsOrderGoods inGoods = converToInEntity(entity);
        orderGoodsMapper.insertSelective(inGoods);
    }

    public void deleteByOrderId(ScenicAppletsOrderId orderId){
        Objects.requireNonNull(orderId);
        InScenicAppletsOrderGoodsExample example = new InScenicAppletsOrderGoodsExample();
        example.createCriteria()
                .andScenicAppletsOrderIdEqualTo(orderId.getId());
        orderGoodsMapper.deleteByExample(example);
    }

    /**
     * Returns persistence rows, not entities; callers can pass each one to convertToEntity.
     */
    public List<InScenicAppletsOrderGoods> fromOrderId(ScenicAppletsOrderId orderId){
        Objects.requireNonNull(orderId);
        InScenicAppletsOrderGoodsExample example = new InScenicAppletsOrderGoodsExample();
        example.createCriteria()
                .andScenicAppletsOrderIdEqualTo(orderId.getId());
        return orderGoodsMapper.selectByExample(example);
    }

    public ScenicAppletsOrderGoods convertToEntity(InScenicAppletsOrderGoods inGoods) {
        Objects.requireNonNull(inGoods);

        GoodsRentStatus goodsRentStatus = GoodsRentStatus.getRentStatus(inGoods.getRentStatus());
        GoodsRounding computeRule = GoodsRounding.getComputeRule(inGoods.getComputeRule());
        // Limit type is optional: a null column leaves it null, and otherwise the stored number is
        // narrowed to a byte before the lookup.
        ScenicGoodsLimitType limitType = null;
        if (inGoods.getLimitType() != null) {
            limitType = ScenicGoodsLimitType.getType(inGoods.getLimitType().byteValue());
        }

        return new ScenicAppletsOrderGoods(
                new ScenicAppletsOrderGoodsId(inGoods.getId()),
                new ScenicAppletsOrderId(inGoods.getScenicAppletsOrderId()),
                inGoods.getScenicGoodsId(),
                inGoods.getGoodsName(),
                inGoods.getGoodsDesc(),
                inGoods.getGoodsPic(),
                inGoods.getGuaranteeAmount(),
                inGoods.getGoodsNum(),
                inGoods.getRentAmount(),
                inGoods.getRentUnit(),
                goodsRentStatus,
                computeRule,
                limitType,
                inGoods.getLimitTimePoint(),
                inGoods.getLimitTime()
        );
    }

    public InScenicAppletsOrderGoods converToInEntity(ScenicAppletsOrderGoods goods) {
        InScenicAppletsOrderGoods inGoods = new InScenicAppletsOrderGoods();
        // Copies the properties whose names and types match on both sides. The steps below then
        // write the identifier wrappers and enums as plain ids and codes, skipping each one whose
        // entity field is null so that column stays unset.
        BeanUtils.copyProperties(goods, inGoods);
        Optional.ofNullable(goods.getId())
                .ifPresent(goodsId -> inGoods.setId(goodsId.getId()));
        Optional.ofNullable(goods.getAppletsOrderId())
                .ifPresent(orderId -> inGoods.setScenicAppletsOrderId(orderId.getId()));
        Optional.ofNullable(goods.getGoodsRentStatus())
                .ifPresent(rentStatus -> inGoods.setRentStatus(rentStatus.getStatus()));
        Optional.ofNullable(goods.getComputeRule())
                .ifPresent(rule -> inGoods.setComputeRule(rule.code));
        Optional.ofNullable(goods.getLimitType())
                .ifPresent(limitType -> inGoods.setLimitType(limitType.code));

        return inGoods;
    }
}
