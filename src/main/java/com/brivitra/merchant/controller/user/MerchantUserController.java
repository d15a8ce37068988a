/*
 * Serves the JSON endpoints under /user, through which a logged-in merchant account creates,
 * edits, lists and inspects its store users, sets their portrait and password, and lists enabled
 * stores to attach them to. Every handler reads the caller's user id from the HTTP session through
 * BaseController's getUserId and passes it on with the request data. Writes pass it in a command
 * to MerchantUserApplication, and reads pass it in a condition to MerchantUserQuery or StoreQuery.
 * Read results are reshaped into response objects, with sex, type and enable codes turned into
 * display text through the StoreUser enums.
 */
package com.brivitra.merchant.controller.user;

import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.query.MerchantUserQuery;
import com.brivitra.merchant.query.StoreQuery;
import com.brivitra.merchant.query.condition.MerchantUserListCommand;
import com.brivitra.merchant.query.condition.StoreNameAndIdCondition;
import com.brivitra.merchant.query.dto.MerchantUserInfoDTO;
import com.brivitra.merchant.query.dto.MerchantUserListDTO;
import com.brivitra.merchant.query.dto.StoreNameAndIDListDTO;
import com.brivitra.merchant.request.user.MerchantUserCreateRequest;
import com.brivitra.merchant.request.user.MerchantUserEditRequest;
import com.brivitra.merchant.request.user.UserListRequest;
import com.brivitra.merchant.response.user.MerchantUserInfoResponse;
import com.brivitra.merchant.response.user.MerchantUserListResponse;
import com.brivitra.merchant.response.user.UserSearchStoreResponse;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.privileges.user.application.MerchantUserApplication;
import com.brivitra.privileges.user.application.command.CreateMerchantUserCommand;
import com.brivitra.privileges.user.application.command.EditMerchantUserCommand;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/user")
public class MerchantUserController extends BaseController {

    @Autowired
    private MerchantUserQuery merchantUserQuery;

    @Autowired
    private StoreQuery storeQuery;

    @Autowired
    private MerchantUserApplication merchantUserApplication;

