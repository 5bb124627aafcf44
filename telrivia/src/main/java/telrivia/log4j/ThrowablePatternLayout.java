/*
 * Extends log4j's pattern layout so that the layout writes a logged throwable itself, after the
 * formatted message line. It writes either the full stack trace or the throwable's one-line
 * toString form, depending on a flag that defaults to the full trace. Events without a throwable
 * are formatted exactly as the parent layout formats them.
 */
package telrivia.log4j;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public class ThrowablePatternLayout extends PatternLayout {


    private boolean showStackTrace = true;


    public ThrowablePatternLayout() {
        super();
    }

    
    public ThrowablePatternLayout(String pattern) {
        super(pattern);
    }

    
    public void setShowStackTrace(boolean showStackTrace) {
        this.showStackTrace = showStackTrace;
    }

    
    /**
     * Returning false tells appenders that this layout renders the throwable, so they do not print
     * it a second time.
     */
    public boolean ignoresThrowable() {
        return false;
    }

    
    public String format(LoggingEvent event) {
        ThrowableInformation ti = event.getThrowableInformation();
        if (ti == null) {
            return super.format(event);
        }
        Throwable throwable = ti.getThrowable();
        return format(event, throwable);
    }

    private String format(LoggingEvent event, final Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println(super.format(event));
        if (showStackTrace) {
            throwable.printStackTrace(pw);
        } else {
            pw.println(throwable.toString());
        }
        pw.close();
        return sw.toString();
    }

}
