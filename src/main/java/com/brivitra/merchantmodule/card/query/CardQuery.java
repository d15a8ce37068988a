/*
 * Answers merchant-side card queries by combining local mapper reads with a remote card API, and
 * builds signing data for clients. Merchant-scoped methods first resolve the caller's merchant
 * account through merchantUserIdInfo, which rejects accounts with no state or state "0". They then
 * query CardDalMapper or the InDiscountCard mappers with the resulting merchant id and
 * public-account id. publicReceiveCard and config build signature payloads from a generated nonce,
 * a seconds timestamp and tickets supplied by the caller. cardUseInfo posts a card code to the
 * remote API and falls back to local records when the API does not answer "ok". Card rows are
 * flattened into DTOs by repeated code-type and date-info branching, and time-limit JSON is
 * rendered as "HH:mm" strings.
 */
package com.brivitra.merchantmodule.card.query;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.market.card.model.Card;
import com.brivitra.merchantmodule.card.dal.mapper.CardDalMapper;
import com.brivitra.merchantmodule.card.query.condition.CardAllCardListCondition;
import com.brivitra.merchantmodule.card.query.condition.CardListCondition;
import com.brivitra.merchantmodule.card.query.condition.CardShelvesCondition;
import com.brivitra.merchantmodule.card.query.condition.CardStatisticalCondition;
import com.brivitra.merchantmodule.card.query.condition.CardUseInfoCondition;
import com.brivitra.merchantmodule.card.query.condition.CheckCardCondition;
import com.brivitra.merchantmodule.card.query.condition.ConfigCondition;
import com.brivitra.merchantmodule.card.query.condition.PublicReceiveCardCondition;
import com.brivitra.merchantmodule.card.query.condition.UseCardListCondition;
import com.brivitra.merchantmodule.card.query.dto.CardInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardListDTO;
import com.brivitra.merchantmodule.card.query.dto.CardShelvesDTO;
import com.brivitra.merchantmodule.card.query.dto.CardShelvesListDTO;
import com.brivitra.merchantmodule.card.query.dto.CardShowInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardSignInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardStatisticalInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.CardUseInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.ConfigCardDTO;
import com.brivitra.merchantmodule.card.query.dto.MerchantUserInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.PublicReceiveCardDTO;
import com.brivitra.merchantmodule.card.query.dto.UseCardListDTO;
import com.brivitra.domain.market.card.model.createCard.TimeLimit;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardDataException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardIdNoExitException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardParameterException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardShelvesNoException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardTimeException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.CardUseException;
import com.brivitra.merchantmodule.domain.market.card.model.exception.WXPublicStatusNoException;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAudit;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.partner.platform.dao.InDiscountCardMapper;
import com.brivitra.partner.platform.dao.InDiscountCardShelvesMapper;
import com.brivitra.partner.platform.model.InDiscountCardShelves;
import com.brivitra.partner.platform.model.InDiscountCardShelvesExample;
import com.brivitra.partner.platform.model.InDiscountCardWithBLOBs;
import com.brivitra.partner.platform.model.InProductAudit;
import com.brivinia.merchant.common.HttpService;
import com.brivitra.commons.RandomDigital;
import com.brivinia.merchant.common.SHAUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Holds only injected mappers and configuration values, and none of its methods writes to them
 * after injection.
 */
@Component
public class CardQuery {

    private static final Logger log = LoggerFactory.getLogger(CardQuery.class);

    @Autowired
    private CardDalMapper cardDalMapper;

    @Autowired
    private InDiscountCardMapper inDiscountCardMapper;

    @Autowired
    private InDiscountCardShelvesMapper inDiscountCardShelvesMapper;

    /**
     * Base URL of the remote code-lookup endpoint. It ends with "access_token=", so cardUseInfo
     * appends the merchant's authorizer access token directly to form the request URL.
     */
    @Value("${wx.api.domain}/card/code/get?access_token=")
    private String searchCodeUrl;

    @Value("${wx.cardURL:}")
    private String cardURL;

    /**
     * Prefix for the shelf preview link. ShelvesList appends the merchant id, so a merchant id of
     * 42 yields this value followed by "42".
     */
    @Value("${wx.card.shelvesUrl:}")
    private String shelvesUrl;

