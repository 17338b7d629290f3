/*
 * Hosts three calculator pages, permutation, quadratic and cubic, in a swipeable ViewPager2 with a
 * matching tab strip. onCreate binds the views, makes the system bars transparent, fills a
 * MathPagerAdapter with the fragments and their titles, then links the tabs to the pager. The
 * order of steps matters: fragments are added before the adapter is set, the adapter is set before
 * the mediator is attached, and custom tab views are set only after attaching, once the tabs
 * exist.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import com.google.android.material.tabs.TabLayoutMediator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.camera.CurrencyConverterBinding
import app.camera.DispatchingCallback
import androidx.viewbinding.ViewBindings
import com.galdanex.mobiletoolbox.smarttoolbox.R
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.app.AppCompatActivity
import app.calc.CubicFragment
import app.calc.PermutationFragment
import app.calc.QuadraticFragment
import java.util.ArrayList
import listeners.MathPagerAdapter
import app.listeners.NavigationClickListener

class MathSolutions : AppCompatActivity() {
    lateinit var binding: CurrencyConverterBinding
    lateinit var activity: MathSolutions
    lateinit var adapter: MathPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558460, null, false)
        // Views are looked up one by one so that a missing one can be reported by its ID.
        var missingId = 2131362692
        val tabs = ViewBindings.findChildViewById(view, 2131362692) as TabLayout?
        if (tabs != null) {
            missingId = 2131362754
            val toolbar = ViewBindings.findChildViewById(view, 2131362754) as Toolbar?
            if (toolbar != null) {
                missingId = 2131362798
                val pager = ViewBindings.findChildViewById(view, 2131362798) as ViewPager2?
                if (pager != null) {
                    binding = CurrencyConverterBinding(view as ConstraintLayout, tabs, toolbar, pager)
                    setContentView(binding.root as ConstraintLayout)
                    val window = window
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    window.setStatusBarColor(Color.TRANSPARENT)
                    window.setNavigationBarColor(Color.TRANSPARENT)

                    (binding.toolbar as Toolbar).setNavigationOnClickListener(NavigationClickListener(12, this))
                    activity = this
                    val viewPager = binding.viewPager as ViewPager2
                    adapter = MathPagerAdapter(
                        activity.supportFragmentManager, activity.lifecycle
                    )
                    // Insertion order fixes page order and tab titles: position 0 is Permutation,
                    // 1 Quadratic, 2 Cubic.
                    adapter.addFragment(PermutationFragment(), "Permutation")
                    adapter.addFragment(QuadraticFragment(), "Quadratic")
                    adapter.addFragment(CubicFragment(), "Cubic")
                    viewPager.adapter = adapter
                    // Keeps one page on each side of the current one created, so the neighbouring
                    // calculator stays alive while swiping.
                    viewPager.offscreenPageLimit = 1
                    val tabLayout = binding.tabLayout as TabLayout
                    // The lambda labels each tab from adapter.titles by position, so position 1
                    // gets "Quadratic".
                    val tabLayoutMediator = TabLayoutMediator(
                        tabLayout, viewPager, { tab, position -> tab.setText(adapter.titles[position]) }
                    )
                    // Links the tabs with the pager so that each follows the other.
                    if (viewPager.adapter == null) {
                        throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
                    }
                    // Attaching creates one tab per adapter item and keeps tab selection and page
                    // scrolling in step.
                    tabLayoutMediator.attach()
                    // tabCount is read only now because the tabs exist only after attach.
                    val tabCount = (binding.tabLayout as TabLayout).tabCount
                    for (i in 0..<tabCount) {
                        // A fresh TextView is inflated for every tab; with a null parent, the
                        // root's XML layout parameters are not applied.
                        val root = LayoutInflater.from(activity).inflate(R.layout.tab_unbounded, null) as TextView
                        // The !! cannot fail here because i stays below tabCount.
                        val tabAt = (binding.tabLayout as TabLayout).getTabAt(i)!!
                        tabAt.setCustomView(root)
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
