/*
 * Exposes the merchant-side HTTP endpoints for activity messages: keyword lookup, adding and
 * deleting keywords, message search, audit, statistics and CSV export. It also serves the
 * participant-facing send, refresh, image send and WeChat JS-SDK config calls. Each handler passes
 * its request parameters or JSON body straight to ActivityMsgService and wraps the result in a
 * Response. Most handlers catch any exception, print it and report it as err_code 000001 with the
 * exception message, so the client still gets a normal JSON body; imgSend and jssdkConfig have no
 * such block. Only the merchant endpoints carry @Login and @Permissions.
 */
package com.brivitra.merchant.web;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.interactive.service.ActivityMsgService;
import com.brivitra.interactive.service.model.ActivityMsgInfo;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.wechat.service.model.ConfigCard;

import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("activity-msg")
public class ActivityMsgController extends BaseController {

    /**
     * Holds all activity-message logic; every endpoint in this controller delegates to it and does
     * no work of its own beyond wrapping results.
     */
    @Autowired
    private ActivityMsgService activityMsgService;

    /**
     * 查询关键词数据
     * @param session
     * @param activityId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/search-key-word",produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1823")
    public Response searchKeyWord(HttpSession session , Long activityId) throws Exception{
        // Starts as failed, so a thrown exception leaves success false; success is set only after
        // the service call returns.
        Response response = new Response(false);
        try {
            // activityId is bound from the request parameter of the same name and arrives as null
            // when the parameter is absent; the service gets it unchecked.
            response.setData(activityMsgService.searchKeyWord(activityId));
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            // Every caught failure in this controller maps to the same code 000001, so callers can
            // tell cases apart only by err_msg.
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }

    /**
     * 根据关键词id删除关键词
     * @param session
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/key-word-delete",produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1824")
    public Response keyWordDelete(HttpSession session , Long id) throws Exception{
        Response response = new Response(false);
        try {
            // Success needs the service to report exactly 1; a result of 0 or anything above 1
            // leaves success false with no err_code or err_msg set.
            if (activityMsgService.keyWordDetele(id)==1){
                response.setSuccess(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }

    /**
     * 添加活动消息关键词
     * @param session
     * @param msgSearchForm
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/new-key-word",produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1825")
    public Response newKeyWord(HttpSession session , @RequestBody ActivityMsgInfo msgSearchForm) throws Exception{
        Response response = new Response(false);
        try {
            // The JSON body is bound to ActivityMsgInfo and passed on as is; no field is checked
            // here.
            activityMsgService.addKeyWord(msgSearchForm);
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }

    /**
     * 根据条件查询用户留言
     * @param session
     * @param msgSearchForm
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/msg-search",produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1826")
    public Response searchMsg(HttpSession session , @RequestBody ActivityMsgInfo msgSearchForm,HttpServletRequest request) throws Exception{
        Response response = new Response(false);
        try {
            // Joins the host name and port as the request saw them with a colon, e.g. port 8080
            // appends ":8080"; the service receives this string together with the search form.
            String url = request.getServerName()+":"+ request.getServerPort();
            response.setData(activityMsgService.searchMsg(msgSearchForm,url));
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }

    /**
     * 活动消息审核
     * @param session
     * @param msgAuditForm
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/msg-audit",produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1827")
    public Response msgAudit(HttpSession session , @RequestBody ActivityMsgInfo msgAuditForm) throws BaseException {
        Response response = new Response(false);
        try {
            // Success is set only if msgAudit returns without throwing; the declared BaseException
            // is never thrown out because the catch takes every Exception.
            activityMsgService.msgAudit(msgAuditForm);
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }


    /**
     * 获取当前活动所有消息的参与数及点赞数
     * @param session
     * @param activityId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/msg-statistics",produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1828")
    public Response msgStatistics(HttpSession session , Long activityId) throws Exception{
        Response response = new Response(false);
        try {
            response.setData(activityMsgService.msgStatistics(activityId));
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }


    /**
     * 导出活动消息数据
     * @param session
     * @param activityId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/export",produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1826")
    public Response export(HttpSession session , HttpServletResponse httpServletResponse,Long activityId) throws Exception{
        Response response = new Response(false);
        try {
            // A missing activityId is raised as an exception so it goes through the same catch and
            // reports 000001 with the message 参数缺失.
            if (activityId==null){
                throw new Exception("参数缺失");
            }
            // The stream is obtained before the headers are set; servlet headers still take effect
            // as long as nothing has been written, and the service writes the CSV rows to this
            // stream.
            OutputStream out = httpServletResponse.getOutputStream();
            String fileName = "消息列表";
            // URL-encoding makes the non-ASCII file name usable inside the Content-disposition
            // header; the .csv extension is added afterwards and stays unencoded.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            httpServletResponse.setHeader("Content-Type", "application/force-download");
            httpServletResponse.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
            httpServletResponse.setContentType("application/csv;charset=utf-8");
            activityMsgService.export(out,activityId);
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }


    /**
     * 发送留言
     * @param session
     * @param activityId
     * @param msg 留言
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/send",produces = "application/json")
    @ResponseBody
    public Response send(HttpSession session , Long activityId,Long activityUserId,String msg) throws Exception{
        Response response = new Response(false);
        try {
            // Carries no login or permission annotation; the participant is identified only by the
            // activityUserId parameter.
            response.setData(activityMsgService.send(activityId,activityUserId,msg));
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }


    /**
     * 再次编辑时刷新
     * @param session
     * @param id 消息id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/refresh",produces = "application/json")
    @ResponseBody
    public Response refresh(HttpSession session , Long id,Long activityId,Long activityUserId) throws Exception{
        Response response = new Response(false);
        try {
            // Takes the message id together with the activity and participant ids and returns
            // whatever the service builds for them.
            response.setData(activityMsgService.refresh(id,activityId,activityUserId));
            response.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErr_code("000001");
            response.setErr_msg(e.getMessage());
        }
        return response;
    }

    /**
     * 图片消息发送
     * @param mediaId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/img-send",produces = "application/json")
    @ResponseBody
    public Response imgSend(String mediaId,Long activityUserId,Long activityId) throws Exception{
        Response response = new Response(false);
        // There is no try block here, so an exception from imgSend leaves the handler instead of
        // becoming a 000001 response.
        ActivityMsgInfo result = activityMsgService.imgSend(mediaId,activityUserId,activityId);
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 获取微信上传图片配置
     * @param activityId
     * @param activityUserId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/wx-jssdk-config",produces = "application/json")
    @ResponseBody
    public Response jssdkConfig(Long activityUserId,Long activityId,Long interactiveId, HttpServletRequest request) throws Exception{
        Response response = new Response(false);
        // Server name only, without the port, unlike searchMsg, which appends it; this string is
        // what the service receives as the url for the config.
        String url = request.getServerName();
        ConfigCard result = activityMsgService.getJsSdkConfig(activityId,interactiveId,url,activityUserId);
        response.setData(result);
        response.setSuccess(true);
        return response;
    }


}
