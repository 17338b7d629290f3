package com.galdanex.mobiletoolbox.smarttoolbox.activity

import M2.f_2
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import c1.Q_2
import c1.z_2
import app.camera.CurrencyConverterBinding
import app.camera.DispatchingCallback
import androidx.viewbinding.ViewBindings
import com.galdanex.mobiletoolbox.smarttoolbox.R
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.app.AppCompatActivity
import fragments.CubicFragment
import fragments.PermutationFragment
import fragments.QuadraticFragment
import java.util.ArrayList
import listeners.MathPagerAdapter
import app.listeners.NavigationClickListener
import r3.i_2
import r3.j_2

class MathSolutions : AppCompatActivity() {
    lateinit var binding: CurrencyConverterBinding
    lateinit var activity: MathSolutions
    lateinit var adapter: MathPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated root must be a ConstraintLayout to satisfy the binding cast below.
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
                    // Fragments are added in tab order: Permutation, Quadratic, Cubic.
                    adapter = MathPagerAdapter(
                        activity.x(), activity.L
                    )
                    adapter.addFragment(PermutationFragment(), "Permutation")
                    adapter.addFragment(QuadraticFragment(), "Quadratic")
                    adapter.addFragment(CubicFragment(), "Cubic")
                    // The adapter must be set before the mediator reads it below. A null adapter
                    // makes the attach throw.
                    viewPager.adapter = adapter
                    // Keeps one page on each side of the current one alive.
                    viewPager.offscreenPageLimit = 1
                    val tabLayout = binding.tabLayout as TabLayout
                    val tabLayoutMediator = f_2(
                        tabLayout, viewPager, DispatchingCallback(15, this)
                    )
                    // Links the tabs with the pager so that each follows the other.
                    if (tabLayoutMediator.a) {
                        throw IllegalStateException("TabLayoutMediator is already attached")
                    }
                    tabLayoutMediator.e = viewPager.adapter
                    if (tabLayoutMediator.e == null) {
                        throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
                    }
                    tabLayoutMediator.a = true
                    (viewPager.N.b as ArrayList<Any?>).add(i_2(tabLayout))
                    val tabSelectedListener = j_2(viewPager)
                    val selectedListeners = tabLayout.z0
                    // The contains check stops the same tab listener from being added twice.
                    if (!selectedListeners.contains(tabSelectedListener)) {
                        selectedListeners.add(tabSelectedListener)
                    }
                    (tabLayoutMediator.e as z_2).a.registerObserver(Q_2(2, tabLayoutMediator))
                    // This populates the tabs. It must run before the loop below, which reads
                    // tabCount and fetches each tab.
                    tabLayoutMediator.d()
                    // Moves the indicator to the page the pager is already on.
                    tabLayout.i(viewPager.currentItem, 0f, true, true, true)
                    val tabCount = (binding.tabLayout as TabLayout).tabCount
                    for (i in 0..<tabCount) {
                        val root = LayoutInflater.from(activity).inflate(R.layout.tab_unbounded, null) as TextView
                        val tabAt = (binding.tabLayout as TabLayout).e(i)!!
                        // Sets a custom text view on each tab; the tab's own view is then
                        // refreshed so it shows it.
                        tabAt.e = root
                        tabAt.g?.d()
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
