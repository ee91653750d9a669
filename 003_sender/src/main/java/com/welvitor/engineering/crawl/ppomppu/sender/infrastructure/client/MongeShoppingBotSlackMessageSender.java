/*
 * Binds the Slack sender to the monge_shopping_bot unit of the secret properties. That unit's
 * token goes into the parent's Authorization header, and its channel, username and icon emoji are
 * stamped on every message built here. Callers build a DTO with ofMessage or ofMessageTemplate and
 * pass it to sendMessage.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.infrastructure.client;

import com.welvitor.engineering.crawl.ppomppu.sender.configuration.properties.SlackSecretProperties;
import com.welvitor.engineering.crawl.ppomppu.sender.dto.SlackMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class MongeShoppingBotSlackMessageSender extends SlackMessageSender{

  private static final Logger log = LoggerFactory.getLogger(MongeShoppingBotSlackMessageSender.class);
  private static final String SLACK_SECRET_UNIT_NAME = "monge_shopping_bot";
  private final SlackSecretProperties.SlackSecretPropertiesUnit slackProperties;

  /**
   * The base URL comes from slack.api-url and falls back to SLACK_API_URL when that setting is
   * absent.
   */
  public MongeShoppingBotSlackMessageSender(
      SlackSecretProperties slackSecretProperties,
      @Value("${slack.api-url:" + SLACK_API_URL + "}") String slackApiUrl) {
    // The unit is looked up twice because the super call must run before the field can be
    // assigned.
    super(slackSecretProperties.find(SLACK_SECRET_UNIT_NAME).getToken(), slackApiUrl);
    slackProperties = slackSecretProperties.find(SLACK_SECRET_UNIT_NAME);
  }

  /**
   * Same preset fields as ofMessage but with null text, meant to be filled through applyText
   * before sending.
   */
  public SlackMessageDTO ofMessageTemplate() {
    return SlackMessageDTO.builder()
                          .channel(slackProperties.getChannel())
                          .iconEmoji(slackProperties.getIconEmoji())
                          .username(slackProperties.getUsername())
                          .build();
  }

  public SlackMessageDTO ofMessage(String text) {
    return SlackMessageDTO.builder()
                          .channel(slackProperties.getChannel())
                          .iconEmoji(slackProperties.getIconEmoji())
                          .username(slackProperties.getUsername())
                          .text(text)
                          .build();
  }
}
