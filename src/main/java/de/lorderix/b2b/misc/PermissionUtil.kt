/*
 * Builds lists of Android runtime permissions that depend on the device API level, then requests
 * only the ones still denied and handles the result map the launcher delivers. requestPermissions
 * filters out granted permissions, can show a disclosure dialog on the main thread, and then
 * starts the caller's launcher. It returns true only when nothing needed requesting. checkResponse
 * reads a result map, logs each permission, and on any denial shows a warning whose OK button
 * calls requestPermissions again with just the denied permissions.
 */
package de.lorderix.b2b.misc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.lorderix.b2b.R
import de.lorderix.b2b.extension.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PermissionUtil {

    /**
     * Tag for the grant and denial log lines written in checkResponse.
     */
    private val TAG = PermissionUtil::class.java.canonicalName

    fun getStoragePermissions(): List<String> {
        return mutableListOf<String>().apply {
            // Only the first matching branch is used: API 33 and up gets just READ_MEDIA_IMAGES,
            // API 29 to 32 gets READ_EXTERNAL_STORAGE, and older devices also get
            // WRITE_EXTERNAL_STORAGE.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                else -> {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    fun getCameraPermissions(): List<String> {
        return listOf(
            Manifest.permission.CAMERA,
        )
    }

    fun getAlarmPermissions(): List<String> {
        return mutableListOf<String>().apply {
            // Below API 31 the list stays empty, so requestPermissions returns true at once.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    add(Manifest.permission.SCHEDULE_EXACT_ALARM)
                }
            }
        }
    }

    fun getWifiPermissions(): List<String> {
        return mutableListOf<String>().apply {
            // From API 33 on the list is empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    fun getBluetoothPermissions(): List<String> {
        return mutableListOf<String>().apply {
            // The two checks never both match: API 30 and lower adds only ACCESS_FINE_LOCATION,
            // and API 31 and up adds only the scan and connect permissions.
            when {
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.R -> {
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    add(Manifest.permission.BLUETOOTH_SCAN)
                    add(Manifest.permission.BLUETOOTH_CONNECT)
                }
            }
        }
    }

    suspend fun requestPermissions(
        context: Context, launcher: ActivityResultLauncher<Array<String>>, permissions: List<String>,
        disclosureTitle: String? = null, disclosureBody: String? = null
    ): Boolean {
        // Collects only permissions that are still denied, so granted ones are never requested
        // again.
        val permissionsRequired = mutableListOf<String>()
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                permissionsRequired.add(permission)
            }
        }
        // An empty input list also ends here with true.
        if (permissionsRequired.isEmpty()) {
            return true
        }
        // The dialog and the launch run on the main thread, whichever dispatcher called this.
        withContext(Dispatchers.Main) {
            // Show the disclosure first and wait until it is confirmed
            if (disclosureTitle != null && disclosureBody != null) {
                // The disclosure is shown only when both title and body are non-null, and it is
                // awaited before the launch.
                MaterialAlertDialogBuilder(context).apply {
                    setTitle(disclosureTitle)
                    setMessage(disclosureBody)
                }.create().await(context.getString(R.string.common_ok))
            }
            launcher.launch(permissionsRequired.toTypedArray())
        }
        // False means a request was started, so the outcome arrives through the launcher's result
        // and not through this return value.
        return false
    }

    fun checkResponse(
        context: Context,
        response: Map<String, Boolean>,
        launcher: ActivityResultLauncher<Array<String>>
    ): Boolean {
        val granted = mutableListOf<String>()
        val notGranted = mutableListOf<String>()
        response.entries.forEach { result ->
            if (result.value == true) {
                granted.add(result.key)
                Log.d(TAG, "Permission has been granted: ${result.key}")
            } else {
                notGranted.add(result.key)
                Log.d(TAG, "Permission has not been granted: ${result.key}")
            }
        }
        // Any denial shows a warning that lets the user request the denied permissions again.
        if (notGranted.isNotEmpty()) {
            val dialog = MaterialAlertDialogBuilder(context).apply {
                setTitle(R.string.common_warning)
                setMessage(R.string.error_permissions_not_granted)
                setPositiveButton(R.string.common_ok) { dialog, _ ->
                    dialog.dismiss()
                    // The repeat request covers only the denied permissions and shows no
                    // disclosure, because no title or body is passed.
                    GlobalScope.launch {
                        requestPermissions(context, launcher, notGranted)
                    }
                }
                setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
            }.create()
            dialog.show()
        }
        // Returns true only if no entry was denied, so an empty map also gives true.
        return notGranted.isEmpty()
    }
}
