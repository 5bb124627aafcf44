package telrivia.util;

import junit.framework.TestCase;

public class RegexUtilTest
extends TestCase {

    // - Test Group[s] -------------------------------------------------------------------------------------------------

    public void testMailPattern() {
    	// -- valid
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("te_st@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("t-e_st@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("t-e_s.t@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("t-e_s.t.t+est@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@te_st.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@t-e_st.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@t-e_s.t.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@t-e_s.t.t+est.com"));
        // A leading underscore, plus or hyphen is accepted because these characters share a
        // character class with letters and digits.
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("_test@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("+test@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("-test@test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@_test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@+test.com"));
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@-test.com"));
        // -- invalid
        assertFalse("test@test.com", RegexUtil.matchRegexEmailPattern(".test@test.com"));
        assertFalse("test@test.com", RegexUtil.matchRegexEmailPattern("test@.test.com"));
        // This expects a match because the final group accepts letters of either case.
        assertTrue("test@test.com", RegexUtil.matchRegexEmailPattern("test@test.cOm"));
        
        // A trailing dot fails because the final group must end in at least one letter or digit.
        assertFalse("test@test.com", RegexUtil.matchRegexEmailPattern("test@test.cO."));
        // Plus, hyphen and underscore are allowed in earlier domain labels but not in the last
        // group, so these three addresses fail.
        assertFalse("test@test.com", RegexUtil.matchRegexEmailPattern("test@test.c+m"));
        assertFalse("test@test.com", RegexUtil.matchRegexEmailPattern("test@test.c-m"));
        assertFalse("test@test.com", RegexUtil.matchRegexEmailPattern("test@test.c_m"));
    }
    
}
