/*
 * Application entry for WeChat material management: refreshNews copies the command into a
 * RefreshNews model and passes it to the material service, letting any exception it throws
 * propagate.
 */
package com.brivitra.merchantmodule.wxPublic.application;

import com.brivitra.domain.wxPublicMaterial.service.WxPublicMaterialService;
import com.brivitra.domain.wxPublicMaterial.service.model.RefreshNews;
import com.brivitra.merchantmodule.wxPublic.application.command.RefreshNewsCommand;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @desc 素材管理
 */
@Component
public class WxPublicMaterialApplocation {

    @Autowired
    private WxPublicMaterialService wxPublicMaterialService;

    /**
     * 图文素材的更新
     * @param refreshNewsCommand
     * @throws Exception
     */
    public void refreshNews(RefreshNewsCommand refreshNewsCommand) throws Exception {

        RefreshNews refreshNews = new RefreshNews();
        // Only properties whose names and types match between command and model are copied; the
        // rest keep their defaults.
        BeanUtils.copyProperties(refreshNewsCommand,refreshNews);
        wxPublicMaterialService.refreshNews(refreshNews);
    }
}
