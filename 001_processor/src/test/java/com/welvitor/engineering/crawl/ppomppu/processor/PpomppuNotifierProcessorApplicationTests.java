/*
 * End-to-end test of the processor. Two MockWebServers play the board site and the sender API, and
 * dynamic properties point the clients at them. Each crawl() queues one page and one sender reply,
 * posts to the crawl endpoint, checks the JSON answer and the requested site path, then returns
 * what the sender received. The single test runs three crawls in order against the same database
 * and servers. Each step therefore depends on the marks and rows left by the step before.
 */
package com.welvitor.engineering.crawl.ppomppu.processor;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.reactive.server.WebTestClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.h2.console.port=0")
class PpomppuNotifierProcessorApplicationTests {

    private static final MockWebServer site = new MockWebServer();
    private static final MockWebServer sender = new MockWebServer();

    @Autowired
    private WebTestClient webTestClient;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @DynamicPropertySource
    static void baseUrls(DynamicPropertyRegistry registry) {
        // getPort starts each server on its first call, so the ports exist before the context
        // reads these values.
        registry.add("ppomppu.base-url", () -> "http://localhost:" + site.getPort());
        registry.add("sender.base-url", () -> "http://localhost:" + sender.getPort());
    }

    @AfterAll
    static void stopServers() throws IOException {
        site.shutdown();
        sender.shutdown();
    }

    /**
     * Every row shares the same recommended, view and time cells. The &amp; in the href is decoded
     * to & by Jsoup.
     */
    private static String row(long number, String title) {
        return "<tr class=\"baseList\"><td class=\"baseList-numb\">" + number + "</td>"
            + "<td class=\"baseList-title\"><a href=\"view.php?id=ppomppu&amp;no=" + number + "\">" + title + "</a></td>"
            + "<td class=\"baseList-rec\">1</td><td class=\"baseList-views\">10</td>"
            + "<td class=\"baseList-time\">2026-12-17 09:00:00</td></tr>";
    }

    /** Serves the page, crawls the computer board and returns what reached the sender, or null. */
    private String crawl(String rows) throws InterruptedException {
        site.enqueue(new MockResponse().setHeader("Content-Type", "text/html; charset=UTF-8")
            .setBody("<html><body><table>" + rows + "</table></body></html>"));
        // The reply is queued before the crawl, so it is ready whenever the sender request
        // arrives.
        sender.enqueue(new MockResponse().setBody("{\"success\":true}"));
        webTestClient.post().uri("/api/v1/crawl/boards/PPOMPPU_DOMESTIC_COMPUTER")
            .exchange()
            .expectStatus().isOk()
            .expectBody()
            .jsonPath("$.success").isEqualTo(true)
            .jsonPath("$.result.boardName").isEqualTo("PPOMPPU_DOMESTIC_COMPUTER")
            .jsonPath("$.result.doneAt").exists();
        // If no site request arrives within 5 seconds, takeRequest returns null and getPath fails
        // the test. The path is the computer board's resource path.
        assertThat(site.takeRequest(5, TimeUnit.SECONDS).getPath())
            .isEqualTo("/zboard/zboard.php?id=ppomppu&category=4");
        // A null result means nothing reached the sender within one second, which is expected when
        // no article is new.
        RecordedRequest sent = sender.takeRequest(1, TimeUnit.SECONDS);
        return sent == null ? null : sent.getBody().readUtf8();
    }

    @Test
    void crawlSavesAndSendsOnlyNewArticlesAndRefusesAnUnknownBoard() throws InterruptedException {
        // No status row yet means mark 0, so both 101 and 102 are new. After the crawl the mark
        // becomes 102.
        String first = crawl(row(102, "모니터") + row(101, "마우스"));
        assertThat(first).contains("모니터", "마우스", "https://www.ppomppu.co.kr/zboard/view.php?id=ppomppu&no=101");
        assertThat(jdbcTemplate.queryForObject(
            "select count(*) from ppomppu_article where created_at is not null", Integer.class)).isEqualTo(2);

        // With mark 102, only 103 passes. A count of 3 shows that 101 and 102 were not stored
        // again.
        String second = crawl(row(103, "키보드") + row(102, "모니터") + row(101, "마우스"));
        assertThat(second).contains("키보드").doesNotContain("모니터", "마우스");
        assertThat(jdbcTemplate.queryForObject("select count(*) from ppomppu_article", Integer.class)).isEqualTo(3);

        // 103 is not above mark 103, so the list is empty, MessageSenderService returns an empty
        // Mono and no sender request is made.
        assertThat(crawl(row(103, "키보드"))).isNull();

        // An unknown board is answered with 400 before the site is contacted; the site count stays
        // at the three crawls.
        webTestClient.post().uri("/api/v1/crawl/boards/NO_SUCH_BOARD").exchange().expectStatus().isBadRequest();
        assertThat(site.getRequestCount()).isEqualTo(3);
    }
}
