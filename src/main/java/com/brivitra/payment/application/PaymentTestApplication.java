/*
 * A Spring service whose single method only writes the line "1" to the info log.
 */
package com.brivitra.payment.application;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PaymentTestApplication {

    private Logger logger = LoggerFactory.getLogger(PaymentTestApplication.class);

    public void test () {

        logger.info("1");
    }

}
