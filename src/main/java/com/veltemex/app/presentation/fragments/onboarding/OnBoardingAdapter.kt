/*
 * Feeds a ViewPager2 with four onboarding pages. The third page is chosen from the install source
 * and, for non-organic installs, from a screen id read from MainActivity's view model.
 */
package com.veltemex.app.presentation.fragments.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.veltemex.app.additional.isNonOrganic
import com.veltemex.app.presentation.activity.MainActivity

class OnBoardingAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
   /**
    * This is a getter, not a stored list: every read builds four new fragments and runs thirdPage
    * again. getItemCount therefore always returns 4, and createFragment returns a fresh instance.
    */
   private val fragments: List<Fragment>
      get() {
         return listOf(
            OnBoardingFirstFragment(), OnBoardingSecondFragment(), thirdPage(), OnBoardingSubscriptionFragment()
         )
      }

   override fun getItemCount(): Int {
      return fragments.size
   }

   override fun createFragment(position: Int): Fragment {
      return fragments[position]
   }

   // Third page depends on the install source and, for non-organic installs, on the configured screen id.
   private fun thirdPage(): Fragment {
      val result: Fragment
      if (activity.isNonOrganic()) {
         // Precondition: for non-organic installs the host must be a MainActivity, or this cast
         // throws.
         val screenId: Int = (activity as MainActivity).viewModel.getScreenId()
         if (screenId == 0) {
            result = OnBoardingPremiumFeature0Fragment()
         } else if (screenId == 2) {
            result = OnBoardingPremiumFeature2Fragment()
         } else {
            // Any id other than 0 or 2, for example 1 or 7, lands here.
            result = OnBoardingPremiumFeature1Fragment()
         }
      } else {
         // For organic installs, OnBoardingSubscriptionFragment appears both here and as the
         // fourth page.
         result = OnBoardingSubscriptionFragment()
      }

      return result
   }
}
