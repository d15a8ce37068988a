/*
 * Catches any exception that escapes a controller and turns it into a Response body sent with HTTP
 * 200, so callers detect failure by the error code, not by the status. exceptionHandle tests the
 * throwable against known types in order and returns on the first match. OtherException is tested
 * first so that its message rewrite can apply, then BaseException, then Spring binding and
 * missing-parameter failures and IllegalArgumentException, which all use code "-1". Anything left
 * over is logged at error level and answered with its own message only when that message is short.
 */
package com.brivitra.merchant.controller;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.service.exception.OtherException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * controller统一异常处理
 */
@ControllerAdvice
public class ControllerExceptionHandler {

    private static final Logger log= LoggerFactory.getLogger(ControllerExceptionHandler.class);

    /**
     * Exact text compared with OtherException messages; a message equal to it is replaced by a
     * shorter one, so any change in the incoming wording stops the replacement.
     */
    private String msg = "您没有代该特约商户发起API退款的权限，需该特约商户进行授权，相关授权流程请参照http://kf.qq.com/faq/120911VrYVrA150929imAfuU.html的指引";

    /**
     * Upper bound on the length of a message passed back for an unclassified exception; see the
     * final branch.
     */
    private int maxLength = 50;

    @ExceptionHandler
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public Response exceptionHandle(Throwable throwable){
        // Every exception is logged at warn level with its stack trace before it is classified, so
        // an unclassified one ends up logged twice.
        log.warn("异常统一处理",throwable);
        /**
         * @see  OtherException
         */
        if(throwable instanceof OtherException){
            OtherException otherException= (OtherException) throwable;
            // Calling equals on the field means a null error message from the exception just fails
            // the match instead of throwing.
            if (msg.equals(otherException.getErrMessage())) {
                return  ResponseUtils.error(otherException.getErrCode(),"无退款权限，请联系客服申请开通");
            }
            return ResponseUtils.error(otherException.getErrCode(),otherException.getErrMessage());
        }
        /**
         * @see  BaseException
         */
        if(throwable instanceof BaseException){
            BaseException baseException= (BaseException) throwable;
            return ResponseUtils.error(baseException.getErrCode(),baseException.getErrMessage());
        }
        /**
         * @see  BaseException
         */
        if(throwable instanceof BaseException){
            BaseException baseException= (BaseException) throwable;
            return ResponseUtils.error(baseException.getErrCode(),baseException.getErrMessage());
        }
        /**
         * 参数校验
         */
        if(throwable instanceof MethodArgumentNotValidException){
            MethodArgumentNotValidException methodArgumentNotValidException= (MethodArgumentNotValidException) throwable;
            BindingResult bindingResult= methodArgumentNotValidException.getBindingResult();
            // Only the first binding error's default message is returned, as in
            // BaseController.releaseError; the remaining errors are discarded.
            return ResponseUtils.error("-1",bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        if(throwable instanceof BindException){
            BindException bindException= (BindException) throwable;
            BindingResult bindingResult= bindException.getBindingResult();
            return ResponseUtils.error("-1",bindingResult.getAllErrors().get(0).getDefaultMessage());
        }

        /**
         * 缺少参数
         */
        if(throwable instanceof MissingServletRequestParameterException){
            MissingServletRequestParameterException missingParameterException= (MissingServletRequestParameterException) throwable;
            // For example, a missing parameter named pageNo yields "参数缺失：pageNo".
            return ResponseUtils.error("-1","参数缺失："+missingParameterException.getParameterName());
        }

        if(throwable instanceof IllegalArgumentException){
            return ResponseUtils.error("-1",throwable.getMessage());
        }
        /**
         * 系统异常
         */
        log.error("未处理的异常情况",throwable);
        // This local msg shadows the field msg of the same name.
        String msg=throwable.getMessage();
        // With maxLength 50, a 50-character message is returned unchanged, while a 51-character
        // message or a null one gets the generic server-error text.
        if(msg == null || msg.length()>this.maxLength){
            return ResponseUtils.error("-1","服务端发生错误！");
        }else {
            return ResponseUtils.error("-1",throwable.getMessage());
        }
    }


}
