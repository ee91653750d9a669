/*
 * Binds named Hibernate setting units from the hibernate configuration prefix and returns one by
 * name, with the same lookup rules as the datasource units. Every setting is held as a raw string,
 * with no parsing or validation here, and the list is filled through setUnits before any lookup.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.configuration.properties;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "hibernate")
public class HibernateProperties {

    private List<HibernatePropertiesUnit> units;

    /**
     * Exact, case-sensitive match on unitName; the first match wins when names repeat, and a
     * missing name throws IllegalArgumentException naming this class and the requested unit.
     */
    public HibernatePropertiesUnit find(final String unitName) {
        return units.stream()
            .filter(x -> x.getUnitName().equals(unitName))
            .findFirst()
            .orElseThrow(() -> new IllegalArgumentException(
                this.getClass().getName() + ": unitName Not found. " + unitName));
    }

    /**
     * Settings for one unit; keys such as format-sql or hbm2ddl-auto under each list entry bind to
     * these fields through the setters by Spring's relaxed naming, and absent keys leave the field
     * null.
     */
    public static class HibernatePropertiesUnit {

        private String unitName;
        private String dialect;
        private String formatSql;
        private String showSql;
        private String hbm2ddlAuto;
        private String disableAutoCommit;

        public String getUnitName() {
            return unitName;
        }

        public String getDialect() {
            return dialect;
        }

        public String getFormatSql() {
            return formatSql;
        }

        public String getShowSql() {
            return showSql;
        }

        public String getHbm2ddlAuto() {
            return hbm2ddlAuto;
        }

        public String getDisableAutoCommit() {
            return disableAutoCommit;
        }

        public void setUnitName(final String unitName) {
            this.unitName = unitName;
        }

        public void setDialect(final String dialect) {
            this.dialect = dialect;
        }

        public void setFormatSql(final String formatSql) {
            this.formatSql = formatSql;
        }

        public void setShowSql(final String showSql) {
            this.showSql = showSql;
        }

        public void setHbm2ddlAuto(final String hbm2ddlAuto) {
            this.hbm2ddlAuto = hbm2ddlAuto;
        }

        public void setDisableAutoCommit(final String disableAutoCommit) {
            this.disableAutoCommit = disableAutoCommit;
        }
    }

    public void setUnits(final List<HibernatePropertiesUnit> units) {
        this.units = units;
    }

    public List<HibernatePropertiesUnit> getUnits() {
        return units;
    }
}
