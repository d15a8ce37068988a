/*
 * Runs syncProrataStatement over one upload whose CSV has a bad data row, with the service's
 * aliyunInterface field swapped for a mock, then checks the upload row, the month's statements and
 * the Redis task set.
 */
package com.brivitra.promote.domain.prorata.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Importing the uploaded monthly statement files; the file store (Aliyun OSS, not here) is stood in for by a mock
 * that hands back the file.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class ProrataAmountDomainServiceTest {

    @Autowired
    private ProrataAmountDomainService prorataAmountDomainService;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @Test
    void aStatementFileWithABadRowKeepsTheMonthsOldStatementsAndIsNotQueued() {
        // Varies between runs: nanoTime ending in 12345 gives 912345; the upload, statement and
        // task checks all key on it.
        int yearMonth = 900000 + (int) (System.nanoTime() % 99999);
        String aliUserId = "2088" + System.nanoTime();
        jdbc.update("INSERT INTO in_merchant (name, ali_user_id, manager_id, agent_id, p_agent_id, customer_service_id, status) VALUES ('test-prorata', ?, 1, 2, 3, 4, 0)", aliUserId);
        // An earlier statement for the month under merchant -1, which must be the only one left
        // after the failed import.
        jdbc.update("INSERT INTO in_prorata_statements (merchant_id, total_amount, `year_month`, type) VALUES (-1, 5, ?, 1)", yearMonth);
        String link = "test/" + yearMonth + ".csv";
        jdbc.update("INSERT INTO in_prorata_settlement_upload (`year_month`, file_type, link, status, operation_type) VALUES (?, 1, ?, 1, 0)", yearMonth, link);
        // Split on commas, the Alipay user id sits at column 1, the second argument at 10, 100 at
        // 17 and 0.6 at 20, counting from 0.
        String row = ",%s,,,,,,,,,%s,,,,,,,100,,,0.6\n";
        // Nine header lines, then a row with 3 in column 10 and one with the non-numeric three
        // there.
        String csv = "head\n".repeat(9) + String.format(row, aliUserId, "3") + String.format(row, aliUserId, "three");

        AliyunInterface files = mock(AliyunInterface.class);
        when(files.downloadFile(link)).thenReturn(new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)));
        // The field is swapped on the unwrapped target in case the bean is proxied, while the call
        // still goes through the proxy; finally restores the real field for other tests in the
        // shared context.
        Object service = AopTestUtils.getUltimateTargetObject(prorataAmountDomainService);
        Object real = ReflectionTestUtils.getField(service, "aliyunInterface");
        ReflectionTestUtils.setField(service, "aliyunInterface", files);
        try {
            prorataAmountDomainService.syncProrataStatement();
        } finally {
            ReflectionTestUtils.setField(service, "aliyunInterface", real);
        }

        assertThat(jdbc.queryForObject("SELECT status FROM in_prorata_settlement_upload WHERE link = ?", Integer.class, link)).isEqualTo(0);
        assertThat(jdbc.queryForList("SELECT merchant_id FROM in_prorata_statements WHERE `year_month` = ?", Long.class, yearMonth)).containsExactly(-1L);
        assertThat(redis.opsForSet().isMember("prorata_calculate_task", String.valueOf(yearMonth))).isFalse();
    }
}
