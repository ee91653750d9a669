/*
 * Carries the JSON payload posted to chat.postMessage; Jackson names each field after its getter,
 * except iconEmoji, which is written as icon_emoji.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serial;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
public class SlackMessageDTO implements MessageDTO {

  @Serial
  private static final long serialVersionUID = 4737608709660494713L;
  @Getter
  private String text;
  @Getter
  private String channel;
  @Getter
  private String username;
  @Getter
  @JsonProperty("icon_emoji")
  private String iconEmoji;

  public SlackMessageDTO(String text, String channel, String username, String iconEmoji) {
    this.text = text;
    this.channel = channel;
    this.username = username;
    this.iconEmoji = iconEmoji;
  }

  /**
   * Lets a template built without text, such as one from ofMessageTemplate, receive its text
   * before it is sent.
   */
  public void applyText(String text) {
    this.text = text;
  }
}
