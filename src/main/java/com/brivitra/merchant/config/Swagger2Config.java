/*
 * Publishes Swagger 2 documentation for the controllers under com.brivitra.merchant.controller,
 * grouped and titled by the application name. The docket is switched off under the prod profile,
 * which is also the default when no profile is active. Every GET, POST, PUT and DELETE operation
 * lists the same four error responses in place of springfox's defaults.
 */
package com.brivitra.merchant.config;

import com.brivinia.customer.product.start.SpringProfile;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.RequestMethod;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.builders.ResponseMessageBuilder;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.ResponseMessage;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableSwagger2
@Configuration
public class Swagger2Config {

    @Value(value = "${spring.application.name}")
    public String appName;

    /**
     * SpringProfile.valueOf needs the whole value to match a constant name exactly, so a value
     * such as dev,test or an unknown name throws and the docket bean is not created.
     */
    @Value(value = "${spring.profiles.active:prod}")
    public String active;

    @Bean
    public Docket createRestApi() {
        // With an appName of order, the group shows as com.brivitra.order. responseMessageList()
        // is called four times, but because this is a proxied configuration class, each call
        // yields the same bean list.
        return new Docket(DocumentationType.SWAGGER_2)
                .groupName("com.brivitra." + appName)
                .enable(!SpringProfile.prod.equals(SpringProfile.valueOf(active)))
                .useDefaultResponseMessages(false)
                .globalResponseMessage(RequestMethod.GET, responseMessageList())
                .globalResponseMessage(RequestMethod.POST,responseMessageList())
                .globalResponseMessage(RequestMethod.PUT,responseMessageList())
                .globalResponseMessage(RequestMethod.DELETE,responseMessageList()).enableUrlTemplating(true)
                .apiInfo(apiInfo())
                .select()
                .apis(RequestHandlerSelectors.basePackage("com.brivitra.merchant.controller"))
                .paths(PathSelectors.any())
                .build();
    }
    @Bean
    public ApiInfo apiInfo() {
        return new ApiInfoBuilder()
                .title(appName+"接口文档")
                .version("1.0")
                .build();
    }

    @Bean
    public List<ResponseMessage> responseMessageList() {
        ResponseMessage m500 = new ResponseMessageBuilder().code(500).message("服务器开小差了").build();
        ResponseMessage m400 = new ResponseMessageBuilder().code(400).message("您的请求有误,is bad request!").build();
        ResponseMessage m403 = new ResponseMessageBuilder().code(403).message("您无权限访问").build();
        ResponseMessage m404 = new ResponseMessageBuilder().code(404).message("您请求的资源不存在").build();
        // Arrays.asList gives a fixed-size list, so adding to it later throws.
        return Arrays.asList(m400,m403,m404,m500);
    }
}
