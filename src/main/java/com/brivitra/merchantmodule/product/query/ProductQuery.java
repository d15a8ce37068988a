/*
 * Answers merchant-facing product queries by first resolving a merchant user id to its merchant,
 * then reading product types, products and audit status through MyBatis mappers and repositories.
 * Each lookup method starts from merchantUsersRepository and throws MerchantNotExistsException
 * when the user is missing. Separately, at bean startup it rebuilds a Redis hash mirroring every
 * InMerchantUseProduct row, keyed by merchant and product id. This class writes that hash but
 * never reads it.
 */
package com.brivitra.merchantmodule.product.query;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivinia.merchant.service.exception.MerchantNotExistsException;
import com.brivitra.merchantmodule.domain.product.exception.MerchantProductNotExistsException;
import com.brivitra.merchantmodule.product.dal.mapper.ProductDalMapper;
import com.brivitra.merchantmodule.product.query.dto.ProductDto;
import com.brivitra.merchantmodule.product.query.dto.ProductListDto;
import com.brivitra.merchantmodule.product.query.dto.ProductTypeDto;
import com.brivitra.partner.platform.dao.InMerchantUseProductMapper;
import com.brivitra.partner.platform.dao.InProductTypeMapper;
import com.brivitra.partner.platform.model.InMerchantUseProduct;
import com.brivitra.partner.platform.model.InMerchantUseProductExample;
import com.brivitra.partner.platform.model.InProductType;
import com.brivitra.partner.platform.model.InProductTypeExample;
import com.brivitra.polypay.utils.BeanUtils;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class ProductQuery implements InitializingBean {

    private final static Logger log = LoggerFactory.getLogger(ProductQuery.class);

    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private InProductTypeMapper inProductTypeMapper;
    @Autowired
    private ProductDalMapper productDalMapper;
    @Autowired
    private InMerchantUseProductMapper merchantUseProductMapper;
    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Builds the product list for the user's merchant. Product types come back ordered by their
     * sort column ascending, then one mapper query per type fetches that merchant's products with
     * audit status, so database calls grow with the number of types. Each type becomes a
     * ProductTypeDto paired with whatever list the mapper returned, and the output keeps the type
     * order.
     */
    public List<ProductListDto> productList(Long merchantUserId) {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        List<ProductListDto> productListDtos = new ArrayList<>();
        InProductTypeExample inProductTypeExample = new InProductTypeExample();
        inProductTypeExample.setOrderByClause(" sort asc ");
        List<InProductType> productTypeList = inProductTypeMapper.selectByExample(inProductTypeExample);
        log.info("查询产品列表及状态...");
        productTypeList.forEach(item -> {
            List<ProductDto> list = productDalMapper.selectProductAndAuditStatus(merchantUser.getMerchantId().getId(), item.getId());
            ProductTypeDto productTypeDto = new ProductTypeDto();
            BeanUtils.copyProperties(item, productTypeDto);
            ProductListDto productListDto = new ProductListDto(productTypeDto, list);
            productListDtos.add(productListDto);
        });
        return productListDtos;
    }

    /**
     * 查询开通的产品及其审核状态
     */
    public ProductDto getProductAuditStatus(Long merchantUserId, Long productId) {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        ProductDto productDto = productDalMapper.selectProductAuditStatus(merchantUser.getMerchantId().getId(), productId);
        if (productDto == null) {
            throw new MerchantProductNotExistsException();
        }
        return productDto;
    }

    /**
     * Spring calls this once after injection. The hash is deleted first so rows removed from the
     * table since the last start do not linger; if the table is empty the key stays absent. Each
     * row is stored as JSON under field merchantId-productId, e.g. merchant 12 with product 3
     * gives field 12-3, and a later row with the same pair overwrites the earlier one.
     */
    public void afterPropertiesSet() throws Exception {
        log.info("-----------开始缓存表merchant_use_product-----------");
        String key = "merchant_use_product_hash";
        redisTemplate.delete(key);
        List<InMerchantUseProduct> inMerchantUseProducts = merchantUseProductMapper.selectByExample(new InMerchantUseProductExample());
        if (!inMerchantUseProducts.isEmpty()) {
            long start = System.currentTimeMillis();
            HashOperations opsForHash = redisTemplate.opsForHash();
            for (InMerchantUseProduct in : inMerchantUseProducts) {
                String hashKey = in.getMerchantId() + "-" + in.getProductId();
                String value = JacksonUtils.toJson(objectMapper, in);
                opsForHash.put(key, hashKey, value);
            }
            long end = System.currentTimeMillis();
            log.info("-----------缓存了,{}条数据,用时 {} ms-----------", inMerchantUseProducts.size(), end - start);
        }
    }


    /**
     * Resolves the user, then the merchant by the user's merchant id. A missing user and a missing
     * merchant raise the same MerchantNotExistsException, so callers cannot tell which lookup
     * failed.
     */
    public Merchant getMerchant(Long merchantUserId){
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        Merchant merchant = merchantRepository.fromId(new MerchantId(merchantUser.getMerchantId().getId()));
        if(merchant == null){
            throw new MerchantNotExistsException();
        }
        return merchant;
    }

    public Boolean queryInvoiceApply(String merchantNum){
        //TODO 判断商户号是否开过发票
        return false;
    }



}
