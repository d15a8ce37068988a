/*
 * Persists merchant-product usage links through a MyBatis mapper and mirrors each saved row as
 * JSON in a Redis hash. save converts the entity with transformIn, inserts it, then writes the
 * cache entry. selectByMerchantIdAndProductId queries the database, not the cache, and rebuilds
 * the entity with transformOut. The Redis hash field combines merchant and product id, so each
 * pair has one cache entry.
 */
package com.brivitra.merchantmodule.domain.product.merchantUseProduct.model;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.domain.product.product.ProductId;
import com.brivitra.partner.platform.dao.InMerchantUseProductMapper;
import com.brivitra.partner.platform.model.InMerchantUseProduct;
import com.brivitra.partner.platform.model.InMerchantUseProductExample;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class MerchantUseProductRepository implements Repository<MerchantUseProduct,MerchantUseProductId> {

    @Autowired
    private InMerchantUseProductMapper inMerchantUseProductMapper;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private RedisTemplate redisTemplate;

    @Override
    public MerchantUseProduct fromId(MerchantUseProductId merchantUseProductId) {
        return null;
    }

    @Override
    public void update(MerchantUseProduct merchantUseProduct) {

    }

    /**
     * The database insert runs first, so if it throws, no cache entry is written. The hash field
     * is merchantId-productId: merchant 12 with product 5 gives field 12-5 inside
     * merchant_use_product_hash. A later save for the same pair overwrites that field.
     */
    @Override
    public void save(MerchantUseProduct merchantUseProduct) {
        InMerchantUseProduct inUseProduct = transformIn(merchantUseProduct);
        inMerchantUseProductMapper.insertSelective(inUseProduct);
        String key = "merchant_use_product_hash";
        String hashKey = inUseProduct.getMerchantId() + "-"+ inUseProduct.getProductId();
        String value = JacksonUtils.toJson(objectMapper,inUseProduct);
        redisTemplate.opsForHash().put(key, hashKey, value);
    }

    /**
     * Matches rows on both ids and returns the first, or null when none match; the result carries
     * no id because transformOut does not set one.
     */
    public MerchantUseProduct selectByMerchantIdAndProductId(MerchantId merchantId,ProductId productId){
        InMerchantUseProductExample example = new InMerchantUseProductExample();
        InMerchantUseProductExample.Criteria criteria = example.createCriteria();
        criteria.andMerchantIdEqualTo(merchantId.getId());
        criteria.andProductIdEqualTo(productId.getId());
        List<InMerchantUseProduct> inBooks = inMerchantUseProductMapper.selectByExample(example);
        if (inBooks == null || inBooks.isEmpty()) {
            return null;
        }
        return transformOut(inBooks.get(0));
    }

    /**
     *transform
     */
    private InMerchantUseProduct transformIn(MerchantUseProduct useProduct){
        // Null input yields null. Wrapped ids are unwrapped only when present, so a missing id,
        // merchant or product leaves that field null, and insertSelective leaves null fields out
        // of the insert.
        InMerchantUseProduct inUseProduct = null;
        if (useProduct != null) {
            inUseProduct = new InMerchantUseProduct();
            inUseProduct.setAgentId(useProduct.getAgentId());
            inUseProduct.setCreateTime(useProduct.getCreateTime());
            inUseProduct.setEndTime(useProduct.getEndTime());
            if (useProduct.getId() != null) {
                inUseProduct.setId(useProduct.getId().getId());
            }
            inUseProduct.setManagerId(useProduct.getManagerId());
            if (useProduct.getMerchantId() != null) {
                inUseProduct.setMerchantId(useProduct.getMerchantId().getId());
            }
            inUseProduct.setpAgentId(useProduct.getPAgentId());
            if (useProduct.getProductId() != null) {
                inUseProduct.setProductId(useProduct.getProductId().getId());
            }
            inUseProduct.setUpdateTime(useProduct.getUpdateTime());

        }
        return  inUseProduct;
    }

    /**
     * Reverses transformIn for a loaded row, reading pAgentId through getpAgentId; the row's id is
     * not carried onto the entity.
     */
    private MerchantUseProduct transformOut(InMerchantUseProduct inUseProduct){
        MerchantUseProduct useProduct = null;
        if (inUseProduct != null) {
            useProduct = new MerchantUseProduct(
                    new MerchantId(inUseProduct.getMerchantId()),
                    new ProductId(inUseProduct.getProductId()),
                    inUseProduct.getManagerId(),
                    inUseProduct.getAgentId(),
                    inUseProduct.getCreateTime(),
                    inUseProduct.getUpdateTime(),
                    inUseProduct.getEndTime(),
                    inUseProduct.getpAgentId());
        }
        return useProduct;

    }
}
