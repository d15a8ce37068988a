/*
 * Manages merchant coupon cards in two places: as local rows through CardRepository, and as cards
 * on the WeChat card API, reached by HTTP POST with the merchant's public-account access token
 * appended to each endpoint URL. Most public methods follow the same path. They resolve the
 * merchant user and its WxPublicUserInfo, build a JSON payload from the local Card or the command,
 * and post it. They then check that errmsg equals ok and only after that save or update the local
 * row. Cards that are not yet put on are changed only locally. refreshCode runs the other way: it
 * pages through remote card ids and rewrites the local rows from each card's remote detail.
 */
package com.brivitra.merchantmodule.card.application;

import com.alibaba.fastjson.JSON;
import com.brivitra.member.query.MbrCouponQuery;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.card.application.command.CardPutCommand;
import com.brivitra.merchantmodule.card.application.command.CreateCardCommand;
import com.brivitra.merchantmodule.card.application.command.DeleteCardCommand;
import com.brivitra.merchantmodule.card.application.command.EditCardCommand;
import com.brivitra.merchantmodule.card.application.command.EditQuantityCommand;
import com.brivitra.merchantmodule.card.application.command.UseCardCommand;
import com.brivitra.merchantmodule.card.query.CardQuery;
import com.brivitra.merchantmodule.card.query.condition.CardAllCardListCondition;
import com.brivitra.merchantmodule.card.query.dto.CardListDTO;
import com.brivitra.domain.market.card.model.Card;
import com.brivitra.domain.market.card.model.CardId;
import com.brivitra.domain.market.card.model.CardRepository;
import com.brivitra.merchantmodule.domain.market.card.model.cardQrcode.ActionInfo;
import com.brivitra.merchantmodule.domain.market.card.model.cardQrcode.CardQrcode;
import com.brivitra.merchantmodule.domain.market.card.model.cardQrcode.CodesQrcode;
import com.brivitra.domain.market.card.model.createCard.AdvancedInfo;
import com.brivitra.domain.market.card.model.createCard.BaseInfo;
import com.brivitra.domain.market.card.model.createCard.Cash;
import com.brivitra.merchantmodule.domain.market.card.model.createCard.Code;
import com.brivitra.domain.market.card.model.createCard.DateInfo;
import com.brivitra.domain.market.card.model.createCard.Discount;
import com.brivitra.domain.market.card.model.createCard.GeneralCoupon;
import com.brivitra.domain.market.card.model.createCard.Gift;
import com.brivitra.domain.market.card.model.createCard.Groupon;
import com.brivitra.domain.market.card.model.createCard.Sku;
import com.brivitra.domain.market.card.model.createCard.TimeLimit;
import com.brivitra.domain.market.card.model.createCard.UseCondition;
import com.brivitra.merchantmodule.domain.market.card.model.editCard.BaseUpdateInfo;
import com.brivitra.merchantmodule.domain.market.card.model.editCard.UdateCard;
import com.brivitra.merchantmodule.domain.market.card.model.editCard.UdateCash;
import com.brivitra.merchantmodule.domain.market.card.model.editCard.UdateDiscount;
import com.brivitra.merchantmodule.domain.market.card.model.editCard.UdateGeneralCoupon;
import com.brivitra.merchantmodule.domain.market.card.model.editCard.UdateGift;
import com.brivitra.merchantmodule.domain.market.card.model.editCard.UdateGroupon;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardIdNoExitException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardMerchantNoExitException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardNoExitException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardOtherException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardQuantityFailException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardTimeException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardTypeException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.RefreshCodeException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.WXPublicNoExitException;
import com.brivitra.merchantmodule.domain.market.card.model.pushWXCard.AddInventory;
import com.brivitra.merchantmodule.domain.market.card.model.pushWXCard.InquireCodeList;
import com.brivitra.merchantmodule.domain.market.card.service.CardDomainService;
import com.brivitra.merchantmodule.domain.market.card.service.model.UseCard;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivinia.merchant.common.DateUtils;
import com.brivinia.merchant.common.HttpService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class CardApplication {

    private static final Logger log = LoggerFactory.getLogger(CardApplication.class);

    /**
     * Does the actual code redemption; useCode only adapts its command and delegates here.
     */
    @Autowired
    private CardDomainService cardDomainService;

    /**
     * Stores Card rows. Each caller of fromId turns a null result into CardNoExitException, and
     * refreshCodes looks rows up by remote card id through infoByCardNumber.
     */
    @Autowired
    private CardRepository cardRepository;

    /**
     * Returns the merchant's public-account record. Its authorizer access token authorises every
     * remote call, and state "0" blocks each path that talks to the remote API.
     */
    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;

    /**
     * Resolves the MerchantUserId carried by each command to the merchant user, whose MerchantId
     * keys the card and public-account lookups.
     */
    @Autowired
    private MerchantUserRepository merchantUsersRepository;

    /**
     * Lists the merchant's local cards for the date sync that refreshCode runs before pulling
     * remote data.
     */
    @Autowired
    private CardQuery cardQuery;

    /**
     * Tells refreshCodes which remote card ids belong to member cards, so those ids are skipped
     * during a refresh.
     */
    @Autowired
    private MbrCouponQuery mbrCouponQuery;

    /**
     * Prefix of the link behind the use-now button on discount and cash cards. It defaults to
     * empty when the property is missing, which leaves only the path part in center_url.
     */
    @Value("${merchant.web.domain:}")
    private String merchantDomain;

    /**
     * 点击刷新获取全部的未删除的code数据Url
     */
    @Value("${wx.api.domain}/card/batchget?access_token=")
    private  String refreshCodeUrl;

    /**
     * 增加或消减库存的Url
     */
    @Value("${wx.api.domain}/card/modifystock?access_token=")
    private  String addQuantityUrl;

    /**
     *删除卡券Url
     */
    @Value("${wx.api.domain}/card/delete?access_token=")
    private  String deleteCardUrl;
    /**
     * 修改卡券Url
     */
    @Value("${wx.api.domain}/card/update?access_token=")
    private  String updateCardUrl;

    /**
     * 刷新单个货code信息
     */
    @Value("${wx.api.domain}/card/get?access_token=")
    private  String refreshCodesUrl;

    /**
     * 微信卡券返回二维码的Http请求地址
     */
    @Value("${wx.api.domain}/card/qrcode/create?access_token=")
    private  String qrcodeHttpUrl;

    /**
     * 微信创造卡券Url
     */
    @Value("${wx.api.domain}/card/create?access_token=")
    private String addCardUrl;





    /**
     * 创建卡券，只保存到本地，暂不投放
     */
    @Transactional
    public void createCard(CreateCardCommand createCardCommand)throws  Exception{
        //基础卡券码型固定为条形码
        createCardCommand.setBaseCodeType("CODE_TYPE_BARCODE");
        // Code types 1 to 5 are the only values putCard maps to a remote card type (1 general
        // coupon, 2 gift, 3 discount, 4 cash, 5 groupon). Any other value is rejected before any
        // lookup or write.
        if(createCardCommand.getCodeType()<1||createCardCommand.getCodeType()>5){
            throw new CardTypeException();
        }
        //获取商户账户
        MerchantUser merchantUser=merchantUsersRepository.fromId(new MerchantUserId(createCardCommand.getMerchantUserId()));
        // A missing merchant user stops the request before the public account is looked up,
        // because the merchant id comes from this user.
        if(merchantUser==null){
            throw new CardMerchantNoExitException();
        }
        // Only the existence of the public-account record is required here; unlike the publishing
        // paths, its state is not checked, and no remote call is made in this method.
        WxPublicUserInfo wxPublicUserInfo=wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        if(wxPublicUserInfo==null){
            throw new WXPublicNoExitException();
        }
        // The card starts as NOT_PUT_ON, so later edit and delete calls change only the local row
        // until cardPut publishes it.
        Card card = initCard(createCardCommand, Card.Status.NOT_PUT_ON, wxPublicUserInfo, merchantUser.getMerchantId().getId());
        cardRepository.save(card);
    }

    /**
     * 创建卡券并直接投放到微信
     */
    @Transactional
    public void createCardAndPut(CreateCardCommand createCardCommand)throws  Exception{
        //基础卡券码型固定为条形码
        createCardCommand.setBaseCodeType("CODE_TYPE_BARCODE");
        if(createCardCommand.getCodeType()<1||createCardCommand.getCodeType()>5){
            throw new CardTypeException();
        }
        //获取商户账户
        MerchantUser merchantUser=merchantUsersRepository.fromId(new MerchantUserId(createCardCommand.getMerchantUserId()));
        if(merchantUser==null){
            throw new CardMerchantNoExitException();
        }
        WxPublicUserInfo wxPublicUserInfo=wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        // A missing record or state "0" stops publishing before any remote call. The token read
        // next is appended to every endpoint URL used below.
        if(wxPublicUserInfo==null||wxPublicUserInfo.getState().equals("0")){
            throw new WXPublicNoExitException();
        }
        String token=wxPublicUserInfo.getAuthorizerAccessToken();
        // The card is built as ALREADY_PUT_ON up front, but nothing is stored if the remote create
        // fails, because save runs only after the ok check.
        Card card = initCard(createCardCommand, Card.Status.ALREADY_PUT_ON, wxPublicUserInfo, merchantUser.getMerchantId().getId());
        // putCard validates the field each card type requires, converts the Card into the remote
        // create payload, and returns the raw response body for parsing here.
        String result=this.putCard(card,token,createCardCommand.getMerchantId());
        JSONObject jsonObject=JSONObject.fromObject(result);
        //请求的错误信息
        String checkCard=jsonObject.getString("errmsg");
        // Any errmsg other than ok aborts with CardOtherException before the local row is written;
        // the remote message goes only to the log.
        if(checkCard==null||!"ok".equals(checkCard)){
            log.info("创建卡券失败(错误)："+checkCard);
            throw new CardOtherException("创建卡券失败");
        }
        // card_id is the remote identifier. It is stored on the card through updateCoedId and is
        // later used by the update, delete, stock and QR requests.
        String discountNumber=jsonObject.getString("card_id");
        card.updateCoedId(discountNumber);
        // The row is saved before the QR request, so a card already created remotely is still
        // recorded if QR creation fails. createQrcodeUrl logs such a failure and returns an empty
        // string rather than throwing.
        cardRepository.save(card);
        //生成永久二维码
        String url=this.createQrcodeUrl(token,discountNumber);
        card.updateQrcodeUrl(url);
        // A second write stores the QR URL, which is empty when generation failed. refreshCodes
        // requests a new URL later for existing rows that have an empty URL and a nonzero
        // quantity.
        cardRepository.update(card);

    }


    /**
     * 修改卡券
     */
    @Transactional
    public void editCardCommand(EditCardCommand editCardCommand)throws  Exception{
        Card card=cardRepository.fromId(new CardId(editCardCommand.getId()));
        if(card==null){
            throw new CardNoExitException();
        }
        MerchantUser merchantUser=merchantUsersRepository.fromId(new MerchantUserId(editCardCommand.getMerchantUserId()));
        if(merchantUser==null){
            throw new CardMerchantNoExitException();
        }
        WxPublicUserInfo wxPublicUserInfo=wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        if(wxPublicUserInfo==null||wxPublicUserInfo.getState().equals("0")){
            throw new WXPublicNoExitException();
        }
        String token=wxPublicUserInfo.getAuthorizerAccessToken();
        card.setId(new CardId(editCardCommand.getId()));
        // For a fixed term, fixed_term, fixed_begin_term and any end_timestamp come from the
        // card's stored date_info, not from the command. For a fixed time range, the end comes
        // from the command. Any other stored type throws CardTimeException.
        String dateType=card.getDateInfo();
        JSONObject codeInfojson=JSONObject.fromObject(dateType);
        Integer fixed=null;
        Integer fixedBegin=null;
        Integer endTimestam=null;
        String type=codeInfojson.getString("type");
        if(type!=null&&"DATE_TYPE_FIX_TERM".equals(type)){
            String fixedTerm=codeInfojson.getString("fixed_term");
            fixed=Integer.valueOf(fixedTerm);
            String fixedBeginTerm=codeInfojson.getString("fixed_begin_term");
            fixedBegin=Integer.valueOf(fixedBeginTerm);
            // A fixed-term card may have no end_timestamp; an absent value becomes an empty string
            // and leaves endTimestam null.
            String endTimestamp=String.valueOf((codeInfojson.get("end_timestamp")==null ?"":codeInfojson.get("end_timestamp")));
            if(endTimestamp!=null&&!"".equals(endTimestamp)){
                endTimestam=Integer.valueOf(endTimestamp);
            }
        }else if(type!=null&&"DATE_TYPE_FIX_TIME_RANGE".equals(type)){
            endTimestam=editCardCommand.getEndTimestamp();
        }else{
            throw new CardTimeException();

        }
        // The date type and begin time always come from the command. getDateInfo checks them
        // against the chosen type and moves the end to 23:59:59 of its day.
        DateInfo dateInfo=getDateInfo(editCardCommand.getDateType(),editCardCommand.getBeginTimestamp(),endTimestam,fixed,fixedBegin);
        // Local fields change only on the object here; they reach the database through one of the
        // update calls below, and for a published card only after the remote update succeeds.
        card.editCard(JSON.toJSONString(dateInfo), Card.CodeType.getType(editCardCommand.getCodeType()),
                editCardCommand.getGetLimit(),editCardCommand.getLogoUrl(),editCardCommand.getBaseCodeType(),editCardCommand.getColor(), editCardCommand.getNotice(),
                editCardCommand.getDescription(), Card.CanShare.getCanShare(editCardCommand.getCanShare()), Card.CanGiveFriend.getCanGiveFriend(editCardCommand.getCanGiveFriend()),
                editCardCommand.getServicePhone(),editCardCommand.getCustomUrl(),editCardCommand.getCustomUrlSubTitle(),editCardCommand.getCustomUrlName());
        // A card never put on is updated locally only. A published card is first updated remotely,
        // and the local row follows only after an ok reply.
        if(card.getStatus().value.equals(Card.Status.NOT_PUT_ON.value)) {
            cardRepository.update(card);
        }else{
            // The remote update body carries the card_id and exactly one type-specific wrapper,
            // which holds only the base update info built from the command.
            UdateCard udateCard = new UdateCard();
            //卡券id
            udateCard.setCard_id(card.getDiscountNumber());
            //卡券基本属性
            BaseUpdateInfo baseUpdateInfo = new BaseUpdateInfo();
            // The command's code type chooses which of the five wrappers carries the base info. An
            // unknown type throws CardTypeException before any request is sent.
            if (editCardCommand.getCodeType().equals(Card.CodeType.DEFAULT_DETAIL.value)) {
                UdateGeneralCoupon udateGeneralCoupon = new UdateGeneralCoupon();
                baseUpdateInfo = getBaseUpdateInfo(editCardCommand);
                udateGeneralCoupon.setBase_info(baseUpdateInfo);
                udateCard.setGeneral_coupon(udateGeneralCoupon);
            } else if (editCardCommand.getCodeType().equals(Card.CodeType.GIFT.value)) {
                UdateGift udateGift = new UdateGift();
                baseUpdateInfo = getBaseUpdateInfo(editCardCommand);
                udateGift.setBase_info(baseUpdateInfo);
                udateCard.setGift(udateGift);
            } else if (editCardCommand.getCodeType().equals(Card.CodeType.DISCOUNT.value)) {
                UdateDiscount udateDiscount = new UdateDiscount();
                baseUpdateInfo = getBaseUpdateInfo(editCardCommand);
                udateDiscount.setBase_info(baseUpdateInfo);
                udateCard.setDiscount(udateDiscount);
            } else if (editCardCommand.getCodeType().equals(Card.CodeType.REDUCE_COST.value)) {
                UdateCash udateCash = new UdateCash();
                baseUpdateInfo = getBaseUpdateInfo(editCardCommand);
                udateCash.setBase_info(baseUpdateInfo);
                udateCard.setCash(udateCash);
            } else if (editCardCommand.getCodeType().equals(Card.CodeType.DEAL_DETAIL.value)) {
                UdateGroupon udateGroupon = new UdateGroupon();
                baseUpdateInfo = getBaseUpdateInfo(editCardCommand);
                udateGroupon.setBase_info(baseUpdateInfo);
                udateCard.setGroupon(udateGroupon);
            } else {
                throw new CardTypeException();
            }
            String inventory = JSON.toJSONString(udateCard);
            // The token is appended to the update endpoint, whose configured value ends in
            // access_token=.
            String result = HttpService.sendPost(updateCardUrl + token, inventory);
            JSONObject jsonObject = JSONObject.fromObject(result);
            //请求的错误信息
            String checkCard = jsonObject.getString("errmsg");
            // On failure the exception is thrown before cardRepository.update, so the edited
            // fields are not written locally.
            if (checkCard == null || !"ok".equals(checkCard)) {
                log.info("修改失败(错误)：" + checkCard);
                throw new CardOtherException("修改失败");
            }
            cardRepository.update(card);
        }
    }

    /**
     * 投放卡券功能，修改状态为投放到微信之后的状态
     */
    @Transactional
    public void cardPut(CardPutCommand cardPutCommand)throws  Exception{
        // An empty or missing card id is rejected before any repository lookup.
        if(cardPutCommand.getCardId()==null||"".equals(cardPutCommand.getCardId())){
            throw new CardIdNoExitException();
        }
        Card card=cardRepository.fromId(new CardId(cardPutCommand.getCardId()));
        if(card==null){
            throw new CardNoExitException();
        }
        card.setId(new CardId(cardPutCommand.getCardId()));
        MerchantUser merchantUser=merchantUsersRepository.fromId(new MerchantUserId(cardPutCommand.getMerchantUserId()));
        if(merchantUser==null){
            throw new CardMerchantNoExitException();
        }
        WxPublicUserInfo wxPublicUserInfo=wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        if(wxPublicUserInfo==null||wxPublicUserInfo.getState().equals("0")){
            throw new WXPublicNoExitException();
        }
        String token=wxPublicUserInfo.getAuthorizerAccessToken();
        // Publishes an already stored card. The create payload is built from the stored row, so
        // that row must pass putCard's checks, including the required type field, the quantity
        // range and the time order.
        String result=this.putCard(card,token,cardPutCommand.getMerchantId());
        JSONObject jsonObject=JSONObject.fromObject(result);
        //请求的错误信息
        String checkCard=jsonObject.getString("errmsg");
        if(checkCard==null||!"ok".equals(checkCard)){
            log.info("创建卡券失败(错误)："+checkCard);
            throw new CardOtherException("投放卡券失败");
        }
        // The remote card_id is written to the row before the QR request, so a QR failure still
        // leaves the card linked to its remote copy, with an empty QR URL.
        String discountNumber=jsonObject.getString("card_id");
        card.updateCoedId(discountNumber);
        cardRepository.update(card);
        //生成永久二维码
        String url=this.createQrcodeUrl(token,discountNumber);
        card.updateQrcodeUrl(url);
        cardRepository.update(card);
    }

    /**
     * 删除卡券
     */
    @Transactional
    public void deleteCard(DeleteCardCommand deleteCardCommand)throws  Exception{
        if(deleteCardCommand.getCardId()==null||"".equals(deleteCardCommand.getCardId())){
            throw new CardIdNoExitException();
        }
        // Here the merchant user is resolved before the card, so when both are missing the
        // merchant exception is the one thrown.
        MerchantUser merchantUser=merchantUsersRepository.fromId(new MerchantUserId(deleteCardCommand.getMerchantUserId()));
        if(merchantUser==null){
            throw new CardMerchantNoExitException();
        }
        Card card=cardRepository.fromId(new CardId(deleteCardCommand.getCardId()));
        if(card==null){
            throw new CardNoExitException();
        }
        card.setId(new CardId(deleteCardCommand.getCardId()));
        WxPublicUserInfo wxPublicUserInfo=wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        if(wxPublicUserInfo==null||wxPublicUserInfo.getState().equals("0")){
            throw new WXPublicNoExitException();
        }
        String token=wxPublicUserInfo.getAuthorizerAccessToken();
        // Local-only cards are marked deleted without a remote call. Published cards are deleted
        // remotely first; the local mark and update happen only after an ok reply, so a failed
        // remote delete leaves the stored row unchanged.
        if(card.getStatus().value.equals(Card.Status.NOT_PUT_ON.value)) {
            card.deleteCard();
            cardRepository.update(card);
        }else {
            // The body is built by string concatenation; a discount number abc gives {"card_id" :
            // "abc"}.
            String json = "{\"card_id\" : \"" + card.getDiscountNumber() + "\"}";
            String result = HttpService.sendPost(deleteCardUrl + token, json);
            JSONObject jsonObject = JSONObject.fromObject(result);
            String checkCard = jsonObject.getString("errmsg");
            if (checkCard == null || !"ok".equals(checkCard)) {
                log.info("删除失败(错误)：" + checkCard);
                throw new CardOtherException("删除失败");
            }
            card.deleteCard();
            cardRepository.update(card);
        }
    }



    /**
     * 增加或减少卡券库存
     */
    @Transactional
    public void editQuantity(EditQuantityCommand editQuantityCommand)throws  Exception{
        // The command's codeId is used as the local card id.
        Card card=cardRepository.fromId(new CardId(editQuantityCommand.getCodeId()));
        if(card==null){
            throw new CardNoExitException();
        }
        card.setId(new CardId(editQuantityCommand.getCodeId()));
        MerchantUser merchantUser=merchantUsersRepository.fromId(new MerchantUserId(editQuantityCommand.getMerchantUserId()));
        if(merchantUser==null){
            throw new CardMerchantNoExitException();
        }
        WxPublicUserInfo wxPublicUserInfo=wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        if(wxPublicUserInfo==null||wxPublicUserInfo.getState().equals("0")){
            throw new WXPublicNoExitException();
        }
        String token=wxPublicUserInfo.getAuthorizerAccessToken();
        // The stock request is keyed by the remote card_id, stored on the card as its discount
        // number.
        AddInventory addInventory= new AddInventory();
        addInventory.setCard_id(card.getDiscountNumber());
        // Type 0 adds the number locally and sets increase_stock_value. Type 1 reduces it and sets
        // reduce_stock_value. For example, type 1 with number 20 calls reduceCoedQuantity(20) and
        // sends reduce_stock_value 20.
        if(editQuantityCommand.getType()==0){
            card.addCoedQuantity(editQuantityCommand.getNumber());
            addInventory.setIncrease_stock_value(editQuantityCommand.getNumber());
        }else if(editQuantityCommand.getType()==1){
                card.reduceCoedQuantity(editQuantityCommand.getNumber());
                addInventory.setReduce_stock_value(editQuantityCommand.getNumber());
        }
        // The local quantity change stays in memory until the remote reply is ok; only then is the
        // row updated.
        String inventory = JSON.toJSONString(addInventory);
        String result = HttpService.sendPost(addQuantityUrl+token, inventory);
        JSONObject jsonObject = JSONObject.fromObject(result);
        //请求的错误信息
        String checkCard=jsonObject.getString("errmsg");
        if(checkCard==null||!"ok".equals(checkCard)){
            log.info("添加或减少失败(错误)："+checkCard);
            throw new CardQuantityFailException();
        }
        cardRepository.update(card);
    }

    /**
     * 用户核销码code
     *
     */
    @Transactional
    public void useCode(UseCardCommand useCardCommand)throws Exception{
        // Spring copies the properties whose names match from the command into the domain UseCard;
        // redemption itself happens in the domain service.
        UseCard useCard=new UseCard();
        BeanUtils.copyProperties(useCardCommand,useCard);
        cardDomainService.useCode(useCard);
    }
    /**
     * 点击刷新获取code，和卡券的数据
     *
     */
    @Transactional
    public void refreshCode(Long merchantUserId)throws Exception{
        MerchantUser merchantUser=merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if(merchantUser==null){
            throw new CardMerchantNoExitException();
        }
        Long merchantId=merchantUser.getMerchantId().getId();
        WxPublicUserInfo wxPublicUserInfo=wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        if(wxPublicUserInfo==null||wxPublicUserInfo.getState().equals("0")){
            throw new WXPublicNoExitException();
        }
        String token=wxPublicUserInfo.getAuthorizerAccessToken();
        //同步本地卡券的生效和失效时间
        this.checkBeginTimAndEndTime(wxPublicUserInfo,merchantId);
        // Asks for the ids of cards in the verified, deleted or dispatched status, 50 per page,
        // starting at offset 0.
        InquireCodeList inquireCodeList= new InquireCodeList();
        inquireCodeList.setOffset(0);
        inquireCodeList.setCount(50);
        List<String> statusList=new ArrayList<>();
        statusList.add("CARD_STATUS_VERIFY_OK");
        statusList.add("CARD_STATUS_DELETE");
        statusList.add("CARD_STATUS_DISPATCH");
        inquireCodeList.setStatus_list(statusList);
        String json = JSON.toJSONString(inquireCodeList);
        String result = HttpService.sendPost(refreshCodeUrl+token, json);
        JSONObject jsonObject = JSONObject.fromObject(result);
        //请求的错误信息
        String checkCard=jsonObject.getString("errmsg");
        if(checkCard==null||!"ok".equals(checkCard)){
            log.info("同步卡券数据失败(错误)："+checkCard);
            throw new RefreshCodeException();
        }
        String totalNum=jsonObject.getString("total_num");
        int offset=Integer.parseInt(totalNum);
        // offset here holds the page count: total_num divided by 50, rounded up, with a minimum of
        // 1. For total_num 120, 120/50 is 2 and 120%50 is 20, which adds one page, so there are 3
        // pages at offsets 0, 50 and 100. A total of 0 still gives 1 page.
        offset=offset/50+(offset%50>0?1:0);
        offset=offset<1?1:offset;
        // card_id_list is parsed as a list of id strings and handed to refreshCodes, which fetches
        // and stores each card's detail.
        String  cardIdList=jsonObject.getString("card_id_list");
        List<String> timeLimits = JSON.parseArray(cardIdList,String.class);
        this.refreshCodes(timeLimits,wxPublicUserInfo,merchantId);
        // Page 0 was already processed above. The loop requests the remaining pages by moving the
        // request offset in steps of 50, keeping the same status filter and page size.
        if(offset>1){
            //如果有超过一页的数据需要循环分页采集
            for(int i=1;i<offset;i++){
                int page=50*i;
                inquireCodeList.setOffset(page);
                String jsonInfo = JSON.toJSONString(inquireCodeList);
                String resultes = HttpService.sendPost(refreshCodeUrl+token, jsonInfo);
                JSONObject jsonObjectes = JSONObject.fromObject(resultes);
                //请求的错误信息
                String checkCardes=jsonObjectes.getString("errmsg");
                // A failed page throws RefreshCodeException after the earlier pages have already
                // gone through refreshCodes.
                if(checkCardes==null||!"ok".equals(checkCardes)){
                    log.info("同步卡券数据未完成(错误)："+checkCardes);
                    throw new RefreshCodeException();
                }
                String  cardIdLists=jsonObjectes.getString("card_id_list");
                List<String> timeLimites = JSON.parseArray(cardIdLists,String.class);
                this.refreshCodes(timeLimites,wxPublicUserInfo,merchantId);
            }
        }
    }

    /**
     * 获取刷新拉取的卡券id，获取卡券并且存储到数据库
     */
    private void refreshCodes( List<String> timeList,WxPublicUserInfo wxPublicUserInfo,Long merchantId){
        String token=wxPublicUserInfo.getAuthorizerAccessToken();
        for(int i=0;i<timeList.size();i++){
            // Each id is handled inside its own try block. Any exception, including a failed
            // detail request or a skipped type field, is printed, and the loop moves on to the
            // next id, so one bad card does not stop the refresh.
            try{
                String cardId=timeList.get(i);

                //true代表是会员卡的优惠券
                if(mbrCouponQuery.isMbrCoupon(cardId)){
                    continue;
                }
                //根据卡券id，获取卡券所有信息
                String json = "{\"card_id\" : \"" + cardId + "\"}";
                // Fetches the full remote detail for one card id, using the same concatenated
                // card_id body as deleteCard.
                String result = HttpService.sendPost(refreshCodesUrl+token, json);
                log.info("卡券："+result);
                JSONObject jsonObject = JSONObject.fromObject(result);
                //请求的错误信息
                String checkCard=jsonObject.getString("errmsg");
                if(checkCard==null||!"ok".equals(checkCard)){
                    log.info("卡券id有误(错误)："+checkCard);
                    throw new CardOtherException("卡券id有误");
                }
                String cardInfo="";
                String cardAll=jsonObject.getString("card");
                //将返回的字符串的abstract替换为abstracts,数据放到cardbasic里面
                cardAll=cardAll.replace("abstract","abstracts");
                JSONObject jsonBean=JSONObject.fromObject(cardAll);
                // Only the five coupon types this class maps are synchronised; any other card type
                // is skipped without touching the local rows.
                String cardType=jsonBean.getString("card_type");
                if(!( "GROUPON".equals(cardType)|| "DISCOUNT".equals(cardType)
                        || "GIFT".equals(cardType) || "CASH".equals(cardType)|| "GENERAL_COUPON".equals(cardType))){
                    continue;
                }
                // The type-specific fields default to null or 0, so only the field for the card's
                // own type carries a value into the Card constructor. canUseWithOtherDiscount
                // defaults to FALST when the remote use_condition or its flag is missing.
                String dealDetail=null;
                String gift=null;
                String defaultDetail=null;
                String description=null;
                Integer leastCost=0;
                Integer reduceCost=0;
                Integer discount=0;
                Card.CodeType codeType=null;
                String color=null;
                Date beginTimestam=null;
                Date endTimestamp=null;
                Card.CanUseWithOtherDiscount canUseWithOtherDiscount=Card.CanUseWithOtherDiscount.FALST;
                Card.CanShare canShare=null;
                Card.CanGiveFriend canGiveFriend=null;
                Card.Status status=null;
                String cardUrl=null;
                String publicNameId=wxPublicUserInfo.getUserName();


                // The raw detail is bound once so the type-specific value can be read from its own
                // object: default_detail, gift, discount, least_cost with reduce_cost, or
                // deal_detail.
                com.brivitra.merchantmodule.domain.market.card.model.createCard.Card cardbasic = (com.brivitra.merchantmodule.domain.market.card.model.createCard.Card) JSONObject.toBean(jsonBean, com.brivitra.merchantmodule.domain.market.card.model.createCard.Card.class);
                // Each type other than the general coupon rewrites its type key to general_coupon.
                // The shared parse below can then read base_info and advanced_info from one place
                // for all five types.
                if("GENERAL_COUPON".equals(cardbasic.getCard_type())){
                    codeType=Card.CodeType.DEFAULT_DETAIL;
                    defaultDetail=cardbasic.getGeneral_coupon().getDefault_detail();
                    cardInfo=cardAll;
                }else if("GIFT".equals(cardbasic.getCard_type())){
                    codeType=Card.CodeType.GIFT;
                    gift=cardbasic.getGift().getGift();
                    cardInfo=cardAll.replace("gift","general_coupon");
                }else if("DISCOUNT".equals(cardbasic.getCard_type())){
                    codeType=Card.CodeType.DISCOUNT;
                    discount=cardbasic.getDiscount().getDiscount();
                    cardInfo=cardAll.replace("\"discount\"","\"general_coupon\"");
                }else if("CASH".equals(cardbasic.getCard_type())){
                    codeType=Card.CodeType.REDUCE_COST;
                    leastCost=cardbasic.getCash().getLeast_cost();
                    reduceCost=cardbasic.getCash().getReduce_cost();
                    cardInfo=cardAll.replace("cash","general_coupon");
                }else if("GROUPON".equals(cardbasic.getCard_type())){
                    codeType=Card.CodeType.DEAL_DETAIL;
                    dealDetail=cardbasic.getGroupon().getDeal_detail();
                    cardInfo=cardAll.replace("groupon","general_coupon");
                }

                //获得根据卡券id获得的卡券的所有信息
                com.brivitra.merchantmodule.domain.market.card.model.createCard.Card info=JSON.parseObject(cardInfo, com.brivitra.merchantmodule.domain.market.card.model.createCard.Card.class);
                JSONObject cardJson=JSONObject.fromObject(cardInfo);
                String generalCoupon=cardJson.getString("general_coupon");
                JSONObject generalCoupons=JSONObject.fromObject(generalCoupon);
                String advancedInfoString=generalCoupons.getString("advanced_info");
                JSONObject advancedInfoJson=JSONObject.fromObject(advancedInfoString);
                String timeLimits=advancedInfoJson.getString("time_limit");

                // The time limits are serialised again so the local row stores them in the same
                // JSON list form that initCard writes.
                List<TimeLimit> timeLimit = JSON.parseArray(timeLimits, TimeLimit.class);
                String timeLimitString=JSON.toJSONString(timeLimit);
                BaseInfo baseInfo = info.getGeneral_coupon().getBase_info();
                AdvancedInfo advancedInfo = info.getGeneral_coupon().getAdvanced_info();
                // The remote hex colour is mapped back to the colour name stored locally; a colour
                // not in this table leaves color null.
                if("#63b359".equals(baseInfo.getColor())){
                    color="Color010";
                }else if("#2c9f67".equals(baseInfo.getColor())){
                    color="Color020";
                }else if("#509fc9".equals(baseInfo.getColor())){
                    color="Color030";
                }else if("#5885cf".equals(baseInfo.getColor())){
                    color="Color040";
                }else if("#9062c0".equals(baseInfo.getColor())){
                    color="Color050";
                }else if("#d09a45".equals(baseInfo.getColor())){
                    color="Color060";
                }else if("#e4b138".equals(baseInfo.getColor())){
                    color="Color070";
                }else if("#ee903c".equals(baseInfo.getColor())){
                    color="Color080";
                }else if("#f08500".equals(baseInfo.getColor())){
                    color="Color081";
                }else if("#a9d92d".equals(baseInfo.getColor())){
                    color="Color082";
                }else if("#dd6549".equals(baseInfo.getColor())){
                    color="Color090";
                }else if("#cc463d".equals(baseInfo.getColor())){
                    color="Color100";
                }else if("#cf3e36".equals(baseInfo.getColor())){
                    color="Color101";
                }else if("#5E6671".equals(baseInfo.getColor())){
                    color="Color102";
                }
                description=baseInfo.getDescription();
                // A new DateInfo copies just the five date fields, so the stored date_info has the
                // same shape as the one built when a card is created here.
                DateInfo dateInfo = new DateInfo();
                dateInfo.setType(baseInfo.getDate_info().getType());
                dateInfo.setBegin_timestamp(baseInfo.getDate_info().getBegin_timestamp());
                dateInfo.setEnd_timestamp(baseInfo.getDate_info().getEnd_timestamp());
                dateInfo.setFixed_term(baseInfo.getDate_info().getFixed_term());
                dateInfo.setFixed_begin_term(baseInfo.getDate_info().getFixed_begin_term());

                // Remote timestamps are in seconds, and multiplying by 1000L gives milliseconds in
                // long arithmetic. A begin Date is kept only for fixed time ranges; for any other
                // type it stays null.
                if("DATE_TYPE_FIX_TIME_RANGE".equals(dateInfo.getType())){
                    beginTimestam=new Date(dateInfo.getBegin_timestamp()*1000L);
                }else{
                    beginTimestam=null;
                }
                // The end Date is set whenever the remote date info carries an end timestamp,
                // whatever the type.
                if(dateInfo.getEnd_timestamp()!=null){
                    endTimestamp=new Date(dateInfo.getEnd_timestamp()*1000L);
                }else{
                    endTimestamp=null;
                }
                String dateInfoString=JSON.toJSONString(dateInfo);

                List<String> businessServices= advancedInfo.getBusiness_service();
                String businessService=JSON.toJSONString(businessServices);
                // Remote booleans become local byte flags, with true as 0 and false as 1. This is
                // the same convention getBaseInfo and getAdvancedInfo read back when publishing. A
                // missing flag leaves canShare or canGiveFriend null.
                if(advancedInfo.getUse_condition()!=null&&advancedInfo.getUse_condition().getCan_use_with_other_discount()!=null) {
                    canUseWithOtherDiscount = Card.CanUseWithOtherDiscount.getCanUseWithOtherDiscount(advancedInfo.getUse_condition().getCan_use_with_other_discount() ? (byte) 0 : (byte) 1);
                }
                if(baseInfo.getCan_share()!=null) {
                    canShare = Card.CanShare.getCanShare(baseInfo.getCan_share() ? (byte) 0 : (byte) 1);
                }
                if(baseInfo.getCan_give_friend()!=null) {
                    canGiveFriend = Card.CanGiveFriend.getCanGiveFriend(baseInfo.getCan_give_friend() ? (byte) 0 : (byte) 1);
                }
                // Deleted cards become DELETE, verified and dispatched cards become
                // ALREADY_PUT_ON, and any other status leaves status null.
                if("CARD_STATUS_DELETE".equals(baseInfo.getStatus())){
                    status=Card.Status.DELETE;
                }else if("CARD_STATUS_VERIFY_OK".equals(baseInfo.getStatus())||"CARD_STATUS_DISPATCH".equals(baseInfo.getStatus())){
                    status=Card.Status.ALREADY_PUT_ON;
                }

                //判断在数据库中是否有该卡券
                Card infoCode=cardRepository.infoByCardNumber(new Card(cardId));
                if(infoCode!=null){
                    //update
                    //如果qrcode_url字段为空并且条码总数不为0，那么说明是获取失败生产，重新添加
                    if(("".equals(infoCode.getQrcodeUrl())||infoCode.getQrcodeUrl()==null)&&infoCode.getQuantity()!=0){
                        //获取二维码的url
                        cardUrl=this.createQrcodeUrl(token,cardId);
                    }
                    // A full Card is rebuilt from the remote data and given the existing row's id
                    // before the update. cardUrl is passed as null unless a new QR URL was
                    // requested just above.
                    Card card = new Card(
                    dealDetail,  gift, defaultDetail, description, dateInfoString, timeLimitString,
                    businessService,new MerchantId(merchantId), codeType,leastCost,reduceCost, discount,
                            baseInfo.getSku().getTotal_quantity(), baseInfo.getSku().getQuantity(), baseInfo.getGet_limit(), baseInfo.getLogo_url(),
                     baseInfo.getCode_type(), baseInfo.getBrand_name(),baseInfo.getTitle(), color, baseInfo.getNotice(),
                            beginTimestam, endTimestamp, baseInfo.getService_phone(), canUseWithOtherDiscount,
                            canShare, canGiveFriend, status,
                    baseInfo.getCustom_url(), baseInfo.getCustom_url_sub_title(), baseInfo.getCustom_url_name(),cardId,cardUrl,publicNameId);
                    card.setId(infoCode.getId());
                    cardRepository.update(card);
                }else{
                    //add
                    //获取二维码的url
                    cardUrl=this.createQrcodeUrl(token,cardId);
                    //获取公众号的id
                    publicNameId=wxPublicUserInfo.getUserName();
                    // A new row always gets a QR URL request and takes the public account's user
                    // name as publicNameId.
                    Card card = new Card(
                            dealDetail,  gift, defaultDetail, description, dateInfoString, timeLimitString,
                            businessService,new MerchantId(merchantId), codeType,leastCost,reduceCost, discount,
                            baseInfo.getSku().getTotal_quantity(), baseInfo.getSku().getQuantity(), baseInfo.getGet_limit(), baseInfo.getLogo_url(),
                            baseInfo.getCode_type(), baseInfo.getBrand_name(),baseInfo.getTitle(), color, baseInfo.getNotice(),
                            beginTimestam, endTimestamp, baseInfo.getService_phone(), canUseWithOtherDiscount,
                            canShare, canGiveFriend, status,
                            baseInfo.getCustom_url(), baseInfo.getCustom_url_sub_title(), baseInfo.getCustom_url_name(),cardId,cardUrl,publicNameId);
                    cardRepository.save(card);

                }

            }catch (Exception e){
                // Failures go to standard error through printStackTrace, not to the class logger,
                // and the loop continues.
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步用户数据的时候，需要判断卡券的生效时间和失效时间
     */
    private void checkBeginTimAndEndTime(WxPublicUserInfo wxPublicUserInfo,Long merchantId)throws ParseException {
        // Selects the local cards of this merchant that belong to this public account, matched by
        // the account's user name.
        CardAllCardListCondition cardAllCardListCondition=new CardAllCardListCondition();
        cardAllCardListCondition.setMerchantId(merchantId);
        cardAllCardListCondition.setPublicNameId(wxPublicUserInfo.getUserName());
        List<CardListDTO> cardListDTOS=cardQuery.allCardList(cardAllCardListCondition);
        for(CardListDTO cardListDTO:cardListDTOS){
            Date beginTimestam=null;
            Date endTimestamp=null;
            String dateType=cardListDTO.getDateInfo();
            JSONObject codeInfojson=JSONObject.fromObject(dateType);
            String type=codeInfojson.getString("type");
            // A fixed range takes both begin and end from date_info. A fixed term takes only an
            // end_timestamp when one is stored, and begin stays null. Stored values are seconds
            // and are multiplied by 1000L to build the Dates.
            if(type!=null&&"DATE_TYPE_FIX_TIME_RANGE".equals(type)) {
                String beginTime=codeInfojson.getString("begin_timestamp");
                beginTimestam=new Date(Long.parseLong(beginTime)*1000L);
                String endTim=codeInfojson.getString("end_timestamp");
                endTimestamp=new Date(Long.parseLong(endTim)*1000L);
            }else if(type!=null&&"DATE_TYPE_FIX_TERM".equals(type)) {
                String endTim=String.valueOf((codeInfojson.get("end_timestamp") == null ? "" : codeInfojson.get("end_timestamp")));
                if(endTim!=null&&!"".equals(endTim)) {
                    endTimestamp=new Date(Long.parseLong(endTim)*1000L);
                }
            }
            // Only cards that have an end date are written. Each write uses a Card holding just
            // the two dates, with the DTO's discountCardId as its id.
            if(endTimestamp!=null){
                Card card=new Card(beginTimestam,endTimestamp);
                card.setId(new CardId(cardListDTO.getDiscountCardId()));
                cardRepository.update(card);
            }
        }
    }

    /**
     * 根据卡券的ID获取卡券二维码URL
     */
    private String createQrcodeUrl(String token,String cardId)throws Exception{
        // Builds the QR request {action_name: QR_CARD, action_info: {card: {card_id}}} for one
        // remote card id.
        CodesQrcode codeQrcode=new CodesQrcode();
        codeQrcode.setAction_name("QR_CARD");
        ActionInfo actionInfo=new ActionInfo();
        CardQrcode card=new CardQrcode();
        card.setCard_id(cardId);
        actionInfo.setCard(card);
        codeQrcode.setAction_info(actionInfo);
        String json = JSON.toJSONString(codeQrcode);
        String result = HttpService.sendPost(qrcodeHttpUrl+token, json);
        JSONObject jsonObject = JSONObject.fromObject(result);
        //请求的错误信息
        String checkCard=jsonObject.getString("errmsg");
        // On any errmsg other than ok, the failure is only logged and an empty string is returned,
        // so callers store an empty QR URL instead of aborting.
        String url="";
        if(checkCard!=null&&"ok".equals(checkCard)){
            //返回二维码的URL
            url = jsonObject.getString("url");
        }else{
            log.info("卡券url生成失败(错误)："+checkCard);
        }
        return url;
    }

    /**
     * 暂存卡券之后再投放卡券
     */
    private String putCard(Card card,String token,Long merchantId)throws Exception{
        // The type-specific object is placed in createCard under the key that matches card_type,
        // and createCard becomes the card field of the Code request body.
        Code code=new Code();
        com.brivitra.merchantmodule.domain.market.card.model.createCard.Card createCard=new com.brivitra.merchantmodule.domain.market.card.model.createCard.Card();
            // Each branch first checks the field its type needs, so a missing value throws
            // CardOtherException and no request is sent. A code type outside 1 to 5 throws
            // CardTypeException.
            if(card.getCodeType().value==1){
                createCard.setCard_type("GENERAL_COUPON");
                if(card.getDefaultDetail()==null||"".equals(card.getDefaultDetail())){
                    throw new CardOtherException("优惠详情不能为空");
                }
                GeneralCoupon generalCoupon = new GeneralCoupon();
                generalCoupon.setDefault_detail(card.getDefaultDetail());
                generalCoupon.setBase_info(getBaseInfo(card));
                generalCoupon.setAdvanced_info(getAdvancedInfo(card));
                createCard.setGeneral_coupon(generalCoupon);
                code.setCard(createCard);
            }else if(card.getCodeType().value==2) {
                if(card.getGift()==null||"".equals(card.getGift())){
                    throw new CardOtherException("兑换内容不能为空");
                }
                createCard.setCard_type("GIFT");
                Gift gift = new Gift();
                gift.setGift(card.getGift());
                gift.setBase_info(getBaseInfo(card));
                gift.setAdvanced_info(getAdvancedInfo(card));
                createCard.setGift(gift);
                code.setCard(createCard);
            }else if(card.getCodeType().value==3){
                createCard.setCard_type("DISCOUNT");
                if(card.getDiscount()==null||"".equals(card.getDiscount())){
                    throw new CardOtherException("打折额度不能为空");
                }
                Discount discount = new Discount();
                discount.setDiscount(card.getDiscount());
                BaseInfo baseInfo=getBaseInfo(card);
                // Discount and cash cards also get a use-now button that points at this merchant's
                // consumer entry; the other three types are sent without one.
                this.setCustomizeUseNowEntry(baseInfo, merchantId);
                discount.setBase_info(baseInfo);
                discount.setAdvanced_info(getAdvancedInfo(card));
                createCard.setDiscount(discount);
                code.setCard(createCard);
            }else if(card.getCodeType().value==4){
                createCard.setCard_type("CASH");
                if(card.getLeastCost()==null||"".equals(card.getLeastCost())){
                    throw new CardOtherException("起用金额不能为空,如无起用门槛则填0");
                }
                if(card.getReduceCost()==null||"".equals(card.getReduceCost())){
                    throw new CardOtherException("减免金额不能为空");
                }
                Cash cash = new Cash();
                cash.setLeast_cost(card.getLeastCost());
                cash.setReduce_cost(card.getReduceCost());
                BaseInfo baseInfo=getBaseInfo(card);
                this.setCustomizeUseNowEntry(baseInfo, merchantId);
                cash.setBase_info(baseInfo);
                cash.setAdvanced_info(getAdvancedInfo(card));
                createCard.setCash(cash);
                code.setCard(createCard);
            }else if(card.getCodeType().value==5){
                createCard.setCard_type("GROUPON");
                if(card.getDealDetail()==null||"".equals(card.getDealDetail())){
                    throw new CardOtherException("团购详情为空");
                }
                Groupon groupon = new Groupon();
                groupon.setDeal_detail(card.getDealDetail());
                groupon.setBase_info(getBaseInfo(card));
                groupon.setAdvanced_info(getAdvancedInfo(card));
                createCard.setGroupon(groupon);
                code.setCard(createCard);
            }else{
                throw new CardTypeException();
            }
        String json = JSON.toJSONString(code);
        // Returns the raw response body; cardPut and createCardAndPut parse errmsg and card_id
        // from it.
        String result = HttpService.sendPost(addCardUrl+token, json);
        return result;
    }

    /**
     * 配置自定义立即使用的入口和按钮名称
     */
    private void setCustomizeUseNowEntry(BaseInfo baseInfo, Long merchantId){
        baseInfo.setCenter_title("立即使用");
        // With merchant.web.domain set to D and merchant id 7, center_url becomes
        // D/api/card/consumer/entry?merchantId=7.
        baseInfo.setCenter_url(merchantDomain+"/api/card/consumer/entry?merchantId="+merchantId);
    }

    /**
     * 配置基本数据
     */
    private BaseInfo getBaseInfo(Card card)throws Exception{
        // Builds the remote base_info from the stored card. The only change it makes to the card
        // itself is filling in a missing get limit.
        BaseInfo baseInfo= new BaseInfo();
        baseInfo.setLogo_url(card.getLogoUrl());
        baseInfo.setBrand_name(card.getBrandName());
        baseInfo.setCode_type(card.getBaseCodeType());
        baseInfo.setTitle(card.getTitle());
        baseInfo.setNotice(card.getNotice());
        baseInfo.setColor(card.getColor());
        baseInfo.setService_phone(card.getServicePhone());
        baseInfo.setDescription(card.getDescription());
        //user_limit	@string	商户可以在创建卡券时设置参数get_limit或user_limit，此时微信将以user_limit优先于get_limit，use_limit限制用户总可领取个数
        //get_limit	@int	用户领取的限制个数
        if(card.getGetLimit()==null){
            // initCard may store a null get limit; initGetLimit fills it in on the card, and the
            // card keeps that value afterwards.
            card.initGetLimit();
        }
        baseInfo.setGet_limit(card.getGetLimit());
        // A local flag value of 0 is sent as true and any other value as false.
        baseInfo.setCan_share(card.getCanShare().value==(byte)0?true:false);
        baseInfo.setCan_give_friend(card.getCanGiveFriend().value==(byte)0?true:false);
        String dateType=card.getDateInfo();
        JSONObject codeInfojson=JSONObject.fromObject(dateType);
        String type=codeInfojson.getString("type");
        // For fixed ranges, the stored begin and end Dates are turned back into seconds and
        // checked for order. If DateUtils reports a negative day count, CardTimeException is
        // thrown.
        if(type!=null&&"DATE_TYPE_FIX_TIME_RANGE".equals(type)) {
            this.checkTime(dataTurnUnix(card.getBeginTimestamp()), dataTurnUnix(card.getEndTimestamp()));
        }
        // date_info is sent as stored, so its end already sits at 23:59:59 from getDateInfo.
        DateInfo dateInfo= JSON.parseObject(card.getDateInfo(), DateInfo.class);
        baseInfo.setDate_info(dateInfo);
        Sku sku= new Sku();
        // Quantity must be from 0 to 100000000 inclusive, and null also fails. Both quantity and
        // total_quantity are set to this value, so the card is published with its full stock
        // available.
        if(card.getQuantity()==null||card.getQuantity()<0||card.getQuantity()>100000000){
            throw new CardOtherException("库存必须大于等于0并且小于等于100000000");
        }
        sku.setQuantity(card.getQuantity());
        sku.setTotal_quantity(card.getQuantity());
        baseInfo.setSku(sku);
        baseInfo.setCustom_url(card.getCustomUrl());
        baseInfo.setCustom_url_name(card.getCustomUrlName());
        baseInfo.setCustom_url_sub_title(card.getCustomUrlSubTitle());
        return baseInfo;
    }

    /**
     * 修改的基本数据
     */
    private BaseUpdateInfo getBaseUpdateInfo(EditCardCommand editCardCommand)throws Exception{
        // Builds base update info from the command alone; brand name, title and stock are not part
        // of an update.
        BaseUpdateInfo baseInfo= new BaseUpdateInfo();
        baseInfo.setLogo_url(editCardCommand.getLogoUrl());
        baseInfo.setCode_type(editCardCommand.getBaseCodeType());
        baseInfo.setNotice(editCardCommand.getNotice());
        baseInfo.setColor(editCardCommand.getColor());
        baseInfo.setService_phone(editCardCommand.getServicePhone());
        baseInfo.setDescription(editCardCommand.getDescription());
        //user_limit	@string	商户可以在创建卡券时设置参数get_limit或user_limit，此时微信将以user_limit优先于get_limit，use_limit限制用户总可领取个数
        //get_limit	@int	用户领取的限制个数
        if(editCardCommand.getGetLimit()==null){
            // A missing get limit is set to 1 on the command itself before it is copied.
            editCardCommand.setGetLimit(1);
        }
        baseInfo.setGet_limit(editCardCommand.getGetLimit());
        // Command flags use the same convention, with 0 sent as true.
        baseInfo.setCan_share(editCardCommand.getCanShare()==(byte)0?true:false);
        baseInfo.setCan_give_friend(editCardCommand.getCanGiveFriend()==(byte)0?true:false);
        // The order check runs only when both times are present; getDateInfo repeats it on the
        // values as given.
        if(editCardCommand.getBeginTimestamp()!=null&&editCardCommand.getEndTimestamp()!=null){
            this.checkTime((editCardCommand.getBeginTimestamp()/1000),(editCardCommand.getEndTimestamp()/1000));
        }
        // The three-argument getDateInfo sets no fixed-term fields, so an update carries only the
        // type, the begin time and the end moved to 23:59:59.
        DateInfo dateInfo = getDateInfo(editCardCommand.getDateType(),editCardCommand.getBeginTimestamp(),editCardCommand.getEndTimestamp());
        baseInfo.setDate_info(dateInfo);
        baseInfo.setCustom_url(editCardCommand.getCustomUrl());
        baseInfo.setCustom_url_name(editCardCommand.getCustomUrlName());
        baseInfo.setCustom_url_sub_title(editCardCommand.getCustomUrlSubTitle());
        return baseInfo;
    }

    /**
     * 设置顶级属性
     */
    private AdvancedInfo getAdvancedInfo(Card card){
        // Turns stored JSON strings back into lists. business_service must be JSON array text,
        // which initCard and refreshCodes always store. time_limit is optional and becomes an
        // empty list when it is null or empty.
        AdvancedInfo advancedInfo= new AdvancedInfo();
        UseCondition useCondition= new UseCondition();
        //是否可以与其他类型优惠共享
        useCondition.setCan_use_with_other_discount(card.getCanUseWithOtherDiscount().value==(byte)0?true:false);
        advancedInfo.setUse_condition(useCondition);
        //商户服务类型
        List<String> businessService=new ArrayList<String>();
        String fee=card.getBusinessService();
        businessService = JSONArray.fromObject(fee);
        advancedInfo.setBusiness_service(businessService);
        List<TimeLimit> timeLimits=new ArrayList<TimeLimit>();
        if(card.getTimeLimit()!=null&&!"".equals(card.getTimeLimit())){
            JSONArray array = JSONArray.fromObject(card.getTimeLimit());
            timeLimits = JSONArray.toList(array, new TimeLimit(), new JsonConfig());
        }
        advancedInfo.setTime_limit(timeLimits);
        return advancedInfo;
    }

    /**
     * 初始化数据库数据
     */
    private Card initCard(CreateCardCommand createCardCommand,Card.Status status, WxPublicUserInfo wxPublicUserInfo, Long merchantId)throws Exception{
        // Converts command input into its stored form: validity as DateInfo JSON, time slots and
        // business services as JSON lists, and begin and end seconds as Dates.
        List<TimeLimit> timeLimits=getTimeLimits(createCardCommand.getTimeInfoLists());
        DateInfo dateInfo = getDateInfo(createCardCommand.getDateType(), createCardCommand.getBeginTimestamp(),createCardCommand.getEndTimestamp(),createCardCommand.getFixedTerm(),createCardCommand.getFixedBeginTerm());
        List<String> businessService = new ArrayList<>();
        // A comma-separated string such as A,B becomes the list [A, B], stored as the JSON text
        // ["A","B"]. A null or empty value stores [].
        if (createCardCommand.getBusinessService() != null && !"".equals(createCardCommand.getBusinessService())){
            String[] serviceArray = createCardCommand.getBusinessService().split(",");
            Collections.addAll(businessService,serviceArray);
        }
        // The status argument decides whether the card starts as local-only or as published. The
        // quantity from the command is the only stock value passed.
        Card card = new Card(
                createCardCommand.getDealDetail(), createCardCommand.getGift(), createCardCommand.getDefaultDetail(),
                createCardCommand.getDescription(), JSON.toJSONString(dateInfo), JSON.toJSONString(timeLimits),
                JSON.toJSONString(businessService),
                new MerchantId(merchantId), Card.CodeType.getType(createCardCommand.getCodeType()),
                createCardCommand.getLeastCost(), createCardCommand.getReduceCost(), createCardCommand.getDiscount(),
                createCardCommand.getQuantity(), createCardCommand.getGetLimit(),
                createCardCommand.getLogoUrl(), createCardCommand.getBaseCodeType(),
                createCardCommand.getBrandName(), createCardCommand.getTitle(), createCardCommand.getColor(),
                createCardCommand.getNotice(), getDate(createCardCommand.getBeginTimestamp()), getDate(createCardCommand.getEndTimestamp()),
                createCardCommand.getServicePhone(), Card.CanUseWithOtherDiscount.getCanUseWithOtherDiscount(createCardCommand.getCanUseWithOtherDiscount()),
                Card.CanShare.getCanShare(createCardCommand.getCanShare()),
                Card.CanGiveFriend.getCanGiveFriend(createCardCommand.getCanGiveFriend()), status,
                createCardCommand.getCustomUrl(), createCardCommand.getCustomUrlSubTitle(),
                createCardCommand.getCustomUrlName(), wxPublicUserInfo.getUserName());
        return card;
    }

    /**
     * 将时间戳转变为日期
     */
    private Date getDate(Integer time){
        // Seconds become a Date; multiplying by 1000L widens to long, so large second values do
        // not overflow int. For example, 1000 gives a Date 1000000 ms after the epoch. Null stays
        // null.
        return time!=null?new Date(time*1000L):null;
    }

    /**
     * 配置有效期信息
     */
    private DateInfo getDateInfo(String dateType, Integer beginTimestamp,Integer endTimestamp,Integer fixedTerm,Integer fixedBeginTerm)throws Exception{
        DateInfo dateInfo = new DateInfo();
        dateInfo.setType(dateType);
        // Order is checked first, whenever both times are given, whatever the type.
        this.checkTime(beginTimestamp,endTimestamp);
        // A fixed range needs both times. A fixed term needs fixedBeginTerm of 0 or more and
        // fixedTerm above 0; for example, 0 and 30 pass, while 0 and 0 fail. Any other type,
        // including null, is rejected.
        if (dateType != null && "DATE_TYPE_FIX_TIME_RANGE".equals(dateType)) {
            if (endTimestamp == null || "".equals(endTimestamp)) {
                throw new CardOtherException("结束时间不能为空");
            }
            if (beginTimestamp == null || "".equals(beginTimestamp)) {
                throw new CardOtherException("开始时间不能为空");
            }
        } else if (dateType != null && "DATE_TYPE_FIX_TERM".equals(dateType)) {
            if (fixedBeginTerm == null || "".equals(fixedBeginTerm) || fixedTerm == null || "".equals(fixedTerm)) {
                throw new CardOtherException("有效/生效时间不能为空");
            }
            if (fixedBeginTerm < 0) {
                throw new CardOtherException("自领取后多少天开始生效，领取后当天生效填写0");
            }
            if (fixedTerm <= 0) {
                throw new CardOtherException("自领取后多少天内有效，不支持填写0");
            }
        }else {
            throw new CardOtherException("有效时间状态错误");
        }
        // The fixed-term values are copied for either type, and the begin time is copied as given.
        dateInfo.setFixed_begin_term(fixedBeginTerm);
        dateInfo.setFixed_term(fixedTerm);
        SimpleDateFormat simpleDateFormatEnt = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateInfo.setBegin_timestamp(beginTimestamp);
        // The end moves to the last second of its day. The seconds are formatted as a yyyy-MM-dd
        // day in the JVM default zone, 23:59:59 is appended, and the result is parsed back to
        // seconds. An end at 08:15 on a day becomes 23:59:59 of that same day.
        if (endTimestamp != null && !"".equals(endTimestamp)) {
            String timeEnd = simpleDateFormatEnt.format(endTimestamp * 1000L) + " 23:59:59";
            dateInfo.setEnd_timestamp((int) (simpleDateFormat.parse(timeEnd).getTime() / 1000L));
        }
        return dateInfo;
    }

    /**
     * 配置修改有效期信息
     */
    private DateInfo getDateInfo(String dateType, Integer beginTimestamp,Integer endTimestamp)throws Exception{
        // Applies the same type and time rules for edits, except that fixed-term fields are never
        // set and a fixed-term type needs no further values.
        DateInfo dateInfo = new DateInfo();
        dateInfo.setType(dateType);
        this.checkTime(beginTimestamp,endTimestamp);
        if (dateType != null && "DATE_TYPE_FIX_TIME_RANGE".equals(dateType)) {
            if (endTimestamp == null || "".equals(endTimestamp)) {
                throw new CardOtherException("结束时间不能为空");
            }
            if (beginTimestamp == null || "".equals(beginTimestamp)) {
                throw new CardOtherException("开始时间不能为空");
            }
        } else if (!(dateType != null && "DATE_TYPE_FIX_TERM".equals(dateType))) {
            throw new CardOtherException("有效时间状态错误");
        }
        SimpleDateFormat simpleDateFormatEnt = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateInfo.setBegin_timestamp(beginTimestamp);
        if (endTimestamp != null && !"".equals(endTimestamp)) {
            String timeEnd = simpleDateFormatEnt.format(endTimestamp * 1000L) + " 23:59:59";
            dateInfo.setEnd_timestamp((int) (simpleDateFormat.parse(timeEnd).getTime() / 1000L));
        }
        return dateInfo;
    }

    /**
     * 配置子表时段信息
     * @throws  Exception
     */
    private  List<TimeLimit> getTimeLimits(List<CreateCardCommand.TimeInfoList> lists)throws Exception {
        //时间段
        List<TimeLimit> timeLimits =new ArrayList<>();
        //解析“时:分”格式的时间
        SimpleDateFormat hour=new SimpleDateFormat("HH:mm");
        // A null list gives an empty list, which is stored as [].
        if(lists!=null) {
            //循环赋值
            for (CreateCardCommand.TimeInfoList dateInfoList : lists) {
                TimeLimit timeLimit = new TimeLimit();
                //结束时间
                if (dateInfoList.getEndTime() != null) {
                    // Each HH:mm string is parsed, and its hour and minute are read back with %tH
                    // and %tM, so 09:30 gives hour 9 and minute 30. A missing start or end leaves
                    // those fields unset, and text that does not parse throws ParseException.
                    timeLimit.setEnd_hour(Integer.valueOf(String.format("%tH", hour.parse(dateInfoList.getEndTime()))));
                    timeLimit.setEnd_minute(Integer.valueOf(String.format("%tM", hour.parse(dateInfoList.getEndTime()))));
                }
                //开始时间
                if (dateInfoList.getStartTime() != null) {
                    timeLimit.setBegin_hour(Integer.valueOf(String.format("%tH", hour.parse(dateInfoList.getStartTime()))));
                    timeLimit.setBegin_minute(Integer.valueOf(String.format("%tM", hour.parse(dateInfoList.getStartTime()))));
                }
                //时间类型
                timeLimit.setType(dateInfoList.getTimeType());
                //添加时间段
                timeLimits.add(timeLimit);
            }
        }
        return timeLimits;
    }

    /**
     * 判断开始时间和结束时间设置的时间
     */
    private Integer checkTime(Integer beginTimestamp,Integer endTimestamp){
        // Both arguments are seconds. It returns the day count DateUtils.daysBetween reports,
        // throwing CardTimeException when that count is negative. If either time is null, no check
        // is made and null is returned.
        if(beginTimestamp!=null&&endTimestamp!=null) {
            Date start = new Date(beginTimestamp *1000L);
            Date end = new Date(endTimestamp*1000L);
            int time = DateUtils.daysBetween(start, end);
            if (time < 0) {
                throw new CardTimeException();
            }
            return time;
        }else{
            return null;
        }
    }

    /**
     * 将日期转化为unix时间戳
     */
    private Integer dataTurnUnix(Date date)throws Exception{
        // Formatting and then parsing at second precision drops the milliseconds before dividing,
        // so a Date 5750 ms after the epoch gives 5. Math.toIntExact throws ArithmeticException
        // when the seconds do not fit an int.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time=simpleDateFormat.parse(simpleDateFormat.format(date)).getTime()/1000;
        return Math.toIntExact(time);
    }

}
