/*
 * Shows a security-questions form in a one-pair or a two-pair layout, keeps its text in a
 * ViewModel shared with the activity, and submits the entered pairs with each answer
 * Base64-encoded. onViewCreated picks the layout and then wires each shown field both ways:
 * ViewModel values are written into the field, and each edit is stored and validated back in the
 * ViewModel. Validity and completeness LiveData drive the field errors and the next button, whose
 * click listener submits a list built from the four field references. A submit result leaves the
 * screen and a submit error shows an error banner. Every observer is bound to viewLifecycleOwner,
 * so all setup runs from onViewCreated.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.alert.navigation.AppIds
import app.map.cluster.DialogUtils
import app.enrollment.viewmodel.SecurityQuestionsViewModel
import app.alerts.util.LiveDataObserver
import app.enrollment.navigation.AccountBaseFragment
import app.util.TextHelper
import app.util.gone
import app.util.onInputTextChange as onInputChange
import app.util.setInputText
import app.util.setItems
import app.util.visible
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.SecurityQuestion
import com.zaldetra.global.myuconnect.model.SecurityQuestionList
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleNafta
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedEditText
import com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.material.textfield.TextInputLayout
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Expects AccountProfileActivity as host: setupToolbar and onActivityBackClicked cast baseActivity
 * to that type, so any other host throws ClassCastException there.
 */
