/*
 * Base class for merchant controllers that keeps per-login state in the HTTP session under fixed
 * attribute keys and turns the first validation error into an exception. Each setter stores an
 * object that later requests in the same session read back through the matching getter, so a
 * getter returns null until its setter has run. getUser, getUserId and getMerchantId all read the
 * object that setUser stored.
 */
package com.brivitra.merchant.controller;

import com.brivitra.privileges.olddao.dto.MerchantComponentCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.publicmodule.message.ForgotPassword;
import com.brivinia.merchant.service.exception.haipay.ParameterException;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

/**
 * Controller父类
 */
public class BaseController {


    /**
     * 日志记录文件
     */
    private static final Logger log= LoggerFactory.getLogger(BaseController.class);

    /**
     * Attribute key shared by setUser, getUser, getUserId and getMerchantId, so all four read and
     * write the same session object.
     */
    public static final String SESSION_USER="session.user";

    public static final String SESSION_USER_COMPONENTS="session.user.components";

    public static final String SESSION_CODE="session.code";

    public static final String LOGIN_FLAG="sessin.login_flag";

    public static final String CODE_MAP="codeMap";

    /**
     * 找回密码
     * **/
    public static final String FORGOT_PWD="session.forgot";

    protected static final int EXPORT_SIZE=10000;



    /**
     * excel 生成字符串后缀 补位符
     */
    protected String getCompleteExcelString(String excelStr){
        // Appends one tab character to the value, so "123" becomes "123\t".
        return  excelStr+"\t";
    }


    /**
     * 获取忘记密码session
     */
    protected ForgotPassword getForgotPwd(HttpSession session){
        return (ForgotPassword)session.getAttribute(FORGOT_PWD);
    }

    protected void setForgotPwd(HttpSession session,ForgotPassword forgotPwd){
        session.setAttribute(FORGOT_PWD,forgotPwd);
    }


    /**
     * 获取MerchantUserId
     */
    protected Long getUserId(HttpSession session){
        // If no user has been stored under SESSION_USER, the cast yields null and calling getId on
        // it throws a NullPointerException; getMerchantId below behaves the same way.
        return ((MerchantUserCommon)session.getAttribute(SESSION_USER)).getId();
    }

    /**
     * 获取merchantId
     */
    protected Long getMerchantId(HttpSession session){
        return ((MerchantUserCommon)session.getAttribute(SESSION_USER)).getMerchantId();
    }

    /**
     * 获取session中的用户
     */
    protected MerchantUserCommon getUser(HttpSession session){
        return (MerchantUserCommon)session.getAttribute(SESSION_USER);
    }

    /**
     * 设置用户到session
     */
    protected void setUser(HttpSession session,MerchantUserCommon user){
        session.setAttribute(SESSION_USER,user);
    }

    /**
     * 获取session 权限
     */
    protected List<MerchantComponentCommon> getComponents(HttpSession session){
        // The cast is unchecked, so a list of some other element type stored under this key fails
        // only when an element is used.
        return (List<MerchantComponentCommon>)session.getAttribute(SESSION_USER_COMPONENTS);
    }

    /**
     * 设置权限到session
     */
    protected void setComponents(HttpSession session,List<MerchantComponentCommon> components){
        session.setAttribute(SESSION_USER_COMPONENTS,components);
    }

    /**
     * 设置登录标志
     */
    protected void setLoginFlag(HttpSession session,String login_flag){
        session.setAttribute(LOGIN_FLAG,login_flag);
    }

    /**
     * 获取登录标志
     */
    protected String getLoginFlag(HttpSession session){
        return (String)session.getAttribute(LOGIN_FLAG);
    }

    /**
     * 参数校验异常
     */
    protected void releaseError(BindingResult bindingResult) throws Exception {
        // Only the first entry of getAllErrors is reported: if two fields fail, the default
        // message of the error listed first becomes the ParameterException text and the other is
        // dropped.
        if( bindingResult.hasErrors()){
            //bindingResult转换成异常抛出
            throw new ParameterException(bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
    }

}
