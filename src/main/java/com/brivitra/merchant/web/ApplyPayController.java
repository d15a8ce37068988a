/*
 * Serves the merchant payment-signing flow: listing the available pay channels, paging through the
 * merchant's terminals, showing one terminal and submitting a signing request for a channel. Each
 * endpoint needs @Login plus a permission, takes the session user id from BaseController and hands
 * it to ApplyPayService with the request parameters. The terminal list and terminal detail
 * endpoints share permission 301003. Results go back as Response data, and service failures
 * propagate.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.apply.ApplyPayChannelDto;
import com.brivinia.merchant.VO.apply.ApplyTerminalDto;
import com.brivinia.merchant.VO.apply.ApplyTerminalFrom;
import com.brivinia.merchant.VO.apply.ApplyTerminalListDto;
import com.brivinia.merchant.service.ApplyPayService;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/apply-pay")
public class ApplyPayController extends BaseController {

  @Autowired
  private ApplyPayService applyPayService;

  /**
   * 签约(提交签约申请)
   */
  @RequestMapping(value = "/signing", produces = "application/json")
  @ResponseBody
  @Login
  @Permissions("301001")
  public Response signing(HttpSession session,int payChannelId) throws Exception {
    // payChannelId is a primitive int, so a request without it cannot be bound; success is set
    // only if applyPay returns.
    Response response = new Response(false);
    applyPayService.applyPay(getUserId(session),payChannelId);
    response.setSuccess(true);
    return response;
  }

  /**
   * 支付方式选择(选择签约支付渠道)
   */
  @RequestMapping(value = "/pay-channel", produces = "application/json")
  @ResponseBody
  @Login
  @Permissions("301002")
  public Response selectPayChannel(HttpSession session) throws Exception {
    Response response = new Response(false);
    List<ApplyPayChannelDto> agentPayChannels = applyPayService.selectPayChannel(getUserId(session));
    response.setData(agentPayChannels);
    response.setSuccess(true);
    return response;
  }

  /**
   * 签约终端编号选择(分页查询该商户支付渠道终端)
   */
  @RequestMapping(value = "/terminal-list", produces = "application/json")
  @ResponseBody
  @Login
  @Permissions("301003")
  public Response selectTerminalList(HttpSession session, ApplyTerminalFrom applyTerminalFrom) throws Exception {
    Response response = new Response(false);
    // A null form or a null page is replaced with a default, so the service always receives a
    // Page; only the page is passed on, not the rest of the form.
    applyTerminalFrom=applyTerminalFrom==null?new ApplyTerminalFrom(): applyTerminalFrom;
    Page page = applyTerminalFrom.getPage()==null?new Page():applyTerminalFrom.getPage();

    ApplyTerminalListDto selectTerminalList = applyPayService.selectTerminalList(getUserId(session),page);
    response.setData(selectTerminalList);
    response.setSuccess(true);
    return response;
  }

  /**
   * 签约终端编号选择(查询终端详情)
   */
  @RequestMapping(value = "/terminal-info", produces = "application/json")
  @ResponseBody
  @Login
  @Permissions("301003")
  public Response selectTerminalInfo(HttpSession session,Integer terminalId) throws Exception {
    Response response = new Response(false);
    // terminalId is passed with the session user's id; a missing parameter arrives as null.
    ApplyTerminalDto applyTerminalDto = applyPayService.selectTerminalInfo(getUserId(session),terminalId);
    response.setData(applyTerminalDto);
    response.setSuccess(true);
    return response;
  }
}
