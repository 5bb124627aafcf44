package eu.ec.digit.eptp.support.helper;

import javax.servlet.http.HttpServletRequest;

/**
 * The action a form was submitted for.
 */
public final class SubmitActionHelper {

    private SubmitActionHelper() {
    }

    /**
     * The user_action parameter, or "" without one.
     */
    public static String getUserAction(HttpServletRequest request) {
        String action = request.getParameter("user_action");
        return action == null ? "" : action;
    }

    /**
     * The errorFlag parameter, or "" without one.
     */
    public static String getErrorFlag(HttpServletRequest request) {
        String flag = request.getParameter("errorFlag");
        return flag == null ? "" : flag;
    }
}
