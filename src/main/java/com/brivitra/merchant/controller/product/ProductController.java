/*
 * Serves the merchant product endpoints under /product. It lists product types together with their
 * products for the logged-in user, and hands apply and invoice-product requests for a product id
 * on to ProductApplication. Each handler first resolves the user id from the session through
 * getUserId, and every handler answers through ResponseUtils.success.
 */
package com.brivitra.merchant.controller.product;

import com.brivitra.commons.BeanUtils;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.response.product.ProductListResponse;
import com.brivitra.merchant.response.product.ProductResponse;
import com.brivitra.merchant.response.product.ProductTypeResponse;
import com.brivitra.merchantmodule.product.application.ProductApplication;
import com.brivitra.merchantmodule.product.query.ProductQuery;
import com.brivitra.merchantmodule.product.query.dto.ProductListDto;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product")
public class ProductController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ProductController.class);
    @Autowired
    private ProductQuery productQuery;
    @Autowired
    private ProductApplication productApplication;

    /**
     * 查询产品列表
     *
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/core", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("90001")
    public Response productCore(HttpSession httpSession) throws Exception {
        // The query gives one entry per product type, each holding a type DTO and that type's
        // product DTOs, and the loop below keeps this grouping and order in the response.
        List<ProductListDto> productListDtoList = productQuery.productList(getUserId(httpSession));
        List<ProductListResponse> productListResponses = new ArrayList<>();
        productListDtoList.forEach(item -> {
                ProductTypeResponse productTypeResponse = new ProductTypeResponse();  //产品类型
                BeanUtils.convertBean(item.getProductTypeDto(), productTypeResponse);
                // Maps this type's product DTOs to ProductResponse objects, using a plain bean
                // copy as the per-item converter.
                List<ProductResponse> productResponses = BeanUtils.convertCollection(item.getProductDtoList(), ProductResponse.class, ((dto, resp) -> BeanUtils.convertBean(dto, resp)));//产品信息
                // Adds one ProductListResponse per query entry, so an empty query result yields an
                // empty list rather than null.
                ProductListResponse productListResponse = new ProductListResponse(productTypeResponse,productResponses);
                productListResponses.add(productListResponse);
            }
        );
        log.info("查询产品列表及状态,返回结果.............");
        return ResponseUtils.success(productListResponses);
    }

    /**
     * 产品申请
     *
     * @param httpSession
     * @param id
     * @return
     */
    @RequestMapping(value = "/apply", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("90002")
    public Response productApply(HttpSession httpSession, Long id) throws Exception {
        // The id request parameter names the product, and audit receives it with the session user
        // id. Success with no data is returned only if audit does not throw.
        productApplication.audit(getUserId(httpSession), id);
        return ResponseUtils.success();
    }

    /**
     * 集合发票申请信息
     *
     * @return
     */
    @RequestMapping("/invoice-apply")
    @Login
    public Response applyOpen(HttpSession httpSession, Long productId) throws Exception {
        // Unlike the other two handlers, this one has no @Permissions or @ResponseBody annotation
        // and no produces type.
        productApplication.saveMerchantUseProduct(getUserId(httpSession), productId);
        return ResponseUtils.success();
    }
}
