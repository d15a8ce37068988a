/*
 * Links merchants to products inside one transaction. saveMerchantUseProduct resolves the merchant
 * user and their merchant, then calls audit to record an OPENED product audit. If no
 * merchant-product relation exists yet, it then stores one carrying the merchant's manager, agent
 * and parent-agent ids. audit refuses a product that already has an audit record for the merchant,
 * and checkMerchantUseProduct reports whether a relation exists.
 */
package com.brivitra.merchantmodule.product.application;

import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivinia.merchant.service.exception.MerchantNotExistsException;
import com.brivitra.merchantmodule.domain.product.exception.ProductExistsException;
import com.brivitra.merchantmodule.domain.product.merchantUseProduct.model.MerchantUseProduct;
import com.brivitra.merchantmodule.domain.product.merchantUseProduct.model.MerchantUseProductRepository;
import com.brivitra.merchantmodule.domain.product.product.ProductId;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAudit;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAuditRepository;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional
public class ProductApplication {

    private static final Logger log = LoggerFactory.getLogger(ProductApplication.class);
    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private MerchantUseProductRepository merchantUseProductRepository;
    @Autowired
    private ProductAuditRepository productAuditRepository;

    private static final String URL_FRONT = "alipays://platformapi/startapp?appId=YOUR_APP_ID";

    private static final String URL_BACK = "&query=";

    /*
     *产品审核操作
     */
    public void audit(Long merchantUserId, Long productId) {
        // The merchant is resolved through the merchant user, and an unknown user id fails with
        // MerchantNotExistsException.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        log.info("提交产品审核申请...");
        //添加到产品审核表
        ProductAudit productAudit = productAuditRepository.fromMerchantIdAndProductId(merchantUser.getMerchantId().getId(), productId);
        // Any existing audit for this merchant and product, whatever its status, stops the call
        // with ProductExistsException.
        if (productAudit != null) {
            throw new ProductExistsException();
        }
            // A new audit starts in the OPENED status.
            productAudit = new ProductAudit(merchantUser.getMerchantId(), new ProductId(productId), ProductAudit.Status.OPENED);
            productAuditRepository.save(productAudit);

    }

    /*
     *商户使用产品操作
     */
    public boolean checkMerchantUseProduct(Long merchantId, ProductId productId) {
        // Returns true only when a relation row is found for the merchant and product.
        MerchantUseProduct merchantUseProduct = merchantUseProductRepository.selectByMerchantIdAndProductId(new MerchantId(merchantId), productId);
        return merchantUseProduct != null;
    }


    /*
     *商户使用产品关系存储
     */

    public void saveMerchantUseProduct(Long merchantUserId, Long productId) {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // A user without a merchant id is treated the same as a missing user, because every later
        // step is keyed on that id.
        if (null == merchantUser.getMerchantId()) {
            throw new MerchantNotExistsException();
        }
        // The merchant record supplies the manager, agent and parent-agent ids stored on the
        // relation below.
        Merchant merchant = merchantRepository.fromId(new MerchantId(merchantUser.getMerchantId().getId()));
        // audit throws when an audit already exists, so a product that was audited before never
        // reaches the relation check; for example, a second call for the same merchant and product
        // fails here before any write.
        audit(merchantUserId, productId);
        boolean flag = checkMerchantUseProduct(merchantUser.getMerchantId().getId(), new ProductId(productId));
        if (! flag) {
            // The relation is created only when none exists, and all three of its dates are set to
            // the current time.
            MerchantUseProduct merchantUseProduct = new MerchantUseProduct(merchantUser.getMerchantId(), new ProductId(productId), merchant.getManagerId().getId(), merchant.getAgentId().getId(),
                    new Date(), new Date(), new Date(), merchant.getPAgentId().getId());
            merchantUseProductRepository.save(merchantUseProduct);
        }
    }
}
