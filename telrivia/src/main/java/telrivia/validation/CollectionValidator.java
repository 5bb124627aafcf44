/*
 * Validates each element of an array or Collection with one delegate validator, recording each
 * element's errors under an indexed nested path built from the configured property name. Both
 * setters must have been called before validate runs, since the loop uses the delegate and the
 * property name for every element.
 */
package telrivia.validation;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

/**
 * Spring validator to enable support of validation for
 * collections of objects.
 * <p>
 * To enable, define a Spring bean:
 * <pre>
 *     &lt;bean id="aElementValidator" class="A"/>
 *     &lt;bean id="aCollectionValidator" class="telrivia.validation.CollectionValidator">
 *         &lt;property name="property" value="someProperty"/>
 *         &lt;property name="validator" ref="aElementValidator"/>
 *     &lt;/bean>
 * </pre>
 */
public class CollectionValidator implements Validator {

    private Validator validator = null;

    private String property = null;

    public void setProperty(String property) {
        this.property = property;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }


    /**
     * Accepts arrays of any component type and any Collection subtype; other classes, such as a
     * Map, are rejected.
     */
    public boolean supports(Class clazz) {
        if (clazz.isArray()) {
            return true;
        }
        return Collection.class.isAssignableFrom(clazz);
    }

    public void validate(Object obj, Errors errors) {
        // Arrays are read through reflection, so primitive arrays work too, with Array.get boxing
        // each element.
        if (obj.getClass().isArray()) {
            int length = Array.getLength(obj);

            for (int i = 0; i < length; i++) {
                // With property "items", the third element's errors land under "items[2]"; each
                // push is matched by a pop so the next element and the caller see the original
                // path.
                errors.pushNestedPath(property + "[" + i + "]");
                ValidationUtils.invokeValidator(this.validator, Array.get(obj, i), errors);
                errors.popNestedPath();
            }
        } else {
            Collection coll = (Collection) obj;

            // The index is counted by hand because a Collection has no positions, so it follows
            // iteration order; for an unordered set it only marks where the element came in that
            // pass.
            int i = 0;
            for (Iterator iter = coll.iterator(); iter.hasNext(); i++) {
                errors.pushNestedPath(property + "[" + i + "]");
                ValidationUtils.invokeValidator(this.validator, iter.next(), errors);
                errors.popNestedPath();
            }
        }
    } //validate()
}
