/*
 * Handles store management as JSON: searching a merchant's stores and their users, creating and
 * editing stores, setting a store's shop id, reading one store, and listing QR code names for a
 * store. Each handler takes the user id from the session via the inherited getUserId and passes it
 * first to MerchantStoreCommonService or QrcodeCommonService. It returns a Response marked
 * successful only after that call returns. Handlers with form arguments validate them with @Valid
 * and run the inherited releaseError before the service call.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.FORM.AddMerchantStoreForm;
import com.brivinia.merchant.FORM.UpdateMerchantStoreForm;
import com.brivinia.merchant.VO.MerchantStoreCommon;
import com.brivinia.merchant.VO.MerchantStoreCommonVO;
import com.brivinia.merchant.VO.MerchantStoreUserCommonVO;
import com.brivinia.merchant.VO.store.AddShopIdForm;
import com.brivinia.merchant.service.MerchantStoreCommonService;
import com.brivinia.merchant.service.QrcodeCommonService;
import com.brivinia.merchant.service.exception.MissingArgumentException;

import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

public class MerchantStoreCommonController extends BaseController {

    /**
     * Handles every store search, create, edit, shop-id and info call, plus the store-user search.
     */
    @Autowired
    private MerchantStoreCommonService merchantStoreCommonService;

    /**
     * Used only for the QR code name lookup.
     */
    @Autowired
    private QrcodeCommonService qrcodeCommonService;

    @RequestMapping(value = "/search-qrcode-name", produces="application/json")
    @ResponseBody
    @Login
    public Response searchQrcodeName(HttpSession httpSession, Long storeId) throws Exception{
        // Guarded by @Login alone, with no permission code; storeId comes from a request parameter
        // and is passed to the service as is, including when it is null.
        Response response = new Response(false);
        response.setData(qrcodeCommonService.searchQrcodeName(getUserId(httpSession), storeId));
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/search", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1101")
    public Response storesearch(HttpSession httpSession, @RequestBody MerchantStoreCommonVO merchantStoreCommonVO) throws Exception{
        Response response = new Response(false);
        response.setData(merchantStoreCommonService.storeSearch(getUserId(httpSession), merchantStoreCommonVO));
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/create", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1103")
    public Response storeCreate(@RequestBody @Valid AddMerchantStoreForm addMerchantStoreForm,
                                BindingResult result, HttpSession httpSession) throws Exception{
        // Runs before the Response is even built, so the form's validation result is handled
        // before any store is created.
        releaseError(result);
        Response response = new Response(false);
        merchantStoreCommonService.storeCreate(getUserId(httpSession), addMerchantStoreForm);
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/edit", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1104")
    public Response storeEdit(@RequestBody @Valid UpdateMerchantStoreForm updateMerchantStoreForm,
                              BindingResult result, HttpSession httpSession) throws Exception{
        // Same order as create: the validation result is handled before the service is asked to
        // change the store.
        releaseError(result);
        Response response = new Response(false);
        merchantStoreCommonService.storeEdit(getUserId(httpSession), updateMerchantStoreForm);
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/edit-shopId", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1106")
    public Response storeEditShopId(HttpSession httpSession, @Valid AddShopIdForm addShopIdForm, BindingResult result) throws Exception{
        // The form is bound from request parameters, not a JSON body; its BindingResult must
        // follow it directly in the signature for Spring to supply it.
        releaseError(result);
        Response response = new Response(false);
        // Only storeId and shopId are taken from the form and passed as separate arguments.
        merchantStoreCommonService.storeEditShopId(getUserId(httpSession), addShopIdForm.getStoreId(), addShopIdForm.getShopId());
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/info", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1102")
    public Response storeInfo(HttpSession httpSession, Long id) throws Exception{
        Response response = new Response(false);
        // Rejects a missing id before the service is called; a request with no id parameter binds
        // null here and yields MissingArgumentException.
        if(id == null) {
            throw new MissingArgumentException();
        }
        response.setData(merchantStoreCommonService.storeInfo(getUserId(httpSession), id));
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 门店用户管理
     * @param httpSession
     * @param merchantStoreUserCommonVO
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/search-user", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1105")
    public Response storeUserInfo(HttpSession httpSession, @RequestBody MerchantStoreUserCommonVO merchantStoreUserCommonVO) throws Exception{
        Response response = new Response(false);
        response.setData(merchantStoreCommonService.storeUserInfo(getUserId(httpSession), merchantStoreUserCommonVO));
        response.setSuccess(true);
        return response;
    }

    /**
     * Requires the nested MerchantStoreCommon with non-empty store name, address and store number,
     * non-null province and city, and a non-null enable of at most 2. Byte comparison is signed,
     * so enable 0, 1 and 2 pass, 3 fails, and a negative value such as -1 also passes. Any failure
     * throws MissingArgumentException; on success the same object is returned.
     */
    private MerchantStoreCommonVO vailStoreCreate(MerchantStoreCommonVO merchantStoreCommonVO) throws MissingArgumentException{
        if(merchantStoreCommonVO == null)
            throw new MissingArgumentException();
        MerchantStoreCommon merchantStoreCommon = merchantStoreCommonVO.getMerchantStoreCommon();
        if(    merchantStoreCommon == null
            || merchantStoreCommon.getStoreName() == null || merchantStoreCommon.getStoreName().isEmpty()
            || merchantStoreCommon.getAddress() == null || merchantStoreCommon.getAddress().isEmpty()
            || merchantStoreCommon.getProvince() == null
            || merchantStoreCommon.getCity() == null
            || merchantStoreCommon.getEnable() == null || (merchantStoreCommon.getEnable() > (byte)2)
            || merchantStoreCommon.getStoreNo() == null || merchantStoreCommon.getStoreNo().isEmpty()){
            throw new MissingArgumentException();
        }
        return merchantStoreCommonVO;
    }
}
