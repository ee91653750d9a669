/*
 * Contract for one messenger: post a message and emit the service's raw reply body.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.infrastructure.client;

import com.welvitor.engineering.crawl.ppomppu.sender.dto.MessageDTO;

import reactor.core.publisher.Mono;

public interface MessageSender<T extends MessageDTO> {

  Mono<String> sendMessage(T message);
}
