/*
 * Stores and moderates wall messages for interactive activities, mostly by handing calls straight
 * to ActivityMsgDalMapper. send and imgSend both end in save, which builds the message row, picks
 * its starting status against the activity's current keyword list, stamps the time and inserts it.
 * export reads the same list as searchMsg and writes it as CSV to a stream the caller owns.
 * getJsSdkConfig resolves the activity's merchant, loads that merchant's public account, gets a
 * ticket with its access token and returns a signed config.
 */
package com.brivitra.interactive.service;

import com.brivitra.commons.wx.jssdk.WXJssdkUtils;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.interactive.service.dal.mapper.ActivityMsgDalMapper;
import com.brivitra.interactive.service.model.ActivityMsgInfo;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.wechat.service.model.ConfigCard;
import com.brivinia.merchant.service.exception.ActivityInteractiveNotFoundExcept;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 互动活动 消息上墙:关键词、消息、审核、统计、导出、发送、JS-SDK 配置
 * 消息含活动关键词时直接不通过,其余待审核
 */
@Service
public class ActivityMsgService {

    /**
     * Boxed Byte codes, so the equals checks in export compare values against the Byte status a
     * row carries.
     */
    private static final Byte WAIT = 0;
    private static final Byte PASS = 1;
    private static final Byte REFUSE = 2;

    @Autowired
    private ActivityMsgDalMapper activityMsgDalMapper;
    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;

    /**
     * save calls this same query, so the filter always uses the keyword list as it stands when a
     * message is saved.
     */
    public List<ActivityMsgInfo> searchKeyWord(Long activityId) {
        return activityMsgDalMapper.searchKeyWord(activityId);
    }

    /**
     * Deletes by keyword row id alone and returns the mapper's affected-row count.
     */
    public int keyWordDetele(Long id) {
        return activityMsgDalMapper.deleteKeyWord(id);
    }

    /**
     * A new keyword only affects messages saved after it; stored messages keep their status.
     */
    public void addKeyWord(ActivityMsgInfo info) {
        activityMsgDalMapper.insertKeyWord(info);
    }

    /**
     * 消息列表(可按状态筛选);图片消息的 msg 为素材ID
     */
    public List<ActivityMsgInfo> searchMsg(ActivityMsgInfo info, String url) {
        return activityMsgDalMapper.searchMsg(info);
    }

    /**
     * info carries the new status and the list of message ids it applies to.
     */
    public void msgAudit(ActivityMsgInfo info) {
        activityMsgDalMapper.auditMsg(info);
    }

    /**
     * Map keys and values come from the mapper's query columns.
     */
    public Map<String, Object> msgStatistics(Long activityId) {
        return activityMsgDalMapper.msgStatistics(activityId);
    }

    /**
     * 导出活动消息 csv
     */
    public void export(OutputStream out, Long activityId) throws Exception {
        // Only activityId is set, so status stays null in the condition.
        ActivityMsgInfo condition = new ActivityMsgInfo();
        condition.setActivityId(activityId);
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The writer is flushed but never closed, so closing out stays with the caller.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        bw.write("序号,用户,消息,类型,状态,发送时间\n");
        int i = 1;
        for (ActivityMsgInfo item : activityMsgDalMapper.searchMsg(condition)) {
            // msgType 1 prints 图片 and anything else, null included, prints 文字. Status 1 prints 通过,
            // 2 prints 不通过, and any other value prints 待审核. A null createTime leaves the cell
            // empty. For example, the third row for user 42 with text hi and status 2 starts
            // 3,42,"hi",文字,不通过.
            bw.write(i++ + "," + item.getActivityUserId() + "," + csv(item.getMsg()) + ","
                    + (Byte.valueOf((byte) 1).equals(item.getMsgType()) ? "图片" : "文字") + ","
                    + (PASS.equals(item.getStatus()) ? "通过" : REFUSE.equals(item.getStatus()) ? "不通过" : "待审核") + ","
                    + (item.getCreateTime() == null ? "" : sdf.format(item.getCreateTime())) + "\n");
        }
        // Without this flush, buffered rows would never reach out, because the writer is not
        // closed.
        bw.flush();
    }

