/*
 * Shows the start screen: one button goes to the authorization destination and the other to login,
 * both through navigateSafe. Each time the screen resumes, it asks the host MainActivity to check
 * the notification permission.
 */
package com.veltemex.app.presentation.fragments.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veltemex.app.additional.navigateSafe
import com.veltemex.app.databinding.FragmentStartBinding
import com.veltemex.app.presentation.activity.MainActivity

class StartFragment : Fragment() {

	private lateinit var binding: FragmentStartBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Binding is set here, before onViewCreated reads it.
		binding = FragmentStartBinding.inflate(inflater)
		return binding.root
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.btnStartContinue.setOnClickListener {
			findNavController().navigateSafe(StartFragmentDirections.actionStartFragmentToAuthorizationFragment())
		}
		binding.btnStartSignIn.setOnClickListener {
			findNavController().navigateSafe(StartFragmentDirections.actionStartFragmentToLoginFragment())
		}
	}

	/**
	 * This runs on every resume, so the permission check repeats. If the host is not a
	 * MainActivity, the cast yields null and nothing is called.
	 */
	override fun onResume() {
		super.onResume()

		(activity as? MainActivity)?.checkNotificationsPermission()
	}
}
