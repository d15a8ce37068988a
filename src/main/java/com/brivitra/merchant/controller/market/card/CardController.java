/*
 * Exposes the merchant back office's discount-card endpoints under /card: creating and submitting
 * cards, editing stock and details, deleting, looking up and cancelling redeemed codes, paged
 * listings, shelf grouping and statistics, plus two views and one JSON call for receiving a card.
 * Each handler copies the incoming request into a command or condition object and stamps it with
 * the session's user id, and sometimes the merchant id. It then hands that object to
 * CardApplication for changes or to CardQuery for reads and wraps the result in a Response. Most
 * handlers need login and a permission code, checkAuthorization and checkShelves need login only,
 * and pullDownCard, shelves and cardHtmlSign carry neither annotation.
 */
package com.brivitra.merchant.controller.market.card;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.PageUtils;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.request.market.card.CardCreateRequest;
import com.brivitra.merchant.request.market.card.CardListRequest;
import com.brivitra.merchant.request.market.card.EditQuantityRequest;
import com.brivitra.merchant.request.market.card.SaveCodeShelcesRequest;
import com.brivitra.merchant.request.market.card.UpdateCardRequest;
import com.brivitra.merchant.request.market.card.UseCardListRequest;
import com.brivitra.merchant.request.market.card.UseCardRequest;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.response.market.card.CardHtmlSignaReponse;
import com.brivitra.merchant.response.market.card.CardListReponse;
import com.brivitra.merchantmodule.card.application.CardApplication;
import com.brivitra.merchantmodule.card.application.DiscountCardShelvesApplication;
import com.brivitra.merchantmodule.card.application.command.CardPutCommand;
import com.brivitra.merchantmodule.card.application.command.CreateCardCommand;
import com.brivitra.merchantmodule.card.application.command.DeleteCardCommand;
import com.brivitra.merchantmodule.card.application.command.EditCardCommand;
import com.brivitra.merchantmodule.card.application.command.EditQuantityCommand;
import com.brivitra.merchantmodule.card.application.command.SaveCodeShelcesCommand;
import com.brivitra.merchantmodule.card.application.command.UseCardCommand;
import com.brivitra.merchantmodule.card.query.CardQuery;
import com.brivitra.merchantmodule.card.query.condition.CardListCondition;
import com.brivitra.merchantmodule.card.query.condition.CardShelvesCondition;
import com.brivitra.merchantmodule.card.query.condition.CardStatisticalCondition;
import com.brivitra.merchantmodule.card.query.condition.CardUseInfoCondition;
import com.brivitra.merchantmodule.card.query.condition.ConfigCondition;
import com.brivitra.merchantmodule.card.query.condition.PublicReceiveCardCondition;
import com.brivitra.merchantmodule.card.query.condition.UseCardListCondition;
import com.brivitra.merchantmodule.card.query.dto.CardListDTO;
import com.brivitra.merchantmodule.card.query.dto.CardShelvesDTO;
import com.brivitra.merchantmodule.card.query.dto.CardShelvesListDTO;
import com.brivitra.merchantmodule.card.query.dto.CardShowInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardSignInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardStatisticalInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardUseInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.ConfigCardDTO;
import com.brivitra.merchantmodule.card.query.dto.PublicReceiveCardDTO;
import com.brivitra.merchantmodule.card.query.dto.UseCardListDTO;
import com.brivitra.commons.page.PagingResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p> 卡券营销  </p>
 */
@RestController
@RequestMapping("/card")
public class CardController extends BaseController {

    /**
     * Written to only by pullDownCard, shelves and cardHtmlSign, which log each receive-card and
     * shelf page step and the serialized signature parameters.
     */
    private static final Logger log = LoggerFactory.getLogger(CardController.class);

    /**
     * Receives every card-changing command in this controller (create, submit, quantity, delete,
     * code use, refresh, edit); shelf grouping saves go to discountCardShelvesApplication instead.
     */
    @Autowired
    private CardApplication cardApplication;