    /**
     * Loads the merchant account for a merchant user id. It throws WXPublicStatusNoException when
     * no row comes back, when the state is null or when the state equals "0"; any other state
     * value passes. The returned DTO supplies the merchant id, public-account id and access token
     * used by the callers below.
     */
    public MerchantUserInfoDTO merchantUserIdInfo(Long merchangUserId) {
        MerchantUserInfoDTO merchantUserInfoDTO = cardDalMapper.merchantUserIdInfo(merchangUserId);
        if (merchantUserInfoDTO == null || merchantUserInfoDTO.getState() == null ){
            throw new WXPublicStatusNoException();
        }else if(merchantUserInfoDTO.getState().equals("0")){
            throw new WXPublicStatusNoException();
        }
        return merchantUserInfoDTO;
    }

    /**
     * Rejects a null id with CardIdNoExitException before querying. The mapper's result is
     * returned without a null check, so a missing row is not reported here.
     */
    public CardSignInfoDTO cardSignInfo(Long discountCardId) {
        if (discountCardId == null){
            throw new CardIdNoExitException();
        }
        CardSignInfoDTO cardSignInfoDTO = cardDalMapper.cardSignInfo(discountCardId);
        return cardSignInfoDTO;
    }

    /**
     * Builds the signing data a client needs to add one card: a seconds timestamp, a nonce from
     * RandomDigital.randomNumber(30) and the card number taken from the condition.
     */
    public PublicReceiveCardDTO publicReceiveCard(PublicReceiveCardCondition publicReceiveCardCondition) {

        PublicReceiveCardDTO publicReceiveCardDTO = new PublicReceiveCardDTO();
        // Milliseconds are divided by 1000 so the timestamp is in whole seconds; for example,
        // 1234567 ms gives "1234".
        publicReceiveCardDTO.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        publicReceiveCardDTO.setNonce_str(RandomDigital.randomNumber(30));
        publicReceiveCardDTO.setCardId(publicReceiveCardCondition.getDiscountNumber());

        // The api ticket, nonce, timestamp and card id are sorted as plain strings and
        // concatenated without separators before hashing. With "t9", "48", "1234" and "pX", the
        // sorted order is "1234", "48", "pX", "t9", and the hashed input is "123448pXt9". A null
        // ticket or card id makes the sort throw NullPointerException.
        ArrayList<String> list = new ArrayList<String>();
        list.add(publicReceiveCardCondition.getApiTicket());
        list.add(publicReceiveCardDTO.getNonce_str());
        list.add(publicReceiveCardDTO.getTimestamp());
        list.add(publicReceiveCardDTO.getCardId());
        Collections.sort(list);
        String signature = "";
        for (int i = 0; i < list.size(); i++) {
            signature += list.get(i);
        }
        String sign = SHAUtil.SHAOne(signature);
        publicReceiveCardDTO.setSignature(sign);

        // The JSON is assembled by concatenation and then round-tripped through JSONObject, so
        // addCardJson carries only timestamp, nonce_str and signature; the card id travels
        // separately in cardId.
        String json = "{\"timestamp\":\"" + publicReceiveCardDTO.getTimestamp() + "\",\"nonce_str\":\""+ publicReceiveCardDTO.getNonce_str() + "\",\"signature\":\""
                + publicReceiveCardDTO.getSignature() + "\"}";

        publicReceiveCardDTO.setAddCardJson(JSONObject.fromObject(json).toString());

        if (publicReceiveCardDTO == null){
            throw new CardParameterException();
        }
        return publicReceiveCardDTO;
    }

    /**
     * Produces the page-configuration signature for a client. The appid, url and jsapi ticket come
     * from the condition, while the timestamp and nonce are generated here. Reflection over
     * ConfigCardDTO's declared fields decides what is signed, so any other non-null String or
     * Integer field declared on that class would also enter the signed string. The reflective
     * field read is why the method declares throws Exception.
     */
    public ConfigCardDTO config(ConfigCondition configCondition) throws Exception {

        ConfigCardDTO configCard = new ConfigCardDTO();
        configCard.setAppid(configCondition.getAppid());
        // The timestamp and nonce must be set on the DTO before the reflective pass below, because
        // only values already present on configCard are included in the signed string.
        configCard.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        configCard.setNoncestr(RandomDigital.randomNumber(29));
        configCard.setUrl(configCondition.getUrl());
        configCard.setJsapi_ticket(configCondition.getJsapiTicket());
        // The TreeMap orders keys by field name, not declaration order. For keys jsapi_ticket,
        // noncestr, timestamp and url the string is "jsapi_ticket=T&noncestr=N&timestamp=S&url=U".
        Map<String, String> confirm = new TreeMap<>();
        Field[] fields = ConfigCardDTO.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object value = field.get(configCard);
            // Null fields are skipped, so a missing url or ticket drops that key from the string
            // instead of signing an empty value. signature and appid are excluded by name, and
            // values that are neither String nor Integer are ignored.
            if (value != null && !field.getName().equals("signature") && !field.getName().equals("appid")) {
                if (value instanceof  String) {
                    confirm.put(field.getName(), (String) value);
                } else if (value instanceof Integer) {
                    confirm.put(field.getName(), String.valueOf(value));
                }
            }
        }
        StringBuilder signatureString = new StringBuilder();
        for (Map.Entry<String, String> map: confirm.entrySet()) {
            signatureString.append(map.getKey());
            signatureString.append("=").append(map.getValue()).append("&");
        }
        //请注意是除去最后一个&
        if (signatureString.length() > 0) {
            signatureString.deleteCharAt(signatureString.length() - 1);
        }
        log.info("排序：" + confirm.keySet());
        String sign = SHAUtil.SHAOne(signatureString.toString());
        log.info("签名：" + sign);
        configCard.setSignature(sign);

