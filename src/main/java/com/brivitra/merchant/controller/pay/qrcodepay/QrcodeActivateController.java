/*
 * Exposes a JSON endpoint that activates a merchant's QR code. The validated request is copied
 * into an activation command and handed to the application service, and a success response is
 * returned once that call completes without throwing.
 */
package com.brivitra.merchant.controller.pay.qrcodepay;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.request.pay.qrcodepay.QrcodeActivateRequest;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchantmodule.product.application.QrcodeUnactivatedApplication;
import com.brivitra.merchantmodule.product.application.command.QrcodeActivateCommand;

import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description: 激活二维码
 */
@Controller
@RequestMapping("/qrcode")
public class QrcodeActivateController extends BaseController {

    @Autowired
    private QrcodeUnactivatedApplication qrcodeUnactivatedApplication;

    /**
     * @Title: 激活二维码
     * @Description: 激活商编的二维码
     */
    @RequestMapping(value = "/activate", produces = "application/json")
    @ResponseBody
    public Response activate(@RequestBody @Valid QrcodeActivateRequest request, BindingResult result) throws Exception {
        // Passes the binding result to the inherited check before anything else, so the validation
        // outcome is handled before any command is built.
        releaseError(result);
        QrcodeActivateCommand command = new QrcodeActivateCommand();
        // Spring copies only properties that have the same name and a compatible type on both
        // objects; a field named differently on the command is left unset.
        BeanUtils.copyProperties(request, command);
        qrcodeUnactivatedApplication.activate(command);
        // Reached only if activation did not throw; failures propagate out of the method rather
        // than becoming a false response.
        return new Response(true);
    }
}
