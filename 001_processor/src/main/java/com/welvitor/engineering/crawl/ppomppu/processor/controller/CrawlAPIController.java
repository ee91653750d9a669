/*
 * Exposes a POST endpoint that crawls one board on demand and answers once the crawl pipeline has
 * finished. The feed service produces the board's articles, the article service narrows them to
 * new ones and saves them, and the message sender posts the saved result to Slack; the response
 * only wraps a result object for the board. The three services are injected through the
 * constructor and shared across requests.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.controller;

import com.welvitor.engineering.crawl.ppomppu.processor.dto.FeedParsedResult;
import com.welvitor.engineering.crawl.ppomppu.processor.service.MessageSenderService;
import com.welvitor.engineering.crawl.ppomppu.processor.service.PpomppuArticleService;
import com.welvitor.engineering.crawl.ppomppu.processor.service.PpomppuFeedService;
import com.welvitor.engineering.crawl.ppomppu.support.dto.APIResponse;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/api/v1/crawl")
public class CrawlAPIController {

    private static final Logger log = LoggerFactory.getLogger(CrawlAPIController.class);
    private final PpomppuFeedService ppomppuFeedService;
    private final PpomppuArticleService ppomppuArticleService;
    private final MessageSenderService messageSenderService;

    public CrawlAPIController(
        PpomppuFeedService ppomppuFeedService,
        PpomppuArticleService ppomppuArticleService,
        MessageSenderService messageSenderService
    ) {
        this.ppomppuFeedService = ppomppuFeedService;
        this.ppomppuArticleService = ppomppuArticleService;
        this.messageSenderService = messageSenderService;
    }

    /**
     * Spring converts the boardName path segment to the PpomppuBoardName enum before this method
     * runs, so an unknown name is rejected without reaching the services.
     */
    @PostMapping("/boards/{boardName}")
    public Mono<APIResponse<FeedParsedResult>> crawlBoard(
        @PathVariable("boardName") PpomppuBoardName boardName
    ) {
        log.info("got request... {}", boardName);
        FeedParsedResult result = FeedParsedResult.of(boardName);
        // Nothing here runs until WebFlux subscribes to the returned Mono; filtering and saving
        // are plain maps run on the emitting thread, an error at any stage skips the success
        // response and reaches the caller as an error, and an empty feed still ends in success.
        Mono<String> publishedMessages = ppomppuFeedService.getArticles(boardName)
            .map(e -> ppomppuArticleService.filterOnlyNewArticles(boardName, e))
            .map(e -> ppomppuArticleService.save(boardName, e))
            .flatMap(messageSenderService::sendMessageToSlack);
        // result.done() runs only after sending completes, when the response is emitted.
        return publishedMessages.then(Mono.fromSupplier(() -> APIResponse.success(result.done())));
    }

}
