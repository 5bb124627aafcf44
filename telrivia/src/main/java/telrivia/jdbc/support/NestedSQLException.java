package telrivia.jdbc.support;

import java.sql.SQLException;

/**
 * SQLException carrying the exception that caused it.
 */
public class NestedSQLException extends SQLException {

    public NestedSQLException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
