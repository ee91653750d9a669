/*
 * Passes a board's parse request to the web client and returns its Mono unchanged, so the request
 * is sent only when the caller subscribes.
 */
package com.welvitor.engineering.crawl.ppomppu.receiver.service;

import com.welvitor.engineering.crawl.ppomppu.receiver.infrastructure.client.ProcessorAPIWebClient;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service
public class ProcessorAPIService {

    private static final Logger log = LoggerFactory.getLogger(ProcessorAPIService.class);

    private final ProcessorAPIWebClient processorAPIWebClient;

    public ProcessorAPIService(
            ProcessorAPIWebClient processorAPIWebClient
    ) {
        this.processorAPIWebClient = processorAPIWebClient;
    }

    public Mono<String> emitParseEvent(
            PpomppuBoardName boardName
    ) {
        // The Mono completes empty when the request could not be sent, so blocking on it can yield
        // null.
        return processorAPIWebClient.emitParseEvent(boardName);
    }
}
