package cn.net.evletro.kankan;

/**
 * The class loader the plugin's classes are loaded from: the app's own.
 */
public class PluginLoader {
    public static ClassLoader classLoader = PluginLoader.class.getClassLoader();
}
