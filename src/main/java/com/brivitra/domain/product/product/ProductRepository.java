/*
 * Spring bean that implements the shared Repository contract for Product entities keyed by
 * ProductId, covering the fromId lookup, update and save.
 */
package com.brivitra.domain.product.product;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class ProductRepository implements Repository<Product,ProductId> {

    @Override
    public Product fromId(ProductId productAuditId) {
        return null;
    }

    @Override
    public void update(Product productAudit) {

    }

    @Override
    public void save(Product productAudit) {

    }
}
