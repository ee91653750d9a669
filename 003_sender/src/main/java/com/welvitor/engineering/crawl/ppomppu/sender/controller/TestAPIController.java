/*
 * Exposes GET /api/v1/test, which posts a fixed text through the bot sender and returns Slack's
 * raw reply.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.controller;

import com.welvitor.engineering.crawl.ppomppu.sender.infrastructure.client.MongeShoppingBotSlackMessageSender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/api/v1")
public class TestAPIController {

  private static final Logger log = LoggerFactory.getLogger(TestAPIController.class);
  private final MongeShoppingBotSlackMessageSender sender;

  public TestAPIController(MongeShoppingBotSlackMessageSender sender) {
    this.sender = sender;
  }

  @GetMapping("/test")
  public Mono<String> test() {
    log.info("received!!!");
    // The reply body goes back unparsed; when the sender swallows a request exception the Mono is
    // empty and the response has no body.
    return sender.sendMessage(sender.ofMessage("testtesttest!!!"));
  }

}
