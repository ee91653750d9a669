/*
 * Exposes a POST endpoint that relays a SimpleMessageDTO body to Slack through the bot sender. The
 * sender fills in channel, username and icon from its properties, and the endpoint answers with
 * the same DTO wrapped as a success.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.controller;

import com.welvitor.engineering.crawl.ppomppu.sender.infrastructure.client.MongeShoppingBotSlackMessageSender;
import com.welvitor.engineering.crawl.ppomppu.support.dto.APIResponse;
import com.welvitor.engineering.crawl.ppomppu.support.dto.SimpleMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/api/v1")
public class MessageSenderAPIController {
  private static final Logger log = LoggerFactory.getLogger(MessageSenderAPIController.class);
  private final MongeShoppingBotSlackMessageSender sender;

  public MessageSenderAPIController(MongeShoppingBotSlackMessageSender sender) {
    this.sender = sender;
  }

  @PostMapping("/messages/sendMessage/messengers/slack")
  public Mono<APIResponse<SimpleMessageDTO>> sendMessageToSlack(@RequestBody SimpleMessageDTO dto) {
    // then() drops Slack's reply string and emits success once the send completes, so the caller
    // also sees success when the sender swallowed a request exception and completed empty.
    return sender.sendMessage(sender.ofMessage(dto.getBody()))
                 .then(Mono.just(APIResponse.success(dto)));
  }
}