    /**
     * 创建商户用户
     * @param httpSession
     * @param merchantUserCreateRequest
     * @param result
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/create", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions(value = "1203")
    public Response createUser(HttpSession httpSession, @RequestBody @Valid MerchantUserCreateRequest merchantUserCreateRequest, BindingResult result) throws Exception {
        // The @Valid binding result goes to releaseError before any copying, so a request that
        // failed validation reaches it before the application layer is called.
        releaseError(result);

        CreateMerchantUserCommand createMerchantUserCommand = new CreateMerchantUserCommand();
        // Spring's copyProperties copies each property whose name matches between request and
        // command.
        BeanUtils.copyProperties(merchantUserCreateRequest, createMerchantUserCommand);
        // merchantUserId is set after the copy, so the session's user id replaces anything the
        // copy may have written to that property.
        createMerchantUserCommand.setMerchantUserId(getUserId(httpSession));
        merchantUserApplication.createUser(createMerchantUserCommand);

        return ResponseUtils.success();
    }

    /**
     * 编辑商户用户
     * @param merchantUserEditRequest
     * @param result
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/edit", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions(value = "1204")
    public Response editUser(@RequestBody @Valid MerchantUserEditRequest merchantUserEditRequest, BindingResult result, HttpSession httpSession) throws Exception {

        releaseError(result);

        EditMerchantUserCommand editMerchantUserCommand = new EditMerchantUserCommand();
        BeanUtils.copyProperties(merchantUserEditRequest, editMerchantUserCommand);
        // As in createUser, the session user id is set after the copy, so it is the value the
        // application layer receives as the acting user.
        editMerchantUserCommand.setMerchantUserId(getUserId(httpSession));
        merchantUserApplication.editStoreUser(editMerchantUserCommand);

        return ResponseUtils.success();
    }

    /**
     * 编辑用户头像
     * @param httpSession
     * @param id
     * @param portrait
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/edit-img", produces = "application/json")
    @ResponseBody
    @Login
    public Response setStoreUserImg(HttpSession httpSession, Long id, String portrait) throws Exception {

        // The acting user's id goes first, then the target user id and portrait exactly as bound
        // from the request parameters.
        merchantUserApplication.setStoreUserImg(getUserId(httpSession), id, portrait);
        return ResponseUtils.success();
    }

    /**
     * 重置用户密码
     * @param httpSession
     * @param id
     * @param password
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/reset", produces = "application/json")
    @ResponseBody
    @Login
    public Response resetPassword(HttpSession httpSession, Long id, String password) throws Exception {

        // Same argument order as setStoreUserImg: the session user, the target id, then the new
        // password as sent.
        merchantUserApplication.resetPassword(getUserId(httpSession), id, password);
        return ResponseUtils.success();
    }

    /**
     * 用户列表查询
     * @param httpSession
     * @param userListRequest
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/search", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions(value = "1201")
    public Response userSearch(HttpSession httpSession, @RequestBody UserListRequest userListRequest) throws Exception {

        MerchantUserListCommand merchantUserListCommand = new MerchantUserListCommand();
        // The paging fields are copied first and then the filter fields from
        // merchantStoreUserCommon. The session user id is set last, so neither copy can leave
        // another value in it.
        PageUtils.copyPage(merchantUserListCommand, userListRequest.getPage());
        BeanUtils.copyProperties(userListRequest.getMerchantStoreUserCommon(), merchantUserListCommand);
        merchantUserListCommand.setMerchantUserId(getUserId(httpSession));

        PagingResult<MerchantUserListDTO> pagingResult = merchantUserQuery.merchantUserList(merchantUserListCommand);
        List<MerchantUserListDTO> listDTOS = pagingResult.getItems();

        List<MerchantUserListResponse> responses = new ArrayList<>();
        // A null or empty item list skips the loop and leaves responses empty, but the paging
        // result is still handed to successPage, so totals are reported either way.
        if(null != listDTOS && listDTOS.size() > 0) {

            for (MerchantUserListDTO merchantUserListDTO : listDTOS) {

                MerchantUserListResponse merchantUserListResponse = new MerchantUserListResponse();
                merchantUserListResponse.setId(merchantUserListDTO.getId());
                merchantUserListResponse.setRealname(merchantUserListDTO.getRealname());
                merchantUserListResponse.setMobilePhone(merchantUserListDTO.getMobilePhone());
                merchantUserListResponse.setUsername(merchantUserListDTO.getUsername());
                merchantUserListResponse.setStoreName(merchantUserListDTO.getStoreName());
                // Each code is resolved through its StoreUser enum lookup (getSex, getType,
                // getStatus), and that constant's name field becomes the display text. The raw
                // codes themselves are not put on the response.
                merchantUserListResponse.setSexText(StoreUser.Sex.getSex(merchantUserListDTO.getSex()).name);
                merchantUserListResponse.setTypeText(StoreUser.UserType.getType(merchantUserListDTO.getType()).name);
                merchantUserListResponse.setMerchantEnableText(StoreUser.Status.getStatus(merchantUserListDTO.getMerchantEnable()).name);

                responses.add(merchantUserListResponse);
            }
        }

        // successPage receives the original page request, the query's paging result and the
        // converted rows, which are listed under the key merchantStoreUserCommons.
        return ResponseUtils.successPage(userListRequest.getPage(), pagingResult, "merchantStoreUserCommons", responses);
    }

    /**
     * 用户信息
     * @param httpSession
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/info", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions(value = "1202")
    public Response userInfo(HttpSession httpSession, Long id) throws Exception {

        // Both the session user id and the requested id are passed, so the lookup is made on
        // behalf of the caller rather than by id alone.
        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserQuery.merchantUserInfo(getUserId(httpSession), id);
        MerchantUserInfoResponse merchantUserInfoResponse = new MerchantUserInfoResponse();
        // Same-named properties are copied first. The three text fields are then filled from the
        // DTO's sex, type and enable codes through the same enum lookups as in userSearch.
        BeanUtils.copyProperties(merchantUserInfoDTO, merchantUserInfoResponse);
        merchantUserInfoResponse.setSexText(StoreUser.Sex.getSex(merchantUserInfoDTO.getSex()).name);
        merchantUserInfoResponse.setTypeText(StoreUser.UserType.getType(merchantUserInfoDTO.getType()).name);
        merchantUserInfoResponse.setMerchantEnableText(StoreUser.Status.getStatus(merchantUserInfoDTO.getMerchantEnable()).name);

        return ResponseUtils.success(merchantUserInfoResponse);
    }

    /**
     * 用户查询所属门店
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/search-store", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions(value = "1205")
    public Response userSearchStore(HttpSession httpSession) throws Exception {

        StoreNameAndIdCondition storeNameAndIdCondition = new StoreNameAndIdCondition();
        storeNameAndIdCondition.setMerchantUserId(getUserId(httpSession));
        // Only stores whose status matches Store.Status.ENABLED's code are asked for, together
        // with the session user id.
        storeNameAndIdCondition.setEnable(Store.Status.ENABLED.getCode());
        List<StoreNameAndIDListDTO> storeNameAndIDListDTOS = storeQuery.searchStoreNameAndId(storeNameAndIdCondition);
        UserSearchStoreResponse userSearchStoreDTO = new UserSearchStoreResponse();
        UserSearchStoreResponse.MerchantStoreUserCommon merchantStoreUserCommon = new UserSearchStoreResponse.MerchantStoreUserCommon();
        // The merchant id comes from the session, not from the store rows, so it is set even when
        // no store is found.
        merchantStoreUserCommon.setMerchantId(getMerchantId(httpSession));
        List<UserSearchStoreResponse.MerchantStoreUserCommons> merchantStoreUserCommons = new ArrayList<>();

        // A null list leaves merchantStoreUserCommons empty. Otherwise each row's id and name
        // become storeId and storeName, in query order.
        if (null != storeNameAndIDListDTOS) {

            for (StoreNameAndIDListDTO storeNameAndIDListDTO : storeNameAndIDListDTOS) {
                UserSearchStoreResponse.MerchantStoreUserCommons storeUserCommon = new UserSearchStoreResponse.MerchantStoreUserCommons();
                storeUserCommon.setStoreId(storeNameAndIDListDTO.getId());
                storeUserCommon.setStoreName(storeNameAndIDListDTO.getName());
                merchantStoreUserCommons.add(storeUserCommon);
            }
        }

        // The response pairs one merchant-level object with the list of stores.
        userSearchStoreDTO.setMerchantStoreUserCommon(merchantStoreUserCommon);
        userSearchStoreDTO.setMerchantStoreUserCommons(merchantStoreUserCommons);

        return ResponseUtils.success(userSearchStoreDTO);
    }
}
