/*
 * Runs the sender with the Slack API URL pointing at a MockWebServer and a fixed bot token. One
 * test posts a message to the sender and checks the Slack payload. The other calls the test
 * endpoint and expects Slack's reply passed through unchanged. Both tests share the server and
 * read Slack requests through nextSlackRequest. Each test queues exactly one reply before making
 * its call.
 */
package com.welvitor.engineering.crawl.ppomppu.sender;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.reactive.server.WebTestClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Authorization check in nextSlackRequest expects this exact token, so the two values must
 * match.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "SLACK_BOT_TOKEN=xoxb-test")
class PpomppuNotifierSenderApplicationTests {

    private static final MockWebServer slack = new MockWebServer();

    @Autowired
    private WebTestClient webTestClient;

    @DynamicPropertySource
    static void slackApiUrl(DynamicPropertyRegistry registry) {
        // slack.url starts the server and gives a base ending in /api; the posting path
        // chat.postMessage is appended to it.
        registry.add("slack.api-url", () -> slack.url("/api").toString());
    }

    @AfterAll
    static void stopSlack() throws IOException {
        slack.shutdown();
    }

    /**
     * Fails if no request arrives within 5 seconds, or if the path or the bearer token differ.
     */
    private static RecordedRequest nextSlackRequest() throws InterruptedException {
        RecordedRequest request = slack.takeRequest(5, TimeUnit.SECONDS);
        assertThat(request).isNotNull();
        assertThat(request.getPath()).isEqualTo("/api/chat.postMessage");
        assertThat(request.getHeader("Authorization")).isEqualTo("Bearer xoxb-test");
        return request;
    }

    @Test
    void sendMessagePostsTheBodyWithTheBotUnitAndEchoesTheMessage() throws InterruptedException {
        slack.enqueue(new MockResponse().setBody("{\"ok\":true}"));

        webTestClient.post().uri("/api/v1/messages/sendMessage/messengers/slack")
                .contentType(MediaType.APPLICATION_JSON)
                .bodyValue("{\"title\":\"t\",\"body\":\"새 글 하나\",\"requestedAt\":\"2026-12-17T01:00:00Z\"}")
                .exchange()
                .expectStatus().isOk()
                .expectBody()
                .jsonPath("$.success").isEqualTo(true)
                .jsonPath("$.result.body").isEqualTo("새 글 하나")
                .jsonPath("$.result.requestedAt").exists();

        String sent = nextSlackRequest().getBody().readUtf8();
        // The request carried only title, body and requestedAt, so channel, username and icon must
        // come from the configured bot unit.
        assertThat(sent).contains("\"text\":\"새 글 하나\"", "\"channel\":\"#ppomppu\"",
                "\"username\":\"monge_shopping_bot\"", "\"icon_emoji\":\":shopping_trolley:\"");
    }

    @Test
    void testPostsTheFixedTextAndAnswersSlacksRawReply() throws InterruptedException {
        // Slack reports a failure here, yet the endpoint still answers 200 and passes the raw
        // reply through unchanged.
        String reply = "{\"ok\":false,\"error\":\"channel_not_found\"}";
        slack.enqueue(new MockResponse().setBody(reply));

        webTestClient.get().uri("/api/v1/test")
                .exchange()
                .expectStatus().isOk()
                .expectBody(String.class).isEqualTo(reply);

        assertThat(nextSlackRequest().getBody().readUtf8()).contains("\"text\":\"testtesttest!!!\"");
    }
}
