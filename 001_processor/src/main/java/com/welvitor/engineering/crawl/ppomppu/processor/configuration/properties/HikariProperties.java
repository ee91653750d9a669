/*
 * Holds HikariCP pool settings bound from spring.datasource.hikari through plain setters and
 * exposes them through getters. Boxed Integer and Boolean types are used, so a setting missing
 * from configuration stays null rather than becoming 0 or false, and unboxing such a null into a
 * primitive would throw.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.configuration.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "spring.datasource.hikari")
public class HikariProperties {

    /**
     * The sizing pair is stored as given, with no check that minimumIdle stays at or below
     * maximumPoolSize.
     */
    private Integer minimumIdle;
    private Integer maximumPoolSize;
    /**
     * Timeouts and lifetime are kept as the raw integers from configuration; no unit conversion
     * happens here.
     */
    private Integer idleTimeout;
    private Integer validationTimeout;
    private Integer connectionTimeout;
    private Integer maxLifetime;
    private Boolean autoCommit;

    public void setMinimumIdle(final Integer minimumIdle) {
        this.minimumIdle = minimumIdle;
    }

    public void setMaximumPoolSize(final Integer maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    public void setIdleTimeout(final Integer idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setValidationTimeout(final Integer validationTimeout) {
        this.validationTimeout = validationTimeout;
    }

    public void setConnectionTimeout(final Integer connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setMaxLifetime(final Integer maxLifetime) {
        this.maxLifetime = maxLifetime;
    }

    public void setAutoCommit(final Boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    public Integer getMinimumIdle() {
        return minimumIdle;
    }

    public Integer getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public Integer getIdleTimeout() {
        return idleTimeout;
    }

    public Integer getValidationTimeout() {
        return validationTimeout;
    }

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public Integer getMaxLifetime() {
        return maxLifetime;
    }

    public Boolean getAutoCommit() {
        return autoCommit;
    }
}
