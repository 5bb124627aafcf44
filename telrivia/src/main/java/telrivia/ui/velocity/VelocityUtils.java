/*
 * Builds a shared map of generic Velocity tool instances, keyed by the names templates use, such
 * as "date" or "esc", and builds it lazily and once. The synchronized accessor creates the map on
 * its first call and returns the same map afterwards. Each tool is loaded by class name through
 * reflection, so this class compiles without those tool classes on the classpath. Any loading
 * failure reaches the caller as an unchecked VelocityToolsException.
 */
package telrivia.ui.velocity;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for working with the Velocity template engine.
 */
public abstract class VelocityUtils {

    private VelocityUtils() {
        super();
    }


    // - Variables -----------------------------------------------------------------------------------------------------

    private static Map GENERIC_TOOLS;


    // - Initialization ------------------------------------------------------------------------------------------------

    private static void initGenericTools() {
        try {
            // Entries go into a local map first, and GENERIC_TOOLS is assigned only once every
            // tool exists. A failure therefore leaves the field null, and the next call of
            // GENERIC_TOOLS() tries again.
            final Map genericTools = new HashMap();
            genericTools.put(
                    "date",
                    Class.forName("org.apache.velocity.tools.generic.DateTool")
                        .newInstance()
            );
            genericTools.put(
                    "math",
                    Class.forName("org.apache.velocity.tools.generic.MathTool")
                        .newInstance()
            );
            genericTools.put(
                    "number",
                    Class.forName("org.apache.velocity.tools.generic.NumberTool")
                        .newInstance()
            );
            genericTools.put(
                    "render",
                    Class.forName("org.apache.velocity.tools.generic.RenderTool")
                        .newInstance()
            );
            genericTools.put(
                    "esc",
                    Class.forName("org.apache.velocity.tools.generic.EscapeTool")
                        .newInstance()
            );
            genericTools.put(
                    "alternator",
                    Class.forName("org.apache.velocity.tools.generic.AlternatorTool")
                        .newInstance()
            );
            genericTools.put(
                    "parser",
                    Class.forName("org.apache.velocity.tools.generic.ValueParser")
                        .newInstance()
            );
            genericTools.put(
                    "list",
                    Class.forName("org.apache.velocity.tools.generic.ListTool")
                        .newInstance()
            );
            genericTools.put(
                    "sorter",
                    Class.forName("org.apache.velocity.tools.generic.SortTool")
                        .newInstance()
            );
            genericTools.put(
                    "mill",
                    Class.forName("org.apache.velocity.tools.generic.IteratorTool")
                        .newInstance()
            );
            GENERIC_TOOLS = genericTools;
        } catch (ClassNotFoundException ex) {
            // Each reflective failure is wrapped in an unchecked exception, so callers of
            // GENERIC_TOOLS() need no catch clause.
            throw new VelocityToolsException("generic velocity tools class could not be loaded", ex);
        } catch (InstantiationException ex) {
            throw new VelocityToolsException("generic velocity tools class could not be instantiated", ex);
        } catch (IllegalAccessException ex) {
            throw new VelocityToolsException("generic velocity tools class could not be instantiated", ex);
        }
    }


    // - Getters & Setters ---------------------------------------------------------------------------------------------

    public static final synchronized Map GENERIC_TOOLS() {
        // Synchronizing on the class makes the null check and the initialization one step, so
        // concurrent first callers create the tools only once. The returned map is the shared
        // instance itself, so a change made by one caller is seen by every later caller.
        if (GENERIC_TOOLS == null) {
            initGenericTools();
        }
        return GENERIC_TOOLS;
    }

}
