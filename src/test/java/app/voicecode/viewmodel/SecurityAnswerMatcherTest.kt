package app.voicecode.viewmodel

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SecurityAnswerMatcherTest {

    @Test
    fun anAnswerOfWordsPassesAndAnEmptyOrOddOneDoesNot() {
        val matcher = SecurityAnswerMatcher()
        assertTrue(matcher.apply("Rex the dog"))
        assertTrue(matcher.apply("Zoë, 1987"))
        assertFalse(matcher.apply(""))
        assertFalse(matcher.apply("x"))
        assertFalse(matcher.apply("<script>"))
        assertTrue(SecurityAnswerMapper().apply("Milano"))
    }
}
