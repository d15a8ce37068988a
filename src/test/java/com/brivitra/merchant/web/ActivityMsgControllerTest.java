/*
 * Logs in with message rights through MerchantSession, then sets a key word for an activity, sends
 * one plain message and one that contains the key word, audits the waiting message and reads the
 * list and statistics back, checking the stored status with jdbc. The activity id and user name
 * come from System.nanoTime(), so rows from earlier runs do not mix in.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.Test;

/**
 * Messages on the wall of an interactive activity: key words, sending, audit, statistics.
 */
class ActivityMsgControllerTest extends MerchantSession {

    @Test
    void keyWordMessagesAreRefusedOthersWaitForTheAudit() {
        login("test-msg-" + System.nanoTime(), "1823", "1825", "1826", "1827", "1828");
        long activity = System.nanoTime();
        assertThat(post("/activity-msg/new-key-word", "{\"activityId\":" + activity + ",\"keyWord\":\"广告\"}")).contains("\"success\":true");
        assertThat(post("/activity-msg/search-key-word?activityId={a}", null, activity)).contains("广告");

        // A message without the key word is stored with status 0, waiting for the audit, while one
        // containing 广告 gets status 2 at once.
        assertThat(post("/activity-msg/send?activityId={a}&activityUserId=5&msg=大家好", null, activity)).contains("\"status\":0");
        assertThat(post("/activity-msg/send?activityId={a}&activityUserId=6&msg=出售广告位", null, activity)).contains("\"status\":2");

        // Only one message of this activity has status 0, so queryForObject finds exactly one row.
        Long waiting = jdbc.queryForObject("SELECT id FROM activity_msg WHERE activity_id = ? AND status = 0", Long.class, activity);
        assertThat(post("/activity-msg/msg-audit", "{\"activityId\":" + activity + ",\"ids\":[" + waiting + "],\"status\":1}")).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT status FROM activity_msg WHERE id = ?", Integer.class, waiting)).isEqualTo(1);
        assertThat(post("/activity-msg/msg-search", "{\"activityId\":" + activity + "}")).contains("大家好").contains("出售广告位");
        assertThat(post("/activity-msg/msg-statistics?activityId={a}", null, activity)).contains("\"success\":true");
    }

    @Test
    void messagesAreExportedOnlyWithTheMessageSearchRight() {
        login("test-msg-export-" + System.nanoTime(), "1823");
        // With only the first code, the export is refused with 000002.
        assertThat(post("/activity-msg/export?activityId={a}", null, System.nanoTime())).contains("000002");
    }
}
