/*
 * Shows device details in four tabs on one screen: identity, storage, system and battery. Each tab
 * click recolors the tab labels, slides the indicator, clears the shared infoItems list, refills
 * it with title/value rows and binds a new InfoListAdapter to the recycler view. The battery tab
 * instead registers BatteryReceiver and leaves the rows to it. onCreate opens on the identity tab
 * through loadDeviceInfo, and getVolumePath turns a storage volume into a filesystem path for the
 * storage tab. The batteryRegistered flag links receiver registration in onClick to unregistration
 * in onClick and onDestroy.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import app.adapters.InfoListAdapter
import app.listeners.NavigationClickListener
import models.InfoItem
import kotlin.properties.Delegates
import receivers.BatteryReceiver
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdanex.mobiletoolbox.smarttoolbox.R
import databinding.ActivityDeviceInfoBinding
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.net.NetworkInterface
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Covers the deprecated platform calls used throughout, such as resources.getColor,
 * systemUiVisibility, NetworkInfo, WifiManager.connectionInfo and Build.SERIAL.
 */
@Suppress(
    "DEPRECATION",
    "PrivateResource"
)
/**
 * One onClick handles all four tabs by comparing the clicked view's id. Any other id only
 * unregisters the battery receiver.
 */
class DeviceInfo : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned first in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDeviceInfoBinding

    /**
     * Exposed as a plain field. Every adapter created here wraps this same list, so clearing it
     * empties whatever the recycler view is currently bound to.
     */
    @JvmField val infoItems: MutableList<InfoItem> = ArrayList<InfoItem>()
    /**
     * Each title list is paired by index with its value list, and the two are assigned together
     * when their tab is built.
     */
    private lateinit var titles: ArrayList<String>
    private lateinit var values: ArrayList<String>
    private lateinit var titlesIds: ArrayList<String>
    private lateinit var valuesIds: ArrayList<String>
    private lateinit var spareList: ArrayList<String>
    private lateinit var infoAdapter: InfoListAdapter
    /**
     * Holder for capacity. Reading capacity before onCreate assigns it throws
     * IllegalStateException.
     */
    private val capacityHolder = Delegates.notNull<Float>()
    /**
     * Built once with this activity. The same instance is registered and unregistered on every
     * visit to the battery tab.
     */
    private val batteryReceiver = BatteryReceiver(1, this)
    /**
     * Tracks registration, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private var batteryRegistered = false
    private lateinit var titlesStorage: ArrayList<String>
    private lateinit var valuesStorage: ArrayList<String>
    private lateinit var spareValues: ArrayList<String>
    private var capacity: Float by capacityHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityDeviceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        @Suppress("DEPRECATION")
        val window = this.window
        // Together with the next two lines, lets the layout extend under the status bar, and the
        // transparent bar colors below keep the content visible through the bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor =
            Color.TRANSPARENT
        window.navigationBarColor =
            Color.TRANSPARENT

        binding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(9, this))

        binding.tabIdentity.setOnClickListener(this)
        binding.tabStorage.setOnClickListener(this)
        binding.tabSystem.setOnClickListener(this)
        binding.tabBattery.setOnClickListener(this)

        // The battery service gives the charge level as an integer percent. For example, 87 is
        // stored as 87.0F.
        val manager = getSystemService(Context.BATTERY_SERVICE)

        as BatteryManager

        this.capacity = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toFloat()

        // The identity and system tabs show the image and hide the progress bar. The storage and
        // battery tabs swap them.
        binding.progressBar.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE

        // Fills the identity rows, so the screen opens on the identity tab that the colors above
        // mark as selected.
        infoItems.clear()
        loadDeviceInfo()

        // The adapter is already set by loadDeviceInfo. The recycler view lays out rows once it
        // has both adapter and layout manager.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }


    override fun onClick(v: View) {
        // The battery receiver fills the shared list, so it listens only while its tab is shown.
        if (batteryRegistered) {
            applicationContext.unregisterReceiver(batteryReceiver)
            batteryRegistered = false
        }

        if(v.id == R.id.tab_identity){

            binding.tabIdentity.setTextColor(resources.getColor(R.color.green_700))
            binding.tabStorage.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabSystem.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabBattery.setTextColor(resources.getColor(R.color.dark_gray))

            // The indicator slides to the tab's index times a tab width, so all tabs are taken as
            // equal width. With 270 px tabs, storage goes to 270, system to 540 and battery to
            // 810.
            binding.indicator.animate().x(0F).setDuration(60)
            binding.progressBar.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE

            infoItems.clear()
            loadDeviceInfo()

        }else if(v.id == R.id.tab_storage){

            binding.tabIdentity.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabStorage.setTextColor(resources.getColor(R.color.green_700))
            binding.tabSystem.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabBattery.setTextColor(resources.getColor(R.color.dark_gray))

    @Suppress("DEPRECATION")
            val width = binding.tabStorage.width.toFloat()
            binding.indicator.animate().x(width).setDuration(60)
            binding.progressBar.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            // Rows from every volume pile up in this list, three per volume. For example, two
            // volumes give six rows.
            infoItems.clear()
            val storageManager = getSystemService(STORAGE_SERVICE) as StorageManager
            val storageStatsManager =
                getSystemService(STORAGE_STATS_SERVICE) as StorageStatsManager

            for (storageVolume in storageManager.storageVolumes) {
                // The primary volume is the internal storage, in whatever language its description
                // is shown. Every other volume goes to the external branch below, so
                // one tab view can list several groups.
                if(storageVolume.isPrimary){
                    val storageVolumePath = getVolumePath(this, storageVolume)

                    var totalBytes: Long = 0
                    var freeBytes: Long = 0
                    var usedBytes: Long = 0
                    if (storageVolume.isPrimary) {
                        // For the primary volume, totals come from StorageStatsManager for the
                        // default storage UUID rather than from a file path.
                        val uuid = StorageManager.UUID_DEFAULT
                        totalBytes = storageStatsManager.getTotalBytes(uuid)
                        freeBytes = storageStatsManager.getFreeBytes(uuid)
                    } else {
                        if (storageVolumePath != null) {
                            val file = File(storageVolumePath)
                            freeBytes = file.freeSpace
                            totalBytes = file.totalSpace
                        }
                    }

                    // Used space is derived, not queried. For example, total 64,000,000,000 bytes
                    // and free 16,000,000,000 bytes give used 48,000,000,000 bytes.
                    usedBytes = totalBytes - freeBytes

                    val freeStorage = Formatter.formatFileSize(this@DeviceInfo, freeBytes)
                    val totalStorage = Formatter.formatFileSize(this@DeviceInfo, totalBytes)
                    val usedStorage = Formatter.formatFileSize(this@DeviceInfo, usedBytes)

                    // Integer percent of used space, so fractions are truncated. With the numbers
                    // above, 48e9 * 100 / 64e9 = 75. The multiplication stays within Long range
                    // for any realistic disk size.
                    val progress = ((usedBytes * 100) / totalBytes).toInt()
                    binding.progressBar.progress = progress
                    titlesStorage = arrayListOf(
                        "Total Storage", "Free Storage", "Used Storage"
                    )
                    valuesStorage = arrayListOf(
                        totalStorage,
                        freeStorage,
                        usedStorage
                    )

                    for (i in titlesStorage.indices) {
                        val title = titlesStorage[i]
                        val value = valuesStorage[i]
                        infoItems.add(
                            InfoItem(title, value, R.drawable.right_arrow)
                        )
                    }
                    // A new adapter is bound after each volume. The last one wraps the same list,
                    // which by then holds every volume's rows.
                    infoAdapter = InfoListAdapter(this, infoItems)
                    binding.recyclerView.adapter = infoAdapter

                }else{
                    // For other volumes, sizes come from java.io.File on the resolved path. If no
                    // path is found, both sizes stay 0 and the rows show zero bytes.
                    val storageVolumePath = getVolumePath(this, storageVolume)
                    var totalBytes: Long = 0
                    var freeBytes: Long = 0
                    if (storageVolume.isPrimary) {
                        val uuid = StorageManager.UUID_DEFAULT
                        totalBytes = storageStatsManager.getTotalBytes(uuid)
                        freeBytes = storageStatsManager.getFreeBytes(uuid)
                    } else {
                        if (storageVolumePath != null) {
                            val file = File(storageVolumePath)
                            freeBytes = file.freeSpace
                            totalBytes = file.totalSpace
                        }
                    }

                    val freeStorage = Formatter.formatFileSize(this@DeviceInfo, freeBytes)
                    val totalStorage = Formatter.formatFileSize(this@DeviceInfo, totalBytes)
                    // External used space is computed inline and does not move the progress bar,
                    // which keeps the primary volume's percentage.
                    val usedStorage = Formatter.formatFileSize(this@DeviceInfo, totalBytes - freeBytes)
                    titlesStorage = arrayListOf(
                        "Total External Storage",
                        "Free External Storage",
                        "Used External Storage"
                    )
                    valuesStorage = arrayListOf(
                        totalStorage,
                        freeStorage,
                        usedStorage
                    )

                    for (i in titlesStorage.indices) {
                        val title = titlesStorage[i]
                        val value = valuesStorage[i]
                        infoItems.add(
                            InfoItem(title, value, R.drawable.right_arrow)
                        )
                    }
                    infoAdapter = InfoListAdapter(this, infoItems)
                    binding.recyclerView.adapter = infoAdapter
                }
            }
        }else if(v.id == R.id.tab_system){

            binding.tabIdentity.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabStorage.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabSystem.setTextColor(resources.getColor(R.color.green_700))
            binding.tabBattery.setTextColor(resources.getColor(R.color.dark_gray))

    @Suppress("DEPRECATION")
            val width = binding.tabSystem.width *2F
            binding.indicator.animate().x(width).setDuration(60)
            binding.progressBar.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            infoItems.clear()
            // Time since boot, not counting deep sleep.
            val uptimeMillis = SystemClock.uptimeMillis()
            // Breaks the milliseconds into hours, minutes left after whole hours, and seconds left
            // after whole minutes. For example, 3,723,000 ms gives 1 h, 62 - 60 = 2 min and 3723 -
            // 3720 = 3 s, shown as 01:02:03. Hours over 99 print with more digits.
            val uptime: String = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(uptimeMillis),
                TimeUnit.MILLISECONDS.toMinutes(uptimeMillis) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS
                                .toHours(uptimeMillis)
                        ),
                TimeUnit.MILLISECONDS.toSeconds(uptimeMillis) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS
                                .toMinutes(uptimeMillis)
                        )
            )
            titles = arrayListOf(
                "Model",
                "Manufacturer",
                "Device",
                "Board",
                "Hardware",
                "Brand",
                "AOS version",
                "OS Name",
                "API Level",
                "BootLoader",
                "Build Number",
                "Radio Version",
                "Kernel",
                "Android RunTime",
                "Up Time"
            )
            // Must stay the same length and order as titles, because the loop below reads both
            // lists by the same index.
            values = arrayListOf(
                Build.MODEL,
                Build.MANUFACTURER,
                Build.DEVICE,
                Build.BOARD,
                Build.HARDWARE,
                Build.BRAND,
                Build.VERSION.RELEASE,
                Build.VERSION_CODES::class.java.fields.first { it.type == Integer.TYPE && it.getInt(null) == Build.VERSION.SDK_INT }.name,
                Build.VERSION.SDK_INT.toString(),
                Build.BOOTLOADER,
                Build.FINGERPRINT,
                Build.getRadioVersion(),
                System.getProperty("os.arch"),
                "ART" + System.getProperty("java.vm.version"),
                uptime
            )
            // Clears again right before filling, so the list holds only this tab's rows.
            infoItems.clear()

            for (i in titles.indices) {
                val title = titles[i]
                val value = values[i]
                infoItems.add(
                    InfoItem(title, value, 2131231131)
                )
            }
            infoAdapter = InfoListAdapter(this, infoItems)
            binding.recyclerView.adapter = infoAdapter

        }else if(v.id == R.id.tab_battery){

            binding.tabIdentity.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabStorage.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabSystem.setTextColor(resources.getColor(R.color.dark_gray))
            binding.tabBattery.setTextColor(resources.getColor(R.color.green_700))

    @Suppress("DEPRECATION")
            val width = binding.tabBattery.width *3F
            binding.indicator.animate().x(width).setDuration(60)
            binding.progressBar.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            // The list stays empty here until the receiver fills it.
            infoItems.clear()
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state at once and then each later change.
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            applicationContext.registerReceiver(batteryReceiver,filter)
            batteryRegistered = true
        }
    }

    /**
     * The receiver is registered on the application context, which outlives this activity. Without
     * unregistering here, it would keep a reference to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (batteryRegistered) {
            applicationContext.unregisterReceiver(batteryReceiver)
        }
    }

    @Suppress("DEPRECATION")
    private fun loadDeviceInfo() {
        val androidId =
            Settings.Secure.getString(this@DeviceInfo.contentResolver, Settings.Secure.ANDROID_ID)

        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val networks = connectivityManager.allNetworks

        // Stays as this text only when no mobile network is present.
        var ipAddress = "No Internet Connection"

        // For each mobile network, scans every network interface, not just the mobile one, and
        // takes the first non-loopback address. A later mobile network overwrites an earlier
        // result.
        loop@ for (network in networks) {
            val info = connectivityManager.getNetworkInfo(network)
            if (info != null && info.type == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // Any failure while listing interfaces is printed, and control falls through
                    // to the empty-string assignment below.
                    val niList = Collections.list(NetworkInterface.getNetworkInterfaces())
                    for (ni in niList) {
                        for (inetAddress in Collections.list(ni.inetAddresses)) {
                            if (!inetAddress.isLoopbackAddress) {
                                ipAddress = inetAddress.hostAddress
                                // Jumps to the next network, which skips the empty-string reset
                                // that follows the scan.
                                continue@loop

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // No non-loopback address was found
                ipAddress = ""
            }
        }

        var wifiAddress = "No Wifi Connection"

        // Every Wi-Fi network reads the same WifiManager connection info, so the result is the
        // current Wi-Fi IPv4 address whenever any Wi-Fi network exists.
        for (network in networks) {
            val info = connectivityManager.getNetworkInfo(network)
            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                val manager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                val wifiInfo = manager.connectionInfo
                // Converts the int with its low byte first. For example, 0x0101A8C0 becomes
                // 192.168.1.1.
                wifiAddress = Formatter.formatIpAddress(wifiInfo.ipAddress)

            }
        }


        titlesIds = arrayListOf(
            "Android Device Id",
            "Hardware Serial Number",
            "IP Adress",
            "WIFI MAC Address",
            "Build Fingerprint"
        )

        // Paired by index with titlesIds, so the two lists must keep the same length and order.
        valuesIds = arrayListOf(
            androidId,
            Build.SERIAL,
            ipAddress,
            wifiAddress,
            Build.FINGERPRINT
        )
        infoItems.clear()

        for (i in titlesIds.indices) {
            val title = titlesIds[i]
            val value = valuesIds[i]
            infoItems.add(
                InfoItem(title, value, R.drawable.right_arrow)
            )
        }
        infoAdapter = InfoListAdapter(this, infoItems)
        binding.recyclerView.adapter = infoAdapter
    }


    companion object {

        /**
         * Tries path sources in order and returns the first that succeeds: StorageVolume.directory
         * on API 30 and later, a reflective getPath, a reflective getPathFile, a walk up from the
         * app's external files directories, and finally the parcel contents. Returns null if all
         * of them fail.
         */
        fun getVolumePath(context: Context, storageVolume: StorageVolume): String? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val file = storageVolume.directory
                if (file != null) {
                    return file.absolutePath
                }
            }
            // Any reflection failure is swallowed, including a missing method or a wrong result
            // type, so the next strategy runs.
            try {
                val method = storageVolume.javaClass.getMethod("getPath")
                val result = method.invoke(storageVolume)
                return result as String
            } catch (e: Exception) { }
            try {
                val method = storageVolume.javaClass.getMethod("getPathFile")
                val result = method.invoke(storageVolume)
                return (result as File).absolutePath
            } catch (e: Exception) { }
            // Each app-specific external files directory lies on some volume. The one whose volume
            // equals the target gives a starting point inside it.
            val externalFilesDirs = context.getExternalFilesDirs(null as String?)
            for (file in externalFilesDirs) {
                val storageManager = context.getSystemService(STORAGE_SERVICE) as StorageManager
                var storageVolumeByFile = storageManager.getStorageVolume(file)
                if (storageVolumeByFile != null && storageVolumeByFile == storageVolume) {
                    var file = file
                    // Climbs parent by parent while the parent still resolves to the same volume,
                    // so it returns the highest directory on that volume. For example, a directory
                    // four levels below the volume root climbs four times and stops when the next
                    // parent belongs to another volume.
                    while (true) {
                        val parentFile = file!!.parentFile
                        if (parentFile == null) {
                            break
                        }
                        storageVolumeByFile = storageManager.getStorageVolume(parentFile)
                        if (storageVolumeByFile == null
                        ) {
                            // A parent with no volume ends the climb, and the last directory on
                            // the volume is returned below.
                            break
                        }
                        if (storageVolumeByFile == storageVolume) {
                            file = parentFile
                        } else {
                            return file.absolutePath
                        }
                    }
                    return file!!.absolutePath
                }
            }
            // Writes the volume to a parcel, rewinds it, skips the first string and returns the
            // second one.
            try {
                val parcel = Parcel.obtain()
                storageVolume.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                parcel.readString()
                return parcel.readString()
            } catch (e: Exception) { }
            return null
        }
    }
}
