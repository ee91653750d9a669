/*
 * Tests parseArticles alone on a fixed HTML table, with no web client or network. The table holds
 * a notice row and one real row with an empty recommended cell, a comma-grouped view count and an
 * entity in the title.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.welvitor.engineering.crawl.ppomppu.processor.domain.PpomppuArticle;

import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;

class PpomppuFeedServiceTest {

    @Test
    void parseArticlesSkipsNoticesAndReadsEachCell() {
        // The notice row has no recommended, view or time cells; it passes only because it is
        // skipped before those cells are read.
        String html = "<table>"
            + "<tr class=\"baseList\"><td class=\"baseList-numb\">공지</td>"
            + "<td class=\"baseList-title\"><a href=\"view.php?id=notice&amp;no=1\">안내</a></td></tr>"
            + "<tr class=\"baseList\"><td class=\"baseList-numb\">501005</td>"
            + "<td class=\"baseList-title\"><a href=\"view.php?id=ppomppu&amp;no=501005\">[G마켓] 모니터 &amp; 받침대</a></td>"
            + "<td class=\"baseList-rec\"></td><td class=\"baseList-views\">5,870</td>"
            + "<td class=\"baseList-time\">2026-12-17 09:40:31</td></tr>"
            + "</table>";

        // A null client is enough because parseArticles never touches it.
        List<PpomppuArticle> articles = new PpomppuFeedService(null).parseArticles(html);

        assertThat(articles).hasSize(1);
        PpomppuArticle article = articles.get(0);
        assertThat(article.getArticleId()).isEqualTo(501005L);
        assertThat(article.getArticleUrl()).isEqualTo("view.php?id=ppomppu&no=501005");
        // Jsoup's text() decodes &amp; in the title to &.
        assertThat(article.getTitle()).isEqualTo("[G마켓] 모니터 & 받침대");
        assertThat(article.getRecommended()).isZero();
        assertThat(article.getHit()).isEqualTo(5870);
        // 09:40:31 Seoul time is stored as 00:40:31 UTC.
        assertThat(article.getRegisteredAt()).isEqualTo(Instant.parse("2026-12-17T00:40:31Z"));
    }
}
