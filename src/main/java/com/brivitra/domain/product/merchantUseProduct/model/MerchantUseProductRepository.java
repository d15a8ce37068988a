/*
 * Stores and finds records of merchants using products. save converts the entity to an
 * InMerchantUseProduct row, inserts it, then writes the same row as JSON into a Redis hash keyed
 * by merchant and product. selectByMerchantIdAndProductId queries the database by both ids and
 * converts the first row back. transformIn and transformOut are the only conversions between the
 * entity and the row.
 */
package com.brivitra.domain.product.merchantUseProduct.model;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.product.product.ProductId;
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
public class MerchantUseProductRepository implements Repository<MerchantUseProduct, MerchantUseProductId> {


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
     * 新增
     */
    @Override
    public void save(MerchantUseProduct merchantUseProduct) {
        // Converting first means the inserted row and the cached JSON come from the same object.
        InMerchantUseProduct inUseProduct = transformIn(merchantUseProduct);
        // The insert runs before the cache write, so if it throws, nothing is put into Redis.
        inMerchantUseProductMapper.insertSelective(inUseProduct);
        //  存入缓存
        String key = "merchant_use_product_hash";
        // Hash fields join the merchant and product ids with a dash. For example, merchant 12 and
        // product 7 give field 12-7 in hash merchant_use_product_hash, so a second save for the
        // same pair overwrites the cached value.
        String hashKey = inUseProduct.getMerchantId() + "-" + inUseProduct.getProductId();
        // The row is serialized after the insert, so the JSON holds whatever the mapper left in
        // the row's fields.
        String value = JacksonUtils.toJson(objectMapper, inUseProduct);
        redisTemplate.opsForHash().put(key, hashKey, value);
    }

    public MerchantUseProduct selectByMerchantIdAndProductId(MerchantId merchantId, ProductId productId) {
        InMerchantUseProductExample example = new InMerchantUseProductExample();
        InMerchantUseProductExample.Criteria criteria = example.createCriteria();
        criteria.andMerchantIdEqualTo(merchantId.getId());
        criteria.andProductIdEqualTo(productId.getId());
        // Several rows may match the pair; only the first one the query returns is used.
        List<InMerchantUseProduct> inBooks = inMerchantUseProductMapper.selectByExample(example);
        // No match yields null, not an exception.
        if (inBooks == null || inBooks.isEmpty()) {
            return null;
        }
        return transformOut(inBooks.get(0));
    }

    /**
     * Null input gives null. Each wrapped id is unwrapped only when present, so a missing
     * merchant, product or entity id leaves that column unset.
     */
    private InMerchantUseProduct transformIn(MerchantUseProduct useProduct) {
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
        return inUseProduct;
    }

    /**
     * Builds the entity from the row's columns; the row's own id is not passed on, because the
     * entity constructor takes no id.
     */
    private MerchantUseProduct transformOut(InMerchantUseProduct inUseProduct){
        MerchantUseProduct useProduct = null;
        if (inUseProduct != null) {
            useProduct = new MerchantUseProduct(new MerchantId(inUseProduct.getMerchantId()),new ProductId(inUseProduct.getProductId()),inUseProduct.getManagerId(),inUseProduct.getAgentId(),
                    inUseProduct.getCreateTime(),inUseProduct.getUpdateTime(),inUseProduct.getEndTime(),inUseProduct.getpAgentId());
        }
        return useProduct;
    }
}
