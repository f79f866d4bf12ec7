/*
 * Helpers for lists of ROME syndication Module objects: cloneModules builds a new list holding
 * each module's clone in the same order, and findModule returns the first module whose URI equals
 * the one given.
 */
package app.feed;

import com.sun.syndication.feed.module.Module;

import java.util.ArrayList;
import java.util.List;

public class ModuleUtils {

    public static List cloneModules(List modules) {
        List clones = null;
        // A null list yields null rather than an empty list; a clone failure on any element aborts
        // the whole copy with a RuntimeException wrapping the cause.
        if (modules!=null) {
            clones = new ArrayList();
            for (int i=0;i<modules.size();i++) {
                Module module = (Module) modules.get(i);
                try {
                    clones.add(module.clone());
                }
                catch (Exception ex) {
                    throw new RuntimeException("Cloning modules",ex);
                }                
            }
        }
        return clones; 
    }
    
    public static Module findModule(List modules,String uri) {
        Module module = null; 
        // The loop ends at the first match because module stays non-null; a null list or no match
        // returns null, and every element must be a Module or the cast fails.
        for (int i=0;module==null && modules!=null && i<modules.size();i++) {
            module = (Module)modules.get(i);
            if (!module.getUri().equals(uri)) {
                module = null;
            }
        }
        return module;
    }
   
}
