/*
 * Tests ControllerUtils.getRequiredStringParameter on a request parameter that is present and on
 * one that is missing.
 */
package telrivia.web.servlet.mvc.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ControllerUtilsTest {

    @Test
    public void requiredParameterPresentOrMissing() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addParameter("name", "");
        // An empty value still counts as present and is returned as "".
        assertEquals("", ControllerUtils.getRequiredStringParameter(request, "name"));
        try {
            ControllerUtils.getRequiredStringParameter(request, "missing");
            org.junit.Assert.fail("missing parameter accepted");
        } catch (NullPointerException expected) {
            // A missing parameter throws NullPointerException, whose message is the parameter name
            // followed by " must be specified".
            assertEquals("missing must be specified", expected.getMessage());
        }
    }
}
