/*
 * Fetches a board's list page through PpomppuFeedWebClient and parses the HTML with Jsoup into
 * PpomppuArticle objects. No filtering or saving happens here. Any exception thrown while parsing
 * becomes the Mono's error signal.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.service;

import com.welvitor.engineering.crawl.ppomppu.processor.domain.PpomppuArticle;
import com.welvitor.engineering.crawl.ppomppu.processor.infrastructure.client.PpomppuFeedWebClient;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service
public class PpomppuFeedService {

    // The list page shows Korean local time.
    private static final DateTimeFormatter REGISTERED_AT_FORMAT =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Seoul"));

    private final PpomppuFeedWebClient ppomppuFeedWebClient;

    public PpomppuFeedService(PpomppuFeedWebClient ppomppuFeedWebClient) {
        this.ppomppuFeedWebClient = ppomppuFeedWebClient;
    }

    /**
     * The client's publishOn puts the parsing in map on the bounded elastic scheduler, off the
     * HTTP thread.
     */
    public Mono<List<PpomppuArticle>> getArticles(PpomppuBoardName boardName) {
        return ppomppuFeedWebClient.getBoardPage(boardName)
            .map(this::parseArticles);
    }

    /**
     * One article per tr.baseList row, in page order. A row whose number cell is not a number,
     * such as a notice, is skipped. articleUrl keeps the relative view.php link.
     */
    List<PpomppuArticle> parseArticles(String html) {
        return Jsoup.parse(html).select("tr.baseList").stream()
            .filter(row -> row.select("td.baseList-numb").text().matches("\\d+"))
            .map(row -> {
                Element link = row.selectFirst("td.baseList-title a");
                return PpomppuArticle.builder()
                    .articleId(Long.valueOf(row.select("td.baseList-numb").text()))
                    .articleUrl(link.attr("href"))
                    .title(link.text())
                    .recommended(toCount(row.select("td.baseList-rec").text()))
                    .hit(toCount(row.select("td.baseList-views").text()))
                    .registeredAt(Instant.from(REGISTERED_AT_FORMAT.parse(row.select("td.baseList-time").text())))
                    .build();
            })
            .collect(Collectors.toList());
    }

    // Counts may carry thousands separators; an empty cell counts as 0.
    private static Integer toCount(String text) {
        // "5,870" becomes "5870" and then 5870; "" becomes 0. A value beyond the range of int
        // throws NumberFormatException.
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.valueOf(digits);
    }
}
