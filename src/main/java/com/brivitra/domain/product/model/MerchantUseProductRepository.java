/*
 * Persists MerchantUseProduct entities through InMerchantUseProductMapper, converting each to an
 * InMerchantUseProduct row with converToIn. save inserts the row, copies its id onto the entity
 * and then writes the row as JSON into a Redis hash; fromId and update touch only the database.
 * The mapper, Redis template and JSON mapper are injected fields shared by every call.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InMerchantUseProductMapper;
import com.brivitra.partner.platform.model.InMerchantUseProduct;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class MerchantUseProductRepository implements Repository<MerchantUseProduct,MerchantUseProductId> {

    @Autowired
    private InMerchantUseProductMapper inMerchantUseProductMapper;
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public MerchantUseProduct fromId(MerchantUseProductId merchantUseProductId) {
        InMerchantUseProduct inMerchantUseProduct = inMerchantUseProductMapper.selectByPrimaryKey(merchantUseProductId.getId());
        // A missing row yields null rather than an exception, so callers must check the result.
        if(inMerchantUseProduct!=null){
            MerchantUseProduct merchantUseProduct = new MerchantUseProduct(new MerchantId(inMerchantUseProduct.getMerchantId()), new ProductId(inMerchantUseProduct.getProductId()),
            new ManagerId(inMerchantUseProduct.getManagerId()),new AgentId(inMerchantUseProduct.getAgentId()),new AgentId(inMerchantUseProduct.getpAgentId()),
            inMerchantUseProduct.getCreateTime(),inMerchantUseProduct.getUpdateTime(),inMerchantUseProduct.getEndTime());
            // The id is taken from the argument rather than read back from the row.
            merchantUseProduct.setId(new MerchantUseProductId(merchantUseProductId.getId()));
            return merchantUseProduct;
        }else {
            return null;
        }
    }

    @Override
    public void update(MerchantUseProduct merchantUseProduct) {
        // converToIn fills every mapped field except the row id, which is set next so the mapper
        // can target the existing row.
        InMerchantUseProduct inMerchantUseProduct = converToIn(merchantUseProduct);
        inMerchantUseProduct.setId(merchantUseProduct.getId().getId());
        inMerchantUseProduct.setUpdateTime(new Date());
        inMerchantUseProductMapper.updateByPrimaryKeySelective(inMerchantUseProduct);
    }

    @Override
    public void save(MerchantUseProduct merchantUseProduct) {
        InMerchantUseProduct inMerchantUseProduct = converToIn(merchantUseProduct);
        inMerchantUseProductMapper.insert(inMerchantUseProduct);

        // The id is read back from the row after the insert, so the entity and the JSON cached
        // below carry the same id.
        merchantUseProduct.setId(new MerchantUseProductId(inMerchantUseProduct.getId()));
        // The cache write runs only after the insert has succeeded; any exception from it is
        // printed and swallowed, so the database row stays even when the Redis write fails.
        try {
            String key = "merchant_use_product_hash";
            // For merchant 12 and product 5 the hash field is 12-5; a second save for the same
            // pair overwrites the earlier value in the hash.
            String hashKey = merchantUseProduct.getMerchantId().getId() + "-" + merchantUseProduct.getProductId().getId();
            String value = JacksonUtils.toJson(objectMapper, inMerchantUseProduct);
            redisTemplate.opsForHash().put(key, hashKey, value);

        } catch (Exception e) {
            //异常待处理
            e.printStackTrace();
        }
    }

    /**
     * Copies all five ids and the times but never the row id; a null id wrapper makes getId throw
     * NullPointerException. updateTime is always the current time, not the entity's value.
     */
    public InMerchantUseProduct converToIn(MerchantUseProduct merchantUseProduct){
        InMerchantUseProduct inMerchantUseProduct = new InMerchantUseProduct();
        inMerchantUseProduct.setManagerId(merchantUseProduct.getManagerId().getId());
        inMerchantUseProduct.setMerchantId(merchantUseProduct.getMerchantId().getId());
        inMerchantUseProduct.setAgentId(merchantUseProduct.getAgentId().getId());
        inMerchantUseProduct.setpAgentId(merchantUseProduct.getPAgentId().getId());
        inMerchantUseProduct.setProductId(merchantUseProduct.getProductId().getId());
        inMerchantUseProduct.setCreateTime(merchantUseProduct.getCreateTime());
        inMerchantUseProduct.setEndTime(merchantUseProduct.getEndTime());
        inMerchantUseProduct.setUpdateTime(new Date());
        return inMerchantUseProduct;
    }
}
