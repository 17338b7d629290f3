/*
 * Dispatches the main screen's toolbar taps on an action code fixed at construction. Code 0 flips
 * the category list between list and grid, 1 shows or hides the search view, 2 opens the menu
 * popup, and any other value finishes the activity. The layout state lives on MainActivity: the
 * attached layout manager, layoutMode and adapter are updated together so they stay consistent.
 */
package app.listeners

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.adapters.CategoryAdapter
import app.runnables.PopupRunnable
import com.galdanex.mobiletoolbox.smarttoolbox.R
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MainActivity

class MainToolbarClickListener(
    val activity: MainActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> {
                // Layout toggle
                val recyclerView = activity.binding.categoryList
                // The current mode is judged by reference. Only the activity's own
                // linearLayoutManager counts as list mode, so any other manager, including none,
                // switches to list.
                val isList =
                    recyclerView.layoutManager == activity.linearLayoutManager

                val currentCategories = activity.categories

                if (isList) {
                    activity.binding.layoutToggle.setImageResource(R.drawable.ic_grid)
                    activity.layoutMode = "Grid"
                    activity.binding.categoryList.layoutManager =
                        activity.gridLayoutManager

                    // A new CategoryAdapter is built because it receives layoutMode at
                    // construction. The categories list itself is reused as it stands.
                    activity.adapter = CategoryAdapter(
                        activity,
                        currentCategories,
                        activity,
                        activity.layoutMode
                    )
                    activity.binding.categoryList.adapter = activity.adapter

                } else {
                    activity.binding.layoutToggle.setImageResource(R.drawable.ic_list)
                    activity.layoutMode = "List"
                    activity.binding.categoryList.layoutManager =
                        activity.linearLayoutManager

                    activity.adapter = CategoryAdapter(
                        activity,
                        currentCategories,
                        activity,
                        activity.layoutMode
                    )
                    activity.binding.categoryList.adapter = activity.adapter
                }
            }

            1 -> {
                // Search toggle
                val searchView = activity.binding.searchView

                if (searchView.visibility == View.VISIBLE) {
                    searchView.visibility = View.GONE
                } else {
                    searchView.visibility = View.VISIBLE
                    // Opening clears any earlier query without submitting it and expands the view
                    // so it can take focus at once.
                    searchView.setQuery("", false)
                    searchView.queryHint = "Search Any Tool"
                    searchView.isFocusable = true
                    searchView.isIconified = false
                    searchView.requestFocusFromTouch()
                }
            }

            2 -> {
                // Menu popup
                val popupView = (activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.pop_main_menu, null)

                // The final true makes the popup focusable, so it can take key events while shown.
                val popupWindow = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )

                // Showing is posted to the menu button's message queue instead of being run here,
                // so it happens after the current click has been handled.
                activity.binding.menuButton.post(
                    PopupRunnable(popupWindow, Gravity.CENTER, activity)
                )

                val aboutUs = popupView.findViewById<LinearLayout>(R.id.aboutus)
                val feedBack = popupView.findViewById<LinearLayout>(R.id.feedback)
                val privacy = popupView.findViewById<LinearLayout>(R.id.privacyPolicy)
                val rateApp = popupView.findViewById<LinearLayout>(R.id.rateUsApp)

                // Each menu row gets a MainMenuItemClickListener with the same popup window and
                // its own code: feedback 0, privacy 1, rate 2, about 3.
                aboutUs.setOnClickListener(
                    MainMenuItemClickListener(popupWindow, activity, 3)
                )
                feedBack.setOnClickListener(
                    MainMenuItemClickListener(popupWindow, activity, 0)
                )
                privacy.setOnClickListener(
                    MainMenuItemClickListener(popupWindow, activity, 1)
                )
                rateApp.setOnClickListener(
                    MainMenuItemClickListener(popupWindow, activity, 2)
                )

                popupView.setOnTouchListener(PopupTouchListener())
            }

            else -> {
                // Back
                activity.finish()
            }
        }
    }
}
