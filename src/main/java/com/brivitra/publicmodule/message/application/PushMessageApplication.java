/*
 * Sends and checks the SMS code of a password-recovery session stored in the HTTP session under a
 * key the caller gives. getCode checks the attempt limit, queues the code through
 * RedisSMSInterface and keeps it on the session object; isCode compares the entered code, counting
 * each miss and marking the session verified on a match. Both write the object back with
 * setAttribute after changing it.
 */
package com.brivitra.publicmodule.message.application;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.ForgotPassword;
import com.brivitra.publicmodule.message.RedisSMSInterface;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import javax.servlet.http.HttpSession;

/**
 * 找回密码的短信验证码：发送与校验
 */
@Service
public class PushMessageApplication {

    /**
     * 验证码短信标志
     */
    private static final int SMS_CODE = 3;

    @Autowired
    private RedisSMSInterface redisSMSInterface;

    /**
     * 给找回密码会话中的手机号发送验证码，验证码存入会话
     */
    public void getCode(HttpSession httpSession, String sessionKey, ForgotPassword forgotPassword) {
        if (forgotPassword == null || forgotPassword.getPhoneNumber() == null) {
            throw new BaseException("080000", "请先输入账号");
        }
        // Refuses a new code once the counter is over its limit; sending itself does not raise the
        // counter.
        forgotPassword.checkForgotPassword();
        String code = RandomDigital.getCode();
        redisSMSInterface.pushRongLianSMS(forgotPassword.getPhoneNumber(), SMS_CODE, new CodeMsg(code), code);
        forgotPassword.setCode(code);
        httpSession.setAttribute(sessionKey, forgotPassword);
    }

    /**
     * 校验填写的验证码与会话中的是否一致
     */
    public void isCode(HttpSession httpSession, String code, String sessionKey) {
        ForgotPassword forgotPassword = (ForgotPassword) httpSession.getAttribute(sessionKey);
        if (forgotPassword != null) {
            forgotPassword.checkForgotPassword();
        }
        // A missing session, a code never sent and a mismatch all fail the same way; the
        // comparison is exact, with no trimming.
        if (forgotPassword == null || forgotPassword.getCode() == null || !forgotPassword.getCode().equals(code)) {
            if (forgotPassword != null) {
                forgotPassword.addCount();
                httpSession.setAttribute(sessionKey, forgotPassword);
            }
            throw new BaseException("080000", "验证码错误");
        }
        forgotPassword.setVerified(true);
        httpSession.setAttribute(sessionKey, forgotPassword);
    }
}
