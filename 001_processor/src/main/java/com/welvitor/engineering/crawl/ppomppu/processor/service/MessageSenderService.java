/*
 * Turns a batch of articles into one text message and posts it through SenderAPIWebClient.
 * Formatting happens here; delivery and HTTP errors belong to the client.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.service;

import com.welvitor.engineering.crawl.ppomppu.processor.domain.PpomppuArticle;
import com.welvitor.engineering.crawl.ppomppu.processor.infrastructure.client.SenderAPIWebClient;
import com.welvitor.engineering.crawl.ppomppu.support.dto.SimpleMessageDTO;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service
public class MessageSenderService {

    private final SenderAPIWebClient senderAPIWebClient;

    public MessageSenderService(SenderAPIWebClient senderAPIWebClient) {
        this.senderAPIWebClient = senderAPIWebClient;
    }

    /**
     * One message listing each article's title and view page link. With no articles nothing is
     * sent and the Mono completes empty.
     */
    public Mono<String> sendMessageToSlack(List<PpomppuArticle> articles) {
        if (articles.isEmpty()) {
            return Mono.empty();
        }
        // Each article becomes two lines: its title, then the absolute view page address built by
        // ofViewPageUrl from the relative link. Articles are joined by newlines, so two articles
        // give four lines.
        String body = articles.stream()
            .map(e -> e.getTitle() + "\n" + PpomppuBoardName.ofViewPageUrl(e.getArticleUrl()))
            .collect(Collectors.joining("\n"));
        // requestedAt is taken when this method is called, not when the returned Mono is
        // subscribed and the request actually goes out.
        return senderAPIWebClient.sendMessageToSlack(SimpleMessageDTO.builder()
            .body(body)
            .requestedAt(Instant.now())
            .build());
    }
}
