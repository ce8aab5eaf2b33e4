package com.brivoza.system.lib;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFileLoader;

import java.io.IOException;

/**
 * Settings from jas.ini, found as {@link IniFileLoader} finds it (system properties config_file or
 * default_path, the current directory, the class path).
 */
public final class JdeProperty {

    private static final String JAS_INI = "jas.ini";
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeProperty.class);

    private JdeProperty() {
    }

    /**
     * @return the value of the key in the section of jas.ini, or defaultValue when there is none
     */
    public static String getProperty(final String section, final String key, final String defaultValue) {
        try {
            return IniFileLoader.load(JAS_INI).getValue(section, key, defaultValue);
        } catch (IOException e) {
            sE1Logger.warn(22, "JdeProperty: cannot read " + JAS_INI + ", using the default of [" + section + "] " + key, null, e);
            return defaultValue;
        }
    }
}
