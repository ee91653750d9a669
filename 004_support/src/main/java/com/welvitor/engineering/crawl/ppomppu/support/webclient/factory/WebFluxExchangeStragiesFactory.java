/*
 * Builds WebFlux ExchangeStrategies whose Jackson JSON encoder and decoder use the mapper from
 * ObjectMapperFactory.defaultMapper(). The two variants differ only in the MIME type the codecs
 * are registered for, application/json or text/html. Both lift the in-memory buffer limit.
 */
package com.welvitor.engineering.crawl.ppomppu.support.webclient.factory;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitor.engineering.crawl.ppomppu.support.util.ObjectMapperFactory;

import org.springframework.http.codec.json.Jackson2JsonDecoder;
import org.springframework.http.codec.json.Jackson2JsonEncoder;
import org.springframework.util.MimeTypeUtils;
import org.springframework.web.reactive.function.client.ExchangeStrategies;

public final class WebFluxExchangeStragiesFactory {

    private WebFluxExchangeStragiesFactory() {
    }

    public static ExchangeStrategies ofDefault() {
        final ObjectMapper mapper = ObjectMapperFactory.defaultMapper();

        // A maxInMemorySize of -1 removes the limit, so large bodies are buffered whole instead of
        // failing with a buffer-limit error.
        return ExchangeStrategies.builder()
                .codecs((configurer) -> {
                    // 사용할 수 있는 inmemory 버퍼 사이즈를 지정한다.
                    configurer.defaultCodecs().maxInMemorySize(-1);
                    configurer.defaultCodecs().jackson2JsonEncoder(
                            new Jackson2JsonEncoder(mapper, MimeTypeUtils.APPLICATION_JSON));
                    // Encoder and decoder share one mapper, so serialization and parsing use the
                    // same settings.
                    configurer.defaultCodecs().jackson2JsonDecoder(
                            new Jackson2JsonDecoder(mapper, MimeTypeUtils.APPLICATION_JSON));
                }).build();
    }

    /**
     * TEXT HTML 타입의 데이터를 수신하기 위한 코덱을 사용한다.
     */
    public static ExchangeStrategies ofTextHtml() {
        final ObjectMapper mapper = ObjectMapperFactory.defaultMapper();

        return ExchangeStrategies.builder()
                .codecs((configurer) -> {
                    // 사용할 수 있는 inmemory 버퍼 사이즈를 지정한다.
                    configurer.defaultCodecs().maxInMemorySize(-1);
                    configurer.defaultCodecs().jackson2JsonEncoder(
                            new Jackson2JsonEncoder(mapper, MimeTypeUtils.TEXT_HTML));
                    // Binding the decoder to text/html lets Jackson parse JSON bodies that the
                    // server labels as HTML into typed objects.
                    configurer.defaultCodecs().jackson2JsonDecoder(
                            new Jackson2JsonDecoder(mapper, MimeTypeUtils.TEXT_HTML));
                }).build();
    }
}
