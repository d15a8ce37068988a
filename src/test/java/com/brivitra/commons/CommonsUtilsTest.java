/*
 * Checks the static date, decimal, signature and password helpers against fixed inputs whose
 * expected results are worked out by hand, with one test per helper family. The tests share only
 * the at parser and start no Spring context.
 */
package com.brivitra.commons;

import static org.assertj.core.api.Assertions.assertThat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * The rules of the date, amount, signature and password utilities.
 */
class CommonsUtilsTest {

    /**
     * A new formatter is built on each call and parses in the JVM's default time zone, so expected
     * values and inputs built from the same text agree in any zone.
     */
    private static Date at(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    }

    @Test
    void dates() throws Exception {
        Date rent = at("2024-01-31 10:00:00");
        Date back = at("2024-01-31 11:35:20");
        // From 10:00:00 to 11:35:20 is 95 minutes and 20 seconds. The plain call drops the 20
        // seconds and gives 95, while UP counts the part minute and gives 96.
        assertThat(DateUtils.between(rent, back, DateUtils.TimeUnit.MINUTES)).isEqualTo(95L);
        assertThat(DateUtils.between(rent, back, DateUtils.TimeUnit.MINUTES, DateUtils.RoundingMode.UP)).isEqualTo(96L);
        // Only 26 hours pass, yet the answer is 3. 2024 is a leap year, so from the 27th of
        // February the date moves to the 28th, the 29th and then the 1st of March, which counts
        // calendar dates rather than whole days.
        assertThat(DateUtils.daysBetween(at("2024-02-27 23:00:00"), at("2024-03-01 01:00:00"))).isEqualTo(3);
        // February has no 31st, so adding one month lands on its last day, the 29th in 2024, and
        // keeps the time of day.
        assertThat(DateUtils.dateOperation(1, "month", rent)).isEqualTo(at("2024-02-29 10:00:00"));
        assertThat(DateUtils.dateOperation(60, "minute", rent)).isEqualTo(at("2024-01-31 11:00:00"));
        // containsExactly also checks order, so the keys must run from the earliest of the three
        // days up to the given day.
        assertThat(DateUtils.countDays(3, at("2024-03-01 08:00:00")).keySet())
                .containsExactly("2024-02-28", "2024-02-29", "2024-03-01");
        assertThat(DateUtils.parseDate("20240131100000", "yyyyMMddHHmmss")).isEqualTo(rent);
        assertThat(DateUtils.format(rent)).isEqualTo("2024-01-31");
    }

    @Test
    void amounts() {
        // Plain double addition gives 0.30000000000000004, so this passes only if the sum is
        // worked in decimal.
        assertThat(BigDecimalUtils.add(0.1, 0.2)).isEqualTo(0.3);
        assertThat(BigDecimalUtils.div(38, 100.0)).isEqualTo(0.38);
    }

    @Test
    void signatureStringIsSortedSkipsEmptyValuesAndEndsWithKey() {
        Map<String, String> params = new HashMap<>();
        params.put("out_trade_no", "N1");
        params.put("amount", "100");
        // The empty remark must be left out. Keys must appear in ascending order whatever order
        // the HashMap iterates in, and the key goes last as key=secret.
        params.put("remark", "");
        assertThat(SignSdkUtils.spliceString(params, "secret").toString())
                .isEqualTo("amount=100&out_trade_no=N1&key=secret");
    }

    @Test
    void passwordsAreSixToSixteenLettersAndDigits() {
        assertThat(RegularCheck.checkStringStandard("abc123")).isTrue();
        // Six letters with no digit fail, so a digit is required as well as the length.
        assertThat(RegularCheck.checkStringStandard("abcdef")).isFalse();
        assertThat(RegularCheck.checkStringStandard("a1")).isFalse();
        assertThat(RegularCheck.checkStringStandard(RandomDigital.createPassword())).isTrue();
    }
}
