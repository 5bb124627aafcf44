/*
 * Contract for rebuilding an object's backing instance and reporting when that last happened.
 */
package telrivia.aop;

import java.util.Date;

public interface Recreateable {
    
    Date getLastRecreationDate();

    void recreate();
    
}
