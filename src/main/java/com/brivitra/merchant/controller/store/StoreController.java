/*
 * Serves the merchant's store endpoints under /store: paged search, single-store info, create,
 * edit, shop-id edit, a QR code name and id list for one store, and a store name and id list. Each
 * handler gets the merchant user id from the session through getUserId. It copies request fields
 * into a condition or command object and passes both to StoreQuery, QRCodeQuery or
 * StoreApplication. Read handlers map the returned DTOs into response objects. Write handlers
 * first run releaseError on the validation result, then return an empty success response after the
 * application call.
 */
package com.brivitra.merchant.controller.store;

import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.application.StoreApplication;
import com.brivitra.merchant.application.command.CreateStoreCommand;
import com.brivitra.merchant.application.command.EditShopIdCommand;
import com.brivitra.merchant.application.command.EditStoreCommand;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.query.StoreQuery;
import com.brivitra.merchant.query.condition.StoreListCondition;
import com.brivitra.merchant.query.condition.StoreNameAndIdCondition;
import com.brivitra.merchant.query.dto.StoreInfoDTO;
import com.brivitra.merchant.query.dto.StoreListDTO;
import com.brivitra.merchant.query.dto.StoreNameAndIDListDTO;
import com.brivitra.merchant.request.store.StoreCreateRequest;
import com.brivitra.merchant.request.store.StoreEditRequest;
import com.brivitra.merchant.request.store.StoreEditShopIdRequest;
import com.brivitra.merchant.request.store.StoreListRequest;
import com.brivitra.merchant.response.qrcode.QRCodeNameAndIdResponse;
import com.brivitra.merchant.response.store.StoreInfoResponse;
import com.brivitra.merchant.response.store.StoreListResponse;
import com.brivitra.merchant.response.store.StoreNameAndIDListResponse;
import com.brivitra.payment.query.qrcode.QRCodeQuery;
import com.brivitra.payment.query.qrcode.dto.QRCodeNameAndIdDTO;

import java.util.List;

import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/store")
public class StoreController extends BaseController {
 
    @Autowired
    private StoreQuery storeQuery;
 
    @Autowired
    private QRCodeQuery qrCodeQuery;
 
    @Autowired
    private StoreApplication storeApplication;


    @RequestMapping(value = "/search", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("1101")
    public Response storeSearch(HttpSession httpSession, @RequestBody StoreListRequest request) throws Exception {
        // Paging fields and filter fields come from two separate parts of the request and are
        // copied into one condition.
        StoreListCondition storeListCondition = new StoreListCondition();
        PageUtils.copyPage(storeListCondition, request.getPage());
        BeanUtils.copyProperties(request.getMerchantStoreCommon(), storeListCondition);
        // This is set after both copies, so the session user id replaces any same-named value that
        // copyProperties might have brought in from the request.
        storeListCondition.setMerchantUserId(getUserId(httpSession));
        PagingResult<StoreListDTO> pagingResult = storeQuery.storeList(storeListCondition);

        // The per-item callback is empty, so each StoreListResponse carries only what
        // convertCollection fills from its DTO.
        List<StoreListResponse> respList = com.brivitra.commons.BeanUtils.convertCollection(pagingResult.getItems(), StoreListResponse.class, (dto, response) -> {
        });
        // The converted list is passed next to pagingResult, because the items inside pagingResult
        // are still StoreListDTO objects.
        return ResponseUtils.successPage(request.getPage(), pagingResult, "merchantStoreCommons", respList);
    }

    @RequestMapping(value = "/info", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("1102")
    public Response storeInfo(HttpSession httpSession, Long id) throws Exception {
        StoreInfoDTO storeInfoDTO = storeQuery.storeInfo( getUserId(httpSession), id);
        StoreInfoResponse storeInfoResponse = new StoreInfoResponse();
        // Spring's copyProperties asserts a non-null source, so a null DTO from the query ends in
        // IllegalArgumentException rather than an empty response.
        BeanUtils.copyProperties(storeInfoDTO, storeInfoResponse);
        return ResponseUtils.success(storeInfoResponse);
    }

    @RequestMapping(value = "/create", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("1103")
    public Response storeCreate(@RequestBody @Valid StoreCreateRequest storeCreateRequest, BindingResult result, HttpSession httpSession) throws Exception {

        // Because a BindingResult parameter follows the @Valid body, Spring records validation
        // failures there instead of throwing. This call runs before any command is built.
        releaseError(result);

        CreateStoreCommand createStoreCommand = new CreateStoreCommand();
        BeanUtils.copyProperties(storeCreateRequest, createStoreCommand);
        // This is set after the copy so the session user id wins over any merchantUserId copied by
        // name from the request.
        createStoreCommand.setMerchantUserId(getUserId(httpSession));
        storeApplication.storeCreate(createStoreCommand);
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/edit", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("1104")
    public Response storeEdit(@RequestBody @Valid StoreEditRequest storeEditRequest, BindingResult result, HttpSession httpSession) throws Exception {

        // The steps run in the same order as storeCreate: validation result first, then copy, then
        // the session user id.
        releaseError(result);

        EditStoreCommand editStoreCommand = new EditStoreCommand();
        BeanUtils.copyProperties(storeEditRequest, editStoreCommand);
        editStoreCommand.setMerchantUserId(getUserId(httpSession));
        storeApplication.storeEdit(editStoreCommand);
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/edit-shopId", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    @Permissions("1106")
    public Response storeEditShopId(HttpSession httpSession,@Valid StoreEditShopIdRequest storeEditShopIdRequest, BindingResult result) throws Exception {

        releaseError(result);

        EditShopIdCommand editShopIdCommand = new EditShopIdCommand();
        BeanUtils.copyProperties(storeEditShopIdRequest, editShopIdCommand);
        editShopIdCommand.setMerchantUserId(getUserId(httpSession));
        storeApplication.storeEditShopId(editShopIdCommand);
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/search-qrcode-name", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response searchQrcodeName(HttpSession httpSession, Long storeId) throws Exception {
        // The query gets the session user id and the raw storeId parameter and returns a plain
        // list, not a page.
        List<QRCodeNameAndIdDTO> pagingResult = qrCodeQuery.searchQrcodeNameAndId(getUserId(httpSession), storeId);
        List<QRCodeNameAndIdResponse> respList = com.brivitra.commons.BeanUtils.convertCollection(pagingResult, QRCodeNameAndIdResponse.class, (dto, response) -> {
        });
        return ResponseUtils.success(respList);
    }

    /**
     * Unlike the other handlers, this mapping declares no produces type.
     */
    @RequestMapping("/merchant/store")
    @ResponseBody
    @Login
    @Permissions("1314")
    public Response searchStoreNameAndId(HttpSession httpSession) throws Exception {
        StoreNameAndIdCondition storeNameAndIdCondition = new StoreNameAndIdCondition();
        storeNameAndIdCondition.setMerchantUserId(getUserId(httpSession));
        // This is fixed to -1 on every call; the endpoint takes no filter from the request.
        storeNameAndIdCondition.setEnable((byte)-1);
        List<StoreNameAndIDListDTO> pagingResult = storeQuery.searchStoreNameAndId(storeNameAndIdCondition);
        List<StoreNameAndIDListResponse> respList = com.brivitra.commons.BeanUtils.convertCollection(pagingResult, StoreNameAndIDListResponse.class, (dto, response) -> {
        });
        return ResponseUtils.success(respList);
    }
}
