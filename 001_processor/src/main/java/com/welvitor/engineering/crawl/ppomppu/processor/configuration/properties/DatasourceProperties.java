/*
 * Binds a list of named database connection units from the infra.database configuration prefix and
 * lets callers pick one by name. Each unit holds the pieces for one database, and
 * toCompletedJdbcUrl joins them into a JDBC URL, either returning the configured URL untouched or
 * appending the schema and parameter string. Spring fills the list through setUnits, which has to
 * happen before find is called.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.configuration.properties;

import com.welvitor.engineering.crawl.ppomppu.support.util.ObjectUtil;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "infra.database")
public class DatasourceProperties {

    private List<DataSourcePropertiesUnit> units;

    /**
     * Returns the first unit whose name matches exactly (case-sensitive, via equals), so when two
     * units share a name only the earlier one is ever returned; a name with no match throws
     * IllegalArgumentException carrying this class name and the requested name.
     */
    public DataSourcePropertiesUnit find(final String unitName) {
        return units.stream()
            .filter(e -> e.getUnitName().equals(unitName))
            .findFirst()
            .orElseThrow(() -> new IllegalArgumentException(
                this.getClass().getName() + ": unitName Not found. " + unitName));
    }

    /**
     * One entry of the bound units list; Spring creates it through the no-argument constructor and
     * fills it through the setters, so a field stays null when its key is absent.
     */
    public static class DataSourcePropertiesUnit {
        private String unitName;
        private String schemaName;
        private String connectionParameters;
        private String datasourceUrl;
        private Boolean isSimpleConnectionUrl;
        private String username;
        private String password;
        private String driverClassName;

        public String toCompletedJdbcUrl() {
            // The ObjectUtil check runs before && unboxes the Boolean; a false flag falls through
            // to the formatted form.
            if (!ObjectUtil.isEmpty(isSimpleConnectionUrl) && isSimpleConnectionUrl) {
                return datasourceUrl;
            }
            return String.format(
                "%s/%s?%s", datasourceUrl, schemaName, connectionParameters
            );
        }

        public String getUnitName() {
            return unitName;
        }

        public String getSchemaName() {
            return schemaName;
        }

        public String getConnectionParameters() {
            return connectionParameters;
        }

        public String getDatasourceUrl() {
            return datasourceUrl;
        }

        public Boolean getIsSimpleConnectionUrl() {
            return isSimpleConnectionUrl;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getDriverClassName() {
            return driverClassName;
        }

        public void setUnitName(final String unitName) {
            this.unitName = unitName;
        }

        public void setSchemaName(final String schemaName) {
            this.schemaName = schemaName;
        }

        public void setConnectionParameters(final String connectionParameters) {
            this.connectionParameters = connectionParameters;
        }

        public void setDatasourceUrl(final String datasourceUrl) {
            this.datasourceUrl = datasourceUrl;
        }

        public void setIsSimpleConnectionUrl(final Boolean isSimpleConnectionUrl) {
            this.isSimpleConnectionUrl = isSimpleConnectionUrl;
        }

        public void setUsername(final String username) {
            this.username = username;
        }

        public void setPassword(final String password) {
            this.password = password;
        }

        public void setDriverClassName(final String driverClassName) {
            this.driverClassName = driverClassName;
        }
    }

    public void setUnits(final List<DataSourcePropertiesUnit> units) {
        this.units = units;
    }

    public List<DataSourcePropertiesUnit> getUnits() {
        return units;
    }
}
