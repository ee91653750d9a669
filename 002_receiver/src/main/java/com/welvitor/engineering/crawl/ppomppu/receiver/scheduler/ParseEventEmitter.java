package com.welvitor.engineering.crawl.ppomppu.receiver.scheduler;

import com.welvitor.engineering.crawl.ppomppu.receiver.service.ProcessorAPIService;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@EnableScheduling
public class ParseEventEmitter {

    private final static Logger log = LoggerFactory.getLogger(ParseEventEmitter.class);

    private final ProcessorAPIService processorAPIService;

    public ParseEventEmitter(
            ProcessorAPIService processorAPIService
    ) {
        this.processorAPIService = processorAPIService;
    }

    /**
     * At start and every five minutes, emits a parse event for each board the default timer
     * crawls, in turn, waiting for each one.
     */
    @Scheduled(
            fixedRate = 300000
    )
    public void emitBoards(
    ) {
        log.info("[emitDomesticBoard] trigger fired!");
        // Boards are sent in enum declaration order, one at a time, skipping the whole-board (ALL)
        // lists. If block() throws, the remaining boards are skipped until the next run.
        for (PpomppuBoardName boardName : PpomppuBoardName.values()) {
            if (!boardName.isCrawlWithDefaultTimer()) {
                continue;
            }
            // block() returns null when the request error was swallowed, and the body is discarded
            // anyway.
            processorAPIService.emitParseEvent(boardName)
                    .block();
        }
    }
}
