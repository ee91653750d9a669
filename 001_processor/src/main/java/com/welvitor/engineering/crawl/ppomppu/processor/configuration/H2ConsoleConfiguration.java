/*
 * Starts an H2 web console server when the Spring context is refreshed and stops it when the
 * context closes, only under the datasource-local or datasource-development profiles; the server
 * handle is kept in a field between the two events.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.configuration;

import java.sql.SQLException;

import org.h2.tools.Server;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;

@Profile({"datasource-local", "datasource-development"})
@Configuration
public class H2ConsoleConfiguration {

    private static final Logger log = LoggerFactory.getLogger(H2ConsoleConfiguration.class);
    private Server webServer;

    @Value("${spring.h2.console.port}")
    private String port;

    @EventListener(ContextRefreshedEvent.class)
    public void start() throws SQLException {
        log.info("starting h2 console");
        // The port is read from spring.h2.console.port as a string and passed straight into the H2
        // option list; start() has to have run before stop() can use this field.
        this.webServer = Server.createWebServer("-webPort", port, "-tcpAllowOthers").start();
    }

    @EventListener(ContextClosedEvent.class)
    public void stop() {
        log.info("stopping h2 console");
        this.webServer.stop();
    }

}
