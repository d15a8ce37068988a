/*
 * Manages a merchant's WeChat official-account custom menu as a two-level tree, where pId 0 marks
 * a top-level entry and each sub-menu stores its parent's id. saveButton writes the draft tree
 * into the repository. submit saves it, rewrites card button types into view links and posts the
 * JSON to the menu create endpoint. deleteMenu removes a menu and, for a top-level entry, its
 * children first. checkPublic, backed by the menu service, runs before every save and submit and
 * supplies the access token used for posting.
 */
package com.brivitra.merchantmodule.wxPublic.application;

import com.alibaba.fastjson.JSON;
import com.brivitra.merchantmodule.domain.wxPublicMenu.model.WxPublicMenu;
import com.brivitra.merchantmodule.domain.wxPublicMenu.model.WxPublicMenuId;
import com.brivitra.merchantmodule.domain.wxPublicMenu.model.WxPublicMenuRepository;
import com.brivitra.domain.wxPublicMenu.service.WxPublicMenuService;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception.WxPublicHttpException;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception.WxPublicIsMenuNoException;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception.WxPublicNoException;
import com.brivitra.merchantmodule.wxPublic.application.command.DeleteMenuCommand;
import com.brivitra.merchantmodule.wxPublic.application.command.SavePublicMenuCommand;
import com.brivitra.merchantmodule.wxPublic.query.WxPublicMenuQuery;
import com.brivitra.partner.platform.model.InWXPublicMenu;
import com.brivinia.merchant.common.HttpService;
import lombok.extern.slf4j.Slf4j;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class WxPublicMenuApplocation {
    @Autowired
    private WxPublicMenuRepository wxPublicMenuRepository;
    @Autowired
    private WxPublicMenuQuery wxPublicMenuQuery;

    @Autowired
    private WxPublicMenuService wxPublicMenuService;

    /**
     * Endpoint prefix ending in access_token=, to which submitButton appends the token; unlike the
     * other properties it has no default, so the placeholder must resolve when the bean is
     * created.
     */
    @Value("${wx.api.domain}/cgi-bin/menu/create?access_token=")

    private String submitDiyButton;

    @Value("${wx.public.auth.token:}")
    private String token;
    @Value("${wx.public.encoding.aeskey:}")
    private String  encodingAesKey;
    @Value("${wx.public.appId:}")
    private String appId;
    @Value("${wx.public.auth.callback:}")
    private String redirect_uri;
    @Value("${wx.cardURL:}")
    private String cardURL;
    @Value("${wx.card.shelvesUrl:}")
    private String shelvesUrl;

    /**
     * 保存草稿
     * @param saveWxPublic
     */
    public void saveButton(SavePublicMenuCommand saveWxPublic) {

        //校验商户是否授权这个微信公众号
        checkPublic(saveWxPublic.getId(),saveWxPublic.getMerchantId());

        //更新、保存菜单
        for (SavePublicMenuCommand.publicMainDiy button :saveWxPublic.getButtons()) {

            // A non-null id means the row already exists and is updated in place rather than
            // inserted.
            if(button.getId() != null){
                Long menuId = button.getId().longValue();
                //修改二级、父级菜单
                if(button.getSub_button() != null && button.getSub_button().size() != 0){
                    // A parent row is rewritten with pId 0, the account id and its name only,
                    // since type and link belong to its children.
                    WxPublicMenu wxPublicMenu = wxPublicMenuRepository.fromId(new WxPublicMenuId(menuId));
                    if(wxPublicMenu == null){
                        throw new WxPublicNoException();
                    }else{
                        wxPublicMenu.editWxPublicMenu(new WxPublicMenuId(0L),
                                new WxPublicUserInfoId(saveWxPublic.getId()),
                                button.getName());
                        wxPublicMenuRepository.update(wxPublicMenu);

                    }
                    for (SavePublicMenuCommand.publicSubDiy subButton :button.getSub_button()){
                        // Children with an id are updated under parent menuId and children without
                        // one are inserted, so one request can mix edits and additions.
                        if(subButton.getId() != null){
                            Long subMenuId = subButton.getId().longValue();
                            WxPublicMenu wxPublicSubMenu = wxPublicMenuRepository.fromId(new WxPublicMenuId(subMenuId));
                            if(wxPublicSubMenu == null){
                                throw new WxPublicNoException();
                            }else{
                                // The stored link is url when it is non-null and non-empty,
                                // otherwise media_id; for example url "" with media_id "M1" stores
                                // "M1".
                                wxPublicSubMenu.editWxPublicAllMenu(new WxPublicMenuId(menuId),
                                        new WxPublicUserInfoId(saveWxPublic.getId()),
                                        subButton.getType(),
                                        subButton.getName(),
                                        (subButton.getUrl() != null && !"".equals(subButton.getUrl()))?subButton.getUrl():subButton.getMedia_id());
                                // Re-sets the id after the edit so update targets row subMenuId.
                                wxPublicSubMenu.setId(new WxPublicMenuId(subMenuId));
                                wxPublicMenuRepository.update(wxPublicSubMenu);
                            }
                        }else{
                            //新建二级菜单
                            WxPublicMenu wxPublicSubMenu = new WxPublicMenu(new WxPublicMenuId(menuId),
                                    new WxPublicUserInfoId(saveWxPublic.getId()),
                                    subButton.getType(),
                                    subButton.getName(),
                                    (subButton.getUrl() != null && !"".equals(subButton.getUrl()))?subButton.getUrl():subButton.getMedia_id());
                            wxPublicMenuRepository.save(wxPublicSubMenu);

                        }

                    }

                }else{
                    //更新一级菜单
                    WxPublicMenu wxPublicMenu = wxPublicMenuRepository.fromId(new WxPublicMenuId(menuId));

                    // A missing row aborts with WxPublicNoException, but buttons handled earlier
                    // in the loop have already been written by then.
                    if(wxPublicMenu == null){
                        throw new WxPublicNoException();
                    }else{
                        wxPublicMenu.editWxPublicAllMenu(new WxPublicMenuId(0L),
                                new WxPublicUserInfoId(saveWxPublic.getId()),
                                button.getType(),
                                button.getName(),
                                (button.getUrl() != null && !"".equals(button.getUrl()))?button.getUrl():button.getMedia_id());
                        wxPublicMenuRepository.update(wxPublicMenu);

                    }

                }

            }else{
                if(button.getSub_button() != null && button.getSub_button().size() != 0){
                    //保存父级菜单
                    WxPublicMenu wxPublicMenu = new WxPublicMenu(new WxPublicMenuId(0L),
                            new WxPublicUserInfoId(saveWxPublic.getId()),
                            button.getName());
                    wxPublicMenuRepository.save(wxPublicMenu);

                    for (SavePublicMenuCommand.publicSubDiy subButton : button.getSub_button() ){
                        //保存二级菜单
                        WxPublicMenu wxPublicAllMenu = new WxPublicMenu(new WxPublicMenuId(wxPublicMenu.getId().getId()),
                                new WxPublicUserInfoId(saveWxPublic.getId()),
                                subButton.getType(),
                                subButton.getName(),
                                ((subButton.getUrl() != null && !"".equals(subButton.getUrl()))?subButton.getUrl():subButton.getMedia_id()));
                        wxPublicMenuRepository.save(wxPublicAllMenu);
                    }

                }else{
                    //保存一级菜单
                    WxPublicMenu wxPublicAllMenu = new WxPublicMenu(new WxPublicMenuId(0L),
                            new WxPublicUserInfoId(saveWxPublic.getId()),
                            button.getType(),
                            button.getName(),
                            ((button.getUrl() != null && !"".equals(button.getUrl()))?button.getUrl():button.getMedia_id()));
                    wxPublicMenuRepository.save(wxPublicAllMenu);
                }
            }

        }
    }

    /**
     * 菜单提交
     * @param submitPublicMenu
     * @throws Exception
     */
    public void submit(SavePublicMenuCommand submitPublicMenu) throws Exception {

        //校验商户是否授权这个微信公众号
        String   token = checkPublic(submitPublicMenu.getId(),submitPublicMenu.getMerchantId());

        //保存
        saveButton(submitPublicMenu);
        for (SavePublicMenuCommand.publicMainDiy button :submitPublicMenu.getButtons()) {
            // Ids are cleared so the posted JSON leaves them out, since fastjson skips null fields
            // by default.
            button.setId(null);
            // Card types are rewritten only on leaf buttons; a parent with children keeps its own
            // fields apart from the cleared id.
            if(button.getSub_button() == null || button.getSub_button().size() == 0){

                // cardShelves and cardUrl become view links by prefixing the configured URL, e.g.
                // prefix P and url 42 give url P42; after one match the type is view, so the
                // second check cannot also fire.
                if(button.getType().equals("cardShelves")){
                    button.setType("view");
                    button.setUrl(shelvesUrl + button.getUrl());
                }
                if(button.getType().equals("cardUrl")){
                    button.setType("view");
                    button.setUrl(cardURL + button.getUrl());
                }
            }

            if(button.getSub_button() != null && button.getSub_button().size() != 0){
                for (SavePublicMenuCommand.publicSubDiy subButton :button.getSub_button()){
                    subButton.setId(null);
                    // Same rewrite for sub-buttons, checked in the opposite order with the same
                    // result.
                    if(subButton.getType().equals("cardUrl")){
                        subButton.setType("view");
                        subButton.setUrl(cardURL + subButton.getUrl());
                    }
                    if(subButton.getType().equals("cardShelves")){
                        subButton.setType("view");
                        subButton.setUrl(shelvesUrl + subButton.getUrl());
                    }

                }
            }

        }

        // The body takes the form {"button":[...]}, wrapping the rewritten button list.
        Map<String,Object> map = new HashMap<>();
        map.put("button" , submitPublicMenu.getButtons());
        String b = JSON.toJSONString(map);
        log.info("菜单数据+++++++++++++++"+b);

        //调用接口生成菜单
        submitButton(b,token);

    }

    /**
     * 提交微信公众号菜单
     * @param buttons
     * @param token
     */
    public void submitButton( String buttons , String token) throws Exception {

        // Posts the JSON with the token appended to the query string, then reads errmsg from the
        // JSON reply.
        String result = HttpService.sendPost(submitDiyButton + token, buttons);
        log.info("新建菜单返回数据++++++++++++" + result);
        Map map = JSON.parseObject(result, Map.class);

        // Every outcome ends in WxPublicHttpException: errmsg "ok" gives the message 发布成功 and
        // anything else carries WeChat's errmsg text, so callers learn the result from the
        // exception message.
        if("ok".equals(map.get("errmsg"))){
            throw new WxPublicHttpException("发布成功");
        }else{
            throw new WxPublicHttpException(map.get("errmsg").toString());
        }

    }

    /**
     * 删除菜单
     * @param delWxPublicMenu
     */
    public void deleteMenu(DeleteMenuCommand delWxPublicMenu) {
        //校验是否存在该菜单
        WxPublicMenu menu = wxPublicMenuRepository.fromId(new WxPublicMenuId(delWxPublicMenu.getId()));
        // pId 0 marks a top-level menu; any other value is a child, which is deleted alone.
        if(menu != null){
            //删除父级菜单和二级菜单
            if(menu.getPId().getId() != 0L){
                //删除二级菜单
                wxPublicMenuRepository.delete(new WxPublicMenuId(delWxPublicMenu.getId()));
            }else{
                //删除父级菜单下的二级菜单
                List<InWXPublicMenu> inWXPublicMenus = wxPublicMenuQuery.selectAllMenuByPid(delWxPublicMenu.getId());
                for (InWXPublicMenu publicMenu : inWXPublicMenus) {
                    wxPublicMenuRepository.delete(new WxPublicMenuId(publicMenu.getId()));
                }
                //删除父级菜单
                wxPublicMenuRepository.delete(new WxPublicMenuId(delWxPublicMenu.getId()));
            }
        }else{
            // An id with no stored row raises WxPublicIsMenuNoException instead of being ignored.
            throw new WxPublicIsMenuNoException();
        }
    }

    /*公用方法
    查询商户关联的微信公众号
    查询token，以及校验是否过期和授权*/
    private String checkPublic(Long id, Long merchantId) {
        return wxPublicMenuService.checkPublic(id,merchantId);
    }

}
