/*
 * Serves JSON endpoints under /manager-qrcode to search, add, edit, view, enable and disable QR
 * codes, and to list QR code names and users. Every handler reads the caller's user id from the
 * session with getUserId and passes it, with any request input, to ManagerQrcodeCommonService.
 * Each handler wraps the outcome in a Response that starts unsuccessful and is marked successful
 * only after the service call returns. Add and edit take validated JSON bodies and pass the
 * binding result to releaseError before the service runs. Apart from the injected service, no
 * state is shared between requests.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.FORM.AddQRCodeManagerForm;
import com.brivinia.merchant.FORM.UpdateQRCodeManagerForm;
import com.brivinia.merchant.VO.MerchantQrcodeCommonVO;
import com.brivinia.merchant.service.ManagerQrcodeCommonService;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/manager-qrcode")
public class ManagerQrcodeCommonController extends BaseController{

    /**
     * This is the only collaborator, so every endpoint below is a thin wrapper around one method
     * of this service.
     */
    @Autowired
    private ManagerQrcodeCommonService managerQrcodeCommonService;

    /**
     * 二维码搜索列表
     *
     * @throws Exception
     */
    @RequestMapping(value = "/search", produces = "application/json")
    @ResponseBody
    @Login
	@Permissions("0306")
    public Response search(
    		HttpSession session,
            @RequestBody MerchantQrcodeCommonVO form) throws Exception {
        // The Response starts unsuccessful. If the service throws, this object is never returned
        // and the exception leaves the method instead.
        Response response = new Response(false);
        // The form is read from the JSON request body. The session user id goes with it, so the
        // service learns who is asking, and its result is returned as data unchanged.
        response.setData(managerQrcodeCommonService.search(this.getUserId(session), form));
        response.setSuccess(true);
        return response;
    }

    /**
     * 添加二维码
     *
     * @param addQRCodeManagerForm
     * @param result
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/save", produces = "application/json")
    @ResponseBody
    @Login
	@Permissions("0307")
    public Response add(@RequestBody @Validated AddQRCodeManagerForm addQRCodeManagerForm, BindingResult result,
                        HttpSession session) throws Exception {
        // The BindingResult must directly follow the @Validated parameter so that Spring records
        // validation errors in it instead of rejecting the call. This is the only place the result
        // is read, and it runs before anything is saved.
        releaseError(result);
        Response response = new Response(false);
        managerQrcodeCommonService.add(this.getUserId(session), addQRCodeManagerForm);
        // The success text travels in err_msg. No data is attached for an add.
        response.setErr_msg("添加成功");
        response.setSuccess(true);
        return response;
    }

    /**
     * 二维码编辑
     *
     * @param updateQRCodeManagerForm
     * @param result
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/edit", produces = "application/json")
    @ResponseBody
    @Login
	@Permissions("0308")
    public Response edit(@RequestBody @Validated UpdateQRCodeManagerForm updateQRCodeManagerForm, BindingResult result,
                         HttpSession session) throws Exception {
        // This follows the same order as add: validation errors are handed to releaseError first,
        // and only then does the service update the QR code.
        releaseError(result);
        Response response = new Response(false);
        managerQrcodeCommonService.edit(this.getUserId(session), updateQRCodeManagerForm);
        response.setErr_msg("修改成功");
        response.setSuccess(true);
        return response;
    }

    /**
     * 二维码信息
     *
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/info", produces = "application/json")
    @ResponseBody
    @Login
    public Response info(HttpSession session,
    		Long id) throws Exception {
        // This endpoint carries @Login but no @Permissions. The id is bound from a request
        // parameter, not from the body.
        Response response = new Response(false);
        response.setData(managerQrcodeCommonService.info(this.getUserId(session), id));
        response.setSuccess(true);
        return response;
    }

    /**
     * 二维码启用
     *
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/enable", produces = "application/json")
    @ResponseBody
    @Login
	@Permissions("0312")
    public Response enable(HttpSession session,
    		Long id) throws Exception {
        // The id comes from a request parameter. The confirmation message is set only after the
        // service returns without throwing.
        Response response = new Response(false);
        managerQrcodeCommonService.enable(getUserId(session), id);
        response.setErr_msg("启用二维码成功,启用的二维码可以继续使用");
        response.setSuccess(true);
        return response;
    }

    /**
     * 二维码禁用
     *
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/disable", produces = "application/json")
    @ResponseBody
    @Login
	@Permissions("0313")
    public Response disable(HttpSession session,
    		Long id) throws Exception {
        // This mirrors enable with its own permission code and message. A failure in the service
        // propagates as an exception rather than as an unsuccessful Response.
        Response response = new Response(false);
        managerQrcodeCommonService.disable(getUserId(session), id);
        response.setErr_msg("禁用二维码成功,禁用的二维码将无法使用");
        response.setSuccess(true);
        return response;
    }

    /**
     * 二维码名称列表
     *
     */
    @RequestMapping(value = "/qrcodeName", produces = "application/json")
    @ResponseBody
    @Login
    public Response managerQrcodeName(HttpSession session) throws Exception {
        // Only the session identifies the caller, since no other request input is read, and there
        // is no @Permissions check.
        Response response = new Response(false);
        response.setData(managerQrcodeCommonService.managerQrcodeName(getUserId(session)));
        response.setSuccess(true);
        return response;
    }

    /**
     * 二维码品牌店铺用户列表
     *
     */
    @RequestMapping(value = "/managerAllUsers", produces = "application/json")
    @ResponseBody
    @Login
    public Response managerAllUsers(HttpSession session) throws Exception {
        // Like qrcodeName, this is driven by the session user alone and returns whatever the
        // service lists.
        Response response = new Response(false);
        response.setData(managerQrcodeCommonService.managerAllUsers(getUserId(session)));
        response.setSuccess(true);
        return response;
    }
}