        if (configCard == null){
            throw new CardParameterException();
        }
        return configCard;

    }

    /**
     * Counts the matching cards for the merchant and public account first, and runs the list query
     * only when the count is positive, with the same condition and ids. On a zero count the items
     * become an empty list and total is left unset.
     */
    public PagingResult<CardListDTO> cardList(CardListCondition cardListCondition) {
        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(cardListCondition.getMerchantUserId());
        PagingResult<CardListDTO> pagingResult = new PagingResult<>();
        int totalCount = cardDalMapper.CardListCount(cardListCondition,merchantUserInfoDTO.getMerchantId(),merchantUserInfoDTO.getWXpublicPrimevalId());
        if (totalCount > 0){
            pagingResult.setTotal(totalCount);

            List<CardListDTO> cardListDTOS = cardDalMapper.CardList(cardListCondition,merchantUserInfoDTO.getMerchantId(),merchantUserInfoDTO.getWXpublicPrimevalId());
            pagingResult.setItems(cardListDTOS);
        }else {
            List<CardListDTO> cardListDTOS = new ArrayList<>();
            pagingResult.setItems(cardListDTOS);
        }

        return pagingResult;
    }

    /**
     * Looks up one card code. The code is posted as {"code": "..."} to searchCodeUrl plus the
     * merchant's access token. When errmsg is "ok", the validity dates, consumability and user
     * status come from the response, and the card definition is read locally using the response's
     * card_id. Otherwise the code is looked up in local records and marked with canConsume 1. Both
     * paths then copy the title, logo, type-specific fields, description and time limits from the
     * local record.
     */
    public CardUseInfoDTO cardUseInfo(CardUseInfoCondition cardUseInfoCondition) throws Exception {

        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(cardUseInfoCondition.getMerchantUserId());
        //微信公众号token
        String token = merchantUserInfoDTO.getAuthorizerAccessToken();
        //核查卡券编号
        String json = "{\"code\" : \"" + cardUseInfoCondition.getCode() + "\"}";

        String result = HttpService.sendPost(searchCodeUrl+token,json);
        JSONObject jsonObject = JSONObject.fromObject(result);
        String checkCard = jsonObject.getString("errmsg");

        CardUseInfoDTO cardUseInfo = new CardUseInfoDTO();
        CardInfoDTO cardInfoDTO = new CardInfoDTO();
        if (checkCard != null && "ok".equals(checkCard)) {
            String card = jsonObject.getString("card");
            JSONObject cardJson = JSONObject.fromObject(card);

            // begin_time and end_time are in seconds; they are multiplied by 1000 to build a Date
            // and formatted as "yyyy-MM-dd" in the JVM's default time zone, so 86400 becomes
            // 86400000 ms before formatting.
            String beginTime = cardJson.getString("begin_time");
            if (beginTime != null && !"".equals(beginTime)) {
                Long begin = Long.parseLong(beginTime) * 1000;
                String beginDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(begin));
                cardUseInfo.setBeginTime(beginDate);
            }

            String endTime = cardJson.getString("end_time");
            if (endTime != null && !"".equals(endTime)) {
                Long end = Long.parseLong(endTime) * 1000;
                String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(end));
                cardUseInfo.setEndTime(endDate);
            }

            // can_consume and user_card_status are read from the top-level response, not from the
            // nested card object. A value of "true" maps to 0 and anything else maps to 1.
            String canConsume = jsonObject.getString("can_consume");
            cardUseInfo.setCanConsume("true".equals(canConsume) ? (byte) 0 : (byte) 1);

            String userCardStatus = jsonObject.getString("user_card_status");
            cardUseInfo.setUserCardStatus(userCardStatus);

            String cardNumber = cardJson.getString("card_id");
            // The reported discount number is the code the caller supplied, while the response's
            // card_id only selects which card definition is loaded.
            cardUseInfo.setDiscountNumber(cardUseInfoCondition.getCode());

            // The lookup is scoped to the merchant, so a card_id with no card under this merchant
            // yields null and CardUseException.
            cardInfoDTO = cardDalMapper.cardInfo(merchantUserInfoDTO.getMerchantId(),cardNumber,null);
            if (cardInfoDTO == null){
                throw new CardUseException();
            }
        } else {
            // A null errmsg ends here with CardUseException; any other message that is not "ok"
            // falls through to the local lookup by code.
            if (checkCard == null || "ok".equals(checkCard)) {
                log.info("请核对卡券编号或同步列表数据后操作(错误)：" + checkCard);
                throw new CardUseException();
            }
            cardInfoDTO = cardDalMapper.cardInfoByCard(merchantUserInfoDTO.getMerchantId(),cardUseInfoCondition.getCode());
            if (cardInfoDTO == null){
                throw new CardUseException();
            }
            cardUseInfo.setNote(cardInfoDTO.getNote());
            cardUseInfo.setUserCardStatus(cardInfoDTO.getUserCardStatus());
            cardUseInfo.setDiscountNumber(cardInfoDTO.getDiscountNumber());
            // The local fallback always reports canConsume as 1, the same value the remote path
            // gives for any can_consume other than "true".
            cardUseInfo.setCanConsume((byte) 1);
            cardUseInfo.setCancelTime(cardInfoDTO.getCancelTime());
        }
        // These fields come from whichever local record the branch above loaded, so both paths
        // return the same card details.
        cardUseInfo.setTitle(cardInfoDTO.getTitle());
        cardUseInfo.setLogoUrl(cardInfoDTO.getLogoUrl());
        cardUseInfo.setCodeType(cardInfoDTO.getCodeType());
        cardUseInfo.setCanUseWithOtherDiscount(cardInfoDTO.getCanUseWithOtherDiscount());

        // The card type selects which detail fields are copied. A type matching none of the five
        // known values throws CardDataException, unlike showInfo and transformShelvesList, which
        // simply copy no detail in that case.
        if (cardInfoDTO.getCodeType().equals(Card.CodeType.DEFAULT_DETAIL.value)){
            cardUseInfo.setDefaultDetail(cardInfoDTO.getDefaultDetail());
        }else if (cardInfoDTO.getCodeType().equals(Card.CodeType.GIFT.value)){
            cardUseInfo.setGift(cardInfoDTO.getGift());
        }else if (cardInfoDTO.getCodeType().equals(Card.CodeType.DISCOUNT.value)){
            cardUseInfo.setDiscount(cardInfoDTO.getDiscount());
        }else if (cardInfoDTO.getCodeType().equals(Card.CodeType.REDUCE_COST.value)){
            cardUseInfo.setLeastCost(cardInfoDTO.getLeastCost());
            cardUseInfo.setReduceCost(cardInfoDTO.getReduceCost());
        }else if (cardInfoDTO.getCodeType().equals(Card.CodeType.DEAL_DETAIL.value)){
            cardUseInfo.setDealDetail(cardInfoDTO.getDealDetail());
        }else{
            log.info("卡券信息有误,请联系管理员(错误)：" + checkCard);
            throw new CardDataException();
        }
        cardUseInfo.setDescription(cardInfoDTO.getDescription());

        // timeLimit holds a JSON array parsed with fastjson into TimeLimit objects. Each entry
        // keeps its type and gets a start or end string only when both hour and minute are
        // present; for example, hour 9 and minute 5 give "09:05". An empty or null column leaves
        // timeInfoLists unset on the DTO rather than set to an empty list.
        String timeInfo = cardInfoDTO.getTimeLimit();
        List<CardUseInfoDTO.TimeInfoList> timeInfoLists = new ArrayList<>();
        if(timeInfo != null && !"".equals(timeInfo)){
            List<TimeLimit> timeLimits = JSON.parseArray(timeInfo, TimeLimit.class);
            for (TimeLimit timeLimit : timeLimits){
                CardUseInfoDTO.TimeInfoList timeInfoList = new CardUseInfoDTO.TimeInfoList();
                timeInfoList.setTimeType(timeLimit.getType());
                if (timeLimit.getBegin_hour() != null && timeLimit.getBegin_minute() != null){
                    timeInfoList.setStartTime(timeFormatting(timeLimit.getBegin_hour())+":"+timeFormatting(timeLimit.getBegin_minute()));
                }
                if (timeLimit.getEnd_hour() != null && timeLimit.getEnd_minute() != null){
                    timeInfoList.setEndTime(timeFormatting(timeLimit.getEnd_hour())+":"+timeFormatting(timeLimit.getEnd_minute()));
                }
                timeInfoLists.add(timeInfoList);
            }
            cardUseInfo.setTimeInfoLists(timeInfoLists);
        }

        return  cardUseInfo;
    }

    /**
     * Pads values below 10 with one leading zero, so 7 becomes "07" and 15 stays "15". The Integer
     * is unboxed, so it must be non-null; both time-limit loops check this before calling.
     */
    private String timeFormatting(Integer time){
        String timeString = "";
        if (time < 10){
            timeString = "0"+time;
        }else {
            timeString = time+"";
        }

        return timeString;
    }

    /**
     * Returns the full view of one card by primary key. It throws CardIdNoExitException for a null
     * id and CardDataException when no row exists. Its type and date branching matches
     * transformShelvesList, except that an unrecognised date type throws here.
     */
    public CardShowInfoDTO showInfo(Long codeId) {
        if (codeId == null){
            throw new CardIdNoExitException();
        }
        InDiscountCardWithBLOBs inDiscountCardWithBLOBs = inDiscountCardMapper.selectByPrimaryKey(codeId);
        if(inDiscountCardWithBLOBs == null){
            throw new CardDataException();
        }
        CardShowInfoDTO cardShowInfoDTO = new CardShowInfoDTO();
        cardShowInfoDTO.setCodeType(inDiscountCardWithBLOBs.getCodeType());
        if (inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.DEFAULT_DETAIL.value)){
            cardShowInfoDTO.setDefaultDetail(inDiscountCardWithBLOBs.getDefaultDetail());
        }else if (inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.GIFT.value)){
            cardShowInfoDTO.setGift(inDiscountCardWithBLOBs.getGift());
        }else if (inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.DISCOUNT.value)){
            cardShowInfoDTO.setDiscount(inDiscountCardWithBLOBs.getDiscount());
        }else if(inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.REDUCE_COST.value)){
            cardShowInfoDTO.setLeastCost(inDiscountCardWithBLOBs.getLeastCost());
            cardShowInfoDTO.setReduceCost(inDiscountCardWithBLOBs.getReduceCost());
        }else if(inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.DEAL_DETAIL.value)){
            cardShowInfoDTO.setDealDetail(inDiscountCardWithBLOBs.getDealDetail());
        }
        cardShowInfoDTO.setQuantity(inDiscountCardWithBLOBs.getQuantity());
        cardShowInfoDTO.setGetLimit(inDiscountCardWithBLOBs.getGetLimit());
        cardShowInfoDTO.setLogoUrl(inDiscountCardWithBLOBs.getLogoUrl());
        cardShowInfoDTO.setBaseCodeType(inDiscountCardWithBLOBs.getBaseCodeType());
        cardShowInfoDTO.setBrandName(inDiscountCardWithBLOBs.getBrandName());
        cardShowInfoDTO.setTitle(inDiscountCardWithBLOBs.getTitle());
        cardShowInfoDTO.setColor(inDiscountCardWithBLOBs.getColor());
        cardShowInfoDTO.setNotice(inDiscountCardWithBLOBs.getNotice());
        cardShowInfoDTO.setDescription(inDiscountCardWithBLOBs.getDescription());
        // dateInfo is a JSON object whose type decides which keys are read. A fixed range reads
        // begin_timestamp and end_timestamp; a fixed term reads fixed_term, fixed_begin_term and
        // an optional end_timestamp; any other type throws CardTimeException. Values go through
        // Integer.valueOf, so non-numeric text or numbers outside int range throw
        // NumberFormatException.
        String dateType = inDiscountCardWithBLOBs.getDateInfo();
        JSONObject codeInfojson = JSONObject.fromObject(dateType);
        String type = codeInfojson.getString("type");
        cardShowInfoDTO.setDateType(type);
        if (type != null && "DATE_TYPE_FIX_TIME_RANGE".equals(type)){
            String beginTimestamp = codeInfojson.getString("begin_timestamp");
            cardShowInfoDTO.setBeginTimestamp(Integer.valueOf(beginTimestamp));
            String endTimestamp = codeInfojson.getString("end_timestamp");
            cardShowInfoDTO.setEndTimestamp(Integer.valueOf(endTimestamp));
        }else if (type != null && "DATE_TYPE_FIX_TERM".equals(type)){
            String fixedTerm = codeInfojson.getString("fixed_term");
            cardShowInfoDTO.setFixedTerm(Integer.valueOf(fixedTerm));
            String fixedBeginTerm = codeInfojson.getString("fixed_begin_term");
            cardShowInfoDTO.setFixedBeginTerm(Integer.valueOf(fixedBeginTerm));
            // When get finds no end_timestamp, the value becomes "" and is skipped. For example,
            // {"type":"DATE_TYPE_FIX_TERM","fixed_term":30,"fixed_begin_term":0} sets both terms
            // and leaves endTimestamp unset.
            String endTimestamp = (codeInfojson.get("end_timestamp") == null ? "":codeInfojson.get("end_timestamp"))+"";
            if (endTimestamp != null && !"".equals(endTimestamp)){
                cardShowInfoDTO.setEndTimestamp(Integer.valueOf(endTimestamp));
            }
        }else {
            throw new CardTimeException();
        }

        String timeInfo = inDiscountCardWithBLOBs.getTimeLimit();
        List<CardShowInfoDTO.TimeInfoList> timeInfoLists = new ArrayList<>();
        if(timeInfo != null && !"".equals(timeInfo)){
            List<TimeLimit> timeLimits = JSON.parseArray(timeInfo, TimeLimit.class);
            for (TimeLimit timeLimit : timeLimits){
                CardShowInfoDTO.TimeInfoList timeInfoList = new CardShowInfoDTO.TimeInfoList();
                if (timeLimit.getBegin_hour() != null && timeLimit.getBegin_minute() != null){
                    timeInfoList.setStartTime(timeFormatting(timeLimit.getBegin_hour())+":"+timeFormatting(timeLimit.getBegin_minute()));
                }
                if (timeLimit.getEnd_hour() != null && timeLimit.getEnd_minute() != null){
                    timeInfoList.setEndTime(timeFormatting(timeLimit.getEnd_hour())+":"+timeFormatting(timeLimit.getEnd_minute()));
                }
                timeInfoList.setTimeType(timeLimit.getType());
                timeInfoLists.add(timeInfoList);
            }
            cardShowInfoDTO.setTimeInfoLists(timeInfoLists);
        }

        String businessService = inDiscountCardWithBLOBs.getBusinessService();
        // businessService is a JSON array of strings, joined with commas. For example
        // ["A","B"] becomes "A,B", and an empty array, null or an empty column becomes "".
        List<String> timeLimits = JSON.parseArray(businessService, String.class);
        String business = "";
        if (timeLimits != null){
            for (int i = 0;i<timeLimits.size();i++){
                business += timeLimits.get(i);
                if (i < timeLimits.size()-1){
                    business +=",";
                }
            }
        }
        cardShowInfoDTO.setBusinessService(business);

        cardShowInfoDTO.setCanUseWithOtherDiscount(inDiscountCardWithBLOBs.getCanUseWithOtherDiscount());
        cardShowInfoDTO.setCanShare(inDiscountCardWithBLOBs.getCanShare());
        cardShowInfoDTO.setCanGiveFriend(inDiscountCardWithBLOBs.getCanGiveFriend());
        cardShowInfoDTO.setServicePhone(inDiscountCardWithBLOBs.getServicePhone());
        cardShowInfoDTO.setCustomUrl(inDiscountCardWithBLOBs.getCustomUrl());
        cardShowInfoDTO.setCustomUrlSubTitle(inDiscountCardWithBLOBs.getCustomUrlSubTitle());
        cardShowInfoDTO.setCustomUrlName(inDiscountCardWithBLOBs.getCustomUrlName());

        return cardShowInfoDTO;
    }

    /**
     * Follows the same count-then-list pattern as cardList for used cards. The two null arguments
     * are passed identically to both mapper calls, which keeps the count and the page on the same
     * filter.
     */
    public PagingResult<UseCardListDTO> useCardList(UseCardListCondition useCardListCondition) {
        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(useCardListCondition.getMerchantUserId());
        PagingResult<UseCardListDTO> pagingResult = new PagingResult<>();
        int totalCount = cardDalMapper.useCardListCount(merchantUserInfoDTO.getMerchantId(),null,null,useCardListCondition,merchantUserInfoDTO.getWXpublicPrimevalId());
        if (totalCount > 0){
            pagingResult.setTotal(totalCount);

            List<UseCardListDTO> useCardListDTOS = cardDalMapper.useCardList(merchantUserInfoDTO.getMerchantId(),null,null,useCardListCondition,merchantUserInfoDTO.getWXpublicPrimevalId());
            pagingResult.setItems(useCardListDTOS);
        }else {
            List<UseCardListDTO> useCardListDTOS = new ArrayList<>();
            pagingResult.setItems(useCardListDTOS);
        }
        return pagingResult;
    }

    /**
     * Returns 0 only when an audit record exists for this merchant and product with status
     * ProductAudit.Status.SUCCESS; a missing record or any other status returns 1.
     */
    public Integer check(CheckCardCondition checkCardCondition) {
        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(checkCardCondition.getMerchantUserId());
        InProductAudit inProductAudit = cardDalMapper.checkProductAudit(merchantUserInfoDTO.getMerchantId(),checkCardCondition.getProductId());
        if (inProductAudit != null && inProductAudit.getStatus().equals(ProductAudit.Status.SUCCESS.value)){
            return 0;
        }
        return 1;
    }

    /**
     * Loads the merchant's card shelf. The condition must carry a merchant user id or a merchant
     * id. When both are present the user id wins and is checked through merchantUserIdInfo, while
     * a bare merchant id is used without that account check. The preview URL is set in both
     * branches, including when no shelf exists and an otherwise empty DTO is returned.
     */
    public CardShelvesDTO ShelvesList(CardShelvesCondition cardShelvesCondition) {
        if (cardShelvesCondition == null || (cardShelvesCondition.getMerchantId() == null && cardShelvesCondition.getMerchantUserId()==null) ){
            throw new CardParameterException();
        }
        Long merchantId;
        if (cardShelvesCondition.getMerchantUserId() != null){
            MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(cardShelvesCondition.getMerchantUserId());
            merchantId = merchantUserInfoDTO.getMerchantId();
        }else{
            merchantId = cardShelvesCondition.getMerchantId();
        }
        CardShelvesDTO cardShelves = cardDalMapper.shelvesInfo(merchantId);
        //货架中的商品ID
        String cardId = "";
        List<CardShelvesListDTO> cardShelvesLists = new ArrayList<>();
        //判断货架是否为空
        if (cardShelves != null){
            cardId = cardShelves.getDiscountCardId();
            if (cardId != null && !"".equals(cardId)){
                //切割数据
                String[] str = cardId.split(",");
                for (int i = 0;i<str.length;i++){
                    CardShelvesListDTO cardShelvesList = new CardShelvesListDTO();
                    InDiscountCardWithBLOBs inDiscountCardWithBLOBs = inDiscountCardMapper.selectByPrimaryKey(Long.valueOf(str[i]));
                    if (inDiscountCardWithBLOBs == null) continue;
                    cardShelvesList = transformShelvesList(inDiscountCardWithBLOBs);
                    // The id is taken from the shelf entry after conversion, because
                    // transformShelvesList does not fill it.
                    cardShelvesList.setId(Long.valueOf(str[i]));
                    cardShelvesLists.add(cardShelvesList);
                }
            }
            // The list is attached only when a shelf row exists; the DTO created for a missing
            // shelf has no list set.
            cardShelves.setCardShelvesList(cardShelvesLists);
        }else{
            cardShelves = new CardShelvesDTO();
        }

        cardShelves.setPreviewUrl(shelvesUrl+merchantId);
        return cardShelves;
    }

    /** **************************集合转化************************** */

    public List<CardShelvesListDTO> cardAllByMerchantId(Long merchantUserId){
        // Converts each card the mapper returns for the caller's merchant into a shelf-list entry,
        // giving each entry the card's own primary key as its id.
        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(merchantUserId);
        List<InDiscountCardWithBLOBs> inDiscountCardWithBLOBs = cardDalMapper.cardAllByMerchantId(merchantUserInfoDTO.getMerchantId());
        List<CardShelvesListDTO> cardShelvesListDTOS = new ArrayList<>();
        for (InDiscountCardWithBLOBs inDiscountCardWithBLOB : inDiscountCardWithBLOBs) {
            CardShelvesListDTO cardShelvesList = new CardShelvesListDTO();
            cardShelvesList = transformShelvesList(inDiscountCardWithBLOB);
            cardShelvesList.setId(inDiscountCardWithBLOB.getId());
            cardShelvesListDTOS.add(cardShelvesList);
        }
        return cardShelvesListDTOS;
    }

    /**
     * Shared by ShelvesList and cardAllByMerchantId. It copies the title, the detail fields for
     * the card's type and the date fields, and leaves the id to the caller. An unknown code type
     * or date type leaves those fields unset instead of throwing, and a null code type throws
     * NullPointerException at the first equals.
     */
    private CardShelvesListDTO transformShelvesList(InDiscountCardWithBLOBs inDiscountCardWithBLOBs){
        CardShelvesListDTO cardShelvesList = new CardShelvesListDTO();
        cardShelvesList.setTitle(inDiscountCardWithBLOBs.getTitle());
        if (inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.DEFAULT_DETAIL.value)){
            cardShelvesList.setDefaultDetail(inDiscountCardWithBLOBs.getDefaultDetail());
        }else if (inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.GIFT.value)){
            cardShelvesList.setGift(inDiscountCardWithBLOBs.getGift());
        }else if (inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.DISCOUNT.value)){
            cardShelvesList.setDiscount(inDiscountCardWithBLOBs.getDiscount());
        }else if (inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.REDUCE_COST.value)){
            cardShelvesList.setReduceCost(inDiscountCardWithBLOBs.getReduceCost());
            cardShelvesList.setLeastCost(inDiscountCardWithBLOBs.getLeastCost());
        }else if(inDiscountCardWithBLOBs.getCodeType().equals(Card.CodeType.DEAL_DETAIL.value)){
            cardShelvesList.setDealDetail(inDiscountCardWithBLOBs.getDealDetail());

        }
        cardShelvesList.setCodeType(inDiscountCardWithBLOBs.getCodeType());
        String dateType = inDiscountCardWithBLOBs.getDateInfo();
        JSONObject codeInfojson = JSONObject.fromObject(dateType);
        String type = codeInfojson.getString("type");
        cardShelvesList.setDateType(type);
        if (type != null && "DATE_TYPE_FIX_TIME_RANGE".equals(type)){
            String beginTimestamp = codeInfojson.getString("begin_timestamp");
            cardShelvesList.setBeginTimestamp(Integer.valueOf(beginTimestamp));
            String endTimestamp = codeInfojson.getString("end_timestamp");
            cardShelvesList.setEndTimestamp(Integer.valueOf(endTimestamp));
        }else if(type != null && "DATE_TYPE_FIX_TERM".equals(type)){
            String fixedBeginTerm = codeInfojson.getString("fixed_begin_term");
            cardShelvesList.setFixedBeginTerm(Integer.valueOf(fixedBeginTerm));
            String fixedTerm = codeInfojson.getString("fixed_term");
            cardShelvesList.setFixedTerm(Integer.valueOf(fixedTerm));
            String endTimestamp = (codeInfojson.get("end_timestamp") == null ? "":codeInfojson.get("end_timestamp"))+"";
            if (endTimestamp != null && !"".equals(endTimestamp)){
                cardShelvesList.setEndTimestamp(Integer.valueOf(endTimestamp));
            }
        }
        return cardShelvesList;
    }

    /**
     * 卡券统计
     */
    public CardStatisticalInfoDTO cardStatistical(CardStatisticalCondition cardStatisticalCondition) {
        // Reads statistics for the merchant and the requested time. When no row exists an empty
        // DTO is returned, and in either case the requested time is echoed back as
        // statisticalTime.
        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(cardStatisticalCondition.getMerchantUserId());
        CardStatisticalInfoDTO cardStatisticalInfoDTO =cardDalMapper.selectCardStatistical(merchantUserInfoDTO.getMerchantId(),cardStatisticalCondition.getTime());
        cardStatisticalInfoDTO = (cardStatisticalInfoDTO == null ? new CardStatisticalInfoDTO() : cardStatisticalInfoDTO);
        cardStatisticalInfoDTO.setStatisticalTime(cardStatisticalCondition.getTime());
        return cardStatisticalInfoDTO;
    }

    /**
     * Works as a guard. After the account check in merchantUserIdInfo, it returns normally when at
     * least one shelf row exists for the merchant and throws CardShelvesNoException otherwise.
     */
    public void checkShelves(Long merchantUserId){
        MerchantUserInfoDTO merchantUserInfoDTO = merchantUserIdInfo(merchantUserId);
        InDiscountCardShelvesExample inDiscountCardShelvesExample = new InDiscountCardShelvesExample();
        inDiscountCardShelvesExample.createCriteria().andMerchantIdEqualTo(merchantUserInfoDTO.getMerchantId());
        List<InDiscountCardShelves> inDiscountCardShelves = inDiscountCardShelvesMapper.selectByExample(inDiscountCardShelvesExample);
        if (inDiscountCardShelves == null || inDiscountCardShelves.size() == 0) {
            throw new CardShelvesNoException();
        }
    }

    /**
     * Takes the merchant id and public-account id straight from the condition, so unlike the
     * merchant-user methods it performs no account-state check and returns the mapper's list
     * directly.
     */
    public List<CardListDTO> allCardList(CardAllCardListCondition cardAllCardListCondition){
        return cardDalMapper.allCardList(cardAllCardListCondition.getMerchantId(),cardAllCardListCondition.getPublicNameId());
    }


}
