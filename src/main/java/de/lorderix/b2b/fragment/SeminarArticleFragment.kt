/*
 * Shows one seminar passed in the fragment arguments: it binds the seminar to the layout, loads
 * its image, and lists its titled links in a spinner. Choosing a link enables a register button
 * that opens that link in a viewer. The spinner list and the click handler both skip links without
 * a title, so a spinner position is mapped back to an index in the item's link list before
 * opening. A share button sends the seminar text through a chooser.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.FragmentSeminarArticleBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.SeminarItem

class SeminarArticleFragment : BaseFragment<FragmentSeminarArticleBinding>() {

	override fun onBindingCreated(context: Context, binding: FragmentSeminarArticleBinding) {
		super.onBindingCreated(context, binding)
		val item = arguments?.getSerializable(ARG_SEMINAR_ITEM) as? SeminarItem
		item?.let {
			binding.seminarItem = item
			// PDF attachments are not loaded as images
			if(item.image != null && item.image.length > 3 && item.image.substring(item.image.length - 3) != "pdf")
				GlideApp.with(binding.root.context)
					.load(item.image)
					.centerCrop()
					.placeholder(R.drawable.img_product_thumbnail_placeholder)
					.into(binding.ivNewsImage)

			// first entry is empty so that no registration link is preselected
			val linkTitles = mutableListOf("")
			// Only non-null, non-empty titles are added, in link order, which the register handler
			// depends on when it maps a position back to a link.
			item.links?.map { it.title }?.forEach { if(it != null && it.isNotEmpty()) linkTitles.add(it) }
			val spinnerAdapter = ArrayAdapter(context, R.layout.list_item_spinner_item, linkTitles)

			binding.spinner.adapter = spinnerAdapter
			binding.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
				override fun onNothingSelected(parent: AdapterView<*>?) {
					TODO("not implemented")
				}

				override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
					binding.btnRegisterToSeminar.isEnabled = position != 0
				}
			}

			binding.btnRegisterToSeminar.setOnClickListener {
				// Spinner index 0 is the empty entry, so one is subtracted to move past it; the
				// range check then ignores that entry and any position beyond the listed links.
				val position = binding.spinner.selectedItemPosition - 1
				binding.seminarItem?.links?.let {
					// This applies the same filter as the spinner list, to map the selection back
					// to a link. For example, titles [A, null, B] show as ["", A, B]; picking B
					// gives position 1, shown is [0, 2], and link index 2 is opened.
					val shown = it.indices.filter { i -> !it[i].title.isNullOrEmpty() }
					if(position >= 0 && position < shown.size) {
						registerToSeminar(shown[position])
					}
				}
			}

			binding.btnShare.setOnClickListener {
				val shareTitle = item.title
				val shareText = "${item.category}\n\n ${item.title}\n\n ${item.description}\n\n ${item.content}"
				val sendIntent = Intent()
				sendIntent.action = Intent.ACTION_SEND
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
				sendIntent.type = "text/plain"
				startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.common_share)))
			}
		}
	}

	private fun registerToSeminar(position: Int) {
		// Takes an index into the item's links, not a spinner position.
		val link = binding?.seminarItem?.links?.get(position)?.link
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
	}

	override fun getToolbarTitle(): CharSequence? {
		return context?.getString(R.string.seminar_article_title)
	}

	override fun getLayout(): Int {
		return R.layout.fragment_seminar_article
	}

	override fun hasToolbarUpArrow(): Boolean {
		return false
	}

	companion object {

		const val ARG_SEMINAR_ITEM = "argSeminarItem"
	}
}