class SecurityQuestionsFragment : AccountBaseFragment() {
    /**
     * Scoped to the activity by activityViewModels, so field values and submit state outlive this
     * fragment's view and are the same instance other fragments of that activity receive.
     */
    private val viewModel: SecurityQuestionsViewModel by activityViewModels()
    /**
     * These four references are read only when the next button turns enabled, to build the
     * submitted list; they are null until onViewCreated assigns them.
     */
    private var securityQuestion1Field: LocalizedEditText? = null
    private var securityQuestion2Field: LocalizedEditText? = null
    private var securityAnswer1Field: LocalizedEditText? = null
    private var securityAnswer2Field: LocalizedEditText? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base-class result is discarded; the returned view is always inflated from
        // fragment_questions_and_security, not attached to container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.fragment_questions_and_security, container, false
        )

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val securityQuestionLayout1 = view.findViewById<LocalizedTextInputLayout>(R.id.security_question_layout1)
        val securityAnswerLayout1 = view.findViewById<LocalizedTextInputLayout>(R.id.security_answer_layout1)
        val securityQuestionLayout2 = view.findViewById<LocalizedTextInputLayout>(R.id.security_question_layout2)
        val securityAnswerLayout2 = view.findViewById<LocalizedTextInputLayout>(R.id.security_answer_layout2)

        // Initialize field references
        securityQuestion1Field = view.findViewById(R.id.securityQ1)
        securityQuestion2Field = view.findViewById(R.id.securityQ2)
        securityAnswer1Field = view.findViewById(R.id.securityA1)
        securityAnswer2Field = view.findViewById(R.id.securityA2)

        // One-pair mode runs only when isEnrollmentVisibleNafta() is true and the two decrypted
        // strings compare unequal. nextButtonState repeats this exact test, so both must change
        // together or the button would wait on a completeness signal for pairs that are not wired.
        if(isEnrollmentVisibleNafta() && StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", ""))
        {
            securityQuestionLayout1.visible()
            securityAnswerLayout1.visible()
            securityQuestionLayout1.hint= TextHelper.localize(StringDecryptor.decrypt("", ""))
            securityAnswerLayout1.hint= TextHelper.localize(StringDecryptor.decrypt("", ""))
        }
        else
        {
            // Two-pair mode: all four layouts get drop-down items from the string arrays, and the
            // second pair is wired only here because only this branch shows it.
            securityQuestionLayout1.visible()
            securityAnswerLayout1.visible()
            securityQuestionLayout2.visible()
            securityAnswerLayout2.visible()
            securityQuestionLayout1.setItems(securityQuestionLayout1.resources.getTextArray(R.array.V_M_086))
            securityQuestionLayout1.hint= TextHelper.localize(StringDecryptor.decrypt("", ""))
            securityAnswerLayout1.setItems(securityAnswerLayout1.resources.getTextArray(R.array.V_M_087))
            securityAnswerLayout1.hint= TextHelper.localize(StringDecryptor.decrypt("", ""))
            securityQuestionLayout2.setItems(securityQuestionLayout2.resources.getTextArray(R.array.V_M_088))
            securityQuestionLayout2.hint= TextHelper.localize(StringDecryptor.decrypt("", ""))
            securityAnswerLayout2.setItems(securityAnswerLayout2.resources.getTextArray(R.array.V_M_089))
            securityAnswerLayout2.hint= TextHelper.localize(StringDecryptor.decrypt("", ""))
            setupSecurityQuestion2Field(securityQuestionLayout2)
            setupSecurityAnswer2Field(securityAnswerLayout2)
        }

        // Starts disabled and grey until a completeness observer or navigationState enables it;
        // the nullable cast and let skip all of this when the layout has no such button.
        val nextButton=view.findViewById(R.id.next_button_security_questions) as View?
        nextButton?.let {
            it.isEnabled = false
            it.background.setTint(it.resources.getColor(R.color.deepGray04, baseActivity.theme))
        }
        setupToolbar()

        // The first pair is wired after the branch because both modes use it; the observers that
        // follow read the field references assigned above.
        setupSecurityQuestion1Field(securityQuestionLayout1)
        setupSecurityAnswer1Field(securityAnswerLayout1)
        nextButtonState()
        observeSubmitResult()
        observeNavigationState()
        observeSubmitError()
    }

    @SuppressLint("")
    private fun setupToolbar() {
        // Changes the activity's shared toolbar: hides the brand logo layout, shows the back-only
        // bar and sets its localized title.
        val toolbar = (baseActivity as AccountProfileActivity).findViewById<Toolbar>(R.id.toolbar)
        val brandLogoConstraintLayout = toolbar.findViewById<ConstraintLayout>(AppIds.ViewIds.brandLogoLayout)
        brandLogoConstraintLayout.gone()

        val backOnlyToolbar = toolbar.findViewById<ConstraintLayout>(AppIds.ViewIds.backOnlyToolbar)
        backOnlyToolbar.visible()

        toolbar
            .findViewById<ConstraintLayout>(AppIds.ViewIds.backOnlyToolbar).findViewById<LocalizedTextView>(AppIds.ViewIds.toolbarTitle)
            .text = TextHelper.localize(StringDecryptor.decrypt("", ""))

        toolbar
            .findViewById<ConstraintLayout>(AppIds.ViewIds.backOnlyToolbar)
            .findViewById<AppCompatImageView>(AppIds.ViewIds.backButton)
            .setOnClickListener { onBackClicked(it) }

        // The same back button is fetched again and gets a second listener; setOnClickListener
        // replaces the one set just above, so taps reach onActivityBackClicked.
        val ivBack = toolbar
            .findViewById<ConstraintLayout>(AppIds.ViewIds.backOnlyToolbar)
            .findViewById<AppCompatImageView>(AppIds.ViewIds.backButton)

        ivBack.visible()
        ivBack.setOnClickListener { onActivityBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        baseActivity.onBackPressed()
    }

    private fun onActivityBackClicked(view: View) {
        (baseActivity as AccountProfileActivity).onBackPressed()
    }

    private fun setupSecurityQuestion1Field(securityQuestionLayout1: LocalizedTextInputLayout){
        // The ViewModel is the source of the text: each emission of its value is pushed into the
        // layout, so returning to this screen refills the field.
        viewModel.securityQuestion1().observe(viewLifecycleOwner) { value ->
            securityQuestionLayout1.setInputText(value)
        }

        securityQuestionLayout1.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The nullable string is stored as is, but validation gets the template "$s",
                // which is the text "null" when s is null.
                viewModel.setSecurityQuestion1(s?.toString())
                viewModel.validateSecurityQuestion1("$s")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The error is not set directly: on each validity emission a block is handed to
        // onInputChange, and that block captures the isValid of that emission.
        viewModel.securityQuestion1Valid().observe(viewLifecycleOwner) { isValid ->
                securityQuestionLayout1.onInputChange {
                    setFieldError(
                        securityQuestionLayout1,
                        isValid,
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                }

        }
    }

    /**
     * Same three-way wiring as the first question, for answer 1: ViewModel value into the field,
     * edits stored and validated, validity shown as an error.
     */
    private fun setupSecurityAnswer1Field(securityAnswerLayout1: LocalizedTextInputLayout){
        viewModel.securityAnswer1().observe(viewLifecycleOwner) { value ->
            securityAnswerLayout1.setInputText(value)
        }

        securityAnswerLayout1.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSecurityAnswer1(s?.toString())
                viewModel.validateSecurityAnswer1("$s")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewModel.securityAnswer1Valid().observe(viewLifecycleOwner) { isValid ->
            securityAnswerLayout1.onInputChange {
                setFieldError(
                    securityAnswerLayout1,
                    isValid,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }
        }
    }

    /**
     * Called only in two-pair mode; same wiring for question 2.
     */
    private fun setupSecurityQuestion2Field(securityQuestionLayout2: LocalizedTextInputLayout){
        viewModel.securityQuestion2().observe(viewLifecycleOwner) { value ->
            securityQuestionLayout2.setInputText(value)
        }

        securityQuestionLayout2.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSecurityQuestion2(s?.toString())
                viewModel.validateSecurityQuestion2("$s")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewModel.securityQuestion2Valid().observe(viewLifecycleOwner) { isValid ->
            securityQuestionLayout2.onInputChange {
                setFieldError(
                    securityQuestionLayout2,
                    isValid,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }
        }
    }

    /**
     * Called only in two-pair mode; same wiring for answer 2.
     */
    private fun setupSecurityAnswer2Field(securityAnswerLayout2: LocalizedTextInputLayout){
        viewModel.securityAnswer2().observe(viewLifecycleOwner) { value ->
            securityAnswerLayout2.setInputText(value)
        }

        securityAnswerLayout2.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSecurityAnswer2(s?.toString())
                viewModel.validateSecurityAnswer2("$s")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewModel.securityAnswer2Valid().observe(viewLifecycleOwner) { isValid ->
            securityAnswerLayout2.onInputChange {
                setFieldError(
                    securityAnswerLayout2,
                    isValid,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }
        }
    }

    private fun nextButtonState(){
        // Must match the test in onViewCreated: one-pair mode waits on singleQuestionComplete, the
        // other on allQuestionsComplete.
        if(isEnrollmentVisibleNafta() && StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")){
            viewModel.singleQuestionComplete().observe(viewLifecycleOwner) { enabled ->
                val currentView = view ?: return@observe
                val button = currentView.findViewById<View>(R.id.next_button_security_questions) ?: return@observe
                if (enabled) {
                    button.isEnabled = true
                    button.background.setTint(button.resources.getColor(R.color.deepGrey, baseActivity.theme))
                    // The answers are captured when the button becomes enabled
                    val securityQuestionList = SecurityQuestionList(
                        arrayListOf(SecurityQuestion(securityQuestion1Field?.text.toString().trim(),StringUtils.encodeBase64(securityAnswer1Field?.text.toString().trim())))
                    )
                    // The list is a snapshot taken at the enabled emission, trimmed, with the
                    // answer encoded: an answer " blue " is sent as the Base64 of "blue". A null
                    // field reference gives the text "null", since toString on a nullable does
                    // that.
                    button.setOnClickListener {
                        submitSecurityQuestions(securityQuestionList)
                    }
                } else {
                    button.isEnabled = false
                    button.background.setTint(button.resources.getColor(R.color.deepGray04, baseActivity.theme))
                }
            }
        }
        else{
            // Two-pair mode submits both pairs, in field order: question 1 with answer 1, then
            // question 2 with answer 2.
            viewModel.allQuestionsComplete().observe(viewLifecycleOwner) { enabled ->
                val currentView = view ?: return@observe
                val button = currentView.findViewById<View>(R.id.next_button_security_questions) ?: return@observe
                if (enabled) {
                    button.isEnabled = true
                    button.background.setTint(button.resources.getColor(R.color.deepGrey, baseActivity.theme))
                    val securityQuestionList = SecurityQuestionList(
                        arrayListOf(
                            SecurityQuestion(securityQuestion1Field?.text.toString().trim(), StringUtils.encodeBase64(securityAnswer1Field?.text.toString().trim())),
                            SecurityQuestion(securityQuestion2Field?.text.toString().trim(), StringUtils.encodeBase64(securityAnswer2Field?.text.toString().trim()))
                        )
                    )
                    button.setOnClickListener {
                        submitSecurityQuestions(securityQuestionList)
                    }
                } else {
                    button.isEnabled = false
                    button.background.setTint(button.resources.getColor(R.color.deepGray04, baseActivity.theme))
                }
            }
        }
    }

    /**
     * Only hands the list to saveSecurityQuestions; the outcome arrives through submitResult or
     * submitError, observed below.
     */
    fun submitSecurityQuestions(securityQuestionsList: SecurityQuestionList) {
        viewModel.saveSecurityQuestions(securityQuestionsList)
    }

    private fun observeSubmitResult() {
        // Registered through LiveDataObserver.observeOnce at view creation, so it has to be in
        // place before any submit can emit.
        LiveDataObserver.observeOnce(viewModel.submitResult(), viewLifecycleOwner) {
            navigateNext()
        }
    }

    private fun observeSubmitError() {
        LiveDataObserver.observeOnce(viewModel.submitError(), viewLifecycleOwner) {
            showErrorBanner()
        }
    }

    @SuppressLint("")
    fun observeNavigationState() {
        // Drives the same button as the completeness observers, via setNextButtonEnabled;
        // whichever emits last sets isEnabled and the tint (black here, deepGrey there).
        viewModel.navigationState().observe(viewLifecycleOwner) { navigate ->
            if (navigate) {
                enableNavigation()
            } else {
                disableNavigation()
            }

        }
    }

    private fun showErrorBanner() {
       // Shown on the activity's fragment manager, not the child manager, with a localized title
       // and message.
       DialogUtils.showBanner(
            requireActivity().supportFragmentManager,
            BannerType.ERROR,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        )
    }

    /** The questions are saved: the screen is left. */
    private fun navigateNext() = navigateBack()

    /**
     * Both helpers route to one place so enable state and tint always change together.
     */
    private fun enableNavigation() = setNextButtonEnabled(true)

    private fun disableNavigation() = setNextButtonEnabled(false)

    /** The next button is enabled (black) only while the answers are complete. */
    private fun setNextButtonEnabled(enabled: Boolean) {
        // Looks the button up on each call instead of caching it, and does nothing if the view is
        // gone or holds no such button.
        view?.findViewById<View>(R.id.next_button_security_questions)?.let {
            it.isEnabled = enabled
            it.background?.setTint(it.resources.getColor(if (enabled) R.color.black else R.color.deepGray04, baseActivity.theme))
        }
    }

    private fun setFieldError(layout: TextInputLayout, isValid: Boolean?, errorMessage: String) {
         // Only an explicit false shows the message; true and null both clear it, so a field with
         // no validity emitted yet shows no error.
         layout.error = if (isValid == false) errorMessage else null
    }

    override fun onDestroyView() {
    // Only the base-class teardown runs here; the view-bound observers end with
    // viewLifecycleOwner.
    super.onDestroyView()
    }
}
