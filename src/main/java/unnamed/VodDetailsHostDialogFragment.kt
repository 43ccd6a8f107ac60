/*
 * A full-screen dialog that hosts a nested navigation graph showing VOD details for one asset.
 * newInstance stores the asset id in arguments. onCreateView inflates the binding and wires the
 * close button, then onViewCreated loads the graph with that id and starts listening for
 * passive-mode events, which dismiss the dialog. Back presses, routed through a custom Dialog, pop
 * the nested stack until only the start screen remains and then dismiss.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.uc.android.model.eventbus.EventBusEnterPassiveMode
import com.ug.eon.android.R
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class VodDetailsHostDialogFragment : androidx.fragment.app.DialogFragment(), ToolbarHost {

    private var _binding: VodDetailsHostBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding: VodDetailsHostBinding get() = _binding!!

    override fun getTutorialView(): View = binding.ivTransparentBackground

    override fun hide() {
        binding.loadingOverlay.root.visibility = View.VISIBLE
    }

    override fun showNext() {
        binding.loadingOverlay.root.visibility = View.GONE
    }

    override fun getTheme(): Int = R.style.FullScreenDialogWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogWindow)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous Dialog forwards system back presses to the fragment's own onBackPressed
        // instead of closing at once.
        return object : Dialog(requireActivity(), theme) {

            override fun onBackPressed() {
                this@VodDetailsHostDialogFragment.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VodDetailsHostBinding.inflate(
            inflater, container,
            false,
        )

        setupListeners()

        return binding.root
    }

    override fun onBackPressed() {
        val nav = navHostFragment.navController
        // The back stack also holds the graph's own entry, so size 2 means only the details start
        // screen is showing; anything deeper is popped one step.
        if (nav.currentBackStack.value.size > 2) {
            nav.popBackStack()
        } else {
            dialog?.dismiss()
        }
    }

    /**
     * The cast fails if the container with this id holds no NavHostFragment.
     */
    val navHostFragment: NavHostFragment
        get() = childFragmentManager.findFragmentById(R.id.vodDetailsNavHostFragment) as NavHostFragment

    // ============================
    // NAVIGATION
    // ============================

    private fun navigateToAsset(assetId: Long) {
        val navFrag = navHostFragment
        val navController = navFrag.navController
        val inflater = navController.navInflater

        // Setting a freshly inflated graph replaces any earlier back stack, so the details screen
        // becomes the only destination.
        val navGraph = inflater.inflate(R.navigation.vod_nav_graph)
        navGraph.setStartDestination(R.id.fragmentVodDetails)

        val args = Bundle().apply {
            // These are passed as start-destination arguments under "assetId", a different key
            // from ASSET_ID_ARG, which carries the id into this fragment.
            putLong("assetId", assetId)
        }

        navController.setGraph(navGraph, args)
    }

    // ============================
    // LISTENERS
    // ============================

    private fun setupListeners() {
        binding.closeButton.setOnClickListener { dialog?.dismiss() }
    }

    private fun observePassiveModeChanges() {
        lifecycleScope.launch {
            EventSubscriptions.events()
                .filterIsInstance<EventBusEnterPassiveMode>()
                .collectLatest {
                    // collectLatest cancels an older handler when a new event arrives; this check
                    // stops a cancelled handler from dismissing.
                    currentCoroutineContext().ensureActive()
                    closeDetails()
                }
        }
    }

    private fun closeDetails() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, neither navigation nor the passive-mode observer starts; a missing id
        // key falls back to 0.
        arguments?.let { safeArgs ->
            navigateToAsset(safeArgs.getLong(ASSET_ID_ARG, 0L))

            observePassiveModeChanges()
        }
    }

    companion object {
        private const val ASSET_ID_ARG = "asset_id_arg"

        fun newInstance(assetId: Long): VodDetailsHostDialogFragment {
            return VodDetailsHostDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ASSET_ID_ARG, assetId)
                }
            }
        }
    }
}
