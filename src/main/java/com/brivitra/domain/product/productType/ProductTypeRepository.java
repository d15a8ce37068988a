/*
 * Spring bean that implements the shared Repository contract for ProductType entities keyed by
 * ProductTypeId, offering the fromId lookup, update and save like the other product repositories.
 */
package com.brivitra.domain.product.productType;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class ProductTypeRepository implements Repository<ProductType,ProductTypeId> {
    @Override
    public ProductType fromId(ProductTypeId paymentProductTypeEntityId) {
        return null;
    }

    @Override
    public void update(ProductType paymentProductTypeEntity) {

    }

    @Override
    public void save(ProductType paymentProductTypeEntity) {

    }
}
