/*
 * Handles manager user accounts under /manager-user: create, edit, portrait change, password
 * reset, paged search and single-user info. Each handler reads the merchant user id from the
 * session and passes it on with the request data. Create and edit go to ManagerUserApplication,
 * portrait and password go to MerchantUserApplication, and reads go to ManagerUserQuery. Read
 * handlers turn stored sex, type and enable codes into display names through the StoreUser enums
 * before returning. The three collaborators come in through the constructor into final fields, so
 * the controller holds no mutable state.
 */
package com.brivitra.merchant.controller.user;

import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.query.ManagerUserQuery;
import com.brivitra.merchant.query.condition.ManagerUserListCommand;
import com.brivitra.merchant.query.dto.ManagerUserListDTO;
import com.brivitra.merchant.query.dto.MerchantUserInfoDTO;
import com.brivitra.merchant.request.user.ManagerUserCreateRequest;
import com.brivitra.merchant.request.user.ManagerUserEditRequest;
import com.brivitra.merchant.request.user.UserListRequest;
import com.brivitra.merchant.response.user.MerchantUserInfoResponse;
import com.brivitra.merchant.response.user.MerchantUserListResponse;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.privileges.user.application.ManagerUserApplication;
import com.brivitra.privileges.user.application.MerchantUserApplication;
import com.brivitra.privileges.user.application.command.CreateManagerUserCommand;
import com.brivitra.privileges.user.application.command.EditManagerUserCommand;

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
@RequestMapping("/manager-user")
public class ManagerUserController extends BaseController {

    private final ManagerUserQuery managerUserQuery;
    private final MerchantUserApplication merchantUserApplication;
    private final ManagerUserApplication managerUserApplication;

    /**
     * All three dependencies are set once when the bean is created and cannot be reassigned
     * afterwards.
     */
    @Autowired
    public ManagerUserController(ManagerUserQuery managerUserQuery, MerchantUserApplication merchantUserApplication, ManagerUserApplication managerUserApplication) {
        this.managerUserQuery = managerUserQuery;
        this.merchantUserApplication = merchantUserApplication;
        this.managerUserApplication = managerUserApplication;
    }


