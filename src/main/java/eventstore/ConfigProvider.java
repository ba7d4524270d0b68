/*
 * Provider whose get() returns SchemaManager.SCHEMA_VERSION; the single instance is created when
 * InstanceHolder is first loaded.
 */
package eventstore;

import inject.Provider;

public final class ConfigProvider implements Provider {
    public static final class InstanceHolder {
        public static final ConfigProvider INSTANCE = new ConfigProvider();
    }

    @Override
    public final Object get() {
        return SchemaManager.SCHEMA_VERSION;
    }
}
