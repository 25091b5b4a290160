/*
 * Shows a list of public tracker entries as member rows, and reports row clicks and
 * visibility-switch changes through the two callbacks passed to the constructor. The caller
 * supplies the rows through ListAdapter submissions, which TrackerDiffCallback diffs by id. A
 * separate list of the user's own private trackers comes in through setMyTrackers. Each row holder
 * matches its public entry against that list by user to decide whether the visibility switch
 * appears, what state it shows, and which private tracker id goes to changeMyVisibility. Confirmed
 * entries show the name, a reverse-geocoded address and an avatar loaded with Coil, while
 * unconfirmed ones are blanked.
 */
package com.veltemex.app.presentation.fragments.location

import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.clear
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.veltemex.app.R
import com.veltemex.app.data.model.api.ShareTrackerPrivate
import com.veltemex.app.data.model.api.ShareTrackerPublic
import com.veltemex.app.databinding.ItemMemberBinding
import java.util.Locale

class TrackersAdapter(
    val onClick: (ShareTrackerPublic) -> Unit,
    val changeMyVisibility: (id: Int, isEnabled: Boolean) -> Unit,
) : ListAdapter<ShareTrackerPublic, TrackersAdapter.MembersViewHolder>(TrackerDiffCallback()) {
    /**
     * Replacing this list does not rebind rows already on screen. The new list reaches a row on
     * its next bind and is read at once by any switch listener.
     */
    private var myTrackers: List<ShareTrackerPrivate> = listOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MembersViewHolder {
        val binding = ItemMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MembersViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: MembersViewHolder,
        position: Int,
    ) {
        // Stored before bind because the click and switch listeners read item rather than the
        // bound argument.
        holder.item = getItem(position)
        holder.bind(getItem(position))
    }

    fun setMyTrackers(trackers: List<ShareTrackerPrivate>) {
        myTrackers = trackers
    }

    inner class MembersViewHolder(private val binding: ItemMemberBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: ShareTrackerPublic? = null

        /**
         * The match is by user equality. A row whose user has no private tracker in myTrackers
         * sends nothing, whatever the switch state.
         */
        private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            val clicked = myTrackers.find { it.user == item?.user }
            clicked?.let {
                changeMyVisibility.invoke(it.id, isChecked)
            }
        }

        /**
         * A disabled entry's row takes the click but does not call onClick.
         */
        private val onMemberClick =
            View.OnClickListener {
                item?.let {
                    if (it.enabled) {
                        onClick.invoke(it)
                    }
                }
            }

        /**
         * A separate Geocoder is built for each holder, using the device's default locale for the
         * address text.
         */
        private val geoCoder = Geocoder(itemView.context, Locale.getDefault())

        fun bind(shareTracker: ShareTrackerPublic) {
            // An unconfirmed tracker gets an empty row, so a recycled row shows nothing of the
            // tracker it held before.
            if (shareTracker.confirmed) {
                binding.itemMemberName.setText(shareTracker.user.userName)
                shareTracker.lastPosition?.let {
                    try {
                        // Asks for at most one address. A null result throws at the non-null
                        // assertion, and an empty list throws at get(0). Both are caught below,
                        // which leaves the address blank.
                        binding.itemMemberAddress.setText(
                            geoCoder.getFromLocation(
                                it.lat,
                                it.lng,
                                1,
                            )!!.get(0).getAddressLine(0),
                        )
                    } catch (t: Throwable) {
                        binding.itemMemberAddress.setText("")
                    }
                } ?: kotlin.run {
                    binding.itemMemberAddress.setText("")
                }
                binding.itemMemberImageProfile.run {
                    val url = shareTracker.user.avatar ?: ""
                    val imageLoader = Coil.imageLoader(context)
                    val request =
                        ImageRequest.Builder(context)
                            .data(url)
                            .target(this)
                            .apply {
                                crossfade(true)
                                crossfade(200)
                                placeholder(R.drawable.ic_placeholder)
                                error(R.drawable.ic_placeholder)
                                transformations(CircleCropTransformation())
                            }.build()

                    imageLoader.enqueue(request)
                }
                binding.itemMemberSwitchShow.run {
                    // For example, if myTrackers holds a private tracker with the same user and
                    // enabled set to true, the switch is shown and checked. With no match, the
                    // switch is hidden and unchecked.
                    visibility = if (myTrackers.find { it.user == shareTracker.user } != null) View.VISIBLE else View.GONE
                    isChecked = myTrackers.find { it.user == shareTracker.user }?.enabled ?: false
                    // The listener is set after isChecked, so this bind's own state assignment
                    // happens before this holder attaches it.
                    this.setOnCheckedChangeListener(checkedListener)
                }
                binding.root.setOnClickListener(onMemberClick)
            } else {
                binding.itemMemberName.setText("")
                binding.itemMemberAddress.setText("")
                // Cancels any Coil request still pending for this image view, so a late avatar
                // cannot replace the placeholder set next.
                binding.itemMemberImageProfile.clear()
                binding.itemMemberImageProfile.setImageResource(R.drawable.ic_placeholder)
                binding.itemMemberSwitchShow.visibility = View.GONE
            }
        }
    }

    private class TrackerDiffCallback : DiffUtil.ItemCallback<ShareTrackerPublic>() {
        override fun areItemsTheSame(
            oldItem: ShareTrackerPublic,
            newItem: ShareTrackerPublic,
        ): Boolean {
            // Rows are matched by id alone, so an entry whose id stays the same is treated as the
            // same row even if its user changes.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ShareTrackerPublic,
            newItem: ShareTrackerPublic,
        ): Boolean {
            // Relies on the model's equals, so only a change that equals notices will rebind a
            // matched row.
            return oldItem == newItem
        }
    }
}
