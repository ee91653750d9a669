/*
 * Sets up persistence for the processor. It builds a Hikari connection pool and passes Hibernate
 * settings to Boot's JPA setup through a customizer. It also enables JPA auditing and scans for
 * entities from BaseScanDomain's package downward. Both beans resolve their unit with find when
 * the context starts. DatasourceProperties.find throws IllegalArgumentException for an unknown
 * name, so a missing datasource unit stops start-up.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.configuration;

import com.welvitor.engineering.crawl.ppomppu.processor.configuration.properties.DatasourceProperties;
import com.welvitor.engineering.crawl.ppomppu.processor.configuration.properties.HibernateProperties;
import com.welvitor.engineering.crawl.ppomppu.processor.configuration.properties.HikariProperties;
import com.welvitor.engineering.crawl.ppomppu.processor.domain.BaseScanDomain;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.boot.context.properties.PropertyMapper;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;

import com.zaxxer.hikari.HikariDataSource;

/**
 * The datasource and Hibernate settings come from the units named UNIT_NAME; Boot's JPA
 * auto-configuration builds the rest on them.
 */
@Configuration
@EnableJpaAuditing
@EntityScan(basePackageClasses = BaseScanDomain.class)
public class DatasourceConfiguration {

    /**
     * Both beans look up this one name, so the datasource unit and the Hibernate unit must share
     * it.
     */
    private static final String UNIT_NAME = "ppomppu_notifier";

    /**
     * Hikari settings that are not configured (null) keep Hikari's defaults.
     */
    @Bean
    public DataSource dataSource(DatasourceProperties datasourceProperties, HikariProperties hikariProperties) {
        DatasourceProperties.DataSourcePropertiesUnit unit = datasourceProperties.find(UNIT_NAME);
        HikariDataSource dataSource = new HikariDataSource();
        dataSource.setJdbcUrl(unit.toCompletedJdbcUrl());
        dataSource.setUsername(unit.getUsername());
        dataSource.setPassword(unit.getPassword());
        dataSource.setDriverClassName(unit.getDriverClassName());

        PropertyMapper map = PropertyMapper.get().alwaysApplyingWhenNonNull();
        map.from(hikariProperties::getMinimumIdle).to(dataSource::setMinimumIdle);
        map.from(hikariProperties::getMaximumPoolSize).to(dataSource::setMaximumPoolSize);
        map.from(hikariProperties::getIdleTimeout).to(dataSource::setIdleTimeout);
        map.from(hikariProperties::getValidationTimeout).to(dataSource::setValidationTimeout);
        map.from(hikariProperties::getConnectionTimeout).to(dataSource::setConnectionTimeout);
        map.from(hikariProperties::getMaxLifetime).to(dataSource::setMaxLifetime);
        // The pool's auto-commit flag and provider_disables_autocommit in the customizer come from
        // different units. That Hibernate setting assumes connections already arrive with
        // auto-commit off, so the two values have to agree.
        map.from(hikariProperties::getAutoCommit).to(dataSource::setAutoCommit);
        return dataSource;
    }

    @Bean
    public HibernatePropertiesCustomizer hibernatePropertiesCustomizer(HibernateProperties hibernateProperties) {
        // The unit is resolved once, when the bean is created, not each time the customizer runs.
        HibernateProperties.HibernatePropertiesUnit unit = hibernateProperties.find(UNIT_NAME);
        // Boot applies customizers after collecting its own spring.jpa settings, so these keys
        // replace any values set there.
        return properties -> {
            properties.put("hibernate.dialect", unit.getDialect());
            properties.put("hibernate.format_sql", unit.getFormatSql());
            properties.put("hibernate.show_sql", unit.getShowSql());
            properties.put("hibernate.hbm2ddl.auto", unit.getHbm2ddlAuto());
            properties.put("hibernate.connection.provider_disables_autocommit", unit.getDisableAutoCommit());
        };
    }
}
