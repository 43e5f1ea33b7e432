package app.enrollment.viewmodel

import app.account.api.Result2 as Result
import com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation

// Checks the enrollment inputs; the email must be valid when inputs[3] is set
object EnrollmentInputValidator: Function1<Array<Any?>, Boolean> {
    override fun invoke(inputs: Array<Any?>): Boolean {
        val validAccount = if (inputs[3] == true)
            (inputs[0] as? Result.Success<*>)?.data == EmailValidation.EMAIL_VALID
        else
            true
        return validAccount && inputs[1] == true && inputs[2] == true
    }
}
