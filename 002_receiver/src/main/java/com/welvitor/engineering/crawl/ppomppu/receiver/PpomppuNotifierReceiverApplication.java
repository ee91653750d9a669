/*
 * Starts the receiver as a Spring Boot application. The web client configuration lives in the
 * support package, outside the component scan rooted here, so it is imported explicitly.
 */
package com.welvitor.engineering.crawl.ppomppu.receiver;

import com.welvitor.engineering.crawl.ppomppu.support.webclient.PpomppuNotifierWebClientConfiguration;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@Import(PpomppuNotifierWebClientConfiguration.class)
public class PpomppuNotifierReceiverApplication {

    public static void main(String[] args) {
        SpringApplication.run(PpomppuNotifierReceiverApplication.class, args);
    }
}