    public ActivityMsgInfo send(Long activityId, Long activityUserId, String msg) {
        // Type 0 marks a text message, so it goes through the keyword check.
        return save(activityId, activityUserId, msg, (byte) 0);
    }

    /**
     * 本次之后的消息:已通过的与本人发送的
     */
    public List<ActivityMsgInfo> refresh(Long id, Long activityId, Long activityUserId) {
        // A null id becomes 0, so a first refresh with no last-seen id asks from the start.
        return activityMsgDalMapper.refreshMsg(id == null ? 0L : id, activityId, activityUserId);
    }

    /**
     * The argument order differs from save; mediaId is stored as msg with type 1, so image
     * messages skip the keyword check and start as WAIT.
     */
    public ActivityMsgInfo imgSend(String mediaId, Long activityUserId, Long activityId) {
        return save(activityId, activityUserId, mediaId, (byte) 1);
    }

    /**
     * 活动所属商户已授权公众号的 JS-SDK 签名
     */
    public ConfigCard getJsSdkConfig(Long activityId, Long interactiveId, String url, Long activityUserId) {
        // An unmatched interactive/activity pair gives null here, and the method throws the same
        // exception it uses for a missing public account.
        Long merchantId = activityMsgDalMapper.merchantIdOfInteractive(interactiveId, activityId);
        if (merchantId == null) {
            throw new ActivityInteractiveNotFoundExcept();
        }
        // The probe WxPublicUserInfo carries only the merchant id.
        WxPublicUserInfo publicUserInfo = wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(new MerchantId(merchantId)));
        if (publicUserInfo == null) {
            throw new ActivityInteractiveNotFoundExcept();
        }
        String ticket = WXJssdkUtils.getTicket(publicUserInfo.getAuthorizerAccessToken());
        ConfigCard configCard = new ConfigCard();
        configCard.setAppId(publicUserInfo.getAuthorizerAppid());
        // A random UUID with its dashes removed gives a 32-character hex nonce.
        configCard.setNonceStr(UUID.randomUUID().toString().replace("-", ""));
        // Whole seconds, not milliseconds.
        configCard.setTimestamp(System.currentTimeMillis() / 1000);
        // The string is built from the same nonce and timestamp stored on configCard, in the fixed
        // order jsapi_ticket, noncestr, timestamp, url, and hashed to lowercase hex SHA-1. The url
        // is used exactly as passed, so it must match what the page signs with.
        configCard.setSignature(DigestUtils.sha1Hex("jsapi_ticket=" + ticket + "&noncestr=" + configCard.getNonceStr()
                + "&timestamp=" + configCard.getTimestamp() + "&url=" + url));
        return configCard;
    }

    private ActivityMsgInfo save(Long activityId, Long activityUserId, String msg, byte msgType) {
        ActivityMsgInfo info = new ActivityMsgInfo();
        info.setActivityId(activityId);
        info.setActivityUserId(activityUserId);
        info.setMsg(msg);
        info.setMsgType(msgType);
        info.setStatus(WAIT);
        // Only non-null text messages are scanned. For example, with keywords "" and "ad", the
        // message "buy ad now" skips "", matches "ad", becomes REFUSE and stops at the first hit.
        if (msgType == 0 && msg != null) {
            for (ActivityMsgInfo keyWord : activityMsgDalMapper.searchKeyWord(activityId)) {
                // Empty keywords are skipped because any string contains "", which would refuse
                // every message.
                if (keyWord.getKeyWord() != null && !keyWord.getKeyWord().isEmpty() && msg.contains(keyWord.getKeyWord())) {
                    info.setStatus(REFUSE);
                    break;
                }
            }
        }
        info.setCreateTime(new java.util.Date());
        activityMsgDalMapper.insertMsg(info);
        return info;
    }

    private static String csv(String value) {
        // Null becomes an empty unquoted cell. Otherwise the value is quoted and inner quotes are
        // doubled, so commas and line breaks stay inside one cell; for example, a"b is written as
        // "a""b".
        return value == null ? "" : "\"" + value.replace("\"", "\"\"") + "\"";
    }
}
