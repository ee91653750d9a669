/*
 * Posts SlackMessageDTO payloads with one WebClient built at construction, whose base URL, token,
 * JSON headers and response-logging filter apply to every request. sendMessage yields the reply
 * body as a String on the bounded elastic scheduler and turns request-level failures into an empty
 * result.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.infrastructure.client;

import com.welvitor.engineering.crawl.ppomppu.sender.dto.SlackMessageDTO;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.factory.WebClientFilterFactory;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.factory.WebFluxExchangeStragiesFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.reactive.function.client.WebClientRequestException;

import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

public class SlackMessageSender implements MessageSender<SlackMessageDTO> {

  private static final Logger log = LoggerFactory.getLogger(SlackMessageSender.class);
  protected static final String SLACK_API_URL = "https://slack.com/api";
  private final WebClient webClient;

  /**
   * The token is fixed into a default Authorization header, so every request from this client
   * posts as the same bot. apiUrl is the Web API base: SLACK_API_URL unless a setting names another.
   */
  public SlackMessageSender(String apiSecret, String apiUrl) {
    // Content-Type declares UTF-8 explicitly, so non-ASCII message text is labelled with its
    // encoding.
    webClient = WebClient.builder()
                         .baseUrl(apiUrl)
                         .defaultHeader(HttpHeaders.AUTHORIZATION, "Bearer " + apiSecret)
                         .exchangeStrategies(WebFluxExchangeStragiesFactory.ofDefault())
                         .defaultHeader(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
                         .defaultHeader(HttpHeaders.ACCEPT_CHARSET, "UTF-8")
                         .filter(WebClientFilterFactory.logResponse())
                         .build();
  }

  @Override
  public Mono<String> sendMessage(SlackMessageDTO message) {
    // The path is appended to the base URL, so the default targets chat.postMessage of the Web
    // API. The body is read whatever the HTTP status, so an error status does not fail the Mono
    // and the caller must inspect the text. publishOn moves downstream work off the I/O thread.
    return webClient.post()
                    .uri("/chat.postMessage")
                    .bodyValue(message)
                    .exchangeToMono(e -> e.bodyToMono(String.class))
                    .publishOn(Schedulers.boundedElastic())
                    .onErrorResume(
                        WebClientRequestException.class,
                        t -> {
                          // Only WebClientRequestException, raised when the request cannot be sent
                          // or gets no response, is swallowed and completes empty; other errors
                          // still reach the subscriber.
                          log.info("Exception occured, ignoring. : {}", t.getClass().getSimpleName());
                          return Mono.empty();
                        });
  }
}
