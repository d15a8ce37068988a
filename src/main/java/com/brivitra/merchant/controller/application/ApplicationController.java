package com.brivitra.merchant.controller.application;

import com.brivitra.application.application.Application;
import com.brivitra.application.application.command.ApplicationCreateCommand;
import com.brivitra.application.application.command.ApplicationEditCommand;
import com.brivitra.application.query.ApplicationQuery;
import com.brivitra.application.query.condition.ApplicationListCondition;
import com.brivitra.application.query.dto.ApplicationInfoDTO;
import com.brivitra.application.query.dto.ApplicationListDTO;
import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.commons.BeanUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.request.application.ApplicationCreateRequest;
import com.brivitra.merchant.request.application.ApplicationEditRequest;
import com.brivitra.merchant.request.application.ApplicationListRequest;
import com.brivitra.merchant.response.application.ApplicationInfoResponse;
import com.brivitra.merchant.response.application.ApplicationListResponse;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every endpoint takes the merchant user from the session, never from the request.
 */
@RestController
@RequestMapping("/application")
public class ApplicationController extends BaseController {

    @Autowired
    private ApplicationQuery applicationQuery;

    @Autowired
    private Application application;

    /**
     * @api {post} /application/search 应用搜索
     * @apiPermission 用户
     * @apiName 应用搜索
     * @apiGroup 11.应用管理
     * @apiDescription 应用列表返回结果以及搜索
     * @apiParam {String} key 搜索字符
     * @apiParam {Integer{0-1}} auditStatus 申请状态（0  未提交 1审核通过） 可不传
     * @apiSuccess {String} applicationName 应用名称
     * @apiSuccess {String} applicationDescribe 应用简介
     * @apiSuccess {List} webDomains 前端配置
     * @apiSuccess {String} callbackUrl 支付配置
     * @apiSuccess {Integer{0-1}} auditStatus  申请状态（0审核中 1 审核通过 2审核不通过 ）
     * @apiSuccess {String} AuditMessage 审核内容（审核不通过时）
     * */
    @Login
    @Permissions("1501")
    @RequestMapping(value = "/search", produces = "application/json")
    @ResponseBody
    public Response search(HttpSession httpSession, @RequestBody ApplicationListRequest applicationListRequest) throws Exception {

        ApplicationListCondition applicationListCondition = new ApplicationListCondition();

        // Paging is copied from the request into the condition. The same page object is echoed
        // back in the response.
        PageUtils.copyPage(applicationListCondition, applicationListRequest.getPage());
        // The search is filtered by the session user's id, not by anything the client sends.
        applicationListCondition.setMerchantUserId(getUserId(httpSession));
        PagingResult<ApplicationListDTO> pagingResult = applicationQuery.applicationSearch(applicationListCondition);

        // The callback does nothing, so each response holds only the properties the converter
        // copies from its DTO.
        List<ApplicationListResponse> respList = BeanUtils.convertCollection(pagingResult.getItems(),
                ApplicationListResponse.class,
                (dto, response) -> {
                });

        // The list is returned under the key "applicationList", together with paging data taken
        // from the request and the result.
        return ResponseUtils.successPage(applicationListRequest.getPage(), pagingResult, "applicationList", respList);

    }

    /**
     * @api {get} /application/info 应用详情接口
     * @apiPermission 用户
     * @apiName 应用详情接口
     * @apiGroup 11.应用管理
     * @apiDescription 应用详情返回结果
     * @apiParam {Long} id 应用ID
     * @apiSuccess {String} data.applicationName 应用名称
     * @apiSuccess {String} data.applicationDescribe 应用简介
     * @apiSuccess {String} data.documentUrl 接口文档说明
     * @apiSuccess {List} data.webDomains 前端配置
     * @apiSuccess {String} data.callbackUrl 支付配置
     * @apiSuccess {String} data.orderNotifyUrl 接收订单支付状态通知的地址
     * @apiSuccess {String} data.fundNotifyUrl 接收订单资金分账通知的地址
     * @apiSuccess {String} data.orderRefundNotifyUrl 接收订单退款通知的地址
     * @apiSuccess {String} data.appId 商户appId
     * @apiSuccess {String} data.appSecret 商户秘钥
     * @apiSuccess {Integer{0-2}} data.auditStatus  申请状态（0审核中 1 审核通过 2审核不通过 ）
     * @apiSuccess {String} data.AuditMessage 审核内容（审核不通过时）
     * */
    @Login
    @Permissions("1502")
    @RequestMapping(value = "/info", produces = "application/json")
    @ResponseBody
    public Response details(HttpSession httpSession, Long id) throws Exception {

        // id is bound from a request parameter and is null when absent. The session user id is
        // passed alongside it to the query.
        ApplicationInfoDTO applicationInfoDTO = applicationQuery.details(getUserId(httpSession), id);

        ApplicationInfoResponse applicationInfoResponse = new ApplicationInfoResponse();

        // Copies properties by matching name. Response fields with no counterpart in the DTO keep
        // their defaults. A null DTO makes Spring throw IllegalArgumentException, which the
        // exception handler returns as code "-1".
        org.springframework.beans.BeanUtils.copyProperties(applicationInfoDTO, applicationInfoResponse);

        return ResponseUtils.success(applicationInfoResponse);

    }

