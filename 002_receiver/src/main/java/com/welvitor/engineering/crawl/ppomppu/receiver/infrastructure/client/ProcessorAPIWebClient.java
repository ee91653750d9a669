/*
 * Asks the processor API to parse one board by posting to a path built from the board name. The
 * constructor reads a named properties unit once for the base URL and adds request and response
 * logging; emitParseEvent returns a lazy Mono, so nothing is sent until someone subscribes.
 */
package com.welvitor.engineering.crawl.ppomppu.receiver.infrastructure.client;

import com.welvitor.engineering.crawl.ppomppu.receiver.dto.constant.WebClientPropertiesUnitName;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.factory.WebClientFilterFactory;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.properties.WebClientProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.reactive.function.client.WebClientRequestException;

import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

@Component
public class ProcessorAPIWebClient {

    private static final Logger log = LoggerFactory.getLogger(ProcessorAPIWebClient.class);

    private final WebClient webClient;

    public ProcessorAPIWebClient(
            WebClientProperties webClientProperties
    ) {
        // Every request from this client goes to the base URL of the unit found under this name.
        WebClientProperties.WebClientPropertiesUnit webClientPropertiesUnit = webClientProperties.find(WebClientPropertiesUnitName.PPOMPPU_NOTIFIER_PROCESSOR_API.getUnitName());
        this.webClient = WebClient.builder()
                .baseUrl(webClientPropertiesUnit.getBaseUrl())
                .filter(WebClientFilterFactory.logRequest())
                .filter(WebClientFilterFactory.logResponse())
                .build();
    }

    public Mono<String> emitParseEvent(
            PpomppuBoardName boardName
    ) {
        // exchangeToMono reads the body for any status, so error replies become the String result
        // rather than an error.
        return webClient.post()
                .uri("/api/v1/crawl/boards/{boardName}", boardName)
                .exchangeToMono(e -> e.bodyToMono(new ParameterizedTypeReference<String>() {}))
                .publishOn(Schedulers.boundedElastic())
                .onErrorResume(WebClientRequestException.class, t -> {
                    // Only failures to send the request are caught here; other errors still
                    // propagate.
                    log.info("Exception occured, ignoring. : {}", t.getClass().getSimpleName());
                    // Completing empty makes a caller that blocks get null instead of an
                    // exception.
                    return Mono.empty();
                });
    }
}
