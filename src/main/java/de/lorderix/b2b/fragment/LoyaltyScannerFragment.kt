/*
 * Shows a back-camera preview, reads QR codes from the camera frames, and stacks a card for each
 * scan over the preview; tapping a card switches to a list of all scans. setUpCamera gets the
 * ProcessCameraProvider, then bindCameraUseCases binds a Preview and an ImageAnalysis to
 * cameraLifecycleOwner, and BarcodeAnalyzer feeds frames to ML Kit. A new "pn=" value goes through
 * barcodeFound to the view model and appears as a pending card, and ScanItem results arrive
 * through the delegate method pushItemOnTop as result cards. The fragment's lifecycle callbacks
 * forward events to cameraLifecycleOwner, whose onCameraResume and onCameraStop callbacks rebind
 * and unbind the camera. scannerInForeground turns frame analysis off while the result list is
 * shown.
 */
package de.lorderix.b2b.fragment

import zenlelia.basic.weak.Weak
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.ImageFormat
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import de.lorderix.b2b.BR
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.LoyaltyScannerAdapter
import de.lorderix.b2b.databinding.FragmentLoyaltyScannerBinding
import de.lorderix.b2b.databinding.ListItemLoyaltyScannerBinding
import de.lorderix.b2b.extension.copyToByteBuffer
import de.lorderix.b2b.extension.highlightProductName
import de.lorderix.b2b.extension.toReadable
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.ScanItem
import de.lorderix.b2b.viewmodel.LoyaltyScannerViewModel
import de.lorderix.b2b.viewmodel.LoyaltyScannerViewModelFactory
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener
import java.nio.ByteBuffer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyScannerFragment : BaseFragment<FragmentLoyaltyScannerBinding>(), AnalyzerListener, CameraLifecycleOwner.CameraLifecycleCallback, LoyaltyScannerViewModel.ViewModelDelegate {

	companion object {
		private const val TAG = "CameraX"
		private const val REQUEST_CODE_PERMISSIONS = 10
		/**
		 * Both permissions are requested together and allPermissionsGranted needs both, but camera
		 * setup checks only CAMERA through cameraPermissionsGranted.
		 */
		private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
		/**
		 * The key is written only when showNoCamera has a value, so on restore its presence means
		 * permissions were already handled and are rechecked rather than requested again.
		 */
		private const val SHOW_NO_CAMERA = "show_no_camera"
		private const val RATIO_4_3_VALUE = 4.0 / 3.0
		private const val RATIO_16_9_VALUE = 16.0 / 9.0
	}

	private var camera: Camera? = null
	private var cameraProvider: ProcessCameraProvider? = null
	private lateinit var fusedLocationClient: FusedLocationProviderClient

	private var imageAnalysisUseCase: ImageAnalysis? = null
	private lateinit var loyaltyAdapter: LoyaltyScannerAdapter

	private var preview: Preview? = null
	private lateinit var viewModel: LoyaltyScannerViewModel
	/**
	 * Use cases are bound to this owner instead of the fragment, so the camera follows the events
	 * forwarded below together with hasCameraPermission.
	 */
	private val cameraLifecycleOwner = CameraLifecycleOwner(false, this)
	/**
	 * Stays -1 until the preview view has been laid out and its display is known, and
	 * displayListener ignores every other display.
	 */
	var displayId: Int = -1
	private var barcodeAnalyzer by Weak<BarcodeAnalyzer?>()
	private val showNoCamera = MutableLiveData<Boolean>()
	/**
	 * Analysis runs only while this is true; showResultList sets it false and the scan-more button
	 * sets it true again.
	 */
	private val scannerInForeground = MutableLiveData<Boolean>(true)

	private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
	private val displayListener = object : DisplayManager.DisplayListener {
		override fun onDisplayAdded(displayId: Int) = Unit
		override fun onDisplayRemoved(displayId: Int) = Unit
		// Keeps the target rotation of both use cases equal to the display rotation, so preview
		// and analyzed frames follow the device; with no view the change is ignored.
		override fun onDisplayChanged(displayId: Int) = view?.let { view ->
			if (displayId == this@LoyaltyScannerFragment.displayId) {
				Log.d(TAG, "Rotation changed: ${view.display.rotation}")
				this@LoyaltyScannerFragment.preview?.targetRotation = view.display.rotation
				this@LoyaltyScannerFragment.imageAnalysisUseCase?.targetRotation = view.display.rotation
			}
		} ?: Unit
	}

	override fun getLayout() = R.layout.fragment_loyalty_scanner

	override fun getToolbarTitle() = context?.getString(R.string.loyalty_scanner_title)

	override fun hasToolbarUpArrow() = false

	/**
	 * Converts dp to pixels with the system display metrics and truncates, e.g. 8dp at density
	 * 2.75 is 22.0 and becomes 22px.
	 */
	internal val margin4: Int by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt() }
	private val margin8: Int by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt() }
	private val margin16: Int by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt() }
	private val margin20: Int by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Restored state only refreshes showNoCamera, while a first creation asks for permissions,
		// with the answer arriving in onRequestPermissionsResult.
		savedInstanceState?.let { state ->
			if (state.containsKey(SHOW_NO_CAMERA)) {
				showNoCamera.value = !allPermissionsGranted()
			}
		} ?: run {
			if (!allPermissionsGranted()) {
				requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
			}
		}

		// ON_DESTROY is sent from onDestroyView, so the camera owner ends together with the view,
		// not with the fragment.
		cameraLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		showNoCamera.value?.let { outState.putBoolean(SHOW_NO_CAMERA, it) }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Closes the ML Kit scanner and detaches the analyzer before the camera owner is
		// destroyed.
		barcodeAnalyzer?.close()
		imageAnalysisUseCase?.clearAnalyzer()
		displayManager.unregisterDisplayListener(displayListener)
		cameraLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	}


	override fun onBindingCreated(context: Context, binding: FragmentLoyaltyScannerBinding) {
		super.onBindingCreated(context, binding)
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
		val factory = LoyaltyScannerViewModelFactory(context, fusedLocationClient)
		viewModel = ViewModelProvider(this, factory)[LoyaltyScannerViewModel::class.java]
		// Shows the view model's error as a popup and clears it so it is not shown twice; when the
		// fragment is detached, requireContext throws, and the error is left set.
		WeakOnPropertyChangedListener.add(viewModel, this, BR.error) { target, observable, _ ->
			observable.error?.let { error ->
				try {
					val e = error.toReadable(target.requireContext())
					target.activity?.let { showPopup(it, e.title, e.message) }
					viewModel.error = null
				} catch (_: IllegalStateException) {
				}
			}
		}
		binding.executePendingBindings()
		viewModel.delegate = this
		// The card counter and the duplicate check in BarcodeAnalyzer both use scans, so each new
		// view starts counting from zero.
		viewModel.scans.clear()
		binding.viewModel = viewModel
		binding.lifecycleOwner = this
		// Leaves the result list, shows the card stack again and restarts frame analysis.
		binding.btnScanMore.setOnClickListener {
			binding.rvBookings.visibility = View.GONE
			binding.flScanMore.visibility = View.GONE
			binding.containerCards.visibility = View.VISIBLE
			scannerInForeground.value = true
		}
		loyaltyAdapter = LoyaltyScannerAdapter(context, viewModel)
		binding.rvBookings.adapter = loyaltyAdapter

		displayManager.registerDisplayListener(displayListener, null)

		// init camera
		if (cameraPermissionsGranted()) {
			// Stays false until setUpCamera runs and sets it to true.
			cameraLifecycleOwner.hasCameraPermission = false
			binding.cameraPreview.apply {
				// Setup needs the view's display for displayId and screen metrics, so an unlaid
				// view waits for its first layout; the listener removes itself so setup runs only
				// once.
				if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
					lifecycleScope.launch(Dispatchers.Main.immediate) {
						displayId = display.displayId
						if (isActive) {
							setUpCamera()
						}
					}
				} else {
					addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
						override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
							view.removeOnLayoutChangeListener(this)
							lifecycleScope.launch(Dispatchers.Main.immediate) {
								displayId = view.display.displayId
								if (isActive) {
									setUpCamera()
								}
							}
						}
					})
				}
			}
		}
		(context as FragmentActivity).refreshNavigationBar(LoyaltyScannerFragment())
	}

	override fun onStart() {
		super.onStart()
		cameraLifecycleOwner.hasCameraPermission = cameraPermissionsGranted()
		cameraLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
	}

	override fun onResume() {
		super.onResume()
		cameraLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
	}

	override fun onPause() {
		super.onPause()
		cameraLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	}

	override fun onStop() {
		super.onStop()
		cameraLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
	}

	/**
	 * Picks the CameraX ratio nearest to the screen shape, e.g. 1080x2340 gives 2.167, which is
	 * 0.389 from 16:9 and 0.833 from 4:3, so 16:9; ties go to 4:3.
	 */
	private fun aspectRatio(width: Int, height: Int): Int {
		val previewRatio = max(width, height).toDouble() / min(width, height)
		if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
			return AspectRatio.RATIO_4_3
		}
		return AspectRatio.RATIO_16_9
	}

	private suspend fun setUpCamera() {
		cameraLifecycleOwner.hasCameraPermission = true
		withContext(Dispatchers.Main) {
			// Suspends until the provider future completes on the main executor; if requireContext
			// or getInstance throws, it resumes with null, which bindCameraUseCases rejects.
			cameraProvider = suspendCoroutine { continuation ->
				try {
					val context = requireContext()
					val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
					cameraProviderFuture.addListener(
						{ continuation.resume(cameraProviderFuture.get()) }, ContextCompat.getMainExecutor(context)
					)
				} catch (e: Exception) {
					continuation.resume(null)
				}
			}
			if (isActive) {
				bindCameraUseCases()
			}
		}
	}

	/**
	 * Does nothing when the binding is gone, and uses rotation 0 when the preview has no display.
	 */
	private fun bindCameraUseCases() = binding?.let { binding ->
		val metrics = DisplayMetrics().also { binding.cameraPreview.display?.getRealMetrics(it) }
		Log.d(TAG, "Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")
		val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
		Log.d(TAG, "Preview aspect ratio: $screenAspectRatio")
		val rotation = binding.cameraPreview.display?.rotation ?: 0
		val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

		// CameraSelector
		// BACK camera
		val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

		// Preview
		preview = Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()

		// ImageAnalysis
		imageAnalysisUseCase = ImageAnalysis.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build().apply {
			// A fresh analyzer is made on each bind; it runs on the Default dispatcher, off the
			// main thread, which is why barcodeFound posts its UI work with runOnUiThread.
			val analyzer = BarcodeAnalyzer(this@LoyaltyScannerFragment)
			barcodeAnalyzer = analyzer
			setAnalyzer(Dispatchers.Default.asExecutor(), analyzer)
		}

		// Must unbind the use-cases before rebinding them
		cameraProvider.unbindAll()

		try {
			// A variable number of use-cases can be passed here -
			// camera provides access to CameraControl & CameraInfo
			camera = cameraProvider.bindToLifecycle(cameraLifecycleOwner, cameraSelector, preview, imageAnalysisUseCase)
			// The surface is attached only after a successful bind; a failed bind is only logged
			// and leaves camera as it was.
			preview?.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
		} catch (exc: Exception) {
			Log.e(TAG, "Use case binding failed", exc)
		}
	}

	/**
	 * obj is either a ScanItem result or the raw barcode String for a pending card; code "200"
	 * gives a product card, any other code an error card with title and message, and other types
	 * get only the count and layout.
	 */
	private fun addCardToStack(inflater: LayoutInflater, container: FrameLayout, obj: Any) {
		context?.let { context ->
			vibrate()
			val cardBinding = DataBindingUtil.inflate<ListItemLoyaltyScannerBinding>(inflater, R.layout.list_item_loyalty_scanner, container, false)
			cardBinding.apply {
				// The count shown is the size of scans when the card is inflated.
				tvCount.text = "${viewModel.scans.size}"
				(obj as? ScanItem)?.also { scanItem ->
					if (scanItem.code == "200") {
						tvId.text = scanItem.productID
						tvTitle.text = scanItem.productName.highlightProductName()
						GlideApp.with(context).load(scanItem.imageURL).fitCenter().placeholder(R.drawable.img_product_thumbnail_placeholder).into(ivThumbnail)
						ivThumbnail.visibility = View.VISIBLE
						tvCount.background = context.getDrawable(R.drawable.bg_points)
					} else {
						tvTitle.text = scanItem.title.highlightProductName()
						(tvTitle.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin20
						tvId.let {
							it.text = scanItem.message
							(it.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin20
						}
						ivThumbnail.visibility = View.GONE
						tvCount.background = context.getDrawable(R.drawable.bg_points_error)
					}
				} ?: run {
					(obj as? String)?.let { _ ->
						tvId.let {
							it.text = context.getString(R.string.loyalty_booking_pending_message)
							(it.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin20
						}
						tvTitle.let {
							it.text = context.getString(R.string.loyalty_booking_pending_title)
							(it.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin20
						}
						ivThumbnail.visibility = View.GONE
						tvCount.background = context.getDrawable(R.drawable.bg_points_pending)
					}
				}
				FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).also {
					it.gravity = Gravity.TOP
					(root as? CardView)?.cardElevation = margin8.toFloat()
					it.marginEnd = margin16
					it.topMargin = margin8
					it.marginStart = margin16
					root.layoutParams = it
				}
				root.setOnClickListener {
					showResultList()
				}
				// The card starts invisible, and the animation is posted because root.bottom is
				// only known after layout.
				root.alpha = 0f
				container.addView(root)
				root.post {
					// When an earlier card exists, the second-last child slides 8dp right and
					// down; when that ends, children are removed from the bottom until two remain,
					// e.g. cards A, B, C leave B and C.
					if (viewModel.scans.size > 1) {
						container.getChildAt(container.childCount - 2).apply {
							clearAnimation()
							animate().translationX(margin8.toFloat()).translationY(margin8.toFloat())
								.setListener(object : AnimatorListenerAdapter() {
									override fun onAnimationEnd(animation: Animator) {
										super.onAnimationEnd(animation)
										while (container.childCount > 2) {
											container.removeView(container.getChildAt(0))
										}
										animate().setListener(null)
										(this@apply as? CardView)?.setCardElevation(margin4.toFloat())
									}
								})
						}
					}
					// Moves the card up by its own bottom so it starts just above the container,
					// then slides it back into place while fading in.
					root.translationY = -root.bottom.toFloat()
					root.animate().translationYBy(root.bottom.toFloat()).alpha(1f)
				}
			}
		}
	}

	/**
	 * Stops analysis and refreshes the adapter before showing the list, since scans may have grown
	 * while the stack was visible.
	 */
	private fun showResultList() {
		binding?.apply {
			scannerInForeground.value = false
			loyaltyAdapter.notifyDataSetChanged()
			rvBookings.visibility = View.VISIBLE
			flScanMore.visibility = View.VISIBLE
			containerCards.visibility = View.GONE
		}
	}

	private fun vibrate() {
		context?.let { context ->
			ContextCompat.getSystemService(context, Vibrator::class.java)?.also { vibrator ->
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
				} else {
					@Suppress("DEPRECATION")
					vibrator.vibrate(100)
				}
			}
		}
	}

	/**
	 * Receives a new "pn=" value from BarcodeAnalyzer, gives it to the view model and adds a
	 * pending card for it as a String on the UI thread.
	 */
	override fun barcodeFound(barcode: String) {
		activity?.let { activity ->
			val inflater = LayoutInflater.from(activity)
			viewModel.processBarcode(barcode)
			vibrate()
			activity.runOnUiThread { binding?.apply { addCardToStack(inflater, containerCards, barcode) } }
		}
	}

	/**
	 * Rebinds the use cases already built to the camera owner; without a provider it runs the full
	 * setup instead, and binding errors are ignored.
	 */
	override fun onCameraResume() {
		showNoCamera.value = false
		cameraProvider?.let { cameraProvider ->
			val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
			try {
				camera = cameraProvider.bindToLifecycle(cameraLifecycleOwner, cameraSelector, preview, imageAnalysisUseCase)
				preview?.setSurfaceProvider(binding?.cameraPreview?.surfaceProvider)
			} catch (_: Exception) {
				Unit
			}
		} ?: lifecycleScope.launch {
			setUpCamera()
		}
	}

	override fun onCameraStop() {
		// Use cases stay in their fields, so onCameraResume can bind them again.
		cameraProvider?.unbindAll()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		if (requestCode == REQUEST_CODE_PERMISSIONS) {
			// Only the camera grant decides the outcome, so a denied location permission still
			// lets the camera start.
			if (cameraPermissionsGranted()) {
				lifecycleScope.launch {
					setUpCamera()
				}
			} else {
				showNoCamera.value = true
				context?.also { context ->
					AlertDialog.Builder(context, R.style.AlertDialog).apply {
						setCancelable(false)
						setTitle(R.string.loyalty_scanner_no_permission_title)
						setMessage(R.string.loyalty_scanner_no_permission_message)
						setPositiveButton(R.string.loyalty_scanner_no_permission_settings) { dialogInterface, _ ->
							dialogInterface.dismiss()
							val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
							val uri = Uri.fromParts("package", requireActivity().packageName, null)
							intent.data = uri
							requireContext().startActivity(intent)
							requireActivity().onBackPressed()
						}
						setNegativeButton(R.string.loyalty_scanner_no_permission_cancel) { dialogInterface, _ ->
							dialogInterface.dismiss()
							requireActivity().onBackPressed()
						}
						create().show()
					}
				}
			}
		}
	}

	private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all { permission ->
		ContextCompat.checkSelfPermission(
			requireContext(), permission
		) == PackageManager.PERMISSION_GRANTED
	}

	private fun cameraPermissionsGranted() = ContextCompat.checkSelfPermission(
		requireContext(), Manifest.permission.CAMERA
	) == PackageManager.PERMISSION_GRANTED

	override fun pushItemOnTop(scanItem: ScanItem) {
		activity?.let { activity ->
			val inflater = LayoutInflater.from(activity)
			activity.runOnUiThread {
				binding?.apply { addCardToStack(inflater, containerCards, scanItem) }
			}
		}
	}

	/**
	 * An inner class, so it can read scannerInForeground and viewModel; the scanner only
	 * recognizes QR codes.
	 */
	inner class BarcodeAnalyzer(listener: AnalyzerListener) : ImageAnalysis.Analyzer, OnSuccessListener<List<Barcode>> {
		val barcodeScanner: BarcodeScanner by lazy { BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()) }
		val listener: AnalyzerListener? by Weak<AnalyzerListener?>(listener)
		/**
		 * Limits analysis to one frame per second: since the start value is 0, the first frame is
		 * analyzed, and later frames are used only when more than 1000 ms have passed.
		 */
		private var lastAnalysisStartedAt = 0L
		private var yuvBuffer: ByteBuffer? = null
		private var pixelCount = -1

		@androidx.camera.core.ExperimentalGetImage
		override fun analyze(imageProxy: ImageProxy) {
			val currentTimestamp = System.currentTimeMillis()
			if (currentTimestamp - lastAnalysisStartedAt > 1000 && scannerInForeground.value == true) {
				lastAnalysisStartedAt = currentTimestamp
				getInputImage(imageProxy)?.let { inputImage ->
					barcodeScanner.process(inputImage).addOnSuccessListener(this)
				}
			}
			// Closed on every path, since CameraX does not deliver the next frame until this one
			// is released.
			imageProxy.close()
		}

		@androidx.camera.core.ExperimentalGetImage
		private fun getInputImage(imageProxy: ImageProxy): InputImage? {
			var inputImage: InputImage? = null
			imageProxy.image?.also { mediaImage ->
				try {
					// Sized once from the first frame at 12 bits per pixel, e.g. 640x480 gives
					// 307200 pixels and 460800 bytes; later frames reuse this size.
					if (yuvBuffer == null) {
						pixelCount = mediaImage.width * mediaImage.height
						val bpp = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888)
						yuvBuffer = ByteBuffer.allocateDirect(pixelCount * bpp / 8)
					}
					val buffer = yuvBuffer!!
					buffer.rewind()
					// If copying or building the NV21 image throws, the catch falls back to
					// wrapping the media image directly.
					mediaImage.copyToByteBuffer(buffer.array(), pixelCount)
					inputImage = InputImage.fromByteBuffer(buffer, mediaImage.width, mediaImage.height, imageProxy.imageInfo.rotationDegrees, InputImage.IMAGE_FORMAT_NV21)
				} catch (_: Exception) {
					inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
				}
			}
			return inputImage
		}

		fun close() {
			barcodeScanner.close()
		}

		/**
		 * Takes the text between "pn=" and the next "&", e.g. "a?pn=123&b=1" gives "123"; a value
		 * with no "pn=" gives an empty string and is skipped. Only the first value not yet in
		 * scans is reported per frame, and the return stops the loop there.
		 */
		override fun onSuccess(barcodes: List<Barcode>?) {
			barcodes?.forEach { barcode ->
				barcode.rawValue?.let { rawValue ->
					rawValue.substringAfter("pn=", "").substringBefore("&").takeIf { it.isNotEmpty() }?.also { pn ->
						if (!viewModel.scans.any { it.barcode == pn }) {
							listener?.barcodeFound(pn)
							return
						}
					}
				}
			}
		}
	}
}