    /**
     * @api {post} /application/create 创建应用
     * @apiPermission 用户
     * @apiName 创建应用
     * @apiGroup 11.应用管理
     * @apiParam {String} applicationName 应用名称
     * @apiParam {String} applicationDescribe 应用简介
     * @apiParam {List} webDomains 前端配置
     * @apiParam {String} callbackUrl 支付配置
     * @apiParam {String} orderNotifyUrl 接收订单支付状态通知的地址
     * @apiParam {String} fundNotifyUrl 接收订单资金分账通知的地址
     * @apiParam {String} orderRefundNotifyUrl 接收订单退款通知的地址
     * @apiParam {String} platformPublicKey 平台公钥
     * @apiSampleRequest http://pay.example/application/create?applicationName=&applicationDescribe=&webDomains=[]&callbackUrl=&orderNotifyUrl=&fundNotifyUrl=&orderRefundNotifyUrl=&platformPublicKey=
    */
    @Login
    @Permissions("1503")
    @RequestMapping(value = "/create", produces = "application/json")
    @ResponseBody
    public Response create(HttpSession httpSession, @RequestBody ApplicationCreateRequest applicationCreateRequest) throws Exception {
        ApplicationCreateCommand applicationCreateCommand = new ApplicationCreateCommand();

        // Copies every same-named property from the request body into the command.
        org.springframework.beans.BeanUtils.copyProperties(applicationCreateRequest, applicationCreateCommand);
        // Set after the copy so that the session user always overrides any merchantUserId the
        // request body could carry.
        applicationCreateCommand.setMerchantUserId(getUserId(httpSession));

        application.create(applicationCreateCommand);
        return ResponseUtils.success();
    }

    /**
     * @api {post} /application/edit 编辑应用
     * @apiPermission 用户
     * @apiName 编辑应用
     * @apiGroup 11.应用管理
     * @apiParam {Long} id 应用ID
     * @apiParam {String} applicationName 应用名称
     * @apiParam {String} applicationDescribe 应用简介
     * @apiParam {List} webDomains 前端配置
     * @apiParam {String} callbackUrl 支付配置
     * @apiParam {String} orderNotifyUrl 接收订单支付状态通知的地址
     * @apiParam {String} fundNotifyUrl 接收订单资金分账通知的地址
     * @apiParam {String} orderRefundNotifyUrl 接收订单退款通知的地址
     * @apiParam {String} platformPublicKey 平台公钥
    */
    @Login
    @Permissions("1504")
    @RequestMapping(value = "/edit", produces = "application/json")
    @ResponseBody
    public Response edit(HttpSession httpSession, @RequestBody ApplicationEditRequest applicationEditRequest) throws Exception {
        ApplicationEditCommand applicationEditCommand = new ApplicationEditCommand();

        // Same order as in create: copy first, then overwrite the owner with the session user.
        org.springframework.beans.BeanUtils.copyProperties(applicationEditRequest, applicationEditCommand);
        applicationEditCommand.setMerchantUserId(getUserId(httpSession));
        // The application to edit is identified only by what the copy placed in the command.
        application.edit(applicationEditCommand);
        return ResponseUtils.success();
    }

    /**
     * @api {post} /application/reset-key 重置秘钥
     * @apiPermission 用户
     * @apiName 重置秘钥
     * @apiGroup 11.应用管理
     * @apiParam {Long} id 应用ID
     */
    @Login
    @Permissions("1506")
    @RequestMapping(value = "/reset-key", produces = "application/json")
    @ResponseBody
    public Response resetAppSecret(HttpSession httpSession, Long id)throws Exception{

        // Both ids go to the service. id is a plain request parameter, not part of a JSON body,
        // and is null when missing.
        application.resetAppSecret(getUserId(httpSession),id);

        return  ResponseUtils.success();
    }

    /**
     * @api {post} /application/submit-review 应用提交审核
     * @apiPermission 用户
     * @apiName 应用提交审核
     * @apiGroup 11.应用管理
     * @apiDescription 应用审核
     * @apiParam {Long} id 应用ID
    */
    @Login
    @Permissions("1505")
    @RequestMapping(value = "/submit-review", produces = "application/json")
    @ResponseBody
    public Response examine(HttpSession httpSession, Long id)throws Exception{

        // The submit-review endpoint calls audit. As with reset-key, id is a plain request
        // parameter and is null when missing.
        application.audit(getUserId(httpSession),id);

        return  ResponseUtils.success();
    }



}