    /**
     * Backs every read endpoint, and also the two check endpoints, where only whether the call
     * returns or throws matters.
     */
    @Autowired
    private CardQuery cardQuery;

    /**
     * Used only by saveCode to store the shelf announcement, background image and selected card.
     */
    @Autowired
    private DiscountCardShelvesApplication discountCardShelvesApplication;

    /** 核对微信授权码路劲 */
    @Value("${wx.cardURL:}")
    private String cardURL;
    /** 核对微信授权码路劲 */
    @Value("${wx.card.signURL:}")
    private String cardSignURL;



    /**
     * 添加卡券接口----并向微信申请上架
     * @param request
     * @param cardCreateRequest
     * @param result
     * @return
     */
    @RequestMapping(
            value = "/create-submit",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23001")
    public Response createAndSubmit(HttpSession request, @RequestBody @Valid CardCreateRequest cardCreateRequest,BindingResult result) throws Exception {
        // The binding result is handed to the inherited releaseError before anything is copied, so
        // whatever it does with validation errors happens before the application layer is reached.
        releaseError(result);
        CreateCardCommand createCardCommand = new CreateCardCommand();
        // Spring copies properties that match by name and type; the ids are set afterwards, so the
        // session values win over any same-named request property.
        BeanUtils.copyProperties(cardCreateRequest,createCardCommand);
        createCardCommand.setMerchantUserId(getUserId(request));
        // Unlike create, this command also carries the merchant id, which createCardAndPut
        // receives together with the card fields and the user id.
        createCardCommand.setMerchantId(getMerchantId(request));
        cardApplication.createCardAndPut(createCardCommand);
        return ResponseUtils.success();
    }
    /**
     * 创建卡券接口（微信创建卡券）
     * @param request
     * @param cardCreateRequest
     * @param result
     * @return
     */
    @RequestMapping(
            value = "/create",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23002")
    public Response create(HttpSession request, @RequestBody @Valid CardCreateRequest cardCreateRequest,BindingResult result) throws Exception {
        // Same validation step as createAndSubmit; it must stay ahead of the copy and the
        // application call.
        releaseError(result);
        CreateCardCommand createCardCommand = new CreateCardCommand();
        BeanUtils.copyProperties(cardCreateRequest,createCardCommand);
        // Only the merchant user id is stamped here; createCard receives no merchant id from this
        // handler.
        createCardCommand.setMerchantUserId(getUserId(request));
        cardApplication.createCard(createCardCommand);
        return ResponseUtils.success();
    }

    /**
     * 添加数量接口
     * @param request
     * @param editQuantityRequest
     * @return
     */
    @RequestMapping(
            value = "/add-quantity",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23003")
    public Response addQuantity(HttpSession request, EditQuantityRequest editQuantityRequest) throws Exception {
        // The request is bound from plain request parameters rather than a JSON body and has no
        // @Valid, so no validation runs in this handler.
        EditQuantityCommand editQuantityCommand = new EditQuantityCommand();
        BeanUtils.copyProperties(editQuantityRequest,editQuantityCommand);
        // Setting the user id after the copy keeps any request-supplied value from reaching
        // editQuantity.
        editQuantityCommand.setMerchantUserId(getUserId(request));
        cardApplication.editQuantity(editQuantityCommand);
        return ResponseUtils.success();
    }

    /**
     * 删除卡券接口
     * @param request
     * @param codeId
     * @return
     */
    @RequestMapping(
            value = "/delete",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23004")
    public Response deleteCard(HttpSession request, Long codeId) throws Exception {
        // The client's codeId parameter becomes the command's cardId.
        DeleteCardCommand deleteCardCommand = new DeleteCardCommand();
        deleteCardCommand.setCardId(codeId);
        deleteCardCommand.setMerchantUserId(getUserId(request));
        cardApplication.deleteCard(deleteCardCommand);
        return ResponseUtils.success();
    }

    /**
     * 查询卡券接口
     * @param request
     * @param code 卡券code
     * @return
     */
    @RequestMapping(
            value = "/search-card",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23005")
    public Response searchCard(HttpSession request, String code) throws Exception {
        CardUseInfoCondition cardUseInfoCondition = new CardUseInfoCondition();
        cardUseInfoCondition.setCode(code);
        cardUseInfoCondition.setMerchantUserId(getUserId(request));
        // The lookup is keyed by the code string plus the session user id, and the DTO is returned
        // as is.
        CardUseInfoDTO cardUseInfoDTO = cardQuery.cardUseInfo(cardUseInfoCondition);
        return ResponseUtils.success(cardUseInfoDTO);
    }

    /**
     * 取消核销 微信卡券接口
     * @param request
     * @param useCardRequest
     * @return
     */
    @RequestMapping(
            value = "/cancel-card",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23006")
    public Response cancelCode(HttpSession request, UseCardRequest useCardRequest) throws Exception {
        // Only code and note are taken from the request, each copied by hand, so any other request
        // field never reaches the command.
        UseCardCommand useCardCommand = new UseCardCommand();
        useCardCommand.setCode(useCardRequest.getCode());
        useCardCommand.setMerchantUserId(getUserId(request));
        useCardCommand.setNote(useCardRequest.getNote());
        // The built command goes to useCode; this handler does no further work on the result.
        cardApplication.useCode(useCardCommand);
        return ResponseUtils.success();
    }

    /**
     * 卡券详情接口
     * @param request
     * @return
     */
    @RequestMapping(
            value = "/info",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23007")
    public Response info(HttpSession request, Long codeId) throws Exception {
        // The lookup uses codeId alone; the session is not read by this handler.
        CardShowInfoDTO cardShowInfoDTO = cardQuery.showInfo(codeId);
        return ResponseUtils.success(cardShowInfoDTO);
    }

    /**
     * 刷新卡券库存
     * @param request
     * @return
     */
    @RequestMapping(
            value = "/refresh-code",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23008")
    public Response refreshCode(HttpSession request) throws Exception {
        // Takes only the session user id; which cards are refreshed is decided by refreshCode.
        cardApplication.refreshCode(getUserId(request));
        return ResponseUtils.success();
    }

    /**
     * 编辑卡券信息接口
     * @param request
     * @param updateCardRequest
     * @param result
     * @return
     */
    @RequestMapping(
            value = "/update-code",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23009")
    public Response updateCard(HttpSession request, @Valid @RequestBody UpdateCardRequest updateCardRequest,BindingResult result) throws Exception{
        releaseError(result);
        EditCardCommand editCardCommand = new EditCardCommand();
        // Copy first, then overwrite the user id, as in the create handlers.
        BeanUtils.copyProperties(updateCardRequest,editCardCommand);
        editCardCommand.setMerchantUserId(getUserId(request));
        cardApplication.editCardCommand(editCardCommand);
        return ResponseUtils.success();
    }

    /**
     * 搜索卡券接口
     * @param request
     * @param cardListRequest
     * @return
     */
    @RequestMapping(
            value = "/search",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23010")
    public Response search(HttpSession request,@RequestBody CardListRequest cardListRequest) throws Exception {
        CardListCondition cardListCondition = new CardListCondition();
        // Paging is copied before the general property copy, so copyProperties can overwrite any
        // paging property whose name matches one on the request.
        PageUtils.copyPage(cardListCondition, cardListRequest.getPage());
        BeanUtils.copyProperties(cardListRequest,cardListCondition);
        cardListCondition.setMerchantUserId(getUserId(request));
        // Items from this page are converted row by row below; the paging result itself is passed
        // on to successPage unchanged.
        PagingResult<CardListDTO> pagingResult = cardQuery.cardList(cardListCondition);
        List<CardListDTO> cardListDTO = pagingResult.getItems();
        List<CardListReponse> cardListReponseArrayList = new ArrayList<>();
        // A null or empty page leaves the response list empty, and successPage is still called
        // with the paging result.
        if (cardListDTO != null && cardListDTO.size() > 0) {
            for (CardListDTO cardListDTOs : cardListDTO) {
                // An empty string means no date; the checks further down skip formatting for it,
                // so that field stays unset on the response.
                String beginTime = "";
                String endTim = "";
                CardListReponse cardListReponse = new CardListReponse();
                cardListReponse.setCardLogo(cardListDTOs.getCardLogo());
                cardListReponse.setDescription(cardListDTOs.getDescription());
                cardListReponse.setCodeType(cardListDTOs.getCodeType());
                cardListReponse.setDiscountCardId(cardListDTOs.getDiscountCardId());
                cardListReponse.setTitle(cardListDTOs.getTitle());
                cardListReponse.setStatus(cardListDTOs.getStatus());
                cardListReponse.setTotalQuantity(cardListDTOs.getQuantity());
                cardListReponse.setQuantity(cardListDTOs.getQuantity());
                cardListReponse.setVerifyCnt(cardListDTOs.getVerifyCnt());
                cardListReponse.setQrcodeUrl(cardListDTOs.getQrcodeUrl());
                // dateInfo is parsed as a JSON object whose type field chooses between a fixed
                // date range and a term counted in days.
                JSONObject jsonObject = JSONObject.fromObject(cardListDTOs.getDateInfo());
                // Any type other than DATE_TYPE_FIX_TERM, including a missing one, takes this
                // branch; absent timestamps fall back to the empty string.
                if (String.valueOf(jsonObject.get("type")) != null && !"DATE_TYPE_FIX_TERM".equals(String.valueOf(jsonObject.get("type")))){
                    beginTime = String.valueOf(jsonObject.get("begin_timestamp") == null ? "" : jsonObject.get("begin_timestamp"));
                    endTim = String.valueOf(jsonObject.get("end_timestamp") == null ? "" : jsonObject.get("end_timestamp"));
                    cardListReponse.setDateInfoType(jsonObject.getString("type"));
                }else if(String.valueOf(jsonObject.get("type")) != null && "DATE_TYPE_FIX_TERM".equals(String.valueOf(jsonObject.get("type")))){
                    cardListReponse.setDateInfoType(jsonObject.getString("type"));
                    // getString throws when the key is missing, and Integer.valueOf throws for
                    // non-numeric text, so a malformed fixed-term record fails the whole search.
                    String fixedTerm = jsonObject.getString("fixed_term");
                    cardListReponse.setFixedTerm(Integer.valueOf(fixedTerm));
                    String fixedBeginTerm = jsonObject.getString("fixed_begin_term");
                    cardListReponse.setFixedBeginTerm(Integer.valueOf(fixedBeginTerm));
                    endTim = String.valueOf(jsonObject.get("end_timestamp") == null ? "" : jsonObject.get("end_timestamp"));
                }

                // Timestamps are in seconds and Date needs milliseconds: a begin_timestamp of 1500
                // becomes 1500000 ms before being formatted as yyyy-MM-dd in the JVM default time
                // zone.
                if (beginTime != null && !"".equals(beginTime)) {
                    Long begin = Long.parseLong(beginTime) * 1000;
                    String beginDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(begin));
                    cardListReponse.setBeginTimestamp(beginDate);
                }
                if (endTim != null && !"".equals(endTim)) {
                    // Same seconds-to-milliseconds conversion as the begin time; Long.parseLong
                    // throws if the stored value is not numeric.
                    Long end = Long.parseLong(endTim) * 1000;
                    String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(end));
                    cardListReponse.setEndTimestamp(endDate);
                }
                cardListReponseArrayList.add(cardListReponse);
            }
        }
        // The converted list is returned under the key wxCardListDto together with the paging
        // result and the request's page.
        return ResponseUtils.successPage(cardListRequest.getPage(), pagingResult, "wxCardListDto",cardListReponseArrayList);
    }

    /**
     * 已取消核销code列表接口
     * @param request
     * @param useCardListRequest
     * @return
     */
    @RequestMapping(
            value = "/cancel-code-list",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23012")
    public Response cancelList(HttpSession request,@RequestBody UseCardListRequest useCardListRequest) throws Exception {
        UseCardListCondition useCardListCondition = new UseCardListCondition();
        // Paging first, then the general copy, matching the order used in search.
        PageUtils.copyPage(useCardListCondition,useCardListRequest.getPage());
        BeanUtils.copyProperties(useCardListRequest,useCardListCondition);
        useCardListCondition.setMerchantUserId(getUserId(request));
        // Unlike search, the items are returned without conversion, under the key cancelListDto.
        PagingResult<UseCardListDTO> pagingResult = cardQuery.useCardList(useCardListCondition);
        return ResponseUtils.successPage(useCardListRequest.getPage(),pagingResult,"cancelListDto",pagingResult.getItems());
    }

    /**
     * 页面从未提交过的卡券，点击提交按钮后提交接口
     * @param request
     * @param codeId
     * @return
     */
    @RequestMapping(
            value = "/submit-code",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23011")
    public Response submitCode(HttpSession request, Long codeId) throws Exception {
        // The client's codeId becomes the command's cardId, and both the user and merchant ids
        // come from the session, as in createAndSubmit.
        CardPutCommand cardPutCommand = new CardPutCommand();
        cardPutCommand.setCardId(codeId);
        cardPutCommand.setMerchantUserId(getUserId(request));
        cardPutCommand.setMerchantId(getMerchantId(request));
        // cardPut is the same kind of put step that createAndSubmit triggers, here applied to a
        // card that already exists.
        cardApplication.cardPut(cardPutCommand);
        return ResponseUtils.success();
    }


    /**
     * 校验商户是否授权微信公众号接口
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping(
            value = "/check-code",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    public Response checkAuthorization(HttpSession request) throws Exception {
        // The query's return value is discarded; the response is success unless merchantUserIdInfo
        // throws.
        cardQuery.merchantUserIdInfo(getUserId(request));
        return ResponseUtils.success();
    }

    /**
     * 精准推送，领取卡券页面
     * @param request
     * @param discountCardId
     * @return
     */
    @RequestMapping(
            value = "/redirect-code"
    )
    public ModelAndView pullDownCard(HttpSession request,Long discountCardId) throws Exception {
        // Without @Login or @ResponseBody, this handler is reachable without a session and renders
        // a view rather than JSON.
        ModelAndView modelAndView = new ModelAndView();

        //通过id获取卡券签名信息
        CardSignInfoDTO cardSignInfoDTO = cardQuery.cardSignInfo(discountCardId);

        // An unknown discountCardId renders the error/error view with a message instead of
        // throwing.
        if (cardSignInfoDTO == null){
            modelAndView.addObject("message","卡券不存在");
            modelAndView.setViewName("error/error");
            log.info("领取卡券：卡券不存在");
            return modelAndView;
        }

        //获取领取卡券js接口参数
        PublicReceiveCardCondition publicReceiveCardCondition = new PublicReceiveCardCondition();
        // The API ticket and discount number stored with the card feed the receive-card signature.
        publicReceiveCardCondition.setApiTicket(cardSignInfoDTO.getApiTicket());
        publicReceiveCardCondition.setDiscountNumber(cardSignInfoDTO.getDiscountNumber());
        PublicReceiveCardDTO publicReceiveCardDTO = cardQuery.publicReceiveCard(publicReceiveCardCondition);
        log.info("领取卡券 publicReceiveCardDTO："+JSON.toJSONString(publicReceiveCardDTO));

        //获取js-config参数
        ConfigCondition configCondition = new ConfigCondition();
        // The page config signature is built from the card's appid and jsapi ticket.
        configCondition.setAppid(cardSignInfoDTO.getAppid());
        configCondition.setJsapiTicket(cardSignInfoDTO.getJsapiTicket());
        // The signed URL is cardURL with the id appended as text, so for id 42 it is cardURL
        // followed by 42.
        configCondition.setUrl(cardURL + discountCardId);
        ConfigCardDTO configCardDTO = cardQuery.config(configCondition);
        log.info("领取卡券 configCardDTO："+JSON.toJSONString(configCardDTO));

        // The view reads the two signature objects under chooseAddCard and configCard.
        modelAndView.addObject("chooseAddCard",publicReceiveCardDTO);
        modelAndView.addObject("configCard",configCardDTO);
        modelAndView.setViewName("redirect-code");
        log.info("跳转页面：领取卡券");
        return modelAndView;
    }

    /**
     * 获取卡卷货架信息
     * @param request
     * @return
     */
    @RequestMapping(
            value = "/code-shelves",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23013")
    public Response shelvesInfo(HttpSession request) throws Exception {
        CardShelvesCondition cardShelvesCondition = new CardShelvesCondition();
        cardShelvesCondition.setMerchantUserId(getUserId(request));
        // Keyed here by the session user id; the public shelves page calls the same query keyed by
        // merchant id instead.
        CardShelvesDTO cardShelvesDTO = cardQuery.ShelvesList(cardShelvesCondition);
        return ResponseUtils.success(cardShelvesDTO);
    }

    /**
     * 获取卡券分组描述
     * @param request
     * @return
     */
    @RequestMapping(
            value = "/code-all-name",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23014")
    public Response cardAllName(HttpSession request) throws Exception {
        // The session user id is passed straight through; the returned list goes back unchanged.
        List<CardShelvesListDTO> cardShelvesListDTOS = cardQuery.cardAllByMerchantId(getUserId(request));
        return ResponseUtils.success(cardShelvesListDTOS);
    }

    /**
     * 保存卡劵分组信息
     * @param request
     * @return
     */
    @RequestMapping(
            value = "/save-code",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23015")
    public Response saveCode(HttpSession request, SaveCodeShelcesRequest saveCodeShelcesRequest) throws Exception {

        // Fields are copied one by one, so only announcement, background image and discount card
        // id reach the command, plus the session user id.
        SaveCodeShelcesCommand saveCodeShelcesCommand = new SaveCodeShelcesCommand();
        saveCodeShelcesCommand.setAnnouncement(saveCodeShelcesRequest.getAnnouncement());
        saveCodeShelcesCommand.setBackgroundImg(saveCodeShelcesRequest.getBackgroundImg());
        saveCodeShelcesCommand.setDiscountCardId(saveCodeShelcesRequest.getDiscountCardId());
        saveCodeShelcesCommand.setMerchantUserId(getUserId(request));
        // This is the only handler that writes through discountCardShelvesApplication rather than
        // cardApplication.
        discountCardShelvesApplication.saveCode(saveCodeShelcesCommand);
        return ResponseUtils.success();
    }

    /**
     * 卡券货架页面
     * @param request
     * @param identifyId
     * @return
     */
    @RequestMapping(
            value = "/shelves"
    )
    public ModelAndView shelves(HttpSession request,Long identifyId) throws Exception{
        // A public view like pullDownCard, needing neither login nor a permission code.
        ModelAndView modelAndView = new ModelAndView();
        // A null or negative id renders the error view; zero passes this check and is queried.
        if (identifyId == null || identifyId < 0){
            log.info("卡券货架：标识id为空");
            modelAndView.addObject("message","卡券货架标识id不能为空");
            modelAndView.setViewName("error/error");
        }else {
            CardShelvesCondition cardShelvesCondition = new CardShelvesCondition();
            // identifyId is used as the merchant id, so anyone with the id can open that
            // merchant's shelf.
            cardShelvesCondition.setMerchantId(identifyId);
            CardShelvesDTO cardShelvesDTO = cardQuery.ShelvesList(cardShelvesCondition);
            // The DTO is serialized to a JSON string for the page, not added as an object.
            modelAndView.addObject("cardShelves",JSON.toJSONString(cardShelvesDTO));
            modelAndView.setViewName("card/card-shelves");
            log.info("跳转页面：卡券货架,标识id为" + identifyId);
        }
        return modelAndView;
    }

    /**
     * 跳转领取卡券页面签名接口
     * @param discountCardId
     * @return
     */
    @RequestMapping(
            value = "/code-sign",
            produces = "application/json"
    )
    @ResponseBody
    public Response cardHtmlSign(Long discountCardId) throws Exception{
        //通过id获取卡券签名信息
        CardSignInfoDTO cardSignInfoDTO = cardQuery.cardSignInfo(discountCardId);
        // A missing card gives error code 100000 in the JSON response, where pullDownCard would
        // render an error view.
        if (cardSignInfoDTO == null){
            return ResponseUtils.error("100000","卡券不存在");
        }
        //获取领取卡券js接口参数
        PublicReceiveCardCondition publicReceiveCardCondition = new PublicReceiveCardCondition();
        // The rest repeats pullDownCard's two signature lookups, with the same cardURL plus id as
        // the signed URL, but returns the results as JSON.
        publicReceiveCardCondition.setApiTicket(cardSignInfoDTO.getApiTicket());
        publicReceiveCardCondition.setDiscountNumber(cardSignInfoDTO.getDiscountNumber());
        PublicReceiveCardDTO publicReceiveCardDTO = cardQuery.publicReceiveCard(publicReceiveCardCondition);
        log.info("领取卡券 chooseAddCard："+JSON.toJSONString(publicReceiveCardDTO));
        //获取js-config参数
        ConfigCondition configCondition = new ConfigCondition();
        configCondition.setAppid(cardSignInfoDTO.getAppid());
        configCondition.setJsapiTicket(cardSignInfoDTO.getJsapiTicket());
        configCondition.setUrl(cardURL + discountCardId);
        ConfigCardDTO configCardDTO = cardQuery.config(configCondition);
        log.info("领取卡券 configCard："+JSON.toJSONString(configCardDTO));
        // The two signature objects are wrapped in one response object, matching the chooseAddCard
        // and configCard names the view uses.
        CardHtmlSignaReponse cardHtmlSignaReponse = new CardHtmlSignaReponse();
        cardHtmlSignaReponse.setChooseAddCard(publicReceiveCardDTO);
        cardHtmlSignaReponse.setConfigCard(configCardDTO);
        return ResponseUtils.success(cardHtmlSignaReponse);
    }

    /**
     * 校验数据库中是否有商户分享货架列表信息接口
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping(
            value = "/check-shelves",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    public Response checkShelves(HttpSession request) throws Exception {
        // As with checkAuthorization, only whether checkShelves throws affects the response.
        cardQuery.checkShelves(getUserId(request));
        return ResponseUtils.success();
    }

    /**
     * 卡券数据统计页面
     * @param request
     * @param time 统计时间
     * @return
     */
    @RequestMapping(
            value = "/statistical-code",
            produces = "application/json"
    )
    @ResponseBody
    @Login
    @Permissions(value = "23016")
    public Response wxCardStatistical(HttpSession request,String time) throws Exception {
        CardStatisticalCondition cardStatisticalCondition = new CardStatisticalCondition();
        cardStatisticalCondition.setMerchantUserId(getUserId(request));
        // The time string is passed through unparsed; its format is left to cardStatistical.
        cardStatisticalCondition.setTime(time);
        CardStatisticalInfoDTO cardStatisticalInfoDTO = cardQuery.cardStatistical(cardStatisticalCondition);
        return ResponseUtils.success(cardStatisticalInfoDTO);
    }
}
