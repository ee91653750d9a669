/*
 * Spring configuration that, only when the property webclient.init equals "true", component-scans
 * the package of WebClientBaseScan and its subpackages for web client beans.
 */
package com.welvitor.engineering.crawl.ppomppu.support.webclient;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(value = "webclient.init", havingValue = "true")
@ComponentScan(basePackageClasses = WebClientBaseScan.class)
public class PpomppuNotifierWebClientConfiguration {
}
