/*
 * Posts a message DTO to the sender service's Slack endpoint and returns the reply body as text.
 * The WebClient is built once, from the ppomppu_notifier_sender_api unit, and every call shares
 * it. It uses default exchange strategies and logs each request and response.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.infrastructure.client;

import com.welvitor.engineering.crawl.ppomppu.support.dto.SimpleMessageDTO;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.factory.WebClientFilterFactory;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.factory.WebFluxExchangeStragiesFactory;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.properties.WebClientProperties;

import org.springframework.stereotype.Component;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

@Component
public class SenderAPIWebClient {

    private static final String WEBCLIENT_UNIT_NAME = "ppomppu_notifier_sender_api";
    private final WebClient webClient;

    public SenderAPIWebClient(
            WebClientProperties webClientProperties
    ) {
        // The unit is read only here, so a base URL change takes effect only after a restart.
        WebClientProperties.WebClientPropertiesUnit webClientPropertiesUnit = webClientProperties.find(WEBCLIENT_UNIT_NAME);
        this.webClient = WebClient.builder()
                .baseUrl(webClientPropertiesUnit.getBaseUrl())
                .exchangeStrategies(WebFluxExchangeStragiesFactory.ofDefault())
                .filter(WebClientFilterFactory.logRequest())
                .filter(WebClientFilterFactory.logResponse())
                .build();
    }

    /**
     * Emits the sender's answer as plain text; an error status becomes an error.
     */
    public Mono<String> sendMessageToSlack(
            SimpleMessageDTO message
    ) {
        // The relative path resolves against the unit's base URL. The returned Mono is cold: no
        // request is made until someone subscribes.
        return webClient.post()
                .uri("/api/v1/messages/sendMessage/messengers/slack")
                .bodyValue(message)
                .retrieve()
                .bodyToMono(String.class);
    }
}
