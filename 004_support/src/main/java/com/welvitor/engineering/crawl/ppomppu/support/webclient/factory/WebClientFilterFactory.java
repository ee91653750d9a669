/*
 * Builds WebClient exchange filters that log each outgoing request and each incoming response by
 * wrapping the private writeRequest and writeResponse as request and response processors. Both log
 * at info level, swallow any exception thrown while logging, and pass the original object on
 * unchanged, so adding these filters never alters or blocks an exchange.
 */
package com.welvitor.engineering.crawl.ppomppu.support.webclient.factory;

import org.springframework.web.reactive.function.client.ClientRequest;
import org.springframework.web.reactive.function.client.ClientResponse;
import org.springframework.web.reactive.function.client.ExchangeFilterFunction;

import lombok.extern.slf4j.Slf4j;
import reactor.core.publisher.Mono;

@Slf4j
public final class WebClientFilterFactory {

    private WebClientFilterFactory() {
    }

    public static ExchangeFilterFunction logRequest() {
        return ExchangeFilterFunction.ofRequestProcessor(WebClientFilterFactory::writeRequest);
    }

    public static ExchangeFilterFunction logResponse() {
        return ExchangeFilterFunction.ofResponseProcessor(WebClientFilterFactory::writeResponse);
    }

    /**
     * Logs the URL, method, headers and body object before the request is sent.
     */
    private static Mono<ClientRequest> writeRequest(ClientRequest clientRequest) {
        try {
            log.info(
                    "[WEBCLIENT REQUEST] uri : {} method : {} headers : {}, body: {}",
                    clientRequest.url(),
                    clientRequest.method(),
                    clientRequest.headers(),
                    clientRequest.body()
            );
        } catch (Exception e) {
            log.error("[WEBCLIENT REQUEST] write request failed", e);
        }
        return Mono.just(clientRequest);
    }

    private static Mono<ClientResponse> writeResponse(ClientResponse clientResponse) {
        try {

            // Only the status and headers are logged; the body is not read, so the caller still
            // receives it in full.
            log.info(
                    "[WEBCLIENT RESPONSE] statusCode : {} headers : {}",
                    clientResponse.rawStatusCode(),
                    clientResponse.headers().asHttpHeaders()
            );
        } catch (Exception e) {
            log.error("[WEBCLIENT RESPONSE] write response failed", e);
        }
        return Mono.just(clientResponse);
    }
}
