/*
 * Read-only review queries: four count and list pairs that share one ProductCondition, plus two
 * lookups for a scenic applet's detail and its reject reasons.
 */
package com.brivitra.product.query.dal.mapper;

import com.brivitra.product.query.condition.ProductCondition;
import com.brivitra.product.query.dto.AppletProductDTO;
import com.brivitra.product.query.dto.CreditAppletProductDTO;
import com.brivitra.product.query.dto.ProductDTO;
import com.brivitra.product.query.dto.ScenicAppletDetailDto;
import com.brivitra.product.query.dto.ScenicAppletRejectReasonDto;

import java.util.List;

/**
 * 产品审核查询
 */
public interface ProductDalMapper {

    /**
     * Pass the same condition object here and to operatorCheckProductList so the total matches the
     * rows.
     */
    Integer operatorCheckProductCount(ProductCondition productCondition);

    List<ProductDTO> operatorCheckProductList(ProductCondition productCondition);

    Integer officialCheckProductCount(ProductCondition productCondition);

    List<ProductDTO> officialCheckProductList(ProductCondition productCondition);

    Integer wxCheckAppletCount(ProductCondition productCondition);

    List<AppletProductDTO> wxCheckAppletList(ProductCondition productCondition);

    Integer creditAppletCount(ProductCondition productCondition);

    List<CreditAppletProductDTO> creditAppletList(ProductCondition productCondition);

    /**
     * Takes a scenic applet id, whereas getAuditMessage takes a merchant id.
     */
    ScenicAppletDetailDto getDetailInfoByScenicAppletId(Long scenicAppletId);

    List<ScenicAppletRejectReasonDto> getAuditMessage(Long merchantId);
}
