/*
 * Boots the receiver with the processor base URL pointing at a MockWebServer. It checks that the
 * run at start-up posts once per board that has the default timer, in enum order. It then shuts
 * the server down and checks that emitBoards still returns without throwing when the processor
 * refuses the connection.
 */
package com.welvitor.engineering.crawl.ppomppu.receiver.scheduler;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;

import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

@SpringBootTest
class ParseEventEmitterTest {

    private static final MockWebServer processor = new MockWebServer();

    static {
        ((QueueDispatcher) processor.getDispatcher()).setFailFast(new MockResponse().setBody("{\"success\":true}"));
    }

    @Autowired
    private ParseEventEmitter parseEventEmitter;

    @DynamicPropertySource
    static void processorBaseUrl(DynamicPropertyRegistry registry) {
        registry.add("processor.base-url", () -> "http://localhost:" + processor.getPort());
    }

    @Test
    void emitBoardsPostsEachDefaultTimerBoardInOrderAndGoesOnWhenRefused() throws InterruptedException, IOException {
        List<String> expected = Arrays.stream(PpomppuBoardName.values())
                .filter(PpomppuBoardName::isCrawlWithDefaultTimer)
                .map(e -> "POST /api/v1/crawl/boards/" + e.name())
                .collect(Collectors.toList());
        List<String> received = new ArrayList<>();
        // The run at start-up.
        for (RecordedRequest request; (request = processor.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            received.add(request.getMethod() + " " + request.getPath());
        }
        // The lists are compared exactly, so a missing, repeated or reordered post fails the test.
        assertThat(received).isEqualTo(expected);

        processor.shutdown();
        // After shutdown every post is refused; emitBoards must handle those failures itself
        // rather than throw.
        assertThatCode(parseEventEmitter::emitBoards).doesNotThrowAnyException();
    }
}
