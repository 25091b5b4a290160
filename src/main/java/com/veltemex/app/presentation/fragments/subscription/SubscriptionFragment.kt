/*
 * Shows the subscription offer screen and passes its actions to the host activity. The VIP price
 * comes from MainActivity's view model, buying goes to an AdVisibilityChanger, and closing calls
 * onSubscriptionsClose. Only the close icon logs an analytics event and sets is_first_run to
 * false; the continue button closes without doing either. The terms and privacy texts open their
 * links with ACTION_VIEW.
 */
package com.veltemex.app.presentation.fragments.subscription

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veltemex.app.R
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.data.metric.AnalyticsManager
import com.veltemex.app.data.metric.Events
import com.veltemex.app.databinding.FragmentSubscriptionBinding
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionFragment : Hilt_SubscriptionFragment() {

	private lateinit var binding: FragmentSubscriptionBinding

	@Inject
	lateinit var analyticsManager: AnalyticsManager

	/**
	 * Lazy, so the preferences are opened on first use, in the close click while the fragment is
	 * attached.
	 */
	private val preferences by lazy {
		requireContext().getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentSubscriptionBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(activity as? MainActivity)?.viewModel?.getPurchase()?.price?.let { purchaseVipPrice ->
			Log.d("-TAG", "SubscriptionFragment::onViewCreated()\npurchaseVipPrice: ${purchaseVipPrice}")
			// Set only when a purchase with a non-null price is available; otherwise the layout's
			// own text stays.
			binding.incSubscribe.tvSubsInfo.text =  getString(R.string.label_benefit_four_s, purchaseVipPrice)
		}

		// Pads the included layout by the activity's top inset, or by 0 when the host is not a
		// MainActivity.
		binding.incSubscribe.root.setPadding(0, (activity as? MainActivity)?.topInsets ?: 0, 0, 0)

		binding.incSubscribe.btnContinue.setOnClickListener {
			(activity as? MainActivity)?.onSubscriptionsClose()
		}

		binding.btnSubscribe.setOnClickListener {
			(activity as? AdVisibilityChanger)?.buySubscription()
		}

		binding.incSubscribe.ivClose.setOnClickListener {
			analyticsManager.log(requireContext(), Events.CLOSE_PREMIUM.value, Events.CLOSE_PREMIUM.id)
			preferences.edit().putBoolean("is_first_run", false).apply()
			(activity as? MainActivity)?.onSubscriptionsClose()
		}

		binding.tvTermsOfUse.setOnClickListener {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_link))))
		}

		binding.tvPrivacyPolicy.setOnClickListener {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link))))
		}
	}
}
