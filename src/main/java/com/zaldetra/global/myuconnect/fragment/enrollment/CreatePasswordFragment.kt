/*
 * Runs a password-creation screen. Each PasswordChecks value gets an inflated check row whose icon
 * is tinted by a matching view-model LiveData. Typed text goes into the shared view model through
 * setZipCode, and zipAllValid enables the Next button. Both view models are activity-scoped, so
 * state such as the remember-me flag and loading is shared with other fragments of the same
 * activity. onCreateView must fill the check rows before onViewCreated's setupIsPwdValid observes
 * them. Next routes by registration flow, biometrics, flavor and enrollment visibility, and the
 * in-app path chains session, consent and enrollment events.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.util.BiometricHelper
import app.util.LiveDataCombiner
import app.util.localize
import app.util.resetTextView
import app.util.applyLabels as setAccessibilityTexts
import app.util.setChecked
import app.util.setErrorText
import app.enrollment.navigation.AccountBaseFragment
import app.util.setTint
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebugLog
import app.alerts.util.LiveDataObserver
import app.alerts.util.scaleToPixelsCeil
import app.enrollment.viewmodel.EnrollmentViewModel
import app.enrollment.viewmodel.EnrollmentViewModel2 as RegistrationViewModel

import com.fca.myconnect.alfaromeo.iap.BuildConfig
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.CompPasswordCheckBinding
import com.zaldetra.global.myuconnect.databinding.FragmentCreatePasswordBinding
import com.zaldetra.global.myuconnect.model.enrollment.LegalContent
import com.zaldetra.global.myuconnect.model.enrollment.TcStatus
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleEmea
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleIap
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleMaserati
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CreatePasswordFragment : AccountBaseFragment() {

    /**
     * Scoped to the host activity, so it holds the password rules, remember-me and loading state
     * beyond this fragment's lifetime.
     */
    val viewModel : RegistrationViewModel by activityViewModels()

    val enrViewModel : EnrollmentViewModel by activityViewModels()


    lateinit var binding : FragmentCreatePasswordBinding
    val args: CreatePasswordFragmentArgs by navArgs()

    /**
     * Maps each row's icon to its rule's LiveData. LinkedHashMap keeps enum order; onCreateView
     * fills the map and setupIsPwdValid reads it.
     */
    val passwordChecksMap = LinkedHashMap<AppCompatImageView, LiveData<Boolean>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentCreatePasswordBinding.inflate(inflater, container, false)

        // Runs before onViewCreated; otherwise setupIsPwdValid would iterate an empty map and no
        // icon would ever be tinted.
        setupPasswordChecksViews()

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnNext.setStyles(LocalizedButton.Style.BLACK_SEMIBOLD, LocalizedButton.Style.GREY_SEMIBOLD)

        // Press-and-hold reveal: ACTION_DOWN passes false to unmask the text and ACTION_UP passes
        // true to mask it again. Returning true consumes DOWN, so the matching UP reaches this
        // listener.
        binding.passwordEndIcon.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    hideShowPassword(false)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    hideShowPassword(true)
                    true
                }
                else -> false
            }
        }

        setupPasswordEditText()
        setupIsPwdValid()
        setupPassword()
        setupNextButton()
        setupRememberMe()
        setupRememberMeCheckBox()
        setupProgressView()

        // Outside the registration flow the screen also shows the vehicle label and moves the
        // remember-me box below the check list.
        if (!args.isTheRegistrationFlow) {
            setupVehicleName()
            setupCheckBoxMarginTop()
        }
    }

    fun setupPasswordChecksViews(){
        PasswordChecks.values().forEach { check ->
            val compBinding = CompPasswordCheckBinding.inflate(LayoutInflater.from(context), binding.llPasswordChecks, false)
            compBinding.tvCheck.text = check.text.localize()
            binding.llPasswordChecks.addView(compBinding.root)
            passwordChecksMap[compBinding.ivCheck] = getLiveData(check)
        }
    }

    fun setupProgressView() {
        viewModel.loadingLive.observe(viewLifecycleOwner){
            if (it)
                showProgress()
            else
                hideProgress()
        }
    }

    fun setupRememberMe(){
        viewModel.rememberMeLive.observe(viewLifecycleOwner){
            setChecked(binding.rememberMeCheckBox, it)
        }
    }

    fun setupRememberMeCheckBox(){
        // isPressed filters out changes made through setChecked from rememberMeLive, so
        // programmatic updates do not feed back into setRememberMe.
        binding.rememberMeCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
            if (checkBox.isPressed)
                viewModel.setRememberMe(isChecked)
        }
    }

    fun setupNextButton(){
        binding.btnNext.setOnClickListener {
            // In registration, the biometric offer comes first when fingerprint is available and
            // no flag is stored. Otherwise the emea flavor goes to the EMEA legal screen, in-app
            // enrollment runs in place, and all others get the generic legal screen.
            if (args.isTheRegistrationFlow) {
                if (BiometricHelper.isFingerprintAvailable(requireContext()) &&
                    !BiometricHelper.hasStoredFlag(requireContext())
                ) {
                    navController().navigate(R.id.openEnableBiometricLoginFragment)
                } else {
                    if (BuildConfig.FLAVOR == "emea")
                        navController().navigate(R.id.openEmeaLegalAgreementFragment)
                    else if (isEnrollmentVisibleIap()) {
                        iapRegistrationFlow()
                    } else navController().navigate(R.id.openLegalAgreementFragment)
                }
            } else {
                // This path forwards enrollmentFlowId and isSmsFlow to whichever legal screen is
                // chosen.
                if (isEnrollmentVisibleIap()) {
                    iapRegistrationFlow()
                } else if (isEnrollmentVisibleEmea() || isEnrollmentVisibleMaserati()) {
                    findNavController().navigate(R.id.openEmeaLegalAgreementFragment, EmeaLegalAgreementFragmentArgs(args.enrollmentFlowId, args.isSmsFlow).toBundle())
                } else {
                    findNavController().navigate(R.id.openLegalAgreementFragment, LegalAgreementFragmentArgs(args.enrollmentFlowId, args.isSmsFlow).toBundle())
                }
            }
        }
    }

    fun iapRegistrationFlow() {
        // Throughout this method an enrollmentFlowId of -1 is handled as having no enrollment
        // flow. Profile fields are copied only when enrollment is active and an id was given.
        if (enrViewModel.isEnrollmentActive() && args.enrollmentFlowId != -1) {
            viewModel.applyProfileFields(
                enrViewModel.registerParams?.firstName,
                enrViewModel.registerParams?.lastName,
                enrViewModel.email
            )
        }
        viewModel.restoreSession()
        LiveDataObserver.observe(viewModel.emailSavedEventLive, viewLifecycleOwner) {
            // routeLogin gets true only when the user already has an account and a flow id was
            // passed.
            viewModel.routeLogin(enrViewModel.hasAccount() && args.enrollmentFlowId != -1)
        }
        LiveDataObserver.observe(viewModel.errorEventLive, viewLifecycleOwner) {
            showError()
            setErrorLog(it)
        }
        LiveDataObserver.observe(viewModel.sessionErrorEventLive, viewLifecycleOwner) {
            setErrorLog(it)
        }

        // True while either source holds true
        enrViewModel.setLoadingSource(LiveDataCombiner.combine<Boolean>(viewModel.loadingLive, enrViewModel.connectedLive) { values ->
            values[0] == true || values[1] == true
        })

        // The spinner follows progressLive, not loadingLive, for the rest of this path.
        enrViewModel.progressLive.observe(viewLifecycleOwner) { restored ->
            if (restored) showProgress() else hideProgress()
        }

        // On true with id -1, a restored session ends the activity with RESULT_OK, and any other
        // session opens the success screen. With an id, legal consent is submitted as DISAGREE for
        // viewModel.country, and a null country is only logged. False shows an error.
        LiveDataObserver.observe(viewModel.sessionEventLive, viewLifecycleOwner) {
            if (it) {
                if (args.enrollmentFlowId == -1)
                    if (viewModel.wasRestoredFlag()) {
                        baseActivity.setResult(Activity.RESULT_OK)
                        baseActivity.finish()
                    } else {
                        findNavController().navigate(R.id.openAccountCreatedSuccessfullyFragment)
                    }
                else {
                    viewModel.country?.let { country ->
                        val content =
                            LegalContent(country, TcStatus.DISAGREE, StringDecryptor.decrypt("", ""))
                        enrViewModel.submitLegalConsent(
                            content,
                            viewModel.country,
                            viewModel.state
                        )
                    } ?: run {
                        DebugLog.log(StringDecryptor.decrypt("", ""))
                    }
                }
            } else {
                showError()
            }
        }
        // Every enrollment result is tracked first. Only an active enrollment with a real flow id
        // then moves on to the dashboard, the same test used before applyProfileFields.
        LiveDataObserver.observe(enrViewModel.enrollResultLive, viewLifecycleOwner) {
            AnalyticsTracker.track(
                baseActivity,
                this,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
            if (enrViewModel.isEnrollmentActive() && args.enrollmentFlowId != -1) {
                baseActivity.prepareDataAndGoToDashboard()
            }
        }
    }

    fun setErrorLog(it: Throwable){
        // Reports with this class name as source plus the current country and state, for both
        // error and session-error events.
        viewModel.reportError(it, true, CreatePasswordFragment::class.java.name, null, viewModel.country, viewModel.state)
    }

    fun setupPassword(){
        // zipCodeLive carries the error text shown under the password field; each new value
        // replaces the previous one.
        viewModel.zipCodeLive.observe(viewLifecycleOwner){
            setErrorText(binding.passwordLayout, it)
        }
    }

    fun setupPasswordEditText(){
        binding.passwordLayout.editText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only the finished text is forwarded, once per change; a null Editable is passed on
            // as null.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setZipCode(s?.toString())
            }
        })
    }

    // Observe all values
    fun setupIsPwdValid() {
        // Each row icon is re-tinted whenever its rule's LiveData changes, so the checks update
        // live as the user types.
        passwordChecksMap.forEach { (view, liveData) ->
            liveData.observe(viewLifecycleOwner) {
                view.setTint(it)
            }
        }
        // Next stays disabled until the view model reports every rule satisfied.
        viewModel.zipAllValid.observe(viewLifecycleOwner) {
            binding.btnNext.isEnabled = it
        }
    }

    fun setupVehicleName(){
        binding.vehicleNameTextView.resetTextView()
        binding.vehicleNameTextView.text = enrViewModel.buildVehicleLabel(true)
    }

    fun setupCheckBoxMarginTop(){
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootContainerCreatePwd)
        // clone copies the current constraints, so only the checkbox's top link changes. Its
        // margin is 30 passed through scaleToPixelsCeil.
        constraintSet.connect(binding.rememberMeCheckBox.id, ConstraintSet.TOP, binding.llPasswordChecks.id, ConstraintSet.BOTTOM, 30.scaleToPixelsCeil())
        constraintSet.applyTo(binding.rootContainerCreatePwd)
    }

    /**
     * With true the icon becomes ic_eye_hide, the labels come from V_ENR_006 and the text is
     * masked. With false it shows ic_eye_open, V_ENR_005 labels and plain text.
     */
    fun hideShowPassword(isShowing: Boolean) {
        // Without an EditText in the layout nothing changes, not even the icon.
        val editText = binding.passwordLayout.editText ?: return
        val imageID = if (!isShowing) R.drawable.ic_eye_open else R.drawable.ic_eye_hide
        val accessibilityTexts = if (isShowing) resources.getTextArray(R.array.V_ENR_006) else resources.getTextArray(R.array.V_ENR_005)
        val passwordIcon = binding.passwordEndIcon
        passwordIcon.setAccessibilityTexts(accessibilityTexts)
        binding.passwordEndIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this.baseActivity.applicationContext,
                imageID
            )
        )
        //Save editText position
        val pos = editText.selectionEnd
        //Show or hide the PWD
        binding.passwordEditText.transformationMethod = if (isShowing)
            // Changing the transformation method can move the cursor, so the saved end position is
            // put back afterwards.
            PasswordTransformationMethod.getInstance() else null
        //Restore position
        if (pos >= 0)
            // selectionEnd is -1 when there is no selection, and then restoring is skipped.
            binding.passwordEditText.setSelection(pos)
    }

    /**
     * The when has no else, so it must name every PasswordChecks value. Each value maps to its own
     * rule LiveData.
     */
    fun getLiveData(checks: PasswordChecks) : LiveData<Boolean>{
        return when(checks){
            PasswordChecks.LENGTH_RANGE -> viewModel.zipRule1Valid
            PasswordChecks.UPPER_CASE_LETTER -> viewModel.zipRule2Valid
            PasswordChecks.LOWER_CASE_LETTER -> viewModel.zipRule3Valid
            PasswordChecks.NUMBER -> viewModel.zipRule4Valid
            PasswordChecks.SPECIAL_CHAR -> viewModel.zipRule5Valid
            PasswordChecks.CHAR_REPETITION -> viewModel.zipRule6Valid
            PasswordChecks.SEQUENTIAL_CHARS -> viewModel.zipRule7Valid
        }
    }
}
