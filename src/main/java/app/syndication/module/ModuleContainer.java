package app.syndication.module;

import com.sun.syndication.feed.module.Module;

import java.util.List;

/**
 * An object that holds extension modules.
 */
public interface ModuleContainer {

    /**
     * Holds value of property modules.
     *
     * @return value of property modules.
     */
    List getModules();

    /**
     * Sets value for property modules.
     *
     * @param modules New value of property modules.
     */
    void setModules(List modules);

    /**
     * Returns the module with the given URI.
     *
     * @param uri URI of the module to return.
     * @return The module.
     */
    Module getModule(String uri);
}
