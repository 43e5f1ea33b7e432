/*
 * Reports whether a whole answer string matches securityAnswerRX, with the same logic as
 * SecurityAnswerMapper.
 */
package app.voicecode.viewmodel

import androidx.arch.core.util.Function
import com.fca.myconnect.utils.securityAnswerRX

class SecurityAnswerMatcher : Function<String, Boolean> {
    override fun apply(s: String) = securityAnswerRX.matches(s)
}
