/*
 * Offers an unauthenticated GET health probe that asks DetectingSysService for the current date
 * and reports whether that worked.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.service.DetectingSysService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/detecing")
public class DetecingSysController extends BaseController {

    @Autowired
    private DetectingSysService detectingSysService;

    @GetMapping(value = "/checkJdbc", produces = "application/json")
    @ResponseBody
    public Response cheakJDBC() {

        // The boolean result becomes the success flag directly; only a false result adds the
        // connection-failure message, and no err_code is set.
        boolean isOk = detectingSysService.getNowDate();
        Response response = new Response(isOk);
        if (!isOk) {
            response.setErr_msg("数据连接失败.");
        }
        return response;
    }
}
