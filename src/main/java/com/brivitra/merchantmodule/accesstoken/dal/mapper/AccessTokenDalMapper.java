/*
 * MyBatis mapper declaring two lookups: authorize-token rows matched against an example bound as
 * authorizeTokenCommand, and merchant details fetched by openid.
 */
package com.brivitra.merchantmodule.accesstoken.dal.mapper;

import com.brivitra.merchantmodule.accesstoken.application.command.AuthorizeTokenCommand;
import com.brivitra.merchantmodule.accesstoken.query.dto.MerchantInformationDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AccessTokenDalMapper {
    List<AuthorizeTokenCommand> findaAuthorizeToken(@Param("authorizeTokenCommand") AuthorizeTokenCommand authorizeTokenCommand);

    /**
     *  根据openid获取信息
     * */
    MerchantInformationDTO findDetails(@Param("openid") String openid);
}
