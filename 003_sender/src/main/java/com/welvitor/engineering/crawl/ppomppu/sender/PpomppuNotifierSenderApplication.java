/*
 * Starts the sender as a Spring Boot application; unlike the processor and the receiver, it
 * imports no shared web client configuration.
 */
package com.welvitor.engineering.crawl.ppomppu.sender;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class PpomppuNotifierSenderApplication {

    public static void main(String[] args) {
        SpringApplication.run(PpomppuNotifierSenderApplication.class, args);
    }
}
