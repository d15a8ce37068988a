/*
 * Exposes LBF order operations over HTTP. Each endpoint copies its request into a matching command
 * with BeanUtils.convertBean and calls LBFPayApplication. Refresh, refund and receipt also pass
 * the id of the session user. Each of these three comes in a plain and a manager form that call
 * the same application method and differ only in path and permission code. Order creation stands
 * apart: it has no login or permission annotation and binds its request from parameters rather
 * than a JSON body.
 */
package com.brivitra.merchant.controller.pay.lfb;

import com.brivitra.commons.BeanUtils;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.request.pay.lbf.LBFPayRequest;
import com.brivitra.merchant.request.pay.lbf.LBFReceiptRequest;
import com.brivitra.merchant.request.pay.lbf.LBFRefreshRequest;
import com.brivitra.merchant.request.pay.lbf.LBFRefundRequest;
import com.brivitra.merchant.response.Response;
import com.brivitra.payment.application.LBFPayApplication;
import com.brivitra.payment.application.command.CreateLBFPayCommand;
import com.brivitra.payment.application.command.ReceiptLBFPayCommand;
import com.brivitra.payment.application.command.RefreshLBFPayCommand;
import com.brivitra.payment.application.command.RefundLBFPayCommand;
import com.brivitra.payment.application.result.RefundResult;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 乐百分支付信息操作
 */
@RestController
@RequestMapping(value = "/lbf")
public class LBFPayController extends BaseController {

    @Autowired
    private LBFPayApplication lbfPayApplication;

    @RequestMapping(value = "/order/create", produces = "application/json")
    public Response createLBFOrder(LBFPayRequest lbfPayRequest) {
        CreateLBFPayCommand createLBFPayCommand = new CreateLBFPayCommand();
        BeanUtils.convertBean(lbfPayRequest, createLBFPayCommand);
        // Whatever lbfPay returns becomes the response data unchanged.
        return ResponseUtils.success(lbfPayApplication.lbfPay(createLBFPayCommand));

    }

    /*
    * 刷新订单
    * */
    @Login
    @Permissions("016006")
    @RequestMapping(value = "/order/refresh", produces = "application/json")
    public Response refreshLBFOrder(HttpSession session, @RequestBody LBFRefreshRequest lbfRefreshRequest) throws Exception {
        RefreshLBFPayCommand refreshLBFPayCommand = new RefreshLBFPayCommand();
        BeanUtils.convertBean(lbfRefreshRequest, refreshLBFPayCommand);
        // getUser(session) must return a user, since its id is read directly; @Login marks this as
        // a logged-in route.
        lbfPayApplication.refreshLBFOrder(getUser(session).getId(), refreshLBFPayCommand);
        return ResponseUtils.success();
    }

    /*
    * 申请退款
    * */
    @Login
    @Permissions("016007")
    @RequestMapping(value = "/order/refund", produces = "application/json")
    public Response refundLBFOrder(HttpSession session, @RequestBody LBFRefundRequest lbfRefundRequest) {
        RefundLBFPayCommand refundLBFPayCommand = new RefundLBFPayCommand();
        BeanUtils.convertBean(lbfRefundRequest, refundLBFPayCommand);
        // Only the refund amount from RefundResult goes back to the caller.
        RefundResult refundResult = lbfPayApplication.refundLBFOrder(getUser(session).getId(), refundLBFPayCommand);
        return ResponseUtils.success(refundResult.getRefundAmount());
    }

    /*
    * 确认收货
    * */
    @Login
    @Permissions("016008")
    @RequestMapping(value = "/order/receipt", produces = "application/json")
    public Response confirmLBFOrder(HttpSession session, @RequestBody LBFReceiptRequest lbfReceiptRequest) {
        ReceiptLBFPayCommand receiptLBFPayCommand = new ReceiptLBFPayCommand();
        BeanUtils.convertBean(lbfReceiptRequest, receiptLBFPayCommand);
        // Nothing is returned on success, so errors reach the caller only as exceptions.
        lbfPayApplication.receiptLBFOrder(getUser(session).getId(), receiptLBFPayCommand);
        return ResponseUtils.success();
    }

    /*
    * 刷新订单
    * */
    @Login
    @Permissions("016009")
    @RequestMapping(value = "/order/manager/refresh", produces = "application/json")
    public Response managerRefreshLBFOrder(HttpSession session, @RequestBody LBFRefreshRequest lbfRefreshRequest) {
        // Identical to refreshLBFOrder apart from path and permission code, so a behavior change
        // to one must also be made to the other to keep them aligned.
        RefreshLBFPayCommand refreshLBFPayCommand = new RefreshLBFPayCommand();
        BeanUtils.convertBean(lbfRefreshRequest, refreshLBFPayCommand);
        lbfPayApplication.refreshLBFOrder(getUser(session).getId(), refreshLBFPayCommand);
        return ResponseUtils.success();
    }

    /*
    * 申请退款
    * */
    @Login
    @Permissions("016010")
    @RequestMapping(value = "/order/manager/refund", produces = "application/json")
    public Response managerRefundLBFOrder(HttpSession session, @RequestBody LBFRefundRequest lbfRefundRequest) {
        RefundLBFPayCommand refundLBFPayCommand = new RefundLBFPayCommand();
        BeanUtils.convertBean(lbfRefundRequest, refundLBFPayCommand);
        // Mirrors refundLBFOrder step for step and returns the same refund amount.
        RefundResult refundResult = lbfPayApplication.refundLBFOrder(getUser(session).getId(), refundLBFPayCommand);
        return ResponseUtils.success(refundResult.getRefundAmount());
    }

    /*
    * 确认收货
    * */
    @Login
    @Permissions("016011")
    @RequestMapping(value = "/order/manager/receipt", produces = "application/json")
    public Response managerConfirmLBFOrder(HttpSession session, @RequestBody LBFReceiptRequest lbfReceiptRequest) {
        ReceiptLBFPayCommand receiptLBFPayCommand = new ReceiptLBFPayCommand();
        BeanUtils.convertBean(lbfReceiptRequest, receiptLBFPayCommand);
        // As in confirmLBFOrder, the session user's id is passed alongside the command rather than
        // taken from the request.
        lbfPayApplication.receiptLBFOrder(getUser(session).getId(), receiptLBFPayCommand);
        return ResponseUtils.success();
    }
}
