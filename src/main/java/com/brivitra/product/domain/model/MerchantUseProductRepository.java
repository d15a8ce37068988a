/*
 * Stores MerchantUseProduct entities through InMerchantUseProductMapper and, on insert, also
 * writes a JSON copy of the row into a Redis hash. Reads map a database row into an entity field
 * by field and return null when no row matches. Writes build the row with converToIn, and both
 * lookups read only the database.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InMerchantUseProductMapper;
import com.brivitra.partner.platform.model.InMerchantUseProduct;
import com.brivitra.partner.platform.model.InMerchantUseProductExample;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class MerchantUseProductRepository implements Repository<MerchantUseProduct, MerchantUseProductId> {
    @Autowired
    private InMerchantUseProductMapper inMerchantUseProductMapper;

    @Autowired
    private RedisTemplate redisTemplate;
    
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public MerchantUseProduct  fromId(MerchantUseProductId merchantUseProductId) {
        // Primary-key lookup; when no row exists the method falls through and returns null.
        InMerchantUseProduct inMerchantUseProduct=inMerchantUseProductMapper.selectByPrimaryKey(merchantUseProductId.getId());
        if(inMerchantUseProduct!=null){
            MerchantUseProduct merchantUseProduct=new MerchantUseProduct(new MerchantId(inMerchantUseProduct.getMerchantId()),new ProductId(inMerchantUseProduct.getProductId()),new ManagerId(inMerchantUseProduct.getManagerId()),
                    new AgentId(inMerchantUseProduct.getAgentId()),new AgentId(inMerchantUseProduct.getpAgentId()),inMerchantUseProduct.getCreateTime(),inMerchantUseProduct.getUpdateTime(),inMerchantUseProduct.getEndTime());
            // The entity's id comes from the argument, not from the loaded row.
            merchantUseProduct.setId(new MerchantUseProductId(merchantUseProductId.getId()));
            return merchantUseProduct;
        }
        return null;
    }
    @Override
    public void update(MerchantUseProduct merchantUseProduct) {
        InMerchantUseProduct inMerchantUseProduct=converToIn(merchantUseProduct);
        // converToIn leaves the id unset, so it is copied from the entity here; without it the
        // update would not target a row.
        inMerchantUseProduct.setId(merchantUseProduct.getId().getId());
        inMerchantUseProduct.setUpdateTime(new Date());
        // The selective update writes only non-null fields, so a null value such as endTime leaves
        // the stored column unchanged.
        inMerchantUseProductMapper.updateByPrimaryKeySelective(inMerchantUseProduct);
    }

    @Override
    public void save(MerchantUseProduct merchantUseProduct) {
        InMerchantUseProduct inMerchantUseProduct=converToIn(merchantUseProduct);
        inMerchantUseProductMapper.insert(inMerchantUseProduct);
        // The entity receives the id read back from the row object after insert.
        merchantUseProduct.setId(new MerchantUseProductId(inMerchantUseProduct.getId()));
        // The Redis write comes after the insert, and its failures are printed and swallowed, so a
        // cache error never aborts save.
        try {
            String key = "merchant_use_product_hash";
            // For example, merchant 12 and product 3 give the field "12-3"; saving the same pair
            // again overwrites that field.
            String hashKey = merchantUseProduct.getMerchantId().getId()+"-"+merchantUseProduct.getProductId().getId();
            String value = JacksonUtils.toJson(objectMapper, inMerchantUseProduct);
            redisTemplate.opsForHash().put(key,hashKey,value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public MerchantUseProduct fromId(MerchantId merchantId, ProductId productId){
        InMerchantUseProductExample inMerchantUseProductExample=new InMerchantUseProductExample();
        inMerchantUseProductExample.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andProductIdEqualTo(productId.getId());
        List<InMerchantUseProduct> inMerchantUseProducts=inMerchantUseProductMapper.selectByExample(inMerchantUseProductExample);
        // If several rows match the merchant and product pair, only the first is used; no match
        // returns null.
        if(inMerchantUseProducts!=null&&inMerchantUseProducts.size()>0){
            InMerchantUseProduct inMerchantUseProduct=inMerchantUseProducts.get(0);
            MerchantUseProduct merchantUseProduct=new MerchantUseProduct(new MerchantId(inMerchantUseProduct.getMerchantId()),new ProductId(inMerchantUseProduct.getProductId()),new ManagerId(inMerchantUseProduct.getManagerId()),
                    new AgentId(inMerchantUseProduct.getAgentId()),new AgentId(inMerchantUseProduct.getpAgentId()),inMerchantUseProduct.getCreateTime(),inMerchantUseProduct.getUpdateTime(),inMerchantUseProduct.getEndTime());
            merchantUseProduct.setId(new MerchantUseProductId(inMerchantUseProduct.getId()));
            return merchantUseProduct;
        }
        return null;
    }

    public InMerchantUseProduct converToIn(MerchantUseProduct merchantUseProduct){
        InMerchantUseProduct inMerchantUseProduct=new InMerchantUseProduct();
        // Each id wrapper is dereferenced, so a null MerchantId, ProductId, ManagerId or AgentId
        // throws NullPointerException. updateTime is always set to now, and the id is left for the
        // caller to set.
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
