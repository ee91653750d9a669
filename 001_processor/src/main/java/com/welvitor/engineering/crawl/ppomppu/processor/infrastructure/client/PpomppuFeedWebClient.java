package com.welvitor.engineering.crawl.ppomppu.processor.infrastructure.client;

import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.factory.WebClientFilterFactory;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.factory.WebFluxExchangeStragiesFactory;
import com.welvitor.engineering.crawl.ppomppu.support.webclient.properties.WebClientProperties;

import org.springframework.stereotype.Component;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

@Component
public class PpomppuFeedWebClient {

    private static final String WEBCLIENT_UNIT_NAME = "ppomppu_site";
    private final WebClient webClient;

    public PpomppuFeedWebClient(
            WebClientProperties webClientProperties
    ) {
        // The base URL is the Ppomppu site's, from the properties unit; each board's resource path
        // resolves against it.
        WebClientProperties.WebClientPropertiesUnit webClientPropertiesUnit = webClientProperties.find(WEBCLIENT_UNIT_NAME);
        this.webClient = WebClient.builder()
                .baseUrl(webClientPropertiesUnit.getBaseUrl())
                .exchangeStrategies(WebFluxExchangeStragiesFactory.ofTextHtml())
                .filter(WebClientFilterFactory.logRequest())
                .filter(WebClientFilterFactory.logResponse())
                .build();
    }

    /**
     * The board's list page as HTML. An error status becomes an error; later steps run on the
     * bounded elastic scheduler, since they block on the database.
     */
    public Mono<String> getBoardPage(
            PpomppuBoardName boardName
    ) {
        return webClient.get()
                .uri(boardName.getResourcePath())
                .retrieve()
                .bodyToMono(String.class)
                .publishOn(Schedulers.boundedElastic());
    }
}
