/*
 * Wraps an intercepted method call with timing and logging: invokeMethod takes a sequential id,
 * logs a START record, proceeds with the call, then logs either an END record with duration and
 * result or an EXCEPTION record, and rethrows the same throwable. The logger is named after the
 * declaring type of the intercepted signature. For EPCSException the logged message comes from the
 * injected MessageTranslatorService, so that field must be set by injection or setter before such
 * an exception passes through. The id counter is static, so every instance draws from one
 * sequence.
 */
package eu.ec.digit.epcs.core.aop;

import eu.ec.digit.epcs.core.service.i18n.MessageTranslatorService;
import eu.ec.digit.epcs.utils.exception.EPCSException;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.beans.factory.annotation.Autowired;

public class CoreAspect {
    /**
     * Generic invocation identifier, provide value that identifies a method
     * invocation
     */
    private static long invocationID = 0;

    /**
     * Arguments are a branch marker (1 for EPCSException, 2 for any other throwable), the
     * exception id (-1 when there is none) and the expanded message; e.g. "<CAUGHT BY THE LOGGING
     * NET (2) - -1> expanded message is: boom".
     */
    private static final String LOG_MSG = "<CAUGHT BY THE LOGGING NET (%d) - %s> expanded message is: %s";


    @Autowired(required = true)
    private MessageTranslatorService messageTranslatorService = null;

    /**
     * @return long
     */
    private static synchronized long getInvocationID() {
        // Static and synchronized, so concurrent calls on any instance get distinct ids;
        // post-increment makes the first call return 0.
        return invocationID++;
    }


    /**
     * Logging around method.
     *
     * @param call the call
     * @return object
     * @throws Throwable the throwable
     */
    public Object invokeMethod(ProceedingJoinPoint call) throws Throwable {
        Log log = LogFactory.getLog(getClassName(call));
        long id = getInvocationID();
        long start, end;
        start = System.currentTimeMillis();
        // Start is taken before proceeding so the logged duration covers the whole intercepted
        // call.
        logMethodStart(log, call, id, start);
        Object result;
        try {
            result = call.proceed();
        }
        catch (EPCSException epcsException) {

            end = System.currentTimeMillis();
            // The translated text replaces the raw exception message in the error record.
            String message = this.messageTranslatorService.translate(epcsException);
            logMethodException(log, call, id, start, end, String.format(LOG_MSG, 1, epcsException.getId(), message),
                    epcsException);
            // The original instance is rethrown, so callers see the exception unchanged. This
            // catch must stay before the Throwable catch or it would never be reached.
            throw epcsException;
        }
        catch (Throwable t) {
            end = System.currentTimeMillis();
            String message = t.getMessage();
            logMethodException(log, call, id, start, end, String.format(LOG_MSG, 2, -1, message), t);
            throw t;
        }
        // Reached only when proceed returned normally; both catch branches end by rethrowing.
        end = System.currentTimeMillis();
        logMethodEnd(log, call, id, start, end, result);
        return result;
    }

    /**
     * @return the messageTranslatorService
     */
    public MessageTranslatorService getMessageTranslatorService() {
        return this.messageTranslatorService;
    }

    /**
     * @param messageTranslatorService the messageTranslatorService to set
     */
    public void setMessageTranslatorService(MessageTranslatorService messageTranslatorService) {
        this.messageTranslatorService = messageTranslatorService;
    }

    /**
     * @param pjp ProceedingJoinPoint
     * @return String
     */
    private static String getArguments(ProceedingJoinPoint pjp) {
        Object[] args = pjp.getArgs();
        String result;
        if (args == null) {
            result = "[]";
        }
        else {
            // Each argument is rendered with its own toString; e.g. args {"a", 5} give "[a, 5]". A
            // null array gives "[]".
            result = Arrays.asList(args).toString();
        }
        return result;
    }

    /**
     * @param pjp ProceedingJoinPoint
     * @return String
     */
    private static String getMethodName(ProceedingJoinPoint pjp) {
        return pjp.getSignature().getName();
    }

    /**
     * @param pjp ProceedingJoinPoint
     * @return String
     */
    private static String getClassName(ProceedingJoinPoint pjp) {
        return pjp.getSignature().getDeclaringTypeName();
    }

    /**
     * @param log        Log
     * @param pjp        ProceedingJoinPoint
     * @param id         long
     * @param start      long
     * @param end        long
     * @param message    String
     * @param throwables Throwable
     */
    private void logMethodException(Log log, ProceedingJoinPoint pjp, long id, long start, long end, String message,
            Throwable throwables) {
        StringBuffer sb = new StringBuffer();
        sb.append("MethodInvocation " + id + " EXCEPTION");
        sb.append("\n  Class     : " + getClassName(pjp));
        sb.append("\n  Method    : " + getMethodName(pjp));
        sb.append("\n  Arguments : " + getArguments(pjp));
        sb.append("\n  Start     : " + start + " ms");
        sb.append("\n  End       : " + end + " ms");
        sb.append("\n  Duration  : " + (end - start) + " ms");
        sb.append("\n" + message);
        // Logged at error level with the throwable attached, regardless of whether info is
        // enabled, unlike the START and END records.
        log.error(sb, throwables);
    }

    /**
     * @param log   Log
     * @param pjp   ProceedingJoinPoint
     * @param id    long
     * @param start long
     */
    private void logMethodStart(Log log, ProceedingJoinPoint pjp, long id, long start) {
        // The record is built only when info is enabled, so argument formatting costs nothing
        // otherwise.
        if (log.isInfoEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("MethodInvocation " + id + " START");
            sb.append("\n  Class     : " + getClassName(pjp));
            sb.append("\n  Method    : " + getMethodName(pjp));
            sb.append("\n  Arguments : " + getArguments(pjp));
            sb.append("\n  Start     : " + start + " ms");
            log.info(sb);
        }
    }

    /**
     * @param log    Log
     * @param pjp    ProceedingJoinPoint
     * @param id     long
     * @param start  long
     * @param end    long
     * @param result object
     */
    private static void logMethodEnd(Log log, ProceedingJoinPoint pjp, long id, long start, long end, Object result) {
        if (log.isInfoEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("MethodInvocation " + id + " END");
            sb.append("\n  Class     : " + getClassName(pjp));
            sb.append("\n  Method    : " + getMethodName(pjp));
            sb.append("\n  Arguments : " + getArguments(pjp));
            sb.append("\n  Start     : " + start + " ms");
            sb.append("\n  End       : " + end + " ms");
            // Duration is end minus start in wall-clock milliseconds; e.g. start 1000 and end 1250
            // give 250 ms.
            sb.append("\n  Duration  : " + (end - start) + " ms");
            sb.append("\n  Result    : " + result);
            log.info(sb);
        }
    }
}
