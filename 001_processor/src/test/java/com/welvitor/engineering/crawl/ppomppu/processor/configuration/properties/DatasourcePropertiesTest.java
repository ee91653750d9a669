/*
 * Unit tests for DatasourceProperties: how toCompletedJdbcUrl composes a JDBC URL from a unit's
 * parts, and how find rejects an unknown unit name.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.configuration.properties;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;

import org.junit.jupiter.api.Test;

class DatasourcePropertiesTest {

    @Test
    void toCompletedJdbcUrlJoinsSchemaAndParametersUnlessTheUrlIsSimple() {
        DatasourceProperties.DataSourcePropertiesUnit unit = new DatasourceProperties.DataSourcePropertiesUnit();
        unit.setDatasourceUrl("jdbc:mysql://localhost:3306");
        unit.setSchemaName("ppomppu");
        unit.setConnectionParameters("useSSL=false");

        // The simple flag is still unset here, and the URL is composed just as with false.
        assertThat(unit.toCompletedJdbcUrl()).isEqualTo("jdbc:mysql://localhost:3306/ppomppu?useSSL=false");
        unit.setIsSimpleConnectionUrl(false);
        assertThat(unit.toCompletedJdbcUrl()).isEqualTo("jdbc:mysql://localhost:3306/ppomppu?useSSL=false");
        unit.setIsSimpleConnectionUrl(true);
        // When the unit is marked simple, the datasource URL is returned as it stands; schema and
        // parameters are ignored.
        assertThat(unit.toCompletedJdbcUrl()).isEqualTo("jdbc:mysql://localhost:3306");
    }

    @Test
    void findRefusesAnUnknownUnitName() {
        DatasourceProperties properties = new DatasourceProperties();
        // With an empty list every name is unknown. The message must carry both the class name and
        // the requested name.
        properties.setUnits(List.of());

        assertThatThrownBy(() -> properties.find("missing"))
            .isInstanceOf(IllegalArgumentException.class)
            .hasMessageContaining(DatasourceProperties.class.getName())
            .hasMessageContaining("missing");
    }
}
