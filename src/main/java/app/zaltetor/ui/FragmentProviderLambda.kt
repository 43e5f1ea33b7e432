package app.zaltetor.ui

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the ViewModel owner.
internal class FragmentProviderLambda(
    private val viewModelsFragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment { return viewModelsFragment }
}
