/*
 * Runs the plug-in release callback and cancel through the Spring context, then reads
 * in_plug_in_download to see which version of a plug-in code holds status 1.
 */
package com.brivitra.merchantmodule.plugin.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.merchantmodule.plugin.application.command.PlugInCallbackCommand;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A plug-in release is the current version of its code; a version is released once; cancelling takes it off.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PlugInApplicationTest {

    @Autowired
    private PlugInApplication plugInApplication;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Builds a release callback for the fixed code test-plugin; only the version varies between
     * calls.
     */
    private PlugInCallbackCommand release(String version) {
        PlugInCallbackCommand command = new PlugInCallbackCommand();
        command.setPlugInCode("test-plugin");
        command.setName("t2 插件");
        command.setVersion(version);
        return command;
    }

    @Test
    void newReleaseReplacesTheCurrentOneAndCancelTakesAllOff() throws Exception {
        // Clears earlier rows for the code so the duplicate check and the single status-1 version
        // see only this test's releases.
        jdbc.update("DELETE FROM in_plug_in_download WHERE plug_in_code = 'test-plugin'");
        plugInApplication.plugInCallback(release("1.0"));
        plugInApplication.plugInCallback(release("1.1"));
        // A second 1.1 release throws, and the query below shows 1.0 no longer holds status 1 once
        // 1.1 came.
        assertThatThrownBy(() -> plugInApplication.plugInCallback(release("1.1"))).hasMessageContaining("重复");
        List<String> current = jdbc.queryForList("SELECT version FROM in_plug_in_download WHERE plug_in_code = 'test-plugin' AND status = 1", String.class);
        assertThat(current).containsExactly("1.1");

        plugInApplication.plugInCancel("test-plugin");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_plug_in_download WHERE plug_in_code = 'test-plugin' AND status = 1", Integer.class)).isZero();
        // A code with no release rows throws with the parameter-error message.
        assertThatThrownBy(() -> plugInApplication.plugInCancel("test-none")).hasMessageContaining("参数有误");
    }
}
