/*
 * Starts the whole application on a random port, with its real datasource, and checks that one
 * HTTP request is answered from the database.
 */
package com.brivitra.merchant.main;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * The program's context starts against MariaDB and Redis, and answers through the real database.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MerchantWebApiApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void checkJdbcAnswersFromTheDatabase() {
        // The path is spelled as the program maps it, and a success body means the check query
        // went through.
        assertThat(rest.getForObject("/detecing/checkJdbc", String.class)).contains("\"success\":true");
    }
}
