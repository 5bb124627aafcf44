/*
 * Checks which remote address RequestFilter passes down the chain when the request carries an
 * X-Forwarded-For header. The helper captures what the next element of the chain sees.
 */
package telrivia.web.filter;

import static org.junit.Assert.assertEquals;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class RequestFilterTest {

    /** The remote address that the request filter hands on down the chain. */
    private static String remoteAddress(String peer, String forwardedFor) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/ctx/page.do");
        request.setContextPath("/ctx");
        request.setRemoteAddr(peer);
        request.addHeader("X-Forwarded-For", forwardedFor);
        // The anonymous chain can only write through a final reference, so it stores the address
        // it sees in this one-element array.
        final String[] seen = new String[1];
        new RequestFilter().doFilter(request, new MockHttpServletResponse(), new FilterChain() {
            public void doFilter(ServletRequest filtered, ServletResponse response) {
                seen[0] = filtered.getRemoteAddr();
            }
        });
        return seen[0];
    }

    @Test
    public void theForwardedAddressCountsOnlyFromAProxyAndOnlyTheOneItAdded() throws Exception {
        assertEquals("203.0.113.7", remoteAddress("203.0.113.7", "198.51.100.1"));
        // From the loopback peer the header is used, and only its last entry, the one appended
        // nearest to that peer, not the first.
        assertEquals("198.51.100.2", remoteAddress("127.0.0.1", "198.51.100.1, 198.51.100.2"));
    }
}