    @RequestMapping(value = "/create", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0203")
    public Response createManagerUser(HttpSession httpSession, @RequestBody @Valid ManagerUserCreateRequest managerUserCreateRequest,
                                      BindingResult result) throws Exception {
        // Validation failures collect in result rather than being thrown, so this call must come
        // before the command is built and sent.
        releaseError(result);
        CreateManagerUserCommand createManagerUserCommand = new CreateManagerUserCommand();
        BeanUtils.copyProperties(managerUserCreateRequest, createManagerUserCommand);
        // This is set after copyProperties so the session user id replaces any same-named value
        // copied from the request.
        createManagerUserCommand.setMerchantUserId(getUserId(httpSession));
        managerUserApplication.createManagerUser(createManagerUserCommand);
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/edit", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0204")
    public Response editManagerUser(@RequestBody @Valid ManagerUserEditRequest managerUserEditRequest, BindingResult result, HttpSession httpSession) throws Exception {

        // The steps follow the same order as createManagerUser: validation result, copy, session
        // user id, then the application call.
        releaseError(result);

        EditManagerUserCommand editManagerUserCommand = new EditManagerUserCommand();
        BeanUtils.copyProperties(managerUserEditRequest, editManagerUserCommand);
        editManagerUserCommand.setMerchantUserId(getUserId(httpSession));
        managerUserApplication.editManagerUser(editManagerUserCommand);
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/edit-img", produces = "application/json")
    @ResponseBody
    @Login
    public Response setStoreUserImg(HttpSession httpSession, Long id, String portrait) throws Exception {
        // id and portrait are bound by name from request parameters and passed unchanged, after
        // the session user id.
        merchantUserApplication.setStoreUserImg( getUserId(httpSession), id, portrait);
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/reset", produces = "application/json")
    @ResponseBody
    @Login
    public Response resetPassword(HttpSession httpSession, Long id, String password) throws Exception{
        // id and password are bound by name from request parameters, with no @Valid step, and go
        // straight to resetPassword with the session user id.
        merchantUserApplication.resetPassword( getUserId(httpSession), id, password);
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/search", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0201")
    public Response managerUserSearch(HttpSession httpSession, @RequestBody UserListRequest userListRequest) throws Exception {

        // The condition is built in three steps: page fields from the request page, filters from
        // merchantStoreUserCommon, then the session user id last so it wins over any copied value.
        ManagerUserListCommand command = new ManagerUserListCommand();
        PageUtils.copyPage(command, userListRequest.getPage());
        BeanUtils.copyProperties(userListRequest.getMerchantStoreUserCommon(), command);
        command.setMerchantUserId(getUserId(httpSession));

        PagingResult<ManagerUserListDTO> pagingResult = managerUserQuery.managerUserList(command);
        List<ManagerUserListDTO> listDTOS = pagingResult.getItems();
        List<MerchantUserListResponse> response = new ArrayList<>();
        // A null or empty item list leaves response empty, and the paging data is still returned
        // below.
        if (listDTOS != null && listDTOS.size() > 0) {
            for (ManagerUserListDTO managerUserListDTO : listDTOS) {
                // Fields are set one by one because sex, type and enable become display text
                // instead of being copied as codes.
                MerchantUserListResponse merchantUserListResponse = new MerchantUserListResponse();
                merchantUserListResponse.setId(managerUserListDTO.getId());
                merchantUserListResponse.setRealname(managerUserListDTO.getRealname());
                merchantUserListResponse.setMobilePhone(managerUserListDTO.getMobilePhone());
                merchantUserListResponse.setUsername(managerUserListDTO.getUsername());
                merchantUserListResponse.setStoreName(managerUserListDTO.getStoreName());
                // Reading .name needs each enum lookup to return a constant for the stored code.
                // For example, the sex code is replaced by its enum's name in the response.
                merchantUserListResponse.setSexText(StoreUser.Sex.getSex(managerUserListDTO.getSex()).name);
                merchantUserListResponse.setTypeText(StoreUser.UserType.getType(managerUserListDTO.getType()).name);
                merchantUserListResponse.setMerchantEnableText(StoreUser.Status.getStatus(managerUserListDTO.getMerchantEnable()).name);
                response.add(merchantUserListResponse);
            }
        }
        // The converted list goes out next to pagingResult, whose items are still
        // ManagerUserListDTO objects.
        return ResponseUtils.successPage(userListRequest.getPage(), pagingResult, "merchantStoreUserCommons", response);
    }


    @RequestMapping(value = "/info", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0202")
    public Response managerUserInfo(HttpSession httpSession, Long id) throws Exception {

        MerchantUserInfoDTO merchantUserInfoDTO = managerUserQuery.managerUserInfo(getUserId(httpSession), id);
        MerchantUserInfoResponse merchantUserInfoResponse = new MerchantUserInfoResponse();
        // copyProperties fills the fields that share a name and a compatible type; a null DTO from
        // the query makes it throw IllegalArgumentException.
        BeanUtils.copyProperties(merchantUserInfoDTO, merchantUserInfoResponse);

        // The three text fields are derived from the codes after the copy, using the same enum
        // lookups as managerUserSearch.
        merchantUserInfoResponse.setSexText(StoreUser.Sex.getSex(merchantUserInfoDTO.getSex()).name);
        merchantUserInfoResponse.setTypeText(StoreUser.UserType.getType(merchantUserInfoDTO.getType()).name);
        merchantUserInfoResponse.setMerchantEnableText(StoreUser.Status.getStatus(merchantUserInfoDTO.getMerchantEnable()).name);
        return ResponseUtils.success(merchantUserInfoResponse);
    }

}
